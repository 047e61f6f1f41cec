/*
 * Stand-in for AppLovin's postback listener (applovin-sdk 9.x, which no registry here serves).
 */
package com.applovin.sdk;

public interface AppLovinPostbackListener {
    void onPostbackSuccess(String postbackUrl);

    void onPostbackFailure(String postbackUrl, int errorCode);
}
