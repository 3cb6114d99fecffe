package nz.co.telraro.picframe_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {
	private FrameActivity activity;

	@Before
	public void setUp() throws Exception {
		Fixtures.resetAppData();
		activity = Fixtures.openFrame("Frame_1X1", 4, 3);
	}

	// Opens Share from the menu and presses one of its buttons at one of its sizes
	private void shareDialog(String size, String button) {
		shadowOf(activity).clickMenuItem(R.id.share);
		Fixtures.idle();
		View dialog = Fixtures.latestDialog().getWindow().getDecorView();
		for (View view : dialog.getTouchables()) {
			if (view instanceof RadioButton && ((RadioButton) view).getText().equals(size)) {
				view.performClick();
			}
		}
		for (View view : dialog.getTouchables()) {
			if (view instanceof Button && !(view instanceof RadioButton) && ((Button) view).getText().equals(button)) {
				view.performClick();
			}
		}
		Fixtures.idle();
	}

	private static File onlyFile(File dir) {
		File[] files = dir.listFiles(File::isFile);
		assertNotNull(dir.toString(), files);
		assertEquals(1, files.length);
		return files[0];
	}

	// The saved picture's pixel at a point of a slot, given as fractions of the slot's size
	private int pixel(Bitmap picture, int tag, float fx, float fy) {
		View slot = Fixtures.slot(activity, tag);
		float scale = picture.getWidth() / (float) ((View) slot.getParent()).getWidth();
		return picture.getPixel((int) ((slot.getLeft() + fx * slot.getWidth()) * scale), (int) ((slot.getTop() + fy * slot.getHeight()) * scale));
	}

	@Test
	public void saveWritesTheFrameAtMediumAndMaximumSize() throws Exception {
		Fixtures.pickPhoto(activity, Fixtures.slot(activity, 1), Fixtures.jpeg("red.jpg", Color.RED, 200, 150));
		Fixtures.pickPhoto(activity, Fixtures.slot(activity, 2), Fixtures.jpeg("blue.jpg", Color.BLUE, 150, 200));
		File saved = new File(Environment.getExternalStorageDirectory(), "pictures/PicFrame");

		shareDialog("Med Res", "Save");
		File medium = onlyFile(saved);
		assertTrue(medium.getName().endsWith(".jpg"));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("saved"));
		Bitmap picture = BitmapFactory.decodeFile(medium.getPath());
		assertEquals(640, Math.max(picture.getWidth(), picture.getHeight()));
		assertEquals(4 / 3f, picture.getWidth() / (float) picture.getHeight(), 0.02f);
		assertTrue(Fixtures.near(pixel(picture, 1, 0.5f, 0.5f), Color.RED));
		assertTrue(Fixtures.near(pixel(picture, 2, 0.5f, 0.5f), Color.BLUE));
		// The background shows in the border left of the first slot
		assertTrue(Fixtures.near(pixel(picture, 1, -0.02f, 0.5f), Color.WHITE));

		assertTrue(medium.delete());
		shareDialog("Max Res", "Save");
		picture = BitmapFactory.decodeFile(onlyFile(saved).getPath());
		assertEquals(1100, Math.max(picture.getWidth(), picture.getHeight()));
		assertTrue(Fixtures.near(pixel(picture, 2, 0.5f, 0.5f), Color.BLUE));
	}

	@Test
	public void aPhotoDeletedAfterItWasPickedStopsTheSaveWithAMessage() throws Exception {
		File photo = Fixtures.jpeg("red.jpg", Color.RED, 200, 150);
		Fixtures.pickPhoto(activity, Fixtures.slot(activity, 1), photo);
		assertTrue(photo.delete());

		shareDialog("Med Res", "Save");

		assertTrue(ShadowToast.getTextOfLatestToast().contains("can no longer be read"));
		assertFalse(new File(Environment.getExternalStorageDirectory(), "pictures/PicFrame").exists());
	}

	@Test
	public void aTakenPhotoIsSavedFromItsFile() throws Exception {
		Fixtures.takePhoto(activity, Fixtures.slot(activity, 1), Color.RED, 200, 150);

		shareDialog("Med Res", "Save");

		Bitmap picture = BitmapFactory.decodeFile(onlyFile(new File(Environment.getExternalStorageDirectory(), "pictures/PicFrame")).getPath());
		assertTrue(Fixtures.near(pixel(picture, 1, 0.5f, 0.5f), Color.RED));
	}

	@Test
	public void shareHandsTheJpegToAChooser() throws Exception {
		Fixtures.pickPhoto(activity, Fixtures.slot(activity, 1), Fixtures.jpeg("red.jpg", Color.RED, 200, 150));

		shareDialog("Med Res", "Share");

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", stream.getScheme());
		Bitmap shared = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(stream));
		assertEquals(640, Math.max(shared.getWidth(), shared.getHeight()));
		onlyFile(new File(Environment.getExternalStorageDirectory(), "pictures/PicFrame/.sharing"));
	}

	@Test
	public void effectsShapeAndCornersShowInTheSavedPicture() throws Exception {
		Fixtures.pickPhoto(activity, Fixtures.slot(activity, 1), Fixtures.jpeg("red.jpg", Color.RED, 200, 150));
		Fixtures.pickPhoto(activity, Fixtures.slot(activity, 2), Fixtures.jpeg("blue.jpg", Color.BLUE, 150, 200));
		AppData.INSTANCE.brightness[0] = 155;
		AppData.INSTANCE.setCornerSize(30);
		activity.cornerChanged(30);
		Fixtures.slotMenu(Fixtures.slot(activity, 2), 2);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

		shareDialog("Med Res", "Save");
		Bitmap picture = BitmapFactory.decodeFile(onlyFile(new File(Environment.getExternalStorageDirectory(), "pictures/PicFrame")).getPath());

		// Darkened by the brightness, cut by the round corner, and the circle leaves the slot's corners
		assertTrue(Fixtures.near(pixel(picture, 1, 0.5f, 0.5f), Color.rgb(155, 0, 0)));
		assertTrue(Fixtures.near(pixel(picture, 1, 0.01f, 0.01f), Color.WHITE));
		assertTrue(Fixtures.near(pixel(picture, 2, 0.5f, 0.5f), Color.BLUE));
		assertTrue(Fixtures.near(pixel(picture, 2, 0.05f, 0.05f), Color.WHITE));
	}

	@Test
	public void aTurnedGalleryPhotoIsSavedAsItShows() throws Exception {
		// Left half red, right half blue, stored on its side: the EXIF orientation turns it right
		Bitmap halves = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(halves);
		canvas.drawColor(Color.BLUE);
		Paint red = new Paint();
		red.setColor(Color.RED);
		canvas.drawRect(0, 0, 100, 100, red);
		File photo = Fixtures.jpeg("turned.jpg", Color.BLACK, 1, 1);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			halves.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		ExifInterface exif = new ExifInterface(photo.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		Fixtures.pickPhoto(activity, Fixtures.slot(activity, 1), photo);
		Bitmap shown = Fixtures.slot(activity, 1).imgBitmap;
		assertTrue(Fixtures.near(shown.getPixel(50, 10), Color.RED));
		assertTrue(Fixtures.near(shown.getPixel(50, 190), Color.BLUE));

		shareDialog("Med Res", "Save");
		Bitmap picture = BitmapFactory.decodeFile(onlyFile(new File(Environment.getExternalStorageDirectory(), "pictures/PicFrame")).getPath());

		assertTrue(Fixtures.near(pixel(picture, 1, 0.5f, 0.1f), Color.RED));
		assertTrue(Fixtures.near(pixel(picture, 1, 0.5f, 0.9f), Color.BLUE));
	}
}
