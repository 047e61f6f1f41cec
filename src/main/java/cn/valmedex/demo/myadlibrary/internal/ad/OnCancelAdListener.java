package cn.valmedex.demo.myadlibrary.internal.ad;

/** Told when the user closes an ad or leaves the app through it. */
public interface OnCancelAdListener {
    void onCancelAd();
}
