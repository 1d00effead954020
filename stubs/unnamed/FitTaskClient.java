package unnamed;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

// Stand-in for Play services' API client: runs the calls made for one account (null: none signed in).
public final class FitTaskClient {
    public final Context context;
    public final GoogleSignInAccount account;

    public FitTaskClient(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    public FitPendingResult enqueue(FitPendingResult call) {
        call.execute();
        return call;
    }
}
