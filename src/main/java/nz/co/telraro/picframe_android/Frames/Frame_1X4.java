/*
 * Lays out four ZoomableImageViews side by side across the frame, each full height less borders,
 * at absolute positions in bordersLayout. The constructor sizes the first three views from slots
 * of about a quarter of fixedSizeW each and gives the fourth whatever width remains. It then
 * places an AdjustHorizontal between each pair of neighbours. The views get ids 10001 to 10004,
 * which resizeBorders uses to find them again through AppData.INSTANCE.frameActivity.
 * resizeBorders rebuilds their layout params only when the border size differs from
 * previousBorderSize, and it records the new size each time it runs.
 */
package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_1X4 extends Frame {

	public Frame_1X4(Context context, AbsoluteLayout bordersLayout,
			int sizeW, int sizeH) {
		super(context, sizeW, sizeH);
		int borderSize = AppData.INSTANCE.getBorderSize();

		// With fixedSizeW 1000, imageW1 is 250, imageW2 is (1000 - 500) / 2 = 250 and imageW3 is
		// (1000 - 250 - 250) / 2 = 250. Integer division drops the remainders, and the fourth
		// view's width is worked out from what is left rather than from a slot.
		int imageW1 = (fixedSizeW / 4);
		int imageW2 = ((fixedSizeW - (imageW1 * 2)) / 2);
		int imageW3 = ((fixedSizeW - (imageW1) - (imageW2)) / 2);
		int imageH1 = fixedSizeH;

		ZoomableImageView child = new ZoomableImageView(context);
		child.setVisibility(View.VISIBLE);
		child.tag = 1;
		// This fixed id is the only way resizeBorders finds this view again, so the four ids must
		// stay unique and must match the lookups there.
		child.setId(10001);
		// Five border strips share the width of four views, so each view gives up borderSize *
		// 1.25 of its slot; with borderSize 8, a 250-pixel slot gives a 240-pixel view.
		int child1W = imageW1 - (int) (borderSize * 1.25);
		int child1H = imageH1 - (borderSize * 2);
		AbsoluteLayout.LayoutParams childLayout = new AbsoluteLayout.LayoutParams(child1W, child1H,
                borderSize, borderSize);
		bordersLayout.addView(child, childLayout);
		child.setExistingBitmap();

        ZoomableImageView child2 = new ZoomableImageView(context);
        child2.setVisibility(View.VISIBLE);
        child2.tag = 2;
        child2.setId(10002);
		int child2H = imageH1-(borderSize*2);
		int child2W = imageW2 - (int)(borderSize*1.25);
		// Each x is the previous view's x plus its width plus one border, so with borderSize 8 and
		// width 240 the second view starts at 8 + 240 + 8 = 256 and the third at 504.
		int child2X = borderSize + childLayout.width + borderSize;
		int child2Y = borderSize;
		AbsoluteLayout.LayoutParams child2Layout = new AbsoluteLayout.LayoutParams(child2W, child2H, child2X, child2Y);
		bordersLayout.addView(child2, child2Layout);
		child2.setExistingBitmap();

        ZoomableImageView child3 = new ZoomableImageView(context);
        child3.setVisibility(View.VISIBLE);
        child3.tag = 3;
        child3.setId(10003);
		int child3H = imageH1-(borderSize*2);
		int child3W = imageW3 - (int)(borderSize*1.25);
		int child3X = borderSize + childLayout.width + borderSize + child2Layout.width + borderSize;
		int child3Y = borderSize;
		AbsoluteLayout.LayoutParams child3Layout = new AbsoluteLayout.LayoutParams(child3W, child3H, child3X, child3Y);
		bordersLayout.addView(child3, child3Layout);
		child3.setExistingBitmap();

        ZoomableImageView child4 = new ZoomableImageView(context);
        child4.setVisibility(View.VISIBLE);
        child4.tag = 4;
        child4.setId(10004);
		int child4H = imageH1-(borderSize*2);
		// The last width is the remainder, so the right border always ends exactly at fixedSizeW
		// whatever the slots lost to rounding: 1000 - 504 - 240 - 8 - 8 = 240, and that view
		// starts at 752.
		int child4W = fixedSizeW - child3Layout.x - child3Layout.width - borderSize - borderSize;
		int child4X = borderSize + childLayout.width + borderSize + child2Layout.width + borderSize + child3Layout.width + borderSize;
		int child4Y = borderSize;
		AbsoluteLayout.LayoutParams child4Layout = new AbsoluteLayout.LayoutParams(child4W, child4H, child4X, child4Y);
		bordersLayout.addView(child4, child4Layout);
		child4.setExistingBitmap();

		// One AdjustHorizontal goes in each of the three gaps, with the view on each side of it;
		// they are built only after all four views are in bordersLayout.
		AdjustHorizontal adjust = new AdjustHorizontal(getContext(), sizeW, sizeH);
		adjust.left.add(child);
		adjust.right.add(child2);
		adjust.placeAdjuster(bordersLayout);

		adjust = new AdjustHorizontal(getContext(), sizeW, sizeH);
		adjust.left.add(child2);
		adjust.right.add(child3);
		adjust.placeAdjuster(bordersLayout);

		adjust = new AdjustHorizontal(getContext(), sizeW, sizeH);
		adjust.left.add(child3);
		adjust.right.add(child4);
		adjust.placeAdjuster(bordersLayout);
	}

    @Override
    public void resizeBorders() {
        int borderSize = AppData.INSTANCE.getBorderSize();

        int borderDelta = borderSize - previousBorderSize;
        // When the delta is zero, the views keep their current sizes and positions.
        if (borderDelta != 0) {

            //right here we know that the borderSize has changed -

            // we want to reset the size and placement of all the borders,
            // based on the new border size and the full height of the frame.

            //we can depend on the weighting staying the same.
            ZoomableImageView child = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10001);
            // Widths start from each view's current width rather than from a slot, so any earlier
            // change to the split is kept. The delta is scaled as in the constructor, and the cast
            // truncates toward zero: going from 8 to 12 takes 5 pixels off, but going from 12 to 9
            // gives (int)(-3.75) = -3, so only 3 pixels are added.
            int child1W = child.getWidth() - (int)(borderDelta*1.25);
            // Heights are rebuilt from fixedSizeH because every view spans the full height.
            int child1H = fixedSizeH - (borderSize*2);
            AbsoluteLayout.LayoutParams childLayout = new AbsoluteLayout.LayoutParams(child1W, child1H,
                    borderSize, borderSize);
            child.setLayoutParams(childLayout);

            ZoomableImageView child2 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10002);
            int child2W = child2.getWidth() - (int)(borderDelta*1.25);
            int child2H = fixedSizeH - (borderSize * 2);
            int child2X = borderSize + childLayout.width + borderSize;
            int child2Y = borderSize;
            AbsoluteLayout.LayoutParams child2Layout = new AbsoluteLayout.LayoutParams(child2W, child2H, child2X, child2Y);
            child2.setLayoutParams(child2Layout);

            ZoomableImageView child3 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10003);
            int child3W = child3.getWidth() - (int)(borderDelta*1.25);
            int child3H = fixedSizeH - (borderSize * 2);
            int child3X = borderSize + childLayout.width + borderSize + child2Layout.width + borderSize;
            int child3Y = borderSize;
            AbsoluteLayout.LayoutParams child3Layout = new AbsoluteLayout.LayoutParams(child3W, child3H, child3X, child3Y);
            child3.setLayoutParams(child3Layout);

            ZoomableImageView child4 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10004);
            // As in the constructor, the fourth view absorbs all rounding, so the right edge stays
            // one border inside fixedSizeW.
            int child4W = fixedSizeW - child3Layout.x - child3Layout.width - borderSize - borderSize;
            int child4H = fixedSizeH - (borderSize * 2);
            int child4X = borderSize + childLayout.width + borderSize + child2Layout.width + borderSize + child3Layout.width + borderSize;
            int child4Y = borderSize;
            AbsoluteLayout.LayoutParams child4Layout = new AbsoluteLayout.LayoutParams(child4W, child4H, child4X, child4Y);
            child4.setLayoutParams(child4Layout);
        }
        // The size is stored even when it has not changed, so the next call measures its delta
        // against the size just applied.
        previousBorderSize = borderSize;
    }

}
