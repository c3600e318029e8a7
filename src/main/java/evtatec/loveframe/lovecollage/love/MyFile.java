package evtatec.loveframe.lovecollage.love;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import evtatec.loveframe.lovecollage.love.config.Config;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.util.FileUtils;
import org.andengine.util.StreamUtils;

public class MyFile {

	/**
	 * Makes sure the root and temp folders exist. If the root still does not exist after mkdirs,
	 * both paths are switched to the app's external storage folder, so later code must read the
	 * paths from Config and not keep its own copies.
	 */
	public static void ini(Activity mActivity){
		File rootFile = new File(Config.PATH_FILE_ROOT);
		if (!rootFile.isDirectory()) {
			rootFile.mkdirs();
		}
		rootFile = new File(Config.PATH_FILE_ROOT);
		if (rootFile.exists()) {
			
			File realDataTMP = new File(Config.PATH_FILE_TMP);
			if (!realDataTMP.isDirectory()) {
				realDataTMP.mkdirs();
			}

		} else {
			// Root folder could not be created: fall back to the app's external storage folder
			Config.PATH_FILE_ROOT = FileUtils.getAbsolutePathOnExternalStorage(mActivity, "");
			Config.PATH_FILE_TMP = Config.PATH_FILE_ROOT;

			File fp =  new File(Config.PATH_FILE_ROOT);
			if (!fp.isDirectory()) {
				fp.mkdirs();
			}
		}

        // The download file is created empty only when it is absent. An IOException here is
        // printed and not rethrown.
        String pathNewFile = Config.PATH_FILE_TMP + Config.NAME_FILE_TMP_DOWNLOAD;

        File f = new File(pathNewFile);
        if (!f.exists()){
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes the bitmap as PNG, where the quality value of 100 has no effect because PNG is
	 * lossless. A missing path is logged and not thrown; the result tells whether the file was
	 * written.
	 */
	public static boolean saveFile(Bitmap mBitmap,String path) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			boolean saved = mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			Log.e("", "saveFile = " + path);
			return saved;

		} catch (FileNotFoundException e) {
			Log.e("", "Error saving file to: " + path);
			return false;
		} finally {
			StreamUtils.flushCloseStream(out);
		}
	}
}
