/*
 * Binds the pictures layout by looking up its single ViewPager under a FrameLayout root; inflate
 * builds the tree and delegates to bind, which throws with the missing id's name when the pager is
 * absent.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.nornevik.nornevik.R;

public final class FragmentPicturesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager picturesViewPager;

  private FragmentPicturesBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager picturesViewPager) {
    this.rootView = rootView;
    this.picturesViewPager = picturesViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPicturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand, so passing true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_pictures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPicturesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id naming the missing view, skipping
    // construction.
    missingId: {
      id = R.id.picturesViewPager;
      ViewPager picturesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (picturesViewPager == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentPicturesBinding((FrameLayout) rootView, picturesViewPager);
    }
    // Only reached by the break above; getResourceName turns the id into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
