/*
 * Provides a single static helper that strips a dialog's title and its window background.
 */
package gioi.developer.mylib.util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public class UtilDialog {

	/**
	 * No title and a see-through window, so only the layout shows. Must run before
	 * setContentView.
	 */
	public static void setBackGroundTras(Dialog mDialog) {
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The transparent drawable replaces the default window frame, so only the layout's own
		// background shows.
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}
