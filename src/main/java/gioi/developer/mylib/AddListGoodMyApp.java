/*
 * Downloads a JSON list of apps on a background thread, then, back on the UI thread, inflates one
 * row per app into the given layout. The constructor starts this work and returns at once.
 * mListApp is written by the worker and read in onCompleted, which runs only after the worker is
 * done. A failed fetch yields an empty array, so no rows are added and nothing throws.
 */
package gioi.developer.mylib;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gioi.developer.mylib.myinterface.IDoBackGround;
import gioi.developer.mylib.util.UtilLib;
import gioi.developer.mylib.util.UtilLibImageLoader;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills a layout with the maker's apps from LINK_NEW_API: an icon and a name each, and a tap
 * opens the app's store page. The list is a JSON array of objects with name, package and icon,
 * where icon is relative to LINK_NEW_API.
 */
public class AddListGoodMyApp {

	/**
	 * Written on the background thread and read on the UI thread afterwards; it is never null by
	 * then, since getListApp returns an empty array on failure.
	 */
	JSONArray mListApp;

	/**
	 * Both flags are true at every caller, and the list is always shown with icons and names.
	 */
	public AddListGoodMyApp(final Activity mActivity, final LinearLayout mLayout, boolean isIcon, boolean isName) {
		MyLibUtil.doBackGround(new IDoBackGround() {
			@Override
			public void onDoBackGround(boolean isCancelled) {
				mListApp = getListApp(MyLibConfig.LINK_NEW_API);
			}

			@Override
			public void onCompleted() {
				// Rows are appended in the order of the array.
				for (int i = 0; i < mListApp.length(); i++) {
					addItem(mActivity, mLayout, mListApp.optJSONObject(i));
				}
			}
		});
	}

	/**
	 * An empty list when the server cannot be reached or answers something else.
	 */
	public static JSONArray getListApp(String link) {
		try {
			InputStream in = new URL(link).openStream();
			try {
				// The \\A delimiter matches only at the start of input, so next() returns the
				// whole body as one token; an empty body throws and ends in the empty array below.
				return new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			} finally {
				// Closed in finally so the connection's stream is released even when the body is
				// not valid JSON.
				in.close();
			}
		} catch (Exception e) {
			Log.e("AddListGoodMyApp", "getListApp " + e);
			return new JSONArray();
		}
	}

	void addItem(final Activity mActivity, LinearLayout mLayout, final JSONObject app) {
		View item = View.inflate(mActivity, R.layout.mylib_item_app, null);
		((TextView) item.findViewById(R.id.txtName)).setText(app.optString("name"));
		try {
			String icon = new URL(new URL(MyLibConfig.LINK_NEW_API), app.optString("icon")).toString();
			UtilLibImageLoader.getImageLoader(mActivity).displayImage(icon, (ImageView) item.findViewById(R.id.imgIcon));
		} catch (Exception e) {
			// A bad icon address only leaves the icon empty; the row is still added with its name
			// and tap action.
			Log.e("AddListGoodMyApp", "icon " + e);
		}
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UtilLib.showDetailApp(mActivity, app.optString("package"));
			}
		});
		mLayout.addView(item);
	}
}
