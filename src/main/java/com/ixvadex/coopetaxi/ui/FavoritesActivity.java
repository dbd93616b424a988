/*
 * Loads the user's favourite addresses from the server and converts each one to an Address for
 * display, keeping both lists aligned by position. A tap opens FavoriteDetailsActivity with the
 * favourite at that position, and a RESULT_OK back from it reloads the whole list. The add button
 * sets DataStore flags so that ChooseAddressActivity saves the next chosen address as a favourite.
 * The flags are cleared when it answers, and a returned favourite is appended locally without a
 * reload.
 */
package com.ixvadex.coopetaxi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvadex.coopetaxi.AppComponent;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.adapter.AddressListAdapter;
import com.ixvadex.coopetaxi.adapter.RecyclerItemClickListener;
import com.ixvadex.coopetaxi.data.Injector;
import com.ixvadex.coopetaxi.data.api.ApiSubscriber;
import com.ixvadex.coopetaxi.data.model.Address;
import com.ixvadex.coopetaxi.data.model.AppError;
import com.ixvadex.coopetaxi.data.model.body.AddressesBody;
import com.ixvadex.coopetaxi.data.model.response.FavoriteAddress;
import com.ixvadex.coopetaxi.data.model.response.FavoriteAddressResponse;
import com.ixvadex.coopetaxi.ui.widget.DividerItemDecoration;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The server's favourite addresses, listed by their favourite names. Adding one goes through the
 * favourite flow of ChooseAddressActivity; opening one goes to FavoriteDetailsActivity, after
 * which the list is loaded again.
 */
public class FavoritesActivity extends BaseActivity {

    /**
     * Two separate request codes let onActivityResult tell the add flow apart from the details
     * screen.
     */
    private static final int ADD_FAVORITE_REQUEST = 1;
    private static final int FAVORITE_DETAILS_REQUEST = 2;
    /**
     * Sent as the caption of a favourite added from this screen.
     */
    private static final String FAVORITE_TYPE = "FAVOURITE";

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.empty_view) TextView emptyView;

    /**
     * The favourites and, at the same positions, their Address form that the adapter shows.
     */
    private ArrayList<FavoriteAddress> favorites;
    private ArrayList<Address> addresses;
    private AddressListAdapter adapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, FavoritesActivity.class);
    }

    @Override
    protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites, true, true, R.layout.toolbar_default);
        ButterKnife.bind(this);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.favorites_title);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(
                ContextCompat.getDrawable(this, R.drawable.recycler_separator)));
        // favorites is read at tap time. Rows exist only after onNext has filled it, so it is set
        // whenever a row can be tapped.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                (view, position) -> startActivityForResult(
                        FavoriteDetailsActivity.newIntent(this, favorites.get(position)),
                        FAVORITE_DETAILS_REQUEST)));

        loadFavorites();
    }

    private void loadFavorites() {
        // Every load shows the loading view, hiding the current list even when one is already on
        // screen.
        loadingWrapper.showLoadingView();
        loadingWrapper.getLoadingView().setLoading(true);

        Subscription sub = apiService.getFavoriteAddresses(new AddressesBody(dataStore.getUserTypeSingletonArray(),
                "P", 50))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<FavoriteAddressResponse>(this, apiService, appErrorConverter, prefUtils, null, accessToken) {
                    @Override
                    public void onError(AppError e) {
                        // On failure the loading view keeps the message and a retry that calls
                        // loadFavorites again.
                        loadingWrapper.getLoadingView().set(false, e.getMessage(), v -> loadFavorites());
                    }

                    @Override
                    public void onRefreshToken() {
                        // The load is sent again after a token refresh.
                        loadFavorites();
                    }

                    @Override
                    public void onNext(FavoriteAddressResponse favoriteAddressResponse) {
                        loadingWrapper.showContentView();
                        favorites = favoriteAddressResponse.getAddresses();
                        // A null list becomes an empty one, so the loop, the adapter and
                        // updateEmptyView all receive a list.
                        if (favorites == null) favorites = new ArrayList<>();
                        addresses = new ArrayList<>();
                        // addresses is rebuilt in the same order, so addresses.get(i) shows
                        // favorites.get(i), which the tap handler relies on.
                        for (FavoriteAddress favorite : favorites) addresses.add(favorite.convertToAddress());
                        adapter = new AddressListAdapter(addresses);
                        recyclerView.setAdapter(adapter);
                        updateEmptyView();
                    }
                });
        addRxSubscription(sub);
    }

    private void updateEmptyView() {
        // This checks favorites, which always has the same length as addresses because both grow
        // together.
        emptyView.setVisibility(favorites.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.add_favorite_button)
    public void onAddFavorite() {
        // ChooseAddressActivity reads these: the chosen address is named and saved as a favourite
        // with this type as its caption.
        dataStore.setAddingFavorite(true);
        dataStore.setFavoriteType(FAVORITE_TYPE);
        startActivityForResult(ChooseAddressActivity.newIntent(this, TYPE_FAVORITE_ADDRESS), ADD_FAVORITE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ADD_FAVORITE_REQUEST:
                // Leaving the address screen without saving must not turn a later address choice
                // into a favourite.
                dataStore.setAddingFavorite(false);
                dataStore.setFavoriteType(null);
                // favorites is still null if no load has succeeded yet. In that case the returned
                // favourite is not added locally.
                if (resultCode == RESULT_OK && favorites != null) {
                    FavoriteAddress favorite = data.getParcelableExtra(ChooseAddressActivity.KEY_FAVORITE_ADDRESS);
                    if (favorite != null) {
                        favorites.add(favorite);
                        addresses.add(favorite.convertToAddress());
                        // Example: with four favourites, the new one lands at index 4 (size 5
                        // minus 1), and only that row is animated in.
                        adapter.notifyItemInserted(addresses.size() - 1);
                        updateEmptyView();
                    }
                }
                break;
            case FAVORITE_DETAILS_REQUEST:
                // Renamed or deleted: the server's list is shown again.
                if (resultCode == RESULT_OK) loadFavorites();
                break;
        }
        // super runs for every request code, after the handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
