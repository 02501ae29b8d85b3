/*
 * Checks that GameDataDao keeps one record per pair of deviceTag and gameTag and that a later save
 * replaces the earlier stamp. init must run before getDatabase, and the test records come from
 * record(), which only varies the stamp.
 */
package com.welvaren.sdk.base.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import com.welvaren.sdk.NewDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDataDaoTest {

    @Before
    public void newDevice() throws Exception {
        NewDevice.reset();
    }

    @Test
    public void recordIsFoundByUserAndGameWithItsLastLogin() {
        GameDataDao.init(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = GameDataDao.getDatabase();
        GameDataDao.saveRecord(db, record("1700000001"));
        GameDataDao.saveRecord(db, record("1700000050"));

        GameDataRecord found = GameDataDao.queryRecord(db, "100001", "client-1");
        // The second save's stamp "1700000050" wins over "1700000001".
        assertEquals("1700000050", found.stamp);
        // Two saves with the same deviceTag and gameTag leave one row in table "ug", so saveRecord
        // replaces rather than appends.
        assertEquals(1, db.query("ug", null, null, null, null, null, null).getCount());
        // The same deviceTag with another gameTag finds nothing, so a lookup needs both keys to
        // match.
        assertNull(GameDataDao.queryRecord(db, "100001", "client-2"));
    }

    private static GameDataRecord record(String stamp) {
        GameDataRecord r = new GameDataRecord();
        r.deviceTag = "100001";
        r.gameTag = "client-1";
        r.userTag = "alice";
        r.stamp = stamp;
        return r;
    }
}
