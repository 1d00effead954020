/*
 * Rebuilds the account from the stored name and scope URIs, and gives null when no name is stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Stand-in for Play services' GoogleSignIn helpers: SignInActivity stores the account in PREFS.
public final class GoogleSignInUtils {
    public static final String PREFS = "google_sign_in";

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String name = prefs.getString("account_name", null);
        if (name == null) {
            return null;
        }
        List<Scope> scopes = new ArrayList<>();
        for (String uri : prefs.getStringSet("scopes", Collections.emptySet())) {
            scopes.add(new Scope(uri));
        }
        return new GoogleSignInAccount(name, scopes);
    }

    public static Scope[] toScopeArray(List<Scope> scopes) {
        return scopes.toArray(new Scope[0]);
    }
}
