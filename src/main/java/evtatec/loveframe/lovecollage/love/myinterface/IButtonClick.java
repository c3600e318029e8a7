/*
 * A callback with a single method, run when one button is clicked.
 */
package evtatec.loveframe.lovecollage.love.myinterface;

public interface IButtonClick {
	void onUpButtonClick();
}
