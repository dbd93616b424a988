/*
 * Robolectric tests that drive ChooseAddressActivity as a drop-off picker against the test server
 * from AppTestCase, after storing a corporate log-in in preferences. Each test opens the screen
 * through start(), which waits for the loading view to go. The tests then act on the
 * recent-address list, on the radio buttons outside it, or on the search screen, and read the
 * chosen Address from the result intent through returned(). The search tests chain two activities:
 * the intent ChooseAddressActivity starts is built into a SearchAddressActivity, and that
 * activity's result is fed back with receiveResult.
 */
package com.ixvadex.coopetaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.RadioButton;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.ixvadex.coopetaxi.AppTestCase;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.model.Address;
import com.ixvadex.coopetaxi.util.PrefUtils;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

public class ChooseAddressActivityTest extends AppTestCase {

    /** A corporate log-in as LoginActivity stores it: the app's first call opens the session. */
    static void logIn() {
        // Writes to the default shared preferences of the Robolectric application, so it must run
        // before any activity that reads them is built.
        PrefUtils prefs = new PrefUtils(RxSharedPreferences.create(
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())));
        prefs.getUserType().set("CORPORATE");
        prefs.getUsername().set("sonangol");
        prefs.getOTP().set("246810");
    }

    /**
     * Logs in first so that the activity's first request carries the session. setup() runs create,
     * start and resume, and the wait covers the asynchronous load that hides the loading view.
     */
    private static ChooseAddressActivity start() {
        logIn();
        ChooseAddressActivity activity = Robolectric.buildActivity(ChooseAddressActivity.class,
                ChooseAddressActivity.newIntent(RuntimeEnvironment.getApplication(), BaseActivity.TYPE_DROPOFF_ADDRESS)).setup().get();
        waitUntil(() -> activity.loadingWrapper.getLoadingView().getVisibility() != View.VISIBLE);
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, such as rebinding or finishing,
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The recent list laid out again (its rows are bound anew after each change). */
    private static RadioButton row(ChooseAddressActivity activity, int position) {
        // Measuring and laying out at a fixed 480 by 800 size makes the RecyclerView create and
        // bind its rows, so getChildAt can return one. A child index matches an adapter position
        // while the rows fill from the top.
        activity.recyclerView.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 480, 800);
        return (RadioButton) activity.recyclerView.getChildAt(position);
    }

    private static Address returned(Activity activity) {
        // The result intent only counts once the activity has called finish, so the test fails
        // here before it reads the extra.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultIntent().getParcelableExtra(ChooseAddressActivity.KEY_ADDRESS_DATA);
    }

    @Test
    public void recentAddressesStayExclusiveWithTheRadioChoicesAndSaveReturnsTheSelectedOne() {
        // The completed booking gives the screen two recent addresses; the checks below expect the
        // first in row 0 and the second in row 1.
        server.addCompletedBooking("sonangol", "LDA-01", "LDA-07");
        ChooseAddressActivity activity = start();
        tapRow(activity.recyclerView, 1);
        assertEquals("Largo do Kinaxixi, Luanda", row(activity, 1).getText().toString());
        assertTrue(row(activity, 1).isChecked());
        assertFalse(row(activity, 0).isChecked());

        // Picking a radio outside the list must uncheck the list row, and the next list tap must
        // uncheck that radio, so only one choice is ever checked.
        click(activity, R.id.tell_driver_button);
        assertTrue(activity.nonRecyclerButtons.get(1).isChecked());
        assertFalse(row(activity, 1).isChecked());

        tapRow(activity.recyclerView, 0);
        assertFalse(activity.nonRecyclerButtons.get(1).isChecked());
        click(activity, R.id.save_button);
        // Save returns the row tapped last, which is row 0.
        assertEquals("LDA-01", returned(activity).getAddressId());
    }

    @Test
    public void tellTheDriverReturnsItsCaption() {
        ChooseAddressActivity activity = start();
        // The screen is reported under its class name split into words
        List<String> screens = GoogleAnalytics.getInstance(activity).newTracker(R.xml.app_tracker).getScreens();
        // Only the last reported screen is checked, so reports made earlier in the run do not
        // matter.
        assertEquals("Choose Address", screens.get(screens.size() - 1));
        click(activity, R.id.tell_driver_radio_button);
        click(activity, R.id.save_button);
        assertEquals(activity.getString(R.string.tell_driver_value), returned(activity).getCaption());
    }

    /** The search action; a picked result is returned at once, typed text only after save. */
    @Test
    public void searchFindsAnAddressByTextAndChooseAddressReturnsIt() {
        ChooseAddressActivity choose = start();
        choose.onOptionsItemSelected(new RoboMenuItem(R.id.search_action));
        Intent searchIntent = shadowOf(choose).getNextStartedActivity();
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class, searchIntent).setup().get();
        // With empty text, the search sets an error on the field and builds no adapter.
        click(search, R.id.search_button);
        assertNotNull(search.searchText.getError());
        assertNull(search.recyclerView.getAdapter());

        search.searchText.setText("kinaxixi");
        click(search, R.id.search_button);
        // The adapter is set only when the asynchronous search answers; this query is expected to
        // match one address.
        waitUntil(() -> search.recyclerView.getAdapter() != null);
        assertEquals(1, search.recyclerView.getAdapter().getItemCount());
        tapRow(search.recyclerView, 0);
        // Tapping the row finishes the search screen with a result, and passing that result to
        // receiveResult makes ChooseAddressActivity finish at once with the address.
        shadowOf(choose).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("LDA-07", returned(choose).getAddressId());
    }

    @Test
    public void typedTextIsReturnedAsAnAddressFromStringAndKeptUntilSave() {
        ChooseAddressActivity choose = start();
        choose.onOptionsItemSelected(new RoboMenuItem(R.id.search_action));
        Intent searchIntent = shadowOf(choose).getNextStartedActivity();
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class, searchIntent).setup().get();
        search.searchText.setText("Rua sem nome, 12");
        click(search, R.id.use_text_button);
        Intent result = shadowOf(search).getResultIntent();
        // The extra key is written here as a literal string, so it must match the key that
        // SearchAddressActivity writes.
        assertTrue(result.getBooleanExtra("key_is_address_from_string", false));

        shadowOf(choose).receiveResult(searchIntent, Activity.RESULT_OK, result);
        // Typed text does not finish the chooser. The text is held until save, which returns it as
        // the caption.
        assertFalse(choose.isFinishing());
        click(choose, R.id.save_button);
        assertEquals("Rua sem nome, 12", returned(choose).getCaption());
    }
}
