/*
 * Robolectric tests that follow a home-screen shortcut from pinning to opening a clone. Helpers
 * register a fake launchable app with the host package manager, store or build a Clone, and pin
 * its shortcut through OtherAppHelper. The intent from that shortcut then launches OpenActivity,
 * Open64bitActivity, MainActivity or AddQuickDialog. Assertions read the started intents, the
 * database, CloneManager's install and run state, toasts and dialogs. The screens do their work on
 * background threads whose class names start with this package's Open prefix. So each launch goes
 * through awaitWorkers, which waits for those threads to end and then drains the main looper.
 * setUp clears the database session and the CloneManager holder, so tests share no clone or engine
 * state.
 */
package com.tools.clone.dual.accounts.view.core.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.clone.paralle.accounts.R;
import com.tools.clone.dual.accounts.app.CloneApp;
import com.tools.clone.dual.accounts.common.db.Clone;
import com.tools.clone.dual.accounts.common.db.DBManager;
import com.tools.clone.dual.accounts.common.dialog.AddQuickDialog;
import com.tools.clone.dual.accounts.common.helper.CloneManager;
import com.tools.clone.dual.accounts.common.helper.OtherAppHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowShortcutManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Opening clones from their home-screen shortcuts: OpenActivity, Open64bitActivity, AddQuickDialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CloneApp.class)
public class OpenActivityTest {

  static final String CHAT = "com.example.chat";
  static final String FACEBOOK = "com.facebook.katana";
  /**
   * WHATSAPP is always installed with an arm64 native library dir in these tests and takes the
   * 64-bit companion path; CHAT and FACEBOOK are installed with none.
   */
  static final String WHATSAPP = "com.whatsapp";

