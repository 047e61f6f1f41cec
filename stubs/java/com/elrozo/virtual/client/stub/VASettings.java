/*
 * Stand-in for the engine's settings (com.elrozo.virtual). The stand-in always keeps each clone's
 * preferences apart (see VActivityManager) and makes no shortcuts of its own.
 */
package com.elrozo.virtual.client.stub;

public class VASettings {
    public static boolean ENABLE_IO_REDIRECT;
    public static boolean ENABLE_INNER_SHORTCUT;
}
