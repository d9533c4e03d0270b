/*
 * Stand-in for Firebase Crashlytics' FirebaseCrashlytics (the SDK is not available to this build).
 * It has only the members the app calls, and prints what it is given to standard output.
 */
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        System.out.println("[Crashlytics] key " + key + " = " + value);
    }

    public void setCustomKey(String key, int value) {
        System.out.println("[Crashlytics] key " + key + " = " + value);
    }

    public void log(String message) {
        System.out.println("[Crashlytics] " + message);
    }

    public void recordException(Throwable throwable) {
        System.out.println("[Crashlytics] non-fatal " + throwable);
    }
}
