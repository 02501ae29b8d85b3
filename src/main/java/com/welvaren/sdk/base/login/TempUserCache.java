/*
 * Removes guest users from a UserStore. It first empties the main and sub slots, each only when it
 * holds a guest user, and then deletes every guest entry in the stored list.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;

import com.welvaren.sdk.base.db.User;

/**
 * The guest accounts saved on this device: clearing it forgets them, in the user slots and in the
 * saved-account list.
 */
class TempUserCache {
    private final UserStore store;

    TempUserCache(Context context) {
        store = new UserStore(context);
    }

    void clear() {
        for (int slot : new int[]{UserStore.SLOT_MAIN, UserStore.SLOT_SUB}) {
            User user = store.getSlot(slot);
            // Slots that hold non-guest users are left as they are.
            if (user != null && user.isTemp()) {
                store.setSlot(null, slot);
            }
        }
        for (Object item : store.getUsers()) {
            if (((User) item).isTemp()) {
                store.deleteUser((User) item);
            }
        }
    }
}
