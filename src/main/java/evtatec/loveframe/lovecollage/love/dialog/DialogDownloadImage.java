/*
 * Progress dialog that downloads one image by URL. The constructor starts downloadImgByUrl as a
 * background task, and the image loader reports progress to setPercent. On success the bitmap goes
 * to the IBitmap callback; on failure a toast is posted. In both cases the dialog then dismisses
 * itself.
 */
package evtatec.loveframe.lovecollage.love.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import evtatec.loveframe.lovecollage.love.MainGame;
import evtatec.loveframe.lovecollage.love.R;
import evtatec.loveframe.lovecollage.love.config.ConfigScreen;
import evtatec.loveframe.lovecollage.love.myinterface.IBitmap;

import gioi.developer.mylib.MyLibUtil;
import gioi.developer.mylib.myinterface.IDoBackGround;
import gioi.developer.mylib.myinterface.IHandler;
import gioi.developer.mylib.util.UtilDialog;
import gioi.developer.mylib.util.UtilLib;
import gioi.developer.mylib.util.UtilLibImageLoader;

public class DialogDownloadImage extends Dialog {

	MainGame mMain;
	ProgressBar progressBar;
	TextView txtPercent;
	IBitmap mDownloadImage;
	
	public DialogDownloadImage(final MainGame mMain,final String url , IBitmap mDownloadImage) {  
		super(mMain);

		UtilDialog.setBackGroundTras(DialogDownloadImage.this);
		this.mMain	= mMain;
		this.mDownloadImage	= mDownloadImage;

		setContentView(R.layout.dialog_download);
		txtPercent	= (TextView) findViewById(R.id.txtPercent);
		
		progressBar	= (ProgressBar) findViewById(R.id.progressBar);
		// Bar width is 3/4 of the screen width; for example, 1080/4*3 = 810.
		progressBar.getLayoutParams().width	= ConfigScreen.SCREENWIDTH /4 *3;
		
		MyLibUtil.doBackGround(new IDoBackGround() {
			@Override
			public void onDoBackGround(boolean isCancelled) {
				downloadImgByUrl(url);
			}
			@Override
			public void onCompleted() {
			 
			}
		});
	}
	
	public void downloadImgByUrl(final String url){
		UtilLibImageLoader.getImageLoader(mMain).loadImage(url, null, null, new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				MyLibUtil.handlerDoWork(new IHandler() {
					@Override
					public void doWork() {
						UtilLib.showToast(mMain, "Download image not success!");
						
					}
				});
				
				dismiss();
			}
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
			 
				// The bitmap is handed on before the dialog closes.
				mDownloadImage.onCompleted(loadedImage);
				dismiss();
			}
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				 
			}
			 

			
		},new ImageLoadingProgressListener() {
		     
			@Override
			public void onProgressUpdate(String imageUri, View view, int current, int total) {
				// Float division before scaling gives whole percents: 350 of 1000 gives 0.35*100 =
				// 35, where integer division would give 0.
				int percent = (int) ((float) current/total*100) ;
				setPercent(txtPercent, percent);
			}
		});
	}

	/**
	 * Routes the update through handlerDoWork and then the TextView's own queue, so the text and
	 * the secondary progress change on the view's thread; the text reads like 35/100%.
	 */
	public void setPercent(final TextView txtPercent,final int percent){
		MyLibUtil.handlerDoWork(new IHandler() {
			@Override
			public void doWork() {
				txtPercent.post(new Runnable() {
					public void run() {
						txtPercent.setText(percent +"/100%");
						progressBar.setSecondaryProgress(percent);
					}
				});

			}
		}); 
	}
}
