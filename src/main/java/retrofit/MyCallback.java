package retrofit;

import android.app.ProgressDialog;
import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import unnamed.ApiRequests;

/**
 * Shows a progress dialog with the message while the request runs (when asked), then hands the
 * outcome to the RestCallback; a non-2xx answer is a failure with an HttpException ("HTTP 404 ...").
 */
public class MyCallback<T> implements Callback<T> {
    public final RestCallback<T> restCallback;
    public final ApiRequests.RequestCode requestCode;
    public ProgressDialog progressDialog;

    public MyCallback(Context context, RestCallback<T> restCallback, boolean showProgress, String message, ApiRequests.RequestCode requestCode) {
        this.restCallback = restCallback;
        this.requestCode = requestCode;
        if (showProgress) {
            progressDialog = ProgressDialog.show(context, null, message);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!response.isSuccessful()) {
            onFailure(call, new HttpException(response));
            return;
        }
        hideProgress();
        restCallback.onSuccess(response, requestCode);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        hideProgress();
        restCallback.onFailure((Call) call, t, requestCode);
    }

    void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
