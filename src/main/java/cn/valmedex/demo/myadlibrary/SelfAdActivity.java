/*
 * Shows an in-house ad described by a SelfFlow that arrives as a Serializable Intent extra.
 * onCreate inflates the layout, reads the flow, looks up the views, fills in the texts and loads
 * the cover and icon with Glide, then wires up the click listeners. A click on the call-to-action
 * text, the icon or the cover opens the flow's link through openFlowLink. Opening the activity
 * also counts as a show: it stores the current time and an incremented counter under the
 * admob_ad_show_last_time and admob_ad_show_times keys plus FileUtil's suffix.
 */
package cn.valmedex.demo.myadlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valmedex.demo.myadlibrary.internal.ad.bean.SelfFlow;
import cn.valmedex.demo.myadlibrary.internal.utils.FileUtil;
import cn.valmedex.demo.myadlibrary.internal.utils.SharePUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import mobi.melvono.adlibrary.R;

public class SelfAdActivity extends Activity implements View.OnClickListener {


    public ImageView iconImage;
    public TextView titleText;
    public TextView subtitleText;
    public TextView ctaText;
    public ImageView coverImage;
    public ImageView nativeIconImage;
    public SelfFlow flow;


    /**
     * Set in onCreate to the moment of display and persisted under the last-time key.
     */
    public long lastShowTime;

    /**
     * Loaded from preferences and incremented once per onCreate, then written back.
     */
    public int showTimes;

    public int loadShowTimes(Context context){
        return SharePUtil.getInt(context, "admob_ad_show_times" + FileUtil.getKeySuffix(), 0);
    }
    /**
     * Set to this activity at the start of onCreate; openFlowLink and the Glide loads depend on
     * it.
     */
    public Context context;

    /**
     * Chooses a URL depending on whether the com.android.vending package is installed. Without it,
     * link_url is opened. With it, gp_link_url is preferred and link_url is the fallback. An empty
     * chosen URL returns without starting anything, and any exception from parsing or
     * startActivity is printed and swallowed.
     */
    public final void openFlowLink(SelfFlow flow) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which leaves
            // packageInfo null and selects the first branch below.
            packageInfo = context.getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            if (packageInfo == null) {//未安装playstore
                if (TextUtils.isEmpty(flow.link_url)){
                    return;
                }
                Intent gpIntent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(flow.link_url));
                startActivity(gpIntent);
            } else {//已安装playstore

                if (!TextUtils.isEmpty(flow.gp_link_url)) {
                    Intent gpIntent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(flow.gp_link_url));
                    startActivity(gpIntent);
                } else {
                    if (TextUtils.isEmpty(flow.link_url)){
                        return;
                    }
                    Intent gpIntent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(flow.link_url));
                    startActivity(gpIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every view is null-checked, so a layout without one of them simply skips that field; Glide
     * shows the placeholder drawable until the image at background_url or icon_url has loaded.
     */
    public void bindFlowData() {

        if (titleText != null) {
            titleText.setText(flow.title);

        }
        if (subtitleText != null) {
            subtitleText.setText(flow.description);
        }
        if (ctaText != null) {
            ctaText.setText(flow.calltoaction_description);
        }
        if (coverImage != null) {
            DrawableRequestBuilder builder = Glide.with(context).load(flow.background_url);
            builder.placeholder(R.drawable.ad_cover_back_new);
            builder.into(coverImage);
        }
        if (nativeIconImage != null) {
            DrawableRequestBuilder builder = Glide.with(context).load(flow.icon_url);
            builder.placeholder(R.drawable.ad_cover_back_new);
            builder.into(nativeIconImage);
        }
    }

    /**
     * Has to run after setContentView, because findViewById searches the inflated layout; an id
     * missing from that layout gives null.
     */
    public void findViews() {
        iconImage = (ImageView) findViewById(R.id.ad_icon_image);
        titleText = (TextView) findViewById(R.id.ad_title_text);
        subtitleText = (TextView) findViewById(R.id.ad_subtitle_Text);
        ctaText = (TextView) findViewById(R.id.calltoaction_text);
        coverImage = (ImageView) findViewById(R.id.ad_cover_image_mopub);
        nativeIconImage = (ImageView) findViewById(R.id.icon_image_native_mopub);

    }

    /**
     * Has to run before bindFlowData and before any click, since both read this flow's fields.
     */
    public final void readFlowFromIntent() {
        flow = (SelfFlow) this.getIntent().getSerializableExtra("extra_selfadactivity");
    }

    /**
     * These calls have no null guards, so the layout needs all three views before this runs.
     */
    public final void bindClickListeners() {

        ctaText.setOnClickListener(this);
        nativeIconImage.setOnClickListener(this);
        coverImage.setOnClickListener(this);
    }

    /**
     * All three clickable views go to the same target: the flow's link.
     */
    @Override
    public void onClick(View v) {
        openFlowLink(flow);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.self_ad_activity);
        readFlowFromIntent();
        findViews();
        bindFlowData();
        bindClickListeners();

        // Worked example: with 2 stored, showTimes becomes 3 and 3 is written back; the timestamp
        // is saved before the counter is touched.
        lastShowTime = System.currentTimeMillis();
        SharePUtil.putLong(context, "admob_ad_show_last_time" +FileUtil.getKeySuffix(),lastShowTime);
        showTimes = loadShowTimes(context);
        showTimes ++;

        SharePUtil.putInt(context, "admob_ad_show_times"+FileUtil.getKeySuffix(),showTimes);
    }


    /**
     * The remaining lifecycle overrides only call super.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    public void onStop() {

        super.onStop();
    }

}
