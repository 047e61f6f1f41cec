package com.mineto.banner;

import com.mineto.AdListener;

/**
 * The listener of a BannerView.
 */
public interface BannerAdListener extends AdListener {
}
