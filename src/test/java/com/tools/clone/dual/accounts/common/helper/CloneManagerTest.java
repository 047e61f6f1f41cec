/*
 * Tests CloneManager on the virtual engine under CloneApp, with a chat package installed in the
 * shadow package manager. It covers installing per user, launching with its open-time report,
 * uninstalling per user, which packages may be cloned, and update detection. setUp clears the DB
 * session and the static singleton, so every test gets a manager built on its own fresh
 * application. The tests save rows themselves, so engine state and stored rows are checked
 * separately.
 */
package com.tools.clone.dual.accounts.common.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.elrozo.virtual.os.VUserManager;
import com.kw.rxbus.RxBus;
import com.tools.clone.dual.accounts.app.CloneApp;
import com.tools.clone.dual.accounts.bean.rxbus.OpenBean;
import com.tools.clone.dual.accounts.common.db.Clone;
import com.tools.clone.dual.accounts.common.db.DBManager;
import com.tools.clone.dual.accounts.common.service.AppOpenSuccessService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Date;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
@Config(application = CloneApp.class)
public class CloneManagerTest {

  private static final String CHAT = "com.example.chat";

  private Application app;
  private ShadowPackageManager packages;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    packages = shadowOf(app.getPackageManager());
    DBManager.resetSession();
    // getInstance would otherwise hand back a manager built on an earlier test's application.
    CloneManager.instance = null;
    // Version 3 here lets the update test reinstall at 4.
    installChat(3);
  }

  /**
   * Reinstalling with a new versionCode replaces the package info. addActivityIfNotPresent keeps a
   * single launcher activity across reinstalls.
   */
  private void installChat(int versionCode) {
    install(CHAT, "/data/app/" + CHAT + "/base.apk", 10123, versionCode);
    ComponentName main = new ComponentName(CHAT, CHAT + ".MainActivity");
    packages.addActivityIfNotPresent(main);
    packages.addIntentFilterForActivity(main, filter(Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER));
  }

  /**
   * Installs a package with no components; a test adds activities, filters or services where it
   * needs them.
   */
  private void install(String packageName, String sourceDir, int uid, int versionCode) {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    info.versionCode = versionCode;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = packageName;
    info.applicationInfo.sourceDir = sourceDir;
    info.applicationInfo.processName = packageName;
    info.applicationInfo.uid = uid;
    packages.installPackage(info);
  }

  private static IntentFilter filter(String action, String category) {
    IntentFilter filter = new IntentFilter(action);
    filter.addCategory(category);
    return filter;
  }

  /**
   * The name is "Chat" plus userId + 1, matching DBManagerTest.
   */
  private static Clone newClone(long id, int userId) {
    Clone clone = new Clone(CHAT, "", "Chat " + (userId + 1), userId, 1, true, new Date(), new Date());
    clone.setId(id);
    return clone;
  }

  @Test
  public void aCloneForUserZeroAndASecondCopyForUserOneAreInstalledAndStored() {
    CloneManager manager = CloneManager.getInstance();
    assertTrue(manager.installClone(newClone(1, 0)));
    DBManager.saveClone(newClone(1, 0));

    // User 1 does not exist yet in VUserManager, so the install is refused. Once the user is
    // created, the same call succeeds.
    assertFalse(manager.installForUser(newClone(2, 1)));
    VUserManager.get().createUser("1", 2);
    assertTrue(manager.installForUser(newClone(2, 1)));
    DBManager.saveClone(newClone(2, 1));

    assertTrue(manager.isInstalled(CHAT));
    assertTrue(manager.isInstalledAsUser(CHAT, 0));
    assertTrue(manager.isInstalledAsUser(CHAT, 1));
    // User 2 never received the package.
    assertFalse(manager.isInstalledAsUser(CHAT, 2));
    assertEquals(2, DBManager.countByPackageName(CHAT));
  }

  @Test
  public void launchingStartsTheLaunchIntentAndTheOpenTimeReachesTheService() throws Exception {
    // The host's part: the clone's process binds AppOpenSuccessService across processes.
    IBinder service = Robolectric.setupService(AppOpenSuccessService.class).onBind(null);
    // A plain Binder with no attached interface makes queryLocalInterface return null. The caller
    // therefore goes through a proxy and Parcels, as it would across processes, and each transact
    // is forwarded to the real service binder.
    IBinder remote = new Binder() {
      @Override
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return service.transact(code, data, reply, flags);
      }
    };
    // Any bindService to AppOpenSuccessService now receives the wrapper.
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AppOpenSuccessService.class), remote);
    CloneManager manager = CloneManager.getInstance();
    manager.installClone(newClone(1, 0));

    // Subscribes before the launch so the OpenBean posted during it is recorded.
    TestObserver<OpenBean> opens = RxBus.getInstance().toObservable(OpenBean.class).test();

    manager.launchApp(CHAT, 0);

    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(CHAT + ".MainActivity", started.getComponent().getClassName());
    assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    assertTrue(manager.isAppRunning(CHAT, 0));
    // The launch puts the package in launchTimes; the entry goes away once the open time has been
    // reported to the service.
    assertTrue(CloneManager.launchTimes.containsKey(CHAT));
    // Runs the main looper's posted work, which is where the one OpenBean arrives.
    shadowOf(Looper.getMainLooper()).idle();
    opens.assertValueCount(1);
    // Waits up to 80 × 100 ms = 8 s of real time without idling the looper, so whatever clears the
    // entry has to run on another thread.
    for (int i = 0; i < 80 && CloneManager.launchTimes.containsKey(CHAT); i++) {
      Thread.sleep(100);
    }
    assertFalse(CloneManager.launchTimes.containsKey(CHAT));

    manager.killApp(CHAT, 0);
    assertFalse(manager.isAppRunning(CHAT, 0));
  }

  @Test
  public void uninstallRemovesTheCloneForThatUserOnly() {
    CloneManager manager = CloneManager.getInstance();
    manager.installClone(newClone(1, 0));
    VUserManager.get().createUser("1", 2);
    manager.installForUser(newClone(2, 1));

    assertTrue(manager.uninstallAsUser(CHAT, 1));
    assertFalse(manager.isInstalledAsUser(CHAT, 1));
    assertTrue(manager.isInstalledAsUser(CHAT, 0));
    assertTrue(manager.uninstallAsUser(CHAT, 0));
    assertFalse(manager.isInstalled(CHAT));
    // Once every user's copy is uninstalled, launching starts nothing, so the next started
    // activity is null.
    manager.launchApp(CHAT, 0);
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  @Test
  public void canBeClonedRefusesSystemAppsLaunchersAndInputMethods() {
    // Sources under /system/priv-app or /system/app are refused. So are an activity with the HOME
    // category, a service answering the InputMethod action, the last listed package and a package
    // that is not installed. Only CHAT passes.
    install("com.example.system", "/system/priv-app/Settings/Settings.apk", 10001, 1);
    install("com.example.phone", "/system/app/Phone/Phone.apk", 1001, 1);
    install("com.example.launcher", "/data/app/launcher/base.apk", 10124, 1);
    ComponentName home = new ComponentName("com.example.launcher", "com.example.launcher.Home");
    packages.addActivityIfNotPresent(home);
    packages.addIntentFilterForActivity(home, filter(Intent.ACTION_MAIN, Intent.CATEGORY_HOME));
    install("com.example.keyboard", "/data/app/keyboard/base.apk", 10125, 1);
    ComponentName ime = new ComponentName("com.example.keyboard", "com.example.keyboard.Ime");
    packages.addServiceIfNotPresent(ime);
    packages.addIntentFilterForService(ime, new IntentFilter("android.view.InputMethod"));
    install("com.google.android.gms", "/data/app/gms/base.apk", 10126, 1);

    CloneManager manager = CloneManager.getInstance();
    assertTrue(manager.canBeCloned(CHAT));
    assertFalse(manager.canBeCloned("com.example.system"));
    assertFalse(manager.canBeCloned("com.example.phone"));
    assertFalse(manager.canBeCloned("com.example.launcher"));
    assertFalse(manager.canBeCloned("com.example.keyboard"));
    assertFalse(manager.canBeCloned("com.google.android.gms"));
    assertFalse(manager.canBeCloned("com.example.absent"));
  }

  @Test
  public void hasUpdateOnceTheRealAppsVersionChangesUntilTheCloneRestarts() {
    CloneManager manager = CloneManager.getInstance();
    manager.installClone(newClone(1, 0));
    assertFalse(manager.hasUpdate(CHAT, 0));

    // The real app moves from version 3 to 4 while the clone was installed at 3, so user 0 sees an
    // update. User 1 has no clone, so it sees none.
    installChat(4);

    assertTrue(manager.hasUpdate(CHAT, 0));
    assertFalse(manager.hasUpdate(CHAT, 1));

    manager.killApp(CHAT, 0);
    // Killing and relaunching the clone clears the update flag.
    manager.launchApp(CHAT, 0);
    assertFalse(manager.hasUpdate(CHAT, 0));
  }
}
