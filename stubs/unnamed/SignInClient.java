package unnamed;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

// Stand-in for Play services' GoogleSignInClient: the context and options of a sign-in.
public final class SignInClient {
    public final Context context;
    public final GoogleSignInOptions apiOptions;

    public SignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.apiOptions = options;
    }

    /** 4: sign-in runs in this app's SignInActivity, so the code takes the plain intent. */
    public int getImplementationMode() {
        return 4;
    }
}
