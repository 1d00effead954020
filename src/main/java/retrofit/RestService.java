package retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ApiRequests;
import unnamed.AppHelpers;
import unnamed.StepsPayload;
import utils.AppController;

/** The app's REST client: Retrofit on the base-URL setting, Gson bodies, callbacks on the main thread. */
public class RestService {
    public static RestService instance;
    public final String baseUrl;
    public final ApiRequests api;

    RestService(String baseUrl) {
        this.baseUrl = baseUrl;
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                // nulls are kept: a pin without a date sends "prior_till": null
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // explicit, since Retrofit only picks the main thread itself on a Dalvik VM (not Robolectric)
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build()
                .create(ApiRequests.class);
    }

    /** The client for the current base URL; a changed setting gets a new one. */
    public static synchronized RestService getInstance(Context context) {
        String baseUrl = AppController.getInstance().getBaseUrl();
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new RestService(baseUrl);
        }
        return instance;
    }

    public void getPruReceipts(String url, Map<String, String> headers, MyCallback callback) {
        api.getPruReceipts(url, headers).enqueue(callback);
    }

    public void uploadReceipt(HashMap<String, Object> body, MyCallback callback) {
        api.uploadReceipt(AppHelpers.requestMap(AppController.getInstance().getAccessToken()), body).enqueue(callback);
    }

    public void postSteps(String accessToken, StepsPayload stepsPayload, MyCallback callback) {
        api.postSteps(AppHelpers.requestMap(accessToken), stepsPayload).enqueue(callback);
    }

    public void feedPinPost(HashMap<String, Object> body, MyCallback callback) {
        api.feedPinPost(AppHelpers.requestMap(AppController.getInstance().getAccessToken()), body).enqueue(callback);
    }

    public void getGreetings(MyCallback callback) {
        api.getGreetings(AppHelpers.requestMap(AppController.getInstance().getAccessToken())).enqueue(callback);
    }
}
