/*
 * Lays out one image pane that fills the fixed frame size inside an even border, and gives it id
 * 10001 so that a later border change can find the pane again through the frame activity.
 */
package nz.co.telraro.picframe_android.Frames;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_1X0 extends Frame {

    @SuppressLint("ResourceType")
    public Frame_1X0(Context context, AbsoluteLayout absLayout, int fixedSizeW, int fixedSizeH) {
        super(context, fixedSizeW, fixedSizeH);

        int borderSize = AppData.INSTANCE.getBorderSize();

        // create and put frame from this layout
        ZoomableImageView left = new ZoomableImageView(context); // make new ZoomableImageView
        left.setVisibility(VISIBLE);
        left.tag = 1;
        left.setId(1 + 10000);

        // The pane is inset by one border on every side, so 1000x800 with a border of 10 gives a
        // 980x780 pane at (10,10).
        AbsoluteLayout.LayoutParams leftParams = new AbsoluteLayout.LayoutParams(fixedSizeW - 2 * borderSize, fixedSizeH - 2*borderSize, borderSize, borderSize);

        absLayout.addView(left, leftParams);
        left.setExistingBitmap();

    }

    /**
     * Rebuilds the pane from the fixed size and the current border, so unlike the two-pane frames
     * it needs no previous border size and no delta.
     */
    @Override
    public void resizeBorders() {

        //get new border size
        int borderSize = AppData.INSTANCE.getBorderSize();

        // get existing frames
        ZoomableImageView lft = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(1 + 10000);

        // resize left
        AbsoluteLayout.LayoutParams leftParams = new AbsoluteLayout.LayoutParams(fixedSizeW - 2 * borderSize, fixedSizeH - 2*borderSize, borderSize, borderSize);
        lft.setLayoutParams(leftParams);


    }
}
