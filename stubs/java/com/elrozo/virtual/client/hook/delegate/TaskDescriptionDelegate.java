/*
 * Stand-in for the engine's task-description delegate type (com.elrozo.virtual). No clone
 * activity runs in the stand-in, so it asks the delegate nothing.
 */
package com.elrozo.virtual.client.hook.delegate;

public interface TaskDescriptionDelegate {
}
