/*
 * Stand-in for the engine's Google-services support (com.elrozo.virtual): tells whether a package
 * is one of Google's service packages, which cannot run as a clone.
 */
package com.elrozo.virtual;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class GmsSupport {

    private static final Set<String> GOOGLE_SERVICES = new HashSet<>(Arrays.asList(
            "com.google.android.gms",
            "com.google.android.gsf",
            "com.google.android.gsf.login",
            "com.android.vending"));

    /** Whether the package is a Google service package. */
    public static boolean a(String packageName) {
        return GOOGLE_SERVICES.contains(packageName);
    }
}
