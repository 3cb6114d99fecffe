/*
 * Lays out three full-height images side by side inside the given AbsoluteLayout, with gaps of the
 * app's border size around and between them. The constructor sizes and adds the left, middle and
 * right ZoomableImageViews with ids 10001 to 10003. Each image is placed from the previous image's
 * params. One horizontal adjuster then goes between each neighbouring pair. resizeBorders finds
 * the images by id through AppData's frame activity and resizes them for the change in border
 * since previousBorderSize, so it must run after the constructor.
 */
package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_1X3 extends Frame {

    public Frame_1X3(Context context, AbsoluteLayout frameContainer, int sizeX, int sizeY){
        super(context, sizeX, sizeY);

        int borderSize = AppData.INSTANCE.getBorderSize();

        // The left takes a third and rightWidth halves what remains. The right image is later
        // sized from whatever width is left, so integer remainders end up in its width.
        int leftWidth = fixedSizeW/3;
        int rightWidth = (fixedSizeW - leftWidth)/2;

        int frameWidth = fixedSizeW;
        int frameHeight = fixedSizeH;

        // LEFT SIDE
        ZoomableImageView imageLeft = new ZoomableImageView(context);
        imageLeft.setVisibility(View.VISIBLE);
        imageLeft.tag = 1;
        imageLeft.setId(10001);
        // Four borders cross the width and are shared by three images, so each image loses border
        // times 4/3. The cast truncates, so border 10 gives 13. With fixedSizeW 900, fixedSizeH
        // 600 and border 10, the left image is 287 by 580 at (10, 10).
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams (
                frameWidth/3 - (int)(borderSize* 1.3333333),
                frameHeight - borderSize*2,
                borderSize, // x position
                borderSize); // y position
        frameContainer.addView(imageLeft, params);
        imageLeft.setExistingBitmap();

        // MIDDLE
        ZoomableImageView imageMiddle = new ZoomableImageView(context);
        imageMiddle.setVisibility(View.VISIBLE);
        imageMiddle.tag = 2;
        imageMiddle.setId(10002);
        // The middle x is the left width plus two borders, which works because the left image
        // starts one border in. Here x = 287 + 20 = 307 and width = 300 - 13 = 287.
        AbsoluteLayout.LayoutParams paramsMiddle = new AbsoluteLayout.LayoutParams (
                rightWidth - (int)(borderSize* 1.3333333),
                params.height,
                params.width + borderSize + borderSize, // x position
                params.y); // y position
        frameContainer.addView(imageMiddle, paramsMiddle);
        imageMiddle.setExistingBitmap();

        // RIGHT SIDE
        ZoomableImageView imageRight = new ZoomableImageView(context);
        imageRight.setVisibility(View.VISIBLE);
        imageRight.tag = 3;
        imageRight.setId(10003);
        // The right width fills the space from one border past the middle image's right edge to
        // the outer border: 900 - 307 - 287 - 20 = 286, at x 604, ending at 890.
        AbsoluteLayout.LayoutParams paramsRight = new AbsoluteLayout.LayoutParams (
                fixedSizeW - paramsMiddle.x - paramsMiddle.width - borderSize -borderSize,
                params.height,
                params.width + borderSize + borderSize + paramsMiddle.width + borderSize, // x position
                params.y); // y position
        frameContainer.addView(imageRight, paramsRight);
        imageRight.setExistingBitmap();

        // ADJUSTER
        // Done after layoutparams because we need layoutparams
        AdjustHorizontal adjusterLeft = new AdjustHorizontal(this.getContext(), sizeX, sizeY);
        adjusterLeft.left.add(imageLeft);
        adjusterLeft.right.add(imageMiddle);

        adjusterLeft.placeAdjuster(frameContainer);

        // The middle image belongs to both adjusters, as the right side of the first and the left
        // side of the second.
        AdjustHorizontal adjusterRight = new AdjustHorizontal(this.getContext(), sizeX, sizeY);
        adjusterRight.left.add(imageMiddle);
        adjusterRight.right.add(imageRight);

        adjusterRight.placeAdjuster(frameContainer);

    }

    @Override
    public void resizeBorders(){
        int borderSize = AppData.INSTANCE.getBorderSize();
        int sizeDifference = (borderSize-previousBorderSize);

        if(sizeDifference!=0){
            // Left side
            ZoomableImageView imageLeft = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10001);
            // The left width changes by the border difference times 4/3 from its current width.
            // Its height is recomputed directly from fixedSizeH, so it cannot drift over repeated
            // calls.
            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams (
                    imageLeft.getWidth() - (int)(sizeDifference* 1.3333333),
                    fixedSizeH - borderSize*2,
                    borderSize, // x position
                    borderSize); // y position
            imageLeft.setLayoutParams(params);

            // middle
            ZoomableImageView imageMiddle = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10002);
            // The middle x follows the new left width, so the left params must be built before
            // this.
            AbsoluteLayout.LayoutParams paramsMiddle = new AbsoluteLayout.LayoutParams (
                    imageMiddle.getWidth() - (int)(sizeDifference* 1.3333333),
                    params.height,
                    params.width + borderSize + borderSize, // x position
                    params.y); // y position
            imageMiddle.setLayoutParams(paramsMiddle);

            // right
            ZoomableImageView imageRight = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10003);
            // The right width is recomputed from the total on each call, so truncation in the
            // other two widths is absorbed here instead of building up.
            AbsoluteLayout.LayoutParams paramsRight = new AbsoluteLayout.LayoutParams (
                    fixedSizeW - paramsMiddle.x - paramsMiddle.width - borderSize -borderSize,
                    params.height,
                    params.width + borderSize + borderSize + paramsMiddle.width + borderSize,
                    params.y); // y position
            imageRight.setLayoutParams(paramsRight);


        }

        // The next call measures its difference from the border stored here.
        previousBorderSize = borderSize;
    }
}
