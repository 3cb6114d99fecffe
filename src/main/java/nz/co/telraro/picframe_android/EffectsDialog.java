/*
 * Shows a dialog with brightness, contrast and saturation sliders and reports each slider change
 * to a caller-supplied listener. EffectsDialog stores the starting values and the outer listener.
 * In onCreate it wraps that listener and passes everything to EffectsView, which builds the slider
 * rows. Each SeekBar change is converted from integer progress to the float the listener expects.
 * A Default button moves every slider back to its midpoint, which fires the same callbacks.
 */
package nz.co.telraro.picframe_android;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class EffectsDialog extends Dialog {
	public interface OnEffectsChangedListener {
		public void brightnessChanged(float brightness);

		public void contrastChanged(float contrast);

		public void saturationChanged(float saturation);
	}

	private float bright;
	private float contrast;
	private OnEffectsChangedListener mListener;

	private float saturation;

	/**
	 * The starting values are only stored here and become slider positions when onCreate builds
	 * EffectsView. Brightness is truncated to an int there, and contrast and saturation are
	 * multiplied by 100.
	 */
	public EffectsDialog(Context context, OnEffectsChangedListener listener,
			float brightness, float contrast, float saturation) {
		super(context, android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB ? android.R.style.Theme_Holo_Dialog_NoActionBar
				: context.getApplicationInfo().theme);
		getWindow().setBackgroundDrawable(new ColorDrawable(0x55000000));
		mListener = listener;
		bright = brightness;
		this.contrast = contrast;
		this.saturation = saturation;
	}

	/**
	 * Compares the touch point with the decor view's hit rectangle. Only an ACTION_DOWN outside it
	 * dismisses the dialog, and every event is still passed on to normal dispatch.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final Rect dialogBounds = new Rect();
		getWindow().getDecorView().getHitRect(dialogBounds);
		// A touch outside the dialog closes it
		if (!dialogBounds.contains((int) event.getX(), (int) event.getY()))
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				dismiss();
			}

		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Leaves the screen behind the dialog undimmed.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		OnEffectsChangedListener listener = new OnEffectsChangedListener() {

			@Override
			public void brightnessChanged(float brightness) {
				mListener.brightnessChanged(brightness);
			}

			@Override
			public void contrastChanged(float contrast) {
				mListener.contrastChanged(contrast);

			}

			@Override
			public void saturationChanged(float saturation) {
				mListener.saturationChanged(saturation);

			}
		};
		setContentView(new EffectsView(getContext(), listener, bright,
				contrast, saturation));
		setTitle("Effects");
	}

	/**
	 * Holds one row per effect, each a SeekBar with a letter label, plus the Default button. The
	 * slider ids 201 to 203 are how onProgressChanged and onClick tell the sliders apart.
	 */
	private static class EffectsView extends RelativeLayout implements
			SeekBar.OnSeekBarChangeListener, View.OnClickListener {
		private float contrast;
		private OnEffectsChangedListener mListener;

		private float saturation;
		private float bright;

		EffectsView(Context context, OnEffectsChangedListener listener,
				float brightness, float contrast, float saturation) {
			super(context);
			mListener = listener;
			bright = brightness;
			this.contrast = contrast;
			this.saturation = saturation;
			setGravity(Gravity.CENTER);

			LinearLayout sliderTable = new LinearLayout(context);
			sliderTable.setGravity(Gravity.CENTER);
			sliderTable.setOrientation(LinearLayout.VERTICAL);
			sliderTable.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1));

			// A brightness max of 510 puts the midpoint at 255, while contrast and saturation use
			// max 200, so a value of 1.0 maps to progress 100, their midpoint.
			sliderTable.addView(createSlider(context, 201, (int) bright, 510,
					"B"));
			sliderTable.addView(createSlider(context, 202,
					(int) (this.contrast * 100), 200, "C"));
			sliderTable.addView(createSlider(context, 203,
					(int) (this.saturation * 100), 200, "S"));

			Button button = new Button(context);
			button.setText("Default");
			sliderTable.addView(button);

			button.setOnClickListener(this);

			setPadding(10, 10, 10, 10);
			setGravity(Gravity.CENTER);
			addView(sliderTable);
		}

		/**
		 * Builds a horizontal row in which the SeekBar, given width 0 and weight 6 against the
		 * label's weight 1, takes about six sevenths of the width.
		 */
		private LinearLayout createSlider(Context context, int id,
				int progress, int max, String text) {
			LinearLayout table = new LinearLayout(context);
			table.setGravity(Gravity.CENTER);
			table.setPadding(0, 0, 0, 12);
			table.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 2));

			SeekBar slider = new SeekBar(context);
			slider.setId(id);
			// The listener is attached before setProgress, and mListener is already set, so a
			// nonzero starting value is reported once while the view is built.
			slider.setOnSeekBarChangeListener(this);
			slider.setMax(max);
			slider.setProgress(progress);
			slider.setLayoutParams(new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 6));
			table.addView(slider);

			TextView label = new TextView(context);
			label.setText(text);
			label.setGravity(Gravity.CENTER);
			label.setTextColor(Color.WHITE);
			label.setTextSize(18);
			label.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			table.addView(label);

			return table;
		}

		// Resets all three sliders (ids 201-203) to their midpoint
		@Override
		public void onClick(View v) {
			// Changing the progress triggers onProgressChanged. Each slider not already at its
			// midpoint therefore sends the listener brightness 255, contrast 1.0 or saturation
			// 1.0.
			for (int i = 1; i < 4; i++) {
				SeekBar slider = (SeekBar) findViewById(200 + i);
				slider.setProgress(slider.getMax() / 2);
			}
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// The id set in createSlider picks the effect. Contrast progress 150 becomes 1.5,
			// while brightness progress is passed on unscaled.
			switch (seekBar.getId()) {
			case 201:
				mListener.brightnessChanged(progress);
				break;
			case 202:
				mListener.contrastChanged((float) progress / 100);
				break;
			case 203:
				mListener.saturationChanged((float) progress / 100);
				break;
			default:
				break;
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}
}
