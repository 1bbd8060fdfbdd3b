// Stand-in for FirebaseUI Auth (com.firebase.ui.auth), not served: only the members this app calls.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import java.util.ArrayList;
import java.util.List;

/** Sign-in goes through StandInSignInActivity, which signs in with the FirebaseAuth stand-in. */
public final class AuthUI {
    /**
     * Provider configs become their id strings, and theme and logo travel as intent extras under
     * the keys below.
     */
    private static final AuthUI INSTANCE = new AuthUI();

    static final String EXTRA_PROVIDERS = "standin_providers";
    static final String EXTRA_THEME = "standin_theme";
    static final String EXTRA_LOGO = "standin_logo";

    private AuthUI() {}

    @NonNull
    public static AuthUI getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Task<Void> signOut(@NonNull Context context) {
        // Only signs out of FirebaseAuth and returns a completed task; FirebaseUI also signs out
        // of the identity providers.
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    @NonNull
    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public static final class IdpConfig {
        private final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        @NonNull
        public String getProviderId() {
            return providerId;
        }

        public static final class EmailBuilder {
            @NonNull public EmailBuilder setRequireName(boolean requireName) { return this; }
            @NonNull public IdpConfig build() { return new IdpConfig("password"); }
        }

        public static final class PhoneBuilder {
            @NonNull public IdpConfig build() { return new IdpConfig("phone"); }
        }

        public static final class GoogleBuilder {
            @NonNull public IdpConfig build() { return new IdpConfig("google.com"); }
        }

        public static final class FacebookBuilder {
            @NonNull public IdpConfig build() { return new IdpConfig("facebook.com"); }
        }
    }

    public final class SignInIntentBuilder {
        private final ArrayList<String> providers = new ArrayList<>();
        private int theme;
        private int logo;

        @NonNull
        public SignInIntentBuilder setAvailableProviders(@NonNull List<IdpConfig> idpConfigs) {
            providers.clear();
            for (IdpConfig c : idpConfigs) providers.add(c.getProviderId());
            return this;
        }

        /**
         * Ignores its argument in this stub, as do setRequireName, setTosAndPrivacyPolicyUrls and
         * setAlwaysShowSignInMethodScreen, which shape FirebaseUI's screens.
         */
        @NonNull public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) { return this; }
        @NonNull public SignInIntentBuilder setTheme(int theme) { this.theme = theme; return this; }
        @NonNull public SignInIntentBuilder setLogo(int logo) { this.logo = logo; return this; }
        @NonNull public SignInIntentBuilder setTosAndPrivacyPolicyUrls(@NonNull String tosUrl, @NonNull String privacyPolicyUrl) { return this; }
        @NonNull public SignInIntentBuilder setAlwaysShowSignInMethodScreen(boolean alwaysShow) { return this; }

        @NonNull
        public Intent build() {
            Context app;
            try {
                app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("AuthUI stand-in: no application context", e);
            }
            return new Intent(app, StandInSignInActivity.class)
                    .putStringArrayListExtra(EXTRA_PROVIDERS, providers)
                    .putExtra(EXTRA_THEME, theme)
                    .putExtra(EXTRA_LOGO, logo);
        }
    }
}
