/*
 * Shows a dialog with a transparent window and no title bar, listing the apps. Exit and Stay both
 * dismiss it, and Exit also finishes the activity it was built with.
 */
package gioi.developer.mylib;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import gioi.developer.mylib.util.UtilDialog;

/**
 * The maker's apps, with a choice to leave the activity (Exit) or to stay. The list is fetched
 * when the dialog is first shown, not when it is made.
 */
public class DialogMoreApp extends Dialog implements View.OnClickListener {

	Activity mActivity;

	public DialogMoreApp(Activity mActivity) {
		super(mActivity);
		this.mActivity = mActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before setContentView, since the no-title feature must be requested before
		// content is set.
		UtilDialog.setBackGroundTras(this);
		setContentView(R.layout.mylib_dialog_more_app);
		// The rows are inflated with the activity as context, while they are added to this
		// dialog's layout.
		new AddListGoodMyApp(mActivity, (LinearLayout) findViewById(R.id.lyoutListItemApp), true, true);
		findViewById(R.id.btnExit).setOnClickListener(this);
		findViewById(R.id.btnStay).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.btnExit) {
			// Finishes the activity passed in, not only the dialog, so Back on that screen ends
			// here.
			mActivity.finish();
		}
	}
}
