/*
 * Robolectric tests of the chooser screen at start: its title and grid, the licence refusal, the
 * ratio menu, opening a frame at the chosen ratio, clearing temporary and shared files, the
 * storage permission request, and when the rate prompt shows. Each test starts from reset AppData.
 * shown(title) gathers every alert dialog shown so far with a given title, so prompts can be
 * counted across several launches in one test.
 */
package nz.co.telraro.picframe_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChooserTest {
	/**
	 * One day in milliseconds, used to backdate the first launch and file times.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	@Before
	public void setUp() throws Exception {
		Fixtures.resetAppData();
	}

	/**
	 * setup runs the activity through create, start and resume; idle then runs the main looper's
	 * queued tasks, so posted dialogs appear.
	 */
	private PicFrameActivity startChooser() {
		PicFrameActivity activity = Robolectric.buildActivity(PicFrameActivity.class).setup().get();
		Fixtures.idle();
		return activity;
	}

	/**
	 * The shadow keeps every dialog shown during the test, so counts add up across launches.
	 */
	private static List<AlertDialog> shown(String title) {
		List<AlertDialog> found = new ArrayList<>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
				found.add((AlertDialog) dialog);
			}
		}
		return found;
	}

	@Test
	public void startShowsTheFramesAndRefusesTheLicence() {
		PicFrameActivity activity = startChooser();

		assertEquals("Select Frame", activity.getSupportActionBar().getTitle());
		GridView grid = activity.findViewById(R.id.gridView1);
		assertEquals(36, grid.getAdapter().getCount());

		// The licence check refuses here, so exactly one Not licensed dialog shows, and its Close
		// button finishes the chooser.
		assertEquals(1, shown("Not licensed").size());
		AlertDialog notLicensed = shown("Not licensed").get(0);
		assertTrue(notLicensed.isShowing());
		notLicensed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Fixtures.idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void ratioMenuSetsEachRatio() {
		PicFrameActivity activity = startChooser();
		// Expected width and height for each entry of the ratio list, in the order it lists them.
		int[][] ratios = {{1, 1}, {3, 2}, {4, 3}, {16, 9}, {9, 16}, {2, 3}, {3, 4}};

		for (int i = 0; i < ratios.length; i++) {
			shadowOf(activity).clickMenuItem(R.id.ratio);
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
			assertEquals(ratios[i][0], AppData.INSTANCE.ratioW);
			assertEquals(ratios[i][1], AppData.INSTANCE.ratioH);
		}
	}

	@Test
	public void choosingAFrameOpensItAtTheRatio() {
		PicFrameActivity activity = startChooser();
		AppData.INSTANCE.ratioW = 16;
		AppData.INSTANCE.ratioH = 9;
		GridView grid = activity.findViewById(R.id.gridView1);

		// Grid position 3 holds Frame_2X2.
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(FrameActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Frame_2X2", intent.getStringExtra("selectedFrameClass"));

		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class, intent).setup().get();
		Fixtures.idle();
		assertTrue(AppData.INSTANCE.frameActivity == frame);
		// A 2x2 frame has slots with tags 1 to 4 and none with tag 5.
		for (int tag = 1; tag <= 4; tag++) {
			assertNotNull(Fixtures.slot(frame, tag));
		}
		assertNull(Fixtures.slot(frame, 5));
		android.view.View layout = (android.view.View) Fixtures.slot(frame, 1).getParent();
		// The 0.02 tolerance allows for integer rounding of the layout size.
		assertEquals(16 / 9f, layout.getWidth() / (float) layout.getHeight(), 0.02f);
	}

	@Test
	public void startDeletesUnusedTempFilesAndOldShares() throws IOException {
		Application app = RuntimeEnvironment.getApplication();
		// With storage permission, the start removes temporary files that no slot refers to, keeps
		// the one named by image2Path, deletes a share 11 days old and keeps one 9 days old.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		File temp = new File(Environment.getExternalStorageDirectory(), ".PicFrame");
		temp.mkdirs();
		File inUse = new File(temp, "in_use.jpg");
		File unused = new File(temp, "unused.jpg");
		assertTrue(inUse.createNewFile() && unused.createNewFile());
		AppData.INSTANCE.image2Path = inUse.getAbsolutePath();

		File sharing = new File(Environment.getExternalStorageDirectory(), "pictures/PicFrame/.sharing");
		sharing.mkdirs();
		File oldShare = new File(sharing, "old.jpg");
		File newShare = new File(sharing, "new.jpg");
		assertTrue(oldShare.createNewFile() && newShare.createNewFile());
		oldShare.setLastModified(System.currentTimeMillis() - 11 * DAY);
		newShare.setLastModified(System.currentTimeMillis() - 9 * DAY);

		startChooser();

		assertTrue(inUse.exists());
		assertFalse(unused.exists());
		assertFalse(oldShare.exists());
		assertTrue(newShare.exists());
	}

	@Test
	public void startAsksForStoragePermissionsAndKeepsTempFilesWithoutThem() throws IOException {
		File temp = new File(Environment.getExternalStorageDirectory(), ".PicFrame");
		temp.mkdirs();
		File unused = new File(temp, "unused.jpg");
		assertTrue(unused.createNewFile());

		PicFrameActivity activity = startChooser();

		// Without the permissions, the chooser asks for them with request code 150 and leaves the
		// temporary folder alone.
		assertEquals(150, shadowOf(activity).getLastRequestedPermission().requestCode);
		assertTrue(unused.exists());
	}

	@Test
	public void ratePromptShowsOnNinthLaunchAfterNineDaysAndNotAfterAnAnswer() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		// Backdating the first launch by 10 days leaves the launch count as the only thing holding
		// the prompt back.
		RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit()
				.putLong("date_firstlaunch", System.currentTimeMillis() - 10 * DAY).commit();

		for (int launch = 1; launch <= 8; launch++) {
			startChooser();
		}
		assertEquals(0, shown("Rate this app").size());

		PicFrameActivity ninth = startChooser();
		assertEquals(1, shown("Rate this app").size());
		AlertDialog rate = shown("Rate this app").get(0);
		rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Fixtures.idle();
		Intent store = shadowOf(ninth).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=nz.co.telraro.picframe_android", store.getDataString());

		// After an answer, later launches add no new prompt, so the count stays at one.
		startChooser();
		startChooser();
		assertEquals(1, shown("Rate this app").size());
	}

	@Test
	public void ratePromptWaitsForTheDays() {
		// The first launch is now, so even 12 launches do not pass the days threshold.
		for (int launch = 1; launch <= 12; launch++) {
			startChooser();
		}
		assertEquals(0, shown("Rate this app").size());
	}
}
