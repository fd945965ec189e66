/*
 * A TextView subclass that adds no behaviour of its own; each constructor only passes its
 * arguments on to TextView.
 */
package com.valroto.commonlib.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DialogTextView extends TextView {
	public DialogTextView(Context context) {
		super(context);
	}

	public DialogTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DialogTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
