// Stand-in for Firebase Storage (com.google.firebase.storage), not served: only the members this app calls.
package com.google.firebase.storage;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

/** An upload that has already finished (the copy is done in putFile); listeners go to the wrapped Task. */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    private final Task<TaskSnapshot> task;

    UploadTask(Task<TaskSnapshot> task) {
        this.task = task;
    }

    /**
     * Empty here, while Firebase's TaskSnapshot reports bytes transferred, total byte count and
     * the stored metadata.
     */
    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }

    @NonNull @Override
    public UploadTask addOnSuccessListener(@NonNull OnSuccessListener<? super TaskSnapshot> l) { task.addOnSuccessListener(l); return this; }
    @NonNull @Override
    public UploadTask addOnSuccessListener(@NonNull Activity a, @NonNull OnSuccessListener<? super TaskSnapshot> l) { task.addOnSuccessListener(a, l); return this; }
    @NonNull @Override
    public UploadTask addOnSuccessListener(@NonNull Executor e, @NonNull OnSuccessListener<? super TaskSnapshot> l) { task.addOnSuccessListener(e, l); return this; }
    @NonNull @Override
    public UploadTask addOnFailureListener(@NonNull OnFailureListener l) { task.addOnFailureListener(l); return this; }
    @NonNull @Override
    public UploadTask addOnFailureListener(@NonNull Activity a, @NonNull OnFailureListener l) { task.addOnFailureListener(a, l); return this; }
    @NonNull @Override
    public UploadTask addOnFailureListener(@NonNull Executor e, @NonNull OnFailureListener l) { task.addOnFailureListener(e, l); return this; }

    @Nullable @Override
    public Exception getException() { return task.getException(); }
    @Override
    public TaskSnapshot getResult() { return task.getResult(); }
    @Override
    public <X extends Throwable> TaskSnapshot getResult(@NonNull Class<X> type) throws X { return task.getResult(type); }
    @Override
    public boolean isCanceled() { return task.isCanceled(); }
    /**
     * putFile passes in a Task that has already finished, so this is true at once; Firebase's
     * upload runs in the background, with progress, pause and cancel.
     */
    @Override
    public boolean isComplete() { return task.isComplete(); }
    @Override
    public boolean isSuccessful() { return task.isSuccessful(); }
}
