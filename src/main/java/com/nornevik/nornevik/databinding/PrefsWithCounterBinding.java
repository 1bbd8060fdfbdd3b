/*
 * Gives typed access to a layout with a LinearLayout root and two TextViews at
 * android.R.id.summary and android.R.id.title, the same shape and ids PrefsListLayoutBinding
 * binds. bind resolves summary, then title, and returns a binding only if both are present.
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
 * View binding class for prefs_with_counter.xml.
 */
public final class PrefsWithCounterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under the framework summary id and looked up before title.
     */
    @NonNull
    public final TextView summary;

    @NonNull
    public final TextView title;

    private PrefsWithCounterBinding(@NonNull LinearLayout rootView, @NonNull TextView summary,
                                    @NonNull TextView title) {
        this.rootView = rootView;
        this.summary = summary;
        this.title = title;
    }

    @NonNull @Override
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static PrefsWithCounterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, without a parent and therefore without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrefsWithCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attached by the inflater; addView attaches when requested, which fails without a
        // parent.
        View root = inflater.inflate(R.layout.prefs_with_counter, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PrefsWithCounterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With both views missing, this first lookup fails and the message names
            // android:id/summary.
            id = android.R.id.summary;
            TextView summary = ViewBindings.findChildViewById(rootView, android.R.id.summary);
            if (summary == null) break missingId;
            id = android.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, android.R.id.title);
            if (title == null) break missingId;
            // The LinearLayout cast runs last, so a wrong root type throws ClassCastException
            // rather than the missing-view message.
            return new PrefsWithCounterBinding((LinearLayout) rootView, summary, title);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
