/*
 * Checks the launcher menu: button sizes derived from the screen width, the app strip and banner,
 * where each button leads, and the dialog that Back opens. Each test builds a fresh menu. Started
 * activities are read back from the shadow's queue rather than run, except where a test builds the
 * app list screen from such an intent. App lists come from the local server set up in AppTestBase,
 * which answers with three apps.
 */
package evtatec.loveframe.lovecollage.love;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import evtatec.loveframe.lovecollage.love.config.ConfigScreen;
import evtatec.loveframe.lovecollage.love.dialog.DialogAbout;

import gioi.developer.mylib.ActivityMoreApp;
import gioi.developer.mylib.AddListGoodMyApp;
import gioi.developer.mylib.DialogMoreApp;
import gioi.developer.mylib.MyLibConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MyMenuTest extends AppTestBase {

	MyMenu menu;

	@Before
	public void startMenu() {
		// setup runs create through resume; the idle lets the work posted during startup finish.
		menu = Robolectric.buildActivity(MyMenu.class).setup().get();
		idle();
	}

	/**
	 * Joins the row names with a ';' after each, such as "A;B;", so a whole list is compared in
	 * one check.
	 */
	static String appNames(LinearLayout list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			names.append(((TextView) list.getChildAt(i).findViewById(gioi.developer.mylib.R.id.txtName)).getText()).append(';');
		}
		return names.toString();
	}

	Intent nextStarted() {
		// Takes the next started intent off the queue, so each call returns a different one.
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void menuOpensWithSizedButtonsAppStripAndBanner() throws Exception {
		// Divides first in integers, so a 480-wide screen gives 48 * 9 = 432.
		int border = ConfigScreen.SCREENWIDTH / 10 * 9;
		assertEquals(border, menu.findViewById(R.id.layoutBoderButton).getLayoutParams().width);
		// The button keeps a 581 to 106 shape of the border width; 432 gives 45792 / 581 = 78.
		assertEquals(border * 106 / 581, menu.btnMoreGame.getLayoutParams().height);
		LinearLayout strip = menu.findViewById(R.id.lyoutListItemApp);
		// The rows arrive from background work, so the test waits for all three.
		waitFor(() -> strip.getChildCount() == 3);
		assertEquals("Note Pad;Sky Clock;Tile Match;", appNames(strip));
		// The banner AdView is the first child of the AdMob layout, so ads are on in the menu.
		assertTrue(((LinearLayout) menu.findViewById(R.id.AdMob)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void startOpensTheEditor() {
		tap(menu.btnStart);
		// Start opens the editor but keeps the menu running.
		assertEquals(MainGame.class.getName(), nextStarted().getComponent().getClassName());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void myGalleryViewsImages() {
		tap(menu.btnMyGallery);
		Intent intent = nextStarted();
		// The gallery button sends a view intent for any image type.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("image/*", intent.getType());
	}

	@Test
	public void moreAppAndMoreGameListAppsThatOpenTheirStorePage() throws Exception {
		// More Game opens the app list screen.
		tap(menu.btnMoreGame);
		assertEquals(ActivityMoreApp.class.getName(), nextStarted().getComponent().getClassName());
		tap(menu.btnMoreApp);
		// The intent that More App started is used to build that screen, so both buttons lead to
		// the same place.
		ActivityMoreApp more = Robolectric.buildActivity(ActivityMoreApp.class, nextStarted()).setup().get();
		LinearLayout list = more.findViewById(gioi.developer.mylib.R.id.lyoutListItemApp);
		waitFor(() -> list.getChildCount() == 3);
		// The second row opens its own store page through UtilLib.showDetailApp.
		list.getChildAt(1).performClick();
		assertEquals("market://details?id=com.example.skyclock", shadowOf(more).getNextStartedActivity().getDataString());
	}

	@Test
	public void aboutDialogOpensStorePageFeedbackMailAndMoreApps() {
		tap(menu.btnMenu);
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about instanceof DialogAbout && about.isShowing());
		String store = "market://details?id=" + menu.getPackageName();
		// Update and Like both open this app's own store page.
		about.findViewById(R.id.btnUpdate).performClick();
		assertEquals(store, nextStarted().getDataString());
		about.findViewById(R.id.btnLike).performClick();
		assertEquals(store, nextStarted().getDataString());
		about.findViewById(R.id.btnFeedback).performClick();
		// Feedback is wrapped in a chooser, so the mail intent is found under EXTRA_INTENT.
		Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:feedback@mail.example", mail.getDataString());
		assertEquals("Feedback " + menu.getPackageName(), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// More opens the app list screen.
		about.findViewById(R.id.btnMore).performClick();
		assertEquals(ActivityMoreApp.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void backShowsMoreAppsWithStayAndExit() throws Exception {
		// Back on the menu shows the app list dialog instead of leaving.
		menu.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DialogMoreApp && dialog.isShowing());
		LinearLayout list = dialog.findViewById(gioi.developer.mylib.R.id.lyoutListItemApp);
		waitFor(() -> list.getChildCount() == 3);
		dialog.findViewById(gioi.developer.mylib.R.id.btnStay).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(menu.isFinishing());
		menu.onBackPressed();
		// Exit is clicked on the dialog held from before; it finishes the activity it was built
		// with.
		dialog.findViewById(gioi.developer.mylib.R.id.btnExit).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void appListIsEmptyWhenTheServerFailsOrCannotBeReached() {
		// A path the server lacks and a port with nothing listening both give an empty list, not
		// an exception.
		assertEquals(0, AddListGoodMyApp.getListApp(MyLibConfig.LINK_NEW_API + ".missing").length());
		assertEquals(0, AddListGoodMyApp.getListApp("http://127.0.0.1:1/more_app.php").length());
	}
}
