/*
 * Holds a signed-in account's fields, built from the server's user JSON by fromJson. The login and
 * binding checks are answered from these fields: validity from suid and oauthToken, guest status
 * from accountType or the name, and binding from tmpAccount.
 */
package com.welvaren.sdk.base.db;

import org.json.JSONObject;

/**
 * A signed-in account as the server describes it (the keys of its user JSON are these field
 * names), plus what the saved-account list keeps beside it.
 */
public class User {
	/**
	 * All fields start empty, so a new User is the invalid "no login" user, and the checks meet
	 * null only if a caller sets one.
	 */
	public String suid = "";
	public String uid = "";
	public String userName = "";
	public String oauthToken = "";
	public String token = "";
	public String autoStr = "";
	public String timestamp = "";
	public String suidSignStr = "";
	public String signStr = "";
	public String targetServerId = "";
	/** "TMP" for a guest account. */
	public String accountType = "";
	/** "bound" once the account is tied to a sign-in. */
	public String tmpAccount = "";
	public String newGameUser = "";
	public String newTempUser = "";
	public String password = "";
	/** Milliseconds of the last login, as a string. */
	public String loginTime = "";
	public String platform = "";

	/**
	 * Missing keys become empty strings. password, loginTime and platform are not read from the
	 * JSON and stay empty.
	 */
	public static User fromJson(JSONObject json) {
		User user = new User();
		user.suid = json.optString("suid", "");
		user.uid = json.optString("uid", "");
		user.userName = json.optString("userName", "");
		user.oauthToken = json.optString("oauthToken", "");
		user.token = json.optString("token", "");
		user.autoStr = json.optString("autoStr", "");
		user.timestamp = json.optString("timestamp", "");
		user.suidSignStr = json.optString("suidSignStr", "");
		user.signStr = json.optString("signStr", "");
		user.targetServerId = json.optString("targetServerId", "");
		user.accountType = json.optString("accountType", "");
		user.tmpAccount = json.optString("tmpAccount", "");
		user.newGameUser = json.optString("newGameUser", "");
		user.newTempUser = json.optString("newTempUser", "");
		return user;
	}

	/**
	 * A user with an id and a session token; the empty user of "no login" is not valid.
	 */
	public boolean isValid() {
		// Both values must be non-empty; a suid with no oauthToken, for example, is not valid.
		return !isEmpty(suid) && !isEmpty(oauthToken);
	}

	public boolean isLoggedIn() {
		return isValid();
	}

	/**
	 * A guest account: typed "TMP" by the server, or named "...@tmp".
	 */
	public boolean isTemp() {
		// Either test alone is enough, so a name like "x@tmp" counts as a guest whatever its
		// accountType.
		return "TMP".equals(accountType) || (userName != null && userName.endsWith("@tmp"));
	}

	/**
	 * A guest account that is not tied to a sign-in yet.
	 */
	public boolean needBind() {
		// A TMP account whose tmpAccount is "bound" needs no binding; with any other value it
		// does.
		return isTemp() && !isBindable();
	}

	/**
	 * An account tied to a sign-in, which can be unbound.
	 */
	public boolean isBindable() {
		return "bound".equals(tmpAccount);
	}

	/**
	 * An account of a sign-in provider (its name carries facebook, google or @apple).
	 */
	public boolean isThirdParty() {
		// These are substring tests, so any name that contains one of these words counts.
		return userName != null && (userName.contains("facebook") || userName.contains("google") || userName.contains("@apple"));
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
