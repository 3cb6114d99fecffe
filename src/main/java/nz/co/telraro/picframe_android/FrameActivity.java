/*
 * Builds the framing screen. onCreate fits a rectangle of the requested ratio under the action and
 * status bars, centres an AbsoluteLayout of that size, and builds the chosen frame class into it
 * by reflection. Settings and photo sources live in the application's AppData, which this activity
 * registers itself in. Slots are found by id 10000 plus their tag. Gallery picks and camera shots
 * go out through startActivityForResult, and onActivityResult stores the path or Uri under the
 * slot's tag before loading it. The menu's dialogs call back through the three listener methods,
 * which update AppData and redraw; save renders the layout into a scaled JPEG.
 */
package nz.co.telraro.picframe_android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import nz.co.telraro.picframe_android.Frames.Frame;

/**
 * Shows the frame chosen on the grid at the chosen ratio. Each slot takes a photo from the gallery
 * or the camera; the menu sets the borders, corners and background, locks the adjusters, and saves
 * or shares the framed picture.
 */
public class FrameActivity extends AppCompatActivity implements WidthDialog.OnWidthChangedListener,
		CornerDialog.OnCornerChangedListener, PatternDialog.OnPatternChangedListener {
	private static final String TAG = "FrameActivity";
	/**
	 * Request codes that tell onActivityResult whether a gallery pick or a camera shot came back.
	 */
	private static final int PICK_PHOTO = 1;
	private static final int TAKE_PHOTO = 2;
	/**
	 * Authority passed to FileProvider.getUriForFile for both the camera's output file and shared
	 * pictures; it has to match the app's declared FileProvider authority.
	 */
	private static final String FILE_PROVIDER = "nz.co.telraro.picframe_android.fileprovider";
	/**
	 * Border width in dp; defaultBorderSize turns it into pixels with the screen density.
	 */
	private static final int DEFAULT_BORDER_DP = 8;

	/**
	 * Labels of the Background Colour list; the tapped index picks the colour at the same index in
	 * colors, so both arrays must keep the same length and order.
	 */
	private static final String[] colorNames = {"White", "Black", "Grey", "Red", "Orange", "Yellow", "Green", "Blue", "Purple", "Pink"};
	private static final int[] colors = {Color.WHITE, Color.BLACK, Color.GRAY, 0xFFD32F2F, 0xFFF57C00, 0xFFFBC02D, 0xFF388E3C, 0xFF1976D2, 0xFF7B1FA2, 0xFFF06292};

	/**
	 * The application's shared state, read in onCreate; photos, effects, border, corner,
	 * background, ratio and lock are read from and written to it.
	 */
	private AppData data;
	/**
	 * The fixed-size area the frame fills with slots and adjusters; save renders exactly this view
	 * and its children.
	 */
	private AbsoluteLayout frameLayout;
	/**
	 * Built by reflection in onCreate; widthChanged asks it to re-lay its borders.
	 */
	private Frame frame;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		data = ((MyApplication) getApplicationContext()).getData();
		// Registers this activity in the shared state, so code that holds only AppData can reach
		// it.
		data.frameActivity = this;

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		data.screenScale = metrics.density;
		// A border size of -1 means none has been chosen yet, so the density-based default is
		// used; once a width is set, later frames keep it.
		if (data.getBorderSize() == -1) {
			data.setBorderSize(defaultBorderSize());
		}

		// The largest rectangle of the chosen ratio that fits the screen below the action bar
		int ratioW = getIntent().getIntExtra("ratioW", data.ratioW);
		int ratioH = getIntent().getIntExtra("ratioH", data.ratioH);
		int screenHeight = metrics.heightPixels - actionBarHeight() - statusBarHeight();
		int width = metrics.widthPixels;
		// Integer division truncates. On a 1080 px wide screen at 16:9, height is 1080 * 9 / 16 =
		// 607.
		int height = width * ratioH / ratioW;
		// When the width-based height does not fit, height becomes the limit instead. For example,
		// at 9:16 with 1700 px free, width is 1700 * 9 / 16 = 956.
		if (height > screenHeight) {
			height = screenHeight;
			width = height * ratioW / ratioH;
		}

		// An AbsoluteLayout, so the frame can place each child at explicit x and y positions.
		frameLayout = new AbsoluteLayout(this);
		showBackground();
		FrameLayout screen = new FrameLayout(this);
		// Gravity.CENTER centres the ratio rectangle in any space left over along the other axis.
		screen.addView(frameLayout, new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
		setContentView(screen);

		// A class name from the chooser such as Frame_2X2, resolved in the Frames package; it
		// needs a public constructor taking (Context, AbsoluteLayout, int, int).
		String frameClass = getIntent().getStringExtra("selectedFrameClass");
		try {
			frame = (Frame) Class.forName("nz.co.telraro.picframe_android.Frames." + frameClass)
					.getConstructor(Context.class, AbsoluteLayout.class, int.class, int.class)
					.newInstance(this, frameLayout, width, height);
		} catch (ReflectiveOperationException e) {
			// A missing or mismatched frame class ends the activity with an exception instead of
			// leaving an empty screen.
			throw new RuntimeException("Cannot build frame " + frameClass, e);
		}
		// Corners can only be applied here, after the frame has added its slots.
		showCorners();
	}

	/**
	 * For example, at density 2.625, 8 dp is 21 px, which rounds down to 20; at density 1.5 it is
	 * exactly 12.
	 */
	private int defaultBorderSize() {
		// WidthDialog gives even widths
		return (int) (DEFAULT_BORDER_DP * data.screenScale) / 2 * 2;
	}

	/**
	 * Resolves the theme's actionBarSize attribute to pixels; a theme without it counts as no
	 * action bar.
	 */
	private int actionBarHeight() {
		TypedValue value = new TypedValue();
		if (getTheme().resolveAttribute(androidx.appcompat.R.attr.actionBarSize, value, true)) {
			return TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
		}
		return 0;
	}

	/**
	 * Reads the system's status_bar_height dimension, or 0 when the platform has none.
	 */
	private int statusBarHeight() {
		int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
	}

	// The frame's background: AppData's colour, or its pattern tiled
	private void showBackground() {
		// Here backgroundPattern is a drawable resource id; it is decoded and repeated on both
		// axes across the whole layout.
		if (data.backgroundType == AppData.BackgroundType.PATTERN) {
			BitmapDrawable tile = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), data.backgroundPattern));
			tile.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			frameLayout.setBackgroundDrawable(tile);
		} else {
			frameLayout.setBackgroundColor(data.getBackgroundColor());
		}
	}

	/**
	 * Pushes AppData's corner size to every slot and skips the adjusters and other children;
	 * invalidate makes the slot redraw with the new radius.
	 */
	private void showCorners() {
		for (int i = 0; i < frameLayout.getChildCount(); i++) {
			View child = frameLayout.getChildAt(i);
			if (child instanceof ZoomableImageView) {
				((ZoomableImageView) child).radius = data.getCornerSize();
				child.invalidate();
			}
		}
	}

	/**
	 * Both the view and its tag are kept; onActivityResult uses the tag to find the slot again by
	 * id.
	 */
	public void setSelectedImageView(ZoomableImageView view) {
		data.selectedImageView = view;
		data.selectedImageViewTag = view.tag;
	}

	/**
	 * The gallery's answer comes back to onActivityResult as a content Uri in the result intent.
	 */
	public void galleryDialog() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, PICK_PHOTO);
	}

	public void cameraDialog() {
		// The chooser clears this folder on start, keeping the images still in use
		File dir = new File(Environment.getExternalStorageDirectory(), ".PicFrame");
		dir.mkdirs();
		// The millisecond timestamp keeps each shot in its own file.
		File photo = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
		// Kept with the slot's tag, so the result finds it if this activity was recreated meanwhile
		getSharedPreferences("SELECTEDIMAGEVIEW", MODE_PRIVATE).edit().putString("cameraFile", photo.getAbsolutePath()).commit();

		// The camera writes straight into the file through a content Uri; the write grant lets it
		// open that Uri.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, FILE_PROVIDER, photo));
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		startActivityForResult(intent, TAKE_PHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A cancelled pick or shot leaves both the slot and AppData as they were.
		if (resultCode != RESULT_OK) {
			return;
		}
		SharedPreferences prefs = getSharedPreferences("SELECTEDIMAGEVIEW", MODE_PRIVATE);
		// Without a selected view, the tag comes from the selectedImageView preference, defaulting
		// to slot 1.
		int tag = data.selectedImageView != null ? data.selectedImageViewTag : prefs.getInt("selectedImageView", 1);
		ZoomableImageView view = (ZoomableImageView) findViewById(10000 + tag);

		String path = null;
		Uri uri = null;
		// A gallery pick sets only uri and a camera shot sets only path. The other stays null, so
		// it also clears the slot's earlier source of the other kind.
		if (requestCode == PICK_PHOTO) {
			uri = intent.getData();
		} else if (requestCode == TAKE_PHOTO) {
			path = prefs.getString("cameraFile", null);
		}

		// Only tags 1 to 5 are stored in AppData; any other tag still loads the view but records
		// nothing.
		switch (tag) {
			case 1:
				data.image1Path = path;
				data.image1URL = uri;
				break;
			case 2:
				data.image2Path = path;
				data.image2URL = uri;
				break;
			case 3:
				data.image3Path = path;
				data.image3URL = uri;
				break;
			case 4:
				data.image4Path = path;
				data.image4URL = uri;
				break;
			case 5:
				data.image5Path = path;
				data.image5URL = uri;
				break;
		}
		view.setBitmapFromPath(path, uri);
	}

	// Forgets every photo and effect and clears the slots on screen
	public void resetChanges() {
		data.image1Path = data.image2Path = data.image3Path = data.image4Path = data.image5Path = null;
		data.image1URL = data.image2URL = data.image3URL = data.image4URL = data.image5URL = null;
		data.setDefaultEffects();
		// A frame with fewer than five slots has no view for the higher tags, hence the null
		// check.
		for (int tag = 1; tag <= 5; tag++) {
			ZoomableImageView view = (ZoomableImageView) findViewById(10000 + tag);
			if (view != null) {
				view.clearExistingBitmap();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.frame, menu);
		// The check mark comes from AppData, so a reopened frame shows the lock as it was left.
		menu.findItem(R.id.lock).setChecked(data.frameLocked);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.share:
				new ShareDialog(this).show();
				return true;
			case R.id.border:
				// The dialog gets the current width and the density-based default it can return
				// to.
				new WidthDialog(this, this, data.getBorderSize(), defaultBorderSize()).show();
				return true;
			case R.id.corners:
				// Corners start from the current size, and 0 is the dialog's default.
				new CornerDialog(this, this, data.getCornerSize(), 0).show();
				return true;
			case R.id.pattern:
				new PatternDialog(this, this, data.backgroundPattern).show();
				return true;
			case R.id.colour:
				new AlertDialog.Builder(this)
						.setTitle("Background Colour")
						.setItems(colorNames, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Picking a colour also switches the background type, so a pattern
								// chosen earlier stops showing.
								data.setBackgroundColor(colors[which]);
								data.backgroundType = AppData.BackgroundType.COLOR;
								showBackground();
							}
						})
						.show();
				return true;
			case R.id.lock:
				// While the lock is set, dragging an adjuster leaves the slot sizes unchanged.
				data.frameLocked = !data.frameLocked;
				item.setChecked(data.frameLocked);
				return true;
			case R.id.help:
				new HelpDialog(this).show();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void widthChanged(int w) {
		data.setBorderSize(w);
		// Each setting is stored in AppData first, because the frame and the slots read it from
		// there when they redraw.
		frame.resizeBorders();
	}

	@Override
	public void cornerChanged(int newSize) {
		data.setCornerSize(newSize);
		showCorners();
	}

	@Override
	public void patternChanged(int pattern) {
		data.backgroundPattern = pattern;
		data.backgroundType = AppData.BackgroundType.PATTERN;
		showBackground();
	}

	/**
	 * Renders the frame as it shows on screen into a JPEG whose longer side is the medium or the
	 * maximum output size, then saves it to the gallery or hands it to a share chooser.
	 */
	public void save(boolean share, boolean medium) {
		float outputSize = medium ? data.medOutputSize : data.maxOutputSize;
		// Scales the longer side to the output size. For example, a 1080x607 frame with an output
		// size of 2048 gets scale 1.896 and a 2048x1151 bitmap.
		float scale = outputSize / Math.max(frameLayout.getWidth(), frameLayout.getHeight());
		Bitmap picture = Bitmap.createBitmap(Math.round(frameLayout.getWidth() * scale), Math.round(frameLayout.getHeight() * scale), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);

		// The background is drawn at screen size and scaled, so a pattern keeps its tiling
		Drawable background = frameLayout.getBackground();
		// The bounds are given in screen pixels, and the canvas scale maps them to the output
		// size.
		background.setBounds(0, 0, frameLayout.getWidth(), frameLayout.getHeight());
		canvas.save();
		canvas.scale(scale, scale);
		background.draw(canvas);
		canvas.restore();

		// Only the slots are drawn; adjusters and any other children stay out of the picture.
		for (int i = 0; i < frameLayout.getChildCount(); i++) {
			if (!(frameLayout.getChildAt(i) instanceof ZoomableImageView)) {
				continue;
			}
			ZoomableImageView slot = (ZoomableImageView) frameLayout.getChildAt(i);
			// The slot's on-screen rectangle in output pixels.
			RectF place = new RectF(slot.getLeft() * scale, slot.getTop() * scale, slot.getRight() * scale, slot.getBottom() * scale);
			canvas.save();
			// As in the slot's onDraw, a shape replaces the round corners
			if (slot.maskResourceId == 0) {
				Path corners = new Path();
				corners.addRoundRect(place, slot.radius * scale, slot.radius * scale, Path.Direction.CW);
				canvas.clipPath(corners);
			}
			// An empty slot comes out as a light grey block clipped to its place.
			if (slot.imgBitmap == null) {
				canvas.clipRect(place);
				canvas.drawColor(Color.LTGRAY);
			} else {
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
				paint.setColorFilter(slot.effectsFilter());
				// A source that can no longer be read stops the whole save: the partial picture is
				// freed and nothing is written.
				Bitmap visible = slot.visibleImage();
				if (visible == null) {
					picture.recycle();
					Toast.makeText(this, "Sorry, a photo in the frame can no longer be read.", Toast.LENGTH_LONG).show();
					return;
				}
				canvas.drawBitmap(visible, null, place, paint);
				visible.recycle();
			}
			canvas.restore();
		}

		// Shared copies go to the hidden .sharing folder, which the chooser clears of old files
		// when it starts; saved ones go to Pictures/PicFrame.
		File dir = new File(Environment.getExternalStorageDirectory(), share ? "pictures/PicFrame/.sharing" : "pictures/PicFrame");
		dir.mkdirs();
		File file = new File(dir, "PicFrame_" + System.currentTimeMillis() + ".jpg");
		// Try-with-resources closes the stream, and the finally block frees the bitmap whether or
		// not writing succeeds.
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
		} catch (IOException e) {
			Log.e(TAG, "Cannot write " + file, e);
			Toast.makeText(this, "Sorry, the picture could not be saved.", Toast.LENGTH_LONG).show();
			return;
		} finally {
			picture.recycle();
		}

		// A share hands the file to a chooser with a read grant on its content Uri. A save passes
		// the path to AppData.scanPhoto and tells the user where the picture went.
		if (share) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/jpeg");
			intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, FILE_PROVIDER, file));
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(Intent.createChooser(intent, "Share picture"));
		} else {
			data.scanPhoto(file.getAbsolutePath());
			Toast.makeText(this, "Picture saved to Pictures/PicFrame", Toast.LENGTH_LONG).show();
		}
	}
}
