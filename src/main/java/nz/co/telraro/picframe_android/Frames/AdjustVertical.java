package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.graphics.Color;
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
 * View to represent slider between 2 vertically aligned frames
 *
 * Dragging it resizes the frames above and below it; it repositions itself when the border size
 * or the layout of its first top frame changes.
 */
public class AdjustVertical extends View implements View.OnTouchListener, PropertyChangeListener {

    public int frameWidth, frameHeight;
    private int dx, dy;

    private boolean placed = false; //were listeners placed

    public boolean fullWidth;

    public List<ZoomableImageView> top;
    public List<ZoomableImageView> bottom;

    /**
     * @param context      The activity
     * @param frameWidth   x dimension of frame containing slider
     * @param frameHeight  y dimension of frame containing slider
     */
    public AdjustVertical(Context context, int frameWidth, int frameHeight) {
        super(context);
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        top = new ArrayList<ZoomableImageView>();
        bottom = new ArrayList<ZoomableImageView>();

        this.setBackgroundColor(Color.TRANSPARENT);
        this.setOnTouchListener(this);

        // listen for border size events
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

        ZoomableImageView top1 = top.get(0);

        // set up listeners
        if (!placed) {
            top1.addPropertyChangeListener(this);
        }

        placed = true;

        if (top1 != null) {
            int borderSize = AppData.INSTANCE.getBorderSize();

            int sliderHeight = Math.max((int) (20 * getResources().getDisplayMetrics().density), borderSize);

            // get slider position from one of the frames
            AbsoluteLayout.LayoutParams top1Layout = (AbsoluteLayout.LayoutParams) top1.getLayoutParams();

            int sliderX = top1Layout.x;
            int sliderWidth = top1Layout.width;
            int sliderY = Math.max(top1Layout.y + top1Layout.height - (sliderHeight - borderSize) / 2, 0);

            if (fullWidth) {
                sliderWidth = frameWidth;
                sliderX = 0;
            }

            AbsoluteLayout.LayoutParams sliderParams = new AbsoluteLayout.LayoutParams(sliderWidth, sliderHeight, sliderX, sliderY);

            // if slider not on parent already, adding it
            if (this.getParent() == null && absLayout != null) {
                absLayout.addView(this, sliderParams);
            } else {
                // this moves the slider to the correct location if already present in parent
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
                int diffHeight;
                int x = (int) event.getX();
                int y = (int) event.getY();

                // increase or decrease the layout params of the components shown if you drag the slider
                int minZoomFrameSize = (int) (getResources().getDisplayMetrics().density * 44);

                if (y - dy < 0) {
                    // stop if the top frame is already below the minimum height
                    if (this.top.get(0).getHeight() < minZoomFrameSize) {
                        return false;
                    }
                } else {
                    // stop if the bottom frame is already below the minimum height
                    if (this.bottom.get(0).getHeight() < minZoomFrameSize) {
                        return false;
                    }
                }

                //move slider
                AbsoluteLayout.LayoutParams sliderParams = (AbsoluteLayout.LayoutParams) this.getLayoutParams();
                sliderParams.y += y - dy;

                diffHeight = y - dy;

                // move top imgs
                for (ZoomableImageView img : this.top) {
                    AbsoluteLayout.LayoutParams imgParams = (AbsoluteLayout.LayoutParams) img.getLayoutParams();
                    imgParams.height += diffHeight;
                    img.setLayoutParams(imgParams);
                }

                // move bottom imgs
                for (ZoomableImageView img : this.bottom) {
                    AbsoluteLayout.LayoutParams imgParams = (AbsoluteLayout.LayoutParams) img.getLayoutParams();
                    imgParams.height -= diffHeight;
                    imgParams.y += diffHeight;
                    img.setLayoutParams(imgParams);
                }

                // apply slider position
                this.setLayoutParams(sliderParams);

                break;
        }
        return true;
    }


    /**
     * Listen for events from the component views and app data to re-size and position the slider accordingly
     *
     * @param e PropertyChangeEvent from AppData or the first top ZoomableImageView
     */
    @Override
    public void propertyChange(PropertyChangeEvent e) {
        if (e.getPropertyName().equals("borderSize")) {
            placeAdjuster((AbsoluteLayout) this.getParent());
        } else if (e.getPropertyName().equals("layoutParams")) {
            placeAdjuster((AbsoluteLayout) this.getParent());
        }
    }
}
