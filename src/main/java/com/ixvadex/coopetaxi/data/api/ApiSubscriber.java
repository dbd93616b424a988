package com.ixvadex.coopetaxi.data.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.f2prateek.rx.preferences.Preference;
import com.ixvadex.coopetaxi.data.AppErrorConverter;
import com.ixvadex.coopetaxi.data.model.AppError;
import com.ixvadex.coopetaxi.data.model.body.Authentication;
import com.ixvadex.coopetaxi.data.model.body.LoginCorporateBody;
import com.ixvadex.coopetaxi.data.model.body.LoginRetailBody;
import com.ixvadex.coopetaxi.util.PrefUtils;
import com.ixvadex.coopetaxi.util.TranslationUtils;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Subscriber for the app's API calls. An unknown session (CALLER_UNDEFINED) logs in again with the
 * stored credentials and then calls onRefreshToken(), where the caller repeats its request; any
 * other error reaches onError(AppError) with its message in the language PrefUtils holds.
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {

    private final Context context;
    private final ApiService apiService;
    private final AppErrorConverter appErrorConverter;
    private final PrefUtils prefUtils;
    private final ProgressDialog progressDialog;
    private final Preference<String> accessToken;

    public ApiSubscriber(Context context, ApiService apiService, AppErrorConverter appErrorConverter,
                         PrefUtils prefUtils, ProgressDialog progressDialog, Preference<String> accessToken) {
        this.context = context;
        this.apiService = apiService;
        this.appErrorConverter = appErrorConverter;
        this.prefUtils = prefUtils;
        this.progressDialog = progressDialog;
        this.accessToken = accessToken;
    }

    public abstract void onError(AppError e);

    public abstract void onRefreshToken();

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        AppError error = appErrorConverter.convert(e);
        if (ApiResponse.Status.CALLER_UNDEFINED.equals(error.getCode())) {
            Observable<?> login = login();
            if (login != null) {
                login.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // The caller shows a new dialog when it repeats its request
                            if (progressDialog != null) progressDialog.dismiss();
                            onRefreshToken();
                        }, t -> onError(translate(appErrorConverter.convert(t))));
                return;
            }
        }
        onError(translate(error));
    }

    /**
     * Logs in again with the stored credentials: corporate with username and password (its session
     * cookie is kept by ApiCookieManager), retail with phone number and SMS code (the new token is
     * stored). Null when none are stored.
     */
    private Observable<?> login() {
        String password = prefUtils.getOTP().get();
        if (prefUtils.getUserType().get().equals("CORPORATE")) {
            String name = prefUtils.getUsername().get();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) return null;
            ArrayList<Authentication> authenticationBody = new ArrayList<>(2);
            authenticationBody.add(new Authentication("ACCOUNT", name));
            authenticationBody.add(new Authentication("PASSWORD", password));
            return apiService.loginCorporate(new LoginCorporateBody(authenticationBody));
        }
        String phone = prefUtils.getPhoneNumber().get();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) return null;
        return apiService.loginRetail(new LoginRetailBody(phone, password))
                .doOnNext(loginResponse -> accessToken.set(loginResponse.getToken()));
    }

    private AppError translate(AppError error) {
        return new AppError(error.getCode(),
                TranslationUtils.translateErrorMessage(context, error, prefUtils.getLanguage().get()));
    }
}
