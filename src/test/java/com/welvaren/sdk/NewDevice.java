/*
 * Clears, by reflection, the static singleton and cache fields of the login and database classes,
 * so the next test builds them anew as on a first launch.
 */
package com.welvaren.sdk;

import com.welvaren.sdk.base.db.AccountDataHelper;
import com.welvaren.sdk.base.db.DeviceInfo;
import com.welvaren.sdk.base.db.GameDataDao;
import com.welvaren.sdk.base.db.OverSeasAccountDataHelper;
import com.welvaren.sdk.base.login.LoginManager;

import java.lang.reflect.Field;

/** Test helper: each test is a new device, with no SDK singleton left from the test before. */
public final class NewDevice {

    public static void reset() throws Exception {
        // Each pair is a class and the name of one of its static fields; a renamed field makes
        // getDeclaredField throw NoSuchFieldException and fails the test.
        Object[][] singletons = {{LoginManager.class, "instance"}, {LoginManager.class, "loginDialog"},
                {LoginManager.class, "currentUser"}, {DeviceInfo.class, "instance"},
                {OverSeasAccountDataHelper.class, "dbHelper"}, {AccountDataHelper.class, "dbHelper"},
                {GameDataDao.class, "helper"}};
        for (Object[] singleton : singletons) {
            Field f = ((Class<?>) singleton[0]).getDeclaredField((String) singleton[1]);
            // setAccessible lets private fields be written, and passing null as the target works
            // because every field listed is static.
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
