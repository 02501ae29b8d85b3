/*
 * Plain field holder for one user-game row; rowId starts at -1 until an id is set.
 */
package com.welvaren.sdk.base.db;

/**
 * One row of the user-game table "ug"; stamp is the last login.
 */
public class GameDataRecord {
	public String deviceTag;
	public String userTag;
	public String gameTag;
	public String stamp;
	public long rowId = -1;
}
