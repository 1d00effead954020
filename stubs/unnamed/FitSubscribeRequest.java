package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

// Stand-in for Google Fit's subscribe call: recording starts for an account granted the data
// type's read scope, and fails otherwise.
public final class FitSubscribeRequest extends FitPendingResult {
    private final DataReadRequestBuilder subscription;

    public FitSubscribeRequest(FitTaskClient apiClient, DataReadRequestBuilder subscription) {
        super(apiClient);
        this.subscription = subscription;
    }

    @Override
    protected void execute() {
        GoogleSignInAccount account = apiClient.account;
        if (account == null || !account.grantedScopes.contains(new Scope(subscription.dataType.readScope))) {
            failure = "The user must be signed in with " + subscription.dataType.readScope;
        }
    }
}
