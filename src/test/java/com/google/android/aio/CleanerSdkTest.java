/*
 * Runs the cleaner SDK under Robolectric, following the charger tests' pattern. reset clears the
 * static state, and init passes the URL to CleanerSdk.initWithMediaSource and feeds every
 * resulting service start to one Cleaner controller. device fakes memory use and one other running
 * app through the shadow ActivityManager, and unlock sends ACTION_USER_PRESENT. Tests then check
 * the activity the service started, CleanerSdk's fields and the config Cleaner stored in
 * preferences.
 */
package com.google.android.aio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.clone.paralle.accounts.R;
import com.google.android.aio.activity.CleanSettingActivity;
import com.google.android.aio.activity.CleanViewActivity;
import com.google.android.aio.interf.CleanerSdk;
import com.google.android.aio.mgr.CleanMgr;
import com.google.android.aio.model.CleanerModel.Config;
import com.google.android.aio.model.CleanerModel.ConfigInfo;
import com.google.android.aio.service.Cleaner;
import com.google.android.aio.view.CleanerView.CleanerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.core.app.base.AppApplication.class)
public class CleanerSdkTest {

    /** A cleaner server address with no file behind it, so no sync changes a test's config. */
    private static final String NO_SERVER = "http://127.0.0.1:8089/clean/none?ver=5";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One provider with only default methods serves every init.
     */
    private final CleanerSdk.AnalyticsProvider provider = new CleanerSdk.AnalyticsProvider() {
    };
    /**
     * Built on the first Cleaner start and destroyed after the test.
     */
    private ServiceController<Cleaner> controller;

    @Before
    public void reset() {
        // Clearing these statics makes every getter rebuild from preferences and this test's init.
        Cleaner.sConfig = null;
        Cleaner.sConfigInfo = null;
        Cleaner.syncControl = null;
        CleanMgr.instance = null;
        CleanerSdk.config = new Config();
        CleanerSdk.configInfo = new ConfigInfo();
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** Hands every service start to the one Cleaner, as the system would, and runs its work. */
    private void runServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Unlike the charger tests, a start of any other service fails the test here.
            assertEquals(Cleaner.class.getName(), intent.getComponent().getClassName());
            if (controller == null) {
                controller = Robolectric.buildService(Cleaner.class, intent).create();
            }
            controller.get().onStartCommand(intent, 0, 1);
            // The service's looper runs its work; the main looper then runs what that work posted
            // back.
            shadowOf(controller.get().looper).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void init(String url) {
        CleanerSdk.initWithMediaSource(app, url, "", "", provider);
        runServices();
    }

    /** Memory in use, in percent, and one other app running. */
    private void device(int memoryPercent) {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Memory totals 1000 and availMem is 1000 minus ten per percent, so device(95) leaves 50
        // free and 950 in use, which is 95%.
        info.totalMem = 1000;
        info.availMem = 1000 - memoryPercent * 10;
        shadowOf(am).setMemoryInfo(info);
        ActivityManager.RunningAppProcessInfo other =
                new ActivityManager.RunningAppProcessInfo("com.other.app", 4242, new String[]{"com.other.app"});
        shadowOf(am).setProcesses(new ArrayList<>(Arrays.asList(other)));
    }

    private void unlock() {
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initThenSyncStoresTheServersConfigUnderTheCleanersOwnAction() throws Exception {
        StandInServer.start();
        final List<Intent> chargerSide = new ArrayList<>();
        // This receiver records every broadcast on that action; the end of the test expects none,
        // so the sync must announce its update on the cleaner's own action.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                chargerSide.add(intent);
            }
        }, new IntentFilter("mobi.melvono.adlibrary.CONFIG_UPDATED"));

        init(app.getString(R.string.config_clean_full) + "5");
        assertEquals("http://127.0.0.1:8089/clean/config?ver=5", CleanerSdk.config.getDomainUrl());
        assertEquals("3100", Cleaner.getConfig(app).getModuleId());

