package unnamed;

import java.util.ArrayList;

/** The steps upload's body: {"steps": [{"date_time", "value"}]}. */
public class StepsPayload {
    public ArrayList<StepEntry> steps;

    public class StepEntry {
        public String date_time;
        public int value;
    }
}
