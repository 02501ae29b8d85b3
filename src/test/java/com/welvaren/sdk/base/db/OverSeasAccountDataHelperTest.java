/*
 * Exercises the overseas account history. saveEntry writes DataEntry objects, queryAllEntries
 * lists them and deleteEntryById removes one by its rowId. Saving one account twice must leave a
 * single row that the newest time puts first.
 */
package com.welvaren.sdk.base.db;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.welvaren.sdk.NewDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OverSeasAccountDataHelperTest {

    @Before
    public void newDevice() throws Exception {
        NewDevice.reset();
    }

    @Test
    public void historyListsOneRowPerAccountNewestFirstAndDeletes() {
        OverSeasAccountDataHelper.init(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = OverSeasAccountDataHelper.openDatabase();
        DataEntry alice = save(db, "alice", "1700000001");
        save(db, "bob", "1700000002");
        // alice is reassigned so its rowId is read after the latest save; the delete below uses
        // that id and must remove alice's only row.
        alice = save(db, "alice", "1700000003");

        List<DataEntry> list = OverSeasAccountDataHelper.queryAllEntries(db);
        assertEquals(2, list.size());
        // alice at "1700000003" sorts ahead of bob at "1700000002", so the list runs newest first.
        assertEquals("alice", list.get(0).account);
        assertEquals("bob", list.get(1).account);

        // The id is passed as a String, so rowId is turned into text first.
        OverSeasAccountDataHelper.deleteEntryById(db, String.valueOf(alice.rowId));
        list = OverSeasAccountDataHelper.queryAllEntries(db);
        assertEquals(1, list.size());
        assertEquals("bob", list.get(0).account);
    }

    /**
     * The title copies the account and the token is "t-" plus the account, so each row differs
     * only by account and time.
     */
    private static DataEntry save(SQLiteDatabase db, String account, String time) {
        DataEntry e = new DataEntry();
        e.account = account;
        e.title = account;
        e.token = "t-" + account;
        e.time = time;
        OverSeasAccountDataHelper.saveEntry(db, e);
        return e;
    }
}
