// Stand-in for FirebaseUI Auth's sign-in screens (com.firebase.ui.auth), not served: a plain form, built in code.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * One field (an e-mail, a phone number or an id) and a "Sign in" button: signs in with the
 * FirebaseAuth stand-in and finishes with RESULT_OK; Back finishes with RESULT_CANCELED.
 */
public class StandInSignInActivity extends Activity {
    EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(AuthUI.EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        int logo = getIntent().getIntExtra(AuthUI.EXTRA_LOGO, 0);
        if (logo != 0) {
            ImageView image = new ImageView(this);
            image.setImageResource(logo);
            root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4 * pad));
        }
        input = new EditText(this);
        // The providers extra is never read, so this one field appears whatever providers the
        // builder listed.
        input.setHint("E-mail or id");
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> signIn());
        root.addView(signIn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void signIn() {
        String typed = input.getText().toString().trim();
        if (typed.isEmpty()) {
            input.setError("Enter an e-mail or id");
            return;
        }
        FirebaseUser user = FirebaseAuth.getInstance().signInForStandIn(typed);
        setResult(RESULT_OK, new IdpResponse(user.getEmail(), user.getPhoneNumber(), null).toIntent());
        finish();
    }
}
