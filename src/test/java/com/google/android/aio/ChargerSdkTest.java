/*
 * Runs the charger SDK end to end under Robolectric, with the test playing the system's part by
 * hand. runServices feeds each queued Charger start to one service controller, then drains the
 * service's looper and the main looper. broadcast sends a screen, power or unlock action, and
 * nextActivity pops the activities the service asked to start. serverPolicy builds the config from
 * the JSON file under stubs and stores it in preferences before init, and NO_SERVER keeps any sync
 * from replacing it. Order matters: store the policy, then init, then lockerOn, then broadcast.
 * Network tests use StandInServer and poll with waitFor, because syncing runs on another thread.
 */
package com.google.android.aio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.valmedex.demo.myadlibrary.AdAgent;

import com.app.clone.paralle.accounts.R;
import com.google.android.aio.activity.ChargerActivity;
import com.google.android.aio.activity.DefenderActivity;
import com.google.android.aio.activity.LockerActivity;
import com.google.android.aio.activity.NotificationPanelActivity;
import com.google.android.aio.common.CommonSdk;
import com.google.android.aio.common.thrift.ThriftUtil;
import com.google.android.aio.interf.ChargerSdk;
import com.google.android.aio.mgr.ChargerMgr;
import com.google.android.aio.model.ChargerModel.Config;
import com.google.android.aio.model.ChargerModel.ConfigInfo;
import com.google.android.aio.service.Charger;
import com.google.android.aio.service.Cleaner;
import com.google.android.aio.view.ChargerView.window.WindowDialogFragment;
import com.google.android.aio.view.ChargerView.window.WindowFragment;
import com.google.android.aio.view.ChargerView.window.WindowView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * AppApplication is the application under test, so its own startup has run before each test.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.core.app.base.AppApplication.class)
public class ChargerSdkTest {

    /** A charger server address with no file behind it, so no sync changes a test's config. */
    private static final String NO_SERVER = "http://127.0.0.1:8089/charge/none?v=5";

    /**
     * shadowOf(app) keeps the queues of started services and activities that runServices and
     * nextActivity read from.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built on the first Charger start and destroyed after the test; it stays null when no start
     * happened.
     */
    private ServiceController<Charger> controller;

