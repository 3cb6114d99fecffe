/*
 * Lays out three side-by-side images as a staircase inside the given AbsoluteLayout. Each image is
 * the same height, and each starts lower than the one to its left. The constructor adds the left,
 * middle and right ZoomableImageViews with ids 10001 to 10003, placing each from the previous
 * image's params. It then puts a horizontal adjuster between each neighbouring pair. resizeBorders
 * finds the images by id through AppData's frame activity and resizes them by the change in border
 * since previousBorderSize, so it needs the constructor to have run first.
 */
package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_1X3_Step extends Frame {

    public Frame_1X3_Step(Context context, AbsoluteLayout frameContainer, int sizeX, int sizeY){
        super(context, sizeX, sizeY);

        int borderSize = AppData.INSTANCE.getBorderSize();
        // Widths split as in a plain three-column layout: a third on the left and half the
        // remainder in the middle. The right image is sized from what is left.
        int leftWidth = fixedSizeW/3;
        int rightWidth = (fixedSizeW - leftWidth)/2;

        int frameWidth = fixedSizeW;
        // Each image gets 80% of the height, leaving room for two steps of 10% each.
        int frameHeight = fixedSizeH - (int)(fixedSizeH*0.2);

        // each image starts one step lower than the previous one
        int stepStartY = (int)(fixedSizeH*0.1);

        // LEFT SIDE
        ZoomableImageView imageLeft = new ZoomableImageView(context);
        imageLeft.setVisibility(View.VISIBLE);
        imageLeft.tag = 1;
        imageLeft.setId(10001);
        // With fixedSizeW 900, fixedSizeH 1000 and border 10, the step is 100 and the left image
        // is 300 - 13 = 287 wide and 800 - 20 = 780 high at (10, 10).
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams (
                frameWidth/3 - (int)(borderSize* 1.3333333),
                frameHeight - borderSize*2,
                borderSize, // x position
                borderSize); // y position
        frameContainer.addView(imageLeft, params);
        imageLeft.setExistingBitmap();


        // MIDDLE SIDE
        ZoomableImageView imageMiddle = new ZoomableImageView(context);
        imageMiddle.setVisibility(View.VISIBLE);
        imageMiddle.tag = 2;
        imageMiddle.setId(10002);
        // The middle image sits one step down at y 110 and at x = 287 + 20 = 307.
        AbsoluteLayout.LayoutParams paramsMiddle = new AbsoluteLayout.LayoutParams (
                rightWidth - (int)(borderSize* 1.3333333),
                params.height,
                params.width + borderSize + borderSize, // x position,
                stepStartY + borderSize); // y position
        frameContainer.addView(imageMiddle, paramsMiddle);
        imageMiddle.setExistingBitmap();

        // RIGHT SIDE
        ZoomableImageView imageRight = new ZoomableImageView(context);
        imageRight.setVisibility(View.VISIBLE);
        imageRight.tag = 3;
        imageRight.setId(10003);
        // The right image is two steps down at y 210, so its bottom edge is at 990, one border
        // above the frame's bottom. Its width is 900 - 307 - 287 - 20 = 286 at x 604.
        AbsoluteLayout.LayoutParams paramsRight = new AbsoluteLayout.LayoutParams (
                fixedSizeW - paramsMiddle.x - paramsMiddle.width - borderSize -borderSize,
                params.height,
                params.width + borderSize + borderSize + paramsMiddle.width + borderSize, // x position,
                stepStartY*2 + borderSize); // y position
        frameContainer.addView(imageRight, paramsRight);
        imageRight.setExistingBitmap();

        // LEFT ADJUSTER
        // Done after layoutparams because we need layoutparams
        AdjustHorizontal adjusterLeft = new AdjustHorizontal(this.getContext(), sizeX, sizeY);
        adjusterLeft.left.add(imageLeft);
        adjusterLeft.right.add(imageMiddle);

        adjusterLeft.placeAdjuster(frameContainer);

        // RIGHT ADJUSTER
        AdjustHorizontal adjusterRight = new AdjustHorizontal(this.getContext(), sizeX, sizeY);
        // The middle image belongs to both adjusters, as the right side of the left one and the
        // left side of this one.
        adjusterRight.left.add(imageMiddle);
        adjusterRight.right.add(imageRight);

        adjusterRight.placeAdjuster(frameContainer);



    }

    @Override
    public void resizeBorders(){
        int borderSize = AppData.INSTANCE.getBorderSize();
        int sizeDifference = (borderSize-previousBorderSize);

        // The step is recomputed from fixedSizeH, so it matches the constructor's value and does
        // not depend on the border.
        int stepStartY = (int)(fixedSizeH * 0.1);

        if(sizeDifference!=0){
            // Left side
            ZoomableImageView imageLeft = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10001);
            // Width changes by the border difference times 4/3 from the current width. Height
            // changes by twice the difference, for the top and bottom borders.
            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams (
                    imageLeft.getWidth() - (int)(sizeDifference*1.3333333),
                    imageLeft.getHeight() - sizeDifference * 2,
                    borderSize, // x position
                    borderSize); // y position

            imageLeft.setLayoutParams(params);

            // MIDDLE IMAGE
            ZoomableImageView imageMiddle = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10002);
            // The middle takes the left image's new height so all three stay equal, while its y
            // stays one step plus a border from the top.
            AbsoluteLayout.LayoutParams paramsMiddle = new AbsoluteLayout.LayoutParams (
                    imageMiddle.getWidth() - (int)(sizeDifference * 1.3333333),
                    params.height,
                    params.width + borderSize + borderSize, // x position
                    stepStartY + borderSize); // y position
            imageMiddle.setLayoutParams(paramsMiddle);


            ZoomableImageView imageRight = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10003);
            // The right width is recomputed from the total each time, absorbing truncation in the
            // other widths.
            AbsoluteLayout.LayoutParams paramsRight = new AbsoluteLayout.LayoutParams (
                    fixedSizeW - paramsMiddle.x - paramsMiddle.width - borderSize -borderSize,
                    params.height,
                    params.width + borderSize + borderSize + paramsMiddle.width + borderSize, // x position,
                    stepStartY*2 + borderSize); // y position
            imageRight.setLayoutParams(paramsRight);


        }

        // The next call measures its difference from the border stored here.
        previousBorderSize = borderSize;
    }
}
