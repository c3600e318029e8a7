/*
 * Drives the MainGame editor as a user would: picking or shooting a photo, choosing frames from
 * the strip, flipping and cropping, saving and leaving. Each test starts a fresh activity with the
 * photo folders moved into a temporary folder, and waits for all 100 frame thumbnails. Results are
 * fed in through onActivityResult, and clicks go through the AppTestBase touch helpers. Photos are
 * built as four coloured quarters, so flips and crops can be checked by the colour at one known
 * pixel. Config paths, Constants.LINK_FRAME and MainGame.isChange are static fields, so tests set
 * them up or restore them by hand.
 */
package evtatec.loveframe.lovecollage.love;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import evtatec.loveframe.lovecollage.love.config.Config;
import evtatec.loveframe.lovecollage.love.config.ConfigScreen;
import evtatec.loveframe.lovecollage.love.config.Constants;
import evtatec.loveframe.lovecollage.love.dialog.DialogChoosePhoto;
import evtatec.loveframe.lovecollage.love.dialog.DialogConfirm;
import evtatec.loveframe.lovecollage.love.dialog.DialogCropImage;
import evtatec.loveframe.lovecollage.love.dialog.DialogDownloadImage;
import evtatec.loveframe.lovecollage.love.dialog.DialogSave;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class MainGameTest extends AppTestBase {

	/**
	 * Deleted after each test, so saved photos and downloads leave nothing behind.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Set by start; each test that calls start gets a new activity.
	 */
	MainGame game;

	@Before
	public void paths() {
		// Reset before every test, since some tests point PATH_FILE_ROOT elsewhere and the field
		// is static; both end in a slash because file names are appended directly, as in
		// PATH_FILE_TMP + NAME_FILE_TMP_DOWNLOAD.
		Config.PATH_FILE_ROOT = tmp.getRoot() + "/photos/";
		Config.PATH_FILE_TMP = tmp.getRoot() + "/tmp/";
	}

	void start() throws Exception {
		// setup runs create through resume; the thumbnails are added by background work, so the
		// test waits until all 100 are present.
		game = Robolectric.buildActivity(MainGame.class).setup().get();
		waitFor(() -> game.lyoutListItemFrame.getChildCount() == 100);
	}

	/** A photo in four colours, red, blue / green, yellow, as a picker or the camera gives it. */
	File photoFile(int width, int height) throws Exception {
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				// For 160x120, pixels with x < 80 and y < 60 stay red; the rest of the top half is
				// blue, the bottom-left quarter green and the bottom-right yellow.
				if (x >= width / 2 || y >= height / 2) {
					photo.setPixel(x, y, y < height / 2 ? Color.BLUE : x < width / 2 ? Color.GREEN : Color.YELLOW);
				}
			}
		}
		File file = tmp.newFile();
		FileOutputStream out = new FileOutputStream(file);
		// Written as PNG so the colours decode back exactly.
		photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	void pick(int width, int height) throws Exception {
		pick(Uri.fromFile(photoFile(width, height)));
	}

	void pick(Uri uri) throws Exception {
		// A picked file arrives as the data address of the result, unlike the camera's result.
		result(game.REQUEST_PICFILE, new Intent().setData(uri));
	}

	/** Returns once the loading dialog closes, after the photo is shown. */
	void result(int requestCode, Intent data) throws Exception {
		// Called directly, as the system would call it after the picker closes.
		game.onActivityResult(requestCode, Activity.RESULT_OK, data);
		// Read right after the call, before any looper idle, so it is the loading dialog this
		// result opened.
		Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
	}

	Bitmap photo() {
		// Null when no photo has been set yet; the cast requires the view to hold a
		// BitmapDrawable.
		BitmapDrawable drawable = (BitmapDrawable) game.myImageView.getDrawable();
		return drawable == null ? null : drawable.getBitmap();
	}

	@Test
	public void editorOpensWithFoldersSizedLayoutThumbnailsAndPhotoDialog() throws Exception {
		start();
		// By the time the thumbnails are in, the editor has created the download file and the root
		// folder.
		assertTrue(new File(Config.PATH_FILE_TMP + Config.NAME_FILE_TMP_DOWNLOAD).exists());
		assertTrue(new File(Config.PATH_FILE_ROOT).isDirectory());
		// The main layout is 3 wide to 4 high; the delta of 1 allows for integer rounding, so a
		// width of 700 gives a height of 933.
		assertEquals(game.layoutMain.getLayoutParams().width * 4 / 3, game.layoutMain.getLayoutParams().height, 1);
		// The bottom bar has the banner height, 50 dp in pixels from ConfigScreen.
		assertEquals(ConfigScreen.HEIGHT_ADMOB, game.layoutBottom.getHeight());
		// The choose-photo dialog opens by itself when the editor starts.
		assertTrue(ShadowDialog.getLatestDialog() instanceof DialogChoosePhoto);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void storageFallsBackToExternalWhenTheRootCannotBeMade() throws Exception {
		// A plain file stands where a folder is needed, so the root cannot be created and the
		// editor moves both paths to its external files folder.
		Config.PATH_FILE_ROOT = tmp.newFile("blocker") + "/photos/";
		start();
		// Expected with a trailing separator, since the paths are used as prefixes.
		String external = game.getExternalFilesDir(null).getAbsolutePath() + File.separator;
		assertEquals(external, Config.PATH_FILE_ROOT);
		assertEquals(external, Config.PATH_FILE_TMP);
		assertTrue(new File(external + Config.NAME_FILE_TMP_DOWNLOAD).exists());
	}

	@Test
	public void photoDialogSendsCameraAndFileRequestsAndCancels() throws Exception {
		start();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The camera button sends a capture request with the code MainGame checks for, and closes
		// the dialog.
		dialog.findViewById(R.id.btnCamera).performClick();
		IntentForResult camera = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(game.REQUEST_PICCAMERA, camera.requestCode);
		assertFalse(dialog.isShowing());
		// The camera writes the photo where EXTRA_OUTPUT points and returns no data.
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Writes the shot through the content resolver to the EXTRA_OUTPUT address, as a camera
		// app would.
		OutputStream shot = game.getContentResolver().openOutputStream(output);
		shot.write(Files.readAllBytes(photoFile(160, 120).toPath()));
		shot.close();
		// The data is null, so the editor must read the photo from its own output address.
		result(game.REQUEST_PICCAMERA, null);
		assertEquals(160, photo().getWidth());

		// The add hint opens the photo dialog again.
		tap(game.txtAdd);
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btnFile).performClick();
		IntentForResult file = shadowOf(game).getNextStartedActivityForResult();
		// The file request is wrapped in a chooser, so the GET_CONTENT intent is found under
		// EXTRA_INTENT.
		Intent picker = file.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		assertEquals("image/*", picker.getType());
		assertEquals(game.REQUEST_PICFILE, file.requestCode);

		// btnPicPhoto opens the same dialog.
		tap(game.btnPicPhoto);
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btnCancel).performClick();
		assertFalse(dialog.isShowing());
		// Cancel starts nothing, so no further request is queued.
		assertNull(shadowOf(game).getNextStartedActivityForResult());
	}

	@Test
	public void pickedPhotoIsShownAndOpensTheFrameStrip() throws Exception {
		start();
		pick(160, 120);
		assertEquals(160, photo().getWidth());
		assertEquals(120, photo().getHeight());
		// Once a photo shows, the add hint hides and the frame strip opens; isChange marks unsaved
		// work for Back.
		assertEquals(View.GONE, game.txtAdd.getVisibility());
		assertEquals(View.VISIBLE, game.layoutItemFrame.getVisibility());
		assertTrue(MainGame.isChange);
	}

	@Test
	public void cancelledOrUndecodablePhotoLeavesThePhoto() throws Exception {
		start();
		pick(160, 120);
		Bitmap before = photo();
		// A cancelled result carries no data and leaves the photo alone.
		game.onActivityResult(game.REQUEST_PICFILE, Activity.RESULT_CANCELED, null);
		idle();
		File text = tmp.newFile("photo.txt");
		// A text file cannot be decoded, so the shown bitmap must stay the very same object.
		pick(Uri.fromFile(text));
		assertSame(before, photo());
	}

	@Test
	public void photoTallerThanTheScreenIsDecodedAtHalfSize() throws Exception {
		start();
		// For a 480x800 screen this is a 240x1600 photo; taller than the screen, it is decoded at
		// half size, 120x800, which matches both checks.
		pick(ConfigScreen.SCREENWIDTH / 2, ConfigScreen.SCREENHEIGHT * 2);
		assertEquals(ConfigScreen.SCREENWIDTH / 4, photo().getWidth());
		assertEquals(ConfigScreen.SCREENHEIGHT, photo().getHeight());
	}

	@Test
	public void scaleBitmapKeepsTheWidthBetweenAnEighthAndTheScreen() throws Exception {
		start();
		int w = ConfigScreen.SCREENWIDTH;
		// Wider than the screen: scaled down to the screen width keeping the ratio, so 2w by w
		// becomes w by w/2.
		Bitmap wide = game.scaleBitmap(Bitmap.createBitmap(w * 2, w, Bitmap.Config.ARGB_8888));
		assertEquals(w, wide.getWidth());
		assertEquals(w / 2, wide.getHeight());
		// Narrower than an eighth of the screen: scaled up to w/8, so w/16 by w/8 becomes w/8 by
		// w/4.
		Bitmap narrow = game.scaleBitmap(Bitmap.createBitmap(w / 16, w / 8, Bitmap.Config.ARGB_8888));
		assertEquals(w / 8, narrow.getWidth());
		assertEquals(w / 4, narrow.getHeight());
		Bitmap between = Bitmap.createBitmap(w / 2, w, Bitmap.Config.ARGB_8888);
		// Inside the range the same bitmap object comes back, not a copy.
		assertSame(between, game.scaleBitmap(between));
	}

	void openStripAndTap(int number) {
		// btnSelectFrame toggles the strip, so it is tapped only when the strip is closed.
		if (game.layoutItemFrame.getVisibility() != View.VISIBLE) {
			tap(game.btnSelectFrame);
		}
		// number counts from 1, while child indexes count from 0.
		tap(game.lyoutListItemFrame.getChildAt(number - 1));
	}

	@Test
	public void tappedThumbnailDownloadsItsFrameOverThePhoto() throws Exception {
		start();
		openStripAndTap(5);
		// Tapping a thumbnail opens a download dialog while its frame is fetched.
		Dialog download = ShadowDialog.getLatestDialog();
		assertTrue(download instanceof DialogDownloadImage);
		// Waits for both conditions, since the test does not rely on the order in which the frame
		// is set and the dialog is closed.
		waitFor(() -> game.imgFrame.getDrawable() != null && !download.isShowing());
		Bitmap frame = ((BitmapDrawable) game.imgFrame.getDrawable()).getBitmap();
		Bitmap thumb = BitmapFactory.decodeStream(game.getAssets().open("thumb/5.png"));
		// The corner matches the thumbnail's, while the centre is transparent so the photo shows
		// through the frame.
		assertEquals(thumb.getPixel(0, 0), frame.getPixel(0, 0));
		assertEquals(Color.TRANSPARENT, frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
		View item = game.lyoutListItemFrame.getChildAt(4);
		// The tapped item shows its selection mark.
		assertEquals(View.VISIBLE, item.findViewById(R.id.imageSelect).getVisibility());
		assertTrue(MainGame.isChange);

		tap(item);
		// Tapping the frame that is already selected opens no new download.
		assertSame(download, ShadowDialog.getLatestDialog());
	}

	@Test
	public void failedDownloadShowsAToastAndKeepsTheFrame() throws Exception {
		start();
		openStripAndTap(7);
		// Frame 7 is loaded first, so there is a frame to keep.
		waitFor(() -> game.imgFrame.getDrawable() != null);
		Object frame = game.imgFrame.getDrawable();
		String link = Constants.LINK_FRAME;
		try {
			// Frame 8 is requested from a folder the server lacks; finally restores the static for
			// the tests that follow.
			Constants.LINK_FRAME = link + "missing/";
			openStripAndTap(8);
			waitFor(() -> "Download image not success!".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			Constants.LINK_FRAME = link;
		}
		// The earlier frame's drawable is still the same object.
		assertSame(frame, game.imgFrame.getDrawable());
	}

	@Test
	public void selectFrameAndCloseToggleTheStrip() throws Exception {
		start();
		// The same toggle opens the strip when no photo has been picked.
		tap(game.btnSelectFrame);
		assertEquals(View.VISIBLE, game.layoutItemFrame.getVisibility());
		tap(game.btnCloseLayoutItemFrame);
		assertEquals(View.GONE, game.layoutItemFrame.getVisibility());
	}

	@Test
	public void toolsColumnFlipsThePhoto() throws Exception {
		start();
		pick(160, 120);
		tap(game.btnTools);
		assertEquals(View.VISIBLE, game.layoutTools.getVisibility());
		// At (40, 30) the 160x120 photo is red; after the horizontal flip that pixel comes from
		// (119, 30), which is blue.
		tap(game.tools_FlipH);
		assertEquals(Color.BLUE, photo().getPixel(40, 30));
		tap(game.tools_FlipV);
		// The vertical flip then brings it from (40, 89), which held the original (119, 89):
		// yellow.
		assertEquals(Color.YELLOW, photo().getPixel(40, 30));
		tap(game.btnTools);
		assertEquals(View.GONE, game.layoutTools.getVisibility());
	}

	@Test
	public void releaseOutsideAButtonDoesNothing() throws Exception {
		start();
		// Press inside and release far outside: the button runs no action and its alpha is back at
		// 1, so the pressed look is undone.
		touch(game.btnTools, MotionEvent.ACTION_DOWN, 1, 1);
		touch(game.btnTools, MotionEvent.ACTION_UP, -1000, -1000);
		idle();
		assertEquals(1f, game.btnTools.getAlpha(), 0f);
		assertEquals(View.GONE, game.layoutTools.getVisibility());
	}

	/** A click once the dialog is laid out, as a finger comes after the layout. */
	static void click(Dialog dialog, int id) {
		// Idled first so that the dialog's views are laid out before the click.
		idle();
		dialog.findViewById(id).performClick();
	}

	@Test
	public void cropReplacesThePhoto() throws Exception {
		start();
		pick(160, 120);
		tap(game.btnTools);
		tap(game.tools_Crop);
		Dialog crop = ShadowDialog.getLatestDialog();
		assertTrue(crop instanceof DialogCropImage);
		// Rotate and crop, then undo: Save is hidden again until another crop is made.
		click(crop, R.id.btnRotate);
		click(crop, R.id.btnCrop);
		click(crop, R.id.btnUndo);
		assertEquals(View.GONE, crop.findViewById(R.id.btnSave).getVisibility());
		click(crop, R.id.btnCrop);
		// Saving closes the dialog and replaces the photo with the crop, which is square to within
		// a pixel.
		click(crop, R.id.btnSave);
		assertFalse(crop.isShowing());
		assertEquals(photo().getWidth(), photo().getHeight(), 1);

		// A crop that can't be written hands on no path.
		Config.PATH_FILE_ROOT = tmp.getRoot() + "/missing/";
		// A one-element array lets the lambda record the path it is given.
		String[] saved = { null };
		// The dialog is built directly with a callback, so the path it hands on can be seen.
		crop = new DialogCropImage(game, photo(), true, (bitmap, path) -> saved[0] = path);
		crop.show();
		click(crop, R.id.btnCrop);
		click(crop, R.id.btnSave);
		// An empty string rather than null, which also shows that the callback ran.
		assertEquals("", saved[0]);
	}

	@Test
	public void saveWritesPhotoAndFrameAndShowsThePath() throws Exception {
		start();
		pick(160, 120);
		tap(game.btnSave);
		// The save runs in the background, and the save dialog appears once it is done.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogSave);
		String path = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtPath)).getText().toString();
		assertTrue(path.startsWith(Config.PATH_FILE_ROOT));
		String file = new File(path).getCanonicalPath();
		// Every open descriptor of the process is listed under /proc/self/fd; none may point at
		// the saved file, so its stream must have been closed.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			assertFalse("left open", file.equals(fd.getCanonicalPath()));
		}
		Bitmap saved = BitmapFactory.decodeFile(path);
		// Saved at the width of the main layout, so the image holds the layout as drawn, photo and
		// frame together.
		assertEquals(game.layoutMain.getWidth(), saved.getWidth());
		// A media-scanner broadcast for the saved file lets galleries find it.
		Intent scan = shadowOf(game.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(new File(path)), scan.getData());
		// A good save clears isChange, so Back no longer asks.
		assertFalse(MainGame.isChange);

		// A save that can't be written is not shown as saved, and Back still asks.
		Config.PATH_FILE_ROOT = tmp.getRoot() + "/missing/";
		// The new pick sets isChange again before the failed save.
		pick(160, 120);
		tap(game.btnSave);
		waitFor(() -> "Save photo not success".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(MainGame.isChange);
	}

	@Test
	public void backAsksOnlyWithUnsavedChanges() throws Exception {
		start();
		pick(160, 120);
		tap(game.btn_back);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm instanceof DialogConfirm);
		// Stay only closes the dialog.
		confirm.findViewById(R.id.btnStay).performClick();
		assertFalse(game.isFinishing());
		// The system Back asks just as btn_back does.
		game.onBackPressed();
		confirm = ShadowDialog.getLatestDialog();
		// Leave finishes the editor through MyLibUtil's interstitial step.
		confirm.findViewById(R.id.btnLeave).performClick();
		assertTrue(game.isFinishing());

		// isChange is static and would carry over into the new activity, so it is cleared by hand.
		MainGame.isChange = false;
		start();
		// With no changes, Back finishes at once.
		game.onBackPressed();
		assertTrue(game.isFinishing());
	}
}
