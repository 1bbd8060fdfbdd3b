// Stand-in for Firebase Realtime Database (com.google.firebase.database), not served: only the members this app calls.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference {
    final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        FirebaseDatabase.set(path, value);
        return Tasks.forResult(null);
    }

    @NonNull
    public OnDisconnect onDisconnect() {
        return new OnDisconnect(this);
    }

    /** Fires on the main thread with the current value, then whenever the value at this path changes. */
    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        FirebaseDatabase.listen(this, listener);
        return listener;
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        FirebaseDatabase.unlisten(listener);
    }

    @NonNull
    @Override
    public String toString() {
        return "standin://database/" + path;
    }
}
