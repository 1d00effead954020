/*
 * Drives MainActivity's greetings against a fresh signed-in backend, started before each test and
 * stopped after it. Each test seeds people whose birthday or work anniversary is or is not today,
 * starts the activity and waits until the greetings list has laid out every row. The rows are read
 * back as a title plus an optional badge. They are also tapped to check the WishingActivity intent
 * and screen. The screen opened from drawer item 7 is checked to start the contact picker for a
 * result and to show what it returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.userprofile.MainActivity;
import activity.userprofile.SelectContactActivity;
import activity.userprofile.WishingActivity;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.Backend;
import start.SignedIn;
import com.rewardz.pru_benefits_flex.R;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Greetings rows on the dashboard from the backend, a row tap; the contact picker joined to the referral screen. */
@RunWith(RobolectricTestRunner.class)
public class GreetingsTest {
    /**
     * Started in setUp and stopped in tearDown; its people list is what the dashboard loads.
     */
    Backend backend;
    /**
     * Set by start(); a test that calls start() again replaces it with a new activity.
     */
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = SignedIn.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Polls for up to 5 s. The sleep lets backend threads answer, and idleFor moves the main
     * looper's clock 20 ms so delayed posts run too. A condition still false past the deadline
     * fails the test.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Starts the app with people whose birthdays or work anniversaries (names comma-separated; "Me" is
     * the signed-in user) are today, and waits for the dashboard's rows.
     */
    RecyclerView start(String birthdays, String anniversaries) throws Exception {
        LocalDate today = LocalDate.now();
        // An empty argument splits to a single empty string, which names.remove("") below drops.
        List<String> born = Arrays.asList(birthdays.split(",")), joined = Arrays.asList(anniversaries.split(","));
        // Clearing lets start() run several times within one test, each call seeding only its own
        // people.
        backend.people.clear();
        // Not today: a birthday tomorrow, and a joining date of this very year (no anniversary yet).
        backend.addPerson("Zed", today.plusDays(1).minusYears(28).toString(), today.toString(), false);
        // A name in both lists becomes one person with both events; the LinkedHashSet keeps
        // first-seen order.
        LinkedHashSet<String> names = new LinkedHashSet<>(born);
        names.addAll(joined);
        names.remove("");
        for (String name : names) {
            // Each date is today, or tomorrow when the name is not listed for that event, minus 28
            // or 4 years. For example, Ann listed only for birthdays gets a birthday today and an
            // anniversary tomorrow. Only "Me" is flagged as the signed-in user.
            backend.addPerson(name, (born.contains(name) ? today : today.plusDays(1)).minusYears(28).toString(),
                    (joined.contains(name) ? today : today.plusDays(1)).minusYears(4).toString(), name.equals("Me"));
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvGreetings);
        // Done once an adapter exists and every item has a child view, so rows() sees all rows.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    /** Each row as "title +N" (badge only when shown). */
    static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView badge = list.getChildAt(i).findViewById(R.id.tvRestBday);
            out.append(out.length() > 0 ? " | " : "").append(((TextView) list.getChildAt(i).findViewById(R.id.tvTitle)).getText())
                    .append(badge.getVisibility() == View.VISIBLE ? " " + badge.getText() : "");
        }
        return out.toString();
    }

    @Test
    public void oneRowPerTypeWithEvents() throws Exception {
        // The badge counts the people after the first: none for one person, +2 for three; a type
        // with nobody today gets no row, and Zed never counts.
        assertEquals("1 birthday today", rows(start("Ann", "")));
        assertEquals("3 work anniversaries today +2", rows(start("", "Ann,Bob,Cy")));
        RecyclerView list = start("Ann,Bob", "Cy");
        // The birthday row comes before the anniversary row.
        assertEquals("2 birthdays today +1 | 1 work anniversary today", rows(list));
        // the first person's thumbnail, served by the backend
        ImageView picture = list.getChildAt(1).findViewById(R.id.ivDP);
        // Row 1 is the anniversary row with Cy alone; its picture arrives asynchronously from the
        // backend, so only its presence is awaited.
        waitFor(() -> picture.getDrawable() != null);
    }

    @Test
    public void usersOwnDayTitles() throws Exception {
        // When the user is among them, the title counts only the others while the badge still
        // counts everyone after the first; the user alone gets a personal title.
        assertEquals("Yours and 2 birthdays today +2 | Your work anniversary is today!", rows(start("Me,Ann,Bob", "Me")));
        assertEquals("Your birthday is today! | Yours and 1 work anniversary today +1", rows(start("Me", "Me,Ann")));
    }

    @Test
    public void rowTapOpensWishingWithItsPeople() throws Exception {
        RecyclerView list = start("Me,Bob", "Cy");
        // Each getter's default differs from the expected value, so every extra must actually be
        // present in the intent.
        list.getChildAt(1).performClick();
        Intent anni = shadowOf(activity).getNextStartedActivity();
        assertEquals(WishingActivity.class.getName(), anni.getComponent().getClassName());
        assertEquals("1 true false", anni.getIntExtra("whichGreeting", -1) + " " + anni.getBooleanExtra("isAnniversary", false)
                + " " + anni.getBooleanExtra("is_user_anniversary", true));
        list.getChildAt(0).performClick();
        Intent bday = shadowOf(activity).getNextStartedActivity();
        assertEquals("0 true true", bday.getIntExtra("whichGreeting", -1) + " " + bday.getBooleanExtra("isBirthday", false)
                + " " + bday.getBooleanExtra("is_user_birthday", false));
        // WishingActivity started from the birthday intent lists both people, the second being
        // Bob.
        WishingActivity wishing = Robolectric.buildActivity(WishingActivity.class, bday).setup().get();
        ListView names = (ListView) ((ViewGroup) wishing.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Birthdays: 2 Bob", wishing.getTitle() + ": " + names.getAdapter().getCount() + " " + names.getAdapter().getItem(1));
    }

    @Test
    public void referralPicksAContact() throws Exception {
        start("Ann", "");
        // Drawer item 7 swaps the container fragment; idling commits that transaction before the
        // fragment is looked up.
        activity.drawerFragment.itemViews[7].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment referral = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        referral.requireView().findViewById(R.id.btnPickContact).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The picker must be started for a result with request code 2.
        assertEquals(SelectContactActivity.class.getName() + " 2", pick.intent.getComponent().getClassName() + " " + pick.requestCode);
        // Feeding back the picked contact's extras must fill the text view with name, phone and
        // email on separate lines.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("name", "Ann").putExtra("phone", "555").putExtra("email", "ann@x.org"));
        assertEquals("Ann\n555\nann@x.org", ((TextView) referral.requireView().findViewById(R.id.tvPickedContact)).getText().toString());
    }
}
