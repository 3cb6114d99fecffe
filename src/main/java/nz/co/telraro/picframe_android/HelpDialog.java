/*
 * Shows a short instruction dialog whose wording depends on whether the device reports multitouch
 * support. A touch-down outside the window dismisses it, and so does any touch inside that no view
 * consumes.
 */
package nz.co.telraro.picframe_android;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HelpDialog extends Dialog {
	public HelpDialog(Context context) {
		super(context);
	}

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

	/**
	 * Dialog receives a touch here only when no view in the window handled it. The plain TextView
	 * does not handle touches, so tapping the text also closes the dialog.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dismiss();
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the frame behind the help text undimmed.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		setContentView(new HelpView(getContext()));
		setTitle("Welcome!");
	}

	private static class HelpView extends RelativeLayout {
		HelpView(Context context) {
			super(context);

			TextView text = new TextView(context);
			text.setTextColor(Color.WHITE);
			text.setTextSize(16f);
			// Devices without multitouch get the same text without the pinch gesture, leaving
			// double tap as the only zoom.
			if (context
					.getPackageManager()
					.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH))
				text.setText("Tap an area to add a photo to the frame.\n\n"
						+ "Pinch or double tap to zoom and drag to move.\n\n"
						+ "Tap a photo to rotate, adjust effects or change shape.\n\n"
						+ "Drag the inner borders to adjust the size.");
			else
				text.setText("Tap an area to add a photo to the frame.\n\n"
						+ "Double tap to zoom and drag to move.\n\n"
						+ "Tap a photo to rotate, adjust effects or change shape.\n\n"
						+ "Drag the inner borders to adjust the size.");
			setPadding(10, 10, 10, 10);
			addView(text);
		}
	}
}
