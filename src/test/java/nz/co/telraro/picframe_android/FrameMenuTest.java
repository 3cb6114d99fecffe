/*
 * Robolectric tests of the frame screen's menu. They cover border width across every frame in the
 * chooser, a destroyed frame no longer following width changes, corners on every slot and on the
 * next frame, a pattern and then a colour as the background, the lock on the adjusters, and the
 * help text. dialogView opens a menu item's dialog and returns its window's root view, which
 * Fixtures.find searches for the seek bar or grid. Each test starts from reset AppData.
 */
package nz.co.telraro.picframe_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import nz.co.telraro.picframe_android.Frames.AdjustHorizontal;
import nz.co.telraro.picframe_android.Frames.AdjustVertical;

@RunWith(RobolectricTestRunner.class)
public class FrameMenuTest {

	@Before
	public void setUp() throws Exception {
		Fixtures.resetAppData();
	}

	/**
	 * Idling first lets the dialog finish showing before its views are looked up.
	 */
	private static View dialogView(FrameActivity activity, int menuItem) {
		shadowOf(activity).clickMenuItem(menuItem);
		Fixtures.idle();
		return Fixtures.latestDialog().getWindow().getDecorView();
	}

	/**
	 * The slots' parent is the frame's AbsoluteLayout.
	 */
	private static ViewGroup frameLayout(FrameActivity activity) {
		return (ViewGroup) Fixtures.slot(activity, 1).getParent();
	}

