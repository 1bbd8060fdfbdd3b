// Stand-in for Cloud Functions for Firebase (com.google.firebase.functions), not served: only the members this app calls.
package com.google.firebase.functions;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * The app's backend functions, done here against the stand-ins:
 * "deleteUserAccount" marks the caller's users/{uid} document deleted=true and signs the account out.
 * Any other name fails with NOT_FOUND.
 */
public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    @NonNull
    public Task<HttpsCallableResult> call() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if ("deleteUserAccount".equals(name)) {
            if (user == null) {
                return Tasks.forException(new FirebaseFunctionsException("The function must be called while authenticated.", FirebaseFunctionsException.Code.UNAUTHENTICATED));
            }
            Task<Void> deleted = FirebaseFirestore.getInstance().collection("users").document(user.getUid()).update("deleted", true);
            if (!deleted.isSuccessful()) {
                return Tasks.forException(new FirebaseFunctionsException("Could not mark the user deleted", FirebaseFunctionsException.Code.INTERNAL));
            }
            FirebaseAuth.getInstance().signOut();
            return Tasks.forResult(new HttpsCallableResult(null));
        }
        return Tasks.forException(new FirebaseFunctionsException("Function " + name + " not found", FirebaseFunctionsException.Code.NOT_FOUND));
    }
}
