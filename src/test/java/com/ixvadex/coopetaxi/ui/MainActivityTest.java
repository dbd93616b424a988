/*
 * Robolectric tests of MainActivity's routing. The pick-up button opens ChooseAddressActivity for
 * a pick-up, and its OK result, with the address and arrival details, is forwarded straight into
 * an OrderActivity intent. Each of the four options-menu items opens its own screen. The About
 * link opens as a plain view intent.
 */
package com.ixvadex.coopetaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.customtabs.CustomTabsIntent;

import com.ixvadex.coopetaxi.AppTestCase;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.model.Address;
import com.ixvadex.coopetaxi.data.model.body.ArrivalDetailsAngola;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class MainActivityTest extends AppTestCase {

    @Test
    public void chosenPickupAddressGoesOnToOrder() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(main);

        main.findViewById(R.id.choose_pickup_address_button).performClick();
        Intent choose = shadow.getNextStartedActivity();
        assertEquals(ChooseAddressActivity.class.getName(), choose.getComponent().getClassName());
        // The address type travels under a literal key; the default of -1 makes a missing extra
        // fail the check.
        assertEquals(BaseActivity.TYPE_PICKUP_ADDRESS, choose.getIntExtra("key_address_type", -1));

        Address airport = new Address();
        airport.setCaption("Aeroporto 4 de Fevereiro");
        // The address and arrival details go in under ChooseAddressActivity's keys and must come
        // out under OrderActivity's keys with the same values.
        shadow.receiveResult(choose, Activity.RESULT_OK, new Intent()
                .putExtra(ChooseAddressActivity.KEY_ADDRESS_DATA, airport)
                .putExtra(ChooseAddressActivity.KEY_ARRIVAL_DETAILS, new ArrivalDetailsAngola(null, "Lisboa", "14:30")));

        // getNextStartedActivity removes intents in the order they were started, so this is the
        // one started after the chooser, in answer to the result.
        Intent order = shadow.getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("Aeroporto 4 de Fevereiro",
                ((Address) order.getParcelableExtra(OrderActivity.KEY_PICKUP_ADDRESS)).getCaption());
        assertEquals("Lisboa",
                ((ArrivalDetailsAngola) order.getParcelableExtra(OrderActivity.KEY_ARRIVAL_DETAILS)).getArrivalFrom());
    }

    @Test
    public void menuOpensBookingsFavoritesSettingsAndAbout() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        int[] items = {R.id.action_bookings, R.id.action_favorites, R.id.action_settings, R.id.action_about};
        Class<?>[] screens = {BookingsActivity.class, FavoritesActivity.class, SettingsActivity.class, AboutActivity.class};

        // The menu must hold exactly these four items, so an added item breaks the count.
        assertEquals(items.length, shadowOf(main).getOptionsMenu().size());
        // Index i pairs each item with its screen. Each click is checked before the next one,
        // because getNextStartedActivity removes the intent it returns.
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** No browser here offers Custom Tabs: the link opens through WebviewFallback. */
    @Test
    public void aboutLinkOpensThroughWebviewFallback() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);

        about.findViewById(R.id.about_link).performClick();
        Intent view = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(about.getString(R.string.about_url), view.getDataString());
        // Without the Custom Tabs session extra, the intent was not built as a Custom Tabs launch.
        assertFalse(view.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }
}
