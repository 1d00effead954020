package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

// Stand-in for Play services' sign-in intents: addressed to SignInActivity (an action set on it
// changes nothing), with the options' scopes and account name.
public final class SignInIntents {
    public static final Logger logger = new Logger();

    public static Intent createSignInIntent(Context context, GoogleSignInOptions options) {
        String[] scopes = new String[options.scopes.size()];
        for (int n = 0; n < scopes.length; n++) {
            scopes[n] = options.scopes.get(n).uri;
        }
        return new Intent(context, SignInActivity.class).putExtra("scopes", scopes)
                .putExtra("account", options.account == null ? null : options.account.name);
    }

    public static final class Logger {
        public void debug(String message) {
            Log.d("SignIn", message);
        }
    }
}
