/*
 * Lets the user load a photo from a file picker or the camera, lay one of a numbered set of
 * downloadable frames over it, crop or flip the photo, and save the combined picture as a PNG.
 * onCreate sizes the bars and the 3:4 picture area, attaches press-and-release touch handlers,
 * fills the frame strip off the UI thread, and opens the photo chooser. Picked images come back
 * through onActivityResult, are decoded and resized by getBitmapFromUri and scaleBitmap, and are
 * shown in myImageView. Tapping a thumbnail downloads the matching frame into imgFrame. The static
 * isChange flag is set when a photo or frame loads and cleared by a successful save or by
 * onDestroy, and onBackPressed reads it to decide whether to ask for confirmation before leaving.
 */
package evtatec.loveframe.lovecollage.love;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import evtatec.loveframe.lovecollage.love.base.MyImageView;
import evtatec.loveframe.lovecollage.love.config.Config;
import evtatec.loveframe.lovecollage.love.config.ConfigScreen;
import evtatec.loveframe.lovecollage.love.config.Constants;
import evtatec.loveframe.lovecollage.love.dialog.DialogChoosePhoto;
import evtatec.loveframe.lovecollage.love.dialog.DialogConfirm;
import evtatec.loveframe.lovecollage.love.dialog.DialogCropImage;
import evtatec.loveframe.lovecollage.love.dialog.DialogDownloadImage;
import evtatec.loveframe.lovecollage.love.dialog.DialogSave;
import evtatec.loveframe.lovecollage.love.myinterface.IBitmap;
import evtatec.loveframe.lovecollage.love.myinterface.IButtonClick;
import evtatec.loveframe.lovecollage.love.myinterface.ISaveCrop;

import gioi.developer.mylib.MyLibActivity;
import gioi.developer.mylib.MyLibUtil;
import gioi.developer.mylib.myinterface.IDoBackGround;
import gioi.developer.mylib.myinterface.IHandler;
import gioi.developer.mylib.util.UtilActivity;
import gioi.developer.mylib.util.UtilLib;

import java.io.File;
import java.io.InputStream;

/**
 * Taps are handled by the touch listeners from setButtonClick, setTextAddClick and
 * setOnTouchItemFrame; the onClick override here has no cases.
 */
public class MainGame extends MyLibActivity implements View.OnClickListener {
	/**
	 * Static, so it outlives a single activity instance; onDestroy resets it so a new instance
	 * does not start out marked as changed.
	 */
	public static boolean isChange = false;

	RelativeLayout layoutTop, layoutMain, layoutItemFrame;

	LinearLayout layoutBottom, layoutFuntion, lyoutListItemFrame, btnSelectFrame, btnSave, btnPicPhoto,
			btnTools, layoutTools;
	MyImageView myImageView;
	ImageView btn_back, imgFrame, btnCloseLayoutItemFrame, tools_Crop, tools_FlipH, tools_FlipV;
	TextView txtAdd;
	/**
	 * onActivityResult decodes both the same way. A picked file is read from data.getData(),
	 * a photo from the camera from cameraUri, where pickCamera asked the camera to write it.
	 */
	final int REQUEST_PICFILE = 0, REQUEST_PICCAMERA = 1;
	/**
	 * Set by pickCamera just before the camera is launched, and read back in onActivityResult for
	 * REQUEST_PICCAMERA.
	 */
	Uri cameraUri;

	/**
	 * Only the 3:4 ratio matters here: setSizeLayout fits layoutMain to it, not to these pixel
	 * sizes.
	 */
	final int FRAME_WIDTH = 600, FRAME_HEIGHT = 800;

	/**
	 * Makes the frame strip open by itself after the first photo loads, but not after later ones.
	 */
	boolean firstShowLayoutItemFrame = true;

	/**
	 * An empty value after the background step means the save failed; onCompleted branches on
	 * that.
	 */
	String pathSave = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MyLibUtil.setAdmob(true);
		MyLibUtil.setMobilecore(false);
		MyLibUtil.setStartapp(false);
		MyLibUtil.setAcc(MyLibUtil.ACC.DANGVANGIOINEW);

		// Placed before setContentView, because window features must be requested before any
		// content is added.
		UtilActivity.requestWindowFeature(this);

		super.onCreate(savedInstanceState);

