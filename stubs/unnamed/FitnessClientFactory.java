package unnamed;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

// Stand-in for Google Fit's Fitness entry point: the recording and history clients of an account.
public final class FitnessClientFactory {
    public static FitRecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        return new FitRecordingClient(new FitTaskClient(context, account));
    }

    public static FitRecordingClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new FitRecordingClient(new FitTaskClient(context, account));
    }
}