	// Each adjuster stands in the middle of the border after its first slot
	private static void assertAdjustersOnBorders(String name, FrameActivity activity, int border) {
		ViewGroup layout = frameLayout(activity);
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (child instanceof AdjustHorizontal) {
				View first = ((AdjustHorizontal) child).left.get(0);
				assertEquals(name + " horizontal adjuster", first.getRight() + border / 2f, (child.getLeft() + child.getRight()) / 2f, 2f);
			} else if (child instanceof AdjustVertical) {
				View first = ((AdjustVertical) child).top.get(0);
				assertEquals(name + " vertical adjuster", first.getBottom() + border / 2f, (child.getTop() + child.getBottom()) / 2f, 2f);
			}
		}
	}

	@Test
	public void borderWidthMovesEverySlotAndStaysForTheNextFrame() {
		PicFrameActivity chooser = Robolectric.buildActivity(PicFrameActivity.class).setup().get();
		GridView grid = chooser.findViewById(R.id.gridView1);
		// A wide frame, so that a width worked out from the height shows
		AppData.INSTANCE.ratioW = 16;
		AppData.INSTANCE.ratioH = 9;

		// The border is reset to 8 before each frame opens, so every frame starts from the same
		// width.
		for (int position = 0; position < grid.getAdapter().getCount(); position++) {
			AppData.INSTANCE.setBorderSize(8);
			FrameActivity activity = Fixtures.openChosen(chooser, position);
			String name = activity.getIntent().getStringExtra("selectedFrameClass");

			// A progress of 10 becomes a width of 20, as the next assert checks.
			Fixtures.find(dialogView(activity, R.id.border), SeekBar.class).setProgress(10);
			Fixtures.idle();
			assertEquals(20, AppData.INSTANCE.getBorderSize());
			assertAdjustersOnBorders(name, activity, 20);

			// The next frame opens at the new width, and the slots moved to where it puts them
			List<Rect> moved = Fixtures.slotPlaces(activity);
			// A frame built fresh at width 20 gives the places the moved slots must match, each
			// edge within 2 px.
			List<Rect> built = Fixtures.slotPlaces(Fixtures.openFrame(name, 16, 9));
			for (int i = 0; i < built.size(); i++) {
				Rect a = moved.get(i);
				Rect b = built.get(i);
				assertTrue(name + " slot " + (i + 1) + " moved to " + a + ", built at " + b,
						Math.abs(a.left - b.left) <= 2 && Math.abs(a.top - b.top) <= 2
								&& Math.abs(a.right - b.right) <= 2 && Math.abs(a.bottom - b.bottom) <= 2);
			}
		}
	}

	@Test
	public void aClosedFrameStopsFollowingTheBorderWidth() {
		// The controller is kept so the activity can be taken through pause, stop and destroy.
		ActivityController<FrameActivity> closed = Fixtures.frameController("Frame_2X2", 1, 1);
		AdjustHorizontal horizontal = Fixtures.find(frameLayout(closed.get()), AdjustHorizontal.class);
		AdjustVertical vertical = Fixtures.find(frameLayout(closed.get()), AdjustVertical.class);
		// After destroy, a width change in another frame must leave the closed frame's adjusters
		// where they were.
		closed.pause().stop().destroy();
		Fixtures.idle();
		int x = ((AbsoluteLayout.LayoutParams) horizontal.getLayoutParams()).x;
		int y = ((AbsoluteLayout.LayoutParams) vertical.getLayoutParams()).y;

		FrameActivity open = Fixtures.openFrame("Frame_2X2", 1, 1);
		Fixtures.find(dialogView(open, R.id.border), SeekBar.class).setProgress(10);

		assertEquals(20, AppData.INSTANCE.getBorderSize());
		assertEquals(x, ((AbsoluteLayout.LayoutParams) horizontal.getLayoutParams()).x);
		assertEquals(y, ((AbsoluteLayout.LayoutParams) vertical.getLayoutParams()).y);
	}

	@Test
	public void cornersReachEverySlot() {
		FrameActivity activity = Fixtures.openFrame("Frame_2X2", 1, 1);

		// Corner progress maps one to one onto the radius, so 12 gives 12.
		Fixtures.find(dialogView(activity, R.id.corners), SeekBar.class).setProgress(12);

		assertEquals(12, AppData.INSTANCE.getCornerSize());
		for (int tag = 1; tag <= 4; tag++) {
			assertEquals(12f, Fixtures.slot(activity, tag).radius, 0f);
		}
		// A frame opened later takes the stored corner size as it is built.
		assertEquals(12f, Fixtures.slot(Fixtures.openFrame("Frame_1X2", 1, 1), 3).radius, 0f);
	}

	@Test
	public void patternThenColourBecomeTheBackground() {
		FrameActivity activity = Fixtures.openFrame("Frame_1X1", 1, 1);

		GridView patterns = Fixtures.find(dialogView(activity, R.id.pattern), GridView.class);
		// Grid position 5 holds pattern8705.
		patterns.performItemClick(null, 5, 5);

		assertEquals(R.drawable.pattern8705, AppData.INSTANCE.backgroundPattern);
		assertEquals(AppData.BackgroundType.PATTERN, AppData.INSTANCE.backgroundType);
		BitmapDrawable tile = (BitmapDrawable) frameLayout(activity).getBackground();
		assertEquals(Shader.TileMode.REPEAT, tile.getTileModeX());
		assertEquals(Shader.TileMode.REPEAT, tile.getTileModeY());
		assertTrue(tile.getBitmap().sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pattern8705)));

		shadowOf(activity).clickMenuItem(R.id.colour);
		// Index 3 of the colour list is Red, which maps to 0xFFD32F2F.
		assertEquals("Red", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(3));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);

		assertEquals(AppData.BackgroundType.COLOR, AppData.INSTANCE.backgroundType);
		assertEquals(0xFFD32F2F, AppData.INSTANCE.getBackgroundColor());
		assertEquals(0xFFD32F2F, ((ColorDrawable) frameLayout(activity).getBackground()).getColor());
	}

	@Test
	public void lockStopsTheAdjustersAndUnlockFreesThem() {
		FrameActivity activity = Fixtures.openFrame("Frame_1X1", 1, 1);
		View left = Fixtures.slot(activity, 1);
		View right = Fixtures.slot(activity, 2);
		AdjustHorizontal adjuster = Fixtures.find(frameLayout(activity), AdjustHorizontal.class);
		int leftWidth = left.getWidth();
		int rightWidth = right.getWidth();

		shadowOf(activity).clickMenuItem(R.id.lock);
		assertTrue(AppData.INSTANCE.frameLocked);
		// A drag from x 5 to x 35 is 30 px; while locked, the left slot keeps its width.
		Fixtures.touch(adjuster, MotionEvent.ACTION_DOWN, 5, 50);
		Fixtures.touch(adjuster, MotionEvent.ACTION_MOVE, 35, 50);
		Fixtures.idle();
		assertEquals(leftWidth, left.getWidth());

		shadowOf(activity).clickMenuItem(R.id.lock);
		assertFalse(AppData.INSTANCE.frameLocked);
		// Unlocked, the same drag grows the left slot by 30 px and shrinks the right slot by the
		// same amount.
		Fixtures.touch(adjuster, MotionEvent.ACTION_DOWN, 5, 50);
		Fixtures.touch(adjuster, MotionEvent.ACTION_MOVE, 35, 50);
		Fixtures.idle();
		assertEquals(leftWidth + 30, left.getWidth());
		assertEquals(rightWidth - 30, right.getWidth());
	}

	@Test
	public void helpOpensWithItsText() {
		// Any frame will do here; the help text does not depend on it.
		FrameActivity activity = Fixtures.openFrame("Frame_1X0", 1, 1);

		View help = dialogView(activity, R.id.help);

		assertTrue(Fixtures.latestDialog() instanceof HelpDialog);
		assertTrue(Fixtures.latestDialog().isShowing());
		String text = Fixtures.find(help.findViewById(android.R.id.content), TextView.class).getText().toString();
		assertTrue(text, text.startsWith("Tap an area to add a photo to the frame."));
	}
}
