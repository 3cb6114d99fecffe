/*
 * Dialog holding a single seek bar that sets a border width in steps of 2. Its maximum comes from
 * the screenScale in app data. Each bar change is doubled into a width, sent through a wrapper
 * listener that logs it, and passed on to the caller's listener. A touch-down outside the dialog
 * dismisses it, and the window behind is not dimmed.
 */
package nz.co.telraro.picframe_android;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

public class WidthDialog extends Dialog {
	/**
	 * Receives each new width. Values from the bar are always even, from 0 up to the bar's even
	 * maximum.
	 */
	public interface OnWidthChangedListener {
		public void widthChanged(int w);
	}

	private OnWidthChangedListener mListener;
	private int mDefaultWidth;
	private int mInitialWidth;
	public WidthDialog(Context context,
			OnWidthChangedListener listener, int initialWidth, int defaultWidth) {
		super(context);
		mListener = listener;
		mDefaultWidth = defaultWidth;
		mInitialWidth = initialWidth;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev){
		Rect dialogBounds = new Rect();
	    getWindow().getDecorView().getHitRect(dialogBounds);
	    if (!dialogBounds.contains((int) ev.getX(), (int) ev.getY())) {
	        if(ev.getAction() == MotionEvent.ACTION_DOWN){
	        	//Touch outside of the popup
				this.dismiss();
		        
		    }
	    }
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// Wraps the caller's listener so each width is logged before it is forwarded.
		OnWidthChangedListener listener = new OnWidthChangedListener() {
			@Override
			public void widthChanged(int w) {
				Log.v("OnWidthChangedListener", "width changed to: " + w);
				mListener.widthChanged(w );
			}
		};
		setContentView(new WidthView(this.getContext(), listener, mInitialWidth, mDefaultWidth));

		setTitle("Border Width");
	}

	

	private static class WidthView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {

		private OnWidthChangedListener mListener;
		private int mDefaultWidth;
		private int mCurrentWidth;

		WidthView(Context context, OnWidthChangedListener listener, int initialWidth, int defaultWidth) {
			super(context);
			mListener = listener;
			mDefaultWidth = defaultWidth;
			mCurrentWidth = initialWidth;

			SeekBar sb = new SeekBar(context);
			// Worked example: a screenScale of 2.25 gives 45. The even cap is 44, so the bar max
			// is 22 and widths run 0, 2, up to 44. An initialWidth of 7 sets progress 3, shown as
			// width 6.
			int maxValue = (int)(((MyApplication)getContext().getApplicationContext()).getData().screenScale * 20);
			int evenMax = maxValue/2 * 2;
			sb.setMax(evenMax / 2);
			sb.setProgress(initialWidth /2);
			// The listener is attached after setProgress, so the starting value does not trigger a
			// widthChanged call.
			sb.setOnSeekBarChangeListener(this);
			
			RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
	                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			sb.setLayoutParams(lps);
			this.setPadding(10, 10, 10, 10);
			this.addView(sb);
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Doubling undoes the halving done at setup. Changes are reported whether or not the
			// user made them.
			mListener.widthChanged(progress *2);
			
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}

	}
	
	
}
