/*
 * Static helpers for activities: removing the title bar, and starting another activity by its
 * class.
 */
package gioi.developer.mylib.util;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;

public class UtilActivity {

	/**
	 * Removes the title bar. Must run before setContentView.
	 */
	public static void requestWindowFeature(Activity mActivity) {
		mActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * Opens the activity of class cls, and finishes the current one when isFinish is set.
	 */
	public static void nextActivity(Activity mActivity, boolean isFinish, Class<?> cls) {
		// The new activity is started before the current one is asked to finish.
		mActivity.startActivity(new Intent(mActivity, cls));
		if (isFinish) {
			mActivity.finish();
		}
	}
}
