package nz.co.telraro.picframe_android;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.StrictPolicy;

/**
 * Base activity that asks the Play licensing client whether this install is licensed and, when it
 * is not, says so in a dialog whose button closes the activity.
 */
public class LicenseCheckActivity extends AppCompatActivity {
	// The store's public key for this app is not part of this source.
	private static final String BASE64_PUBLIC_KEY = "";

	private LicenseChecker mChecker;

	protected void checkLicense() {
		mChecker = new LicenseChecker(this, new StrictPolicy(), BASE64_PUBLIC_KEY);
		mChecker.checkAccess(new LicenseCheckerCallback() {
			@Override
			public void allow(int reason) {
			}

			@Override
			public void dontAllow(int reason) {
				showNotLicensed();
			}

			// An error answers no better than a refusal
			@Override
			public void applicationError(int errorCode) {
				showNotLicensed();
			}
		});
	}

	// The client answers on its own thread, so the dialog is shown from the UI thread
	private void showNotLicensed() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(LicenseCheckActivity.this)
						.setTitle("Not licensed")
						.setMessage("This application is not licensed. Please buy it from the Play Store.")
						.setCancelable(false)
						.setPositiveButton("Close", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						})
						.show();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mChecker != null) {
			mChecker.onDestroy();
		}
	}
}
