/*
 * Base for a list of sliding account rows. It keeps the entries and icons the rows draw, and
 * tracks the open row so that tapping another row closes it. Clicks on a row's action panel become
 * onBind or onDelete by the row's mode, with the position read from the panel's tag.
 */
package com.welvaren.sdk.base.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.welvaren.sdk.base.ui.SlideView;

import java.util.ArrayList;
import java.util.List;

/**
 * Owner of a list of sliding account rows (SlideAdapter): holds the rows' entries and icons, and
 * reports the action panel of a row, whose tag is the row's position, as onBind for a bind row
 * and onDelete for the others. The list that shows the rows extends it.
 */
public abstract class SlideListener implements View.OnClickListener {
	public List items = new ArrayList();
	public Context context;
	/** Width in pixels of a bind row, its action panel included. */
	public int slideOption;
	public Drawable markedIcon;
	public Drawable normalIcon;
	/**
	 * The last tapped row; only one row stays slid open at a time.
	 */
	private SlideView openRow;

	public SlideListener(Context context) {
		this.context = context;
	}

	/**
	 * The subtitle of a row: its entry's type as text.
	 */
	public static CharSequence getTypeText(Object type) {
		return type == null ? "" : String.valueOf(type);
	}

	/**
	 * A tap on a row closes the row that was open before.
	 */
	public void onTap(SlideView row) {
		// The field is null on the first tap, and tapping the already open row leaves it open.
		if (openRow != null && openRow != row) {
			openRow.resetScroll();
		}
		openRow = row;
	}

	@Override
	public void onClick(View v) {
		// The clicked panel's tag must be an Integer position and its parent a SlideView, or the
		// casts throw.
		int position = ((Integer) v.getTag()).intValue();
		if (((SlideView) v.getParent()).isBindMode()) {
			onBind(position);
		} else {
			onDelete(position);
		}
	}

	/** The delete panel of the row at this position was clicked. */
	protected abstract void onDelete(int position);

	/** The bind panel of the row at this position was clicked. */
	protected abstract void onBind(int position);
}
