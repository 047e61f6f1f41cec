/*
 * Declares an empty interface with no members.
 */
package com.google.android.aio.view.CleanerView;

public interface WindowView {
}
