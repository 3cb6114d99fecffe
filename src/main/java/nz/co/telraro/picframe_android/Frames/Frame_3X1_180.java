/*
 * Lays out four pictures as three stacked cells on the left and one full-height cell on the right,
 * using ZoomableImageViews at absolute pixel positions with border gaps. The constructor places
 * the cells, then registers two adjustors between the left rows and one full-height adjustor
 * between the stack and the right cell. resizeBorders finds the cells by ids 10001 to 10004. It
 * rebuilds them when the AppData border size has changed since previousBorderSize.
 */
package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_3X1_180 extends Frame {
    public Frame_3X1_180(Context c, AbsoluteLayout layout, int sizeW, int sizeH) {
        super(c, sizeW, sizeH);
        int borderSize = AppData.INSTANCE.getBorderSize();

        ZoomableImageView view1 = new ZoomableImageView(c);
        view1.setVisibility(View.VISIBLE);
        view1.tag = 1;
        view1.setId(10001);

        // For width 800, height 1000 and border 10, the left cells are 385 wide, and the top two
        // are 333 - 13 = 320 high; view2 starts at 10 + 10 + 320 = 340.
        AbsoluteLayout.LayoutParams view1Params = new AbsoluteLayout.LayoutParams(
                fixedSizeW / 2 - ((int) (borderSize * 1.5)), // two columns share three borders
                fixedSizeH / 3 - ((int) (borderSize * 1.333333)), // three rows share four borders
                borderSize,
                borderSize);
        layout.addView(view1, view1Params);
        view1.setExistingBitmap();

        ZoomableImageView view2 = new ZoomableImageView(c);
        view2.setVisibility(View.VISIBLE);
        view2.tag = 2;
        view2.setId(10002);
        AbsoluteLayout.LayoutParams view2Params = new AbsoluteLayout.LayoutParams(
                view1Params.width,
                fixedSizeH / 3 - ((int) (borderSize * 1.333333)),
                borderSize,
                borderSize + borderSize + view1Params.height);
        layout.addView(view2, view2Params);
        view2.setExistingBitmap();

        ZoomableImageView view3 = new ZoomableImageView(c);
        view3.setVisibility(View.VISIBLE);
        view3.tag = 3;
        view3.setId(10003);
        // view3 takes what is left below view2: 1000 - 340 - 320 - 20 = 320 high, starting at 670,
        // so rounding from the two thirds lands in this cell.
        AbsoluteLayout.LayoutParams view3Params = new AbsoluteLayout.LayoutParams(
                view1Params.width,
                fixedSizeH - view2Params.y - view2Params.height - borderSize - borderSize,
                borderSize,
                borderSize + borderSize + view1Params.height + borderSize + view2Params.height
        );
        layout.addView(view3, view3Params);
        view3.setExistingBitmap();

        ZoomableImageView view4 = new ZoomableImageView(c);
        view4.setVisibility(View.VISIBLE);
        view4.tag = 4;
        view4.setId(10004);
        // view4 copies the left width and spans the full height less two borders.
        AbsoluteLayout.LayoutParams view4Params = new AbsoluteLayout.LayoutParams(
                view1Params.width,
                fixedSizeH - (borderSize * 2),
                borderSize + borderSize + view1Params.width,
                borderSize
        );
        layout.addView(view4, view4Params);
        view4.setExistingBitmap();

        AdjustVertical sep1 = new AdjustVertical(
                getContext(),
                sizeW,
                sizeH
        );
        sep1.top.add(view1);
        sep1.bottom.add(view2);
        sep1.placeAdjuster(layout);

        AdjustVertical sep2 = new AdjustVertical(
                getContext(),
                sizeW,
                sizeH
        );
        sep2.top.add(view2);
        sep2.bottom.add(view3);
        sep2.placeAdjuster(layout);

        // The column adjustor lists all three left cells against view4 and is marked fullHeight
        // because the gap runs the whole height.
        AdjustHorizontal sep3 = new AdjustHorizontal(
                getContext(),
                sizeW,
                sizeH
        );
        sep3.left.add(view1);
        sep3.left.add(view2);
        sep3.left.add(view3);
        sep3.right.add(view4);
        sep3.fullHeight = true;
        sep3.placeAdjuster(layout);
    }

    /**
     * view1 changes from its current size, view2 copies view1's new width, and view3 refills to
     * the bottom border. view4 takes the width left after three borders and view1, so the right
     * edge stays one border from the frame edge. From border 10 to 20, view1 becomes 385 - 15 =
     * 370 wide, and view4 becomes 800 - 60 - 370 = 370 wide at x 410.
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
                    view1.getHeight() - (int) (1.333333 * borderDelta),
                    newBorderSize,
                    newBorderSize);
            view1.setLayoutParams(view1Params);

            ZoomableImageView view2 = (ZoomableImageView) (AppData.INSTANCE.frameActivity.findViewById(10002));
            AbsoluteLayout.LayoutParams view2Params = new AbsoluteLayout.LayoutParams(
                    view1Params.width,
                    view2.getHeight() - (int) (1.333333 * borderDelta),
                    newBorderSize,
                    newBorderSize + newBorderSize + view1Params.height);
            view2.setLayoutParams(view2Params);

            ZoomableImageView view3 = (ZoomableImageView) (AppData.INSTANCE.frameActivity.findViewById(10003));
            AbsoluteLayout.LayoutParams view3Params = new AbsoluteLayout.LayoutParams(
                    view1Params.width,
                    this.fixedSizeH - view2Params.y - view2Params.height - newBorderSize - newBorderSize,
                    newBorderSize,
                    newBorderSize + newBorderSize + view1Params.height + newBorderSize + view2Params.height
            );
            view3.setLayoutParams(view3Params);

            ZoomableImageView view4 = (ZoomableImageView) (AppData.INSTANCE.frameActivity.findViewById(10004));
            AbsoluteLayout.LayoutParams view4Params = new AbsoluteLayout.LayoutParams(
                    this.fixedSizeW - (newBorderSize + newBorderSize + newBorderSize + view1Params.width),
                    fixedSizeH - (newBorderSize * 2),
                    newBorderSize + newBorderSize + view1Params.width,
                    newBorderSize
            );
            view4.setLayoutParams(view4Params);
        }
        // Stored on every call, so the next delta starts from this border.
        this.previousBorderSize = newBorderSize;
    }
}
