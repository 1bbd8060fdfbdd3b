// Stand-in for Firebase Analytics (com.google.firebase.analytics), not served: only the members this app calls.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;

/** Records the events it is given instead of sending them. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final List<String> events = new ArrayList<>();
    private final List<Bundle> params = new ArrayList<>();

    private FirebaseAnalytics() {}

    @NonNull
    public static synchronized FirebaseAnalytics getInstance(@NonNull Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public synchronized void logEvent(@NonNull String name, @Nullable Bundle parameters) {
        events.add(name);
        params.add(parameters == null ? new Bundle() : new Bundle(parameters));
    }

    /** Stand-in only: the names of the events logged so far. */
    @NonNull
    public synchronized List<String> getLoggedEventsForStandIn() {
        return new ArrayList<>(events);
    }
}
