package nz.co.telraro.picframe_android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Shared steps of the tests: a fresh AppData, photo files, frames on screen and touches. */
final class Fixtures {

	private Fixtures() {
	}

	// AppData is one instance for the whole run, so each test starts from its defaults. FileProvider
	// keeps the roots it found in a static map, while each test has a new external storage folder.
	static void resetAppData() throws ReflectiveOperationException {
		Field roots = FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();

		AppData data = AppData.INSTANCE;
		data.backgroundType = AppData.BackgroundType.COLOR;
		data.backgroundPattern = 0;
		data.frameLocked = false;
		data.frameActivity = null;
		data.selectedImageView = null;
		data.selectedImageViewTag = 0;
		data.image1Path = data.image2Path = data.image3Path = data.image4Path = data.image5Path = null;
		data.image1URL = data.image2URL = data.image3URL = data.image4URL = data.image5URL = null;
		data.setDefaultEffects();
		data.setBackgroundColor(-1);
		data.setBorderSize(-1);
		data.setCornerSize(0);
		data.ratioW = 1;
		data.ratioH = 1;
	}

	static void writeJpeg(OutputStream out, int color, int width, int height) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
	}

	static File jpeg(String name, int color, int width, int height) throws IOException {
		// Where a gallery keeps its pictures, and where the app's file provider reaches them
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
		dir.mkdirs();
		File file = new File(dir, name);
		writeJpeg(new FileOutputStream(file), color, width, height);
		return file;
	}

	static ActivityController<FrameActivity> frameController(String frameClass, int ratioW, int ratioH) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameActivity.class)
				.putExtra("selectedFrameClass", frameClass)
				.putExtra("ratioW", ratioW)
				.putExtra("ratioH", ratioH);
		ActivityController<FrameActivity> controller = Robolectric.buildActivity(FrameActivity.class, intent).setup();
		idle();
		return controller;
	}

	static FrameActivity openFrame(String frameClass, int ratioW, int ratioH) {
		return frameController(frameClass, ratioW, ratioH).get();
	}

	// Taps the chooser's grid item and opens the frame screen it starts
	static FrameActivity openChosen(PicFrameActivity chooser, int position) {
		GridView grid = chooser.findViewById(R.id.gridView1);
		grid.performItemClick(null, position, position);
		FrameActivity activity = Robolectric.buildActivity(FrameActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
		idle();
		return activity;
	}

	static List<Rect> slotPlaces(FrameActivity activity) {
		List<Rect> places = new ArrayList<>();
		for (int tag = 1; tag <= 5 && slot(activity, tag) != null; tag++) {
			View slot = slot(activity, tag);
			places.add(new Rect(slot.getLeft(), slot.getTop(), slot.getRight(), slot.getBottom()));
		}
		return places;
	}

	static ZoomableImageView slot(FrameActivity activity, int tag) {
		return (ZoomableImageView) activity.findViewById(10000 + tag);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idleFor(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(View view) {
		touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
		touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
		idle();
	}

	// The first view of the type in the tree, depth first
	static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	// Taps the slot and chooses an entry of its menu (0 Pick Photo, 1 Take Photo, 2 Shape, 3 Rotate, 4 Effects)
	static void slotMenu(ZoomableImageView slot, int entry) {
		tap(slot);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
		idle();
	}

	static Uri galleryUri(File photo) {
		return FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "nz.co.telraro.picframe_android.fileprovider", photo);
	}

	// Picks the photo for the slot as the gallery hands it back: a content Uri
	static void pickPhoto(FrameActivity activity, ZoomableImageView slot, File photo) {
		slotMenu(slot, 0);
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(galleryUri(photo)));
		idle();
	}

	// Takes the photo for the slot as a camera app does, writing it where it was asked to; gives the request
	static Intent takePhoto(FrameActivity activity, ZoomableImageView slot, int color, int width, int height) throws IOException {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		slotMenu(slot, 1);
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		writeJpeg(activity.getContentResolver().openOutputStream(output), color, width, height);
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
		idle();
		return request.intent;
	}

	static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	// True when the pixel is near the colour on each channel (JPEG and filtering blur a little)
	static boolean near(int pixel, int color) {
		return Math.abs(Color.red(pixel) - Color.red(color)) < 24
				&& Math.abs(Color.green(pixel) - Color.green(color)) < 24
				&& Math.abs(Color.blue(pixel) - Color.blue(color)) < 24;
	}
}
