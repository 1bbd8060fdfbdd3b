// Stand-in for Firebase Realtime Database (com.google.firebase.database), not served: only the members this app calls.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Writes queued for when the client goes offline (FirebaseDatabase.goOffline). */
public class OnDisconnect {
    private final DatabaseReference ref;

    OnDisconnect(DatabaseReference ref) {
        this.ref = ref;
    }

    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        FirebaseDatabase.queueOnDisconnect(ref.path, value);
        return Tasks.forResult(null);
    }
}
