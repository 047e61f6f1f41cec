/*
 * Stand-in for the engine's user manager (com.elrozo.virtual). User 0 always exists; further
 * users are kept in the engine's store in the app's files, each under the lowest free id.
 */
package com.elrozo.virtual.os;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrozo.virtual.client.core.VirtualCore;

public class VUserManager {

    private static final VUserManager INSTANCE = new VUserManager();

    public static VUserManager get() {
        return INSTANCE;
    }

    /** The user with this id, or null when there is none. */
    public VUserInfo getUserInfo(int userId) {
        if (userId == 0) {
            return new VUserInfo(0, "Owner");
        }
        String name = store().getString("user/" + userId, null);
        return name == null ? null : new VUserInfo(userId, name);
    }

    /** The flags (kinds of user) change nothing here. */
    public synchronized VUserInfo createUser(String name, int flags) {
        int userId = 1;
        while (getUserInfo(userId) != null) {
            userId++;
        }
        store().edit().putString("user/" + userId, name).apply();
        return new VUserInfo(userId, name);
    }

    private SharedPreferences store() {
        return VirtualCore.get().getContext().getSharedPreferences("virtual_core", Context.MODE_PRIVATE);
    }
}
