/*
 * Interface with one method that takes a PictureViewFragment for member injection.
 */
package com.nornevik.nornevik.ui.pictureView;

public interface PictureViewFragment_GeneratedInjector {
  void injectPictureViewFragment(PictureViewFragment pictureViewFragment);
}
