/*
 * Handles a date picked in a dialog by storing it in a shared Calendar and showing it as
 * yyyy-MM-dd in the owner activity's receipt date view. The Calendar is passed in, so the caller
 * keeps the last chosen date.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatTextView;

import com.rewardz.pru_benefits_flex.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public final class ReceiptDateListener implements DatePickerDialog.OnDateSetListener {
    public final ReceiptActivity owner;
    public final Calendar calendar;

    public ReceiptDateListener(ReceiptActivity receiptActivity, Calendar calendar) {
        this.owner = receiptActivity;
        this.calendar = calendar;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The month is zero-based, and "MM" prints it plus one.
        this.calendar.set(Calendar.YEAR, year);
        this.calendar.set(Calendar.MONTH, month);
        this.calendar.set(Calendar.DAY_OF_MONTH, day);
        // Locale.US is set so the digits and the formatting stay the same whatever the device
        // locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // If the view is not found, the method throws a NullPointerException instead of skipping
        // the update.
        AppCompatTextView appCompatTextView = (AppCompatTextView) this.owner.findCachedViewById(R.id.tvDateOfReceipt);
        if (appCompatTextView != null) {
            Objects.requireNonNull(this.calendar, "cal");
            appCompatTextView.setText(simpleDateFormat.format(this.calendar.getTime()));
            return;
        }
        throw new NullPointerException();
    }
}
