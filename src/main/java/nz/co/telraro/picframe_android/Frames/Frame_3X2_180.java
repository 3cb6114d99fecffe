/*
 * Lays out five zoomable images: a left column of three stacked images and a right column of two,
 * with a gap of borderSize between neighbours and at every outer edge. The constructor creates the
 * views with ids 10001 to 10005 and sizes each one from the one placed before it, through the
 * reused params variable. It then loads each view's bitmap and places adjusters on the borders
 * between neighbours. resizeBorders finds the views by those ids in AppData's frame activity and
 * shifts them by the change in border size since previousBorderSize, starting from each view's
 * current size rather than recomputing it from the frame.
 */
package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_3X2_180 extends Frame
{
    public Frame_3X2_180(Context context, AbsoluteLayout layout, final int displayWidth, final int displayHeight)
    {
        super(context, displayWidth, displayHeight);
        int borderSize = AppData.INSTANCE.getBorderSize();

        ZoomableImageView image1, image2, image3, image4, image5;

        /************
         * Image 1
         ************/
        image1 = new ZoomableImageView(context); //New image
        image1.setVisibility(View.VISIBLE);
        image1.tag = 1;
        image1.setId(10001);

        // Halves share three borders, so each loses 1.5 borders; thirds share four, so each loses
        // 4/3. With fixedSizeW 600, fixedSizeH 900 and border 10: w = 300 - 15 = 285 and h = 300 -
        // 13 = 287.
        int w = fixedSizeW / 2 - (int)( borderSize * 1.5); //set width
        int h = fixedSizeH / 3 - (int)( borderSize * 1.333333); //set height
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

        w = params.width;
        h = (fixedSizeH / 3) - (int)( borderSize * 1.333333);
        x = borderSize;
        y = (params.height + borderSize + borderSize);
        params = new AbsoluteLayout.LayoutParams(w, h, x, y);
        layout.addView(image2, params);
        image2.setExistingBitmap();

        /************
         * Image 3
         ************/
        image3 = new ZoomableImageView(context); //New image
        image3.setVisibility(View.VISIBLE);
        image3.tag = 3;
        image3.setId(10003);

        w = params.width;
        // Image 3 takes whatever height is left down to a bottom border. In the example it is 900
        // - (307 + 287) - 20 = 286, so it ends at 890.
        h = (fixedSizeH) - (params.y + params.height) - (borderSize + borderSize);
        x = borderSize;
        // Adds image 2's height twice, which matches image 2's bottom plus a border only because
        // images 1 and 2 have equal heights here. In the example that gives 307 + 287 + 10 = 604.
        y = (params.height + borderSize + borderSize) + params.height + borderSize;
        params = new AbsoluteLayout.LayoutParams(w, h, x, y);
        layout.addView(image3, params);
        image3.setExistingBitmap();

        /************
         * Image 4
         ************/
        image4 = new ZoomableImageView(context); //New image
        image4.setVisibility(View.VISIBLE);
        image4.tag = 4;
        image4.setId(10004);

        w = params.width;
        h = (fixedSizeH / 2) - (int)( borderSize * 1.5);
        // params still holds image 3's left-column width, so the right column starts at 285 + 20 =
        // 305 and ends at 590, which is 10 short of 600.
        x = (params.width + borderSize + borderSize);
        y = borderSize;
        params = new AbsoluteLayout.LayoutParams(w, h, x, y);
        layout.addView(image4, params);
        image4.setExistingBitmap();

        /************
         * Image 5
         ************/
        image5 = new ZoomableImageView(context); //New image
        image5.setVisibility(View.VISIBLE);
        image5.tag = 5;
        image5.setId(10005);

        w = params.width;
        h = (fixedSizeH / 2) - (int)( borderSize * 1.5);
        x = (params.width + borderSize + borderSize);
        // Image 5 starts one border below image 4: 10 + 435 + 10 = 455. With the same height of
        // 435 it ends at 890.
        y = (params.y + params.height + borderSize);
        layout.addView(image5, new AbsoluteLayout.LayoutParams(w, h, x, y));
        image5.setExistingBitmap();

        //Adjusters let the user drag the borders between the images
        AdjustVertical vert = new AdjustVertical(getContext(), displayWidth, displayHeight);
        // Each vertical adjuster sits on the border between a top list and a bottom list; three
        // are needed, two in the left column and one in the right.
        vert.top.add(image1);
        vert.bottom.add(image2);
        vert.placeAdjuster(layout);

        AdjustVertical vert2 = new AdjustVertical(getContext(), displayWidth, displayHeight);
        vert2.top.add(image2);
        vert2.bottom.add(image3);
        vert2.placeAdjuster(layout);

        AdjustVertical vert3 = new AdjustVertical(getContext(), displayWidth, displayHeight);
        vert3.top.add(image4);
        vert3.bottom.add(image5);
        vert3.placeAdjuster(layout);

        AdjustHorizontal horiz = new AdjustHorizontal(getContext(), displayWidth, displayHeight);
        // Only one horizontal adjuster is placed, with all three left-column images on one side
        // and both right-column images on the other.
        horiz.left.add(image1);
        horiz.left.add(image2);
        horiz.left.add(image3);
        horiz.right.add(image4);
        horiz.right.add(image5);
        horiz.fullHeight = true;
        horiz.placeAdjuster(layout);

    }

    @Override
    public void resizeBorders()
    {

        int borderSize = AppData.INSTANCE.getBorderSize();
        // A positive difference means the borders grew, so the images shrink; zero skips the whole
        // relayout.
        int difference = borderSize - previousBorderSize;

        if(difference != 0)
        {
            /************
             * Image 1
             */
            ZoomableImageView image1 = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10001);

            // The cast truncates toward zero. A change from 10 to 13 gives 1.5 × 3 = 4.5, so the
            // width drops by 4; a change of -3 gives -4.5, so the width grows by 4.
            int w = image1.getWidth() - (int)( difference * 1.5); //Get width
            int h = image1.getHeight() - (int)( difference * 1.333333); //get Height
            int x = borderSize; //get horizontal position
            int y = borderSize; //get vertical position
            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(w, h, x, y); //set the position
            image1.setLayoutParams(params);

            /************
             * Image 2
             */
            ZoomableImageView image2 = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10002);
            // Image 2 keeps image 1's new width so the left column stays aligned.
            w = params.width;
            h = image2.getHeight() - (int)( difference * 1.333333);
            x = borderSize;
            y = (params.height + borderSize + borderSize);
            params = new AbsoluteLayout.LayoutParams(w, h, x, y);
            image2.setLayoutParams(params);

            /************
             * Image 3
             */
            ZoomableImageView image3 = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10003);
            w = params.width;
            h = (fixedSizeH) - (params.y + params.height) - (borderSize + borderSize);
            x = borderSize;
            y = params.y + params.height + borderSize;
            params = new AbsoluteLayout.LayoutParams(w, h, x, y);
            image3.setLayoutParams(params);

            /************
             * Image 4
             */
            ZoomableImageView image4 = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10004);
            // Width is recomputed so the right column fills the frame up to its right border:
            // fixedSizeW minus the left width and three borders.
            w = (fixedSizeW) - (params.width + borderSize + borderSize + borderSize);
            h = image4.getHeight() - (int)( difference * 1.5);
            x = (params.width + borderSize + borderSize);
            y = borderSize;
            params = new AbsoluteLayout.LayoutParams(w, h, x, y);
            image4.setLayoutParams(params);

            /************
             * Image 5
             */
            ZoomableImageView image5 = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10005);
            w = params.width;
            // This assumes image 4 sits at y equal to borderSize, which was just set, so image 5
            // ends one border above the bottom.
            h = (fixedSizeH) - (params.height + borderSize + borderSize + borderSize);
            x = params.x;
            y = (params.y + params.height + borderSize);
            image5.setLayoutParams(new AbsoluteLayout.LayoutParams(w, h, x, y));
        }

        // Stored even when nothing changed, so the next call measures its difference from the
        // current border size.
        previousBorderSize = borderSize;
    }
}
