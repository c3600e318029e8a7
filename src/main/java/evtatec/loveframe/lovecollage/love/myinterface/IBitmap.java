/*
 * A callback that hands a finished bitmap back to the code that asked for it.
 */
package evtatec.loveframe.lovecollage.love.myinterface;

import android.graphics.Bitmap;

public interface IBitmap {
	void onCompleted(Bitmap mBitmap);
}
