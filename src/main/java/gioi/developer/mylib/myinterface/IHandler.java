/*
 * A single piece of work that takes no arguments and returns nothing.
 */
package gioi.developer.mylib.myinterface;

/**
 * Work for MyLibUtil.handlerDoWork, run on the UI thread.
 */
public interface IHandler {
	void doWork();
}
