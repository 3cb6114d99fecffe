/*
 * Lays out four pictures with one full-height cell on the left and three stacked cells on the
 * right. Each is a ZoomableImageView at absolute pixel positions, separated by border gaps. The
 * constructor places the cells, then registers two adjustors between the right-hand rows and one
 * adjustor between the left cell and all three right cells. resizeBorders finds the cells by ids
 * 10001 to 10004. It rebuilds their params when the AppData border size differs from
 * previousBorderSize.
 */
package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_3X1 extends Frame {
    public Frame_3X1(Context c, AbsoluteLayout layout, int sizeW, int sizeH) {
        super(c, sizeW, sizeH);
        int borderSize = AppData.INSTANCE.getBorderSize();
        int totalH = fixedSizeH;

        // The rows start as thirds: for height 900, row1H and row2H are both 300, and the last row
        // later takes what is left after rounding.
        int row1H = totalH / 3;
        int row2H = (totalH - row1H) / 2;

        ZoomableImageView view1 = new ZoomableImageView(c);
        view1.setVisibility(View.VISIBLE);
        view1.tag = 1;
        view1.setId(10001);

        // With width 800 and border 10, both columns are 400 - 15 = 385 wide, and view1 spans the
        // height less two borders.
        AbsoluteLayout.LayoutParams view1Params = new AbsoluteLayout.LayoutParams(
                fixedSizeW / 2 - ((int) (borderSize * 1.5)), // two columns share three borders
                fixedSizeH - (borderSize * 2),
                borderSize,
                borderSize);
        layout.addView(view1, view1Params);
        view1.setExistingBitmap();

        ZoomableImageView view2 = new ZoomableImageView(c);
        view2.setVisibility(View.VISIBLE);
        view2.tag = 2;
        view2.setId(10002);
        // For height 900, the right cells are 300 - 13 = 287 high; view2 shares view1's top, and
        // view3 starts at 10 + 10 + 287 = 307.
        AbsoluteLayout.LayoutParams view2Params = new AbsoluteLayout.LayoutParams(
                view1Params.width,
                row1H - ((int) (borderSize * 1.3333334f)), // three rows share four borders
                borderSize + borderSize + view1Params.width,
                view1Params.y);
        layout.addView(view2, view2Params);
        view2.setExistingBitmap();

        ZoomableImageView view3 = new ZoomableImageView(c);
        view3.setVisibility(View.VISIBLE);
        view3.tag = 3;
        view3.setId(10003);
        AbsoluteLayout.LayoutParams view3Params = new AbsoluteLayout.LayoutParams(
                view1Params.width,
                row2H - ((int) (borderSize * 1.3333334f)),
                borderSize + borderSize + view1Params.width,
                borderSize + borderSize + view2Params.height
        );
        layout.addView(view3, view3Params);
        view3.setExistingBitmap();


        ZoomableImageView view4 = new ZoomableImageView(c);
        view4.setVisibility(View.VISIBLE);
        view4.tag = 4;
        view4.setId(10004);
        // view4 begins one border below view3, at 604, and fills down to the bottom border: 900 -
        // 307 - 287 - 20 = 286.
        AbsoluteLayout.LayoutParams view4Params = new AbsoluteLayout.LayoutParams(
                view1Params.width,
                totalH - view3Params.y - view3Params.height - borderSize - borderSize,
                borderSize + borderSize + view1Params.width,
                borderSize + borderSize + view2Params.height + borderSize + view3Params.height
        );
        layout.addView(view4, view4Params);
        view4.setExistingBitmap();

        AdjustVertical sep1 = new AdjustVertical(
                getContext(),
                sizeW,
                sizeH
        );
        // Each row gap gets its own adjustor listing the cell above and the cell below.
        sep1.top.add(view2);
        sep1.bottom.add(view3);
        sep1.placeAdjuster(layout);

        AdjustVertical sep2 = new AdjustVertical(
                getContext(),
                sizeW,
                sizeH
        );
        sep2.top.add(view3);
        sep2.bottom.add(view4);
        sep2.placeAdjuster(layout);

        // The column adjustor lists every right-hand cell, so it covers the whole stack; this
        // frame sets neither fullWidth nor fullHeight.
        AdjustHorizontal sep3 = new AdjustHorizontal(
                getContext(),
                sizeW,
                sizeH
        );
        sep3.left.add(view1);
        sep3.right.add(view2);
        sep3.right.add(view3);
        sep3.right.add(view4);
        sep3.placeAdjuster(layout);
    }

    /**
     * view1's height is recomputed from the fixed height. view2 and view3 keep their current
     * heights less (int)(1.3333334f * delta), view4 refills to the bottom, and every width changes
     * by (int)(1.5 * delta). From border 10 to 16, view2 and view3 become 279 high, view3 moves to
     * 311, and view4 becomes 900 - 311 - 279 - 32 = 278.
     */
    @Override
    public void resizeBorders() {
        int borderDelta = 0;
        int newBorderSize = AppData.INSTANCE.getBorderSize();

        borderDelta = newBorderSize - this.previousBorderSize;

        if (borderDelta != 0) {
            ZoomableImageView view1 = (ZoomableImageView) (AppData.INSTANCE.frameActivity.findViewById(10001));
            AbsoluteLayout.LayoutParams view1Params = new AbsoluteLayout.LayoutParams(
                    view1.getWidth() - (int) (1.5 * borderDelta),
                    this.fixedSizeH - (newBorderSize * 2),
                    newBorderSize,
                    newBorderSize);
            view1.setLayoutParams(view1Params);

            ZoomableImageView view2 = (ZoomableImageView) (AppData.INSTANCE.frameActivity.findViewById(10002));
            AbsoluteLayout.LayoutParams view2Params = new AbsoluteLayout.LayoutParams(
                    view2.getWidth() - (int) (1.5 * borderDelta),
                    view2.getHeight() - (int) (1.3333334f * borderDelta),
                    (newBorderSize + newBorderSize + view1Params.width),
                    view1Params.y);
            view2.setLayoutParams(view2Params);

            ZoomableImageView view3 = (ZoomableImageView) (AppData.INSTANCE.frameActivity.findViewById(10003));
            AbsoluteLayout.LayoutParams view3Params = new AbsoluteLayout.LayoutParams(
                    view3.getWidth() - (int) (1.5 * borderDelta),
                    view3.getHeight() - (int) (1.3333334f * borderDelta),
                    (newBorderSize + newBorderSize + view1Params.width),
                    (newBorderSize + newBorderSize + view2Params.height)
            );
            view3.setLayoutParams(view3Params);

            ZoomableImageView view4 = (ZoomableImageView) (AppData.INSTANCE.frameActivity.findViewById(10004));
            // view4's y is rebuilt from the new heights above it, so the stack stays one border
            // apart.
            AbsoluteLayout.LayoutParams view4Params = new AbsoluteLayout.LayoutParams(
                    view4.getWidth() - (int) (1.5 * borderDelta),
                    this.fixedSizeH - view3Params.y - view3Params.height - newBorderSize - newBorderSize,
                    (newBorderSize + newBorderSize + view1Params.width),
                    (newBorderSize + newBorderSize + view2Params.height + newBorderSize + view3Params.height)
            );
            view4.setLayoutParams(view4Params);
        }
        // Saved even without a change, so each call compares against the border last applied.
        this.previousBorderSize = newBorderSize;
    }
}
