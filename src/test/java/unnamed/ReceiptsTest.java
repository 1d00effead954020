package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.userprofile.MainActivity;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import backend.Backend;
import start.SignedIn;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.rewardz.pru_benefits_flex.R;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The receipts list, upload and detail from MainActivity's receipts tab (8), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ReceiptsTest {
    Backend backend;
    /**
     * Kept so that tearDown can take the activity through pause, stop and destroy.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void openReceiptsTab() throws Exception {
        backend = SignedIn.start();
        // Committed before the activity is built, so its startup sees the upload flag.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit()
                .putInt("enable_receipts_upload", 1).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Selecting item id 8 opens the receipts tab; the fragment swap happens later, hence the
        // wait.
        main.bottomNav.setSelectedItemId(8);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ReceiptsFragment);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy(); // the lists leave EventBus
        // Resets Glide's process-wide instance so the next test starts without its state.
        Glide.tearDown();
        backend.stop();
    }

    /** Idles the main looper (its clock moving on) until the condition holds; 10 s at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is real time, but each round moves the main looper's clock by 100 ms, so
        // delayed posts and dialogs advance far faster than the 10 ms sleep.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Selects status tab i; its list once the first answer is shown. */
    View tab(int i) throws InterruptedException {
        ReceiptsFragment receipts = (ReceiptsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        ((TabLayout) receipts.requireView().findViewById(R.id.receiptTabs)).getTabAt(i).select();
        // The child fragment must both exist and be resumed before its view is read.
        waitFor(() -> receipts.getChildFragmentManager().findFragmentByTag("f" + i) != null
                && receipts.getChildFragmentManager().findFragmentByTag("f" + i).isResumed());
        View list = receipts.getChildFragmentManager().findFragmentByTag("f" + i).requireView();
        // Done on the first answer: either rows arrived, or the no-data layout is on screen for an
        // empty status.
        waitFor(() -> rows(list).getAdapter().getItemCount() > 0 || list.findViewById(R.id.noDataLayout).isShown());
        return list;
    }

    static RecyclerView rows(View list) {
        return list.findViewById(R.id.rvReceipt);
    }

    static String text(View row) {
        // Each row is a single TextView whose text holds a title line and a status line.
        return ((TextView) row).getText().toString();
    }

    @Test
    public void statusTabsListTheirReceiptsAndRefreshShowsEmptyStates() throws Exception {
        String[][] statuses = {{"Approved", "Processing", "Rejected"}, {"Processing"}, {"Approved"}, {"Rejected"}};
        for (int i = 0; i < 4; i++) {
            RecyclerView rows = rows(tab(i));
            // Each tab first shows a page of 10 receipts.
            assertEquals(10, rows.getAdapter().getItemCount());
            TreeSet<String> seen = new TreeSet<>();
            for (int r = 0; r < rows.getChildCount(); r++) {
                // The second line of each row is its status; the TreeSet sorts the statuses, so
                // tab 0's mixed list is compared in alphabetical order.
                seen.add(text(rows.getChildAt(r)).split("\n")[1]);
            }
            assertEquals(List.of(statuses[i]), new ArrayList<>(seen));
        }
        // Empties the backend's receipt list so that no status has anything to return.
        while (backend.receipts.size() > 0) {
            backend.receipts.remove(0);
        }
        ReceiptsFragment receipts = (ReceiptsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        ((ReceiptListFragment) receipts.getChildFragmentManager().findFragmentByTag("f3")).onRefresh();
        String[] empty = {"You have not uploaded any receipts yet.", "No receipts are being processed.",
                "No receipts have been approved.", "No receipts have been rejected."};
        View list = receipts.getChildFragmentManager().findFragmentByTag("f3").requireView();
        waitFor(() -> list.findViewById(R.id.noDataLayout).isShown());
        assertEquals(empty[3], text(list.findViewById(R.id.tvNoData)));
        // Selecting each earlier tab again must show its own status-specific empty message.
        for (int i = 0; i < 3; i++) {
            assertEquals(empty[i], text(tab(i).findViewById(R.id.tvNoData)));
        }
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndTogglesTheFab() throws Exception {
        View list = tab(2);
        RecyclerView rows = rows(list);
        View fab = list.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        // Scrolling far past the end reaches the last row, which asks for the next page.
        rows.scrollBy(0, 10_000);
        rows.scrollBy(0, -1); // more scroll events at the end before the page answers
        rows.scrollBy(0, 1);
        // Waits for the extra rows, for the button to be hidden by the downward scroll, and for
        // any shown dialog to close.
        waitFor(() -> rows.getAdapter().getItemCount() >= 12 && fab.getVisibility() != View.VISIBLE
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // Exactly 12 after the wait: any rows added beyond the next page would raise the count.
        assertEquals(12, rows.getAdapter().getItemCount());
        assertTrue(((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        // Down, then up: the upward scroll must bring the button back.
        rows.scrollBy(0, 200);
        rows.scrollBy(0, -100);
        waitFor(() -> fab.getVisibility() == View.VISIBLE);
    }

    @Test
    public void uploadWithDateAndPictureIsListedAndItsDetailShowsThePicture() throws Exception {
        View list = tab(1);
        list.findViewById(R.id.fab).performClick();
        // Robolectric only records the started intent, so ReceiptActivity is built from it by
        // hand.
        ReceiptActivity upload = Robolectric.buildActivity(ReceiptActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        upload.findViewById(R.id.tvDateOfReceipt).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 0 is January and the field shows it as 01.
        picker.updateDate(2025, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2025-01-15", text(upload.findViewById(R.id.tvDateOfReceipt)));

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A small 8x8 PNG is registered at a content URI, so the picture can be read from there.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri uri = Uri.parse("content://pictures/1");
        shadowOf(upload.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        upload.findViewById(R.id.btnPicture).performClick();
        // The picker's started intent gets back RESULT_OK with the URI as its data, as a picked
        // image would.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        upload.findViewById(R.id.btnSubmit).performClick();
        // Submitting uploads in the background, and the activity finishing marks the end of the
        // upload.
        waitFor(upload::isFinishing);

        waitFor(() -> main.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        // The snackbar on MainActivity confirms the upload; only the end of its text is checked.
        assertTrue(text(main.findViewById(com.google.android.material.R.id.snackbar_text)).endsWith("Your receipt was uploaded."));
        RecyclerView rows = rows(list);
        // The new receipt must appear first in the Processing tab, titled with its date.
        waitFor(() -> rows.getChildCount() > 0 && text(rows.getChildAt(0)).equals("Receipt of 2025-01-15\nProcessing"));

        rows.getChildAt(0).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LedReceiptStatusFragment);
        LedReceiptStatusFragment detail = (LedReceiptStatusFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        ImageView picture = detail.requireView().findViewById(R.id.ivReceiptPic);
        waitFor(() -> picture.getDrawable() != null);
        assertEquals(backend.baseUrl() + "media/receipts/37", detail.getPicture());
        assertEquals("Processing", text(detail.requireView().findViewById(R.id.tvReceiptStatus)));
    }
}
