/*
 * Service that keeps a static lock-screen receiver registered while an instance exists. onCreate
 * registers the receiver on the application context, onDestroy unregisters it, and onHandleIntent
 * does nothing. The receiver watches screen-off, screen-on and unlock broadcasts plus three
 * in-package actions. It turns the first unlock after each screen-on into a REAL_USER_PRESENT
 * broadcast, which callers can defer with the USE action and release with the TRIGGER action. The
 * static send helpers build those intents for the app's own package.
 */
package com.google.android.aio.common;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.aio.common.util.AndroidUtil;
import com.google.android.aio.common.util.log.CommonMyLog;

/**
 * 用途:公共服务
 **/


public class CommonService extends IntentService {

    public boolean realUserPresentEnabled = false;

    public CommonService() {
        super("CommonService");
    }

    /**
     * 发送 TRIGGER_REAL_USER_PRESENT
     * @param context
     */
    public static void sendTriggerRealUserPresent(Context context) {
        try {
            Intent intent = new Intent("mobi.melvono.adlibrary.TRIGGER_REAL_USER_PRESENT");
            // setPackage limits delivery to receivers in this app; any exception from sending is
            // only logged.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } catch (Exception e) {
            CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "sendTriggerRealUserPresent" + e);
        }
    }

    /**
     * 发送 USE_REAL_USER_PRESENT
     * @param context
     */
    public static void sendUseRealUserPresent(Context context) {
        try {
            Intent intent = new Intent("mobi.melvono.adlibrary.USE_REAL_USER_PRESENT");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } catch (Exception e) {
            CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "sendUseRealUserPresent" + e);
        }
    }

    /**
     * 发送 REAL_USER_PRESENT
     * @param context
     */
    public static void sendRealUserPresent(Context context, boolean fromUserPresent) {
        try {
            Intent intent = new Intent("mobi.melvono.adlibrary.REAL_USER_PRESENT");
            intent.setPackage(context.getPackageName());
            // The extra is true when the event comes straight from a system unlock, and false when
            // the TRIGGER action released it.
            intent.putExtra("from_user_present", fromUserPresent);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "sendRealUserPresent" + e);
        }
    }


    /**
     * A single static instance, so its state lasts as long as the process and is shared by every
     * service instance; onReceive runs on the main thread, so the fields need no locking.
     */
    public static final BroadcastReceiver lockscreenReceiver = new BroadcastReceiver() {
        public boolean screenOn = false;
        public boolean useRealUserPresentFlag = false;
        // Reset on each screen-off; apart from the increment, it appears only in the debug log.
        public int userPresentScreenOffCount = 0;
        // Counts unlocks since the last screen-on; only the unlock that moves it from 0 to 1 can
        // produce an automatic event.
        public int userPresentScreenOnCount = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "onReceive intent:" + intent + " screenState:" + AndroidUtil.getScreenState(context) + " keyguardLockState:" + AndroidUtil.getKeyguardLockState(context) + " keyguardSecureState:" + AndroidUtil.getKeyguardSecureState(context) + " keyguardRestrictedInputModeState:" + AndroidUtil.getKeyguardRestrictedInputModeState(context) + " userPresentScreenOffCount:" + userPresentScreenOffCount + " userPresentScreenOnCount:" + userPresentScreenOnCount);
            // A null intent gives a null action, which matches no branch, so the call only logs.
            final String action = intent != null? intent.getAction():null;
            if(Intent.ACTION_SCREEN_OFF.equals(action)) {
                screenOn = false;
                // Screen-off cancels any pending USE request, so a deferred event never carries
                // over to the next screen-on.
                useRealUserPresentFlag = false;
                userPresentScreenOffCount = 0;
            }else {
                if(Intent.ACTION_SCREEN_ON.equals(action)) {
                    screenOn = true;
                    userPresentScreenOnCount = 0;
                } else if(Intent.ACTION_USER_PRESENT.equals(action)) {
                    if(screenOn) {
                        // Post-increment compares the old value. The first unlock after screen-on
                        // sees 0 and may fire; a second unlock in the same screen session sees 1
                        // and does not.
                        if(userPresentScreenOnCount++ == 0) {
                            // Example: screen on, USE arrives, the user unlocks, and nothing is
                            // sent; a later TRIGGER sends the event with false. Without USE, the
                            // unlock sends it at once with true.
                            if(!useRealUserPresentFlag) {
                                CommonService.sendRealUserPresent(context, true);
                            }
                        }
                    } else {
                        ++userPresentScreenOffCount;
                    }
                } else if(CommonService.IntentActions.ACTION_USE_REAL_USER_PRESENT.equals(action)) {
                    useRealUserPresentFlag = true;
                } else if(CommonService.IntentActions.ACTION_TRIGGER_REAL_USER_PRESENT.equals(action) && screenOn && useRealUserPresentFlag) {
                    CommonService.sendRealUserPresent(context, false);
                    useRealUserPresentFlag = false;
                }
            }
        }
    };

    /**
     * 注册锁屏广播
     * @param context
     */
    public static void registerLockscreenReceiver(Context context) {
        // An IllegalArgumentException from registering is ignored silently; any other failure is
        // logged.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            filter.addAction(IntentActions.ACTION_USE_REAL_USER_PRESENT);
            filter.addAction(IntentActions.ACTION_TRIGGER_REAL_USER_PRESENT);
            // REAL_USER_PRESENT has no branch in onReceive, so receiving it only produces the
            // debug log.
            filter.addAction(IntentActions.ACTION_REAL_USER_PRESENT);
            // Priority only matters for ordered broadcasts, where the highest value puts this
            // receiver first.
            filter.setPriority(Integer.MAX_VALUE);
            // Screen on and off broadcasts reach only runtime-registered receivers such as this
            // one; the application context lets the registration outlive the component that made
            // it.
            context.getApplicationContext().registerReceiver(lockscreenReceiver, filter);
        } catch (IllegalArgumentException e) {
            // ignore
        } catch (Exception e) {
            CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "registerLockscreenReceiver" + e);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        registerLockscreenReceiver(this);
        realUserPresentEnabled = false;
    }

    @Override
    public void onHandleIntent(Intent intent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; the next instance's onCreate registers the same
        // static receiver again.
        unregisterLockscreenReceiver(this);
    }

    public static void unregisterLockscreenReceiver(Context context) {
        AndroidUtil.unregisterReceiver(context, lockscreenReceiver);
    }

    protected interface IntentActions {
        /**
         * These values must match the strings that the send helpers build inline, or the receiver
         * stops recognising its own broadcasts.
         */
        String ACTION_USE_REAL_USER_PRESENT = "mobi.melvono.adlibrary.USE_REAL_USER_PRESENT";
        String ACTION_TRIGGER_REAL_USER_PRESENT = "mobi.melvono.adlibrary.TRIGGER_REAL_USER_PRESENT";
        String ACTION_REAL_USER_PRESENT = "mobi.melvono.adlibrary.REAL_USER_PRESENT";
    }
}
