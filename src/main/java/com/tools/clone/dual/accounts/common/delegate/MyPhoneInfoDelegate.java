package com.tools.clone.dual.accounts.common.delegate;

import com.elrozo.virtual.client.hook.delegate.PhoneInfoDelegate;

/**
 * The device identity that clones see is left as the engine gives it.
 */
public class MyPhoneInfoDelegate implements PhoneInfoDelegate {
}
