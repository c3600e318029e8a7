/*
 * Title-less dialog offering camera, file or cancel; camera and file call pickCamera or pickFile
 * on the owning MainGame, and every choice then dismisses the dialog.
 */
package evtatec.loveframe.lovecollage.love.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import evtatec.loveframe.lovecollage.love.MainGame;
import evtatec.loveframe.lovecollage.love.R;

public class DialogChoosePhoto extends Dialog implements View.OnClickListener{
	
	/**
	 * The owning screen, typed as MainGame so that its pick methods can be called.
	 */
	MainGame mMain;

	public DialogChoosePhoto(MainGame mMain) {  
		super(mMain);
		this.mMain = mMain;  
		// The no-title feature is requested before setContentView, the order the window requires.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_picfilecamera);
		
		RelativeLayout btnCamera	= (RelativeLayout) findViewById(R.id.btnCamera);
		btnCamera.setOnClickListener(this);
		
		RelativeLayout btnFile		= (RelativeLayout) findViewById(R.id.btnFile);
		btnFile.setOnClickListener(this);
		
		RelativeLayout btnCancel	= (RelativeLayout) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnCancel : 								
				dismiss();
				break;
			case R.id.btnFile 		: 	
				mMain.pickFile();
				dismiss();
				break;
			case R.id.btnCamera 		: 	
				mMain.pickCamera();
				dismiss();
				break;	
		} 
	}
}
