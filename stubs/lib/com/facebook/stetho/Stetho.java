/*
 * Stand-in for Facebook Stetho's Stetho (the debugging bridge is not available to this build).
 * initializeWithDefaults does nothing.
 */
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {
    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
    }
}
