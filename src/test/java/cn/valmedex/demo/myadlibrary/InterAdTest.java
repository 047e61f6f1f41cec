/*
 * Drives the inter-ad waterfall from the served InterAd_Config by sending the user-present
 * broadcast and building each activity that gets started. The stored show count is read through
 * SharePUtil to check the interval and maximum rules. Tests edit fields of the shared config
 * object in place, such as weights, interval and maximum, and reset the static no-fill switches
 * afterwards. Two further tests check the house-ad screen's links and that the parsed config can
 * be serialized.
 */
package cn.valmedex.demo.myadlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import cn.valmedex.demo.myadlibrary.internal.AdAdmobInstance;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdPlacementConfig;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.SelfFlow;
import cn.valmedex.demo.myadlibrary.internal.ad.config.AdConfigLoader;
import cn.valmedex.demo.myadlibrary.internal.dot.DotAdEventsManager;
import cn.valmedex.demo.myadlibrary.internal.utils.FileUtil;
import cn.valmedex.demo.myadlibrary.internal.utils.SharePUtil;

import com.app.clone.paralle.accounts.R;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** The inter-ad waterfall of the served InterAd_Config, and the house-ad screen's link. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.core.app.base.AppApplication.class)
public class InterAdTest {

  private Application app;
  /**
   * The InterAd_Config object inside the loaded config; edits made through this field change what
   * AdAdmobInstance reads.
   */
  private AdPlacementConfig.InterAd inter;

  @Before
  public void setUp() throws Exception {
    StandInServer.start();
    app = RuntimeEnvironment.getApplication();
    AdConfigLoader.getInstance(app).config = null;
    AdAgent.getInstance().initWithChannel(app, "admob-app", app.getString(R.string.mineto_app_key),
        app.getString(R.string.config_ad_full) + "5", "gp", "gp", "gp",
        (subEvent, adType, time, params, placeHolder) -> { });
    // Waits up to 10 s for the fetched config, sleeping without draining the looper.
    long end = System.currentTimeMillis() + 10000;
    while (AdConfigLoader.getInstance(app).config == null && System.currentTimeMillis() < end) {
      Thread.sleep(20);
    }
    inter = AdConfigLoader.getInstance(app).config.InterAd_Config;
  }

  @After
  public void tearDown() {
    AdSettings.standInNoFill = false;
    MobileAds.standInNoFill = false;
  }

  /**
   * Returns the activity started in answer to the broadcast, or null when the inter-ad rules
   * allowed none.
   */
  private Intent unlock() {
    app.sendBroadcast(new Intent(AdAdmobInstance.ACTION_REAL_USER_PRESENT));
    shadowOf(Looper.getMainLooper()).idle();
    return shadowOf(app).getNextStartedActivity();
  }

  /**
   * Reads the same show counter the library increments, with the FileUtil key suffix and 0 as the
   * default.
   */
  private int shows() {
    return SharePUtil.getInt(app, "admob_ad_show_times" + FileUtil.getKeySuffix(), 0);
  }

  @Test
  public void failingEntryFallsToTheNextAndShowsKeepToIntervalAndMax() {
    // With Facebook answering no fill, FacebookNativeActivity finishes itself and starts the next
    // entry at index 1, carrying its placementId.
    AdSettings.standInNoFill = true;
    Intent first = unlock();
    assertEquals(FacebookNativeActivity.class.getName(), first.getComponent().getClassName());
    Activity facebook = Robolectric.buildActivity(FacebookNativeActivity.class, first).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(facebook.isFinishing());

    Intent next = shadowOf(app).getNextStartedActivity();
    assertEquals(MopubInterActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(1, next.getIntExtra("index", -1));
    assertEquals("mopub-inter", next.getStringExtra("placementId"));
    Activity mopub = Robolectric.buildActivity(MopubInterActivity.class, next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    // The count rises only when an entry actually shows, which is why it reads 1 after the
    // MopubInterActivity run.
    assertEquals(1, shows());
    assertTrue(mopub.isFinishing());

    // Right after a show no activity is started. With the interval at 0 the maximum of 1 still
    // blocks, and raising it to 2 lets the waterfall start again at its first entry.
    assertNull(unlock());
    inter.intervalTime = 0;
    inter.maxShowTime = 1;
    assertNull(unlock());
    inter.maxShowTime = 2;
    assertEquals(FacebookNativeActivity.class.getName(), unlock().getComponent().getClassName());
  }

  @Test
  public void admobFailingOnTheLastLevelOpensTheHouseAd() {
    MobileAds.standInNoFill = true;
    // Giving the second entry of level 2 weight 0 while AdMob has no fill leaves the house ad as
    // the result.
    inter.interFlow.get(2).get(1).weight = 0;
    AdAdmobInstance.getInstance().showInterAd(app, 2);
    shadowOf(Looper.getMainLooper()).idle();
    Intent self = shadowOf(app).getNextStartedActivity();
    assertEquals(SelfAdActivity.class.getName(), self.getComponent().getClassName());
    assertEquals("dual_accounts_inter", ((SelfFlow) self.getSerializableExtra("extra_selfadactivity")).name);
    // Starting SelfAdActivity does not count a show; the count rises only when that activity is
    // created, as the next test shows.
    assertEquals(0, shows());
  }

  @Test
  public void houseAdOpensThePlayLinkOnlyWhenTheStoreIsInstalled() {
    SelfFlow flow = AdConfigLoader.getInstance(app).config.SelfAd_config.selfInterFlow.get(0);
    Intent intent = new Intent(app, SelfAdActivity.class).putExtra("extra_selfadactivity", flow);
    SelfAdActivity activity = Robolectric.buildActivity(SelfAdActivity.class, intent).setup().get();
    assertEquals(1, shows());

    // Without the store package installed, the call-to-action opens link_url.
    activity.ctaText.performClick();
    assertEquals(flow.link_url, shadowOf(activity).getNextStartedActivity().getDataString());

    // Once the store package is installed, a tap on the cover image opens gp_link_url instead.
    PackageInfo store = new PackageInfo();
    store.packageName = "com.android.vending";
    store.applicationInfo = new ApplicationInfo();
    store.applicationInfo.packageName = store.packageName;
    shadowOf(app.getPackageManager()).installPackage(store);
    activity.coverImage.performClick();
    assertEquals(flow.gp_link_url, shadowOf(activity).getNextStartedActivity().getDataString());
  }

  @Test
  public void theFacebookBannerSendsOneRequestEvent() {
    List<String> events = new ArrayList<>();
    DotAdEventsManager.getInstance(app).setListener((subEvent, adType, time, params, placeHolder) -> events.add(subEvent));
    // With the first entry of level 2 at weight 0, the level starts FacebookBannerActivity. It is
    // started inside showInterAd, so it can be read without draining the looper.
    inter.interFlow.get(2).get(0).weight = 0;
    AdAdmobInstance.getInstance().showInterAd(app, 2);
    Intent banner = shadowOf(app).getNextStartedActivity();
    assertEquals(FacebookBannerActivity.class.getName(), banner.getComponent().getClassName());
    Robolectric.buildActivity(FacebookBannerActivity.class, banner).setup();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, events.stream().filter("INTER_FB_BANNER_FACEBOOK_INTERSTITIAL_BANNER_AD_REQUEST"::equals).count());
    assertEquals(1, shows());
  }

  @Test
  public void theParsedConfigCanBeSerialized() throws Exception {
    // writeObject throws if any object reachable from the parsed config is not Serializable; the
    // test passes when no exception is thrown.
    new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(AdConfigLoader.getInstance(app).config);
  }
}
