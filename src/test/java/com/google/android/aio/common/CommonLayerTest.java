/*
 * Checks the shared helper layer: config objects surviving a write to and read from preferences,
 * what reads do with foreign or broken bytes, how screen and unlock broadcasts become a
 * REAL_USER_PRESENT broadcast, the daily ad ban driven by a monitor answer, how the network client
 * reports results and errors, and binding a battery value to a TextView. The network tests reset
 * the Network singleton and point at the server StandInServer starts, and they use idleUntil
 * because answers come back on other threads. Recorder turns a network callback into fields that
 * idleUntil can poll.
 */
package com.google.android.aio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cn.valmedex.demo.myadlibrary.internal.utils.SharePUtil;

import com.google.android.aio.common.thrift.ThriftUtil;
import com.google.android.aio.common.util.CommonUIUtil;
import com.google.android.aio.common.util.MonitorUtil;
import com.google.android.aio.common.util.bind.BatterySubject;
import com.google.android.aio.common.util.bind.Binder;
import com.google.android.aio.common.util.http.Network;
import com.google.android.aio.common.util.http.listener.BaseCallBack;
import com.google.android.aio.model.CleanerModel.AutoClean;
import com.google.android.aio.model.CleanerModel.ConfigInfo;
import com.google.android.aio.model.CleanerModel.ResourceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.core.app.base.AppApplication.class)
public class CommonLayerTest {

  /**
   * The test application Robolectric builds from the configured application class; every SDK call
   * and broadcast below goes through it.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  /** Runs the main looper until the condition holds (network answers arrive on other threads). */
  private static void idleUntil(Callable<Boolean> done) throws Exception {
    // The deadline is 10000 ms from the first call. The condition is checked before the deadline,
    // so a condition that already holds returns at once without sleeping.
    long end = System.currentTimeMillis() + 10000;
    while (!done.call()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      Thread.sleep(20);
      // Robolectric only runs work posted to the main looper when it is idled. Each round sleeps
      // 20 ms so background threads can post, then runs what they posted.
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  @Test
  public void configSurvivesThriftRoundTripWithDefaultsChangesListsAndField92() throws Exception {
    ConfigInfo info = new ConfigInfo();
    info.fileVer = "7";
    info.autoClean.admobAdCacheTimeInterval = 90;
    info.autoClean.boostDailyLimit = 3;
    // A raw Vector, as the field takes it. The second entry holds quotes and a non-ASCII letter,
    // so the equality check below also covers escaping.
    info.whiteCountryCodeList = new Vector(Arrays.asList("US", "\"quoted\" \u00e9"));
    info.resourceInfo = new ResourceInfo();
    info.resourceInfo.resourceUrls = new ArrayList<>(Arrays.asList("http://127.0.0.1:8089/a.png"));

    ThriftUtil.saveThriftToPrefs(app, "test", "config_info", info);
    ConfigInfo back = ThriftUtil.readThriftFromPrefs(app, "test", "config_info", ConfigInfo.class);

    assertEquals(90, back.autoClean.admobAdCacheTimeInterval);
    assertEquals(3, back.autoClean.boostDailyLimit);
    // displayTime is never set, so it must come back equal to a freshly built AutoClean's value.
    // Fields left alone keep their defaults.
    assertEquals(new AutoClean().displayTime, back.autoClean.displayTime);
    assertEquals(info.whiteCountryCodeList, back.whiteCountryCodeList);
    assertEquals(info.resourceInfo.resourceUrls, back.getResourceInfo().getResourceUrls());
    // segmentId is never assigned, so the read must not invent a value for it.
    assertNull(back.segmentId);
    assertTrue(info.deepEquals(back));
  }

  @Test
  public void readingSkipsUnknownFieldsAndBadInputGivesNoObject() {
    ConfigInfo info = new ConfigInfo();
    info.whiteCountryCodeList = new Vector(Arrays.asList("US"));
    // A struct with none of these ids skips the nested struct and the list whole.
    byte[] bytes = ThriftUtil.serialize(info);
    // The bytes of a ConfigInfo are read as a ResourceInfo. The test expects an object, not an
    // exception.
    assertNotNull(ThriftUtil.deserialize(bytes, ResourceInfo.class));
    // The input stops in the middle of field 1. The next line dereferences the result, so the call
    // must still return an object, with resourceUrl left null.
    ResourceInfo broken = ThriftUtil.deserialize("{\"1\":{\"str\":".getBytes(), ResourceInfo.class);
    assertNull(broken.resourceUrl);
  }

  @Test
  public void afterInitScreenOnAndUnlockSendRealUserPresentOnce() {
    CommonSdk.init(app, new CommonSdk.AnalyticsProvider() {});
    // init must have asked for CommonService. Robolectric only records the request, so the next
    // line creates and starts the service by hand so that its receivers exist.
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(CommonService.class.getName(), started.getComponent().getClassName());
    Robolectric.buildService(CommonService.class, started).create().startCommand(0, 1);

    final List<Intent> real = new ArrayList<>();
    app.registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        real.add(intent);
      }
    }, new IntentFilter("mobi.melvono.adlibrary.REAL_USER_PRESENT"));

