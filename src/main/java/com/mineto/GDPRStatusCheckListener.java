package com.mineto;

/**
 * Listener an app hands to MinetoSDK.setGdprStatusListener; the SDK keeps it beside the consent.
 */
public interface GDPRStatusCheckListener {
}
