/*
 * Gives typed access to a layout with a LinearLayout root and two TextViews at the framework ids
 * android.R.id.summary and android.R.id.title. bind looks up summary first, then title, and builds
 * the binding only when both exist. Otherwise it throws, naming the first id not found.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornevik.nornevik.R;

/**
 * View binding class for prefs_list_layout.xml.
 */
public final class PrefsListLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared, looked up and passed to the constructor before title.
     */
    @NonNull
    public final TextView summary;

    @NonNull
    public final TextView title;

    private PrefsListLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView summary,
                                   @NonNull TextView title) {
        this.rootView = rootView;
        this.summary = summary;
        this.title = title;
    }

    @NonNull @Override
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static PrefsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation; the caller attaches getRoot() and the root gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrefsListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; attaching is left to addView, so attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.prefs_list_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PrefsListLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // summary is checked first, so if both views are missing the message names
            // android:id/summary.
            id = android.R.id.summary;
            TextView summary = ViewBindings.findChildViewById(rootView, android.R.id.summary);
            if (summary == null) break missingId;
            id = android.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, android.R.id.title);
            if (title == null) break missingId;
            // The LinearLayout cast follows both lookups; another root type fails with
            // ClassCastException only after the children are found.
            return new PrefsListLayoutBinding((LinearLayout) rootView, summary, title);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
