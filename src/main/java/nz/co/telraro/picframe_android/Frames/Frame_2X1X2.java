/*
 * Builds a three-column layout of five ZoomableImageViews in bordersLayout. The left column holds
 * two stacked views (ids 10001 and 10002), the middle column one full-height view (10003), and the
 * right column two stacked views (10004 and 10005). The left and middle columns start from a third
 * of fixedSizeW each, and the right column takes what is left. Two AdjustVertical objects sit
 * between the stacked pairs and two AdjustHorizontal objects sit between the columns.
 * resizeBorders looks the views up by id through AppData.INSTANCE.frameActivity and, when the
 * border size has changed, recomputes every size and position from the current sizes and the frame
 * size.
 */
package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_2X1X2 extends Frame {

    public Frame_2X1X2(Context context, AbsoluteLayout bordersLayout, int sizeW, int sizeH) {
        super(context, sizeW, sizeH);
        int borderSize = AppData.INSTANCE.getBorderSize();
        // childComboW is the left column's slot and childW is the middle column's. With fixedSizeW
        // 900 both are 300; the right column's width is not taken from either but from the
        // remainder.
        int childComboW = fixedSizeW / 3;
        int childW = (fixedSizeW - childComboW) / 2;

        ZoomableImageView child = new ZoomableImageView(context);
        child.setVisibility(View.VISIBLE);
        child.tag = 1;
        child.setId(10001);
        // Four vertical border strips share three columns, so each column loses borderSize *
        // 1.3333333; three horizontal strips share two rows, so each row loses borderSize * 1.5.
        // With borderSize 4 and fixedSizeH 600 that gives 300 - 5 = 295 wide and 300 - 6 = 294
        // high. Because 1.3333333 is just under 4/3, a border of 6 gives 7 here, not 8.
        int child1W = childComboW - (int)(borderSize * 1.3333333);
        int child1H = (fixedSizeH / 2) - (int)(borderSize * 1.5);
        AbsoluteLayout.LayoutParams childLayout = new AbsoluteLayout.LayoutParams(child1W, child1H, borderSize, borderSize);
        bordersLayout.addView(child, childLayout);
        child.setExistingBitmap();

        ZoomableImageView child2 = new ZoomableImageView(context);
        child2.setVisibility(View.VISIBLE);
        child2.tag = 2;
        child2.setId(10002);
        int child2H = (fixedSizeH / 2) - (int)(borderSize * 1.5);
        int child2W = childComboW - (int)(borderSize * 1.3333333);
        int child2X = borderSize;
        // The lower left view sits one border below the upper one, at 4 + 294 + 4 = 302. With the
        // same height, its bottom edge lands at 596, one border short of 600.
        int child2Y = borderSize + childLayout.height + borderSize;
        AbsoluteLayout.LayoutParams child2Layout = new AbsoluteLayout.LayoutParams(child2W, child2H, child2X, child2Y);
        bordersLayout.addView(child2, child2Layout);
        child2.setExistingBitmap();

        ZoomableImageView child3 = new ZoomableImageView(context);
        child3.setVisibility(View.VISIBLE);
        child3.tag = 3;
        child3.setId(10003);
        // The middle view spans the whole height between the top and bottom borders.
        int child3H = fixedSizeH - (borderSize*2);
        int child3W = childW - (int)(borderSize * 1.3333333);
        // With the numbers above, x = 4 + 295 + 4 = 303.
        int child3X = borderSize + childLayout.width + borderSize;
        int child3Y = borderSize;
        AbsoluteLayout.LayoutParams child3Layout = new AbsoluteLayout.LayoutParams(child3W, child3H, child3X, child3Y);
        bordersLayout.addView(child3, child3Layout);
        child3.setExistingBitmap();

        ZoomableImageView child4 = new ZoomableImageView(context);
        child4.setVisibility(View.VISIBLE);
        child4.tag = 4;
        child4.setId(10004);
        int child4H = (fixedSizeH / 2) - (int)(borderSize * 1.5);
        // Both right-hand views take their width from what is left after the middle column: 900 -
        // 303 - 295 - 4 - 4 = 294 at x 602, so the right border ends at fixedSizeW.
        int child4W = fixedSizeW - child3Layout.x - child3Layout.width - borderSize - borderSize;
        int child4X = borderSize + childLayout.width + borderSize + child3Layout.width + borderSize;
        int child4Y = borderSize;
        AbsoluteLayout.LayoutParams child4Layout = new AbsoluteLayout.LayoutParams(child4W, child4H, child4X, child4Y);
        bordersLayout.addView(child4, child4Layout);
        child4.setExistingBitmap();

        ZoomableImageView child5 = new ZoomableImageView(context);
        child5.setVisibility(View.VISIBLE);
        child5.tag = 5;
        child5.setId(10005);
        int child5H = (fixedSizeH / 2) - (int)(borderSize * 1.5);
        int child5W = fixedSizeW - child3Layout.x - child3Layout.width - borderSize - borderSize;
        int child5X = borderSize + childLayout.width + borderSize + child3Layout.width + borderSize;
        // This y is the upper right view's height plus its top border and the middle border, 294 +
        // 4 + 4 = 302, which matches the lower left view.
        int child5Y = child4Layout.height + borderSize + borderSize;
        AbsoluteLayout.LayoutParams child5Layout = new AbsoluteLayout.LayoutParams(child5W, child5H, child5X, child5Y);
        bordersLayout.addView(child5, child5Layout);
        child5.setExistingBitmap();

        // This AdjustVertical sits between the two left-column views.
        AdjustVertical vadjust = new AdjustVertical(getContext(), sizeW, sizeH);
        vadjust.top.add(child);
        vadjust.bottom.add(child2);
        vadjust.placeAdjuster(bordersLayout);

        // This adjuster has both left-column views on one side and the middle view on the other.
        // It is the only one here given fullHeight = true; the one between the middle and right
        // columns keeps its default.
        AdjustHorizontal hadjust = new AdjustHorizontal(getContext(), sizeW, sizeH);
        hadjust.left.add(child);
        hadjust.left.add(child2);
        hadjust.right.add(child3);
        hadjust.fullHeight = true;
        hadjust.placeAdjuster(bordersLayout);

        hadjust = new AdjustHorizontal(getContext(), sizeW, sizeH);
        hadjust.left.add(child3);
        hadjust.right.add(child4);
        hadjust.right.add(child5);
        hadjust.placeAdjuster(bordersLayout);

        // This last AdjustVertical sits between the two right-column views.
        vadjust = new AdjustVertical(getContext(), sizeW, sizeH);
        vadjust.top.add(child4);
        vadjust.bottom.add(child5);
        vadjust.placeAdjuster(bordersLayout);
    }

    @Override
    public void resizeBorders() {
        int borderSize = AppData.INSTANCE.getBorderSize();

        int borderDelta = borderSize - previousBorderSize;
        // When the border size has not changed since the last call, the views keep their current
        // sizes and positions.
        if (borderDelta != 0) {

            //right here we know that the borderSize has changed -

            // we want to reset the size and placement of all the borders,
            // based on the new border size and the full height of the frame.

            //we can depend on the weighting staying the same.
            ZoomableImageView child = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10001);
            // The upper left view's size is its current one less the scaled delta, so any earlier
            // change to the split is kept. Going from 4 to 6, a delta of 2 takes (int) 2.6666666 =
            // 2 off the width and 3 off the height, so 295 x 294 becomes 293 x 291.
            int child1W = child.getWidth() - (int)(borderDelta * 1.3333333);
            int child1H = child.getHeight() - (int)(borderDelta * 1.5);
            AbsoluteLayout.LayoutParams childLayout = new AbsoluteLayout.LayoutParams(child1W, child1H, borderSize, borderSize);
            child.setLayoutParams(childLayout);

            ZoomableImageView child2 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10002);
            // The lower left view keeps the same width and fills the rest of the column below the
            // upper view: 600 - (291 + 18) = 291 with borderSize 6.
            int child2W = childLayout.width;
            int child2H = fixedSizeH - ((childLayout.height) + (borderSize * 3));
            int child2X = borderSize;
            int child2Y = borderSize + childLayout.height + borderSize;
            AbsoluteLayout.LayoutParams child2Layout = new AbsoluteLayout.LayoutParams(child2W, child2H, child2X, child2Y);
            child2.setLayoutParams(child2Layout);

            ZoomableImageView child3 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10003);
            // The middle width also comes from the view's current width; only its height is
            // rebuilt from fixedSizeH.
            int child3W = child3.getWidth() - (int)(borderDelta * 1.3333333);
            int child3H = fixedSizeH - (borderSize*2);
            int child3X = borderSize + childLayout.width + borderSize;
            int child3Y = borderSize;
            AbsoluteLayout.LayoutParams child3Layout = new AbsoluteLayout.LayoutParams(child3W, child3H, child3X, child3Y);
            child3.setLayoutParams(child3Layout);

            ZoomableImageView child4 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10004);
            // The right column again takes the leftover width: with 293-pixel views and 6-pixel
            // borders, 900 - 305 - 293 - 12 = 290.
            int child4W = fixedSizeW - child3Layout.x - child3Layout.width - borderSize - borderSize;
            // The upper right height shrinks or grows from its current value, the same way as the
            // upper left view's.
            int child4H = child4.getHeight() - (int)(borderDelta * 1.5);
            int child4X = borderSize + childLayout.width + borderSize + child3Layout.width + borderSize;
            int child4Y = borderSize;
            AbsoluteLayout.LayoutParams child4Layout = new AbsoluteLayout.LayoutParams(child4W, child4H, child4X, child4Y);
            child4.setLayoutParams(child4Layout);

            ZoomableImageView child5 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10005);
            int child5W = fixedSizeW - child3Layout.x - child3Layout.width - borderSize - borderSize;
            // The lower right height is the remainder of the column under the upper right view,
            // the same way the lower left view's height is worked out.
            int child5H = fixedSizeH - (child4Layout.height + (borderSize * 3));
            int child5X = borderSize + childLayout.width + borderSize + child3Layout.width + borderSize;
            int child5Y = child4Layout.height + borderSize + borderSize;
            AbsoluteLayout.LayoutParams child5Layout = new AbsoluteLayout.LayoutParams(child5W, child5H, child5X, child5Y);
            child5.setLayoutParams(child5Layout);
        }

        // The size is stored on every call, so the next delta is measured from the size just
        // applied.
        previousBorderSize = borderSize;
    }
}
