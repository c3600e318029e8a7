/*
 * Holds the display size and the banner height in pixels as static fields shared by every screen;
 * all three stay zero until ini runs.
 */
package evtatec.loveframe.lovecollage.love.config;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen sizes in pixels, read once by ini before any view is sized from them.
 */
public class ConfigScreen {

	public static int SCREENWIDTH, SCREENHEIGHT;

	/**
	 * The height of the ad banner: 50 dp.
	 */
	public static int HEIGHT_ADMOB;

	public static void ini(Activity mActivity) {
		DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
		SCREENWIDTH = metrics.widthPixels;
		SCREENHEIGHT = metrics.heightPixels;
		// The cast truncates, so density 2.0 gives 100 pixels, 1.5 gives 75 and 1.33 gives 66.
		HEIGHT_ADMOB = (int) (50 * metrics.density);
	}
}
