/*
 * Lays out five zoomable photos in a fixed-size frame, three across the top row and two across the
 * bottom, with borders around and between them at the size AppData reports. The constructor places
 * each view at absolute coordinates and gives it tag 1–5 and id 10001–10005. It then attaches one
 * vertical adjuster spanning both rows and three horizontal adjusters between neighbours in a row.
 * resizeBorders later finds the same views by id through the frame activity and shifts them when
 * the border size changes. The last photo in each row absorbs any rounding, so the row reaches
 * exactly fixedSizeW.
 */
package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_3X2_270 extends Frame {
    
    public Frame_3X2_270(Context context, AbsoluteLayout frameLayout, int imageMaxW, int imageMaxH) {
        super(context, imageMaxW, imageMaxH);

        // Add 5 ImageView's to size
        int border = AppData.INSTANCE.getBorderSize();

        ZoomableImageView photo1 = new ZoomableImageView(context);
        photo1.setVisibility(View.VISIBLE);
        photo1.tag = 1;
        photo1.setId(10001);
        // Three photos share the width with four borders (outer left, two gaps, outer right), so
        // each gives up 4/3 of a border. The cast truncates: border 12 gives 15, so fixedSizeW 900
        // yields 300 - 15 = 285.
        int photo1W = ((fixedSizeW / 3) - (int)((border * 1.333333)));
        // Two rows and three borders cost 1.5 borders per row: fixedSizeH 600 and border 12 give
        // 300 - 18 = 282.
        int photo1H = ((fixedSizeH / 2) - (int)((border * 1.5)));
        int photo1X = border;
        int photo1Y = border;
        AbsoluteLayout.LayoutParams params1 = new AbsoluteLayout.LayoutParams(photo1W, photo1H, photo1X, photo1Y);
        frameLayout.addView(photo1, params1);
        photo1.setExistingBitmap();

        ZoomableImageView photo2 = new ZoomableImageView(context);
        photo2.setVisibility(View.VISIBLE);
        photo2.tag = 2;
        photo2.setId(10002);
        int photo2W = (fixedSizeW / 3) - (int)(border * 1.333333);
        int photo2H = (fixedSizeH / 2) - (int)(border * 1.5);
        // Starts after the left border, photo1 and one gap: 285 + 12 + 12 = 309 with the numbers
        // above.
        int photo2X = params1.width + border + border;
        int photo2Y = border;
        AbsoluteLayout.LayoutParams params2 = new AbsoluteLayout.LayoutParams(photo2W, photo2H, photo2X, photo2Y);
        frameLayout.addView(photo2, params2);
        photo2.setExistingBitmap();

        ZoomableImageView photo3 = new ZoomableImageView(context);
        photo3.setVisibility(View.VISIBLE);
        photo3.tag = 3;
        photo3.setId(10003);
        // Takes whatever width remains rather than the 4/3 formula, so the pixels lost to
        // truncation in photos 1 and 2 land here: 900 - 309 - 285 - 24 = 282, and
        // 12+285+12+285+12+282+12 = 900.
        int photo3W = fixedSizeW - params2.x - params2.width - border - border;
        int photo3H = (fixedSizeH / 2) - (int)(border * 1.5);
        int photo3X = params1.width + border + border + params2.width + border;
        int photo3Y = border;
        frameLayout.addView(photo3, new AbsoluteLayout.LayoutParams(photo3W, photo3H, photo3X, photo3Y));
        photo3.setExistingBitmap();

        ZoomableImageView photo4 = new ZoomableImageView(context);
        photo4.setVisibility(View.VISIBLE);
        photo4.tag = 4;
        photo4.setId(10004);
        // The bottom row holds two photos and three borders: 450 - 18 = 432 at width 900.
        int photo4W = (fixedSizeW / 2) - (int)(border * 1.5);
        int photo4H = (fixedSizeH / 2) - (int)(border * 1.5);
        int photo4X = border;
        // Below the top border, the top row and one gap: 282 + 12 + 12 = 306, so the row ends at
        // 588 and leaves 12 for the bottom border.
        int photo4Y = params1.height + border + border;
        AbsoluteLayout.LayoutParams params4 = new AbsoluteLayout.LayoutParams(photo4W, photo4H, photo4X, photo4Y);
        frameLayout.addView(photo4, params4);
        photo4.setExistingBitmap();

        ZoomableImageView photo5 = new ZoomableImageView(context);
        photo5.setVisibility(View.VISIBLE);
        photo5.tag = 5;
        photo5.setId(10005);
        int photo5W = (fixedSizeW / 2) - (int)(border * 1.5);
        int photo5H = (fixedSizeH / 2) - (int)(border * 1.5);
        // 12 + 432 + 12 = 456, and 456 + 432 = 888 leaves 12 for the right border.
        int photo5X = params4.x + params4.width + border;
        int photo5Y = params1.height + border + border;
        frameLayout.addView(photo5, new AbsoluteLayout.LayoutParams(photo5W, photo5H, photo5X, photo5Y));
        photo5.setExistingBitmap();

        // Add border adjusters
        // Vertical
        AdjustVertical av1 = new AdjustVertical(getContext(), imageMaxW, imageMaxH);
        av1.top.add(photo1);
        av1.top.add(photo2);
        av1.top.add(photo3);
        av1.bottom.add(photo4);
        av1.bottom.add(photo5);
        av1.fullWidth = true;
        av1.placeAdjuster(frameLayout);

        // Horizontal
        AdjustHorizontal ah1 = new AdjustHorizontal(getContext(), imageMaxW, imageMaxH);
        ah1.left.add(photo1);
        ah1.right.add(photo2);
        ah1.placeAdjuster(frameLayout);

        AdjustHorizontal ah2 = new AdjustHorizontal(getContext(), imageMaxW, imageMaxH);
        ah2.left.add(photo2);
        ah2.right.add(photo3);
        ah2.placeAdjuster(frameLayout);

        AdjustHorizontal ah3 = new AdjustHorizontal(getContext(), imageMaxW, imageMaxH);
        ah3.left.add(photo4);
        ah3.right.add(photo5);
        ah3.placeAdjuster(frameLayout);
    }



    @Override
    public void resizeBorders() {
        int border = AppData.INSTANCE.getBorderSize();
        // diff is the change since the last call. previousBorderSize is updated at the end even
        // when diff is 0.
        int diff = border - previousBorderSize;
        if (diff != 0) {
            // Views are found by the ids set in the constructor, so they must be attached to the
            // frame activity's layout before this runs.
            ZoomableImageView photo1view = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10001);
            // Starts from the view's current size and takes away only its share of the border
            // change. Border 12→16 gives diff 4, and 285 - (int)5.33 = 280 at x 16.
            int photoW = photo1view.getWidth() - (int)((diff * 1.333333));
            int photoH = photo1view.getHeight() - (int)((diff * 1.5));
            int photoX = border;
            int photoY = border;
            AbsoluteLayout.LayoutParams params1 = new AbsoluteLayout.LayoutParams(photoW, photoH, photoX, photoY);
            photo1view.setLayoutParams(params1);

            ZoomableImageView photo2view = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10002);
            photoW = photo2view.getWidth() - (int)((diff * 1.333333));
            photoH = params1.height;
            photoX = params1.width + border + border;
            photoY = border;
            AbsoluteLayout.LayoutParams params2 = new AbsoluteLayout.LayoutParams(photoW, photoH, photoX, photoY);
            photo2view.setLayoutParams(params2);

            ZoomableImageView photo3view = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10003);
            // Photo 3 again fills the remainder of the top row, absorbing truncation from photos 1
            // and 2.
            photoW = fixedSizeW - params2.x - params2.width - border - border;
            photoH = params1.height;
            photoX = params1.width + border + border + params2.width + border;
            photoY = border;
            photo3view.setLayoutParams(new AbsoluteLayout.LayoutParams(photoW, photoH, photoX, photoY));

            ZoomableImageView photo4view = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10004);
            photoW = photo4view.getWidth() - (int)((diff * 1.5));
            // The bottom height comes from the new top height, so both rows plus three borders
            // fill fixedSizeH: 600 - (276 + 16 + 16 + 16) = 276.
            photoH = fixedSizeH - (params1.height + border + border + border);
            photoX = border;
            photoY = params1.height + border + border;
            AbsoluteLayout.LayoutParams params4 = new AbsoluteLayout.LayoutParams(photoW, photoH, photoX, photoY);
            photo4view.setLayoutParams(params4);

            ZoomableImageView photo5view = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10005);
            // Photo 5 fills the rest of the bottom row after photo 4 and three borders.
            photoW = fixedSizeW - (border + border + border + params4.width);
            photoH = params4.height;
            photoX = params4.x + params4.width + border;
            photoY = params1.height + border + border;
            photo5view.setLayoutParams(new AbsoluteLayout.LayoutParams(photoW, photoH, photoX, photoY));
        }
        // Storing the value after the branch makes the next call measure against the border just
        // applied.
        previousBorderSize = border;
    }
}
