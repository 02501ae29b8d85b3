/*
 * Matches a name against a list of User objects by a linear scan, and keeps the key string used
 * for the last-user slot.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.base.db.User;

import java.util.ArrayList;

/**
 * Finds saved accounts by name, and names the UserStore slot that holds the last user.
 */
class UserLookup {
    static String lastUserKey = "last_user";

    /**
     * @return the first user in list whose name equals name, ignoring case, or null
     */
    static User findByName(ArrayList list, String name) {
        if (list != null && name != null) {
            // Every element is cast to User, so a list holding another type throws
            // ClassCastException, while null elements are skipped by the check below.
            for (Object item : list) {
                User user = (User) item;
                if (user != null && name.equalsIgnoreCase(user.userName)) {
                    return user;
                }
            }
        }
        return null;
    }
}
