/*
 * Width and height are in dp, so they must be converted to pixels before use as a view size.
 */
package com.mineto.internal.ad;

/**
 * The ad behind an AdChoiceView: icon size in dp, icon address, and what a tap does.
 */
public interface AdChoiceCallback {
    int getAdChoiceWidth();

    int getAdChoiceHeight();

    void onAdChoiceClick();

    String getAdChoiceIconUrl();
}
