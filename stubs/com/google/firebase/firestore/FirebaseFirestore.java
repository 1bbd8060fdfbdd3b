// Stand-in for Firebase Firestore (com.google.firebase.firestore), not served: only the members this app calls.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

/** Entry point of the in-memory Firestore: one store per process (see Store). */
public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {}

    @NonNull
    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /** Stand-in only: empties the store and drops every snapshot listener (a fresh database). */
    public static void clearStandInStore() {
        Store.clear();
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        String p = trim(collectionPath);
        if (p.isEmpty() || p.split("/").length % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but " + p + " has " + p.split("/").length);
        }
        return new CollectionReference(this, p);
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        String p = trim(documentPath);
        int i = p.lastIndexOf('/');
        if (i < 0 || p.split("/").length % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but " + p);
        }
        return new DocumentReference(this, p.substring(0, i), p.substring(i + 1));
    }

    static String trim(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }
}
