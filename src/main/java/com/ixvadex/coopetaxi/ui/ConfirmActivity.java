/*
 * Handles the second step of a phone login. The screen takes the phone number passed by newIntent,
 * reads a six-character code from the pin view and posts both to loginRetail. On success it
 * enables GCM and stores the code, token and phone in preferences. It then sends the stored
 * username and email to changeProfile, and when that succeeds it restarts the app at
 * SplashActivity in a cleared task. A 60-second countdown locks the resend link, and tapping it
 * afterwards restarts the countdown and asks for a new code. Every request runs on a new thread,
 * reports on the main thread, shows a loading dialog and is registered with addRxSubscription.
 */
package com.ixvadex.coopetaxi.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvadex.coopetaxi.AppComponent;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.Injector;
import com.ixvadex.coopetaxi.data.api.ApiResponse;
import com.ixvadex.coopetaxi.data.api.ApiSubscriber;
import com.ixvadex.coopetaxi.data.model.AppError;
import com.ixvadex.coopetaxi.data.model.Profile;
import com.ixvadex.coopetaxi.data.model.body.LoginRetailBody;
import com.ixvadex.coopetaxi.data.model.body.PhoneBody;
import com.ixvadex.coopetaxi.data.model.body.ProfileBody;
import com.ixvadex.coopetaxi.data.model.response.LoginResponse;
import com.ixvadex.coopetaxi.gcm.GcmService;
import com.ixvadex.coopetaxi.util.DialogUtils;

import me.philio.pinentry.PinEntryView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ConfirmActivity extends BaseActivity {


    /**
     * Intent extra key written by newIntent and read in onCreate.
     */
    private static final String KEY_PHONE = "key_phone";
    private String phoneNumber;
    private CountDownTimer resendTimer;

    @BindView(R.id.resend)
    TextView resend;


    @BindView(R.id.pin_view)
    PinEntryView pinView;

    private static final int TIMER_UPDATE_INTERVAL = 1000;
    /**
     * Lock time for the resend link in milliseconds, counted down in 1000 ms ticks.
     */
    private static final int RESEND_TIME = 60000;

    public static Intent newIntent(Context context, String phone) {
        Intent intent = new Intent(context, ConfirmActivity.class);
        intent.putExtra(KEY_PHONE, phone);
        return intent;
    }

    @Override
    protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm, false, true, R.layout.toolbar_default);

        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Read once here; both the login and the resend request use this value.
        phoneNumber = getIntent().getStringExtra(KEY_PHONE);

        startTimer();
        // The timer is restarted before the request so the link is disabled at once; resend is
        // disabled while a countdown runs, so this listener only fires after onFinish.
        resend.setOnClickListener((view) -> {
            startTimer();
            requestPassword(phoneNumber);
        });

    }

    /**
     * Each call creates a new timer and replaces resendTimer, which onDestroy later cancels.
     */
    private void startTimer() {
        resend.setEnabled(false);
        resendTimer = new CountDownTimer(RESEND_TIME, TIMER_UPDATE_INTERVAL) {
            public void onTick(long millisUntilFinished) {
                // Worked example: 59,400 ms left gives 59 seconds, so 0 minutes and 59 seconds,
                // shown as "00:59".
                int totalSecs = (int) (millisUntilFinished / 1000);
                int mins = totalSecs / 60;
                int secs = totalSecs % 60;
                resend.setText(String.format("%1$02d:%2$02d", mins, secs));
            }

            public void onFinish() {
                // When the countdown ends, the label changes back to the resend text and the link
                // can be tapped again.
                resend.setText(getString(R.string.resend_pin));
                resend.setEnabled(true);
            }
        };
        resendTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown would otherwise go on updating this screen's views after it is gone.
        resendTimer.cancel();
    }

    @OnClick(R.id.confirm)
    public void onConfirm() {
        hideKeyboard();
        String password = pinView.getText().toString();
        // A code that is not exactly six characters long is rejected here with a snackbar, and no
        // request is sent.
        if (password.length() != 6) {
            Snackbar.make(pinView, R.string.invalid_code, Snackbar.LENGTH_SHORT).show();
        } else {
            ProgressDialog dialog = DialogUtils.showLoadingDialog(this);
            Subscription sub = apiService.loginRetail(new LoginRetailBody(phoneNumber, password))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loginResponse -> {
                        dialog.dismiss();
                        // The code, token and phone are stored before saveProfile runs, so they
                        // are already in place when the profile request starts.
                        GcmService service = new GcmService(getApplication());
                        service.enable(this);
                        prefUtils.getOTP().set(password);
                        accessToken.set(loginResponse.getToken());
                        prefUtils.getPhoneNumber().set(phoneNumber);
                        saveProfile();
                    }, throwable -> {
                        dialog.dismiss();
                        // appErrorConverter turns any failure into an AppError, and its message is
                        // shown to the user.
                        Snackbar.make(pinView, appErrorConverter.convert(throwable).getMessage(), Snackbar.LENGTH_LONG).show();
                    });
            addRxSubscription(sub);
        }
    }

    /**
     * Asks the server to send a new code to the given phone; it reports success or the converted
     * error in a snackbar.
     */
    private void requestPassword(String phone) {
        hideKeyboard();
        ProgressDialog dialog = DialogUtils.showLoadingDialog(this);

        Subscription subscription = apiService.getPassword(new PhoneBody(phone))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse>() {
                    @Override
                    public void call(ApiResponse response) {
                        dialog.dismiss();

                        Snackbar.make(pinView, R.string.sms_sent, Snackbar.LENGTH_LONG).show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dialog.dismiss();

                        Snackbar.make(pinView, appErrorConverter.convert(throwable).getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                });

        addRxSubscription(subscription);
    }

    /**
     * Sends the username and email saved in preferences as the profile; every outcome dismisses
     * the dialog, and only success moves on to the splash screen.
     */
    private void saveProfile() {
        ProgressDialog dialog = DialogUtils.showLoadingDialog(this);
        Subscription sub = apiService.changeProfile(new ProfileBody(new Profile(prefUtils.getUsername().get(), prefUtils.getEmail().get())))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse>(this, apiService, appErrorConverter, prefUtils, dialog, accessToken) {
                    @Override
                    public void onError(AppError e) {
                        dialog.dismiss();
                        Snackbar.make(pinView, e.getMessage(), Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onRefreshToken() {
                        // When the subscriber reports a refreshed token, the whole request is
                        // repeated with a new dialog and a new subscription.
                        saveProfile();
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        dialog.dismiss();
                        goToSplash();
                    }
                });

        addRxSubscription(sub);
    }

    private void goToSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing Back cannot return
        // to the login screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
