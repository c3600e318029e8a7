/*
 * Base class for the Robolectric tests. A static block points api.host at a local server once per
 * JVM, and static helpers step the paused main looper, wait for conditions and send touch events.
 */
package evtatec.loveframe.lovecollage.love;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import apiserver.ApiServer;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the stand-in server once a run, before the app reads api.host, and drives the screens as
 * a finger and the UI thread would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	static {
		// Skipped when api.host is already set, so a run can point at another server; if the
		// server fails to start, the class fails to load and every test fails.
		if (System.getProperty("api.host") == null) {
			try {
				System.setProperty("api.host", ApiServer.start(new File("stubs/www")));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	static void idle() {
		// Runs every task that is due on the main looper, including those posted from background
		// threads, such as doBackGround's onCompleted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the UI thread until done holds, while background work goes on; fails after 10 s. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of 20 ms give the 10 s limit; the looper is idled each round so that
		// UI-thread callbacks run while the other threads work.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(20);
		}
		// Checked once more, so a condition that never held fails here with an assertion.
		assertTrue(done.getAsBoolean());
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The coordinates are local to the view, so (1, 1) is just inside its top-left corner.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** A press and a release inside the view, once it is laid out. */
	static void tap(View view) {
		// Idled first so that the view has a size and the point (1, 1) falls inside it.
		idle();
		touch(view, MotionEvent.ACTION_DOWN, 1, 1);
		touch(view, MotionEvent.ACTION_UP, 1, 1);
		idle();
	}
}
