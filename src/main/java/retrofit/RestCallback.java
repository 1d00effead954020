package retrofit;

import retrofit2.Call;
import retrofit2.Response;
import unnamed.ApiRequests;

/** The outcome of a request made through MyCallback, with the code of that request. */
public interface RestCallback<T> {
    void onSuccess(Response<T> response, ApiRequests.RequestCode requestCode);

    void onFailure(Call<Response<T>> call, Throwable t, ApiRequests.RequestCode requestCode);
}
