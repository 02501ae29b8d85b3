/*
 * Records the names a guest was bound to in the dn table of AccountDataHelper: one row per name,
 * holding the time it was last recorded.
 */
package com.welvaren.sdk.base.login;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welvaren.sdk.base.db.AccountDataHelper;

/**
 * The names that a guest was bound to on this device, kept in the AccountDataHelper history.
 */
class AccountHistory {

    AccountHistory(Context context) {
        // The helper is set up here, before any record call opens the database.
        AccountDataHelper.init(context);
    }

    void record(String userName) {
        SQLiteDatabase db = AccountDataHelper.openDatabase();
        // Nothing is written when the database cannot be opened or the name is null.
        if (db != null && userName != null) {
            ContentValues row = new ContentValues();
            row.put("tu", userName);
            row.put("te", String.valueOf(System.currentTimeMillis()));
            // Deleting first keeps one row per name, so recording a name again moves its time to
            // now.
            db.delete("dn", "tu=?", new String[]{userName});
            db.insert("dn", null, row);
        }
    }
}
