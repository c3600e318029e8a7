/*
 * Shows a dialog with no title bar that displays the title and file path its caller passes in,
 * with an OK button that closes it.
 */
package evtatec.loveframe.lovecollage.love.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import evtatec.loveframe.lovecollage.love.MainGame;
import evtatec.loveframe.lovecollage.love.R;

/**
 * Tells where the photo was saved.
 */
public class DialogSave extends Dialog {

	public DialogSave(MainGame mMain, String path, String title) {
		super(mMain);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_save);
		((TextView) findViewById(R.id.txtTitle)).setText(title);
		((TextView) findViewById(R.id.txtPath)).setText(path);
		// OK only closes the dialog; nothing else is done with the path.
		findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
