/*
 * Stand-in for the engine's phone-info delegate type (com.elrozo.virtual). No clone code runs in
 * the stand-in, so it asks the delegate nothing.
 */
package com.elrozo.virtual.client.hook.delegate;

public interface PhoneInfoDelegate {
}