    @Before
    public void reset() {
        // Clearing every static cache makes the SDK rebuild its state from preferences and this
        // test's init, never from an earlier test's values; ChargerSdk gets empty objects rather
        // than null.
        Charger.config = null;
        Charger.configInfo = null;
        Charger.syncControl = null;
        ChargerMgr.instance = null;
        CommonSdk.batterySubject = null;
        ChargerSdk.config = new Config();
        ChargerSdk.configInfo = new ConfigInfo();
        ChargerActivity.instance = null;
        LockerActivity.instance = null;
        LockerActivity.instanceRef = null;
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** Hands every start of the Charger service to the one service, as the system would. */
    private void runServices() {
        Intent intent;
        // Loops until the queue is empty, since handling one start may queue another.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Starts of other services are dropped from the queue, so a test that looks for one
            // must read it before calling runServices.
            if (!Charger.class.getName().equals(intent.getComponent().getClassName())) {
                continue;
            }
            if (controller == null) {
                // Built once from the first intent; later starts reuse the instance, as a running
                // service would.
                controller = Robolectric.buildService(Charger.class, intent).create();
            }
            controller.get().onStartCommand(intent, 0, 1);
            // The service's own looper is idled first so work posted there finishes; the main
            // looper then runs anything that work posted back.
            shadowOf(controller.get().looper).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The stand-in server's charger config, changed by the test, as the stored server policy. */
    private ConfigInfo serverPolicy(String lockerChange) throws Exception {
        // The path is relative, so the tests must run with the module directory as the working
        // directory.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/charge/config")), "UTF-8"))
                .getJSONObject("data");
        // Each key of lockerChange overwrites that field of the "locker" object only; for example
        // {"block_home": 1} sets locker.block_home to 1 and keeps the rest of the file's values.
        if (lockerChange != null) {
            JSONObject change = new JSONObject(lockerChange);
            for (java.util.Iterator<String> keys = change.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.getJSONObject("locker").put(key, change.get(key));
            }
        }
        ConfigInfo info = new ConfigInfo();
        info.fromJson(data);
        // Stored under "charger_config" / "config_info", where the service reads its policy while
        // the static cache is still null after reset.
        ThriftUtil.saveThriftToPrefs(app, "charger_config", "config_info", info);
        return info;
    }

    private void init() {
        // A sticky battery broadcast of level 42 on scale 100 is what the screens show as "42%".
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(android.os.BatteryManager.EXTRA_LEVEL, 42);
        battery.putExtra(android.os.BatteryManager.EXTRA_SCALE, 100);
        app.sendStickyBroadcast(battery);
        // The empty AnalyticsProvider keeps its default methods.
        ChargerSdk.init(app, NO_SERVER, "1004", new ChargerSdk.AnalyticsProvider() {
        });
        runServices();
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void lockerOn() {
        ChargerSdk.setLockerEnabled(true);
        runServices();
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    private static void waitFor(String timedOut, BooleanSupplier done) throws InterruptedException {
        // The deadline is ten seconds in nanoseconds; each pass sleeps 20 ms so background threads
        // progress, then idles the main looper to deliver what they posted.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean()) {
            assertTrue(timedOut, System.nanoTime() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void initStartsTheServiceWhichSyncsTheConfigAndCachesTheBackground() throws Exception {
        StandInServer.start();
        // The asserts below give what getDomainUrl and getModuleid must hold after init with this
        // address.
        ChargerSdk.init(app, app.getString(R.string.config_charge_full) + "5", "1004", new ChargerSdk.AnalyticsProvider() {
        });
        runServices();
        assertEquals("http://127.0.0.1:8089/charge/config?v=5", Charger.getConfig(app).getDomainUrl());
        assertEquals("3200", Charger.getConfig(app).getModuleid());

        // The first sync runs a second after init, on its own thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The background file's path comes from its URL through getChargerFile, the same mapping
        // the sync uses when it downloads.
        String url = "http://127.0.0.1:8089/charge/locker_bg.png";
        File background = Charger.getChargerFile(app, url);
        // The sync is done only when the stored file version is "1" and the background has been
        // written.
        waitFor("no sync", () -> "1".equals(ChargerSdk.configInfo.getFileVer()) && background.exists());
        boolean asked = false;
        for (String request : StandInServer.requests()) {
            // Any one request counts, but it must carry pubid, moduleid and pkg_name in this order
            // after v=5.
            asked |= request.startsWith("GET /charge/config?v=5&pubid=1004&moduleid=3200&pkg_name=" + app.getPackageName());
        }
        assertTrue(asked);
        assertEquals(1, ChargerSdk.configInfo.getLocker().getEnable());
        // Clearing the cache makes getConfigInfo read back what the sync persisted, which shows
        // the result was stored and not only held in memory.
        Charger.configInfo = null;
        assertEquals(600000L, Charger.getConfigInfo(app).getLocker().getTimeIntervalLimit());
    }

    /** Decoded in the graphics mode that the start draws in. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLockScreenDrawsItsPreCachedBackground() throws Exception {
        // Copying the image to the policy's cache path before init lets the lock screen find it
        // without any download.
        File cached = Charger.getChargerFile(app, serverPolicy(null).getLocker().getBackgroundUrl());
        cached.getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/data/charge/locker_bg.png"), cached.toPath());
        init();
        lockerOn();
        broadcast(Intent.ACTION_SCREEN_OFF);
        LockerActivity locker = Robolectric.buildActivity(LockerActivity.class, nextActivity()).setup().get();
        assertTrue(locker.viewPager.getBackground() instanceof BitmapDrawable);
        // locker_bg.png is 8 x 8.
        Bitmap drawn = ((BitmapDrawable) locker.viewPager.getBackground()).getBitmap();
        // Matching the file's size shows the cached file itself was decoded and used unscaled.
        assertEquals(8, drawn.getWidth());
        assertEquals(8, drawn.getHeight());
    }

    @Test
    public void powerConnectedOpensTheChargingScreenOncePerInterval() throws Exception {
        serverPolicy(null);
        init();
        broadcast(Intent.ACTION_POWER_CONNECTED);
        // Exactly one activity starts on power connected, and it is the charging screen.
        Intent shown = nextActivity();
        assertEquals(ChargerActivity.class.getName(), shown.getComponent().getClassName());
        assertNull(nextActivity());

        // Building from the started intent hands the screen the extras the service put in.
        ActivityController<ChargerActivity> activity = Robolectric.buildActivity(ChargerActivity.class, shown).setup();
        TextView battery = activity.get().findViewById(R.id.chargersdk_txt_battery);
        assertEquals("42%", battery.getText().toString());
        assertEquals(ChargerActivity.getInstance(), activity.get());

        // The shown charging screen counts, so the show interval holds the next one back.
        activity.destroy();
        // After the screen has been shown and destroyed, a second connect within the interval
        // starts nothing.
        broadcast(Intent.ACTION_POWER_CONNECTED);
        assertNull(nextActivity());
    }

    @Test
    public void screenOffOpensTheLockScreenOnceWithTimeAndBattery() throws Exception {
        serverPolicy(null);
        init();
        lockerOn();
        assertTrue(ChargerSdk.isLockerEnabled());
        broadcast(Intent.ACTION_SCREEN_OFF);
        Intent shown = nextActivity();
        assertEquals(LockerActivity.class.getName(), shown.getComponent().getClassName());
        // The service puts the slot id into the intent as the "slot_id" extra.
        assertEquals("00601", shown.getStringExtra("slot_id"));
        // One screen-off opens one lock screen.
        assertNull(nextActivity());

        LockerActivity activity = Robolectric.buildActivity(LockerActivity.class, shown).setup().get();
        TextView time = activity.findViewById(R.id.chargersdk_txt_time);
        // The time reads as two digits, a colon and two digits, for example 09:05.
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
        TextView battery = activity.findViewById(R.id.chargersdk_txt_battery);
        assertEquals("42%", battery.getText().toString());
        assertTrue(activity.findViewById(R.id.chargersdk_ic_app_icon).getVisibility() == View.VISIBLE);

        // The screen coming on brings the lock screen to the front once.
        broadcast(Intent.ACTION_SCREEN_ON);
        // Screen on starts LockerActivity again exactly once.
        assertEquals(LockerActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertNull(nextActivity());

        // Within the locker's interval the next screen-off opens nothing.
        activity.finish();
        broadcast(Intent.ACTION_SCREEN_OFF);
        assertNull(nextActivity());
    }

    /** A priority entry whose rule lacks its number puts no bound on the priority. */
    @Test
    public void aPriorityRuleWithoutItsNumberLeavesTheLockScreenToOpen() throws Exception {
        ConfigInfo info = serverPolicy(null);
        // Saving again overwrites what serverPolicy stored, so init reads a priority list holding
        // only this entry.
        info.priorityList = new Vector<>(Arrays.asList(app.getPackageName() + "#lt"));
        ThriftUtil.saveThriftToPrefs(app, "charger_config", "config_info", info);
        init();
        lockerOn();
        broadcast(Intent.ACTION_SCREEN_OFF);
        assertEquals(LockerActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void aServerPolicyThatChangesOnlyTheAdCacheTimeIsAnotherPolicy() throws Exception {
        // Both calls store their policy, but only the returned objects are compared; equals must
        // take the locker's admob_ad_cache_time_interval into account.
        assertFalse(serverPolicy(null).equals(serverPolicy("{\"admob_ad_cache_time_interval\": 90}")));
    }

    @Test
    public void aWindowFragmentRemovedFromItsContainerIsDestroyedOnce() {
        // A one-element array lets the anonymous subclass change a count that the test reads
        // afterwards.
        final int[] destroyed = {0};
        WindowFragment fragment = new WindowFragment() {
            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                return new View(app);
            }

            @Override
            public void onDestroy() {
                destroyed[0]++;
                super.onDestroy();
            }
        };
        // With no activity around it, the test calls onCreate and onResume itself, as a lifecycle
        // would, before using the window's fragment manager.
        WindowView window = new WindowView(app, null, null);
        window.setId(View.generateViewId());
        window.onCreate(null);
        window.onResume();
        // Replacing into the window's own id makes the fragment's view its only child.
        window.getWindowFragmentManager().beginTransaction().replace(window.getId(), fragment, "f").commitAllowingStateLoss();
        assertEquals(1, window.getChildCount());
        // Removing must detach the view and destroy the fragment exactly once.
        window.getWindowFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        assertEquals(0, window.getChildCount());
        assertEquals(1, destroyed[0]);
    }

    @Test
    public void theToolDialogTogglesWifiAndTheTorchAndBoostCleansAndCloses() throws Exception {
        serverPolicy(null);
        init();
        lockerOn();
        broadcast(Intent.ACTION_SCREEN_OFF);
        LockerActivity activity = Robolectric.buildActivity(LockerActivity.class, nextActivity()).setup().get();

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The wifi state is read first because the click is expected to flip it, whatever it was.
        boolean wifiBefore = wifi.isWifiEnabled();
        activity.findViewById(R.id.chargersdk_locker_tool).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment tool = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Tool");
        assertNotNull(tool);
        tool.getDialog().findViewById(R.id.chargersdk_ic_wifi).performClick();
        assertEquals(!wifiBefore, wifi.isWifiEnabled());
        tool.dismiss();

        CameraManager camera = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // The permission and camera "0" must exist before the click, or the torch would have no
        // camera to switch.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        shadowOf(camera).addCamera("0", org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics());
        TextView hint = activity.findViewById(R.id.chargersdk_txt_torch_hint);
        activity.findViewById(R.id.chargersdk_layout_torch).performClick();
        // With the torch on, the hint shows the switch-off text.
        assertEquals(app.getString(R.string.chargersdk_torch_switch_off), hint.getText().toString());
        assertTrue(shadowOf(camera).getTorchMode("0"));

        activity.findViewById(R.id.chargersdk_layout_boost).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Skips other service starts until Cleaner's start is found; clean is null if the queue
        // runs out first.
        Intent clean = shadowOf(app).getNextStartedService();
        while (clean != null && !Cleaner.class.getName().equals(clean.getComponent().getClassName())) {
            clean = shadowOf(app).getNextStartedService();
        }
        assertNotNull(clean);
        // Boost also finishes the lock screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void turningTheLockerOffInItsSettingsStopsIt() throws Exception {
        serverPolicy(null);
        init();
        lockerOn();
        broadcast(Intent.ACTION_SCREEN_OFF);
        LockerActivity activity = Robolectric.buildActivity(LockerActivity.class, nextActivity()).setup().get();
        activity.findViewById(R.id.chargersdk_btn_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings button shows a dialog whose charging box is checked while the locker is
        // enabled.
        CheckBox locker = ShadowDialog.getLatestDialog().findViewById(R.id.chargersdk_cbx_charging);
        assertTrue(locker.isChecked());
        locker.performClick();
        // The click starts the service with the change, and running it switches off both the SDK
        // flag and the stored config.
        runServices();
        assertFalse(ChargerSdk.isLockerEnabled());
        assertFalse(Charger.getConfig(app).getLockerEnabled());

        activity.finish();
        // Clearing the "charger_status" preferences means nothing kept there can explain why the
        // next screen-off opens nothing, only the disabled locker.
        app.getSharedPreferences("charger_status", Context.MODE_PRIVATE).edit().clear().commit();
        broadcast(Intent.ACTION_SCREEN_OFF);
        assertNull(nextActivity());
    }

    @Test
    public void theScheduleTurnsTheLockerBackOnOnlyAfterItsInterval() throws Exception {
        // With first_auto_enforce_on_time at 1000, the 1100 ms sleep below is enough, so the value
        // is counted in milliseconds.
        serverPolicy("{\"first_auto_enforce_on_time\": 1000}");
        init();
        lockerOn();
        ChargerSdk.setLockerEnabled(false);
        runServices();
        assertFalse(ChargerSdk.isLockerEnabled());

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Switching the locker off scheduled this alarm; sending it at once is still within the
        // interval, so the locker stays off.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        alarm.operation.send();
        runServices();
        assertFalse(ChargerSdk.isLockerEnabled());

        // 1100 ms passes the 1000 ms interval, so the same alarm now turns the locker back on,
        // both in the SDK and in the stored config.
        Thread.sleep(1100);
        alarm.operation.send();
        runServices();
        assertTrue(ChargerSdk.isLockerEnabled());
        assertTrue(Charger.getConfig(app).getLockerEnabled());
    }

    @Test
    public void blockHomeShowsTheLockScreenAsAnOverlayThatSwipesAway() throws Exception {
        // With block_home set to 1, the lock screen appears as lockerView, an overlay attached to
        // the window, rather than only as the activity's content.
        serverPolicy("{\"block_home\": 1}");
        init();
        lockerOn();
        broadcast(Intent.ACTION_SCREEN_OFF);
        LockerActivity activity = Robolectric.buildActivity(LockerActivity.class, nextActivity()).setup().get();
        assertNotNull(activity.lockerView);
        assertTrue(activity.lockerView.isAttachedToWindow());
        shadowOf(Looper.getMainLooper()).idle();
        TextView time = activity.lockerView.findViewById(R.id.chargersdk_txt_time);
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));

        // The settings dialog of the overlay is an overlay window of its own.
        activity.lockerView.findViewById(R.id.chargersdk_btn_setting).performClick();
        // The overlay keeps its own fragment manager, and the dialog is found there by the tag
        // "Setting".
        WindowDialogFragment setting = (WindowDialogFragment) activity.lockerView.getWindowFragmentManager().findFragmentByTag("Setting");
        assertNotNull(setting);
        assertTrue(setting.dialog.isShowing());
        setting.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.lockerView.getWindowFragmentManager().findFragmentByTag("Setting"));

        // Moving the pager to page 0 is the swipe that unlocks and finishes the activity.
        activity.lockerView.viewPager.setCurrentItem(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unlockOpensTheDefenderThenWithinItsIntervalTheNotificationPanelWithItsAd() throws Exception {
        StandInServer.start();
        // The ad agent must have a node for slot "00701" before the panel opens, or the panel
        // would have no ad to show.
        AdAgent.getInstance().initWithChannel(app, "admob-app", app.getString(R.string.mineto_app_key),
                app.getString(R.string.config_ad_full) + "5", "gp", "gp", "gp", (subEvent, adType, time, params, placeHolder) -> {
                });
        waitFor("no ad config", () -> AdAgent.getInstance().getAdNode(app, "00701") != null);
        serverPolicy(null);
        init();
        // The first unlock opens the defender with its own slot.
        broadcast(Intent.ACTION_USER_PRESENT);
        Intent shown = nextActivity();
        assertEquals(DefenderActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("00602", shown.getStringExtra("slot_id"));
        ActivityController<DefenderActivity> defender = Robolectric.buildActivity(DefenderActivity.class, shown).setup();
        View close = defender.get().findViewById(R.id.chargersdk_btn_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(defender.get().isFinishing());

        // The second unlock, inside the defender's interval, opens the notification panel instead.
        broadcast(Intent.ACTION_USER_PRESENT);
        shown = nextActivity();
        assertEquals(NotificationPanelActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("00701", shown.getStringExtra("slot_id"));
        FragmentActivity panel = Robolectric.buildActivity(NotificationPanelActivity.class, shown).setup().get();
        ViewGroup ad = panel.findViewById(R.id.chargersdk_layout_ad);
        // Polled because the ad loads off the main thread and fills the layout only once it
        // arrives.
        waitFor("no ad", () -> ad.isShown() && ad.getChildCount() > 0);
        panel.onBackPressed();
        assertTrue(panel.isFinishing());

        // Both screens have had their turn within their intervals.
        broadcast(Intent.ACTION_USER_PRESENT);
        assertNull(nextActivity());
    }
}
