// Stand-in for Firebase Realtime Database (com.google.firebase.database), not served: only the members this app calls.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ValueEventListener {
    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
