// Stand-in for Firebase Auth (com.google.firebase.auth), not served: only the members this app calls.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A signed-in account of the stand-in sign-in: a uid, and the e-mail or phone number typed at sign-in. */
public class FirebaseUser {
    private final String uid;
    private final String email;
    private final String phoneNumber;

    public FirebaseUser(@NonNull String uid, @Nullable String email, @Nullable String phoneNumber) {
        this.uid = uid;
        this.email = email;
        this.phoneNumber = phoneNumber;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public String getPhoneNumber() {
        return phoneNumber;
    }
}
