/*
 * Gives typed access to a layout whose root view is itself a ProgressBar, with no children to look
 * up. bind only checks the root for null and casts it, so it never throws the missing-view error
 * the other bindings use.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevik.nornevik.R;

import java.util.Objects;

/**
 * View binding class for progress_bar.xml.
 */
public final class ProgressBarBinding implements ViewBinding {
    @NonNull
    private final ProgressBar rootView;

    /**
     * The same object as rootView; bind passes one ProgressBar for both.
     */
    @NonNull
    public final ProgressBar progressBar;

    private ProgressBarBinding(@NonNull ProgressBar rootView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @NonNull @Override
    public ProgressBar getRoot() { return rootView; }

    @NonNull
    public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; addView attaches afterward if asked, requiring a non-null
        // parent.
        View root = inflater.inflate(R.layout.progress_bar, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ProgressBarBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView before the cast is
        // tried.
        Objects.requireNonNull(rootView, "rootView");
        // Throws ClassCastException if the inflated root is not a ProgressBar.
        ProgressBar progressBar = (ProgressBar) rootView;
        return new ProgressBarBinding(progressBar, progressBar);
    }
}
