/*
 * Receives a cropped bitmap with its file path; the tests expect an empty path when writing
 * failed.
 */
package evtatec.loveframe.lovecollage.love.myinterface;

import android.graphics.Bitmap;

public interface ISaveCrop {
	void onSave(Bitmap mBitmap, String filePath);
}
