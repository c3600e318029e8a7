/*
 * Crop dialog for a bitmap: it shows the image scaled to fit 4/5 of the screen width and lets the
 * user rotate and crop from a square starting frame. It then shows the crop with undo and save
 * buttons. Undo puts the original bitmap back and hides both buttons again. Save, once a crop
 * exists, can write it as a timestamped PNG under Config.PATH_FILE_ROOT, then hands bitmap and
 * path to ISaveCrop and dismisses.
 */
package evtatec.loveframe.lovecollage.love.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baselib.mylog.Log;
import com.edmodo.cropper.CropImageView;

import evtatec.loveframe.lovecollage.love.R;
import evtatec.loveframe.lovecollage.love.config.Config;
import evtatec.loveframe.lovecollage.love.config.ConfigScreen;
import evtatec.loveframe.lovecollage.love.myinterface.ISaveCrop;

import gioi.developer.mylib.util.UtilLib;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.util.StreamUtils;

public class DialogCropImage extends Dialog {

	CropImageView cropImageView;
	private final static int DEFAULT_ASPECT_RATIO_VALUES = 10;
	private final static int ROTATE_NINETY_DEGREES = 90;
	/**
	 * croppedImage is null until crop is pressed and then holds the last crop; mBitmapOLD is the
	 * unscaled input that undo restores.
	 */
	Bitmap croppedImage,mBitmapOLD;
	Context context;
	/**
	 * Stays empty unless a save succeeds, and it is what onSave receives.
	 */
	String filePath = "";
	
	Button btnUndo, btnSave;

	/**
	 * mBitmap is kept as the undo source. isSave decides whether the crop is written to disk.
	 * Without it, or when the write fails, onSave receives an empty path.
	 */
	public DialogCropImage(final Context context,final Bitmap mBitmap,final boolean isSave, final ISaveCrop mISaveCrop) {
		super(context);
		this.context = context;
		this.mBitmapOLD = mBitmap;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dialog_cropimage);
		LinearLayout mylayout = (LinearLayout) findViewById(R.id.mylayout);
		mylayout.getLayoutParams().width = ConfigScreen.SCREENWIDTH;
		
		btnSave = (Button) findViewById(R.id.btnSave);
		// Save and undo stay hidden until a crop exists.
		btnSave.setVisibility(View.GONE);
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Without a callback or before any crop, the click does nothing and the dialog
				// stays open.
				if(mISaveCrop != null && croppedImage != null){
					if(isSave){
						filePath = Config.PATH_FILE_ROOT+ Config.NAME_PHOTO_SAVE+System.currentTimeMillis()+".png";
						if (!saveFileBitmap(croppedImage, filePath)) {
							filePath = "";
						}
					}
					mISaveCrop.onSave(croppedImage, filePath);
					
					dismiss();
				}
			}
		});
		
		btnUndo = (Button) findViewById(R.id.btnUndo);
		btnUndo.setVisibility(View.GONE);
		btnUndo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cropImageView.setImageBitmap(mBitmapOLD);
				btnUndo.setVisibility(View.GONE);
				btnSave.setVisibility(View.GONE);
			}
		});

		cropImageView = (CropImageView) findViewById(R.id.CropImageView);
		// Scale wide images down to 4/5 of the screen width
		int limitW	= ConfigScreen.SCREENWIDTH / 5 * 4;
		// Keeps the aspect ratio: with a screen width of 1000 the limit is 800, and a 1600x1200
		// bitmap becomes 800 wide and 1200*800/1600 = 600 high. The view height follows the shown
		// bitmap.
		if (mBitmap.getWidth() > limitW) {
			int newH = mBitmap.getHeight() * limitW / mBitmap.getWidth();

			Bitmap mBitmapNew = UtilLib.getResizedBitmap(mBitmap, newH, limitW );
			cropImageView.setImageBitmap(mBitmapNew);
			cropImageView.getLayoutParams().height = mBitmapNew.getHeight();
		} else {
			cropImageView.setImageBitmap(mBitmap );
			cropImageView.getLayoutParams().height = mBitmap.getHeight();
		}

		Button rotateButton = (Button) findViewById(R.id.btnRotate);
		rotateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				cropImageView.rotateImage(ROTATE_NINETY_DEGREES);  
			}
		});
		
		// Sets initial aspect ratio to 10/10
		cropImageView.setAspectRatio(DEFAULT_ASPECT_RATIO_VALUES, DEFAULT_ASPECT_RATIO_VALUES);

		Button cropButton = (Button) findViewById(R.id.btnCrop);
		cropButton.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {

				// Showing the crop in the view means a second crop works on this result, while
				// undo returns to the original.
				croppedImage = cropImageView.getCroppedImage();
				
				btnUndo.setVisibility(View.VISIBLE);
				btnSave.setVisibility(View.VISIBLE);
				cropImageView.setImageBitmap(croppedImage);
			}
		});
	} 




	/**
	 * Creates the file first, then writes it as PNG. Failures are logged, and the result tells
	 * whether the file was written.
	 */
	public boolean saveFileBitmap(Bitmap mBitmap,String pFilePath) {

		// A creation error is only printed; the write below decides the result.
		File f = new File(pFilePath);
		if (!f.exists()){
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		FileOutputStream out = null;
		try {
			out = new FileOutputStream(pFilePath);
			return mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

		} catch (FileNotFoundException e) {
			Log.e("", "Error saving file to: " + pFilePath+" e = "+e.toString());
			return false;
		} finally {
			StreamUtils.flushCloseStream(out);
		}
	}
	/**
	 * Returns a same-size ARGB copy that keeps only a circle of radius 100 pixels at the centre.
	 * The circle is drawn opaque, then SRC_IN draws the bitmap only where the circle's pixels
	 * exist, leaving the rest transparent.
	 */
	public Bitmap getCroppedBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final int pRadius = 100;
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, pRadius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

}
