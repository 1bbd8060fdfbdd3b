// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (androidx.hilt.lifecycle), not served: only the members this app calls.
package androidx.hilt.lifecycle;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/** The default ViewModel factory of a Hilt fragment: the fragment arguments are the default arguments. */
public final class ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory {
  private ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory() {
  }

  public static ViewModelProvider.Factory provideFactory(Fragment fragment, Application application,
      Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
    Bundle defaultArgs = fragment.getArguments();
    SavedStateViewModelFactory delegate = new SavedStateViewModelFactory(application, fragment, defaultArgs);
    return new HiltViewModelFactory(fragment, defaultArgs, delegate, viewModelFactories);
  }
}
