/*
 * Arranges five zoomable image cells in `bg` as three stacked bands: one full-width cell on top, a
 * row of two cells, and a bottom row of two cells that fills the remaining height. Border-wide
 * gaps separate every cell. Fixed ids let `resizeBorders` look the cells up later and move them
 * when the border size changes, working from their current sizes. Vertical adjusters sit between
 * the bands, and horizontal adjusters sit between the two cells of each lower row.
 */
package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_1X2X2_90 extends Frame{
    public Frame_1X2X2_90(Context context, AbsoluteLayout bg, int sizeW, int sizeH) {
        super(context, sizeW, sizeH);

        int borderSize = AppData.INSTANCE.getBorderSize();



        ZoomableImageView zoom1 = new ZoomableImageView(context);
        zoom1.setVisibility(View.VISIBLE);
        zoom1.tag = 1;
        zoom1.setId(10001);
        // The top cell spans the inner width, and every band's base height is a third of the frame
        // less about 1.333 borders; e.g. 600x900 with border 10 gives zoom1 580x287 at (10,10).
        int zoomWidthB=fixedSizeW-borderSize*2;
        int zoomHeightB=fixedSizeH/3-(int)(borderSize*1.333333);
        AbsoluteLayout.LayoutParams param = new AbsoluteLayout.LayoutParams(zoomWidthB,zoomHeightB, borderSize, borderSize);
        bg.addView(zoom1, param);
        zoom1.setExistingBitmap();

        ZoomableImageView zoom2 = new ZoomableImageView(context);
        zoom2.setVisibility(View.VISIBLE);
        zoom2.tag = 2;
        zoom2.setId(10002);
        // zoom2 is a half-width cell (300-15=285) with zoom1's height, one border below it at y
        // 307.
        param = new AbsoluteLayout.LayoutParams(fixedSizeW/2-(int)(1.5*borderSize),param.height,borderSize, borderSize + param.height + borderSize);
        bg.addView(zoom2, param);
        zoom2.setExistingBitmap();

        ZoomableImageView zoom3 = new ZoomableImageView(context);
        zoom3.setVisibility(View.VISIBLE);
        zoom3.tag = 3;
        zoom3.setId(10003);
        int zoom3W=fixedSizeW/ 2  - (int)(1.5*borderSize);
        int zoom3H=param.height;
        // `param` is zoom2's here, so x is 285+10+10=305; y repeats zoom2's top from the original
        // band height.
        param=new  AbsoluteLayout.LayoutParams(zoom3W,
                zoom3H,
                param.width + borderSize + borderSize,
                borderSize + zoomHeightB + borderSize);
        bg.addView(zoom3, param);
        zoom3.setExistingBitmap();


        ZoomableImageView zoom4 = new ZoomableImageView(context);
        zoom4.setVisibility(View.VISIBLE);
        zoom4.tag = 4;
        zoom4.setId(10004);
        int zoom4W = fixedSizeW / 2 - (int)(1.5*borderSize);
        // The bottom row takes all height left under the middle row: 900-307-287-20=286, with its
        // top at 604.
        int zoom4H = fixedSizeH - param.y - param.height - borderSize - borderSize;
        param=new  AbsoluteLayout.LayoutParams(zoom4W,zoom4H,borderSize,param.y + param.height + borderSize);
        bg.addView(zoom4, param);
        zoom4.setExistingBitmap();

        ZoomableImageView zoom5 = new ZoomableImageView(context);
        zoom5.setVisibility(View.VISIBLE);
        zoom5.tag = 5;
        zoom5.setId(10005);
        // same height and top as zoom4, placed to its right
        param=new  AbsoluteLayout.LayoutParams(fixedSizeW/ 2  - (int)(1.5*borderSize), param.height,
                param.x + param.width + borderSize,//right
                param.y);
        bg.addView(zoom5, param);
        zoom5.setExistingBitmap();

        // The first adjuster sits between zoom1 and the middle row. Only the second one sets
        // `fullWidth`.
        AdjustVertical av = new AdjustVertical(getContext(),sizeW,sizeH);
        av.top.add(zoom1);
        av.bottom.add(zoom2);
        av.bottom.add(zoom3);
        av.placeAdjuster(bg);
        av = new AdjustVertical(getContext(), sizeW, sizeH);
        av.top.add(zoom2);
        av.top.add(zoom3);
        av.bottom.add(zoom4);
        av.bottom.add(zoom5);
        av.fullWidth = true;
        av.placeAdjuster(bg);
        // Each horizontal adjuster pairs the two cells of one lower row.
        AdjustHorizontal ah = new AdjustHorizontal(getContext(),sizeW,sizeH);
        ah.left.add(zoom2);
        ah.right.add(zoom3);
        ah.placeAdjuster(bg);
        ah = new AdjustHorizontal(getContext(),sizeW,sizeH);
        ah.left.add(zoom4);
        ah.right.add(zoom5);
        ah.placeAdjuster(bg);

    }
    /**
     * Moves all five cells for a change in border size. The top cell's width is recomputed from
     * the frame width, and the other sizes are adjusted from the cells' current dimensions, so
     * adjuster changes survive.
     */
    @Override
    public void resizeBorders(){
        int newBorderSize=AppData.INSTANCE.getBorderSize();
        int borderAdjust=newBorderSize-previousBorderSize;
        if (borderAdjust!=0) {
            // Lookups depend on the ids set in the constructor and on the cells being in
            // `frameActivity`'s view tree.
            ZoomableImageView zoom1 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10001);
            int zoom1NewW=fixedSizeW-newBorderSize*2;
            // Going from border 10 to 16, the height drops by (int)(1.333333*6)=7, so 287 becomes
            // 280, while the width is simply 600-32=568.
            int zoom1NewH=zoom1.getHeight()-(int)(1.333333*borderAdjust);
            AbsoluteLayout.LayoutParams param = new AbsoluteLayout.LayoutParams(zoom1NewW,zoom1NewH,newBorderSize,newBorderSize);
            zoom1.setLayoutParams(param);

            ZoomableImageView zoom2 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10002);
            int zoom2NewW=zoom2.getWidth()-(int)(1.5*borderAdjust);
            int zoom2NewH=zoom2.getHeight()-(int)(1.333333*borderAdjust);
            param=new AbsoluteLayout.LayoutParams(zoom2NewW,zoom2NewH,newBorderSize, newBorderSize + zoom1NewH + newBorderSize);
            zoom2.setLayoutParams(param);

            ZoomableImageView zoom3 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10003);
            // The right cell of each row takes the width left over after the left cell and three
            // borders, so truncation in the left cell's shrink never opens a gap at the right
            // edge.
            int zoom3NewW=fixedSizeW-(zoom2NewW+3*newBorderSize);
            int zoom3NewH=zoom2NewH;
            param = new AbsoluteLayout.LayoutParams(zoom3NewW, zoom3NewH
                    ,param.width + newBorderSize +newBorderSize,newBorderSize + zoom1NewH + newBorderSize);
            zoom3.setLayoutParams(param);

            ZoomableImageView zoom4 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10004);
            int zoom4NewW=zoom4.getWidth()-(int)(1.5*borderAdjust);
            // `param` still holds zoom3's new position, so the bottom row fills the height below
            // it.
            int zoom4NewH=fixedSizeH-param.y-param.height-newBorderSize-newBorderSize;
            param=new  AbsoluteLayout.LayoutParams(zoom4NewW,zoom4NewH,newBorderSize,param.y + param.height + newBorderSize);
            zoom4.setLayoutParams(param);
            ZoomableImageView zoom5 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10005);
            // zoom5 mirrors zoom4's height and uses the leftover width, as zoom3 does for the
            // middle row.
            int zoom5NewW=fixedSizeW-(zoom4NewW+3*newBorderSize);
            int zoom5NewH=zoom4NewH;
            param=new  AbsoluteLayout.LayoutParams(zoom5NewW,zoom5NewH,
                    param.x + param.width + newBorderSize,//right
                    param.y);
            zoom5.setLayoutParams(param);
        }
        // This is recorded even when nothing moved, so the next call measures the change from the
        // current border.
        previousBorderSize=newBorderSize;
    }
}
