package com.mineto.core.ad.request;

import android.content.Context;
import android.net.Uri;

import com.mineto.core.ad.model.AdConfig;
import com.mineto.core.ad.model.AdCreative;
import com.mineto.core.ad.model.PrivacyInfo;
import com.mineto.core.service.SdkManager;
import com.mineto.core.task.TaskExecutor;
import com.mineto.internal.ad.model.AdChoiceData;
import com.mineto.internal.ad.model.AdExtra;
import com.mineto.internal.ad.model.AdItem;
import com.mineto.internal.ad.model.AdResponse;
import com.mineto.internal.ad.request.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An ad request to the ad server: GET {base}ad/{slot}/{placementId}?key=&count=&gdpr=&pkg=, the
 * slot being the size ("320x50", "320x480") or "native". The answer is
 * {"code":0,"msg":"...","data":{"ads":[{"creative":{...},"info":{...}}],"adChoice":{...},
 * "privacy":{...},"extra":{...}}}; any other code is a failure with that code. Results reach the
 * callback on the main thread.
 */
public class AdRequest<C, I> {

    public interface Callback {
        void onFailure(int code, String msg);

        void onSuccess(AdResponse response);
    }

    public String placementId;
    public String slot;
    /**
     * Number of ads asked for per request. Sized requests always ask for 1.
     */
    public int count = 1;
    /**
     * Classes whose JSONObject constructors build each ad's creative and info in parse.
     */
    public Class<C> creativeClass;
    public Class<I> infoClass;

    /**
     * A banner or interstitial request of the given size; send starts it.
     */
    @SuppressWarnings("unchecked")
    public AdRequest(String placementId, int width, int height) {
        this.placementId = placementId;
        // For example, 320 and 50 give the slot 320x50.
        this.slot = width + "x" + height;
        this.creativeClass = (Class<C>) AdCreative.class;
        this.infoClass = (Class<I>) AdConfig.class;
    }

    /**
     * A native request, sent at once.
     */
    public AdRequest(Class<C> creativeClass, Class<I> infoClass, Callback callback, RequestParams params) {
        this.placementId = params.placementId;
        this.count = params.count;
        this.slot = "native";
        this.creativeClass = creativeClass;
        this.infoClass = infoClass;
        // All fields are set before send, because getUrl reads placementId, slot and count.
        send(callback);
    }

    /**
     * Read at send time, so an app key or consent changed later applies to the next send.
     * placementId, the key and the package are URI-encoded, while slot and count go in raw.
     */
    public String getUrl() {
        SdkManager sdk = SdkManager.getInstance();
        Context context = sdk.getContext();
        return sdk.getBaseUrl() + "ad/" + slot + "/" + Uri.encode(placementId)
                + "?key=" + Uri.encode(sdk.appKey) + "&count=" + count
                + "&gdpr=" + (sdk.gdprConsent ? 1 : 0) + "&pkg=" + Uri.encode(context.getPackageName());
    }

    public void send(final Callback callback) {
        // The URL is built on the calling thread before the work moves to the worker.
        final String url = getUrl();
        TaskExecutor.execute(() -> {
            int code;
            String msg;
            AdResponse response = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Any status other than 200 is reported as 2005 without reading the body.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    code = 2005;
                    msg = "Server error";
                } else {
                    JSONObject json;
                    try (InputStream in = connection.getInputStream()) {
                        json = new JSONObject(read(in));
                    }
                    // A body without a code counts as 2005. A non-zero code is passed on with the
                    // server's msg, and only code 0 is parsed.
                    code = json.optInt("code", 2005);
                    msg = json.optString("msg");
                    if (code == 0) {
                        response = parse(json.optJSONObject("data"));
                    }
                }
                connection.disconnect();
            } catch (IOException e) {
                // Connection failures and read errors become 2006.
                code = 2006;
                msg = "Connection Error";
            } catch (JSONException | ReflectiveOperationException e) {
                // Malformed JSON, or a creative or info class without a usable JSONObject
                // constructor, becomes 2005.
                code = 2005;
                msg = "Server error";
            }
            // Copied into finals for the posted lambda. result alone decides success, so code 0
            // always means onSuccess, even with an empty ads list.
            final int failureCode = code;
            final String failureMsg = msg;
            final AdResponse result = response;
            TaskExecutor.post(() -> {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(failureCode, failureMsg);
                }
            });
        });
    }

    /**
     * A null data object gives an empty response, and BaseAd then reports 2002 for it.
     */
    public AdResponse parse(JSONObject data) throws JSONException, ReflectiveOperationException {
        AdResponse response = new AdResponse();
        if (data == null) {
            return response;
        }
        JSONObject adChoice = data.optJSONObject("adChoice");
        response.adChoice = adChoice == null ? null : new AdChoiceData(adChoice);
        JSONObject privacy = data.optJSONObject("privacy");
        response.privacy = privacy == null ? null : new PrivacyInfo(privacy);
        // Built even when the key is missing, in which case null is passed to AdExtra.
        response.extra = new AdExtra(data.optJSONObject("extra"));
        JSONArray ads = data.optJSONArray("ads");
        for (int i = 0; ads != null && i < ads.length(); i++) {
            // getJSONObject throws for an entry that is not an object, which fails the whole
            // response as 2005.
            JSONObject ad = ads.getJSONObject(i);
            response.ads.add(new AdItem(build(creativeClass, ad.optJSONObject("creative")), build(infoClass, ad.optJSONObject("info"))));
        }
        return response;
    }

    public static Object build(Class<?> type, JSONObject json) throws ReflectiveOperationException {
        // A missing object yields null instead of an instance.
        return json == null ? null : type.getConstructor(JSONObject.class).newInstance(json);
    }

    public static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Stops at the first read that returns 0 or -1. The bytes are decoded as UTF-8 only once
        // all are collected, so multibyte characters split across buffers stay intact.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
