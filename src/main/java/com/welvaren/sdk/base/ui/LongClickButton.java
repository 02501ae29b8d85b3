/*
 * Button that sets up long-press handling as it is built: each constructor calls init, which
 * creates a handler bound to this button and installs a long-click listener that also receives the
 * button.
 */
package com.welvaren.sdk.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LongClickButton extends Button {
	LongPressRunnable pressRunnable;
	LongPressHandler pressHandler;
	long pressTime;

	public LongClickButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LongClickButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		this.pressHandler = new LongPressHandler(this);
		this.setOnLongClickListener(new LongPressListener(this));
	}
}
