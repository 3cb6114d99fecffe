package nz.co.telraro.picframe_android.Frames;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_1X1 extends Frame {

    @SuppressLint("ResourceType")
    public Frame_1X1(Context context, AbsoluteLayout absLayout, int fixedSizeW, int fixedSizeH) {
        super(context, fixedSizeW, fixedSizeH);
        int borderSize = AppData.INSTANCE.getBorderSize();

        // create and put first frame
        ZoomableImageView imgView_1 = new ZoomableImageView(context); // make new ZoomableImageView
        imgView_1.setVisibility(VISIBLE);
        imgView_1.tag = 1;
        imgView_1.setId(1 + 10000);

        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams((fixedSizeW / 2) - (int) (1.5 * borderSize), fixedSizeH - 2 * borderSize, borderSize, borderSize);
        absLayout.addView(imgView_1, params);
        imgView_1.setExistingBitmap();

        // create and put second frame
        ZoomableImageView imgView_2 = new ZoomableImageView(context); // make new ZoomableImageView
        imgView_2.setVisibility(VISIBLE);
        imgView_2.tag = 2;
        imgView_2.setId(2 + 10000);
        params = new AbsoluteLayout.LayoutParams(params.width, params.height, params.width + borderSize + borderSize, params.y);

        absLayout.addView(imgView_2, params);
        imgView_2.setExistingBitmap();


        // make new slider between first and second frame and put on overall absoluteLayout
        AdjustHorizontal horizontal = new AdjustHorizontal(context, fixedSizeW, fixedSizeH);

        // add img views in each pane
        horizontal.left.add(imgView_1);
        horizontal.right.add(imgView_2);

        // place slider in parent layout
        horizontal.placeAdjuster(absLayout);

    }

    @Override
    public void resizeBorders() {

        //get new border size
        int borderSize = AppData.INSTANCE.getBorderSize();
        int newDelta = borderSize - previousBorderSize;

        //don't make new params unless change in border
        if (newDelta != 0) {

            // resize first ZoomimageView frame
            ZoomableImageView frame1 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10001);

            int frame1Width = frame1.getWidth() - (int) (1.5 * newDelta);
            int frame1Height = frame1.getHeight() - 2 * newDelta;

            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(frame1Width, frame1Height, borderSize, borderSize);
            frame1.setLayoutParams(params);

            // resize second Zoomimage view frame
            ZoomableImageView frame2 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10002);

            int frame2Width = frame2.getWidth() - (int) (1.5 * newDelta);
            int frame2Height = frame2.getHeight() - 2 * newDelta;

            params = new AbsoluteLayout.LayoutParams(frame2Width, frame2Height, params.width + borderSize + borderSize, params.y);
            frame2.setLayoutParams(params);

        }

        previousBorderSize = borderSize;
    }
}
