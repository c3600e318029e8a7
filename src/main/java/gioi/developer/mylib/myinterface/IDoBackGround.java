/*
 * A pair of callbacks; the second runs only after the first has returned.
 */
package gioi.developer.mylib.myinterface;

/**
 * Work for MyLibUtil.doBackGround: onDoBackGround runs off the UI thread, then onCompleted runs
 * on it.
 */
public interface IDoBackGround {
	void onDoBackGround(boolean isCancelled);

	void onCompleted();
}
