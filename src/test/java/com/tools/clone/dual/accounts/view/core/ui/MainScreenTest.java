/*
 * Drives the whole app under Robolectric as the manifest starts it. The host step binds real
 * services and points MonitorUtil at StandInServer. Before each test the DB session, the
 * CloneManager singleton and MainActivity.pendingPackage are reset, because these statics outlive
 * a test. Each test installs phone apps or stored clones, starts the screen through launch, then
 * acts on views and dialogs, and polls with waitFor because work runs on other threads and on the
 * paused main looper. Every launched controller is kept in started and torn down afterwards.
 */
package com.tools.clone.dual.accounts.view.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.valmedex.demo.myadlibrary.AdAgent;

import com.app.clone.paralle.accounts.R;
import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.client.notification.AppManagerService;
import com.elrozo.virtual.os.VUserManager;
import com.google.android.aio.common.util.MonitorUtil;
import com.tools.clone.dual.accounts.app.CloneApp;
import com.tools.clone.dual.accounts.common.db.Clone;
import com.tools.clone.dual.accounts.common.db.DBManager;
import com.tools.clone.dual.accounts.common.helper.AppPreHelper;
import com.tools.clone.dual.accounts.common.helper.CloneManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The app as the manifest starts it: CloneApp, the launcher's entry, the main screen, its pages and
 * its add-app sheet, on a phone whose own apps the tests install.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MainScreenTest {

    private Application app;
    /**
     * Every MainActivity controller a test launched, so tearDown can destroy each one.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void host() throws Exception {
        // The host binds the services that the app binds.
        System.setProperty("robolectric.bindRealServices", "true");
        // The server has to be up before any test runs, because launch waits for the app's config
        // request to reach it.
        StandInServer.start();
        MonitorUtil.baseUrl = StandInServer.BASE_URL + "/monitor/checkClick?";
    }

    @AfterClass
    public static void hostDone() {
        // Cleared so that other test classes in the same JVM do not inherit real service binding.
        System.clearProperty("robolectric.bindRealServices");
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DBManager.resetSession();
        CloneManager.instance = null;
        // Reset to an empty string rather than null.
        MainActivity.pendingPackage = "";
    }

    @After
    public void tearDown() {
        // Their bus subscriptions end with them.
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theApplicationStartsTheEngineAndTheSdksInTheMainProcess() throws Exception {
        assertTrue(app instanceof CloneApp);
        assertNotNull(VirtualCore.get().getContext());
        // Both are set up off the calling path, so the test polls. Each startedServices entry is a
        // short class name, a space and the action.
        waitFor(() -> CloneApp.getNotificationManager((CloneApp) app) != null
                && startedServices().contains("com.google.android.aio.service.Charger mobi.melvono.adlibrary.INIT"));
        assertEquals(app.getPackageName(), AppManagerService.appPackageName);
        assertSame(app, AdAgent.getInstance().context);
        // An intent with no action adds "null" to its entry, as for CommonService here.
        assertTrue(startedServices().containsAll(List.of("com.google.android.aio.common.CommonService null",
                "com.google.android.aio.service.Cleaner mobi.melvono.adlibrary.INIT")));
        // The application has registered a receiver for screen-off.
        assertFalse(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).isEmpty());
    }

    @Test
    public void theLauncherShowsTheStoredClonesInPagesWithABannerLoadsTheConfigAndAnEntryOpensItsClone() throws Exception {
        // Twelve clones plus the Add entry make 13 entries. With 12 on a page, that is 2 pages,
        // and the circle indicator shows.
        for (int i = 1; i <= 12; i++) {
            String pkg = "com.example.app" + i;
            installApp(pkg, "App " + i, 10100 + i);
            storeClone(i, pkg, "App " + i + " +", 0);
        }
        MainActivity main = launch();
        waitFor(() -> main.rlAd.getVisibility() == View.VISIBLE);
        // The config request's time is stored in preferences, so a positive value shows the
        // request finished.
        waitFor(() -> app.getSharedPreferences("PREFERENCES_DB", 0).getLong("LAST_REQUEST_CONFIG_TIME", 0) > 0);

        assertEquals(2, main.vpPage.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.civCircle.getVisibility());
        List<String> firstPage = names(main.vpPage);
        assertEquals(12, firstPage.size());
        assertTrue(firstPage.contains("App 1 +") && firstPage.contains("App 12 +"));

        // A click on an entry starts OpenActivity carrying its package and user. The -1 default
        // makes a missing user extra fail the check.
        find(main.vpPage, "App 3 +").performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("com.example.app3", open.getStringExtra("app_packagename"));
        assertEquals(0, open.getIntExtra("app_user_id", -1));
        // selectedClone is set later than the start, hence the wait.
        waitFor(() -> main.selectedClone != null && "com.example.app3".equals(main.selectedClone.getPackageName()));
    }

    @Test
    public void theAddSheetListsAppsInTheirGroupsAndAddingOneClonesItOntoTheMainScreen() throws Exception {
        installApp("com.facebook.katana", "Facebook", 10101);
        installApp("com.whatsapp", "WhatsApp", 10102);
        installApp("com.example.zebra", "Zebra", 10103);
        installApp("com.skype.raider", "Skype", 10104);
        installApp("com.example.apple", "Apple", 10105);
        installApp("com.example.cloned", "Cloned", 10106);
        // An earlier clone, the one before it deleted: the next id is 3, not the count + 1.
        storeClone(2, "com.example.cloned", "Cloned +", 0);
        MainActivity main = launch();

        Dialog sheet = openSheet(main);
        // The first list holds the two suggested packages in this fixed order, whatever order they
        // were installed in. Packages already cloned move to their own list.
        assertEquals(List.of("WhatsApp", "Facebook"), names(sheet.findViewById(R.id.rcv_app)));
        assertEquals(List.of("Skype", "Apple", "Zebra"), names(sheet.findViewById(R.id.rcv_other_app)));
        assertEquals(List.of("Cloned"), names(sheet.findViewById(R.id.rcv_cloned_app)));

        button(sheet.findViewById(R.id.rcv_other_app), "Apple").performClick();
        // Adding closes the sheet and puts the app's label plus " +" on the page for user 0.
        waitFor(() -> !sheet.isShowing() && names(main.vpPage).contains("Apple +"));
        List<Clone> stored = DBManager.findClones("com.example.apple", 0);
        assertEquals(1, stored.size());
        // The last stored id is 2, so the new row gets 2 + 1 = 3.
        assertEquals(3L, (long) stored.get(0).getId());
        assertTrue(CloneManager.getInstance().isInstalledAsUser("com.example.apple", 0));
    }

    @Test
    public void aFurtherCopyOfAClonedAppGoesToANewUser() throws Exception {
        installApp("com.example.notes", "Notes", 10101);
        storeClone(1, "com.example.notes", "Notes +", 0);
        MainActivity main = launch();

        Dialog sheet = openSheet(main);
        button(sheet.findViewById(R.id.rcv_cloned_app), "Notes").performClick();
        // A further copy of a cloned app goes to user 1, shows as "Notes 2", and creates that user
        // in the engine.
        waitFor(() -> !sheet.isShowing() && names(main.vpPage).contains("Notes 2"));
        assertEquals(1, DBManager.findClones("com.example.notes", 1).size());
        assertNotNull(VUserManager.get().getUserInfo(1));
        assertTrue(CloneManager.getInstance().isInstalledAsUser("com.example.notes", 1));
        // Entries are in order of creation, and Add comes last.
        assertEquals(List.of("Notes +", "Notes 2", "Add"), names(main.vpPage));
    }

    @Test
    public void aPageEntryIsRenamedAndDeleted() throws Exception {
        installApp("com.example.notes", "Notes", 10101);
        storeClone(1, "com.example.notes", "Notes +", 0);
        MainActivity main = launch();

        // Action 0 opens the rename dialog, and the new name reaches both the page and the stored
        // row.
        chooseAction(main, "Notes +", 0);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_change_name)).setText("Work notes");
        rename.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> names(main.vpPage).contains("Work notes"));
        assertEquals("Work notes", DBManager.findClones("com.example.notes", 0).get(0).getName());

        // Action 1 deletes the stored row and the engine install, which leaves only Add.
        chooseAction(main, "Work notes", 1);
        waitFor(() -> names(main.vpPage).equals(List.of("Add")));
        assertTrue(DBManager.loadAllClones().isEmpty());
        assertFalse(CloneManager.getInstance().isInstalledAsUser("com.example.notes", 0));
    }

    @Test
    public void aSuggestionOffersOnlyDelete() throws Exception {
        installApp("com.whatsapp", "WhatsApp", 10102);
        MainActivity main = launch();

        chooseAction(main, "WhatsApp", 0);
        // A suggested app that is not yet cloned has a one-item action list, so index 0 deletes
        // it, and the removal persists in the hot-app set.
        assertEquals(1, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
        waitFor(() -> names(main.vpPage).equals(List.of("Add")));
        assertFalse(AppPreHelper.getHotApps().contains("com.whatsapp"));
    }

    @Test
    public void shareSendsTheAppsLink() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.iv_share).performClick();
        Intent chooser;
        // The click may start other activities first; the loop skips them until the chooser.
        do {
            chooser = shadowOf(app).getNextStartedActivity();
        } while (!Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text carries a details?id= link with the app's own package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));
    }

    @Test
    public void storageIsAskedForOnlyUntilGranted() throws Exception {
        MainActivity first = launch();
        // The first launch asks for a permission. Once storage is granted, a second launch asks
        // for none.
        assertNotNull(shadowOf(first).getLastRequestedPermission());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity second = launch();
        assertNull(shadowOf(second).getLastRequestedPermission());
    }

    @Test
    public void aKeyPressAsksForTheMainShortcutOnce() throws Exception {
        MainActivity main = launch();
        main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // Two presses still yield one pinned shortcut, and that shortcut opens MainActivity.
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        assertEquals(MainActivity.class.getName(), shortcuts.getPinnedShortcuts().get(0).getIntent().getComponent().getClassName());
    }

    /** Starts the manifest's launcher activity, and the activity that it starts. */
    private MainActivity launch() throws Exception {
        // Waits until the app's config request reaches StandInServer, so every test starts from
        // the same state.
        waitFor(() -> requested("/ad/config_v5"));
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(EmptyActivity.class.getName(), launcher.getComponent().getClassName());
        EmptyActivity entry = Robolectric.buildActivity(EmptyActivity.class, launcher).setup().get();
        // The launcher entry is EmptyActivity. It finishes at once after asking for MainActivity,
        // which is built from that recorded intent.
        assertTrue(entry.isFinishing());
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        started.add(controller);
        MainActivity main = controller.get();
        // Returns only after the screen's app loading has finished.
        waitFor(() -> !main.loadingApps);
        return main;
    }

    private Dialog openSheet(MainActivity main) throws Exception {
        main.findViewById(R.id.tv_add_app).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet may show only after posted work runs.
        waitFor(sheet::isShowing);
        return sheet;
    }

    /** Long-presses the page entry and picks the action at the index (0 rename, 1 delete). */
    private void chooseAction(MainActivity main, String name, int action) throws Exception {
        find(main.vpPage, name).performLongClick();
        AlertDialog actions = (AlertDialog) ShadowDialog.getLatestDialog();
        // The position and the id are both the action index. The idle then runs the work the click
        // posts.
        actions.getListView().performItemClick(null, action, action);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void installApp(String pkg, String label, int uid) {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = "/data/app/" + pkg + "/base.apk";
        info.applicationInfo.processName = pkg;
        info.applicationInfo.uid = uid;
        packages.installPackage(info);
        // Forces the icon opaque and makes its colour follow the uid; uid 10101 gives 0xFF002775.
        packages.setApplicationIcon(pkg, new ColorDrawable(0xFF000000 | uid));
        ComponentName activity = new ComponentName(pkg, pkg + ".MainActivity");
        packages.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(activity, filter);
    }

    /** A clone made earlier: installed in the engine and stored. */
    private void storeClone(long id, String pkg, String name, int userId) {
        // Installed in the engine first, and the assert stops the test if that fails; only then is
        // the row saved.
        Clone clone = new Clone(pkg, "", name, userId, 0, true, new Date(), new Date());
        clone.setId(id);
        assertTrue(CloneManager.getInstance().installClone(clone));
        DBManager.saveClone(clone);
    }

    private List<String> startedServices() {
        List<String> started = new ArrayList<>();
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            started.add(intent.getComponent().getShortClassName() + " " + intent.getAction());
        }
        return started;
    }

    private static boolean requested(String path) {
        // A prefix match, so a request with a query string after the path still counts.
        return StandInServer.requests().stream().anyMatch(r -> r.startsWith("GET " + path));
    }

    /** Runs the main looper, its clock following, until done holds (at most five seconds). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, which is five seconds of both real time and looper time.
        // The condition is checked once more for the assertion.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The names shown, in order, in the list or in the pager's current page. */
    private static List<String> names(View root) {
        // Idles first so pending adapter updates are in the views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        if (root instanceof ViewPager) {
            for (int i = 0; i < ((ViewPager) root).getChildCount(); i++) {
                View page = ((ViewPager) root).getChildAt(i);
                // A ViewPager keeps neighbouring pages as children; the current one is the page
                // whose left edge equals the pager's scroll offset.
                if (page.getLeft() == root.getScrollX()) {
                    collect(page, names);
                }
            }
        } else {
            collect(root, names);
        }
        return names;
    }

    private static void collect(View view, List<String> names) {
        // Only shown name labels count, so hidden or off-screen copies are left out.
        if (view.getId() == R.id.tv_app_name && view.isShown()) {
            names.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }

    /** The page entry that shows the name. */
    private static View find(View root, String name) {
        return row(root, name, R.id.ll_entry);
    }

    /** The add or clone button in the sheet's row of the app. */
    private static View button(RecyclerView list, String name) {
        // Idles first so the RecyclerView has bound its rows.
        shadowOf(Looper.getMainLooper()).idle();
        return row(list, name, R.id.tv_add);
    }

    private static View row(View root, String name, int id) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                TextView label = child.findViewById(R.id.tv_app_name);
                // A child qualifies when its first name label reads the name and it holds a view
                // with the id. That view must be the child itself or something other than the
                // label.
                if (label != null && child.findViewById(id) != null && name.equals(label.getText().toString())
                        && (child.getId() == id || child.findViewById(id) != label)) {
                    View target = child.getId() == id ? child : child.findViewById(id);
                    // A matching but hidden target does not end the search; the child's subtree is
                    // searched next.
                    if (target.isShown()) {
                        return target;
                    }
                }
                View found = row(child, name, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void twoAppsOfOneNameAreBothOfferedInTheAddSheet() throws Exception {
        installApp("com.example.notes", "Notes", 10101);
        installApp("com.example.notes.pro", "Notes", 10102);
        MainActivity main = launch();

        List<String> offered = new ArrayList<>();
        for (Clone clone : main.recentClones) {
            offered.add(clone.getPackageName());
        }
        // Two apps with the same label are both offered, so offers are told apart by package, not
        // by label.
        assertTrue(offered.containsAll(List.of("com.example.notes", "com.example.notes.pro")));
    }

    @Test
    public void theRenameFieldGetsTheKeyboardOnceAndALaterLayoutLeavesItClosed() throws Exception {
        installApp("com.example.notes", "Notes", 10101);
        storeClone(1, "com.example.notes", "Notes +", 0);
        MainActivity main = launch();
        chooseAction(main, "Notes +", 0);
        EditText field = ShadowDialog.getLatestDialog().findViewById(R.id.et_change_name);
        InputMethodManager keyboard = app.getSystemService(InputMethodManager.class);
        waitFor(() -> {
            // Requesting a layout on each poll drives layout passes while waiting for the
            // keyboard.
            field.requestLayout();
            return shadowOf(keyboard).isSoftInputVisible();
        });

        keyboard.hideSoftInputFromWindow(field.getWindowToken(), 0);
        // After the keyboard is hidden, another layout pass must not open it again.
        field.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
