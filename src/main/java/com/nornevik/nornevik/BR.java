/*
 * Integer ids for bindable properties, turned back into names by DataBinderMapperImpl.
 */
package com.nornevik.nornevik;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
