// Stand-in for Cloud Functions for Firebase (com.google.firebase.functions), not served: only the members this app calls.
package com.google.firebase.functions;

import androidx.annotation.NonNull;

/** Callable functions run here in the process; see HttpsCallableReference for the ones that exist. */
public class FirebaseFunctions {
    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    private FirebaseFunctions() {}

    @NonNull
    public static FirebaseFunctions getInstance() {
        return INSTANCE;
    }

    @NonNull
    public HttpsCallableReference getHttpsCallable(@NonNull String name) {
        return new HttpsCallableReference(name);
    }
}
