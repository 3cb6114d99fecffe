package nz.co.telraro.picframe_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import nz.co.telraro.picframe_android.Frames.AdjustVertical;

@RunWith(RobolectricTestRunner.class)
public class FrameScreenTest {
	@Before
	public void setUp() throws Exception {
		Fixtures.resetAppData();
	}

	private static int centrePixel(ZoomableImageView slot) {
		return slot.imgBitmap.getPixel(slot.imgBitmap.getWidth() / 2, slot.imgBitmap.getHeight() / 2);
	}

	@Test
	public void everyFrameBuildsWithItsSlotsInsideAtWideAndTallRatios() {
		PicFrameActivity chooser = Robolectric.buildActivity(PicFrameActivity.class).setup().get();
		Fixtures.idle();
		GridView grid = chooser.findViewById(R.id.gridView1);
		int[][] ratios = {{16, 9}, {9, 16}};

		for (int[] ratio : ratios) {
			AppData.INSTANCE.ratioW = ratio[0];
			AppData.INSTANCE.ratioH = ratio[1];
			for (int position = 0; position < grid.getAdapter().getCount(); position++) {
				FrameActivity activity = Fixtures.openChosen(chooser, position);
				String name = activity.getIntent().getStringExtra("selectedFrameClass") + " at " + ratio[0] + ":" + ratio[1];

				ViewGroup layout = (ViewGroup) Fixtures.slot(activity, 1).getParent();
				assertEquals(name, ratio[0] / (float) ratio[1], layout.getWidth() / (float) layout.getHeight(), 0.05f);
				List<Rect> slots = Fixtures.slotPlaces(activity);
				for (int i = 0; i < slots.size(); i++) {
					Rect place = slots.get(i);
					assertTrue(name + " slot " + (i + 1) + " " + place, place.width() > 0 && place.height() > 0
							&& new Rect(0, 0, layout.getWidth(), layout.getHeight()).contains(place));
					for (Rect other : slots.subList(0, i)) {
						assertFalse(name + " slot " + (i + 1) + " overlaps " + other, Rect.intersects(place, other));
					}
				}
			}
		}
	}