		MyFile.ini(this);
		setContentView(R.layout.maingame);

		// ConfigScreen must be initialised before setSizeLayout and addThumbItemFrame, which size
		// views from its screen values.
		ConfigScreen.ini(this);

		layoutMain = (RelativeLayout) findViewById(R.id.layoutMain);
		
		layoutTop = (RelativeLayout) findViewById(R.id.layoutTop);

		layoutBottom = (LinearLayout) findViewById(R.id.layoutBottom);
		layoutFuntion = (LinearLayout) findViewById(R.id.layoutFuntion);
		myImageView = (MyImageView) findViewById(R.id.myImageView);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		imgFrame = (ImageView) findViewById(R.id.imgFrame);
		txtAdd = (TextView) findViewById(R.id.txtAdd);
		// The callback is null, but the add text still opens the photo chooser on release, because
		// setTextAddClick calls showDialogPicFileCamera itself.
		setTextAddClick(txtAdd, null);
		
		btnSelectFrame = (LinearLayout) findViewById(R.id.btnSelectFrame);
		btnSave = (LinearLayout) findViewById(R.id.btnSave);
		btnPicPhoto = (LinearLayout) findViewById(R.id.btnPicPhoto);
		btnTools = (LinearLayout) findViewById(R.id.btnTools);

		lyoutListItemFrame = (LinearLayout) findViewById(R.id.lyoutListItemFrame);
		layoutItemFrame = (RelativeLayout) findViewById(R.id.layoutItemFrame);
		layoutTools = (LinearLayout) findViewById(R.id.layoutTools);

		tools_Crop = (ImageView) findViewById(R.id.tools_Crop);
		tools_FlipH = (ImageView) findViewById(R.id.tools_FlipH);
		tools_FlipV = (ImageView) findViewById(R.id.tools_FlipV);
		
		// setSizeLayout also looks up btnCloseLayoutItemFrame, so it must run before
		// handlerButtonClick attaches a listener to that view.
		setSizeLayout();

		handlerButtonClick();

		// Fills the frame strip in the background, so onCreate returns before the thumbnails
		// appear.
		addThumbItemFrame();

		// Opens the photo chooser right away, so the user starts by picking a photo.
		showDialogPicFileCamera();

		MyLibUtil.iniAdmobFullBanner(this, Config.keyAdmobFull);

		MyLibUtil.addAdmobBanner(this, R.id.AdMob, Config.keyAdmob);

