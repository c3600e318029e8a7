/*
 * Main menu screen: it sets ad-library flags and the window feature before the parent onCreate,
 * sizes the button board from the screen width, and wires touch-release clicks to the about
 * dialog, the game, an image viewer and the more-apps screen. It also adds an app list, a
 * full-screen ad and a banner. Back press shows the more-apps dialog and does not call the default
 * handler.
 */
package evtatec.loveframe.lovecollage.love;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import evtatec.loveframe.lovecollage.love.config.Config;
import evtatec.loveframe.lovecollage.love.config.ConfigScreen;
import evtatec.loveframe.lovecollage.love.dialog.DialogAbout;
import evtatec.loveframe.lovecollage.love.myinterface.IButtonClick;

import gioi.developer.mylib.ActivityMoreApp;
import gioi.developer.mylib.AddListGoodMyApp;
import gioi.developer.mylib.DialogMoreApp;
import gioi.developer.mylib.MyLibActivity;
import gioi.developer.mylib.MyLibUtil;
import gioi.developer.mylib.util.UtilActivity;

public class MyMenu extends MyLibActivity {

	Button btnStart,btnMyGallery,btnMoreApp,btnMoreGame;

	ImageView btnMenu;

	DialogMoreApp mDialogMoreApp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {


		MyLibUtil.setAdmob	(true);
		MyLibUtil.setMobilecore(false);
		MyLibUtil.setStartapp(false);
		MyLibUtil.setAcc(MyLibUtil.ACC.DANGVANGIOINEW);

		UtilActivity.requestWindowFeature(this);
		super.onCreate(savedInstanceState);
		// Must run before setSizeButton, which reads ConfigScreen.SCREENWIDTH.
		ConfigScreen.ini(this);
		setContentView(R.layout.menu);

		btnStart			= (Button) findViewById(R.id.btnStart);
		btnMyGallery		= (Button) findViewById(R.id.btnMyGallery);
		btnMoreApp			= (Button) findViewById(R.id.btnMoreApp);
		btnMoreGame			= (Button) findViewById(R.id.btnMoreGame);
		btnMenu				= (ImageView) findViewById(R.id.btnMenu);
		
		setSizeButton();
		handlerButtonClick (); 

		LinearLayout lyoutListItemApp	= (LinearLayout) findViewById(R.id.lyoutListItemApp);
		new AddListGoodMyApp(this, lyoutListItemApp,true,true);

		mDialogMoreApp = new DialogMoreApp(this);
		MyLibUtil.iniAdmobFullBanner(this, Config.keyAdmobFull);
		
		MyLibUtil.addAdmobBanner(this, R.id.AdMob,Config.keyAdmob);
	}

	/**
	 * The board is a square at 9/10 of the screen width, and each button is 106/581 of its side,
	 * truncating at each step: a width of 1080 gives 1080/10*9 = 972 and 972*106/581 = 177.
	 */
	public void setSizeButton(){

		int pHeightBoder	= ConfigScreen.SCREENWIDTH /	 10 * 9;

		LinearLayout layoutBoderButton = (LinearLayout) findViewById(R.id.layoutBoderButton);
		layoutBoderButton.getLayoutParams().height	= pHeightBoder;
		layoutBoderButton.getLayoutParams().width	= pHeightBoder;

		int pHeightButton	=  pHeightBoder * 106 	/ 581;

		btnStart		.getLayoutParams().height	= pHeightButton;
		btnMyGallery	.getLayoutParams().height	= pHeightButton;

		btnMoreApp		.getLayoutParams().height	= pHeightButton;
		btnMoreGame		.getLayoutParams().height	= pHeightButton;
	}

	/**
	 * Buttons act through setButtonClick, so they fire on finger lift inside the view; btnMoreApp
	 * and btnMoreGame both open ActivityMoreApp.
	 */
	public void handlerButtonClick (){
		setButtonClick(btnMenu		,new IButtonClick() { 		public void onUpButtonClick() {
			DialogAbout mDialogAbout = new DialogAbout(MyMenu.this);
			mDialogAbout.show();
		}});

		setButtonClick(btnStart		,new IButtonClick() { 		public void onUpButtonClick() {
			UtilActivity.nextActivity(MyMenu.this, false, MainGame.class);
		}});

		setButtonClick(btnMyGallery	,new IButtonClick() { 		public void onUpButtonClick() {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_VIEW);
			startActivity(intent);
		}});

		setButtonClick(btnMoreApp	,new IButtonClick() { 		public void onUpButtonClick() {
			UtilActivity.nextActivity(MyMenu.this, false, ActivityMoreApp.class);
		}});

		setButtonClick(btnMoreGame	,new IButtonClick() { 		public void onUpButtonClick() {
			UtilActivity.nextActivity(MyMenu.this, false, ActivityMoreApp.class);
		}});

	}

	/**
	 * ACTION_DOWN dims the view to 0.7 alpha and stores its bounds in parent coordinates. Each
	 * later event is shifted by the view's left and top into those coordinates; if it falls
	 * outside, alpha and rotation reset and false is returned. ACTION_UP inside restores alpha and
	 * calls the callback when one is given.
	 */
	public void setButtonClick(final View view,final IButtonClick mIButtonClick){
		view.setOnTouchListener(new View.OnTouchListener() {
			private Rect rect;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					view.setAlpha(0.7f);
					rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
							v.getBottom());
					// Returning true on down keeps the move and up events coming to this listener.
					return true;
				}
				// Touch moved outside the view: reset and cancel the click
				if (!rect.contains(v.getLeft() + (int) event.getX(), v.getTop()
						+ (int) event.getY())) {
					view.setAlpha(1f);
					view.setRotation(0);
					return false;
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					view.setAlpha(1.0f);
					if(mIButtonClick != null){
						mIButtonClick.onUpButtonClick();
					}
				}
				return true;
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		mDialogMoreApp.show();
	}
}
