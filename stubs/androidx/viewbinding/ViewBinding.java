// Stand-in for androidx.viewbinding:viewbinding (androidx.viewbinding), not served: only the members this app calls.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of one inflated layout; getRoot() is the layout's outermost view. */
public interface ViewBinding {
  @NonNull
  View getRoot();
}
