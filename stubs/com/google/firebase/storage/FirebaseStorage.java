// Stand-in for Firebase Storage (com.google.firebase.storage), not served: only the members this app calls.
package com.google.firebase.storage;

import android.content.Context;
import androidx.annotation.NonNull;
import java.io.File;

/**
 * Objects are kept as files under the app's files dir, in firebasestorage/<object path>; their
 * download URL is the file:// URL of that copy (the app tells uploaded URLs apart by
 * "firebasestorage"). The context is the running Application, found through ActivityThread.
 */
public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {}

    @NonNull
    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    @NonNull
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    File root() {
        return new File(context().getFilesDir(), "firebasestorage");
    }

    static Context context() {
        Context c;
        try {
            c = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("FirebaseStorage stand-in: no application context", e);
        }
        if (c == null) throw new IllegalStateException("FirebaseStorage stand-in: no application context");
        return c;
    }
}
