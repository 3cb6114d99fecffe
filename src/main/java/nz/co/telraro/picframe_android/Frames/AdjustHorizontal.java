package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

/**
 * View to represent slider between 2 horizontal frames.
 * Dragging it resizes the frames on its left and right; it repositions itself when the border size
 * or the layout of its first left frame changes.
 */
public class AdjustHorizontal extends View implements View.OnTouchListener, PropertyChangeListener {

    private int dx, dy;
    public int frameWidth, frameHeight;

    private boolean placed = false;

    public boolean fullHeight;

    public List<ZoomableImageView> left;
    public List<ZoomableImageView> right;

    /**
     * @param context      The activity
     * @param frameWidth   x dimension of frame containing slider
     * @param frameHeight  y dimension of frame containing slider
     */
    public AdjustHorizontal(Context context, int frameWidth, int frameHeight) {
        super(context);
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        left = new ArrayList<ZoomableImageView>();
        right = new ArrayList<ZoomableImageView>();

        this.setBackgroundColor(Color.TRANSPARENT);
        this.setOnTouchListener(this);

        //listen for border size events
        AppData.INSTANCE.addPropertyChangeListener(this);
    }

    /**
     * The frame screen has closed: stop listening for border size events, so AppData does not keep
     * this slider and its activity.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppData.INSTANCE.removePropertyChangeListener(this);
    }

    /**
     * position slider in parent layout, according to its corresponding frames
     *
     * @param absLayout Layout to contain slider
     */
    public void placeAdjuster(AbsoluteLayout absLayout) {

        ZoomableImageView left1 = left.get(0);

        //set up listeners
        if (!placed) {
            left1.addPropertyChangeListener(this);
        }

        placed = true;

        if (left1 != null) {
            int borderSize = AppData.INSTANCE.getBorderSize();

            int sliderWidth = Math.max((int) (20 * getResources().getDisplayMetrics().density), borderSize);
            AbsoluteLayout.LayoutParams left1Layout = (AbsoluteLayout.LayoutParams) left1.getLayoutParams(); // get slider img position from one of its frames
            int sliderHeight = left1Layout.height;
            int sliderX = Math.max(0, left1Layout.x + left1Layout.width - (sliderWidth - borderSize) / 2);
            int sliderY = left1Layout.y;

            if (fullHeight) {
                sliderY = 0;
                sliderHeight = frameHeight;
            }

            AbsoluteLayout.LayoutParams sliderParams = new AbsoluteLayout.LayoutParams(sliderWidth, sliderHeight, sliderX, sliderY);

            //If slider not on parent already, adding it
            if (this.getParent() == null && absLayout != null) {
                absLayout.addView(this, sliderParams);
            } else {
                //This is to move the slider to the correct location if already present in parent
                this.setLayoutParams(sliderParams);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // If frame is locked, ignore all touches
        if (AppData.INSTANCE.frameLocked) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // you get here if you touch the Slider part of the combined frame
                dx = (int) event.getX();
                dy = (int) event.getY();
                
                break;
            case MotionEvent.ACTION_MOVE:
                int diffWidth;
                int x = (int) event.getX();
                int y = (int) event.getY();

                //increase or decrease the Layoutparams of the components shown if you drag the slider
                int minZoomFrameSize = (int) (getResources().getDisplayMetrics().density * 44);

                if (x - dx < 0) { // Check to see if moving slider to left
                    //stop if the left frame is already below the minimum width
                    if (this.left.get(0).getWidth() < minZoomFrameSize) {
                        return false;
                    }
                } else {
                    //stop if the right frame is already below the minimum width
                    if (this.right.get(0).getWidth() < minZoomFrameSize) {
                        return false;
                    }
                }

                //move slider
                AbsoluteLayout.LayoutParams sliderParams = (AbsoluteLayout.LayoutParams) this.getLayoutParams();
                sliderParams.x = sliderParams.x + x - dx;
                diffWidth = x - dx;

                //move left imgs
                for (ZoomableImageView img : this.left) {
                    AbsoluteLayout.LayoutParams imgParams = (AbsoluteLayout.LayoutParams) img.getLayoutParams();
                    imgParams.width += diffWidth;
                    img.setLayoutParams(imgParams);
                }

                //move right imgs
                for (ZoomableImageView img : this.right) {
                    AbsoluteLayout.LayoutParams imgParams = (AbsoluteLayout.LayoutParams) img.getLayoutParams();
                    imgParams.width -= diffWidth;
                    imgParams.x += diffWidth;
                    img.setLayoutParams(imgParams);
                }

                //apply slider position
                this.setLayoutParams(sliderParams);

                break;
        }
        return true;
    }


    /**
     * Listen for events from the component views and app data to re-size and position the slider accordingly
     *
     * @param e PropertyChangeEvent from AppData or the first left ZoomableImageView
     */
    @Override
    public void propertyChange(PropertyChangeEvent e) {
        if (e.getPropertyName().equals("borderSize")) {
            placeAdjuster((AbsoluteLayout) this.getParent());
        } else if (e.getPropertyName().equals("layoutParams")) {
            Log.v("propertyChange", "layoutparams");
            placeAdjuster((AbsoluteLayout) this.getParent());
        }
    }
}
