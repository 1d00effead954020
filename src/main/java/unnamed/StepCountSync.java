package unnamed;

import activity.userprofile.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Reads today's step-count records from the connected health store and uploads their total through
 * MainActivity's steps upload, again whenever the records change.
 */
public class StepCountSync {
    public final HealthDataStore store;
    public final HealthDataObserver observer = new HealthDataObserver() {
        @Override
        public void onChange(String dataTypeName) {
            readStepCount();
        }
    };

    public StepCountSync(HealthDataStore store) {
        this.store = store;
    }

    public void readStepCount() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        MainActivity activity = MainActivity.instance;
        List<long[]> records = store.readStepCounts(today.getTimeInMillis());
        if (records.isEmpty()) {
            return;
        }
        // One entry for the day, stamped at its midnight, as the Google Fit path sends its sums.
        StepsPayload payload = new StepsPayload();
        payload.steps = new ArrayList<>();
        StepsPayload.StepEntry entry = payload.new StepEntry();
        entry.date_time = activity.dateTimeFormat.format(today.getTime());
        for (long[] record : records) {
            entry.value += (int) record[1];
        }
        payload.steps.add(entry);
        activity.postSteps(payload);
    }
}
