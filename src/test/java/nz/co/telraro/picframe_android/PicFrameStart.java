package nz.co.telraro.picframe_android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host as a user would: Robolectric launches the manifest's launcher activity
 * and a picture of the screen, with the dialogs shown over it, is written to target/screen.png.
 * Not part of the test run; the README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class PicFrameStart {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		View screen = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		screen.draw(canvas);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			View window = dialog.getWindow().getDecorView();
			canvas.save();
			canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
			window.draw(canvas);
			canvas.restore();
		}

		File file = new File("target/screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen picture: " + file);
	}
}
