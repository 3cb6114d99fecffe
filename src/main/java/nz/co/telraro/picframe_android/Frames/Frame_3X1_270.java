package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_3X1_270 extends Frame
{
    public Frame_3X1_270(Context context, AbsoluteLayout layout, final int displayWidth, final int displayHeight)
    {
        super(context, displayWidth, displayHeight);

        int borderSize = AppData.INSTANCE.getBorderSize();

        ZoomableImageView image1, image2, image3, image4;

        /************
         * Image 1
         ************/
        image1 = new ZoomableImageView(context); //New image
        image1.setVisibility(View.VISIBLE);
        image1.tag = 1;
        image1.setId(10001);

        int w = fixedSizeW / 3 - (int) (borderSize * 1.333333); //set width
        int h = fixedSizeH / 2 - (int) (borderSize * 1.5); //set height
        int x = borderSize; //set horizontal position
        int y = borderSize; //set vertical position
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(w, h, x, y); //size and position the image
        layout.addView(image1, params); //add the image to the layout
        image1.setExistingBitmap(); //Set the image from the existing Bitmap

        /************
         * Image 2
         ************/
        image2 = new ZoomableImageView(context); //New image
        image2.setVisibility(View.VISIBLE);
        image2.tag = 2;
        image2.setId(10002);

        w = fixedSizeW / 3 - (int)( borderSize * 1.333333); //set width
        h = fixedSizeH / 2 - (int)( borderSize * 1.5); //set height
        x = params.width + borderSize + borderSize; //set horizontal position
        y = borderSize; //set vertical position
        params = new AbsoluteLayout.LayoutParams(w, h, x, y); //size and position the image
        layout.addView(image2, params); //add the image to the layout
        image2.setExistingBitmap(); //Set the image from the existing Bitmap

        /************
         * Image 3
         ************/
        image3 = new ZoomableImageView(context); //New image
        image3.setVisibility(View.VISIBLE);
        image3.tag = 3;
        image3.setId(10003);

        w = fixedSizeW - params.x - params.width - borderSize - borderSize; //set width
        h = fixedSizeH/ 2 - (int)( borderSize * 1.5); //set height
        x = (params.width + borderSize + borderSize) + params.width + borderSize; //set horizontal position
        y = borderSize; //set vertical position
        params = new AbsoluteLayout.LayoutParams(w, h, x, y); //size and position the image
        layout.addView(image3, params); //add the image to the layout
        image3.setExistingBitmap(); //Set the image from the existing Bitmap

        /************
         * Image 4
         ************/
        image4 = new ZoomableImageView(context); //New image
        image4.setVisibility(View.VISIBLE);
        image4.tag = 4;
        image4.setId(10004);

        w = (fixedSizeW) - (borderSize * 2); //set width
        h = fixedSizeH / 2 - (int)( borderSize * 1.5); //set height
        x = borderSize; //set horizontal position
        y = params.height + borderSize + borderSize; //set vertical position
        params = new AbsoluteLayout.LayoutParams(w, h, x, y); //size and position the image
        layout.addView(image4, params); //add the image to the layout
        image4.setExistingBitmap(); //Set the image from the existing Bitmap

        //Adjusters let the user drag the borders between the images
        AdjustVertical vertical = new AdjustVertical(getContext(), displayWidth, displayHeight);
        vertical.top.add(image1);
        vertical.top.add(image2);
        vertical.top.add(image3);
        vertical.bottom.add(image4);
        vertical.fullWidth = true;
        vertical.placeAdjuster(layout);

        AdjustHorizontal horiz = new AdjustHorizontal(getContext(), displayWidth, displayHeight);
        horiz.left.add(image1);
        horiz.right.add(image2);
        horiz.placeAdjuster(layout);

        AdjustHorizontal horiz2 = new AdjustHorizontal(getContext(), displayWidth, displayHeight);
        horiz2.left.add(image2);
        horiz2.right.add(image3);
        horiz2.placeAdjuster(layout);
    }

    @Override
    public void resizeBorders()
    {

        int borderSize = AppData.INSTANCE.getBorderSize();
        int difference = borderSize - previousBorderSize;

        if(difference != 0)
        {
            /************
             * Image 1
             ************/
            ZoomableImageView image1 = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10001);

            int w = image1.getWidth() - (int)( difference * 1.333333); //Get width
            int h = image1.getHeight() - (int)( difference * 1.5); //get Height
            int x = borderSize; //get horizontal position
            int y = borderSize; //get vertical position
            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(w, h, x, y); //set the position
            image1.setLayoutParams(params);

            /************
             * Image 2
             ************/
            ZoomableImageView image2 = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10002);
            w = image2.getWidth() -(int)( difference * 1.333333); //Get width
            h = params.height; //get Height
            x = params.width + borderSize + borderSize; //get horizontal position
            y = borderSize; //get vertical position
            params = new AbsoluteLayout.LayoutParams(w, h, x, y); //set the position
            image2.setLayoutParams(params);

            /************
             * Image 3
             ************/
            ZoomableImageView image3 = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10003);
            w = fixedSizeW - (params.x + params.width) - borderSize - borderSize; //Get width
            h = params.height; //get Height
            x = params.x + params.width + borderSize; //get horizontal position
            y = borderSize; //get vertical position
            params = new AbsoluteLayout.LayoutParams(w, h, x, y); //set the position
            image3.setLayoutParams(params);

            /************
             * Image 4
             ************/
            ZoomableImageView image4 = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10004);
            w = (fixedSizeW) - (borderSize * 2);
            h = (fixedSizeH) - (borderSize + borderSize + borderSize + params.height);
            x = borderSize;
            y = params.height + borderSize + borderSize;
            params = new AbsoluteLayout.LayoutParams(w, h, x, y);
            image4.setLayoutParams(params);
        }

        previousBorderSize = borderSize;
    }
}
