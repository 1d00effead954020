/*
 * Shows the names of the GreetingEvent list from the "greetingData" extra as a plain list built in
 * code. The title is birthdays when "isBirthday" is true and anniversaries otherwise, including
 * when that extra is missing.
 */
package activity.userprofile;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rewardz.pru_benefits_flex.R;

import java.util.ArrayList;

import unnamed.GreetingsModel;
import utils.BaseActivity;

/** The people of one greetings row ("greetingData"), titled by its type. */
public class WishingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getBooleanExtra("isBirthday", false) ? R.string.birthdays : R.string.anniversaries);
        ArrayList<String> names = new ArrayList<>();
        // The extra must be present, since the loop walks it without a null check.
        ArrayList<GreetingsModel.GreetingEvent> events = getIntent().getParcelableArrayListExtra("greetingData");
        for (GreetingsModel.GreetingEvent event : events) {
            names.add(event.name);
        }
        // No layout file: the ListView built here is the whole content view.
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        setContentView(list);
    }
}
