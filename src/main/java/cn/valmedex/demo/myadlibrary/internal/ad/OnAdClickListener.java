package cn.valmedex.demo.myadlibrary.internal.ad;

/**
 * 广告点击事件在此
 */

public interface OnAdClickListener {
    /** 表示广告被点击 */
    void onAdClick(String mAdUUID, String id);
}
