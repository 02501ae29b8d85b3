/*
 * Stores the device's accounts in two places: history rows through OverSeasAccountDataHelper, and
 * JSON strings in the "login_users" SharedPreferences. toJson writes users, and fromJson reads
 * them back through User.fromJson. The history is cached in users, and every write or delete
 * clears that cache so the next getUsers reads the database again. The constructor must run before
 * any other call because it initializes the database helper.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvaren.sdk.base.db.DataEntry;
import com.welvaren.sdk.base.db.OverSeasAccountDataHelper;
import com.welvaren.sdk.base.db.User;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The accounts saved on this device. Every account that logs in goes into the account history
 * (OverSeasAccountDataHelper, newest first), which the login page lists. Apart from that, named
 * slots in preferences hold single users: the main and sub slots that the next login starts
 * from, and the last user.
 */
class UserStore {
    static final int SLOT_MAIN = 0;
    static final int SLOT_SUB = 1;
    /**
     * Key names for toJson; their order must match the values array built there, because both are
     * walked with the same index.
     */
    private static final String[] USER_FIELDS = {"suid", "uid", "userName", "oauthToken", "token",
            "autoStr", "accountType", "tmpAccount"};

    private final SharedPreferences prefs;
    /**
     * Cached history list; null means stale and makes getUsers query the database again.
     */
    private ArrayList users;

    UserStore(Context context) {
        prefs = context.getSharedPreferences("login_users", Context.MODE_PRIVATE);
        OverSeasAccountDataHelper.init(context);
    }

    User getSlot(int slot) {
        // Slot keys are "slot" followed by the number, so SLOT_SUB reads and writes "slot1".
        return getUser("slot" + slot);
    }

    void setSlot(User user, int slot) {
        saveUser(user, "slot" + slot);
    }

    User getUser(String key) {
        // A missing key and unparsable JSON both give null, so callers cannot tell an empty slot
        // from a damaged one.
        return fromJson(prefs.getString(key, null));
    }

    /**
     * Puts user in the slot named key; a null user empties it.
     */
    void saveUser(User user, String key) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit().putString(key, user == null ? null : toJson(user)).apply();
    }

    /**
     * Adds user to the account history, or moves it to the top.
     */
    void saveUser(User user) {
        if (user == null || user.userName == null) {
            return;
        }
        DataEntry entry = new DataEntry();
        entry.account = user.userName;
        entry.token = user.oauthToken;
        // The time in milliseconds is stored as text and becomes the user's loginTime when the
        // history is read back.
        entry.time = String.valueOf(System.currentTimeMillis());
        entry.message = toJson(user);
        OverSeasAccountDataHelper.saveEntry(OverSeasAccountDataHelper.openDatabase(), entry);
        // Drops the cache so the new or moved entry appears in the next getUsers.
        users = null;
    }

    /**
     * Reads the account history again at the next use.
     */
    void reload() {
        users = null;
    }

    /**
     * @return the saved users, the last one logged in first
     */
    ArrayList getUsers() {
        if (users == null) {
            users = new ArrayList();
            // Each entry's message holds the JSON written by saveUser; an entry whose message
            // fails to parse is left out of the list.
            for (Object item : OverSeasAccountDataHelper.queryAllEntries(OverSeasAccountDataHelper.openDatabase())) {
                DataEntry entry = (DataEntry) item;
                User user = fromJson(entry.message);
                if (user != null) {
                    user.loginTime = entry.time;
                    // The saved credential: the login panel masks it in and logs in with autoStr.
                    user.password = user.autoStr;
                    users.add(user);
                }
            }
        }
        return users;
    }

    User[] loadUserArray() {
        ArrayList list = getUsers();
        // Fills a new array sized to the list; its elements are the cached User objects
        // themselves.
        return (User[]) list.toArray(new User[list.size()]);
    }

    void deleteByName(String name) {
        OverSeasAccountDataHelper.deleteByAccount(OverSeasAccountDataHelper.openDatabase(), name);
        // Clears the cache after the delete so the removed account is gone from the next list.
        users = null;
    }

    void deleteUser(User user) {
        if (user != null && user.userName != null) {
            // A user without a name is ignored, because history rows are matched by account name.
            deleteByName(user.userName);
        }
    }

    void removeUser(User user) {
        // Same effect as deleteUser.
        deleteUser(user);
    }

    private static String toJson(User user) {
        JSONObject json = new JSONObject();
        String[] values = {user.suid, user.uid, user.userName, user.oauthToken, user.token,
                user.autoStr, user.accountType, user.tmpAccount};
        try {
            for (int i = 0; i < USER_FIELDS.length; i++) {
                // A null value removes the key in org.json, so fields that are null are simply
                // absent from the JSON.
                json.put(USER_FIELDS[i], values[i]);
            }
        } catch (JSONException e) {
            // A failure is only logged, and whatever was put so far is still serialized.
            e.printStackTrace();
        }
        return json.toString();
    }

    private static User fromJson(String text) {
        if (text == null) {
            return null;
        }
        try {
            return User.fromJson(new JSONObject(text));
        } catch (JSONException e) {
            return null;
        }
    }
}
