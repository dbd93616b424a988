/*
 * Robolectric tests of the favourites flow against the test server. FavoritesActivity lists
 * favourites, adds one by chaining into ChooseAddressActivity and a naming dialog, and edits or
 * deletes one through FavoriteDetailsActivity. Helpers from BookingsActivityTest log in and book.
 * Each intent the list starts is built into a real activity, that activity's result is fed back
 * with receiveResult, and the test waits for the list to reload. Outcomes are read from the
 * adapter and the empty view, and from the server through the activity's own apiService.
 */
package com.ixvadex.coopetaxi.ui;

import static com.ixvadex.coopetaxi.ui.BookingsActivityTest.book;
import static com.ixvadex.coopetaxi.ui.BookingsActivityTest.logIn;
import static com.ixvadex.coopetaxi.ui.BookingsActivityTest.row;
import static com.ixvadex.coopetaxi.ui.BookingsActivityTest.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.ixvadex.coopetaxi.AppTestCase;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.adapter.AddressListAdapter;
import com.ixvadex.coopetaxi.data.model.body.AddressesBody;
import com.ixvadex.coopetaxi.data.model.body.BookBody;
import com.ixvadex.coopetaxi.data.model.body.FavoriteAddressShort;
import com.ixvadex.coopetaxi.data.model.body.SearchAddressByStringBody;
import com.ixvadex.coopetaxi.data.model.response.FavoriteAddress;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FavoritesActivityTest extends AppTestCase {

    private static FavoritesActivity openFavorites(int count) {
        FavoritesActivity favorites = Robolectric.setupActivity(FavoritesActivity.class);
        // Waits until the adapter exists and holds exactly count items, so a check that expects 0
        // or 1 never reads a list that is still loading.
        waitUntil(() -> favorites.recyclerView.getAdapter() != null && favorites.recyclerView.getAdapter().getItemCount() == count);
        return favorites;
    }

    private static String shownName(FavoritesActivity favorites, int position) {
        // Reads the caption from the adapter's model rather than a row view, so no layout pass is
        // needed.
        return ((AddressListAdapter) favorites.recyclerView.getAdapter()).getItem(position).getCaption();
    }

    /** Taps the first favourite and starts the details screen it asks for. */
    private static FavoriteDetailsActivity openFirst(FavoritesActivity favorites, Intent[] started) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));  // a pause: two quick taps make a double tap
        tapRow(favorites.recyclerView, 0);
        // The array hands this same intent back to the caller, which later passes it to
        // receiveResult; the method itself returns the details activity.
        started[0] = shadowOf(favorites).getNextStartedActivity();
        return Robolectric.buildActivity(FavoriteDetailsActivity.class, started[0]).setup().get();
    }

    @Test
    public void favouriteAddedThroughChooseAddressIsNamedSavedAndShown() {
        book(logIn(server));  // its pick-up becomes a recent address
        FavoritesActivity favorites = openFavorites(0);
        // Before any favourite exists, the empty view is shown.
        assertEquals(View.VISIBLE, favorites.emptyView.getVisibility());

        favorites.findViewById(R.id.add_favorite_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent choose = shadowOf(favorites).getNextStartedActivity();
        ChooseAddressActivity address = Robolectric.buildActivity(ChooseAddressActivity.class, choose).setup().get();
        waitUntil(() -> address.recyclerView.getAdapter() != null);
        // The first recent row is the pick-up address of the booking made above.
        row(address.recyclerView, 0).performClick();
        address.findViewById(R.id.save_button).performClick();
        shownDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();  // dismissed, then saved again
        address.findViewById(R.id.save_button).performClick();
        AlertDialog name = shownDialog();
        ((EditText) name.findViewById(R.id.address)).setText("Casa");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button saves the favourite asynchronously and the activity finishes after
        // that, so its result intent is read only after the wait.
        waitUntil(address::isFinishing);

        shadowOf(favorites).receiveResult(choose, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        assertEquals("Casa", shownName(favorites, 0));
        assertEquals(View.GONE, favorites.emptyView.getVisibility());
        // Once the result has been handled, the data store must no longer report an add in
        // progress.
        assertFalse(favorites.dataStore.isAddingFavorite());
        // Queries the server directly with the app's API client, with the arguments as written,
        // and reads the first favourite.
        FavoriteAddress saved = favorites.apiService.getFavoriteAddresses(new AddressesBody(null, "P", 50))
                .toBlocking().first().getAddresses().get(0);
        assertEquals("Casa", saved.getFavouriteName());
        // The name the user typed is kept in its own field, while the caption stored on the server
        // is FAVOURITE.
        assertEquals("FAVOURITE", saved.getCaption());
    }

    @Test
    public void favouriteRenamedThenDeletedAndTheListFollows() {
        SplashActivity splash = logIn(server);
        // Seeds one favourite on the server before the list opens: the first search result for the
        // text, turned into the short favourite form and given a name.
        FavoriteAddressShort casa = splash.apiService.searchAddressesByString(new SearchAddressByStringBody("Rua", "1"))
                .toBlocking().first().getAddresses().get(0).convertToFavShort();
        casa.setFavouriteName("Casa");
        splash.apiService.addAddress(new BookBody("RETAIL", casa)).toBlocking().first();
        FavoritesActivity favorites = openFavorites(1);
        Intent[] started = new Intent[1];

        FavoriteDetailsActivity details = openFirst(favorites, started);
        assertEquals("Casa", details.name.getText().toString());
        details.name.setText("Trabalho");
        details.findViewById(R.id.edit_button).performClick();
        waitUntil(details::isFinishing);
        // The details screen finishes with no data; the OK result alone makes the list load again.
        shadowOf(favorites).receiveResult(started[0], Activity.RESULT_OK, null);
        waitUntil(() -> "Trabalho".equals(shownName(favorites, 0)));

        FavoriteDetailsActivity again = openFirst(favorites, started);
        // Delete asks for confirmation, and only the positive button removes the favourite.
        again.findViewById(R.id.delete_button).performClick();
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(again::isFinishing);
        shadowOf(favorites).receiveResult(started[0], Activity.RESULT_OK, null);
        // Once the favourite is deleted, the list drops to zero items and the empty view returns.
        waitUntil(() -> favorites.recyclerView.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, favorites.emptyView.getVisibility());
    }
}
