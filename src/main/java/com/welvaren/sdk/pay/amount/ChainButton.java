/*
 * Button that can be linked into a tree of parent and child buttons: showing a button hides its
 * whole subtree, and hiding it hides everything below it. setChildren also points each child back
 * at this button, so the parent link stays in step with the list.
 */
package com.welvaren.sdk.pay.amount;

import android.content.Context;
import android.widget.Button;

import java.util.List;

/**
 * 可关联的按钮
 *
 */
public class ChainButton extends Button {
	// 上级的按钮
	private ChainButton parent = null;
	// 下级的按钮
	private List children = null;
	// 是否是联动的按钮
	private boolean chained = false;
	
	private ChainButton self = this;
	
	public ChainButton(Context context) {
		super(context);
	}
	
	public ChainButton getParentButton() {
		return parent;
	}
	
	public void setParentButton(ChainButton parent) {
		this.parent = parent;
	}
	
	@SuppressWarnings("unchecked")
	public void setChildren(List children) {
		// The list must be non-null and hold only ChainButtons, or this loop throws.
		for (ChainButton button : (List<ChainButton>)children)
			button.setParentButton(self);
		this.children = children;
	}
	
	public void setChained(boolean chained) {
		this.chained = chained;
	}
	
	public boolean hasParentButton() {
		return parent != null;
	}
	
	/**
	 * 显示下级按钮
	 */
	@SuppressWarnings("unchecked")
	public void showChildren() {
		// Only direct children are made visible; their own children keep whatever visibility they
		// had.
		if (this.hasChildren()) {
			for (ChainButton button : (List<ChainButton>)children) {
				button.setVisibility(VISIBLE);
			}
		}
	}
	
	public void show() {
		self.setVisibility(VISIBLE);
		// Children are hidden recursively, so after show only this button of its subtree is
		// visible.
		if (this.hasChildren()) {
			for (ChainButton button : (List<ChainButton>)children) {
				button.hide();
			}
		}
	}
	
	public void hide() {
		self.setVisibility(GONE);
		if (this.hasChildren()) {
			for (ChainButton button : (List<ChainButton>)children) {
				button.hide();
			}
		}
	}
	
	/**
	 * Back to the first state: this button shown, its children hidden.
	 */
	public void reset() {
		show();
	}
	
	/**
	 * Puts each child button back to its first state.
	 */
	@SuppressWarnings("unchecked")
	public void resetChildren() {
		if (this.hasChildren()) {
			for (ChainButton button : (List<ChainButton>)children) {
				button.reset();
			}
		}
	}
	
	public boolean hasChildren() {
		return children == null || children.isEmpty() ? false : true;
	}
	
	public boolean isChained() {
		return chained;
	}

}
