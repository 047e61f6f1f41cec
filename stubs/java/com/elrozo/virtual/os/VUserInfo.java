/*
 * Stand-in for the engine's user record (com.elrozo.virtual): one virtual user that clones can be
 * installed for.
 */
package com.elrozo.virtual.os;

public class VUserInfo {
    public final int id;
    public final String name;

    public VUserInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
