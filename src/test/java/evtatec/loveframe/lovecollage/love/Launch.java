/*
 * Builds the menu activity as the launcher would, lets its background work settle, then draws its
 * content view into a bitmap and writes it out as a PNG.
 */
package evtatec.loveframe.lovecollage.love;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (README): the stand-in server on 127.0.0.1 (AppTestBase), MyMenu as the launcher
 * starts it, and a PNG of the screen under target/. Not a test: mvn -B test -Dtest=Launch runs it.
 */
public class Launch extends AppTestBase {

	@Test
	public void start() throws Exception {
		MyMenu menu = Robolectric.buildActivity(MyMenu.class).setup().get();
		// 20 rounds of 100 ms give the app list and the banner about 2 s to arrive; unlike
		// waitFor, nothing is checked afterwards.
		for (int i = 0; i < 20; i++) {
			idle();
			Thread.sleep(100);
		}
		View content = menu.findViewById(android.R.id.content);
		// The content view must be laid out by now; a zero width or height makes createBitmap
		// throw.
		Bitmap screen = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
		content.draw(new Canvas(screen));
		File png = new File("target/menu.png");
		FileOutputStream out = new FileOutputStream(png);
		// PNG is lossless, so the quality of 100 has no effect.
		screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen: " + png.getAbsolutePath());
	}
}
