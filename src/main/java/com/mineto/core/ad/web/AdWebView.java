/*
 * A WebView that runs the creative's JavaScript and routes every navigation to an optional
 * WebViewHost. With no host, or when the host declines, the WebView loads the URL itself. Content
 * is loaded against the ad server's base URL, so relative links in the HTML resolve there.
 */
package com.mineto.core.ad.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mineto.core.service.SdkManager;

/**
 * Shows an HTML creative; every URL the creative opens goes to its WebViewHost.
 */
public class AdWebView extends WebView {

    public boolean destroyed;
    public WebViewHost webViewHost;

    @SuppressLint("SetJavaScriptEnabled")
    public AdWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the page navigate itself. True means the host took the URL.
                return webViewHost != null && webViewHost.handleUrl(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload funnels into the string one, so both callbacks reach
                // the host.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
        });
    }

    public void loadContent(String html) {
        loadDataWithBaseURL(SdkManager.getInstance().getBaseUrl(), html, "text/html", "utf-8", null);
    }

    public void setWebViewHost(WebViewHost webViewHost) {
        this.webViewHost = webViewHost;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void destroy() {
        // The flag is set before super.destroy, so holders can check isDestroyed before reusing
        // the view.
        destroyed = true;
        super.destroy();
    }
}
