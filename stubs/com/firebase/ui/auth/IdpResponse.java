// Stand-in for FirebaseUI Auth (com.firebase.ui.auth), not served: only the members this app calls.
package com.firebase.ui.auth;

import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The result of the stand-in sign-in screen, carried in the result Intent's extras. */
public class IdpResponse {
    static final String EXTRA = "extra_idp_response";
    private static final String EXTRA_EMAIL = "extra_idp_email";
    private static final String EXTRA_PHONE = "extra_idp_phone";
    private static final String EXTRA_ERROR_CODE = "extra_idp_error_code";
    private static final String EXTRA_ERROR_MESSAGE = "extra_idp_error_message";

    private final String email;
    private final String phoneNumber;
    private final FirebaseUiException error;

    IdpResponse(String email, String phoneNumber, FirebaseUiException error) {
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.error = error;
    }

    @Nullable
    public static IdpResponse fromResultIntent(@Nullable Intent resultIntent) {
        if (resultIntent == null || !resultIntent.getBooleanExtra(EXTRA, false)) return null;
        FirebaseUiException error = resultIntent.hasExtra(EXTRA_ERROR_CODE)
                ? new FirebaseUiException(resultIntent.getIntExtra(EXTRA_ERROR_CODE, ErrorCodes.UNKNOWN_ERROR), resultIntent.getStringExtra(EXTRA_ERROR_MESSAGE))
                : null;
        return new IdpResponse(resultIntent.getStringExtra(EXTRA_EMAIL), resultIntent.getStringExtra(EXTRA_PHONE), error);
    }

    /** As FirebaseUI's own: the response of a failed sign-in. */
    @NonNull
    public static IdpResponse from(@NonNull Exception e) {
        return new IdpResponse(null, null, e instanceof FirebaseUiException ? (FirebaseUiException) e : new FirebaseUiException(ErrorCodes.UNKNOWN_ERROR, e.getMessage()));
    }

    @NonNull
    public Intent toIntent() {
        // The result carries only the email, the phone and an error: there is no provider type,
        // token or new-user flag, which FirebaseUI's response also records.
        Intent i = new Intent().putExtra(EXTRA, true).putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_PHONE, phoneNumber);
        if (error != null) i.putExtra(EXTRA_ERROR_CODE, error.getErrorCode()).putExtra(EXTRA_ERROR_MESSAGE, error.getMessage());
        return i;
    }

    @Nullable
    public FirebaseUiException getError() {
        return error;
    }

    @Nullable
    @Override
    public String toString() {
        return "IdpResponse{email=" + email + ", phone=" + phoneNumber + ", error=" + error + "}";
    }
}
