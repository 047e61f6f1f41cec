/*
 * Boots the app under Robolectric the way a host would, then leaves a printout and a picture of
 * its main screen. The static host step starts StandInServer and points MonitorUtil at it before
 * any test runs. The test installs three phone apps, lets time pass, starts the manifest's
 * launcher activity and then the activity that one asks for, and taps through the add-app sheet.
 * Between steps, settle advances time and hands every service start the app asked for to one
 * ServiceController per service class, kept in services.
 */
package com.tools.clone.dual.accounts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.clone.paralle.accounts.R;
import com.google.android.aio.common.util.MonitorUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/**
 * The start: runs the app with Robolectric as its host. It starts the stand-in server, lets
 * Robolectric create the application that the manifest names, starts the launcher's activity, and
 * does the host's part for what the app starts: a bound service is bound for real, a started one
 * is created and started. The phone has three apps of its own; as its user, the start adds the
 * first one of the add-app sheet. Then it prints the main screen's visible views (class, id, text)
 * and writes target/start-main.png. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * Keyed by service class name, so a second start of the same service reaches the instance
     * already created, and its onCreate runs only once.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    @BeforeClass
    public static void host() throws Exception {
        // Set before the test runs, so that binds the app makes reach real service instances.
        System.setProperty("robolectric.bindRealServices", "true");
        StandInServer.start();
        // The URL ends in '?', so whatever MonitorUtil appends becomes the query string of a
        // request to StandInServer.
        MonitorUtil.baseUrl = StandInServer.BASE_URL + "/monitor/checkClick?";
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Distinct uids and icon colours keep the three apps apart. They are installed before the
        // first settle, so anything the app reads at startup already sees them.
        installApp(app, "com.whatsapp", "WhatsApp", 10101, 0xFF25D366);
        installApp(app, "com.example.notes", "Notes", 10102, 0xFFFFC107);
        installApp(app, "com.example.maps", "Maps", 10103, 0xFFE53935);

        // The phone runs a moment before the user opens the app: the SDKs fetch their configs.
        settle(app);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> entries = app.getPackageManager().queryIntentActivities(launcher, 0);
        // The package manager picks the class, so the manifest decides the entry. get(0) throws
        // when no launcher activity resolves, and the explicit class name is what Class.forName
        // reads below.
        launcher.setClassName(app, entries.get(0).activityInfo.name);
        // setup() drives create, start, resume and a layout pass. The shadow only records the
        // activity's own startActivity, so the next line picks that intent up and builds the
        // activity itself.
        Activity entry = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        Intent next = shadowOf(entry).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Lets the main screen's loading threads and the services it started finish before the
        // screen is used.
        settle(app);

        // As the user: open the add-app sheet and add its first app.
        main.findViewById(R.id.tv_add_app).performClick();
        settle(app);
        // Searches the latest dialog depth first for the first shown add button, which belongs to
        // the sheet's first row. Hidden views that carry the same id are passed over.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_add).performClick();
        settle(app);

        View root = main.getWindow().getDecorView();
        System.out.println("Visible views of " + main.getClass().getSimpleName() + ":");
        print(root, "  ");
        // setup() already laid out the decor view; at w360dp-h640dp and xhdpi (2x density) it is
        // 720 by 1280 pixels. In native graphics mode, draw paints real pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory has to exist
        // there for the stream to open.
        File png = new File("target/start-main.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Lets the app's threads and the main looper (its clock following) run for two seconds, and
     * starts each service that the app started (one instance a service).
     */
    private void settle(Application app) throws Exception {
        // Twenty rounds of 100 ms make two seconds. The sleep lets the app's own threads run in
        // real time, and idleFor moves the paused main looper's clock by the same 100 ms and runs
        // whatever falls due.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started;
            // Drains every start recorded since the last round, because the shadow only records
            // startService and never runs the service.
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                String name = started.getComponent().getClassName();
                if (!services.containsKey(name)) {
                    services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), started).create());
                }
                // Every recorded intent goes through onStartCommand with flags 0 and the round
                // number as its start id.
                services.get(name).withIntent(started).startCommand(0, i);
            }
        }
    }

    /** The first shown view with the id, depth first. */
    private static View find(View view, int id) {
        // A match is returned before its children are searched. isShown is false when the view or
        // any ancestor is hidden, so hidden copies of an id are skipped.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The /data/app source path and the launcher filter make the package look like an ordinary
     * user-installed app with a launcher entry. The ColorDrawable gives it an icon that actually
     * draws.
     */
    private static void installApp(Application app, String pkg, String label, int uid, int color) {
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
        packages.setApplicationIcon(pkg, new ColorDrawable(color));
        ComponentName activity = new ComponentName(pkg, pkg + ".MainActivity");
        packages.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(activity, filter);
    }

    /**
     * Prints one line per shown view, indented two more spaces per level, and skips a hidden
     * view's whole subtree.
     */
    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
