package unnamed;

import activity.userprofile.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Reads today's step-count records from the connected health store and uploads them through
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
        StepsPayload payload = new StepsPayload();
        payload.steps = new ArrayList<>();
        for (long[] record : store.readStepCounts(today.getTimeInMillis())) {
            StepsPayload.StepEntry entry = payload.new StepEntry();
            entry.date_time = activity.dateTimeFormat.format(new Date(record[0]));
            entry.value = (int) record[1];
            payload.steps.add(entry);
        }
        if (!payload.steps.isEmpty()) {
            activity.postSteps2(payload);
        }
    }
}
