/*
 * Stacks three full-width images top to bottom inside the given AbsoluteLayout, with gaps of the
 * app's border size around and between them. The constructor adds the top, middle and bottom
 * ZoomableImageViews with ids 10001 to 10003. Each image is placed from the params of the one
 * above. Vertical adjusters then join the top to the middle and the middle to the bottom.
 * resizeBorders looks the images up by id through AppData's frame activity and resizes them by the
 * change in border since previousBorderSize, so the constructor must have run first.
 */
package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_1X3_90 extends Frame {

    public Frame_1X3_90(Context context, AbsoluteLayout frameContainer, int sizeX, int sizeY){
        super(context, sizeX, sizeY);

        int borderSize = AppData.INSTANCE.getBorderSize();

        // The top takes a third of the height and bottomHeight halves the rest. The bottom image
        // is later sized from what remains, so integer remainders land in its height.
        int topHeight = fixedSizeH/3;
        int bottomHeight = (fixedSizeH - topHeight)/2;

        // Top SIDE
        ZoomableImageView imageTop = new ZoomableImageView(context);
        imageTop.setVisibility(View.VISIBLE);
        imageTop.tag = 1;
        imageTop.setId(10001);
        // Four horizontal borders are shared by three rows, so each row loses border times 4/3,
        // truncated. With fixedSizeW 600, fixedSizeH 900 and border 10, the top image is 580 by
        // 300 - 13 = 287 at (10, 10).
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams (
                fixedSizeW - borderSize * 2,
                topHeight - (int)(borderSize*1.333333),
                borderSize, // x position
                borderSize); // y position
        frameContainer.addView(imageTop, params);
        imageTop.setExistingBitmap();

        // Middle SIDE
        ZoomableImageView imageMiddle = new ZoomableImageView(context);
        imageMiddle.setVisibility(View.VISIBLE);
        imageMiddle.tag = 2;
        imageMiddle.setId(10002);
        // The middle row copies the top's width and x and starts two borders below the top height:
        // y = 287 + 20 = 307, height 287.
        AbsoluteLayout.LayoutParams paramsMiddle = new AbsoluteLayout.LayoutParams (
                params.width,
                bottomHeight - (int)(borderSize*1.333333),
                params.x, // x position
                params.height + borderSize + borderSize); // y position
        frameContainer.addView(imageMiddle, paramsMiddle);
        imageMiddle.setExistingBitmap();

        // BOTTOM SIDE
        ZoomableImageView imageBottom = new ZoomableImageView(context);
        imageBottom.setVisibility(View.VISIBLE);
        imageBottom.tag = 3;
        imageBottom.setId(10003);
        // The bottom height fills the space down to the outer border: 900 - 307 - 287 - 20 = 286,
        // at y = 287 + 20 + 287 + 10 = 604, ending at 890.
        AbsoluteLayout.LayoutParams paramsBottom = new AbsoluteLayout.LayoutParams (
                params.width,
                fixedSizeH - paramsMiddle.y-paramsMiddle.height - borderSize -borderSize,
                params.x, // x position,
                params.height + borderSize + borderSize + paramsMiddle.height + borderSize);
        frameContainer.addView(imageBottom, paramsBottom);
        imageBottom.setExistingBitmap();

        // ADJUSTER
        // Done after layoutparams because we need layoutparams
        AdjustVertical adjusterTop = new AdjustVertical(this.getContext(), sizeX, sizeY);
        adjusterTop.top.add(imageTop);
        adjusterTop.bottom.add(imageMiddle);

        adjusterTop.placeAdjuster(frameContainer);

        // The middle image is the bottom side of the first adjuster and the top side of this one.
        AdjustVertical adjusterBottom = new AdjustVertical(this.getContext(), sizeX, sizeY);
        adjusterBottom.top.add(imageMiddle);
        adjusterBottom.bottom.add(imageBottom);

        adjusterBottom.placeAdjuster(frameContainer);

    }

    @Override
    public void resizeBorders(){

        int borderSize = AppData.INSTANCE.getBorderSize();

        int sizeDifference = (borderSize-previousBorderSize);

        if(sizeDifference!=0){
            // TOP
            ZoomableImageView imageTop = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10001);
            // Width changes by twice the border difference (two side borders) and height by 4/3 of
            // it, matching the constructor's factors.
            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams (
                    imageTop.getWidth() - sizeDifference*2,
                    imageTop.getHeight() - (int)(sizeDifference*1.333333),
                    borderSize, // x position
                    borderSize); // y position

            imageTop.setLayoutParams(params);

            // MIDDLE SIDE
            ZoomableImageView imageMiddle = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10002);
            // The middle row takes the new top width, so the top params must be built first; its
            // height changes by the difference from its current height.
            AbsoluteLayout.LayoutParams paramsMiddle = new AbsoluteLayout.LayoutParams (
                    params.width,
                    imageMiddle.getHeight() - (int)(sizeDifference * 1.333333),
                    params.x, // x position
                    params.height + borderSize + borderSize); // y position
            imageMiddle.setLayoutParams(paramsMiddle);


            ZoomableImageView imageBottom = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10003);
            // The bottom height is recomputed from fixedSizeH each time, absorbing truncation from
            // the other two rows.
            AbsoluteLayout.LayoutParams paramsBottom = new AbsoluteLayout.LayoutParams (
                    paramsMiddle.width,
                    fixedSizeH - paramsMiddle.y-paramsMiddle.height - borderSize -borderSize,
                    params.x, // x position
                    params.height + borderSize + borderSize + paramsMiddle.height + borderSize); // y position

            imageBottom.setLayoutParams(paramsBottom);


        }

        // The next call measures its difference from the border stored here.
        previousBorderSize = borderSize;
    }
}
