// Stand-in for AndEngine's StreamUtils (AndEngine is not served): only the member the app calls.
package org.andengine.util;

import java.io.IOException;
import java.io.OutputStream;

public class StreamUtils {

	/**
	 * Flushes and closes the stream; a null stream or a failure is ignored.
	 */
	public static void flushCloseStream(OutputStream pOutputStream) {
		if (pOutputStream != null) {
			try {
				pOutputStream.flush();
				pOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
