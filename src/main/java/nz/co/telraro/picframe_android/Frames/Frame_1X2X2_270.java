/*
 * Lays out five zoomable image cells in the absolute layout `bg`: two columns of two equal cells
 * on top, then one full-width cell below that takes whatever height is left. Border-wide gaps
 * separate the cells and the frame edges. Each cell gets a fixed id, and `resizeBorders` uses
 * those ids to find the cells again and shift them when the border size changes. After placing the
 * cells, the constructor registers vertical and horizontal adjusters over neighbouring groups of
 * cells.
 */
package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_1X2X2_270 extends Frame{
    public Frame_1X2X2_270(Context context, AbsoluteLayout bg, int sizeW, int sizeH) {
        super(context, sizeW, sizeH);

        int borderSize = AppData.INSTANCE.getBorderSize();



        ZoomableImageView zoom1 = new ZoomableImageView(context);
        zoom1.setVisibility(View.VISIBLE);
        zoom1.tag = 1;
        // Ids 10001 to 10005 are the only link `resizeBorders` has back to these cells, so
        // changing an id here breaks the lookup there.
        zoom1.setId(10001);
        // Two columns share three borders and three rows share four, so each cell loses 1.5 and
        // about 1.333 borders; e.g. 600x900 with border 10 gives 300-15=285 wide and 300-13=287
        // high, with zoom1 at (10,10).
        int zoomWidthB=fixedSizeW/2-(int)(1.5*borderSize);
        int zoomHeightB=fixedSizeH/3-(int)(borderSize*1.333333);
        AbsoluteLayout.LayoutParams param = new AbsoluteLayout.LayoutParams(zoomWidthB,zoomHeightB,borderSize,borderSize);
        bg.addView(zoom1, param);
        zoom1.setExistingBitmap();

        ZoomableImageView zoom2 = new ZoomableImageView(context);
        zoom2.setVisibility(View.VISIBLE);
        zoom2.tag = 2;
        zoom2.setId(10002);
        // zoom2 reuses zoom1's size and sits one border below it, at y 10+287+10=307 in the
        // example.
        param = new AbsoluteLayout.LayoutParams(param.width,param.height, borderSize, borderSize + param.height + borderSize);
        bg.addView(zoom2, param);
        zoom2.setExistingBitmap();

        ZoomableImageView zoom3 = new ZoomableImageView(context);
        zoom3.setVisibility(View.VISIBLE);
        zoom3.tag = 3;
        zoom3.setId(10003);
        param = new AbsoluteLayout.LayoutParams(param.width,param.height,borderSize + param.width + borderSize,borderSize);
        bg.addView(zoom3, param);
        zoom3.setExistingBitmap();

        ZoomableImageView zoom4 = new ZoomableImageView(context);
        zoom4.setVisibility(View.VISIBLE);
        zoom4.tag = 4;
        zoom4.setId(10004);
        // At this point `param` holds zoom3's values, so x is zoom3's x (285+20=305) and y is one
        // border below zoom3 (307).
        param=new AbsoluteLayout.LayoutParams(param.width,
                param.height,
                param.width + borderSize + borderSize,
                param.y + param.height + borderSize);
        bg.addView(zoom4, param);
        zoom4.setExistingBitmap();

        ZoomableImageView zoom5 = new ZoomableImageView(context);
        zoom5.setVisibility(View.VISIBLE);
        zoom5.tag = 5;
        zoom5.setId(10005);
        // zoom5 spans the full inner width and takes the height that remains under the middle row:
        // 900-307-287-20=286 at y 604, which leaves exactly one border at the bottom.
        param = new AbsoluteLayout.LayoutParams(
                fixedSizeW - borderSize * 2,
                fixedSizeH - param.y - param.height - borderSize - borderSize,
                borderSize,
                param.y + param.height + borderSize);
        bg.addView(zoom5, param);
        zoom5.setExistingBitmap();

        // This adjuster groups the middle-row cells above and zoom5 below; the next one groups the
        // top row above and the middle row below.
        AdjustVertical av = new AdjustVertical(getContext(),sizeW,sizeH);
        av.top.add(zoom2);
        av.top.add(zoom4);
        av.bottom.add(zoom5);
        av.fullWidth = true;
        av.placeAdjuster(bg);
        av = new AdjustVertical(getContext(), sizeW, sizeH);
        av.top.add(zoom1);
        av.top.add(zoom3);
        av.bottom.add(zoom2);
        av.bottom.add(zoom4);
        av.fullWidth = true;
        av.placeAdjuster(bg);
        // Each horizontal adjuster pairs the left and right cell of one row: first the top row,
        // then the middle row.
        AdjustHorizontal ah = new AdjustHorizontal(getContext(),sizeW,sizeH);
        ah.left.add(zoom1);
        ah.right.add(zoom3);
        ah.placeAdjuster(bg);
        ah = new AdjustHorizontal(getContext(),sizeW,sizeH);
        ah.left.add(zoom2);
        ah.right.add(zoom4);
        ah.placeAdjuster(bg);

    }
    /**
     * Shifts every cell by the change in border size rather than rebuilding the layout, so sizes
     * already changed by the adjusters are kept. It finds cells through the activity, so the
     * constructor's views must already be attached there.
     */
    @Override
    public void resizeBorders(){
        int newBorderSize=AppData.INSTANCE.getBorderSize();
        int borderAdjust=newBorderSize-previousBorderSize;
        // An unchanged border skips all layout work, but `previousBorderSize` is still updated
        // below.
        if (borderAdjust!=0) {
            ZoomableImageView zoom1 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10001);
            // Width shrinks by 1.5 and height by 1.333333 times the change, truncated toward zero;
            // from border 10 to 16, 285 becomes 285-9=276 and 287 becomes 287-(int)7.999998=280.
            int zoom1NewW=zoom1.getWidth()-(int)(1.5*borderAdjust);
            int zoom1NewH=zoom1.getHeight()-(int)(borderAdjust*1.333333);
            AbsoluteLayout.LayoutParams param = new AbsoluteLayout.LayoutParams(zoom1NewW,zoom1NewH,newBorderSize,newBorderSize);

            zoom1.setLayoutParams(param);

            ZoomableImageView zoom3 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10003);
            // The right column's width is what remains after the left cell and three borders, so
            // rounding never leaves a gap at the right edge: 600-(276+48)=276.
            int zoom3NewW=fixedSizeW-(zoom1NewW+3*newBorderSize);
            int zoom3NewH=zoom1NewH;
            param = new AbsoluteLayout.LayoutParams(zoom3NewW, zoom3NewH
            ,param.width + newBorderSize +newBorderSize,newBorderSize);
            zoom3.setLayoutParams(param);

            ZoomableImageView zoom2 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10002);
            int zoom2NewW=zoom2.getWidth()-(int)(1.5*borderAdjust);
            int zoom2NewH=zoom2.getHeight()-(int)(borderAdjust*1.333333);
            param=new AbsoluteLayout.LayoutParams(zoom2NewW,zoom2NewH,newBorderSize, newBorderSize + zoom1NewH + newBorderSize);
            zoom2.setLayoutParams(param);

            ZoomableImageView zoom4 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10004);
            int zoom4NewW=fixedSizeW-(zoom2NewW+3*newBorderSize);
            int zoom4NewH=zoom2NewH;
            param=new AbsoluteLayout.LayoutParams(zoom4NewW,
                    zoom4NewH,
                    param.width + newBorderSize + newBorderSize,
                    zoom3NewH + newBorderSize + newBorderSize);
            zoom4.setLayoutParams(param);
            ZoomableImageView zoom5 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10005);
            int zoom5NewW=fixedSizeW-2*newBorderSize;
            // As in the constructor, zoom5 absorbs whatever height is left, here
            // 900-312-280-32=276.
            int zoom5NewH=fixedSizeH-param.y-param.height -newBorderSize-newBorderSize;
            param=new AbsoluteLayout.LayoutParams(zoom5NewW,zoom5NewH,newBorderSize,param.y + param.height + newBorderSize);
            zoom5.setLayoutParams(param);
        }
        previousBorderSize=newBorderSize;
    }
}
