/*
 * Stacks four ZoomableImageViews from top to bottom, each the full frame width less borders, at
 * absolute positions in bordersLayout. The constructor sizes the first three views from slots of
 * about a quarter of fixedSizeH each, lets the fourth fill the rest, and places an AdjustVertical
 * between each pair of neighbours. resizeBorders finds the views again by ids 10001 to 10004
 * through AppData.INSTANCE.frameActivity. Only when the border size has changed since
 * previousBorderSize does it grow or shrink each height by the scaled change and restack the
 * views.
 */
package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_1X4_90 extends Frame {

	public Frame_1X4_90(Context context, AbsoluteLayout bordersLayout,
			int sizeW, int sizeH) {
		super(context, sizeW, sizeH);
		int borderSize = AppData.INSTANCE.getBorderSize();

		// With fixedSizeH 800, imageH1 is 200, imageH2 is (800 - 400) / 2 = 200 and imageH3 is
		// (800 - 200 - 200) / 2 = 200. The fourth view's height comes from what is left rather
		// than from a slot.
		int imageH1 = (fixedSizeH / 4);
		int imageH2 = ((fixedSizeH - (imageH1 * 2)) / 2);
		int imageH3 = ((fixedSizeH - (imageH1) - (imageH2)) / 2);
		int imageW1 = fixedSizeW;

        ZoomableImageView child = new ZoomableImageView(context);
        child.setVisibility(View.VISIBLE);
        child.tag = 1;
        // resizeBorders looks this view up by this id, so the ids 10001 to 10004 must stay unique
        // and match the lookups there.
        child.setId(10001);
        // Five horizontal border strips share the height of four rows, so each row gives up
        // borderSize * 1.25; with borderSize 8, a 200-pixel slot gives a 190-pixel view.
        int child1H = imageH1 - (int)(borderSize*1.25);
        int child1W = imageW1-(borderSize*2);
        AbsoluteLayout.LayoutParams childLayout = new AbsoluteLayout.LayoutParams(child1W, child1H,
                borderSize, borderSize);
        bordersLayout.addView(child, childLayout);
        child.setExistingBitmap();

        ZoomableImageView child2 = new ZoomableImageView(context);
        child2.setVisibility(View.VISIBLE);
        child2.tag = 2;
        child2.setId(10002);
        int child2H = imageH2 - (int)(borderSize*1.25);
        int child2W = imageW1-(borderSize*2);
        int child2X = borderSize;
        // Each y is the y of the view above plus its height plus one border: 8 + 190 + 8 = 206 for
        // the second view, then 404 for the third.
        int child2Y = borderSize + childLayout.height + borderSize;
        AbsoluteLayout.LayoutParams child2Layout = new AbsoluteLayout.LayoutParams(child2W, child2H, child2X, child2Y);
        bordersLayout.addView(child2, child2Layout);
        child2.setExistingBitmap();

        ZoomableImageView child3 = new ZoomableImageView(context);
        child3.setVisibility(View.VISIBLE);
        child3.tag = 3;
        child3.setId(10003);
        int child3H = imageH3 - (int)(borderSize*1.25);
        int child3W = imageW1-(borderSize*2);
        int child3X = borderSize;
        int child3Y = borderSize + childLayout.height + borderSize + child2Layout.height + borderSize;
        AbsoluteLayout.LayoutParams child3Layout = new AbsoluteLayout.LayoutParams(child3W, child3H, child3X, child3Y);
        bordersLayout.addView(child3, child3Layout);
        child3.setExistingBitmap();

        ZoomableImageView child4 = new ZoomableImageView(context);
        child4.setVisibility(View.VISIBLE);
        child4.tag = 4;
        child4.setId(10004);
		// The last height is the remainder, 800 - 404 - 190 - 8 - 8 = 190 with y at 602, so the
		// bottom border always ends at fixedSizeH whatever the slots lost to rounding.
		int child4H = fixedSizeH - child3Layout.y - child3Layout.height - borderSize - borderSize;
		int child4W = imageW1-(borderSize*2);
		int child4X = borderSize;
		int child4Y = borderSize + childLayout.height + borderSize + child2Layout.height + borderSize + child3Layout.height + borderSize;
		AbsoluteLayout.LayoutParams child4Layout = new AbsoluteLayout.LayoutParams(child4W, child4H, child4X, child4Y);
		bordersLayout.addView(child4, child4Layout);
		child4.setExistingBitmap();

		// One AdjustVertical goes in each of the three gaps, with the view above it as top and the
		// view below it as bottom.
		AdjustVertical adjust = new AdjustVertical(getContext(), sizeW, sizeH);
		adjust.top.add(child);
		adjust.bottom.add(child2);
		adjust.placeAdjuster(bordersLayout);

		adjust = new AdjustVertical(getContext(), sizeW, sizeH);
		adjust.top.add(child2);
		adjust.bottom.add(child3);
		adjust.placeAdjuster(bordersLayout);

		adjust = new AdjustVertical(getContext(), sizeW, sizeH);
		adjust.top.add(child3);
		adjust.bottom.add(child4);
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
            // based on the new border size and the full width of the frame.

            //we can depend on the weighting staying the same.

            ZoomableImageView child = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10001);
            // The width is fixed by the frame rather than by the view's current width, because
            // every row spans the full width; the other three views reuse this value.
            int child1W = fixedSizeW - (borderSize*2);
            // The height is the current height less the scaled delta, so any earlier change to the
            // split is kept. The cast truncates: going from 8 to 12 removes 5 pixels, while going
            // from 12 to 9 adds back only 3.
            int child1H = child.getHeight() - (int)(borderDelta*1.25);
            AbsoluteLayout.LayoutParams childLayout = new AbsoluteLayout.LayoutParams(child1W, child1H,
                    borderSize, borderSize);
            child.setLayoutParams(childLayout);

            ZoomableImageView child2 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10002);
            int child2W = childLayout.width;
            int child2H = child2.getHeight() - (int)(borderDelta*1.25);
            int child2X = borderSize;
            int child2Y = borderSize + childLayout.height + borderSize;
            AbsoluteLayout.LayoutParams child2Layout = new AbsoluteLayout.LayoutParams(child2W, child2H, child2X, child2Y);
            child2.setLayoutParams(child2Layout);

            ZoomableImageView child3 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10003);
            int child3W = childLayout.width;
            int child3H = child3.getHeight() - (int)(borderDelta*1.25);
            int child3X = borderSize;
            int child3Y = borderSize + childLayout.height + borderSize + child2Layout.height + borderSize;
            AbsoluteLayout.LayoutParams child3Layout = new AbsoluteLayout.LayoutParams(child3W, child3H, child3X, child3Y);
            child3.setLayoutParams(child3Layout);

            ZoomableImageView child4 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10004);
            int child4W = childLayout.width;
            // The bottom view again takes the remaining height, so the stack always ends one
            // border above fixedSizeH.
            int child4H = fixedSizeH - child3Layout.y - child3Layout.height - borderSize - borderSize;
            int child4X = borderSize;
            int child4Y = borderSize + childLayout.height + borderSize + child2Layout.height + borderSize + child3Layout.height + borderSize;
            AbsoluteLayout.LayoutParams child4Layout = new AbsoluteLayout.LayoutParams(child4W, child4H, child4X, child4Y);
            child4.setLayoutParams(child4Layout);
        }

        // The size is stored on every call, so the next delta is measured from the size just
        // applied.
        previousBorderSize = borderSize;
    }

}
