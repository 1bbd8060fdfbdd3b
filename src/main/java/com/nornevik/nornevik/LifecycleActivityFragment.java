package com.nornevik.nornevik;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment with getLifecycleActivity(): the host activity, or null while detached. Declared in
 * Java so that Kotlin callers can use both `lifecycleActivity` and `getLifecycleActivity()`.
 */
public abstract class LifecycleActivityFragment extends Fragment {
  public LifecycleActivityFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @Nullable
  public final FragmentActivity getLifecycleActivity() {
    return getActivity();
  }
}
