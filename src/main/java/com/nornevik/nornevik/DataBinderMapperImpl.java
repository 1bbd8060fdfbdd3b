/*
 * Turns a layout resource id and the root view's tag into a binding object, and handles only the
 * fragment_nearme layout. getDataBinder maps the resource id to a local constant, requires a tag,
 * and builds FragmentNearmeBindingImpl only when the tag matches. Layouts it does not know give
 * null. getLayoutId maps a tag back to a resource id, and convertBrIdToString maps BR ids to
 * names, each from its own table. collectDependencies names the library's base adapters mapper as
 * a dependency.
 */
package com.nornevik.nornevik;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nornevik.nornevik.databinding.FragmentNearmeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so the > 0 checks
   * below mean "layout handled here".
   */
  private static final int LAYOUT_FRAGMENTNEARME = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornevik.nornevik.R.layout.fragment_nearme, LAYOUT_FRAGMENTNEARME);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTNEARME: {
          // Any other tag on a known layout throws instead of returning null; for example,
          // "layout/fragment_nearme_1" would throw.
          if ("layout/fragment_nearme_0".equals(tag)) {
            return new FragmentNearmeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nearme is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the presence of the tag is checked and no binding is built, so this overload returns
    // null even for fragment_nearme.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives 0, which avoids unboxing a null.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialized on first access, so each table is filled only when its
   * lookup is first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/fragment_nearme_0", com.nornevik.nornevik.R.layout.fragment_nearme);
    }
  }
}
