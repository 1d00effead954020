package start;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import activity.userprofile.MainActivity;

import androidx.fragment.app.Fragment;

import backend.Backend;

import com.rewardz.pru_benefits_flex.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in on a loopback port and the app's launcher activity on it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Backend backend = SignedIn.start();
        // two people whose days are today, so that the dashboard has greetings rows to show
        LocalDate today = LocalDate.now();
        // Born exactly 28 years before today, so this person has a birthday today.
        backend.addPerson("Eli Park", today.minusYears(28).toString(), "2021-04-06", false);
        // Joined exactly 4 years before today, so this person has a work anniversary today.
        backend.addPerson("Farah Khan", "1991-09-12", today.minusYears(4).toString(), false);
        // Committed before the activity is built, so its startup already sees the user id and the
        // receipts flag.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit()
                .putString("user_id", "7").putInt("enable_receipts_upload", 1).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the dashboard's greetings come over HTTP: give them a moment
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of 50 ms give the backend's threads about a second to answer, and each
            // idle runs whatever callbacks they posted to the main looper.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View root = activity.getWindow().getDecorView().getRootView();
        // The qualifiers' 360x640 dp at xhdpi's 2x density fix the decor view's size in pixels;
        // ARGB_8888 keeps full colour.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing yields real pixels only because the class runs in NATIVE graphics mode.
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/main.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        StringBuilder tabs = new StringBuilder();
        Menu menu = activity.bottomNav.getMenu();
        // Hidden menu items are skipped, so only the tabs a user can see are listed, joined by
        // commas.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                tabs.append(tabs.length() > 0 ? ", " : "").append(menu.getItem(i).getTitle());
            }
        }
        System.out.println("backend:   " + backend.baseUrl());
        System.out.println("screen:    " + (shown == null ? "none" : shown.getClass().getSimpleName()));
        System.out.println("tabs:      " + tabs);
        System.out.println("screenshot " + png.getPath());
        backend.stop();
    }
}
