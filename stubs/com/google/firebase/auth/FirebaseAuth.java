// Stand-in for Firebase Auth (com.google.firebase.auth), not served: only the members this app calls.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Holds the signed-in user of the process, or null. Sign-in happens through signInForStandIn (used by the FirebaseUI stand-in). */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {}

    @NonNull
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /**
     * Stand-in only: signs in with what was typed (an e-mail, a phone number or a plain id).
     * The uid is a stable hash of it, so the same input always gives the same account.
     */
    @NonNull
    public FirebaseUser signInForStandIn(@NonNull String identifier) {
        String id = identifier.trim();
        String email = id.contains("@") ? id : null;
        String phone = email == null && id.matches("\\+?[0-9 ()-]{5,}") ? id : null;
        currentUser = new FirebaseUser(uidFor(id), email, phone);
        return currentUser;
    }

    static String uidFor(String identifier) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(identifier.toLowerCase().getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < 14; i++) s.append(String.format("%02x", h[i]));
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
