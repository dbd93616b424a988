/*
 * Shows one favourite address taken from the launch intent and lets the user rename it or delete
 * it on the server. onCreate fills the title and the name field from the favourite. onEdit
 * validates the field before edit runs, and onDelete asks for confirmation before delete runs.
 * Each request shows a progress dialog and runs on a new thread. On failure a Snackbar shows the
 * message and the screen stays open.
 */
package com.ixvadex.coopetaxi.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvadex.coopetaxi.AppComponent;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.Injector;
import com.ixvadex.coopetaxi.data.api.ApiResponse;
import com.ixvadex.coopetaxi.data.api.ApiSubscriber;
import com.ixvadex.coopetaxi.data.model.AppError;
import com.ixvadex.coopetaxi.data.model.body.BookBody;
import com.ixvadex.coopetaxi.data.model.body.DeleteAddressBody;
import com.ixvadex.coopetaxi.data.model.body.FavoriteAddressShort;
import com.ixvadex.coopetaxi.data.model.response.AddressResponse;
import com.ixvadex.coopetaxi.data.model.response.FavoriteAddress;
import com.ixvadex.coopetaxi.util.DialogUtils;
import com.ixvadex.jarvis.util.UserInputUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One favourite address: renamed (edit) or deleted on the server. Either ends the screen with
 * RESULT_OK so that FavoritesActivity loads its list again.
 */
public class FavoriteDetailsActivity extends BaseActivity {

    /**
     * The extra key shared by newIntent and onCreate, so both sides read and write the same value.
     */
    private static final String KEY_FAVORITE = "key_favorite";

    @BindView(R.id.favorite_name) TextInputEditText name;

    private FavoriteAddress favorite;
    private UserInputUtils uiUtils;

    public static Intent newIntent(Context context, FavoriteAddress favorite) {
        Intent intent = new Intent(context, FavoriteDetailsActivity.class);
        // The favourite travels as a Parcelable extra.
        intent.putExtra(KEY_FAVORITE, favorite);
        return intent;
    }

    @Override
    protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_details, false, true, R.layout.toolbar_default);
        ButterKnife.bind(this);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The screen is opened through newIntent, which puts this extra. favorite is used without
        // a check on the next lines.
        favorite = getIntent().getParcelableExtra(KEY_FAVORITE);
        uiUtils = new UserInputUtils(this);

        getSupportActionBar().setTitle(favorite.getFavouriteName());
        name.setText(favorite.getFavouriteName());
    }

    @OnClick(R.id.edit_button)
    public void onEdit() {
        // Only a name that passes validateMandatory is sent. Otherwise no request is made.
        if (uiUtils.validateMandatory(true, name)) {
            // The keyboard is hidden before the progress dialog appears.
            hideKeyboard();
            edit(name.getText().toString());
        }
    }

    private void edit(final String newName) {
        final ProgressDialog progressDialog = DialogUtils.showLoadingDialog(this);
        // Everything but the name is sent as the server gave it.
        FavoriteAddressShort favoriteShort = favorite.convertToShort();
        favoriteShort.setFavouriteName(newName);

        // The user type is read from prefUtils at call time and sent together with the address in
        // BookBody.
        Subscription sub = apiService.editAddress(new BookBody(prefUtils.getUserType().get(), favoriteShort))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<AddressResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                    @Override
                    public void onError(AppError e) {
                        progressDialog.dismiss();
                        Snackbar.make(name, e.getMessage(), Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onRefreshToken() {
                        // After a token refresh the rename is sent again with the same newName.
                        edit(newName);
                    }

                    @Override
                    public void onNext(AddressResponse addressResponse) {
                        progressDialog.dismiss();
                        // No data is attached; the caller only checks the result code.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
        addRxSubscription(sub);
    }

    @OnClick(R.id.delete_button)
    public void onDelete() {
        // Only the positive button starts delete. The negative button closes the dialog and
        // nothing is sent.
        new AlertDialog.Builder(this)
                .setTitle(R.string.delete_favorite_title)
                .setMessage(R.string.delete_favorite_message)
                .setPositiveButton(R.string.yes, (dialog, which) -> delete())
                .setNegativeButton(R.string.no, null)
                .show();
    }

    private void delete() {
        final ProgressDialog progressDialog = DialogUtils.showLoadingDialog(this);

        // The address is identified to the server by its id, together with the stored user type.
        Subscription sub = apiService.deleteAddress(new DeleteAddressBody(prefUtils.getUserType().get(), favorite.getAddressId()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                    @Override
                    public void onError(AppError e) {
                        progressDialog.dismiss();
                        Snackbar.make(name, e.getMessage(), Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onRefreshToken() {
                        // The delete is sent again after a token refresh.
                        delete();
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        progressDialog.dismiss();
                        setResult(RESULT_OK);
                        finish();
                    }
                });
        addRxSubscription(sub);
    }
}
