/*
 * Application subclass that hands out the shared AppData.INSTANCE through getData; its remaining
 * methods add no behaviour.
 */
package nz.co.telraro.picframe_android;

import android.app.Application;

public class MyApplication extends Application {

	private static final AppData data = AppData.INSTANCE;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	public AppData getData() {
		return data;
	}

	public void customAppMethod() {
	}
}
