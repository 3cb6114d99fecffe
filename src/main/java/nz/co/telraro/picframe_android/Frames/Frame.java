package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;

/**
 * Base class for all Frames
 */
public class Frame extends AbsoluteLayout {

    public int fixedSizeW, fixedSizeH; // x y size
    public int previousBorderSize;

    public Frame(Context context, int fixedSizeW, int fixedSizeH) {
        super(context);
        this.fixedSizeW = fixedSizeW;
        this.fixedSizeH = fixedSizeH;
        previousBorderSize = AppData.INSTANCE.getBorderSize();
    }

    //re-layout the frame's views after a border size change; overridden by subclasses.
    public void resizeBorders() {

    }
}