  Application app;
  ShadowPackageManager packages;
  ShortcutManager shortcuts;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    packages = shadowOf(app.getPackageManager());
    shortcuts = app.getSystemService(ShortcutManager.class);
    // Both are static holders that outlive a single test in one JVM, so they are cleared before
    // every test.
    DBManager.resetSession();
    CloneManager.instance = null;
  }

  /** A launchable app on the host, as the engine's install needs it. */
  void installOnHost(String packageName, String nativeLibraryDir) {
    // Registers a package whose launcher activity is packageName + ".MainActivity"; tests compare
    // started components against exactly that name. nativeLibraryDir is null for plain apps and an
    // arm64 path in the 64-bit tests.
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    info.versionCode = 1;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = packageName;
    info.applicationInfo.sourceDir = "/data/app/" + packageName + "/base.apk";
    info.applicationInfo.processName = packageName;
    info.applicationInfo.nativeLibraryDir = nativeLibraryDir;
    info.applicationInfo.uid = 10123;
    info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
    packages.installPackage(info);
    packages.setApplicationIcon(packageName, new ColorDrawable(Color.GREEN));
    ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
    packages.addActivityIfNotPresent(main);
    // The MAIN/LAUNCHER filter lets a launch-intent query for the package resolve to MainActivity.
    IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
    filter.addCategory(Intent.CATEGORY_LAUNCHER);
    packages.addIntentFilterForActivity(main, filter);
  }

  /**
   * Saves and returns a clone with a fixed id, the label "Chat " + (userId + 1) and true as the
   * sixth argument, which the first test reads as isNew. For example, userId 0 gives "Chat 1",
   * even when packageName is WHATSAPP; that is how the main-screen test finds its entry.
   */
  static Clone stored(long id, String packageName, int userId, int openCount) {
    Clone clone = new Clone(packageName, "", "Chat " + (userId + 1), userId, openCount, true, new Date(), new Date());
    clone.setId(id);
    DBManager.saveClone(clone);
    return clone;
  }

  /** The intent of the home-screen shortcut that the app pins for the clone. */
  Intent shortcutIntent(Clone clone) {
    // Takes the newest pin as this clone's shortcut, which holds because each call appends one pin
    // to the shadow manager's list.
    OtherAppHelper.createCloneShortcut(app, clone);
    List<ShortcutInfo> pinned = shortcuts.getPinnedShortcuts();
    return pinned.get(pinned.size() - 1).getIntent();
  }

  /**
   * setup() runs create, start and resume; awaitWorkers then lets background work and the
   * callbacks it posts finish before any assertion.
   */
  ActivityController<OpenActivity> open(Intent intent) throws InterruptedException {
    ActivityController<OpenActivity> controller = Robolectric.buildActivity(OpenActivity.class, intent).setup();
    awaitWorkers();
    return controller;
  }

  /** Waits until the screen's worker threads are done, running what they post to the main thread. */
  static void awaitWorkers() throws InterruptedException {
    // Threads are matched by runtime class name, so only Thread subclasses declared in this
    // package under an Open-prefixed name are awaited. A plain java.lang.Thread running a lambda
    // would not match.
    await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.isAlive()
        && t.getClass().getName().startsWith("com.tools.clone.dual.accounts.view.core.ui.Open")));
    // This last idle runs whatever the threads posted just before they ended.
    shadowOf(getMainLooper()).idle();
  }

  static void await(BooleanSupplier done) throws InterruptedException {
    // Polls up to 300 times at 20 ms, about 6 seconds of wall time. Each round also advances the
    // main looper's clock by 20 ms, so delayed posts come due. On timeout, the final assertTrue
    // fails the test.
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    assertTrue(done.getAsBoolean());
  }

  /**
   * Each call pops one intent from the application's started-activity queue, so repeated calls
   * walk through the starts in order and return null once the queue is empty.
   */
  Intent nextStarted() {
    return shadowOf(app).getNextStartedActivity();
  }

  @Test
  public void anExistingCloneOpensInTheEngineAndItsOpenIsCountedOnce() throws Exception {
    installOnHost(CHAT, null);
    Clone clone = stored(1, CHAT, 0, 1);
    CloneManager.getInstance().installClone(clone);
    // The clone already runs.
    CloneManager.getInstance().launchApp(CHAT, 0);
    Intent intent = shortcutIntent(clone);
    // Empties the queue of starts made during setup, such as the launch above, so later checks see
    // only what OpenActivity starts.
    while (nextStarted() != null) {
    }

    ActivityController<OpenActivity> screen = open(intent);

    // Exactly one start follows. openCount goes from the stored 1 to 2, so the open is counted
    // once even though the clone was already running.
    assertEquals(CHAT + ".MainActivity", nextStarted().getComponent().getClassName());
    assertNull(nextStarted());
    assertEquals(2, DBManager.findClones(CHAT, 0).get(0).getOpenCount());
    assertNull(ShadowDialog.getLatestDialog());
    assertEquals(app.getString(R.string.app_name_add, "Chat 1"),
        ((TextView) screen.get().findViewById(R.id.tv_app_name)).getText().toString());
    // Stored with isNew true (the default): this open shows the "first" label.
    assertEquals(View.VISIBLE, screen.get().tvFirst.getVisibility());
  }

  @Test
  public void aMissingCloneIsCreatedAndOpenedForItsOwnUser() throws Exception {
    installOnHost(FACEBOOK, null);
    // A hot app's shortcut whose copy is gone from the engine and the database.
    Clone lost = new Clone(FACEBOOK, "", "Facebook 3", 2, 0, true, new Date(), new Date());

    // lost was never saved or installed, so the open flow itself must recreate it. The asserts
    // show it gets user 0 rather than the shortcut's 2, and openCount 1.
    open(shortcutIntent(lost));

    List<Clone> clones = DBManager.loadAllClones();
    assertEquals(1, clones.size());
    assertEquals(0, clones.get(0).getUserId());
    assertEquals(1, clones.get(0).getOpenCount());
    assertTrue(CloneManager.getInstance().isInstalledAsUser(FACEBOOK, 0));
    assertTrue(CloneManager.getInstance().isAppRunning(FACEBOOK, 0));
    assertEquals(FACEBOOK + ".MainActivity", nextStarted().getComponent().getClassName());
  }

  /**
   * Unlike the Facebook clone above, this never-stored Chat clone, built with openCount 3, is not
   * recreated. The screen finishes with the deleted-app toast, and nothing is installed, saved or
   * started.
   */
  @Test
  public void aDeletedCloneClosesWithItsMessageAndIsNotCreatedAgain() throws Exception {
    installOnHost(CHAT, null);
    Clone deleted = new Clone(CHAT, "", "Chat 1", 0, 3, true, new Date(), new Date());

    ActivityController<OpenActivity> screen = open(shortcutIntent(deleted));

    assertTrue(screen.get().isFinishing());
    assertEquals(app.getString(R.string.text_tip_app_is_delete), ShadowToast.getTextOfLatestToast());
    assertFalse(CloneManager.getInstance().isInstalled(CHAT));
    assertTrue(DBManager.loadAllClones().isEmpty());
    assertNull(nextStarted());
  }

  /**
   * WhatsApp has an arm64 library dir and the .bit64 companion is not installed, so the open shows
   * an offer dialog. Its positive button starts an ACTION_VIEW to the companion's market page,
   * finishes the screen and leaves the clone uninstalled.
   */
  @Test
  public void a64BitAppWithoutTheCompanionOffersItInTheStore() throws Exception {
    installOnHost(WHATSAPP, "/data/app/" + WHATSAPP + "/lib/arm64");
    Clone clone = new Clone(WHATSAPP, "", "WhatsApp +", 0, 0, true, new Date(), new Date());

    ActivityController<OpenActivity> screen = open(shortcutIntent(clone));

    AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(offer.isShowing());
    offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(getMainLooper()).idle();
    // The store intent is read from the activity's own shadow, because the activity starts it.
    Intent store = shadowOf(screen.get()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=" + app.getPackageName() + ".bit64", store.getDataString());
    assertTrue(screen.get().isFinishing());
    assertFalse(CloneManager.getInstance().isInstalled(WHATSAPP));
  }

  @Test
  public void theCompanionPromptInstallsTheCloneAndOffersTheStoreOnEachResume() throws Exception {
    installOnHost(WHATSAPP, "/data/app/" + WHATSAPP + "/lib/arm64");
    // Opens Open64bitActivity directly, with the same extras a shortcut carries.
    Intent intent = new Intent(app, Open64bitActivity.class)
        .putExtra("app_packagename", WHATSAPP).putExtra("app_user_id", 0);

    ActivityController<Open64bitActivity> screen = Robolectric.buildActivity(Open64bitActivity.class, intent).setup();
    awaitWorkers();

    assertTrue(CloneManager.getInstance().isInstalledAsUser(WHATSAPP, 0));
    // Installing through this screen stores the clone with openCount 0, so this screen does not
    // count an open.
    assertEquals(0, DBManager.findClones(WHATSAPP, 0).get(0).getOpenCount());
    Dialog first = ShadowDialog.getLatestDialog();
    assertTrue(first.isShowing());
    screen.pause().resume();
    AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
    // offer != first shows that the resume built a new dialog rather than re-showing the first
    // one.
    assertTrue(offer != first && offer.isShowing());
    offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(getMainLooper()).idle();
    assertEquals("market://details?id=" + app.getPackageName() + ".bit64",
        shadowOf(screen.get()).getNextStartedActivity().getDataString());
  }

  /** The main screen's page entry that shows the name: tapping it opens the clone. */
  static View entry(View root, String name) {
    // Depth-first search for the first TextView whose text equals name; its parent is returned as
    // the tappable entry. Returns null when nothing matches, and performClick on that result
    // throws NullPointerException.
    if (root instanceof TextView && name.contentEquals(((TextView) root).getText())) {
      return (View) root.getParent();
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View found = entry(((ViewGroup) root).getChildAt(i), name);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Test
  public void afterTheFirstOpenTheMainScreenPinsTheShortcutOnce() throws Exception {
    installOnHost(WHATSAPP, "/data/app/" + WHATSAPP + "/lib/arm64");
    installOnHost(app.getPackageName() + ".bit64", null);
    Clone clone = stored(1, WHATSAPP, 0, 0);
    CloneManager.getInstance().installClone(clone);
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    shadowOf(getMainLooper()).idle();

    // Two rounds of tap, open and return: each open hands off to the installed .bit64 companion.
    // The first return pins one shortcut to OpenActivity, and after the pins are cleared the
    // second return pins none. Meanwhile openCount rises from 0 to 2.
    for (int round = 0; round < 2; round++) {
      // "Chat 1" is the label stored() gives user 0, not a name taken from the package.
      entry(main.get().getWindow().getDecorView(), "Chat 1").performClick();
      main.pause();
      open(shadowOf(main.get()).getNextStartedActivity());
      assertEquals(app.getPackageName() + ".bit64", nextStarted().getComponent().getPackageName());
      main.resume();
      shadowOf(getMainLooper()).idle();
      if (round == 0) {
        Intent intent = shortcuts.getPinnedShortcuts().get(0).getIntent();
        assertEquals(OpenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(WHATSAPP, intent.getStringExtra("app_packagename"));
        // Clearing the shadow's pins means any pin found at the end can only come from round two.
        ShadowShortcutManager.reset();
      }
    }
    assertTrue(shortcuts.getPinnedShortcuts().isEmpty());
    assertEquals(2, DBManager.findClones(WHATSAPP, 0).get(0).getOpenCount());
  }

  @Test
  public void theOfferDialogPinsAShortcutThatOpensTheClone() {
    installOnHost(CHAT, null);
    Clone clone = new Clone(CHAT, "", "Chat 2", 1, 1, true, new Date(), new Date());
    // Built on the application context, so what it starts is seen on the application's shadow.
    AddQuickDialog dialog = new AddQuickDialog(app);
    dialog.setClone(clone);
    dialog.show();

    assertEquals("Chat 2", ((TextView) dialog.findViewById(R.id.tv_app_name)).getText().toString());
    dialog.findViewById(R.id.tv_select_create).performClick();

    assertFalse(dialog.isShowing());
    Intent intent = shortcuts.getPinnedShortcuts().get(0).getIntent();
    assertEquals(OpenActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals(CHAT, intent.getStringExtra("app_packagename"));
    // The -1 default tells a missing extra apart from user 0.
    assertEquals(1, intent.getIntExtra("app_user_id", -1));
  }

  @Test
  public void twoClonesOfOneNameEachGetTheirOwnShortcut() {
    installOnHost(CHAT, null);
    shortcutIntent(new Clone(CHAT, "", "Chat", 0, 1, true, new Date(), new Date()));
    Intent second = shortcutIntent(new Clone(CHAT, "", "Chat", 1, 1, true, new Date(), new Date()));

    // The same package and label for users 0 and 1 still give two pins, so pins are not keyed by
    // package and label alone.
    assertEquals(2, shortcuts.getPinnedShortcuts().size());
    assertEquals(1, second.getIntExtra("app_user_id", -1));
  }

  @Test
  public void thePatchPromptsInstallControlOpensTheHelpersStorePage() {
    AddQuickDialog dialog = new AddQuickDialog(app);
    dialog.setPatchMode(true);
    dialog.show();

    dialog.findViewById(R.id.tv_to_install).performClick();

    assertFalse(dialog.isShowing());
    // In patch mode the install control dismisses the dialog and starts the companion's market
    // page from the application.
    Intent market = shadowOf(app).getNextStartedActivity();
    assertEquals("market://details?id=" + app.getPackageName() + ".bit64", market.getDataString());
  }

  @Test
  public void aMissing64BitCloneIsCreatedAndHandedToTheCompanionForItsOwnUser() throws Exception {
    installOnHost(WHATSAPP, "/data/app/" + WHATSAPP + "/lib/arm64");
    installOnHost(app.getPackageName() + ".bit64", null);
    // A hot app's shortcut whose copy is gone from the engine and the database.
    Clone lost = new Clone(WHATSAPP, "", "WhatsApp 3", 2, 0, true, new Date(), new Date());

    // This is the 64-bit version of the missing-clone case: the clone is recreated for user 0
    // rather than the shortcut's 2. The handoff to the installed .bit64 companion carries
    // app_user_id 0.
    open(shortcutIntent(lost));

    assertTrue(CloneManager.getInstance().isInstalledAsUser(WHATSAPP, 0));
    Intent loading = nextStarted();
    assertEquals(app.getPackageName() + ".bit64", loading.getComponent().getPackageName());
    assertEquals(0, loading.getIntExtra("app_user_id", -1));
  }
}
