/*
 * Hilt module, installed in the application component, that gives the whole app one shared
 * instance each of the fused location client, the Firebase services, a Geocoder and the voice
 * recorder. Providers that need a Context get the application context, so these singletons never
 * hold an activity. Dagger resolves the providers' parameters from this module too. The Firestore
 * instance feeds the "users" collection reference, and that reference in turn builds the
 * CustomGeoFirestore, so all three share one Firestore client.
 */
package com.nornevik.nornevik.di

import android.content.Context
import android.location.Geocoder
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import com.nornevik.nornevik.custom_geostore.CustomGeoFirestore
import com.nornevik.nornevik.ui.chat.VoiceMessageRecorder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ApplicationComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(ApplicationComponent::class)
class ApplicationModule {

    @Singleton
    @Provides
    fun provideFusedLocationManager(@ApplicationContext context: Context) : FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(context)
    }

    @Singleton
    @Provides
    fun provideFireStore() : FirebaseFirestore {
        return FirebaseFirestore.getInstance()
    }

    @Singleton
    @Provides
    fun provideFirebaseStorage() : FirebaseStorage {
        return FirebaseStorage.getInstance()
    }

    @Singleton
    @Provides
    fun provideFirebaseAuth() : FirebaseAuth {
        return FirebaseAuth.getInstance()
    }

    @Singleton
    @Provides
    fun provideFirebaseAnalytics(@ApplicationContext context: Context) : FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }

    @Singleton
    @Provides
    fun provideFirebaseRemoteConfig() : FirebaseRemoteConfig {
        return FirebaseRemoteConfig.getInstance()
    }

    @Singleton
    @Provides
    fun provideGeoDecoder(@ApplicationContext context: Context) : Geocoder {
        return Geocoder(context)
    }

    /**
     * The binding has no qualifier, so every CollectionReference injected from this component is
     * the "users" collection. A second collection binding would need a qualifier to avoid a
     * duplicate-binding error.
     */
    @Singleton
    @Provides
    fun provideCollectionReference(fireStore: FirebaseFirestore) : CollectionReference {
        return fireStore.collection("users")
    }

    /**
     * Takes the "users" reference from the provider above, so the geo store and any direct
     * injection of that reference work on the same collection.
     */
    @Singleton
    @Provides
    fun provideGeoFireStore(collectionReference: CollectionReference) : CustomGeoFirestore {
        return CustomGeoFirestore(collectionReference)
    }

    @Singleton
    @Provides
    fun provideVoiceMessageRecorder() : VoiceMessageRecorder {
        return VoiceMessageRecorder()
    }
}
