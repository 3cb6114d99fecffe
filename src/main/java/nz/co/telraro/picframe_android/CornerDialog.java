/*
 * Shows a dialog with one slider and passes each of its position changes straight to the caller's
 * OnCornerChangedListener. onCreate builds a CornerView and hands it a forwarding listener plus
 * the starting and default sizes. The view's SeekBar callbacks then drive that listener. A
 * touch-down outside the dialog's bounds closes it.
 */
package nz.co.telraro.picframe_android;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

/**
 * A dialog with a slider for the corner roundness that reports each change to its listener.
 */
public class CornerDialog extends Dialog {

    private int mInitialSize;
    private OnCornerChangedListener mListener;
    private int mDefaultSize;

    public interface OnCornerChangedListener {
        void cornerChanged(int newSize);
    }

    public CornerDialog(final Context context, OnCornerChangedListener listener, int currentCorner, int defaultSize) {
        super(context);
        mListener = listener;
        mDefaultSize = defaultSize;
        mInitialSize = currentCorner;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // The decor view's hit rectangle is compared with the touch point to tell whether the
        // touch fell outside the dialog.
        Rect dialogBounds = new Rect();
        getWindow().getDecorView().getHitRect(dialogBounds);

        if (!dialogBounds.contains((int) event.getX(), (int) event.getY())) {
            // You have clicked the grey area
            if(event.getAction()==MotionEvent.ACTION_DOWN) {
                CornerDialog.this.dismiss();
            }
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the dim flag leaves the window behind undimmed while the slider is moved.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        OnCornerChangedListener listenerShim = new OnCornerChangedListener() {

            public void cornerChanged(int size) {
                mListener.cornerChanged(size);
            }
        };

        CornerView corner = new CornerView(getContext(), listenerShim, mInitialSize, mDefaultSize);
        setContentView(corner);
        setTitle("Round Corners");
    }

    private static class CornerView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {

        private OnCornerChangedListener mListener;
        private int mDefaultSize;
        private int mCurrentSize;

        CornerView(final Context context, OnCornerChangedListener listener, int currentSize, int defaultSize) {
            super(context);
            mListener = listener;
            mDefaultSize = defaultSize;
            mCurrentSize = currentSize;
            SeekBar seekBar = new SeekBar(context);
            seekBar.setOnSeekBarChangeListener(this);
            // The maximum scales with screenScale and is truncated to int: a scale of 1.5 gives
            // 90, and a scale of 2 gives 120.
            seekBar.setMax((int) (60*((MyApplication)getContext().getApplicationContext()).getData().screenScale));
            // The listener is attached before this call, so a non-zero starting size already fires
            // cornerChanged once with that value.
            seekBar.setProgress(mCurrentSize);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            seekBar.setLayoutParams(params);
            this.setPadding(10, 10, 10, 10);
            this.addView(seekBar);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Every change is forwarded, whether it came from the user or from code, because
            // fromUser is not checked.
            mListener.cornerChanged(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