        // The first sync runs a second after init, on its own thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        long end = System.nanoTime() + 10_000_000_000L;
        // Polls until segmentId takes the value served, which shows the background sync has
        // finished.
        while (!"standin".equals(CleanerSdk.configInfo.segmentId)) {
            assertTrue("no sync", System.nanoTime() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        boolean asked = false;
        for (String request : StandInServer.requests()) {
            // A request counts only if ver=5 is followed directly by pkg_name with this package.
            asked |= request.startsWith("GET /clean/config?ver=5&pkg_name=" + app.getPackageName());
        }
        assertTrue(asked);
        // Clearing the cache makes getConfigInfo read back what the sync stored.
        Cleaner.sConfigInfo = null;
        ConfigInfo stored = Cleaner.getConfigInfo(app);
        assertEquals("standin", stored.segmentId);
        assertEquals(Arrays.asList("com.android.phone"), stored.autoClean.firewallNameList);
        assertTrue(chargerSide.isEmpty());
    }

    @Test
    public void unlockCleansAndOpensTheCleanScreenWithTheConfigsSlot() {
        init(NO_SERVER);
        device(95);
        unlock();

        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(CleanViewActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("00201", shown.getStringExtra("slot_id"));
        // The default given is true, so false means the service put the extra in explicitly.
        assertFalse(shown.getBooleanExtra("short_cut", true));
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The other app's package is the one the clean killed in the background.
        assertEquals("com.other.app", shadowOf(am).getBackgroundPackage());

        // Within the boost interval the next unlock leaves the user alone.
        unlock();
        // A second unlock inside the boost interval starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unlockBelowTheMemoryThresholdDoesNotClean() {
        init(NO_SERVER);
        // With level 10 applied by the service, 85% in use starts no clean, while the default
        // level in the test above cleans at 95%.
        CleanerSdk.setCleanLevel(10);
        runServices();
        device(85);
        unlock();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void startCleanCleansAtOnceWithTheShortcutSlot() {
        init(NO_SERVER);
        // startClean goes through the service too, so runServices must run before any activity
        // appears.
        CleanerSdk.startClean(app);
        runServices();

        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(CleanViewActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("00202", shown.getStringExtra("slot_id"));
        assertTrue(shown.getBooleanExtra("short_cut", false));
    }

    @Test
    public void cleanScreenBoostsThenShowsTheResultAndClosesOnlyByItsButton() {
        init(NO_SERVER);
        device(95);
        unlock();
        Intent shown = shadowOf(app).getNextStartedActivity();
        ActivityController<CleanViewActivity> activity = Robolectric.buildActivity(CleanViewActivity.class, shown).setup();
        LinearLayout content = activity.get().findViewById(R.id.cleanersdk_activity_clean_content);
        CleanerView view = (CleanerView) content.getChildAt(0);
        // The boost animation has played (the looper ran its frames) and given way to the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CleanerView.BOOST_TIME));
        // After BOOST_TIME on the main looper the boost animator exists and has stopped, touch is
        // unblocked and the result is shown.
        assertNotNull(view.nebula.animator);
        assertFalse(view.nebula.animator.isRunning());
        assertFalse(view.blockTouch);
        assertEquals(View.VISIBLE, view.findViewById(R.id.cleanersdk_result_layout).getVisibility());
        // At least one app was closed, since device set up one other process.
        int closed = CleanMgr.getInstance(app).lastCleanedCount;
        assertTrue(closed >= 1);
        assertEquals("Boosted: " + closed + " apps closed",
                ((TextView) view.findViewById(R.id.cleanersdk_result_text)).getText().toString());
        // The clean screen switched the cleaner to the system's unlock.
        runServices();
        // Opening the clean screen stores useRealUserPresent as 0, and runServices applies that
        // through the service.
        assertEquals(0, Cleaner.getConfig(app).getUseRealUserPresent());
        // Back does not finish the screen; only the close button does.
        activity.get().onBackPressed();
        assertFalse(activity.get().isFinishing());
        view.findViewById(R.id.cleanersdk_close).performClick();
        assertTrue(activity.get().isFinishing());
    }

    @Test
    public void cleanScreenWithoutItsExtrasFinishesWithoutAView() {
        // Without extras the screen finishes at once and adds no view to its content.
        ActivityController<CleanViewActivity> activity = Robolectric.buildActivity(CleanViewActivity.class,
                new Intent(app, CleanViewActivity.class)).setup();
        assertTrue(activity.get().isFinishing());
        LinearLayout content = activity.get().findViewById(R.id.cleanersdk_activity_clean_content);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void turningTheCleanerOffInItsSettingsStopsTheNextClean() {
        init(NO_SERVER);
        CleanerSdk.openCleanSettings(app);
        Intent settings = shadowOf(app).getNextStartedActivity();
        CleanSettingActivity activity = Robolectric.buildActivity(CleanSettingActivity.class, settings).setup().get();
        TextView enabled = activity.findViewById(R.id.cleanersdk_setting_enabled);
        // The click turns auto clean off; runServices applies that to the stored config and to the
        // SDK flag.
        enabled.performClick();
        runServices();
        assertFalse(Cleaner.getConfig(app).isAutoCleanEnabled());
        assertFalse(CleanerSdk.isCleanerEnabled());

        device(95);
        unlock();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theAlarmTurnsAutoCleanBackOnOnceTheEnforceIntervalHasPassed() {
        init(NO_SERVER);
        CleanerSdk.setCleanerEnabled(false);
        runServices();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

        // Fired right after the switch-off, the alarm is inside the interval and leaves the
        // cleaner off.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        runServices();
        assertFalse(CleanerSdk.isCleanerEnabled());

        // The default first interval is 12 hours from the user's switch-off: let 13 pass.
        Cleaner.getConfigPrefs(app).edit().putLong("last_time_user_disable_auto_clean",
                System.currentTimeMillis() - 13 * 3600 * 1000L).apply();
        // The switch-off is backdated 13 × 3600 × 1000 = 46,800,000 ms, past the 12-hour first
        // interval, so this firing turns auto clean back on.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        runServices();
        assertTrue(Cleaner.getConfig(app).isAutoCleanEnabled());
        assertTrue(CleanerSdk.isCleanerEnabled());
    }
}
