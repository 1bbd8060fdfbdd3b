/*
 * Builds and holds the application-wide object graph for TMApplication, and hands out nested
 * components for activities, fragments, views and services that reach back into it. The top-level
 * component keeps one instance per component of each Firebase client, the location client, the
 * Geocoder and the VoiceMessageRecorder. Each is created on first request by double-checked
 * locking around a MemoizedSentinel placeholder. Activity and fragment components build ViewModel
 * factories from a map of ViewModel class names to index-switching providers, and set fields on
 * specific activities and fragments. Components are created outer to inner: Builder.build(), then
 * the retained component, then the activity component, then fragment or view components, each
 * inner class reading its enclosing instance.
 */
package com.nornevik.nornevik;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.location.Geocoder;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.FirebaseStorage;
import com.nornevik.nornevik.custom_geostore.CustomGeoFirestore;
import com.nornevik.nornevik.di.ApplicationModule;
import com.nornevik.nornevik.di.ApplicationModule_ProvideCollectionReferenceFactory;
import com.nornevik.nornevik.di.ApplicationModule_ProvideFireStoreFactory;
import com.nornevik.nornevik.di.ApplicationModule_ProvideFirebaseAnalyticsFactory;
import com.nornevik.nornevik.di.ApplicationModule_ProvideFirebaseAuthFactory;
import com.nornevik.nornevik.di.ApplicationModule_ProvideFirebaseRemoteConfigFactory;
import com.nornevik.nornevik.di.ApplicationModule_ProvideFirebaseStorageFactory;
import com.nornevik.nornevik.di.ApplicationModule_ProvideFusedLocationManagerFactory;
import com.nornevik.nornevik.di.ApplicationModule_ProvideGeoDecoderFactory;
import com.nornevik.nornevik.di.ApplicationModule_ProvideGeoFireStoreFactory;
import com.nornevik.nornevik.di.ApplicationModule_ProvideVoiceMessageRecorderFactory;
import com.nornevik.nornevik.ui.IntroductionActivity;
import com.nornevik.nornevik.ui.builling.BuillingViewModel_AssistedFactory;
import com.nornevik.nornevik.ui.builling.BuillingViewModel_AssistedFactory_Factory;
import com.nornevik.nornevik.ui.chat.ChatMessageFragment;
import com.nornevik.nornevik.ui.chat.ChatMessageFragment_MembersInjector;
import com.nornevik.nornevik.ui.chat.ChatViewModel_AssistedFactory;
import com.nornevik.nornevik.ui.chat.ChatViewModel_AssistedFactory_Factory;
import com.nornevik.nornevik.ui.chat.VoiceMessageRecorder;
import com.nornevik.nornevik.ui.mainActivity.MainActivity;
import com.nornevik.nornevik.ui.mainActivity.MainActivity_MembersInjector;
import com.nornevik.nornevik.ui.mateClub.ClubChatFragment;
import com.nornevik.nornevik.ui.mateClub.ClubChatFragment_MembersInjector;
import com.nornevik.nornevik.ui.mateClub.CreateClubFragment;
import com.nornevik.nornevik.ui.mateClub.MateClubFragment;
import com.nornevik.nornevik.ui.me.MeFragment;
import com.nornevik.nornevik.ui.me.MeFragment_MembersInjector;
import com.nornevik.nornevik.ui.me.ProfileEditFragment;
import com.nornevik.nornevik.ui.me.ProfileEditViewModel_AssistedFactory;
import com.nornevik.nornevik.ui.me.ProfileEditViewModel_AssistedFactory_Factory;
import com.nornevik.nornevik.ui.me.fragments.FragmentInterestsChoice;
import com.nornevik.nornevik.ui.me.settingsScreen.InfoFragment;
import com.nornevik.nornevik.ui.me.settingsScreen.InfoFragmentViewModel_AssistedFactory;
import com.nornevik.nornevik.ui.me.settingsScreen.InfoFragmentViewModel_AssistedFactory_Factory;
import com.nornevik.nornevik.ui.me.settingsScreen.SettingsActivity;
import com.nornevik.nornevik.ui.me.settingsScreen.SettingsFragment;
import com.nornevik.nornevik.ui.me.settingsScreen.SettingsFragment_MembersInjector;
import com.nornevik.nornevik.ui.nearme.NearmeFragment;
import com.nornevik.nornevik.ui.nearme.NearmeFragment_MembersInjector;
import com.nornevik.nornevik.ui.nearme.NearmeViewModel_AssistedFactory;
import com.nornevik.nornevik.ui.nearme.NearmeViewModel_AssistedFactory_Factory;
import com.nornevik.nornevik.ui.nearme.UserProfileFragment;
import com.nornevik.nornevik.ui.pictureView.PictureViewFragment;
import com.nornevik.nornevik.ui.pictureView.PicturesActivity;
import com.nornevik.nornevik.ui.users.UserProfileFullscreenFragment;
import com.nornevik.nornevik.ui.users.UsersFiltersFragment;
import com.nornevik.nornevik.ui.users.UsersFragment;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public final class DaggerTMApplication_HiltComponents_ApplicationC extends TMApplication_HiltComponents.ApplicationC {
  /**
   * Supplies the application Context and Application to every provide call; build() refuses to
   * create the component without it.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Receiver for all the ApplicationModule provide methods; build() substitutes a new
   * ApplicationModule when none was set.
   */
  private final ApplicationModule applicationModule;

  /**
   * Each Object field like this starts as its own MemoizedSentinel and is replaced by the real
   * instance on first use. Being volatile, the unlocked first read in the getter sees either the
   * sentinel or a fully stored instance. The sentinel object also serves as that binding's lock,
   * so bindings never wait on each other's locks.
   */
  private volatile Object firebaseRemoteConfig = new MemoizedSentinel();

  private volatile Object firebaseAuth = new MemoizedSentinel();

  private volatile Object fusedLocationProviderClient = new MemoizedSentinel();

  private volatile Object firebaseFirestore = new MemoizedSentinel();

  /**
   * Depends on firebaseFirestore, so the first call to getCollectionReference also creates the
   * Firestore instance if it does not exist yet.
   */
  private volatile Object collectionReference = new MemoizedSentinel();

  /**
   * Top of the chain Firestore, then collectionReference, then customGeoFirestore; the first
   * getCustomGeoFirestore call can create all three.
   */
  private volatile Object customGeoFirestore = new MemoizedSentinel();

  private volatile Object firebaseAnalytics = new MemoizedSentinel();

  /**
   * Created on first use by a plain null check without a lock; every SwitchingProvider(0) resolves
   * the same way, so whichever instance ends up stored returns the same Application.
   */
  private volatile Provider<Application> provideApplicationProvider;

  private volatile Object voiceMessageRecorder = new MemoizedSentinel();

  /**
   * Handed to ChatViewModel's assisted factory so the recorder is resolved only when the
   * provider's get() runs, not when the factory is built.
   */
  private volatile Provider<VoiceMessageRecorder> provideVoiceMessageRecorderProvider;

  private volatile Object firebaseStorage = new MemoizedSentinel();

  private volatile Object geocoder = new MemoizedSentinel();

  /**
   * Same lazy null-check pattern as the other provider fields; index 2 routes to the memoized
   * location client.
   */
  private volatile Provider<FusedLocationProviderClient> provideFusedLocationManagerProvider;

  /**
   * Only stores the modules; no binding is created until a getter or provider asks for it.
   */
  private DaggerTMApplication_HiltComponents_ApplicationC(
      ApplicationContextModule applicationContextModuleParam,
      ApplicationModule applicationModuleParam) {
    // The module stored here is the one read by getApplicationProvider's SwitchingProvider and by
    // every Context-based getter.
    this.applicationContextModule = applicationContextModuleParam;
    this.applicationModule = applicationModuleParam;


  }

  /**
   * Entry point; the builder must be given an ApplicationContextModule before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * TMApplication has no injected fields, so nothing is set here.
   */
  @Override
  public void injectTMApplication(TMApplication tmApplication) {
  }

  /**
   * Each call yields a new builder, and each build() a new ActivityRetainedCImpl that keeps no
   * state of its own.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  /**
   * Double-checked locking: read the field without a lock, and only if it still holds the
   * sentinel, lock on that sentinel, read again and call the module. If two threads arrive
   * together, both see the sentinel, one creates and stores the instance, and the other re-reads
   * inside the lock, finds the instance and skips the module call. Later calls return at the first
   * check without locking.
   */
  private FirebaseRemoteConfig getFirebaseRemoteConfig() {
    Object local = firebaseRemoteConfig;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = firebaseRemoteConfig;
        if (local instanceof MemoizedSentinel) {
          local = ApplicationModule_ProvideFirebaseRemoteConfigFactory.provideFirebaseRemoteConfig(applicationModule);
          // reentrantCheck stores the new value, but throws if the field was already set to a
          // different instance while the module was running, which happens only when creating this
          // binding asks for itself.
          firebaseRemoteConfig = DoubleCheck.reentrantCheck(firebaseRemoteConfig, local);
        }
      }
    }
    return (FirebaseRemoteConfig) local;
  }

  private FirebaseAuth getFirebaseAuth() {
    Object local = firebaseAuth;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = firebaseAuth;
        if (local instanceof MemoizedSentinel) {
          local = ApplicationModule_ProvideFirebaseAuthFactory.provideFirebaseAuth(applicationModule);
          firebaseAuth = DoubleCheck.reentrantCheck(firebaseAuth, local);
        }
      }
    }
    return (FirebaseAuth) local;
  }

  private FusedLocationProviderClient getFusedLocationProviderClient() {
    Object local = fusedLocationProviderClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = fusedLocationProviderClient;
        if (local instanceof MemoizedSentinel) {
          // The location client is built from the application Context taken from
          // applicationContextModule, not from any Activity, so it outlives individual screens.
          local = ApplicationModule_ProvideFusedLocationManagerFactory.provideFusedLocationManager(applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          fusedLocationProviderClient = DoubleCheck.reentrantCheck(fusedLocationProviderClient, local);
        }
      }
    }
    return (FusedLocationProviderClient) local;
  }

  private FirebaseFirestore getFirebaseFirestore() {
    Object local = firebaseFirestore;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = firebaseFirestore;
        if (local instanceof MemoizedSentinel) {
          local = ApplicationModule_ProvideFireStoreFactory.provideFireStore(applicationModule);
          firebaseFirestore = DoubleCheck.reentrantCheck(firebaseFirestore, local);
        }
      }
    }
    return (FirebaseFirestore) local;
  }

  private CollectionReference getCollectionReference() {
    Object local = collectionReference;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = collectionReference;
        if (local instanceof MemoizedSentinel) {
          // Resolves Firestore through its own getter while still holding this binding's lock, so
          // locks are always taken in the order collection reference then Firestore and never the
          // reverse.
          local = ApplicationModule_ProvideCollectionReferenceFactory.provideCollectionReference(applicationModule, getFirebaseFirestore());
          collectionReference = DoubleCheck.reentrantCheck(collectionReference, local);
        }
      }
    }
    return (CollectionReference) local;
  }

  private CustomGeoFirestore getCustomGeoFirestore() {
    Object local = customGeoFirestore;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = customGeoFirestore;
        if (local instanceof MemoizedSentinel) {
          // Resolves the collection reference first, which may in turn create Firestore; the
          // resulting CustomGeoFirestore is shared by MainActivity and NearmeFragment.
          local = ApplicationModule_ProvideGeoFireStoreFactory.provideGeoFireStore(applicationModule, getCollectionReference());
          customGeoFirestore = DoubleCheck.reentrantCheck(customGeoFirestore, local);
        }
      }
    }
    return (CustomGeoFirestore) local;
  }

  private FirebaseAnalytics getFirebaseAnalytics() {
    Object local = firebaseAnalytics;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = firebaseAnalytics;
        if (local instanceof MemoizedSentinel) {
          // Analytics is created from the application Context, like the location client and the
          // Geocoder.
          local = ApplicationModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          firebaseAnalytics = DoubleCheck.reentrantCheck(firebaseAnalytics, local);
        }
      }
    }
    return (FirebaseAnalytics) local;
  }

  /**
   * Returns a provider, not the Application itself, so assisted factories can defer the lookup
   * until they create a ViewModel.
   */
  private Provider<Application> getApplicationProvider() {
    Provider<Application> local = provideApplicationProvider;
    if (local == null) {
      // Index 0 selects the Application case in the application-level SwitchingProvider at the
      // bottom of this class.
      local = new SwitchingProvider<>(0);
      provideApplicationProvider = (Provider<Application>) local;
    }
    return (Provider<Application>) local;
  }

  private VoiceMessageRecorder getVoiceMessageRecorder() {
    Object local = voiceMessageRecorder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = voiceMessageRecorder;
        if (local instanceof MemoizedSentinel) {
          // Created once per component; every ChatViewModel factory reaches this same instance
          // through provider index 1.
          local = ApplicationModule_ProvideVoiceMessageRecorderFactory.provideVoiceMessageRecorder(applicationModule);
          voiceMessageRecorder = DoubleCheck.reentrantCheck(voiceMessageRecorder, local);
        }
      }
    }
    return (VoiceMessageRecorder) local;
  }

  /**
   * Index 1 routes to getVoiceMessageRecorder, so every get() on this provider returns the same
   * memoized recorder.
   */
  private Provider<VoiceMessageRecorder> getVoiceMessageRecorderProvider() {
    Provider<VoiceMessageRecorder> local = provideVoiceMessageRecorderProvider;
    if (local == null) {
      local = new SwitchingProvider<>(1);
      provideVoiceMessageRecorderProvider = (Provider<VoiceMessageRecorder>) local;
    }
    return (Provider<VoiceMessageRecorder>) local;
  }

  private Provider<FusedLocationProviderClient> getFusedLocationProviderClientProvider() {
    Provider<FusedLocationProviderClient> local = provideFusedLocationManagerProvider;
    if (local == null) {
      // Index 2 routes to getFusedLocationProviderClient, so NearmeViewModel's provider and the
      // injected fields share one client.
      local = new SwitchingProvider<>(2);
      provideFusedLocationManagerProvider = (Provider<FusedLocationProviderClient>) local;
    }
    return (Provider<FusedLocationProviderClient>) local;
  }

  private FirebaseStorage getFirebaseStorage() {
    Object local = firebaseStorage;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = firebaseStorage;
        if (local instanceof MemoizedSentinel) {
          // One FirebaseStorage instance serves both ChatMessageFragment and ClubChatFragment.
          local = ApplicationModule_ProvideFirebaseStorageFactory.provideFirebaseStorage(applicationModule);
          firebaseStorage = DoubleCheck.reentrantCheck(firebaseStorage, local);
        }
      }
    }
    return (FirebaseStorage) local;
  }

  private Geocoder getGeocoder() {
    Object local = geocoder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = geocoder;
        if (local instanceof MemoizedSentinel) {
          // The Geocoder is built from the application Context and is injected into MeFragment.
          local = ApplicationModule_ProvideGeoDecoderFactory.provideGeoDecoder(applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          geocoder = DoubleCheck.reentrantCheck(geocoder, local);
        }
      }
    }
    return (Geocoder) local;
  }

  /**
   * Collects the two modules before the component exists; the private constructor means instances
   * come only from builder().
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private ApplicationModule applicationModule;

    private Builder() {
    }

    public Builder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      // Rejects null at the call rather than deferring the failure to build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws if applicationContextModule was never set. The other module
     * is optional and defaults to a fresh ApplicationModule, whose provide methods then run on
     * that new instance.
     */
    public TMApplication_HiltComponents.ApplicationC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      return new DaggerTMApplication_HiltComponents_ApplicationC(applicationContextModule, applicationModule);
    }
  }

  /**
   * Every build() returns a new retained component; nothing is shared between them except the
   * enclosing application component.
   */
  private final class ActivityRetainedCBuilder implements TMApplication_HiltComponents.ActivityRetainedC.Builder {
    @Override
    public TMApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  /**
   * Holds no bindings; it exists only to hand out activity component builders.
   */
  private final class ActivityRetainedCImpl extends TMApplication_HiltComponents.ActivityRetainedC {
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }
  }

  /**
   * The activity must be set before build(); setting it to null fails at once through
   * checkNotNull.
   */
  private final class ActivityCBuilder implements TMApplication_HiltComponents.ActivityC.Builder {
    private Activity activity;

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public TMApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(activity);
    }
  }

  /**
   * One per activity: stores that activity, lazily keeps five assisted-factory providers, and
   * reaches singletons through the enclosing application component.
   */
  private final class ActivityCImpl extends TMApplication_HiltComponents.ActivityC {
    private final Activity activity;

    /**
     * These provider fields use the same unlocked null check as the application-level providers;
     * the index given to each picks its case in this class's SwitchingProvider.
     */
    private volatile Provider<BuillingViewModel_AssistedFactory> buillingViewModel_AssistedFactoryProvider;

    private volatile Provider<ChatViewModel_AssistedFactory> chatViewModel_AssistedFactoryProvider;

    private volatile Provider<InfoFragmentViewModel_AssistedFactory> infoFragmentViewModel_AssistedFactoryProvider;

    private volatile Provider<NearmeViewModel_AssistedFactory> nearmeViewModel_AssistedFactoryProvider;

    private volatile Provider<ProfileEditViewModel_AssistedFactory> profileEditViewModel_AssistedFactoryProvider;

    /**
     * Only stores the activity; getProvideFactory later passes it into the ViewModel factory.
     */
    private ActivityCImpl(Activity activityParam) {
      this.activity = activityParam;


    }

    /**
     * These activities have no injected fields, so their inject methods do nothing.
     */
    @Override
    public void injectFeedbackActivity(FeedbackActivity activity) {
    }

    @Override
    public void injectIntroductionActivity(IntroductionActivity activity) {
    }

    @Override
    public void injectPicturesActivity(PicturesActivity activity) {
    }

    @Override
    public void injectSettingsActivity(SettingsActivity activity) {
    }

    /**
     * Delegates to the helper that sets the remote-config field on the instance.
     */
    @Override
    public void injectSplashActivity(SplashActivity activity) {
      injectSplashActivity2(activity);
    }

    @Override
    public void injectStartActivity(StartActivity activity) {
      injectStartActivity2(activity);
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
      injectMainActivity2(activity);
    }

    /**
     * Each call builds a new map and a new factory and wraps it in a one-element set.
     */
    @Override
    public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
      return ImmutableSet.<ViewModelProvider.Factory>of(getProvideFactory());
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder();
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder();
    }

    /**
     * Builds a new assisted factory on every call, giving it the Application provider rather than
     * the Application, so the lookup waits until a ViewModel is created.
     */
    private BuillingViewModel_AssistedFactory getBuillingViewModel_AssistedFactory(
        ) {
      return BuillingViewModel_AssistedFactory_Factory.newInstance(DaggerTMApplication_HiltComponents_ApplicationC.this.getApplicationProvider());
    }

    /**
     * Index 0 here means the BuillingViewModel factory; this numbering is separate from the
     * application-level provider, where 0 means Application.
     */
    private Provider<BuillingViewModel_AssistedFactory> getBuillingViewModel_AssistedFactoryProvider(
        ) {
      Provider<BuillingViewModel_AssistedFactory> local = buillingViewModel_AssistedFactoryProvider;
      if (local == null) {
        local = new SwitchingProvider<>(0);
        buillingViewModel_AssistedFactoryProvider = (Provider<BuillingViewModel_AssistedFactory>) local;
      }
      return (Provider<BuillingViewModel_AssistedFactory>) local;
    }

    /**
     * The factory receives the recorder provider, and since the recorder is memoized at
     * application level, every ChatViewModel it creates shares one recorder.
     */
    private ChatViewModel_AssistedFactory getChatViewModel_AssistedFactory() {
      return ChatViewModel_AssistedFactory_Factory.newInstance(DaggerTMApplication_HiltComponents_ApplicationC.this.getVoiceMessageRecorderProvider());
    }

    private Provider<ChatViewModel_AssistedFactory> getChatViewModel_AssistedFactoryProvider(
        ) {
      Provider<ChatViewModel_AssistedFactory> local = chatViewModel_AssistedFactoryProvider;
      if (local == null) {
        local = new SwitchingProvider<>(1);
        chatViewModel_AssistedFactoryProvider = (Provider<ChatViewModel_AssistedFactory>) local;
      }
      return (Provider<ChatViewModel_AssistedFactory>) local;
    }

    /**
     * Like the Builling factory, it is built fresh per call from the Application provider.
     */
    private InfoFragmentViewModel_AssistedFactory getInfoFragmentViewModel_AssistedFactory(
        ) {
      return InfoFragmentViewModel_AssistedFactory_Factory.newInstance(DaggerTMApplication_HiltComponents_ApplicationC.this.getApplicationProvider());
    }

    private Provider<InfoFragmentViewModel_AssistedFactory> getInfoFragmentViewModel_AssistedFactoryProvider(
        ) {
      Provider<InfoFragmentViewModel_AssistedFactory> local = infoFragmentViewModel_AssistedFactoryProvider;
      if (local == null) {
        local = new SwitchingProvider<>(2);
        infoFragmentViewModel_AssistedFactoryProvider = (Provider<InfoFragmentViewModel_AssistedFactory>) local;
      }
      return (Provider<InfoFragmentViewModel_AssistedFactory>) local;
    }

    /**
     * The factory receives the location client provider, resolved through application index 2 to
     * the shared memoized client.
     */
    private NearmeViewModel_AssistedFactory getNearmeViewModel_AssistedFactory() {
      return NearmeViewModel_AssistedFactory_Factory.newInstance(DaggerTMApplication_HiltComponents_ApplicationC.this.getFusedLocationProviderClientProvider());
    }

    private Provider<NearmeViewModel_AssistedFactory> getNearmeViewModel_AssistedFactoryProvider(
        ) {
      Provider<NearmeViewModel_AssistedFactory> local = nearmeViewModel_AssistedFactoryProvider;
      if (local == null) {
        local = new SwitchingProvider<>(3);
        nearmeViewModel_AssistedFactoryProvider = (Provider<NearmeViewModel_AssistedFactory>) local;
      }
      return (Provider<NearmeViewModel_AssistedFactory>) local;
    }

    /**
     * Like the Builling and Info factories, it is built fresh per call from the Application
     * provider.
     */
    private ProfileEditViewModel_AssistedFactory getProfileEditViewModel_AssistedFactory(
        ) {
      return ProfileEditViewModel_AssistedFactory_Factory.newInstance(DaggerTMApplication_HiltComponents_ApplicationC.this.getApplicationProvider());
    }

    private Provider<ProfileEditViewModel_AssistedFactory> getProfileEditViewModel_AssistedFactoryProvider(
        ) {
      Provider<ProfileEditViewModel_AssistedFactory> local = profileEditViewModel_AssistedFactoryProvider;
      if (local == null) {
        local = new SwitchingProvider<>(4);
        profileEditViewModel_AssistedFactoryProvider = (Provider<ProfileEditViewModel_AssistedFactory>) local;
      }
      return (Provider<ProfileEditViewModel_AssistedFactory>) local;
    }

    /**
     * Keys are fully qualified ViewModel class names, and a lookup must match one of these five
     * strings exactly. For example, "com.nornevik.nornevik.ui.chat.ChatViewModel" maps to provider
     * index 1, whose get() calls getChatViewModel_AssistedFactory and returns a new factory
     * wrapping the recorder provider. The raw Provider casts let the five differently typed
     * providers share one map value type.
     */
    private Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> getMapOfStringAndProviderOfViewModelAssistedFactoryOf(
        ) {
      return ImmutableMap.<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>>of("com.nornevik.nornevik.ui.builling.BuillingViewModel", ((Provider) (getBuillingViewModel_AssistedFactoryProvider())), "com.nornevik.nornevik.ui.chat.ChatViewModel", ((Provider) (getChatViewModel_AssistedFactoryProvider())), "com.nornevik.nornevik.ui.me.settingsScreen.InfoFragmentViewModel", ((Provider) (getInfoFragmentViewModel_AssistedFactoryProvider())), "com.nornevik.nornevik.ui.nearme.NearmeViewModel", ((Provider) (getNearmeViewModel_AssistedFactoryProvider())), "com.nornevik.nornevik.ui.me.ProfileEditViewModel", ((Provider) (getProfileEditViewModel_AssistedFactoryProvider())));
    }

    /**
     * Combines the activity, the Application and the name-to-factory map into the factory that
     * getActivityViewModelFactory returns.
     */
    private ViewModelProvider.Factory getProvideFactory() {
      return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getMapOfStringAndProviderOfViewModelAssistedFactoryOf());
    }

    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      // The first SplashActivity injection creates the remote-config instance; later activities
      // receive the cached one.
      SplashActivity_MembersInjector.injectMFirebaseRemoteConfig(instance, DaggerTMApplication_HiltComponents_ApplicationC.this.getFirebaseRemoteConfig());
      return instance;
    }

    private StartActivity injectStartActivity2(StartActivity instance) {
      // StartActivity receives the FirebaseAuth instance shared by the whole component.
      StartActivity_MembersInjector.injectMAuth(instance, DaggerTMApplication_HiltComponents_ApplicationC.this.getFirebaseAuth());
      return instance;
    }

    /**
     * The geo-store call may create Firestore, the collection reference and CustomGeoFirestore on
     * first use; all three fields receive application-wide instances.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectFusedLocationClient(instance, DaggerTMApplication_HiltComponents_ApplicationC.this.getFusedLocationProviderClient());
      MainActivity_MembersInjector.injectGeoFirestore(instance, DaggerTMApplication_HiltComponents_ApplicationC.this.getCustomGeoFirestore());
      MainActivity_MembersInjector.injectMFirebaseAnalytics(instance, DaggerTMApplication_HiltComponents_ApplicationC.this.getFirebaseAnalytics());
      return instance;
    }

    /**
     * Maps an index to an activity-level getter. get() is not cached, so each call builds a new
     * assisted factory, while the dependencies inside it are the shared ones.
     */
    private final class SwitchingProvider<T> implements Provider<T> {
      private final int id;

      SwitchingProvider(int id) {
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.nornevik.nornevik.ui.builling.BuillingViewModel_AssistedFactory
          return (T) ActivityCImpl.this.getBuillingViewModel_AssistedFactory();

          case 1: // com.nornevik.nornevik.ui.chat.ChatViewModel_AssistedFactory
          return (T) ActivityCImpl.this.getChatViewModel_AssistedFactory();

          case 2: // com.nornevik.nornevik.ui.me.settingsScreen.InfoFragmentViewModel_AssistedFactory
          return (T) ActivityCImpl.this.getInfoFragmentViewModel_AssistedFactory();

          case 3: // com.nornevik.nornevik.ui.nearme.NearmeViewModel_AssistedFactory
          return (T) ActivityCImpl.this.getNearmeViewModel_AssistedFactory();

          case 4: // com.nornevik.nornevik.ui.me.ProfileEditViewModel_AssistedFactory
          return (T) ActivityCImpl.this.getProfileEditViewModel_AssistedFactory();

          // An index with no matching case throws AssertionError, so a new binding needs both a
          // case here and a provider created with that index.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * The view must be set before build(); ViewCImpl does not keep it.
     */
    private final class ViewCBuilder implements TMApplication_HiltComponents.ViewC.Builder {
      private View view;

      @Override
      public ViewCBuilder view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public TMApplication_HiltComponents.ViewC build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewCImpl(view);
      }
    }

    /**
     * Holds no bindings and discards the view it is given.
     */
    private final class ViewCImpl extends TMApplication_HiltComponents.ViewC {
      private ViewCImpl(View view) {


      }
    }

    /**
     * The fragment must be set before build(); FragmentCImpl keeps it for its ViewModel factory.
     */
    private final class FragmentCBuilder implements TMApplication_HiltComponents.FragmentC.Builder {
      private Fragment fragment;

      @Override
      public FragmentCBuilder fragment(Fragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
      }

      @Override
      public TMApplication_HiltComponents.FragmentC build() {
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentCImpl(fragment);
      }
    }

    /**
     * One per fragment; shares the enclosing activity component's ViewModel map and the
     * application singletons.
     */
    private final class FragmentCImpl extends TMApplication_HiltComponents.FragmentC {
      private final Fragment fragment;

      private FragmentCImpl(Fragment fragmentParam) {
        this.fragment = fragmentParam;


      }

      @Override
      public void injectChatMessageFragment(ChatMessageFragment fragment) {
        // Delegates to the helper that sets the FirebaseStorage field.
        injectChatMessageFragment2(fragment);
      }

      @Override
      public void injectClubChatFragment(ClubChatFragment fragment) {
        injectClubChatFragment2(fragment);
      }

      /**
       * These fragments have no injected fields, so their inject methods do nothing.
       */
      @Override
      public void injectCreateClubFragment(CreateClubFragment fragment) {
      }

      @Override
      public void injectFragmentInterestsChoice(FragmentInterestsChoice fragment) {
      }

      @Override
      public void injectInfoFragment(InfoFragment fragment) {
      }

      @Override
      public void injectMateClubFragment(MateClubFragment fragment) {
      }

      @Override
      public void injectMeFragment(MeFragment fragment) {
        injectMeFragment2(fragment);
      }

      @Override
      public void injectPictureViewFragment(PictureViewFragment fragment) {
      }

      @Override
      public void injectProfileEditFragment(ProfileEditFragment fragment) {
      }

      @Override
      public void injectSettingsFragment(SettingsFragment fragment) {
        injectSettingsFragment2(fragment);
      }

      @Override
      public void injectUserProfileFragment(UserProfileFragment fragment) {
      }

      @Override
      public void injectUserProfileFullscreenFragment(UserProfileFullscreenFragment fragment) {
      }

      @Override
      public void injectUsersFiltersFragment(UsersFiltersFragment fragment) {
      }

      @Override
      public void injectUsersFragment(UsersFragment fragment) {
      }

      @Override
      public void injectNearmeFragment(NearmeFragment fragment) {
        injectNearmeFragment2(fragment);
      }

      /**
       * Like the activity version, each call builds a new factory inside a one-element set.
       */
      @Override
      public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
        return ImmutableSet.<ViewModelProvider.Factory>of(getProvideFactory());
      }

      @Override
      public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewWithFragmentCBuilder();
      }

      /**
       * Uses the fragment instead of the activity but the same map from the enclosing
       * ActivityCImpl, so the same five ViewModel names resolve in both scopes.
       */
      private ViewModelProvider.Factory getProvideFactory() {
        return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), ActivityCImpl.this.getMapOfStringAndProviderOfViewModelAssistedFactoryOf());
      }

      private ChatMessageFragment injectChatMessageFragment2(ChatMessageFragment instance) {
        // ChatMessageFragment and ClubChatFragment receive the same FirebaseStorage instance.
        ChatMessageFragment_MembersInjector.injectStorage(instance, DaggerTMApplication_HiltComponents_ApplicationC.this.getFirebaseStorage());
        return instance;
      }

      private ClubChatFragment injectClubChatFragment2(ClubChatFragment instance) {
        ClubChatFragment_MembersInjector.injectStorage(instance, DaggerTMApplication_HiltComponents_ApplicationC.this.getFirebaseStorage());
        return instance;
      }

      private MeFragment injectMeFragment2(MeFragment instance) {
        // The Geocoder is created on MeFragment's first injection if no earlier caller asked for
        // it.
        MeFragment_MembersInjector.injectGeocoder(instance, DaggerTMApplication_HiltComponents_ApplicationC.this.getGeocoder());
        return instance;
      }

      private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
        // Receives the same location client instance as MainActivity and NearmeFragment.
        SettingsFragment_MembersInjector.injectFusedLocationClient(instance, DaggerTMApplication_HiltComponents_ApplicationC.this.getFusedLocationProviderClient());
        return instance;
      }

      /**
       * Both fields come from application-level memoized getters, so this fragment shares its geo
       * store and location client with MainActivity.
       */
      private NearmeFragment injectNearmeFragment2(NearmeFragment instance) {
        NearmeFragment_MembersInjector.injectGeoFirestore(instance, DaggerTMApplication_HiltComponents_ApplicationC.this.getCustomGeoFirestore());
        NearmeFragment_MembersInjector.injectFusedLocationManager(instance, DaggerTMApplication_HiltComponents_ApplicationC.this.getFusedLocationProviderClient());
        return instance;
      }

      /**
       * The view must be set before build(); the resulting component keeps nothing.
       */
      private final class ViewWithFragmentCBuilder implements TMApplication_HiltComponents.ViewWithFragmentC.Builder {
        private View view;

        @Override
        public ViewWithFragmentCBuilder view(View view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public TMApplication_HiltComponents.ViewWithFragmentC build() {
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewWithFragmentCImpl(view);
        }
      }

      /**
       * Holds no bindings and discards the view.
       */
      private final class ViewWithFragmentCImpl extends TMApplication_HiltComponents.ViewWithFragmentC {
        private ViewWithFragmentCImpl(View view) {


        }
      }
    }
  }

  /**
   * The service must be set before build(); ServiceCImpl does not keep it.
   */
  private final class ServiceCBuilder implements TMApplication_HiltComponents.ServiceC.Builder {
    private Service service;

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public TMApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  /**
   * Holds no bindings; services receive nothing through this component.
   */
  private final class ServiceCImpl extends TMApplication_HiltComponents.ServiceC {
    private ServiceCImpl(Service serviceParam) {


    }
  }

  /**
   * Maps an application-level index to a binding: 0 to Application, 1 to the recorder and 2 to the
   * location client. Cases 1 and 2 go through memoized getters, so each get() returns the same
   * instance, while case 0 asks the context module each time.
   */
  private final class SwitchingProvider<T> implements Provider<T> {
    private final int id;

    SwitchingProvider(int id) {
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0: // android.app.Application
        return (T) ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerTMApplication_HiltComponents_ApplicationC.this.applicationContextModule);

        case 1: // com.nornevik.nornevik.ui.chat.VoiceMessageRecorder
        return (T) DaggerTMApplication_HiltComponents_ApplicationC.this.getVoiceMessageRecorder();

        case 2: // com.google.android.gms.location.FusedLocationProviderClient
        return (T) DaggerTMApplication_HiltComponents_ApplicationC.this.getFusedLocationProviderClient();

        // Indexes other than 0 to 2 throw AssertionError; they are handed out only by the three
        // provider getters above.
        default: throw new AssertionError(id);
      }
    }
  }
}
