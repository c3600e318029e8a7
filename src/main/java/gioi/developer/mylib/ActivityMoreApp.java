/*
 * Shows an activity with no title bar whose layout holds a single list, which AddListGoodMyApp
 * fills in the background with the apps from the server.
 */
package gioi.developer.mylib;

import android.os.Bundle;
import android.widget.LinearLayout;

import gioi.developer.mylib.util.UtilActivity;

/**
 * The maker's apps on a screen of their own.
 */
public class ActivityMoreApp extends MyLibActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate and setContentView, because a window feature must be
		// requested before content is set.
		UtilActivity.requestWindowFeature(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylib_activity_more_app);
		new AddListGoodMyApp(this, (LinearLayout) findViewById(R.id.lyoutListItemApp), true, true);
	}
}
