/*
 * Interface with one method that takes a PicturesActivity for member injection.
 */
package com.nornevik.nornevik.ui.pictureView;

public interface PicturesActivity_GeneratedInjector {
  void injectPicturesActivity(PicturesActivity picturesActivity);
}
