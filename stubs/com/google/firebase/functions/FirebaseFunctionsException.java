// Stand-in for Cloud Functions for Firebase (com.google.firebase.functions), not served: only the members this app calls.
package com.google.firebase.functions;

import androidx.annotation.NonNull;

public class FirebaseFunctionsException extends Exception {
    public enum Code { OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, NOT_FOUND, PERMISSION_DENIED, INTERNAL, UNAVAILABLE, UNAUTHENTICATED }

    private final Code code;

    public FirebaseFunctionsException(@NonNull String message, @NonNull Code code) {
        super(message);
        this.code = code;
    }

    @NonNull
    public Code getCode() {
        return code;
    }
}
