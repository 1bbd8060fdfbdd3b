// Stand-in for Firebase Analytics (com.google.firebase.analytics), not served: only the members this app calls.
package com.google.firebase.analytics;

import android.content.Context;
import androidx.annotation.NonNull;

/** Only the instance: the app injects it and logs no events. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {}

    @NonNull
    public static synchronized FirebaseAnalytics getInstance(@NonNull Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }
}
