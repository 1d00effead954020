/*
 * Collects a receipt date and an optional picture, then uploads both as one map body. The date
 * comes from a DatePickerDialog that shares this activity's Calendar, and the picture from the
 * system content picker. On a successful upload the shown date is posted on EventBus and the
 * activity closes; on failure or a read error it stays open with a red message.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.rewardz.pru_benefits_flex.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;
import retrofit2.Call;
import retrofit2.Response;
import utils.AppController;

/** The receipt upload screen: a date, a picture if one is picked, submit. */
public class ReceiptActivity extends AppCompatActivity implements RestCallback<Object> {
    /**
     * Views looked up once by id and reused by findCachedViewById.
     */
    private final HashMap<Integer, View> viewCache = new HashMap<>();
    private final Calendar calendar = Calendar.getInstance();
    /** The picked picture, or null. */
    private Uri picture;
    /**
     * Registered as a field initializer because AndroidX requires registration before the activity
     * starts; a cancelled pick delivers null, which clears the earlier choice.
     */
    private final ActivityResultLauncher<String> pickPicture =
            registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> picture = uri);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt);
        // The dialog opens on the date the shared calendar holds, which starts as now and is
        // handed to ReceiptDateListener with it.
        findCachedViewById(R.id.tvDateOfReceipt).setOnClickListener(v -> new DatePickerDialog(this,
                new ReceiptDateListener(this, calendar), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show());
        findCachedViewById(R.id.btnPicture).setOnClickListener(v -> pickPicture.launch("image/*"));
        findCachedViewById(R.id.btnSubmit).setOnClickListener(v -> submit());
    }

    /**
     * Only views that were found are cached, so a missing id is looked up again on every call.
     */
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /** Sends the date and the picture (Base64) to the backend. */
    void submit() {
        HashMap<String, Object> body = new HashMap<>();
        // The date is sent exactly as the TextView shows it.
        body.put("receipt_date", ((TextView) findCachedViewById(R.id.tvDateOfReceipt)).getText().toString());
        if (picture != null) {
            try (InputStream in = getContentResolver().openInputStream(picture)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which stops the loop; the whole
                // picture is held in memory before encoding.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // NO_WRAP keeps the Base64 text on one line with no line breaks.
                body.put("image", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            } catch (IOException e) {
                // A read failure aborts the submit, so nothing is uploaded without the chosen
                // picture.
                AppController.getInstance().showMessage(this, true, getString(R.string.error), e.getLocalizedMessage());
                return;
            }
        }
        // Without a picture the body carries only "receipt_date".
        RestService.getInstance(this).uploadReceipt(body,
                new MyCallback<>(this, this, true, getString(R.string.uploading_receipt), ApiRequests.RequestCode.RECEIPT_UPLOAD));
    }

    @Override
    public void onSuccess(Response<Object> response, ApiRequests.RequestCode requestCode) {
        // ReceiptListFragment.onMessageEvent shows the success message and reloads its list.
        EventBus.getDefault().post(((TextView) findCachedViewById(R.id.tvDateOfReceipt)).getText().toString());
        // Closing only after the post lets the receipt list react while this screen goes away.
        finish();
    }

    @Override
    public void onFailure(Call<Response<Object>> call, Throwable t, ApiRequests.RequestCode requestCode) {
        AppController.getInstance().showMessage(this, true, getString(R.string.error), t.getLocalizedMessage());
    }
}
