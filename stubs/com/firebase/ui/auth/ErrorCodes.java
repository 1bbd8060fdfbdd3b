// Stand-in for FirebaseUI Auth (com.firebase.ui.auth), not served: only the members this app calls.
package com.firebase.ui.auth;

public final class ErrorCodes {
    private ErrorCodes() {}

    public static final int UNKNOWN_ERROR = 0;
    public static final int NO_NETWORK = 1;
    public static final int ERROR_USER_DISABLED = 12;
}