	@Test
	public void pickedPhotoShowsInItsSlotAndACancelKeepsIt() throws Exception {
		FrameActivity activity = Fixtures.openFrame("Frame_1X1", 1, 1);
		ZoomableImageView slot = Fixtures.slot(activity, 2);
		File red = Fixtures.jpeg("red.jpg", Color.RED, 120, 90);

		Fixtures.slotMenu(slot, 0);
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
		assertEquals("image/*", request.intent.getType());
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Fixtures.galleryUri(red)));
		Fixtures.idle();

		assertTrue(Fixtures.near(centrePixel(slot), Color.RED));
		assertEquals(Fixtures.galleryUri(red), AppData.INSTANCE.image2URL);
		assertNull(AppData.INSTANCE.image2Path);
		assertNull(Fixtures.slot(activity, 1).imgBitmap);

		Fixtures.slotMenu(slot, 0);
		request = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertTrue(Fixtures.near(centrePixel(slot), Color.RED));
		assertEquals(Fixtures.galleryUri(red), AppData.INSTANCE.image2URL);
	}

	@Test
	public void takenPhotoShowsInItsSlot() throws Exception {
		FrameActivity activity = Fixtures.openFrame("Frame_1X0", 1, 1);
		ZoomableImageView slot = Fixtures.slot(activity, 1);

		Intent request = Fixtures.takePhoto(activity, slot, Color.BLUE, 90, 120);

		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
		assertEquals("content", ((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
		assertTrue(Fixtures.near(centrePixel(slot), Color.BLUE));
		File taken = new File(AppData.INSTANCE.image1Path);
		assertTrue(taken.exists());
		assertEquals(".PicFrame", taken.getParentFile().getName());
		assertNull(AppData.INSTANCE.image1URL);
	}

	@Test
	public void withoutACameraTakePhotoSaysSo() {
		FrameActivity activity = Fixtures.openFrame("Frame_1X0", 1, 1);

		Fixtures.slotMenu(Fixtures.slot(activity, 1), 1);

		assertEquals("It appears you do not have a camera.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void rotateTurnsThePhotoBothWays() throws Exception {
		FrameActivity activity = Fixtures.openFrame("Frame_1X0", 1, 1);
		ZoomableImageView slot = Fixtures.slot(activity, 1);
		Fixtures.pickPhoto(activity, slot, Fixtures.jpeg("wide.jpg", Color.RED, 160, 80));
		assertTrue(slot.rWidth > slot.rHeight);

		Fixtures.slotMenu(slot, 3);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(90f, slot.rotateAdjust, 0f);
		assertTrue(slot.rWidth < slot.rHeight);

		Fixtures.slotMenu(slot, 3);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(0f, slot.rotateAdjust, 0f);
		assertTrue(slot.rWidth > slot.rHeight);
	}

	@Test
	public void effectsSlidersSetTheSlotsEffectsAndDefaultPutsThemBack() throws Exception {
		FrameActivity activity = Fixtures.openFrame("Frame_1X1", 1, 1);
		ZoomableImageView slot = Fixtures.slot(activity, 2);
		Fixtures.pickPhoto(activity, slot, Fixtures.jpeg("red.jpg", Color.RED, 100, 100));

		Fixtures.slotMenu(slot, 4);
		View effects = Fixtures.latestDialog().getWindow().getDecorView();
		((SeekBar) effects.findViewById(201)).setProgress(400);
		((SeekBar) effects.findViewById(202)).setProgress(150);
		((SeekBar) effects.findViewById(203)).setProgress(20);
		AppData data = AppData.INSTANCE;
		assertEquals(400f, data.brightness[1], 0f);
		assertEquals(1.5f, data.contrast[1], 0f);
		assertEquals(0.2f, data.saturation[1], 0f);
		assertEquals(255f, data.brightness[0], 0f);

		View defaults = null;
		for (View touchable : effects.getTouchables()) {
			if (touchable instanceof android.widget.Button) {
				defaults = touchable;
			}
		}
		defaults.performClick();
		assertEquals(255f, data.brightness[1], 0f);
		assertEquals(1f, data.contrast[1], 0f);
		assertEquals(1f, data.saturation[1], 0f);
	}

	@Test
	public void aSlotInflatedFromALayoutDrawsItsPhotoWithItsEffects() throws Exception {
		FrameActivity activity = Fixtures.openFrame("Frame_1X0", 1, 1);
		// As in a new process whose first slot comes from a layout file
		Field context = ZoomableImageView.class.getDeclaredField("theContext");
		context.setAccessible(true);
		context.set(null, null);

		ZoomableImageView slot = new ZoomableImageView(activity, Robolectric.buildAttributeSet().build());
		slot.tag = 1;
		slot.layout(0, 0, 40, 40);
		Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		slot.setBitmap(photo);
		Bitmap shown = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		slot.draw(new Canvas(shown));

		assertTrue(Fixtures.near(shown.getPixel(20, 20), Color.RED));
	}

	@Test
	public void shapeSetsTheNamedMaskAndNormalClearsIt() throws Exception {
		FrameActivity activity = Fixtures.openFrame("Frame_1X0", 1, 1);
		ZoomableImageView slot = Fixtures.slot(activity, 1);
		String[] shapes = {"circle", "triangle", "hexagon", "star", "heart", "brokenheart", "drop", "sun", "cloud", "badge"};

		for (int i = 0; i < shapes.length; i++) {
			Fixtures.slotMenu(slot, 2);
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i + 1);
			assertEquals(activity.getResources().getIdentifier(shapes[i], "drawable", activity.getPackageName()), slot.maskResourceId);
			assertTrue(shapes[i], slot.maskResourceId != 0 && slot.maskBitmap != null);
			// The shape's ground is see-through, so the corner of every mask cuts the photo
			assertEquals(shapes[i], 0, Color.alpha(slot.maskBitmap.getPixel(0, slot.maskBitmap.getHeight() - 1)));
		}

		Fixtures.slotMenu(slot, 2);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(0, slot.maskResourceId);
		assertNull(slot.maskBitmap);
	}

	@Test
	public void rotateAndEffectsAreDisabledWithoutAPhoto() {
		FrameActivity activity = Fixtures.openFrame("Frame_1X0", 1, 1);

		Fixtures.tap(Fixtures.slot(activity, 1));
		ListAdapter menu = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();

		assertEquals("Pick Photo", menu.getItem(0).toString());
		assertTrue(menu.isEnabled(0) && menu.isEnabled(1) && menu.isEnabled(2));
		assertFalse(menu.isEnabled(3));
		assertFalse(menu.isEnabled(4));
	}

	private static float[] values(ZoomableImageView slot) {
		float[] v = new float[9];
		slot.matrix.getValues(v);
		return v;
	}

	private static boolean covers(ZoomableImageView slot) {
		float[] v = values(slot);
		return v[Matrix.MTRANS_X] <= 1 && v[Matrix.MTRANS_Y] <= 1
				&& v[Matrix.MTRANS_X] + slot.imgBitmap.getWidth() * v[Matrix.MSCALE_X] >= slot.getWidth() - 1
				&& v[Matrix.MTRANS_Y] + slot.imgBitmap.getHeight() * v[Matrix.MSCALE_Y] >= slot.getHeight() - 1;
	}

	private static void pinch(ZoomableImageView slot, float fromSpread, float toSpread) {
		float cx = slot.getWidth() / 2f;
		float cy = slot.getHeight() / 2f;
		long t = android.os.SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		ids[1].id = 1;
		float[] spreads = {fromSpread, toSpread};
		int[] actions = {MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_MOVE};
		Fixtures.touch(slot, MotionEvent.ACTION_DOWN, cx - fromSpread / 2, cy);
		for (int step = 0; step < 2; step++) {
			MotionEvent.PointerCoords a = new MotionEvent.PointerCoords();
			MotionEvent.PointerCoords b = new MotionEvent.PointerCoords();
			a.x = cx - spreads[step] / 2;
			b.x = cx + spreads[step] / 2;
			a.y = b.y = cy;
			slot.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[step], 2, ids, new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
		}
		Fixtures.touch(slot, MotionEvent.ACTION_UP, cx - toSpread / 2, cy);
	}

	@Test
	public void panAndPinchThenReleaseEasesBackToCoverTheSlot() throws Exception {
		FrameActivity activity = Fixtures.openFrame("Frame_1X1", 1, 1);
		ZoomableImageView slot = Fixtures.slot(activity, 1);
		Fixtures.pickPhoto(activity, slot, Fixtures.jpeg("wide.jpg", Color.RED, 300, 100));
		float cover = values(slot)[Matrix.MSCALE_X];
		assertTrue(covers(slot));

		// A drag moves the photo with the finger, off its slot
		float cx = slot.getWidth() / 2f;
		float cy = slot.getHeight() / 2f;
		Fixtures.touch(slot, MotionEvent.ACTION_DOWN, cx, cy);
		Fixtures.touch(slot, MotionEvent.ACTION_MOVE, cx + 40, cy + 30);
		assertEquals(30f, values(slot)[Matrix.MTRANS_Y], 0.5f);
		Fixtures.touch(slot, MotionEvent.ACTION_UP, cx + 40, cy + 30);
		assertFalse(covers(slot));
		Fixtures.idleFor(1000);
		assertTrue(covers(slot));

		// Pinching out zooms in, and the photo still covers the slot
		pinch(slot, 40, 80);
		Fixtures.idleFor(1000);
		assertEquals(2 * cover, values(slot)[Matrix.MSCALE_X], 0.05f * cover);
		assertTrue(covers(slot));

		// Pinching in stops at the cover scale
		pinch(slot, 120, 20);
		Fixtures.idleFor(1000);
		assertEquals(cover, values(slot)[Matrix.MSCALE_X], 0.01f * cover);
		assertTrue(covers(slot));
	}

	@Test
	public void draggingAnAdjusterResizesBothSidesUnlessLocked() {
		FrameActivity activity = Fixtures.openFrame("Frame_1X1_90", 1, 1);
		ZoomableImageView top = Fixtures.slot(activity, 1);
		ZoomableImageView bottom = Fixtures.slot(activity, 2);
		AdjustVertical adjuster = Fixtures.find((View) top.getParent(), AdjustVertical.class);
		int topHeight = top.getHeight();
		int bottomHeight = bottom.getHeight();
		int bottomY = bottom.getTop();

		AppData.INSTANCE.frameLocked = true;
		Fixtures.touch(adjuster, MotionEvent.ACTION_DOWN, 50, 5);
		Fixtures.touch(adjuster, MotionEvent.ACTION_MOVE, 50, 25);
		Fixtures.idle();
		assertEquals(topHeight, top.getHeight());

		AppData.INSTANCE.frameLocked = false;
		Fixtures.touch(adjuster, MotionEvent.ACTION_DOWN, 50, 5);
		Fixtures.touch(adjuster, MotionEvent.ACTION_MOVE, 50, 25);
		Fixtures.idle();
		assertEquals(topHeight + 20, top.getHeight());
		assertEquals(bottomHeight - 20, bottom.getHeight());
		assertEquals(bottomY + 20, bottom.getTop());
	}

	@Test
	public void clearOnTheChooserForgetsThePhotos() throws Exception {
		FrameActivity activity = Fixtures.openFrame("Frame_1X1", 1, 1);
		ZoomableImageView slot = Fixtures.slot(activity, 1);
		Fixtures.pickPhoto(activity, slot, Fixtures.jpeg("red.jpg", Color.RED, 100, 100));
		AppData.INSTANCE.brightness[0] = 100;
		assertNotNull(slot.imgBitmap);

		PicFrameActivity chooser = Robolectric.buildActivity(PicFrameActivity.class).setup().get();
		shadowOf(chooser).clickMenuItem(R.id.clear);

		assertNull(slot.imgBitmap);
		assertNull(AppData.INSTANCE.image1URL);
		assertEquals(255f, AppData.INSTANCE.brightness[0], 0f);
		FrameActivity again = Fixtures.openFrame("Frame_1X1", 1, 1);
		assertNull(Fixtures.slot(again, 1).imgBitmap);
		assertSame(again, AppData.INSTANCE.frameActivity);
	}
}
