/*
 * Checks two native flows of the served config that are reached only after AdMob answers no fill,
 * by reading the card each one renders into the parent. It also checks the country code, which
 * stays empty until LoadConfigService, started by init, has run.
 */
package cn.valmedex.demo.myadlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.valmedex.demo.myadlibrary.internal.ad.Ad;
import cn.valmedex.demo.myadlibrary.internal.ad.AdError;
import cn.valmedex.demo.myadlibrary.internal.ad.IAd;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdLoadListener;
import cn.valmedex.demo.myadlibrary.internal.ad.WrapInterstitialAd;
import cn.valmedex.demo.myadlibrary.internal.ad.config.AdConfigLoader;

import com.app.clone.paralle.accounts.R;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The AppLovin and Appnext native flows of the served config, and the country code fetched at init. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.core.app.base.AppApplication.class)
public class AdNetworksTest {

  private Application app;
  private final List<Object> heard = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    StandInServer.start();
    app = RuntimeEnvironment.getApplication();
    // Clears the shared config so init fetches it again from StandInServer.
    AdConfigLoader.getInstance(app).config = null;
    AdAgent.getInstance().initWithChannel(app, "admob-app", app.getString(R.string.mineto_app_key),
        app.getString(R.string.config_ad_full) + "5", "gp", "gp", "gp",
        (subEvent, adType, time, params, placeHolder) -> { });
    // The tests need slot 00101 to exist before they start, so setup waits for it.
    await(() -> AdAgent.getInstance().getAdNode(app, "00101") != null);
  }

  @After
  public void tearDown() {
    MobileAds.standInNoFill = false;
  }

  /**
   * Polls for at most 10 s while running main-looper tasks every 20 ms, then fails with "timed
   * out" if the condition still does not hold.
   */
  private void await(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertTrue("timed out", condition.getAsBoolean());
  }

  /** Loads the slot into a new parent once AdMob, its first flow, has answered no fill. */
  private FrameLayout loadAfterAdmobNoFill(String slotId) throws Exception {
    // This switch is static and is reset in tearDown.
    MobileAds.standInNoFill = true;
    FrameLayout parent = new FrameLayout(app);
    // Caching is off, so every load goes through the flows instead of a kept ad.
    Ad ad = new Ad.Builder(app, slotId).setWidth(320).setHeight(250).setParentView(parent).setCacheEnabled(false).build();
    AdAgent.getInstance().loadAd(app, ad, new OnAdLoadListener() {
      @Override
      public void onAdLoaded(IAd iAd) {
        heard.add(iAd);
      }

      @Override
      public void onAdFailed(AdError error) {
        heard.add(error);
      }

      @Override
      public void onInterstitialLoaded(WrapInterstitialAd interstitial) {
        heard.add(interstitial);
      }
    });
    await(() -> !heard.isEmpty());
    // One more drain after the first callback lets any rendering posted behind it finish before
    // the views are read.
    shadowOf(Looper.getMainLooper()).idle();
    return parent;
  }

  @Test
  public void appLovinNativeFlowRendersItsCardInTheSlot() throws Exception {
    FrameLayout parent = loadAfterAdmobNoFill("00101");
    // The origin value and the rendered title together show which flow filled the slot.
    assertEquals(10, ((IAd) heard.get(0)).getNativeAdData().getOrigin());
    TextView title = parent.findViewById(mobi.melvono.adlibrary.R.id.ad_title_text);
    assertEquals("Ad dualaccounts 1", title.getText().toString());
    TextView cta = parent.findViewById(mobi.melvono.adlibrary.R.id.calltoaction_text);
    assertEquals("Install", cta.getText().toString());
  }

  @Test
  public void appnextNativeFlowRendersItsCardInTheSlot() throws Exception {
    FrameLayout parent = loadAfterAdmobNoFill("00601");
    assertEquals(12, ((IAd) heard.get(0)).getNativeAdData().getOrigin());
    TextView title = parent.findViewById(mobi.melvono.adlibrary.R.id.ad_title_text);
    assertEquals("Ad appnext-locker-native", title.getText().toString());
  }

  @Test
  public void initFetchesTheCountryCodeThatAdAgentAnswers() {
    // initWithChannel alone leaves the country code empty; it only starts LoadConfigService.
    assertEquals("", AdAgent.getInstance().getCountryCode());
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(LoadConfigService.class.getName(), started.getComponent().getClassName());
    // The service's work runs directly on the test thread, and afterwards AdAgent answers the code
    // the server returned.
    Robolectric.buildIntentService(LoadConfigService.class, started).create().get().onHandleIntent(started);
    assertEquals("US", AdAgent.getInstance().getCountryCode());
    assertTrue(StandInServer.requests().contains("GET /country/json"));
  }
}
