// Stand-in for AndEngine's FileUtils (AndEngine is not served): only the member the app calls.
package org.andengine.util;

import android.content.Context;

import java.io.File;

public class FileUtils {

	/**
	 * The path under the app's folder on external storage, ending in a separator when pFilePath
	 * is empty.
	 */
	public static String getAbsolutePathOnExternalStorage(Context pContext, String pFilePath) {
		return pContext.getExternalFilesDir(null).getAbsolutePath() + File.separator + pFilePath;
	}
}
