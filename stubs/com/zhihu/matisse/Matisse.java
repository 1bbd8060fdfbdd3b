// Stand-in for Matisse (com.zhihu.matisse), not served: only the members this app calls.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.ui.MatisseActivity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

/**
 * Entry point of the image picker: Matisse.from(...).choose(...)...forResult(code) starts
 * MatisseActivity; the caller reads the chosen files with obtainPathResult.
 */
public final class Matisse {
    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /** The chosen files as absolute paths (null when the result carries none). */
    public static List<String> obtainPathResult(Intent data) {
        return data == null ? null : data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
    }

    void startPicker(int requestCode) {
        Activity host = activity.get();
        if (host == null) return;
        Intent intent = new Intent(host, MatisseActivity.class);
        Fragment f = fragment.get();
        if (f != null) f.startActivityForResult(intent, requestCode);
        else host.startActivityForResult(intent, requestCode);
    }

}
