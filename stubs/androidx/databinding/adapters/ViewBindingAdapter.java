// Stand-in for androidx.databinding:databinding-adapters (androidx.databinding.adapters), not served: only the members this app calls.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Binding adapters for View attributes. */
public class ViewBindingAdapter {
  /** android:background */
  public static void setBackground(View view, Drawable drawable) {
    view.setBackground(drawable);
  }
}
