package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_1X2_90 extends Frame {

    public Frame_1X2_90(Context context, AbsoluteLayout frameConainer, int sizeX, int sizeY){
        super(context, sizeX, sizeY);

        int borderSize = AppData.INSTANCE.getBorderSize();
        // TOP SIDE
        ZoomableImageView imageLeft = new ZoomableImageView(context);
        imageLeft.setVisibility(View.VISIBLE);
        imageLeft.tag = 1;
        imageLeft.setId(10001);
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams (
                fixedSizeW - borderSize*2,
                fixedSizeH/2 - (int)(borderSize*1.5),
                borderSize, // x position
                borderSize); // y position
        frameConainer.addView(imageLeft, params);
        imageLeft.setExistingBitmap();

        // BOTTOM LEFT SIDE
        ZoomableImageView imageTopRight = new ZoomableImageView(context);
        imageTopRight.setVisibility(View.VISIBLE);
        imageTopRight.tag = 2;
        imageTopRight.setId(10002);
        AbsoluteLayout.LayoutParams paramsTopRight = new AbsoluteLayout.LayoutParams (
                fixedSizeW/2 - (int)(borderSize*1.5  ),
                params.height,
                borderSize, // x position
                params.height+borderSize+borderSize);
        frameConainer.addView(imageTopRight, paramsTopRight);

        imageTopRight.setExistingBitmap();

        // BOTTOM RIGHT SIDE
        ZoomableImageView imageBottomRight = new ZoomableImageView(context);
        imageBottomRight.setVisibility(View.VISIBLE);
        imageBottomRight.tag = 3;
        imageBottomRight.setId(10003);
        AbsoluteLayout.LayoutParams paramsBottomRight = new AbsoluteLayout.LayoutParams (
                fixedSizeW/2 - (int)(borderSize*1.5),
                params.height,
                paramsTopRight.width + borderSize + borderSize,
                params.height+borderSize+borderSize);
        frameConainer.addView(imageBottomRight, paramsBottomRight);
        imageBottomRight.setExistingBitmap();


        // TOP ADJUSTER
        // Done after layoutparams because we need layoutparams
        AdjustVertical topAdjuster = new AdjustVertical(this.getContext(), sizeX, sizeY);
        topAdjuster.top.add(imageLeft);
        topAdjuster.bottom.add(imageTopRight);
        topAdjuster.bottom.add(imageBottomRight);

        topAdjuster.placeAdjuster(frameConainer);

        // BOTTOM ADJUSTER
        AdjustHorizontal bottomAdjuster = new AdjustHorizontal(this.getContext(), sizeX, sizeY);
        bottomAdjuster.left.add(imageTopRight);
        bottomAdjuster.right.add(imageBottomRight);

        bottomAdjuster.placeAdjuster(frameConainer);

    }

    @Override
    public void resizeBorders(){
        int borderSize = AppData.INSTANCE.getBorderSize();
        int sizeDifference = (borderSize-previousBorderSize);

        if(sizeDifference!=0){
            // TOP
            ZoomableImageView imageLeft = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10001);
            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams (
                    imageLeft.getWidth() - sizeDifference*2,
                    imageLeft.getHeight() - (int)(sizeDifference*1.5),
                    borderSize, // x position
                    borderSize); // y position
            imageLeft.setLayoutParams(params);

            // BOTTOM LEFT SIDE
            ZoomableImageView imageTopRight = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10002);
            AbsoluteLayout.LayoutParams paramsTopRight = new AbsoluteLayout.LayoutParams (
                    imageTopRight.getWidth() - (int)(sizeDifference*1.5  ),
                    imageTopRight.getHeight() - (int)(sizeDifference*1.5  ),
                    borderSize, // x position
                    params.height+borderSize+borderSize);
            imageTopRight.setLayoutParams(paramsTopRight);

            // BOTTOM RIGHT SIDE
            ZoomableImageView imageBottomRight = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10003);
            AbsoluteLayout.LayoutParams paramsBottomRight = new AbsoluteLayout.LayoutParams (
                    imageBottomRight.getWidth() - (int)(sizeDifference*1.5  ),
                    imageBottomRight.getHeight() - (int)(sizeDifference*1.5  ),
                    paramsTopRight.width + borderSize + borderSize,
                    params.height+borderSize+borderSize);
            imageBottomRight.setLayoutParams(paramsBottomRight);


        }
        previousBorderSize = borderSize;
    }


}
