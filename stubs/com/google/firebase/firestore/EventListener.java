// Stand-in for Firebase Firestore (com.google.firebase.firestore), not served: only the members this app calls.
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

public interface EventListener<T> {
    void onEvent(@Nullable T value, @Nullable FirebaseFirestoreException error);
}
