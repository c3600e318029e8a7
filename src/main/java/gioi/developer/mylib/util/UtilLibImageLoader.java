/*
 * Hands out the Universal Image Loader singleton, set up once with memory and disk caching on by
 * default for every display call.
 */
package gioi.developer.mylib.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class UtilLibImageLoader {

	/**
	 * The shared loader, set up on first use. Images are kept in memory and on disk; the disk
	 * copy is what reports download progress.
	 */
	public static ImageLoader getImageLoader(Context mContext) {
		ImageLoader mImageLoader = ImageLoader.getInstance();
		// init runs only on the first call; later calls get the loader as it was configured then,
		// whatever context they pass.
		if (!mImageLoader.isInited()) {
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
					.build();
			// The application context is passed so that the loader does not hold on to the
			// activity that first asked for it.
			mImageLoader.init(new ImageLoaderConfiguration.Builder(mContext.getApplicationContext())
					.defaultDisplayImageOptions(options).build());
		}
		return mImageLoader;
	}
}
