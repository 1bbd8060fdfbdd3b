// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (androidx.hilt.lifecycle), not served: only the members this app calls.
package androidx.hilt.lifecycle;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

/**
 * ViewModel factory of Hilt activities and fragments. A class whose canonical name is a key of the
 * map is built by its assisted factory with a SavedStateHandle; any other class goes to the
 * delegate (a SavedStateViewModelFactory).
 */
public final class HiltViewModelFactory implements ViewModelProvider.Factory {
  private final AbstractSavedStateViewModelFactory savedStateFactory;
  private final ViewModelProvider.Factory delegateFactory;
  private final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories;

  HiltViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs,
      @NonNull ViewModelProvider.Factory delegateFactory,
      @NonNull Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
    this.delegateFactory = delegateFactory;
    this.viewModelFactories = viewModelFactories;
    this.savedStateFactory = new AbstractSavedStateViewModelFactory(owner, defaultArgs) {
      @NonNull
      @Override
      @SuppressWarnings("unchecked")
      protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass,
          @NonNull SavedStateHandle handle) {
        Provider<ViewModelAssistedFactory<? extends ViewModel>> factoryProvider =
            HiltViewModelFactory.this.viewModelFactories.get(modelClass.getCanonicalName());
        if (factoryProvider == null) {
          throw new IllegalStateException("View model " + modelClass.getName() + " has no assisted factory.");
        }
        return (T) factoryProvider.get().create(handle);
      }
    };
  }

  @NonNull
  @Override
  public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
    if (viewModelFactories.containsKey(modelClass.getCanonicalName())) {
      return savedStateFactory.create(modelClass);
    }
    return delegateFactory.create(modelClass);
  }
}
