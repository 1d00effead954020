package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.Arrays;
import java.util.HashSet;

// Stand-in for Play services' sign-in screen: signs the intent's account (or the local user) in
// with the requested scopes at once, stores it for GoogleSignInUtils and returns RESULT_OK.
public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("account");
        getSharedPreferences(GoogleSignInUtils.PREFS, MODE_PRIVATE).edit()
                .putString("account_name", name != null ? name : "user@example.com")
                .putStringSet("scopes", new HashSet<>(Arrays.asList(getIntent().getStringArrayExtra("scopes"))))
                .commit();
        setResult(RESULT_OK);
        finish();
    }
}
