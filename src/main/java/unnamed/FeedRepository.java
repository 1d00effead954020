package unnamed;

import android.content.Context;

import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit.RestService;
import utils.AppController;

/** The feed's requests (RxJava 2), on the app's base URL with the access token. */
public class FeedRepository {
    public final Context context;

    public FeedRepository(Context context) {
        this.context = context;
    }

    public Single<List<JsonObject>> posts(int type) {
        return RestService.getInstance(context).api.feedPosts(headers(), type);
    }

    public Single<JsonObject> post(int postId) {
        return RestService.getInstance(context).api.feedPost(headers(), postId);
    }

    /** Posts the JSON body ({"notes": ...}) as a note on the post. */
    public Single<Object> submitNote(int postId, String jsonBody) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonBody);
        return RestService.getInstance(context).api.submitNote(headers(), postId, body);
    }

    static Map<String, String> headers() {
        return AppHelpers.requestMap(AppController.getInstance().getAccessToken());
    }
}
