/*
 * Walks the airport pickup flow across activities. The test picks the first airport, enters
 * arrival details, and passes the result back through AirportsActivity and ChooseAddressActivity
 * to MainActivity, which must start OrderActivity. Activities are built one at a time. Each
 * recorded result intent is handed to the caller with receiveResult, because Robolectric only
 * records started activities. The second test checks that an airline typed but not picked from the
 * search list is refused.
 */
package com.ixvadex.coopetaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ixvadex.coopetaxi.AppTestCase;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.model.Address;
import com.ixvadex.coopetaxi.data.model.body.ArrivalDetailsAngola;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AirportsActivityTest extends AppTestCase {

    private AirportsActivity airports;

    /**
     * Presses the positive button of a framework dialog, such as the date and time pickers,
     * accepting its preset value. It then runs the main looper so the listener's update lands.
     */
    private static void accept(android.app.Dialog dialog) {
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first of the server's airports, then its arrival details: airline searched by text (picked from the list or not), date, time, origin. */
    private ArrivalDetailsActivity arrivalDetails(String airline, boolean pick) {
        ChooseAddressActivityTest.logIn();
        airports = Robolectric.setupActivity(AirportsActivity.class);
        waitUntil(() -> airports.recyclerView.getAdapter() != null);
        // The server offers two airports, and only the first is tapped.
        assertEquals(2, airports.recyclerView.getAdapter().getItemCount());
        tapRow(airports.recyclerView, 0);
        ArrivalDetailsActivity details = Robolectric.buildActivity(ArrivalDetailsActivity.class,
                shadowOf(airports).peekNextStartedActivity()).setup().get();

        details.airline.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.airline)).setText(airline);
        // Typing into the airline field brings search results. The wait ensures the list has rows
        // before an optional tap, in both the picked and the unpicked case.
        RecyclerView airlines = dialog.findViewById(R.id.recycler_view);
        waitUntil(() -> airlines.getAdapter() != null && airlines.getAdapter().getItemCount() > 0);
        // Tapping row 0 picks the airline. Without the tap only the typed text remains, which the
        // refusal test expects to fail validation.
        if (pick) tapRow(airlines, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        details.date.performClick();
        accept(ShadowDialog.getLatestDialog());
        details.time.performClick();
        accept(ShadowDialog.getLatestDialog());
        details.from.setText("Lisboa");
        details.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return details;
    }

    /** Clicks a view that starts an activity for a result and answers it with data. */
    private static void answer(Activity activity, int button, Intent data) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started activity is never run, so its result is delivered straight back to the
        // caller with the given data.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, data);
    }

    @Test
    public void pickedAirportWithArrivalDetailsGoesBackThroughChooseAddressToOrder() {
        ArrivalDetailsActivity details = arrivalDetails("taag", true);
        assertEquals("TAAG Angola Airlines", details.airline.getText().toString());
        assertTrue(details.isFinishing());
        // Feeds the details result to AirportsActivity, which must then finish with a result of
        // its own.
        shadowOf(airports).receiveResult(shadowOf(airports).getNextStartedActivity(), Activity.RESULT_OK,
                shadowOf(details).getResultIntent());
        assertTrue(airports.isFinishing());

        ChooseAddressActivity choose = Robolectric.setupActivity(ChooseAddressActivity.class);
        answer(choose, R.id.airports_button, shadowOf(airports).getResultIntent());
        // An airport answer is expected to check the third of ChooseAddressActivity's non-list
        // buttons.
        assertTrue(choose.nonRecyclerButtons.get(2).isChecked());
        choose.findViewById(R.id.save_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        answer(main, R.id.choose_pickup_address_button, shadowOf(choose).getResultIntent());
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        // The pickup address and the arrival details reach OrderActivity as extras. The airline
        // code must be the one of the airline picked earlier, and the origin must be the text
        // typed into from.
        assertEquals("AIR-LAD", ((Address) order.getParcelableExtra(OrderActivity.KEY_PICKUP_ADDRESS)).getAddressId());
        ArrivalDetailsAngola arrival = order.getParcelableExtra(OrderActivity.KEY_ARRIVAL_DETAILS);
        assertEquals("DT", arrival.getAirline().getCode());
        assertEquals("Lisboa", arrival.getArrivalFrom());
    }

    @Test
    public void airlineTypedButNotPickedFromTheListIsRefused() {
        ArrivalDetailsActivity details = arrivalDetails("TAAG Angola Airlines", false);
        assertFalse(details.isFinishing());
        // A refused airline keeps the activity open and explains the refusal in a Snackbar.
        assertEquals(details.getString(R.string.please_pick_valid_airline), snackbarText(details));
    }
}
