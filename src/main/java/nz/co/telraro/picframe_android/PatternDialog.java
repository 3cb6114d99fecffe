/*
 * Shows a scrollable grid of the pattern drawables listed in imageIDs and reports which one the
 * user taps. PatternDialog stores the outer listener, wraps it in onCreate and passes it to
 * PatternView, whose GridView gets its cells from ImageAdapter. A tap sends the drawable's
 * resource id, not its grid position, to the listener. Cell size, column width and grid size are
 * all derived from the screen's pixel dimensions. A touch-down outside the window dismisses the
 * dialog.
 */
package nz.co.telraro.picframe_android;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PatternDialog extends AlertDialog {

	public interface OnPatternChangedListener {
		public void patternChanged(int pattern);
	}

	/**
	 * Array order is grid order: the adapter's count, each cell's image and the id sent on a tap
	 * all index into this array by position.
	 */
	static Integer[] imageIDs = { R.drawable.pattern8700,
			R.drawable.pattern8701, R.drawable.pattern8702,
			R.drawable.pattern8703, R.drawable.pattern8704,
			R.drawable.pattern8705, R.drawable.pattern8706,
			R.drawable.pattern8707, R.drawable.pattern8708,
			R.drawable.pattern8709, R.drawable.pattern8710,
			R.drawable.pattern8711, R.drawable.pattern8712,
			R.drawable.pattern8713, R.drawable.pattern8714,
			R.drawable.pattern8715, R.drawable.pattern8716,
			R.drawable.pattern8717, R.drawable.pattern8718,
			R.drawable.pattern8719, R.drawable.pattern8720,
			R.drawable.pattern8721, R.drawable.pattern8722,
			R.drawable.pattern8723, R.drawable.pattern8724,
			R.drawable.pattern8725, R.drawable.pattern8726,
			R.drawable.pattern8727, R.drawable.pattern8728,
			R.drawable.pattern8729, R.drawable.pattern8730,
			R.drawable.pattern8731, R.drawable.pattern8732,
			R.drawable.pattern8733, R.drawable.pattern8734,
			R.drawable.pattern8735, R.drawable.pattern8736,
			R.drawable.pattern8737, R.drawable.pattern8738,
			R.drawable.pattern8739, R.drawable.pattern8740,
			R.drawable.pattern8741, R.drawable.pattern8742,
			R.drawable.pattern8743, R.drawable.pattern8744,
			R.drawable.pattern8745, R.drawable.pattern8746,
			R.drawable.pattern8747, R.drawable.pattern8748,
			R.drawable.pattern8749, R.drawable.pattern8750,
			R.drawable.pattern8751, R.drawable.pattern8752,
			R.drawable.pattern8753, R.drawable.pattern8754,
			R.drawable.pattern8755, R.drawable.pattern8756,
			R.drawable.pattern8757, R.drawable.pattern8758,
			R.drawable.pattern8759, R.drawable.pattern8760,
			R.drawable.pattern8761, R.drawable.pattern8762,
			R.drawable.pattern8763, };

	private OnPatternChangedListener mListener;
	private int mSelectedPattern;

	/**
	 * Uses the Holo dialog theme without an action bar from Honeycomb on, and the plain dialog
	 * theme before that.
	 */
	public PatternDialog(Context context, OnPatternChangedListener listener,
			int selectedPattern) {
		super(
				context,
				android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB ? android.R.style.Theme_Holo_Dialog_NoActionBar
						: android.R.style.Theme_Dialog);
		mListener = listener;
		mSelectedPattern = selectedPattern;
	}

	/**
	 * Dismisses on an ACTION_DOWN outside the decor view's hit rectangle; the event still reaches
	 * normal dispatch afterwards.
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
		// Leaves the frame behind the grid undimmed.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		OnPatternChangedListener listener = new OnPatternChangedListener() {
			@Override
			public void patternChanged(int pattern) {
				mListener.patternChanged(pattern);
			}
		};
		setContentView(new PatternView(getContext(), listener, mSelectedPattern));
	}

	private static class PatternView extends RelativeLayout {
		/**
		 * Items and item ids are just positions, and getView turns a position into a square cell
		 * showing imageIDs[position].
		 */
		public class ImageAdapter extends BaseAdapter {
			private Context context;

			public ImageAdapter(Context c) {
				context = c;
			}

			public int getCount() {
				return imageIDs.length;
			}

			public Object getItem(int position) {
				return position;
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView imageView;
				// A new cell is made only when GridView offers no recycled view. Each side is one
				// sixth of the screen width, for example 180 px on a 1080 px screen.
				if (convertView == null) {
					imageView = new ImageView(context);
					imageView.setPadding(0, 0, 0, 0);
					int deviceWidth = getResources().getDisplayMetrics().widthPixels;
					imageView.setLayoutParams(new GridView.LayoutParams(
							(deviceWidth / 6), (deviceWidth / 6)));
					imageView.setAdjustViewBounds(false);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				} else {
					imageView = (ImageView) convertView;
				}

				// Read the image bounds first to pick a sample size
				Options options = new Options();
				options.inScaled = false;
				// With inJustDecodeBounds set, decodeResource only fills outWidth and outHeight
				// and allocates no pixels.
				options.inJustDecodeBounds = true;
				options.inSampleSize = 1;
				BitmapFactory.decodeResource(getResources(),
						imageIDs[position], options);
				int deviceWidth = getResources().getDisplayMetrics().widthPixels;
				float inSampleSize = Math.min(options.outWidth,
						options.outHeight)
						/ deviceWidth / 6;
				options.inJustDecodeBounds = false;
				options.inScaled = false;
				options.inSampleSize = (int) inSampleSize;
				Options smallerOptions = new Options();
				smallerOptions.inSampleSize = (int) inSampleSize;
				// The bitmap is decoded again on every call, recycled views included, and replaces
				// whatever image the cell showed before.
				imageView.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), imageIDs[position], smallerOptions));

				return imageView;
			}
		}

		private OnPatternChangedListener mListener;

		private int mSelectedPattern;

		PatternView(Context context, OnPatternChangedListener listener,
				int selectedPattern) {
			super(context);
			mListener = listener;
			mSelectedPattern = selectedPattern;

			GridView gridview = new GridView(context);
			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					// Reports the drawable resource id at the tapped position, so listeners
					// receive an R.drawable value rather than an index.
					mListener.patternChanged(imageIDs[position]);
				}
			});

			gridview.setAdapter(new ImageAdapter(context));
			int deviceWidth = getResources().getDisplayMetrics().widthPixels;
			// Column width matches the cell side. On a 1080 px wide screen the grid is 540 px
			// wide, so AUTO_FIT gives three 180 px columns, and STRETCH_COLUMN_WIDTH spreads any
			// leftover pixels across them.
			gridview.setColumnWidth(deviceWidth / 6);
			gridview.setNumColumns(GridView.AUTO_FIT);
			gridview.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			int deviceHeight = getResources().getDisplayMetrics().heightPixels;
			// The grid takes half the screen in each direction, for example 540 by 960 px on a
			// 1080 by 1920 screen, and scrolls when the patterns overflow it.
			gridview.setLayoutParams(new LayoutParams(deviceWidth / 2,
					deviceHeight / 2));

			setPadding(5, 5, 5, 5);
			addView(gridview);
		}
	}
}
