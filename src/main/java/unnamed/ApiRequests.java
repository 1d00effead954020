package unnamed;

import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** The REST API's endpoints (Retrofit, relative to the base URL) and the codes of its requests. */
public interface ApiRequests {
    /** A receipts page by its full URL (profiles/api/benefit_receipts/, filtered, or a "next"). */
    @GET
    Call<ReceiptPage> getPruReceipts(@Url String url, @HeaderMap Map<String, String> headers);

    /** A new receipt: {"receipt_date", "image" (Base64, optional)}. */
    @POST("profiles/api/benefit_receipts/")
    Call<Object> uploadReceipt(@HeaderMap Map<String, String> headers, @Body HashMap<String, Object> body);

    @POST("profiles/api/steps/")
    Call<Object> postSteps(@HeaderMap Map<String, String> headers, @Body StepsPayload payload);

    @POST("feeds/api/pin_post/")
    Call<Object> feedPinPost(@HeaderMap Map<String, String> headers, @Body HashMap<String, Object> body);

    /** Today's birthdays and anniversaries, and whether either is the user's own. */
    @GET("profiles/api/greetings/")
    Call<GreetingsModel> getGreetings(@HeaderMap Map<String, String> headers);

    @GET("feeds/api/posts/")
    Single<List<JsonObject>> feedPosts(@HeaderMap Map<String, String> headers, @Query("type") int type);

    @GET("feeds/api/posts/{id}/")
    Single<JsonObject> feedPost(@HeaderMap Map<String, String> headers, @Path("id") int postId);

    @POST("feeds/api/posts/{id}/notes/")
    Single<Object> submitNote(@HeaderMap Map<String, String> headers, @Path("id") int postId, @Body RequestBody body);

    /**
     * Tells a RestCallback which request answered. Callers dispatch on ordinals (16, 51, 53, 67,
     * 113), so every position is kept; R<n> hold the places of codes no caller here names.
     */
    enum RequestCode {
        R0, R1, R2, R3, R4, R5, R6, R7, R8, R9, R10, R11, R12, R13, R14, R15, R16, R17, R18, R19,
        R20, R21, R22, R23, R24, R25, R26, R27, R28, R29, R30, R31, R32, R33, R34, R35, R36, R37,
        R38, R39, R40, R41, R42, R43, R44, R45, R46, R47, R48, R49, R50, STEPS_POST, R52,
        GET_RECEIPTS, RECEIPT_UPLOAD, R55, R56, R57, R58, R59, R60, R61, R62, R63, R64, R65, R66,
        USER_PROFILE, R68, R69, R70, R71, R72, R73, R74, R75, R76, R77, R78, R79, R80, R81, R82,
        R83, R84, R85, R86, R87, R88, R89, R90, R91, R92, R93, R94, R95, R96, R97, R98, R99, GET_GREETINGS,
        R101, R102, R103, R104, R105, R106, R107, R108, R109, R110, R111, R112, FEED_PRIORITY
    }
}
