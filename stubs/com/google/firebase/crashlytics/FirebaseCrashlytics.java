// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics), not served: only the members this app calls.
package com.google.firebase.crashlytics;

import android.util.Log;
import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.List;

/** Keeps what it is given (and logs it) instead of sending it. */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final List<Throwable> exceptions = new ArrayList<>();

    private FirebaseCrashlytics() {}

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void recordException(@NonNull Throwable throwable) {
        exceptions.add(throwable);
        Log.w("FirebaseCrashlytics", "recordException", throwable);
    }

    public synchronized void log(@NonNull String message) {
        Log.i("FirebaseCrashlytics", message);
    }

    /** Stand-in only: the exceptions recorded so far. */
    @NonNull
    public synchronized List<Throwable> getRecordedExceptionsForStandIn() {
        return new ArrayList<>(exceptions);
    }
}
