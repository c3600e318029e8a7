/*
 * About dialog with four tappable rows. Update and like both open this app's store detail through
 * UtilLib.showDetailApp. Feedback opens a chooser for mail to Constants.EMAIL_FEEDBACK, with the
 * package name in the subject, and more starts ActivityMoreApp.
 */
package evtatec.loveframe.lovecollage.love.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import evtatec.loveframe.lovecollage.love.R;
import evtatec.loveframe.lovecollage.love.config.Constants;

import gioi.developer.mylib.ActivityMoreApp;
import gioi.developer.mylib.util.UtilDialog;
import gioi.developer.mylib.util.UtilLib;

public class DialogAbout extends Dialog implements View.OnClickListener{
	
	/**
	 * The context passed in, kept because every intent is started from it rather than from the
	 * dialog.
	 */
	Context mContext;

	public DialogAbout(Context context) {  
		super(context);
		mContext = context;

        UtilDialog.setBackGroundTras(DialogAbout.this);

		setCancelable(true);
		setContentView(R.layout.dialog_about);
		
		RelativeLayout btnFeedback	= (RelativeLayout) findViewById(R.id.btnFeedback);
		btnFeedback.setOnClickListener(this);
		RelativeLayout btnUpdate	= (RelativeLayout) findViewById(R.id.btnUpdate);
		btnUpdate.setOnClickListener(this);
		
		RelativeLayout btnMore		= (RelativeLayout) findViewById(R.id.btnMore);
		btnMore.setOnClickListener(this);
		RelativeLayout btnLike		= (RelativeLayout) findViewById(R.id.btnLike);
		btnLike.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnUpdate 		: 	
				UtilLib.showDetailApp(mContext, mContext.getPackageName());
				break;
			case R.id.btnLike 		: 	
				UtilLib.showDetailApp(mContext, mContext.getPackageName());	
				break;
			case R.id.btnFeedback 		: 	
				// ACTION_SENDTO with a mailto Uri limits the chooser to apps that handle mailto
				// links.
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"+ Constants.EMAIL_FEEDBACK));  
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback " + mContext.getPackageName());  

				mContext.startActivity(Intent.createChooser(emailIntent, "Chooser App"));
				break;
			case R.id.btnMore 		: 	
				nextApplicationOther();	
				break;	
		} 
	}
	
	/**
	 * Any exception from starting the screen, such as an activity that cannot be resolved, is
	 * caught and ignored, so the dialog simply stays open.
	 */
	public void nextApplicationOther (){
		try {
			Intent marketIntent = new Intent(mContext,ActivityMoreApp.class);
			mContext.startActivity(marketIntent);
		} catch (Exception e) {

		}
	}
}
