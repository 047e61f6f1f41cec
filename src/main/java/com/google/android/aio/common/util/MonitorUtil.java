/*
 * Reports an ad impression to a monitoring endpoint and keeps a per-day ban flag the server can
 * set. reportImpression sends the count stored under "APP_MOINTOR" and resets it to 0. If the
 * response code is 3, it stores the current time under "APP_AD_BAN". isAdBanned reads that time
 * back and treats ads as banned only for the rest of that calendar day in GMT+8.
 */
package com.google.android.aio.common.util;

import android.content.Context;

import cn.valmedex.demo.myadlibrary.internal.utils.SharePUtil;

import com.google.android.aio.common.util.http.Network;
import com.google.android.aio.common.util.http.listener.BaseCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class MonitorUtil {

    public static String baseUrl = "http://monitor.adservice.example/monitor/checkClick?";

    public static void reportImpression(final Context context, String unitKey, String platform){
        String url = baseUrl;
        String appPackage = context.getPackageName();
        String impressionTimes = SharePUtil.getInt(context, "APP_MOINTOR",0)+"";

        // The counter is zeroed before the request is sent, whatever the outcome of the request.
        SharePUtil.putInt(context,"APP_MOINTOR",0);

        StringBuilder sb = new StringBuilder();
        // The values are appended as they are, with no URL encoding.
        sb.append(url).append("unitKey=").append(unitKey).append("&")
                .append("platform=").append(platform).append("&")
                .append("appPackage=").append(appPackage).append("&")
                .append("impressionTimes=").append(impressionTimes);
        String sUrl = sb.toString();

        Network.getInstance(context).get(sUrl, null, new BaseCallBack<Map>() {
            @Override
            public Class<Map> getResultClass() {
                return Map.class;
            }

            @Override
            public void onResult(Map map) {
                super.onResult(map);
                Object obj = map.get("code");
                if(obj != null){
                    // The cast expects the parsed Map to hold numbers as Double.
                    int code = ((Double)obj).intValue();
                    if(3 == code){//ban该bundle广告
                        SharePUtil.putLong(context,"APP_AD_BAN", System.currentTimeMillis());
                    }
                }
            }
        });
    }

    public static boolean isAdBanned(Context context){
        boolean bBanned = false;
        long lastBannedTime = SharePUtil.getLong(context, "APP_AD_BAN",0L);
        if(lastBannedTime != 0){//已记录ban时间
            // Both dates are formatted in GMT+8, so the ban ends at midnight there rather than at
            // device-local midnight. A ban stored at 23:30 GMT+8 lapses 30 minutes later.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            String day = dateFormat.format( new Date(System.currentTimeMillis()));
            String bandDay = dateFormat.format(lastBannedTime);
            if(day.equals(bandDay)){
                bBanned = true;
            } else {
                // A ban from an earlier day is cleared, so later calls return at the first check.
                SharePUtil.putLong(context,"APP_AD_BAN", 0L);
            }
        }
        return bBanned;
    }
}
