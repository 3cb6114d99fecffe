/*
 * Splits the frame into two equal panes stacked vertically, with ids 10001 and 10002, and puts an
 * AdjustVertical slider on the seam so the user can drag the split. The panes are built first and
 * then given to the slider, because placing the slider reads the first top pane. resizeBorders
 * later changes both panes by the difference from previousBorderSize, and it keeps whatever split
 * the slider has left.
 */
package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_1X1_90 extends Frame {

    public Frame_1X1_90(Context context, AbsoluteLayout absLayout, int fixedSizeW, int fixedSizeH){
        super(context, fixedSizeW, fixedSizeH);
        int borderSize = AppData.INSTANCE.getBorderSize();
        
        // item 1
        ZoomableImageView top = new ZoomableImageView(context); // make new ZoomableImageView
        top.setVisibility(VISIBLE);
        top.tag = 1;
        top.setId(1 + 10000);

        // Three border strips run down the height (top edge, seam and bottom edge), so each pane
        // gives up 1.5 of them. With a height of 800 and a border of 10, the pane is 400 - 15 =
        // 385 high at y 10.
        AbsoluteLayout.LayoutParams topParams = new AbsoluteLayout.LayoutParams(fixedSizeW - 2 * borderSize, (fixedSizeH /2) - (int) (1.5 * borderSize), borderSize, borderSize);
        top.setLayoutParams(topParams);
        absLayout.addView(top, topParams);
        top.setExistingBitmap();

        // item 2
        ZoomableImageView bottom = new ZoomableImageView(context); // make new ZoomableImageView
        bottom.setVisibility(VISIBLE);
        bottom.tag = 2;
        bottom.setId(2 + 10000);
        
        // The y relies on the top pane starting one border down: 385 + 20 = 405, which leaves a
        // one-border seam after the top pane ends at 395.
        AbsoluteLayout.LayoutParams bottomParams = new AbsoluteLayout.LayoutParams(topParams.width, topParams.height, topParams.x, topParams.height + borderSize + borderSize);
        bottom.setLayoutParams(bottomParams);
        absLayout.addView(bottom, bottomParams);
        bottom.setExistingBitmap();

        // Make new slider between first and second frame and put on overall layout
        AdjustVertical vertical = new AdjustVertical(context, fixedSizeW, fixedSizeH);

        //Add img views in each pane
        vertical.top.add(top);
        vertical.bottom.add(bottom);

        //place slider in parent layout
        vertical.placeAdjuster(absLayout);
    }
    @Override
    public void resizeBorders(){

        //get new border size
        int borderSize = AppData.INSTANCE.getBorderSize();
        int newDelta = borderSize - previousBorderSize;

        //don't make new params unless change in border
        if(newDelta != 0) {

            // resize first ZoomimageView frame
            ZoomableImageView frame1 = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10001);

            // New sizes start from the panes' current size, so a split moved by the slider
            // survives. A delta of 4 takes 8 from the width and 6 from the height, and (int)
            // truncates a delta of 1 to 1.
            int frame1Width = frame1.getWidth() - 2 * newDelta;
            int frame1Height = frame1.getHeight() - (int)(1.5 * newDelta);

            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(frame1Width, frame1Height, borderSize, borderSize);
            frame1.setLayoutParams(params);

            // resize second ZoomImage view frame
            ZoomableImageView frame2 = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10002);

            int frame2Width = frame2.getWidth() - 2 * newDelta;
            int frame2Height = frame2.getHeight() - (int)(1.5 * newDelta);

            params = new AbsoluteLayout.LayoutParams(frame2Width, frame2Height, params.x, params.height + borderSize + borderSize);
            frame2.setLayoutParams(params);

        }

        // Stored even when nothing changed, so the next call measures its delta from this border.
        previousBorderSize = borderSize;
    }
}