    // Off, on, then two unlocks. Only one REAL_USER_PRESENT may follow, so the second unlock adds
    // nothing.
    app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
    app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
    app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
    app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, real.size());
    // The broadcast sent because of an unlock carries from_user_present=true.
    assertTrue(real.get(0).getBooleanExtra("from_user_present", false));

    // Once a caller opts in, the unlock waits for its trigger.
    app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
    app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
    // After opting in, the next unlock is held back. The count stays 1 until
    // triggerRealUserPresent sends the broadcast itself.
    CommonSdk.useRealUserPresent(app);
    shadowOf(Looper.getMainLooper()).idle();
    app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, real.size());
    CommonSdk.triggerRealUserPresent(app);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, real.size());
    // The default here is true, so the extra has to be present and false on a triggered broadcast.
    assertFalse(real.get(1).getBooleanExtra("from_user_present", true));
  }

  @Test
  public void clickAnsweredWithCode3BansAdsForTheDayOnly() throws Exception {
    // Clearing the singleton makes Network.getInstance build a fresh client for this test.
    Network.instance = null;
    MonitorUtil.baseUrl = StandInServer.start() + "/monitor/banned/checkClick?";
    // Stores an impression count of 4 under the key "APP_MOINTOR", as the code spells it. The
    // expected request carries it as impressionTimes=4.
    SharePUtil.putInt(app, "APP_MOINTOR", 4);
    assertFalse(MonitorUtil.isAdBanned(app));

    MonitorUtil.reportImpression(app, "00601", "admob");
    idleUntil(() -> MonitorUtil.isAdBanned(app));
    assertTrue(StandInServer.requests().contains("GET /monitor/banned/checkClick?unitKey=00601&platform=admob&appPackage="
        + app.getPackageName() + "&impressionTimes=4&lc=" + java.util.Locale.getDefault().getCountry() + "&lang="
        + app.getResources().getConfiguration().locale.getLanguage() + "&app_id=1"));
    // Once the server's answer has been handled, the stored counter is back to 0.
    assertEquals(0, SharePUtil.getInt(app, "APP_MOINTOR", -1));

    long bannedAt = SharePUtil.getLong(app, "APP_AD_BAN", 0);
    // Moves the ban time back 24*60*60*1000 = 86,400,000 ms, one day. isAdBanned must then be
    // false, so a ban lasts no longer than that.
    SharePUtil.putLong(app, "APP_AD_BAN", bannedAt - 24 * 60 * 60 * 1000L);
    assertFalse(MonitorUtil.isAdBanned(app));
  }

  /**
   * Collects the outcome of one Network.get. Either callback sets done, which is what idleUntil
   * polls, and error stays null on success.
   */
  static class Recorder extends BaseCallBack<Map> {
    Map result;
    Exception error;
    boolean done;

    @Override
    public Class<Map> getResultClass() {
      return Map.class;
    }

    @Override
    public void onResult(Map result) {
      this.result = result;
      done = true;
    }

    @Override
    public void onError(int code, String message, Exception exception) {
      error = exception;
      done = true;
    }
  }

  @Test
  public void networkHandsParsedBodyAndReportsFailure() throws Exception {
    Network.instance = null;
    final Recorder ok = new Recorder();
    Network.getInstance(app).get(StandInServer.start() + "/monitor/checkClick", null, ok);
    idleUntil(() -> ok.done);
    // The parsed Map holds the JSON number 0 as the double 0.0.
    assertEquals(0.0, ok.result.get("code"));
    assertNull(ok.error);

    final Recorder failed = new Recorder();
    // Nothing listens on port 1 of this machine.
    Network.getInstance(app).get("http://127.0.0.1:1/nothing", null, failed);
    idleUntil(() -> failed.done);
    assertNull(failed.result);
    assertNotNull(failed.error);
  }

  @Test
  public void aCallWhoseServerAnswersAnErrorGetsItsOwnLastAnswerOnly() throws Exception {
    Network.instance = null;
    String url = StandInServer.start() + "/monitor/answer";
    // A relative path under the working directory, where the answer for /monitor/answer is read
    // from.
    File answer = new File("stubs/data/monitor/answer");
    final Recorder first = new Recorder();
    try {
      Files.write(answer.toPath(), "{\"code\":0}".getBytes("UTF-8"));
      Network.getInstance(app).get(url, Collections.<String, Object>singletonMap("unitKey", "00601"), first);
      idleUntil(() -> first.done);
    } finally {
      // Deleted in finally, so later calls see the error answer even if the wait above failed.
      answer.delete();
    }
    assertEquals(0.0, first.result.get("code"));

    // The server now answers 404: a call with other params gets no answer of the first one's,
    final Recorder other = new Recorder();
    Network.getInstance(app).get(url, Collections.<String, Object>singletonMap("unitKey", "00602"), other);
    idleUntil(() -> other.done);
    assertNull(other.result);
    // and the first call again gets its own last answer, then the error.
    final Recorder again = new Recorder();
    Network.getInstance(app).get(url, Collections.<String, Object>singletonMap("unitKey", "00601"), again);
    // Waits on error, not done, because done is already set by the cached onResult that comes
    // first. The result must still be the earlier answer for unitKey 00601.
    idleUntil(() -> again.error != null);
    assertEquals(0.0, again.result.get("code"));
  }

  @Test
  public void boundViewShowsEachBatteryChange() {
    BatterySubject battery = CommonSdk.getBatterySubject(app);
    TextView text = new TextView(app);
    Binder.bind(text, battery, new CommonUIUtil.BatteryPercentageTextViewViewBinder<TextView>("%d%%"));
    // A sticky broadcast with level 40 and scale 200: 40 * 100 / 200 = 20, which the "%d%%" format
    // shows as "20%".
    app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 200));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("20%", text.getText().toString());
  }
}
