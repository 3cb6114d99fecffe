/*
 * Lays out three zoomable image cells in `bg`: two stacked cells in the left half and one
 * full-height cell in the right half, all separated by border-wide gaps. Each cell gets a fixed id
 * so that `resizeBorders` can find it and move it by the change in border size. A vertical
 * adjuster is placed between the two left cells, and a full-height horizontal adjuster between the
 * left column and the right cell.
 */
package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_1X2_180 extends Frame
{
    public Frame_1X2_180(Context context, AbsoluteLayout bg, int sizeW, int sizeH) {
        super(context, sizeW, sizeH);
        int borderSize = AppData.INSTANCE.getBorderSize();

        ZoomableImageView zoom1 = new ZoomableImageView(context);
        zoom1.setVisibility(View.VISIBLE);
        zoom1.tag = 1;
        zoom1.setId(10001);
        // Two cells per axis share three borders, so each loses 1.5 borders; e.g. 600x900 with
        // border 10 gives 285x435 at (10,10).
        int zoom1W = fixedSizeW / 2 - (int)(1.5 * borderSize);
        int zoom1H = fixedSizeH / 2 - (int)(1.5 * borderSize);
        AbsoluteLayout.LayoutParams param = new AbsoluteLayout.LayoutParams(zoom1W
                ,zoom1H
                ,borderSize//left corner
                ,borderSize);//top corner
        bg.addView(zoom1, param);
        zoom1.setExistingBitmap();

        ZoomableImageView zoom2 = new ZoomableImageView(context);
        zoom2.setVisibility(View.VISIBLE);
        zoom2.tag = 2;
        zoom2.setId(10002);
        int zoom2W = param.width;
        int zoom2H = fixedSizeH / 2 - (int)(1.5 * borderSize);
        // zoom2 sits one border below zoom1, at y 435+20=455, which leaves one border at the
        // bottom (455+435=890).
        param = new AbsoluteLayout.LayoutParams(
                zoom2W
                ,zoom2H
                ,borderSize//left corner
                ,param.height + borderSize + borderSize);//top corner
        bg.addView(zoom2, param);
        zoom2.setExistingBitmap();

        ZoomableImageView zoom3 = new ZoomableImageView(context);
        zoom3.setVisibility(View.VISIBLE);
        zoom3.tag = 3;
        zoom3.setId(10003);
        // The right cell copies the left column's width and spans the full inner height: 285x880
        // at x 285+20=305.
        int zoom3W = param.width;
        int zoom3H = fixedSizeH - (2 * borderSize);
        param = new AbsoluteLayout.LayoutParams(
                zoom3W
                ,zoom3H
                ,0 + param.width + borderSize + borderSize//left corner
                ,0 + borderSize);//top corner

        bg.addView(zoom3, param);
        zoom3.setExistingBitmap();

        // hook up the control that adjust portions vertically!
        // top -> zoom 1
        // bottom -> zoom 2
        AdjustVertical av = new AdjustVertical(getContext(),sizeW,sizeH);
        av.top.add(zoom1);
        av.bottom.add(zoom2);

        av.placeAdjuster(bg);

        // left -> (objects -- zoom 1 and zoom 2)
        // right -> (object -- zoom 3)
        AdjustHorizontal ah = new AdjustHorizontal(getContext(),sizeW,sizeH);
        ah.left.add(zoom1);
        ah.left.add(zoom2);
        ah.right.add(zoom3);
        ah.fullHeight = true;
        ah.placeAdjuster(bg);

    }

    /**
     * Shrinks or grows every cell by the change in border size from its current size, so
     * proportions set through the adjusters are kept. Cells are found by the constructor's ids, so
     * the frame must already be built in `frameActivity`.
     */
    @Override
    public void resizeBorders(){
        int newBorderSize = AppData.INSTANCE.getBorderSize();
        int borderAdjust = newBorderSize - previousBorderSize;
        if (borderAdjust != 0) {
            ZoomableImageView zoom1 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10001);
            // The left cells lose 1.5 times the change on each axis; from border 10 to 16 each
            // becomes 285-9=276 by 435-9=426, and zoom2 moves to y 426+32=458.
            int zoom1NewW = zoom1.getWidth() - (int) (1.5 * borderAdjust);
            int zoom1NewH = zoom1.getHeight() - (int) (1.5 * borderAdjust);
            AbsoluteLayout.LayoutParams param = new AbsoluteLayout.LayoutParams(
                    zoom1NewW//width
                    , zoom1NewH//height
                    , newBorderSize//left corner
                    , newBorderSize//top corner
            );
            zoom1.setLayoutParams(param);

            ZoomableImageView zoom2 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10002);
            int zoom2NewW = zoom2.getWidth() - (int) (1.5 * borderAdjust);
            int zoom2NewH = zoom2.getHeight() - (int) (1.5 * borderAdjust);
            param = new AbsoluteLayout.LayoutParams(
                    zoom2NewW
                    , zoom2NewH
                    , newBorderSize//left corner
                    , param.height + newBorderSize + newBorderSize);
            zoom2.setLayoutParams(param);

            ZoomableImageView zoom3 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10003);
            // The right cell's height loses exactly two changes, one for the top border and one
            // for the bottom: 880-12=868 at (276+32=308, 16), which ends one border short of 900.
            int zoom3NewW = zoom3.getWidth() - (int) (1.5 * borderAdjust);
            int zoom3NewH = zoom3.getHeight() - (borderAdjust * 2);
            param = new AbsoluteLayout.LayoutParams(
                    zoom3NewW
                    , zoom3NewH
                    , zoom1NewW + newBorderSize + newBorderSize//left corner
                    , 0 + newBorderSize);//top corner
            zoom3.setLayoutParams(param);
        }
        // Saved unconditionally so that repeated calls with the same size do nothing.
        previousBorderSize = newBorderSize;
    }
}
