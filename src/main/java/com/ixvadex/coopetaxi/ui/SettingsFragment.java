/*
 * Settings screen. The push switch and the language radio group take their starting state from
 * PrefUtils preferences and write each change straight back, with no save step. The log-out button
 * shows a loading dialog and sends the logout request with the stored user types. On success it
 * deletes the stored session data and restarts the task at LoginActivity. On error it shows a
 * snackbar and keeps the session.
 */
package com.ixvadex.coopetaxi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.f2prateek.rx.preferences.Preference;
import com.ixvadex.coopetaxi.AppComponent;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.AccessToken;
import com.ixvadex.coopetaxi.data.DataStore;
import com.ixvadex.coopetaxi.data.Injector;
import com.ixvadex.coopetaxi.data.api.ApiResponse;
import com.ixvadex.coopetaxi.data.api.ApiSubscriber;
import com.ixvadex.coopetaxi.data.model.AppError;
import com.ixvadex.coopetaxi.data.model.body.CustomerTypesBody;
import com.ixvadex.coopetaxi.util.DialogUtils;
import com.ixvadex.coopetaxi.util.TranslationUtils;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Push notifications on or off (read by GcmService), the language of error messages (read by
 * TranslationUtils' callers), and log-out.
 */
public class SettingsFragment extends BaseFragment {

    /**
     * The stored token as a Preference handle, not its string. It is passed to ApiSubscriber and
     * deleted by clearSession.
     */
    @Inject @AccessToken Preference<String> accessToken;
    @Inject DataStore dataStore;

    @BindView(R.id.push_switch)
    SwitchCompat pushSwitch;
    @BindView(R.id.language_radio_group)
    RadioGroup languageRadioGroup;

    private Unbinder unbinder;

    @Override
    protected void inject() {
        Injector.obtain(getActivity().getApplication(), AppComponent.class).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Must run before setupUI, which reads the bound fields. The Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        setupUI();
        return view;
    }

    private void setupUI() {
        // The state is set before the listener is attached, so filling in the stored value does
        // not write it back.
        pushSwitch.setChecked(prefUtils.isPushEnabled().get());
        pushSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> prefUtils.isPushEnabled().set(isChecked));

        // Any stored value other than ENGLISH checks the Portuguese button.
        languageRadioGroup.check(prefUtils.getLanguage().get() == TranslationUtils.ENGLISH
                ? R.id.language_english : R.id.language_portuguese);
        // Any checked id other than language_english stores PORTUGUESE.
        languageRadioGroup.setOnCheckedChangeListener((group, checkedId) -> prefUtils.getLanguage().set(
                checkedId == R.id.language_english ? TranslationUtils.ENGLISH : TranslationUtils.PORTUGUESE));
    }

    @OnClick(R.id.logout_button)
    public void onLogout() {
        // The same dialog goes to ApiSubscriber and is dismissed in onError and onNext.
        ProgressDialog dialog = DialogUtils.showLoadingDialog(getActivity());
        // The request runs on a new thread. Results arrive on the main thread, where the dialog,
        // snackbar and navigation touch the UI.
        Subscription sub = apiService.logout(new CustomerTypesBody(dataStore.getUserTypeSingletonArray()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse>(getActivity(), apiService, appErrorConverter, prefUtils, dialog, accessToken) {
                    @Override
                    public void onError(AppError e) {
                        dialog.dismiss();
                        Snackbar.make(pushSwitch, e.getMessage(), Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onRefreshToken() {
                        // After ApiSubscriber refreshes the session, the logout starts over. This
                        // opens another loading dialog and sends a new request.
                        onLogout();
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        dialog.dismiss();
                        // Local data is cleared only once the server has accepted the logout, and
                        // it must be cleared before LoginActivity starts.
                        clearSession();
                        goToLogin();
                    }
                });
        addRxSubscription(sub);
    }

    /**
     * Drops the session (token, session cookie), the credentials ApiSubscriber would log in again
     * with, and the customer type, which falls back to its default.
     */
    private void clearSession() {
        accessToken.delete();
        prefUtils.getCookieJar().delete();
        prefUtils.getOTP().delete();
        prefUtils.getPhoneNumber().delete();
        prefUtils.getUsername().delete();
        prefUtils.getUserType().delete();
    }

    private void goToLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // CLEAR_TASK with NEW_TASK finishes every activity in the current task, so Back cannot
        // return to a logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and the button listener once the view is destroyed. A second
        // unbind would throw.
        unbinder.unbind();
    }
}
