// Stand-in for Firebase Storage (com.google.firebase.storage), not served: only the members this app calls.
package com.google.firebase.storage;

import android.net.Uri;
import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A path in the bucket ("" is the root); objects are files below FirebaseStorage's root dir. */
public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    @NonNull
    public StorageReference child(@NonNull String pathString) {
        StringBuilder p = new StringBuilder(path);
        for (String s : pathString.split("/")) {
            if (s.isEmpty()) continue;
            if (p.length() > 0) p.append('/');
            p.append(s);
        }
        return new StorageReference(storage, p.toString());
    }

    /** The object path, beginning with "/". */
    @NonNull
    public String getPath() {
        return "/" + path;
    }

    private File file() {
        return new File(storage.root(), path);
    }

    /** Copies the file (or content) at uri to this object's place; done at once. */
    @NonNull
    public UploadTask putFile(@NonNull Uri uri) {
        if (path.isEmpty()) return new UploadTask(Tasks.forException(new IllegalArgumentException("Cannot upload to the root")));
        File dest = file();
        try {
            dest.getParentFile().mkdirs();
            try (InputStream in = open(uri); OutputStream out = new FileOutputStream(dest)) {
                byte[] buf = new byte[8192];
                for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
            }
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
        } catch (IOException | RuntimeException e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    private InputStream open(Uri uri) throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return new FileInputStream(uri.getPath());
        InputStream in = FirebaseStorage.context().getContentResolver().openInputStream(uri);
        if (in == null) throw new FileNotFoundException(uri.toString());
        return in;
    }

    /** The file:// URL of the stored copy; fails when no object is stored here. */
    @NonNull
    public Task<Uri> getDownloadUrl() {
        File f = file();
        if (path.isEmpty() || !f.isFile()) return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + getPath()));
        return Tasks.forResult(Uri.fromFile(f));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StorageReference && ((StorageReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "gs://standin" + getPath();
    }
}
