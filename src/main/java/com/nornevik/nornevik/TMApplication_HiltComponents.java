/*
 * Declares the app's tree of dependency-injection components. ApplicationC is the singleton root,
 * with ActivityRetainedC and ServiceC as children. ActivityC sits under ActivityRetainedC,
 * FragmentC and ViewC sit under ActivityC, and ViewWithFragmentC sits under FragmentC. Each parent
 * reaches a child through a small module that lists the child as a subcomponent and binds the
 * child's Builder to the matching library builder interface. The injector interfaces a component
 * implements decide which application, activities and fragments it can inject.
 */
package com.nornevik.nornevik;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import com.nornevik.nornevik.di.ApplicationModule;
import com.nornevik.nornevik.ui.IntroductionActivity_GeneratedInjector;
import com.nornevik.nornevik.ui.builling.BuillingViewModel_HiltModule;
import com.nornevik.nornevik.ui.chat.ChatMessageFragment_GeneratedInjector;
import com.nornevik.nornevik.ui.chat.ChatViewModel_HiltModule;
import com.nornevik.nornevik.ui.mainActivity.MainActivity_GeneratedInjector;
import com.nornevik.nornevik.ui.mateClub.ClubChatFragment_GeneratedInjector;
import com.nornevik.nornevik.ui.mateClub.CreateClubFragment_GeneratedInjector;
import com.nornevik.nornevik.ui.mateClub.MateClubFragment_GeneratedInjector;
import com.nornevik.nornevik.ui.me.MeFragment_GeneratedInjector;
import com.nornevik.nornevik.ui.me.ProfileEditFragment_GeneratedInjector;
import com.nornevik.nornevik.ui.me.ProfileEditViewModel_HiltModule;
import com.nornevik.nornevik.ui.me.fragments.FragmentInterestsChoice_GeneratedInjector;
import com.nornevik.nornevik.ui.me.settingsScreen.InfoFragmentViewModel_HiltModule;
import com.nornevik.nornevik.ui.me.settingsScreen.InfoFragment_GeneratedInjector;
import com.nornevik.nornevik.ui.me.settingsScreen.SettingsActivity_GeneratedInjector;
import com.nornevik.nornevik.ui.me.settingsScreen.SettingsFragment_GeneratedInjector;
import com.nornevik.nornevik.ui.nearme.NearmeFragment_GeneratedInjector;
import com.nornevik.nornevik.ui.nearme.NearmeViewModel_HiltModule;
import com.nornevik.nornevik.ui.nearme.UserProfileFragment_GeneratedInjector;
import com.nornevik.nornevik.ui.pictureView.PictureViewFragment_GeneratedInjector;
import com.nornevik.nornevik.ui.pictureView.PicturesActivity_GeneratedInjector;
import com.nornevik.nornevik.ui.users.UserProfileFullscreenFragment_GeneratedInjector;
import com.nornevik.nornevik.ui.users.UsersFiltersFragment_GeneratedInjector;
import com.nornevik.nornevik.ui.users.UsersFragment_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ApplicationComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class TMApplication_HiltComponents {
  /**
   * The private constructor makes this class only a namespace for the nested types; it is never
   * instantiated.
   */
  private TMApplication_HiltComponents() {
  }

  /**
   * Installed in ActivityC, this makes FragmentC a child of ActivityC, and the binding lets code
   * that asks for the generic FragmentComponentBuilder receive FragmentC.Builder.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, this makes ActivityC its child and binds ActivityC.Builder as
   * the ActivityComponentBuilder.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Activity-level component. An activity can be injected only if its injector interface is listed
   * here, so a new activity that needs injection has to be added to this list. Its modules add
   * view-model factories and the builder modules that open FragmentC and ViewC below it.
   */
  @Subcomponent(
      modules = {
          DefaultViewModelFactories.ActivityModule.class,
          HiltWrapper_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          ViewModelFactoryModules.ActivityModule.class
      }
  )
  public abstract static class ActivityC implements FeedbackActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      StartActivity_GeneratedInjector,
      IntroductionActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      SettingsActivity_GeneratedInjector,
      PicturesActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // The Builder extends the library builder type so that ActivityCBuilderModule can bind it.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Installed in ApplicationC, this makes ActivityRetainedC a direct child of the application
   * component.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Holds the ViewModel modules, so their bindings are visible in ActivityC and FragmentC beneath
   * it. Its ActivityComponentBuilderEntryPoint exposes the builder used to create ActivityC.
   */
  @Subcomponent(
      modules = {
          BuillingViewModel_HiltModule.class,
          ChatViewModel_HiltModule.class,
          InfoFragmentViewModel_HiltModule.class,
          NearmeViewModel_HiltModule.class,
          ProfileEditViewModel_HiltModule.class,
          ActivityCBuilderModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder through ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ApplicationModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class ApplicationC implements TMApplication_GeneratedInjector,
      ApplicationComponent,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent {
  }

  /**
   * Installed in ApplicationC, so ServiceC hangs directly off the application and sits under no
   * activity.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Fragment-level component, a child of ActivityC, so fragment injection can use activity and
   * application bindings. Only the fragments whose injector interfaces are listed here can be
   * injected. It opens ViewWithFragmentC through its builder module.
   */
  @Subcomponent(
      modules = {
          DefaultViewModelFactories.FragmentModule.class,
          ViewWithFragmentCBuilderModule.class,
          ViewModelFactoryModules.FragmentModule.class
      }
  )
  public abstract static class FragmentC implements ChatMessageFragment_GeneratedInjector,
      ClubChatFragment_GeneratedInjector,
      CreateClubFragment_GeneratedInjector,
      MateClubFragment_GeneratedInjector,
      MeFragment_GeneratedInjector,
      ProfileEditFragment_GeneratedInjector,
      FragmentInterestsChoice_GeneratedInjector,
      InfoFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      NearmeFragment_GeneratedInjector,
      UserProfileFragment_GeneratedInjector,
      PictureViewFragment_GeneratedInjector,
      UserProfileFullscreenFragment_GeneratedInjector,
      UsersFiltersFragment_GeneratedInjector,
      UsersFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound to FragmentComponentBuilder by FragmentCBuilderModule.
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installed in FragmentC, this makes ViewWithFragmentC its child.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Has no modules or injectors of its own, so it sees only what ActivityC and its ancestors
   * provide.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder by ViewCBuilderModule.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Installed in ActivityC, this makes ViewC a child of the activity component.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Child of FragmentC, so views under it can also reach fragment-level bindings, unlike ViewC.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound to ViewWithFragmentComponentBuilder by ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Service component with no modules or injectors of its own; it sees only application-level
   * bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Bound to ServiceComponentBuilder by ServiceCBuilderModule.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }
}
