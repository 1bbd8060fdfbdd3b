// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (androidx.hilt.lifecycle), not served: only the members this app calls.
package androidx.hilt.lifecycle;

/**
 * Module classes named in the Hilt component's annotations. Their @Provides method is called
 * through ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory and
 * ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.
 */
public final class ViewModelFactoryModules {
  private ViewModelFactoryModules() {
  }

  @dagger.Module
  public abstract static class ActivityModule {
    private ActivityModule() {
    }
  }

  @dagger.Module
  public abstract static class FragmentModule {
    private FragmentModule() {
    }
  }
}