		MyLibUtil.showAdMobFullBannerDelay(3000);
	}

	public void handlerButtonClick() {
		setButtonClick(tools_Crop, new IButtonClick() {
			@Override
			public void onUpButtonClick() {
				Log.e("", "handlerButtonClick tools_Crop ");
				try {
					// Before any photo is set, getDrawable returns null, or a drawable that is not
					// a BitmapDrawable. The cast or the getBitmap call then throws, the catch
					// swallows the error, and the tap does nothing.
					final Bitmap mBitmap = ((BitmapDrawable) myImageView.getDrawable()).getBitmap();
					if (mBitmap != null) {
						// The crop dialog gets the bitmap currently shown. Its onSave callback
						// replaces the displayed photo with the cropped result and ignores
						// filePath.
						DialogCropImage mDialogCropImage = new DialogCropImage(MainGame.this, mBitmap, false,
								new ISaveCrop() {
									@Override
									public void onSave(Bitmap mBitmap, String filePath) {
										if (mBitmap != null) {
											myImageView.setImageBitmap(mBitmap);
										}
									}
								});
						mDialogCropImage.show();
					}
				} catch (Exception e) {
				}
			}
		});

		setButtonClick(tools_FlipH, new IButtonClick() {
			@Override
			public void onUpButtonClick() {
				Log.e("", "handlerButtonClick tools_FlipH ");
				try {
					Bitmap bitmap = ((BitmapDrawable) myImageView.getDrawable()).getBitmap();
					if (bitmap != null) {
						// The flipped copy from UtilLib.flip replaces the displayed bitmap. The
						// horizontal tool passes 2 and the vertical tool passes 1.
						myImageView.setImageBitmap(UtilLib.flip(bitmap, 2));
					}
				} catch (Exception e) {
				}
			}
		});

		setButtonClick(tools_FlipV, new IButtonClick() {
			@Override
			public void onUpButtonClick() {
				Log.e("", "handlerButtonClick tools_FlipV ");
				try {
					Bitmap bitmap = ((BitmapDrawable) myImageView.getDrawable()).getBitmap();
					if (bitmap != null) {
						myImageView.setImageBitmap(UtilLib.flip(bitmap, 1));
					}
				} catch (Exception e) {
				}
			}
		});

		setButtonClick(btnTools, new IButtonClick() {
			@Override
			public void onUpButtonClick() {
				Log.e("", "handlerButtonClick btnTools ");
				clickBtnTools();
			}
		});

		// This close button and btnSelectFrame both call the same toggle, so pressing it while the
		// strip is visible hides the strip.
		setButtonClick(btnCloseLayoutItemFrame, new IButtonClick() {
			@Override
			public void onUpButtonClick() {
				Log.e("", "handlerButtonClick clickLayoutItemFrame ");
				clickLayoutItemFrame();
			}
		});

		setButtonClick(btn_back, new IButtonClick() {
			@Override
			public void onUpButtonClick() {
				Log.e("", "handlerButtonClick btn_back ");
				// Goes through onBackPressed rather than finish, so the unsaved-changes check
				// still runs.
				onBackPressed();
			}
		});

		setButtonClick(btnSelectFrame, new IButtonClick() {
			@Override
			public void onUpButtonClick() {
				Log.e("", "handlerButtonClick btnSelectFrame ");
				clickLayoutItemFrame();
			}
		});

		setButtonClick(btnPicPhoto, new IButtonClick() {
			@Override
			public void onUpButtonClick() {
				Log.e("", "handlerButtonClick btnPicPhoto ");
				showDialogPicFileCamera();
			}
		});

		setButtonClick(btnSave, new IButtonClick() {
			@Override
			public void onUpButtonClick() {
				Log.e("", "handlerButtonClick btnSave ");
				savePhoto();
			}
		});

	}

	public void savePhoto() {
		MyLibUtil.showLoading(this);
		// The snapshot is taken before the background step starts. It has layoutMain's pixel size
		// and holds the photo plus the frame overlay as currently drawn.
		final Bitmap mBitmap = getBitmapByView(layoutMain);
		IDoBackGround mBackGround = new IDoBackGround() {
			@Override
			public void onDoBackGround(boolean isCancelled) {
				// The timestamp gives every save its own file name. pathSave is a field because
				// onCompleted reads it after the background step.
				pathSave = Config.PATH_FILE_ROOT + Config.NAME_PHOTO_SAVE + System.currentTimeMillis() + ".png";
				if (MyFile.saveFile(mBitmap, pathSave)) {
					// The media scan is requested only when saveFile reports success, so the
					// gallery lists just files that were written.
					galleryAddPic(pathSave);
				} else {
					pathSave = "";
				}
			}

			@Override
			public void onCompleted() {
				MyLibUtil.hideLoading();
				if (pathSave.equals("")) {
					// A failed save keeps the changes unsaved, so Back still asks.
					UtilLib.showToast(MainGame.this, "Save photo not success");
				} else {
					showDialogSave(pathSave);
					// Cleared after a successful save, so a following Back exits without asking.
					isChange = false;
				}
				MyLibUtil.showAdMobFullBannerDelay(3000);
			}
		};
		MyLibUtil.doBackGround(mBackGround);
	}

	public void showDialogSave(final String path) {
		// Called from onCompleted. The dialog is built inside the handler work and receives the
		// saved path to show.
		IHandler mWork = new IHandler() {
			@Override
			public void doWork() {
				DialogSave mDialogSave = new DialogSave(MainGame.this, path, "Save");
				mDialogSave.show();
			}
		};
		MyLibUtil.handlerDoWork(mWork);
	}

	private void galleryAddPic(String mCurrentPhotoPath) {
		// ACTION_MEDIA_SCANNER_SCAN_FILE with a file URI asks the media scanner to index that
		// single file, so it shows up in gallery apps.
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(mCurrentPhotoPath);
		Uri contentUri = Uri.fromFile(f);
		mediaScanIntent.setData(contentUri);
		this.sendBroadcast(mediaScanIntent);
	}

	public Bitmap getBitmapByView(View view) {
		// The bitmap takes the view's current size, so this must run after layout. A width or
		// height of zero makes Bitmap.createBitmap throw. ARGB_8888 keeps transparent pixels as
		// they are.
		Bitmap mBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(mBitmap);
		// Moving the view to 0,0 makes it draw into the canvas origin. The invalidate and
		// requestLayout calls afterwards let the parent lay it out again in its real position.
		view.layout(0, 0, view.getWidth(), view.getHeight());
		view.draw(mCanvas);
		view.invalidate();
		view.requestLayout();
		return mBitmap;
	}

	public void setSizeLayout() {
		float layoutTopHeight = ConfigScreen.SCREENHEIGHT / 20;
		layoutTop.getLayoutParams().height = (int) layoutTopHeight;
		float layoutBottomHeight = ConfigScreen.HEIGHT_ADMOB;
		layoutBottom.getLayoutParams().height = (int) layoutBottomHeight;
		float layoutFuntionHeight = ConfigScreen.SCREENHEIGHT / 14;
		layoutFuntion.getLayoutParams().height = (int) layoutFuntionHeight;

		float height = ConfigScreen.SCREENHEIGHT - layoutTopHeight - layoutBottomHeight - layoutFuntionHeight;
		float widthMain = ConfigScreen.SCREENWIDTH;

		// keep the frame's aspect ratio within the space left between the bars
		float heightMain = FRAME_HEIGHT * widthMain / FRAME_WIDTH;
		if (heightMain > height) {
			heightMain = height;
			widthMain = FRAME_WIDTH * heightMain / FRAME_HEIGHT;
		}
		
		Log.e("", "widthMain = " + widthMain);
		Log.e("", "heightMain = " + heightMain);

		layoutMain.getLayoutParams().height = (int) heightMain;
		layoutMain.getLayoutParams().width = (int) widthMain;

		float layoutItemFrameHeight = ConfigScreen.SCREENHEIGHT / 7;
		layoutItemFrame.getLayoutParams().height = (int) layoutItemFrameHeight;
		// The (int) cast applies before the division, so the steps are integer steps. A strip
		// height of 274.28 gives 274 / 5 = 54, times 2 = 108 px for the close button.
		int btnCloseLayoutItemFrameWH = (int) layoutItemFrameHeight / 5 * 2;
		btnCloseLayoutItemFrame = (ImageView) findViewById(R.id.btnCloseLayoutItemFrame);
		btnCloseLayoutItemFrame.getLayoutParams().height = btnCloseLayoutItemFrameWH;
		btnCloseLayoutItemFrame.getLayoutParams().width = btnCloseLayoutItemFrameWH;

		int layoutToolsW = ConfigScreen.SCREENWIDTH / 6;
		// Integer steps, for example 1080 / 6 = 180 for the panel, then 180 / 8 = 22, times 5 =
		// 110 for each tool icon. The loop starts at index 1, so the first child keeps its own
		// size.
		int layoutToolsChildWH = layoutToolsW / 8 * 5;
		layoutTools.getLayoutParams().width = layoutToolsW;
		for (int i = 1; i < layoutTools.getChildCount(); i++) {
			View view = layoutTools.getChildAt(i);
			view.getLayoutParams().width = layoutToolsChildWH;
			view.getLayoutParams().height = layoutToolsChildWH;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_PICFILE || requestCode == REQUEST_PICCAMERA) {
				// For the camera request the image is read from cameraUri, which pickCamera passed
				// as EXTRA_OUTPUT. Only picker results read data.getData().
				final Uri uri = requestCode == REQUEST_PICCAMERA ? cameraUri : data.getData();
				MyLibUtil.showLoading(this);
				IDoBackGround mBackGround = new IDoBackGround() {
					@Override
					public void onDoBackGround(boolean isCancelled) {

						// Decoding happens in the background step. getBitmapFromUri hands the UI
						// update to a handler itself, so onCompleted only hides the loading
						// indicator.
						getBitmapFromUri(uri);
					}

					@Override
					public void onCompleted() {
						MyLibUtil.hideLoading();
					}
				};
				MyLibUtil.doBackGround(mBackGround);
			}
		}
	}

	public void getBitmapFromUri(Uri mImageCaptureUri) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// With inJustDecodeBounds the decode returns no pixels, only outWidth and outHeight.
			// That first read uses up the stream, so a second stream is opened for the real
			// decode.
			options.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(mImageCaptureUri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			int imageHeight = options.outHeight;
			int imageWidth = options.outWidth;
			options.inJustDecodeBounds = false;
			Bitmap bf;
			in = getContentResolver().openInputStream(mImageCaptureUri);
			// Images no larger than the screen are decoded at full size. Anything larger in either
			// dimension gets inSampleSize 2, which halves both sides. For example, a 4000x3000
			// photo on a 1080x1920 screen decodes as 2000x1500.
			if (imageWidth <= ConfigScreen.SCREENWIDTH && imageHeight <= ConfigScreen.SCREENHEIGHT) {
				bf = BitmapFactory.decodeStream(in);
			} else {
				options.inSampleSize = 2;
				bf = BitmapFactory.decodeStream(in, null, options);
			}
			in.close();
			// scaleBitmap then fits the decoded width to the screen. Continuing the example,
			// 2000x1500 becomes 1080x810.
			final Bitmap mBitmap = scaleBitmap(bf);
			IHandler mIHandler = new IHandler() {
				@Override
				public void doWork() {
					// Loading a photo marks the picture as changed, so Back asks before leaving.
					isChange = true;
					myImageView.setImageBitmap(mBitmap);
					txtAdd.setVisibility(View.GONE);
					if (firstShowLayoutItemFrame) {
						setVisibleLayout(layoutItemFrame, View.VISIBLE);
						firstShowLayoutItemFrame = false;
					}
				}
			};
			MyLibUtil.handlerDoWork(mIHandler);
		} catch (Exception e) {
			Log.e("", "getBitmapFromUri = " + e.toString());
		}
	}

	public Bitmap scaleBitmap(Bitmap mBitmap) {
		int scaleWidth = ConfigScreen.SCREENWIDTH;
		// Keeps the aspect ratio. Example on a 1080 px wide screen: 2000x1500 becomes 1080x810.
		// The lower limit is 1080 / 8 = 135, so a 100x80 image is enlarged to 135x108. Widths from
		// 135 to 1080 are returned unchanged.
		int scaleHeight = (int) (mBitmap.getHeight() * ((float) scaleWidth / mBitmap.getWidth()));
		int minWidth = ConfigScreen.SCREENWIDTH / 8;
		if (mBitmap.getWidth() > scaleWidth) {
			mBitmap = Bitmap.createScaledBitmap(mBitmap, scaleWidth, scaleHeight, true);
		} else if (mBitmap.getWidth() < minWidth) {
			scaleWidth = minWidth;
			scaleHeight = (int) (mBitmap.getHeight() * ((float) scaleWidth / mBitmap.getWidth()));
			mBitmap = Bitmap.createScaledBitmap(mBitmap, scaleWidth, scaleHeight, true);
		}
		return mBitmap;
	}

	public void showDialogPicFileCamera() {
		IHandler mWork = new IHandler() {
			@Override
			public void doWork() {
				DialogChoosePhoto mDialogChoosePhoto = new DialogChoosePhoto(MainGame.this);
				mDialogChoosePhoto.show();
			}
		};
		MyLibUtil.handlerDoWork(mWork);
	}

	public void pickFile() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_PICFILE);
	}

	public void pickCamera() {
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Each capture writes to the same camera.jpg in the cache directory. The authority,
		// package name plus ".camera", has to match a FileProvider declared for the app, or
		// getUriForFile throws.
		cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".camera", new File(getCacheDir(), "camera.jpg"));
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		startActivityForResult(cameraIntent, REQUEST_PICCAMERA);
	}

	public void showDialogConfirm() {
		DialogConfirm mDialogConfirm = new DialogConfirm(this);
		mDialogConfirm.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	public void setTextAddClick(final View view, final IButtonClick mIButtonClick) {
		// Press-and-release handler. DOWN tints the view and records its bounds in parent
		// coordinates. A move outside those bounds restores the colour and returns false. UP
		// inside runs the callback and then opens the photo chooser.
		view.setOnTouchListener(new View.OnTouchListener() {

			private Rect rect;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean p = true;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					view.setBackgroundColor(getResources().getColor(R.color.click_down_txtAdd));
					rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
				} else {
					// Event coordinates are relative to the view. Adding left and top converts
					// them to the parent coordinates that rect was built in.
					if (!rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
						view.setBackgroundColor(getResources().getColor(R.color.click_up_txtAdd));
						p = false;
					} else {
						if (event.getAction() == MotionEvent.ACTION_UP) {
							view.setBackgroundColor(getResources().getColor(R.color.click_up_txtAdd));
							if (mIButtonClick != null) {
								mIButtonClick.onUpButtonClick();
							}
							showDialogPicFileCamera();
						}
					}
				}
				return p;
			}
		});
	}

	public void setButtonClick(final View view, final IButtonClick mIButtonClick) {
		view.setOnTouchListener(new View.OnTouchListener() {

			private Rect rect;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean p = true;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// The 0.7 alpha shows the press. Leaving the bounds restores alpha and also
					// resets rotation to 0, and only UP inside the bounds runs the callback.
					view.setAlpha(0.7f);
					rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
				} else {
					if (!rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
						view.setAlpha(1f);
						view.setRotation(0f);
						p = false;
					} else {
						if (event.getAction() == MotionEvent.ACTION_UP) {
							view.setAlpha(1f);
							if (mIButtonClick != null) {
								mIButtonClick.onUpButtonClick();
							}
						}
					}
				}
				return p;
			}
		});
	}

	public void addThumbItemFrame() {
		IDoBackGround mBackGround = new IDoBackGround() {
			@Override
			public void onDoBackGround(boolean isCancelled) {
				// Thumbnail height matches the strip height of screen height / 7, and the width
				// keeps a 100:133 ratio. For example, 274 px high gives (int)(274 * 100 / 133) =
				// 206 px wide.
				final int pHeightItem = ConfigScreen.SCREENHEIGHT / 7;
				int pWidthItem = (int) (pHeightItem * 100f / 133f);
				// Thumbnails come from assets thumb/1.png to thumb/100.png. The same index i is
				// passed to setOnTouchItemFrame, so thumbnail n downloads frame n.
				for (int i = 1; i <= 100; i++) {
					final View view = View.inflate(MainGame.this, R.layout.item_frame, null);

					Drawable mDrawable = UtilLib.getDrawableFromAssets(MainGame.this, "thumb/" + i + ".png");
					ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
					imageView.setImageDrawable(mDrawable);
					imageView.getLayoutParams().height = pHeightItem;
					imageView.getLayoutParams().width = pWidthItem;

					ImageView imageSelect = (ImageView) view.findViewById(R.id.imageSelect);
					imageSelect.getLayoutParams().height = pHeightItem;
					imageSelect.getLayoutParams().width = pWidthItem;

					setOnTouchItemFrame(view, i);
					// Each item view is inflated and filled in the background step. Adding it to
					// the strip and starting its fade-in is handed to the handler work, one item
					// at a time.
					IHandler mIHandler = new IHandler() {

						@Override
						public void doWork() {
							lyoutListItemFrame.addView(view);
							Animation mAnimation = AnimationUtils.loadAnimation(MainGame.this, R.anim.fade_in);
							view.startAnimation(mAnimation);
						}
					};
					MyLibUtil.handlerDoWork(mIHandler);
				}
			}

			@Override
			public void onCompleted() {
			}
		};
		MyLibUtil.doBackGround(mBackGround);
	}

	/**
	 * The thumbnail whose imageSelect marker is showing. Selecting another one hides the old
	 * marker before showing the new one, so at most one marker is visible.
	 */
	View viewItemFrameSelect = null;

	public void setOnTouchItemFrame(final View view, final int i) {
		view.setOnTouchListener(new View.OnTouchListener() {
			private Rect rect;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean p = false;
				// DOWN enlarges the item to 1.2x. Any later event outside the recorded bounds
				// shrinks it back and returns false; other events return true.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					view.setScaleX(1.2f);
					view.setScaleY(1.2f);

					rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
				} else {
					if (!rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
						view.setScaleX(1f);
						view.setScaleY(1f);
						return p;
					} else {
						if (event.getAction() == MotionEvent.ACTION_UP) {

							view.setScaleX(1f);
							view.setScaleY(1f);

							// Tapping the thumbnail that is already selected only resets its
							// scale, so the same frame is not downloaded again.
							if (viewItemFrameSelect == view) {
								return p;
							}

							if (viewItemFrameSelect != null) {
								ImageView imageSelect = (ImageView) viewItemFrameSelect.findViewById(R.id.imageSelect);
								imageSelect.setVisibility(View.GONE);
							}
							viewItemFrameSelect = view;

							ImageView imageSelect = (ImageView) viewItemFrameSelect.findViewById(R.id.imageSelect);
							imageSelect.setVisibility(View.VISIBLE);
							// The frame address is Constants.LINK_FRAME followed by the thumbnail
							// index and ".png".
							downloadFrame(Constants.LINK_FRAME + i + ".png");
						}
					}
				}
				return true;
			}
		});
	}

	public void downloadFrame(final String imagePath) {
		// Callback handed to DialogDownloadImage. A null bitmap is treated as a failed download
		// and produces a toast instead of a frame.
		final IBitmap mDownloadImage = new IBitmap() {
			@Override
			public void onCompleted(final Bitmap mBitmap) {

				IHandler mIHandler;

				if (mBitmap != null) {
					mIHandler = new IHandler() {
						@Override
						public void doWork() {
							// A new frame also counts as an unsaved change for the Back check.
							isChange = true;
							imgFrame.setImageBitmap(mBitmap);
							Animation mAnimation = AnimationUtils.loadAnimation(MainGame.this, R.anim.fade_in);
							imgFrame.startAnimation(mAnimation);
						}
					};
				} else {
					mIHandler = new IHandler() {
						@Override
						public void doWork() {
							UtilLib.showToast(MainGame.this, "Download background not success");
						}
					};
				}
				MyLibUtil.handlerDoWork(mIHandler);
			}
		};

		IHandler mIHandler = new IHandler() {
			@Override
			public void doWork() {
				DialogDownloadImage mDialogDownloadImage = new DialogDownloadImage(MainGame.this, imagePath,
						mDownloadImage);
				mDialogDownloadImage.show();
			}
		};
		MyLibUtil.handlerDoWork(mIHandler);
	}

	public void clickLayoutItemFrame() {
		// Toggles by the strip's current visibility. Going through setVisibleLayout keeps the
		// highlight on btnSelectFrame in step with the strip.
		if (layoutItemFrame.getVisibility() == View.GONE) {
			Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.abc_fade_in);
			layoutItemFrame.startAnimation(mAnimation);
			setVisibleLayout(layoutItemFrame, View.VISIBLE);
		} else {
			Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.abc_fade_out);
			layoutItemFrame.startAnimation(mAnimation);
			setVisibleLayout(layoutItemFrame, View.GONE);
		}
	}

	public void clickBtnTools() {
		if (layoutTools.getVisibility() == View.GONE) {
			Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.transcale_left);
			layoutTools.startAnimation(mAnimation);
			setVisibleLayout(layoutTools, View.VISIBLE);
		} else {
			Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.abc_fade_out);
			layoutTools.startAnimation(mAnimation);
			setVisibleLayout(layoutTools, View.GONE);
		}
	}

	/**
	 * After setting the given view's visibility, both button backgrounds are recomputed from both
	 * panels' current visibility, whichever view was changed. The highlight therefore always
	 * matches what is shown.
	 */
	public void setVisibleLayout(final View view, final int visibility) {
		IHandler mIHandler = new IHandler() {

			@Override
			public void doWork() {
				view.setVisibility(visibility);
				if (layoutItemFrame.getVisibility() == View.VISIBLE) {
					btnSelectFrame.setBackgroundResource(R.drawable.bg_layoutop);
				} else {
					btnSelectFrame.setBackgroundResource(R.drawable.mylib_bg_null);
				}
				if (layoutTools.getVisibility() == View.VISIBLE) {
					btnTools.setBackgroundResource(R.drawable.bg_layoutop);
				} else {
					btnTools.setBackgroundResource(R.drawable.mylib_bg_null);
				}
			}
		};
		MyLibUtil.handlerDoWork(mIHandler);
	}

	@Override
	public void onBackPressed() {
		// With unsaved changes, DialogConfirm is shown instead of leaving. Otherwise the activity
		// is closed through the library call that also handles the full-screen ad.
		if(isChange){
			showDialogConfirm();
		}else{
			MyLibUtil.showAdmobFullBannerFinishActivity(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Reset after super.onDestroy because the static flag would otherwise carry over to the
		// next instance of this screen.
		isChange = false;
	}
}
