/*
 * Shows a dialog with no title bar and two buttons over the editor. Either button closes it, and
 * only Leave goes on to MyLibUtil, which shows the interstitial and then finishes the editor.
 */
package evtatec.loveframe.lovecollage.love.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import evtatec.loveframe.lovecollage.love.MainGame;
import evtatec.loveframe.lovecollage.love.R;

import gioi.developer.mylib.MyLibUtil;

/**
 * Asks before leaving the editor with unsaved changes. Leave goes on as Back without changes
 * does; Stay only closes the dialog.
 */
public class DialogConfirm extends Dialog implements View.OnClickListener {

	MainGame mMain;

	public DialogConfirm(MainGame mMain) {
		super(mMain);
		this.mMain = mMain;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_confirm);
		findViewById(R.id.btnLeave).setOnClickListener(this);
		findViewById(R.id.btnStay).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dismissed first for either button, so Stay needs no branch of its own and Leave never
		// leaves the dialog open over a finishing activity.
		dismiss();
		if (v.getId() == R.id.btnLeave) {
			MyLibUtil.showAdmobFullBannerFinishActivity(mMain);
		}
	}
}
