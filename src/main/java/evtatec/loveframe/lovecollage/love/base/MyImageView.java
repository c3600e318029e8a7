/*
 * An ImageView with only the constructor that layout inflation calls, so layouts can name it in
 * XML.
 */
package evtatec.loveframe.lovecollage.love.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The photo view of the editor, inflated from maingame.
 */
public class MyImageView extends ImageView {

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
