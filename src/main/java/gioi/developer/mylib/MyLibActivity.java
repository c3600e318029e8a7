package gioi.developer.mylib;

import android.app.Activity;

/**
 * The base of the app's activities.
 */
public class MyLibActivity extends Activity {
}
