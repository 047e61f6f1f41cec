package cn.valmedex.demo.myadlibrary;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.valmedex.demo.myadlibrary.internal.utils.MyLog;
import cn.valmedex.demo.myadlibrary.internal.utils.SharePUtil;

import java.io.IOException;

import mobi.melvono.adlibrary.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Runs loadCountryConfig for each start intent. onHandleIntent runs on a worker thread, which the
 * blocking request below needs.
 */
public class LoadConfigService extends IntentService {

    public LoadConfigService() {
        super(LoadConfigService.class.getName());
    }

    public static void loadCountryConfig(Context context) {
        MyLog.log(MyLog.TAG,"来了老弟————");
        OkHttpClient okHttpClient = new OkHttpClient();
        try {
            String countryCodeUrl = context.getString(R.string.api_country_code);
            Request.Builder builder = new Request.Builder();
            builder.url(countryCodeUrl);
            Request request = builder.build();
            // Synchronous call. It must stay off the main thread.
            Response response = okHttpClient.newCall(request).execute();
            // When this check fails, the thrown IOException is caught below and only logged.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }
            String bodyJson = response.body().string();
            // An empty result returns without touching the stored code.
            if (TextUtils.isEmpty(bodyJson)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(bodyJson);
            String countryCode = jsonObject.optString("countryCode");
            // Only a non-empty countryCode overwrites APP_COUNTRY_CODE. Any failure keeps the last
            // stored value.
            if (!TextUtils.isEmpty(countryCode)) {
                MyLog.log(MyLog.TAG,"countryCode config load success");
                MyLog.log(MyLog.TAG,"config: " + bodyJson);
                SharePUtil.putString(context, "APP_COUNTRY_CODE", countryCode);
            }
        } catch (Exception ex) {
            // Every failure ends here, including JSON parse errors, and is only logged, never
            // rethrown.
            MyLog.log(MyLog.TAG,"load config exception :" + ex.getMessage());
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        loadCountryConfig(this);
    }

}
