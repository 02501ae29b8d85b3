/*
 * Plain field holder for one row of the account history, with the list row view that last showed
 * it attached.
 */
package com.welvaren.sdk.base.db;

import com.welvaren.sdk.base.ui.SlideView;

/**
 * One row of the account history table "dn".
 */
public class DataEntry {
	public String title;
	public String token;
	public String time;
	public String extra;
	public String message;
	public String area;
	public String platform;
	public String account;
	/** "1" marks a row that offers binding. */
	public String flag;
	public String type;
	/**
	 * Starts at -1 until a row id is assigned.
	 */
	public long rowId = -1;
	/** The latest row view that shows this entry. */
	public SlideView slideView;
}
