/*
 * Stand-in for the engine's install result (com.elrozo.virtual): whether VirtualCore installed
 * the package.
 */
package com.elrozo.virtual.client.core;

public class InstallResult {
    public boolean isSuccess;
}
