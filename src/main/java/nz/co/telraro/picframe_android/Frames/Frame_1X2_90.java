/*
 * Lays out one wide image above two side-by-side images inside the given AbsoluteLayout, with gaps
 * of the app's border size around and between them. The constructor sizes each ZoomableImageView
 * from fixedSizeW and fixedSizeH and adds it with an id from 10001 to 10003. It then attaches a
 * vertical adjuster between the top image and both bottom images, and a horizontal adjuster
 * between the two bottom images. resizeBorders finds the images again by those ids through
 * AppData's frame activity, so it only works after this constructor has added them.
 */
package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_1X2_90 extends Frame {

    public Frame_1X2_90(Context context, AbsoluteLayout frameContainer, int sizeX, int sizeY){
        super(context, sizeX, sizeY);

        int borderSize = AppData.INSTANCE.getBorderSize();
        // TOP SIDE
        ZoomableImageView imageTop = new ZoomableImageView(context);
        imageTop.setVisibility(View.VISIBLE);
        imageTop.tag = 1;
        imageTop.setId(10001);
        // The top image spans the full width less both side borders. Its height is half the frame
        // less one and a half borders, because three horizontal borders are shared between two
        // rows. With fixedSizeW 1000, fixedSizeH 800 and border 10, it is 980 by 385 at (10, 10).
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams (
                fixedSizeW - borderSize*2,
                fixedSizeH/2 - (int)(borderSize*1.5),
                borderSize, // x position
                borderSize); // y position
        frameContainer.addView(imageTop, params);
        imageTop.setExistingBitmap();

        // BOTTOM LEFT SIDE
        ZoomableImageView imageBottomLeft = new ZoomableImageView(context);
        imageBottomLeft.setVisibility(View.VISIBLE);
        imageBottomLeft.tag = 2;
        imageBottomLeft.setId(10002);
        // The bottom row reuses the top height and starts two borders below the top image's
        // height. In the same example each half is 500 - 15 = 485 wide and sits at y 405, ending
        // at 790, which leaves a 10 border at the bottom.
        AbsoluteLayout.LayoutParams paramsBottomLeft = new AbsoluteLayout.LayoutParams (
                fixedSizeW/2 - (int)(borderSize*1.5  ),
                params.height,
                borderSize, // x position
                params.height+borderSize+borderSize);
        frameContainer.addView(imageBottomLeft, paramsBottomLeft);

        imageBottomLeft.setExistingBitmap();

        // BOTTOM RIGHT SIDE
        ZoomableImageView imageBottomRight = new ZoomableImageView(context);
        imageBottomRight.setVisibility(View.VISIBLE);
        imageBottomRight.tag = 3;
        imageBottomRight.setId(10003);
        // The right image starts one border past the left image's right edge: x = 485 + 20 = 505,
        // so it ends at 990, matching the outer border.
        AbsoluteLayout.LayoutParams paramsBottomRight = new AbsoluteLayout.LayoutParams (
                fixedSizeW/2 - (int)(borderSize*1.5),
                params.height,
                paramsBottomLeft.width + borderSize + borderSize,
                params.height+borderSize+borderSize);
        frameContainer.addView(imageBottomRight, paramsBottomRight);
        imageBottomRight.setExistingBitmap();


        // TOP ADJUSTER
        // Done after layoutparams because we need layoutparams
        AdjustVertical topAdjuster = new AdjustVertical(this.getContext(), sizeX, sizeY);
        topAdjuster.top.add(imageTop);
        topAdjuster.bottom.add(imageBottomLeft);
        topAdjuster.bottom.add(imageBottomRight);

        topAdjuster.placeAdjuster(frameContainer);

        // BOTTOM ADJUSTER
        AdjustHorizontal bottomAdjuster = new AdjustHorizontal(this.getContext(), sizeX, sizeY);
        bottomAdjuster.left.add(imageBottomLeft);
        bottomAdjuster.right.add(imageBottomRight);

        bottomAdjuster.placeAdjuster(frameContainer);

    }

    @Override
    public void resizeBorders(){
        int borderSize = AppData.INSTANCE.getBorderSize();
        // Sizes are adjusted by the change in border, not recomputed, so previousBorderSize must
        // equal the border the views currently show.
        int sizeDifference = (borderSize-previousBorderSize);

        if(sizeDifference!=0){
            // TOP
            ZoomableImageView imageTop = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10001);
            // The change is scaled by the same factors the constructor used, so going from border
            // 10 to 20 turns the 980 by 385 top image into 960 by 370. The int cast truncates
            // toward zero, so a change of -5 gives -7, not -8.
            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams (
                    imageTop.getWidth() - sizeDifference*2,
                    imageTop.getHeight() - (int)(sizeDifference*1.5),
                    borderSize, // x position
                    borderSize); // y position
            imageTop.setLayoutParams(params);

            // BOTTOM LEFT SIDE
            ZoomableImageView imageBottomLeft = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10002);
            // The bottom row's y is taken from the new top params, so the top image must be
            // handled first.
            AbsoluteLayout.LayoutParams paramsBottomLeft = new AbsoluteLayout.LayoutParams (
                    imageBottomLeft.getWidth() - (int)(sizeDifference*1.5  ),
                    imageBottomLeft.getHeight() - (int)(sizeDifference*1.5  ),
                    borderSize, // x position
                    params.height+borderSize+borderSize);
            imageBottomLeft.setLayoutParams(paramsBottomLeft);

            // BOTTOM RIGHT SIDE
            ZoomableImageView imageBottomRight = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10003);
            AbsoluteLayout.LayoutParams paramsBottomRight = new AbsoluteLayout.LayoutParams (
                    imageBottomRight.getWidth() - (int)(sizeDifference*1.5  ),
                    imageBottomRight.getHeight() - (int)(sizeDifference*1.5  ),
                    paramsBottomLeft.width + borderSize + borderSize,
                    params.height+borderSize+borderSize);
            imageBottomRight.setLayoutParams(paramsBottomRight);


        }
        // Recording the border applied here makes the next call's difference relative to it.
        previousBorderSize = borderSize;
    }


}
