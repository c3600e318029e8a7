/*
 * Static helpers for bitmaps, assets, toasts and store pages, each a thin wrapper over a single
 * platform call.
 */
package gioi.developer.mylib.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

public class UtilLib {

	/**
	 * Mirrors the bitmap: type 1 upside down (vertical), any other type left to right
	 * (horizontal, 2 at the callers).
	 */
	public static Bitmap flip(Bitmap src, int type) {
		Matrix matrix = new Matrix();
		if (type == 1) {
			// Scaling y by -1 about the origin; createBitmap shifts the result back into its
			// bounds, so in a 160x120 bitmap the pixel at (x, y) moves to (x, 119 - y).
			matrix.preScale(1f, -1f);
		} else {
			// Likewise the pixel at (x, y) moves to (159 - x, y) in a 160-wide bitmap.
			matrix.preScale(-1f, 1f);
		}
		// Returns a new bitmap of the same size; src is left as it was.
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
	}

	/**
	 * Null when the asset cannot be read.
	 */
	public static Drawable getDrawableFromAssets(Context mContext, String path) {
		try {
			return Drawable.createFromStream(mContext.getAssets().open(path), null);
		} catch (IOException e) {
			Log.e("UtilLib", "getDrawableFromAssets " + path + " " + e);
			return null;
		}
	}

	public static void showToast(Context mContext, String text) {
		Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Opens the store page of the package.
	 */
	public static void showDetailApp(Context mContext, String packageName) {
		// A market: address needs an installed app that handles it, or startActivity throws
		// ActivityNotFoundException.
		mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}

	public static Bitmap getResizedBitmap(Bitmap mBitmap, int newHeight, int newWidth) {
		// The parameters are height then width, while createScaledBitmap takes width first, so
		// callers must pass height first.
		return Bitmap.createScaledBitmap(mBitmap, newWidth, newHeight, true);
	}
}
