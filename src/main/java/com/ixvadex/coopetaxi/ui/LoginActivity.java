/*
 * Login screen with two paths chosen by a spinner: retail users register with a name, phone and
 * email, and corporate users sign in with an account name and password. onCreate binds the views,
 * prefills the corporate fields from stored preferences and fills the spinner. The spinner's
 * selection decides which inputs are visible and sets isCorporate. The login button picks a path
 * from that flag. Each path validates its mandatory inputs, shows a progress dialog and calls the
 * API off the main thread. The result is handled on the main thread, where user details are stored
 * in preferences before the screen moves on to ConfirmActivity or SplashActivity.
 */
package com.ixvadex.coopetaxi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvadex.coopetaxi.AppComponent;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.Injector;
import com.ixvadex.coopetaxi.data.api.ApiResponse;
import com.ixvadex.coopetaxi.data.model.AppError;
import com.ixvadex.coopetaxi.data.model.body.Authentication;
import com.ixvadex.coopetaxi.data.model.body.LoginCorporateBody;
import com.ixvadex.coopetaxi.data.model.body.NewProfileBody;
import com.ixvadex.coopetaxi.data.model.body.PhoneBody;
import com.ixvadex.coopetaxi.data.model.response.LoginCorporateResponse;
import com.ixvadex.coopetaxi.gcm.GcmService;
import com.ixvadex.coopetaxi.util.DialogUtils;
import com.ixvadex.jarvis.util.UserInputUtils;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.spinner)
    AppCompatSpinner spinner;
    @BindView(R.id.name_input)
    TextInputLayout nameTextInputLayout;
    @BindView(R.id.name)
    EditText nameEditText;
    @BindView(R.id.mobile_number_input)
    TextInputLayout phoneTextInputLayout;
    @BindView(R.id.mobile_number)
    EditText phoneEditText;
    @BindView(R.id.email_input)
    TextInputLayout emailTextInputLayout;
    @BindView(R.id.email)
    EditText emailEditText;
    @BindView(R.id.corp_name_input)
    TextInputLayout corpNameTextInputLayout;
    @BindView(R.id.corp_name)
    EditText corpNameEditText;
    @BindView(R.id.corp_pass_input)
    TextInputLayout corpPassInputLayout;
    @BindView(R.id.corp_pass)
    EditText corpPassEditText;

    /**
     * Starts false, so login follows the retail path until the spinner reports the corporate
     * option.
     */
    private boolean isCorporate;
    /**
     * Captured when a login starts and read again in the response callbacks to be saved into
     * preferences.
     */
    private String name;
    private String phone;
    private String email;
    private ProgressDialog progressDialog;
    private String password;
    private UserInputUtils uiUtils;

    @Override
    protected void inject() {
        // Obtains the app component from the application and injects this activity through it.
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login, false, true, R.layout.toolbar_default);

        // Binding must come after setContentView, because the views are looked up in the layout
        // just set. It must also come before setupUI and setupSpinner, which use those views.
        ButterKnife.bind(this);

        setupUI();
        setupSpinner();
    }

    private void setupUI() {
        // Only when the stored user type is exactly "CORPORATE" are the corporate inputs
        // prefilled, with the stored username and the value kept under getOTP.
        if (prefUtils.getUserType().get().equals("CORPORATE")) {
            corpNameEditText.setText(prefUtils.getUsername().get());
            corpPassEditText.setText(prefUtils.getOTP().get());
        }

        uiUtils = new UserInputUtils(this);
    }

    private void setupSpinner() {
        // Option order matters: position 0 is the individual label, which setSelection(0) below
        // picks as the first choice.
        ArrayList<String> options = new ArrayList<>(2);
        options.add(getString(R.string.individual));
        options.add(getString(R.string.corporate));

//		@formatter:off
		ArrayAdapter<String> adapter = new ArrayAdapter<>(
            this, R.layout.support_simple_spinner_dropdown_item, options);
//		@formatter:on

        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label, not the position, drives the change, so changeUserType compares it
                // against the same string resources.
                changeUserType((String) parent.getSelectedItem());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner.setSelection(0);
    }

    private void changeUserType(String selectedItem) {
        // A label that matches neither option leaves the visibility and isCorporate as they were.
        if (selectedItem.equals(getString(R.string.individual))) {
            nameTextInputLayout.setVisibility(View.VISIBLE);
            phoneTextInputLayout.setVisibility(View.VISIBLE);
            emailTextInputLayout.setVisibility(View.VISIBLE);
            corpNameTextInputLayout.setVisibility(View.GONE);
            corpPassInputLayout.setVisibility(View.GONE);

            isCorporate = false;
        } else if (selectedItem.equals(getString(R.string.corporate))) {
            nameTextInputLayout.setVisibility(View.GONE);
            phoneTextInputLayout.setVisibility(View.GONE);
            emailTextInputLayout.setVisibility(View.GONE);
            corpNameTextInputLayout.setVisibility(View.VISIBLE);
            corpPassInputLayout.setVisibility(View.VISIBLE);

            isCorporate = true;
        }
    }

    @OnClick(R.id.login_button)
    public void onLoginClick() {
        hideKeyboard();

        if (isCorporate) {
            loginCorporate();
        } else {
            loginRetail();
        }
    }

    private void loginRetail() {
        // If validation returns false, nothing else runs and no dialog is shown.
        if (uiUtils.validateMandatory(nameTextInputLayout, phoneTextInputLayout, emailTextInputLayout)) {
            name = nameEditText.getText().toString().trim();
            phone = phoneEditText.getText().toString().trim();
            email = emailEditText.getText().toString().trim();

            progressDialog = DialogUtils.showLoadingDialog(this);

            // The call runs on a new thread but its results are observed on the main thread, so
            // the dialog, preference and activity-start code in the callbacks runs on the UI
            // thread.
            Subscription sub = apiService
                    .registerRetailUser(new NewProfileBody(phone, name, email))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((ApiResponse response) -> {
                                progressDialog.dismiss();
                                // A successful registration marks the user as new and keeps the
                                // name and email before moving on to confirm the phone number.
                                prefUtils.isNewUser().set(true);
                                prefUtils.getUsername().set(name);
                                prefUtils.getEmail().set(email);

                                startActivity(ConfirmActivity.newIntent(this, phone));
                            },
                            t -> {
                                AppError error = appErrorConverter.convert(t);
                                // User already exists: request a password for the existing account
                                if (error.getCode().equals("USER_ALREADY_EXISTS")) {
                                    // The progress dialog is left open here; requestPassword
                                    // dismisses it on both success and failure.
                                    prefUtils.getUsername().set(name);
                                    prefUtils.getEmail().set(email);
                                    prefUtils.getUserType().set("RETAIL");
                                    requestPassword(phone);
                                } else { // Other error
                                    progressDialog.dismiss();
                                    Snackbar.make(nameEditText, error.getMessage(), Snackbar.LENGTH_LONG).show();
                                }
                            });
            addRxSubscription(sub);
        }
    }

    private void loginCorporate() {
        if (uiUtils.validateMandatory(corpNameTextInputLayout, corpPassInputLayout)) {
            name = corpNameEditText.getText().toString().trim();
            password = corpPassEditText.getText().toString().trim();

            progressDialog = DialogUtils.showLoadingDialog(this);

            // The credentials are sent as two typed entries: ACCOUNT with the name, followed by
            // PASSWORD.
            ArrayList<Authentication> authenticationBody = new ArrayList<>(2);
            authenticationBody.add(new Authentication("ACCOUNT", name));
            authenticationBody.add(new Authentication("PASSWORD", password));

            Subscription sub = apiService
                    .loginCorporate(new LoginCorporateBody(authenticationBody))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((LoginCorporateResponse loginResponse) -> {
                                progressDialog.dismiss();

                                new GcmService(getApplication()).enable(this);
                                prefUtils.getUsername().set(name);
                                prefUtils.getOTP().set(password);
                                // The previous type must be read before it is overwritten below. A
                                // switch from RETAIL to corporate clears the stored phone number,
                                // while a repeat corporate login keeps it.
                                if (prefUtils.getUserType().get().equals("RETAIL")) {
                                    prefUtils.getPhoneNumber().set("");
                                }
                                prefUtils.getUserType().set("CORPORATE");
                                // The access token is blanked, and then the splash screen is
                                // opened as the root of a new task.
                                accessToken.set("");
                                goToSplashCorporate();
                            },
                            t -> {
                                progressDialog.dismiss();
                                // Failures are shown in a snackbar anchored to the spinner, which
                                // is visible on this path while the retail inputs are hidden.
                                Snackbar.make(spinner, appErrorConverter.convert(t).getMessage(), Snackbar.LENGTH_LONG).show();
                            });
            addRxSubscription(sub);
        }
    }

    /**
     * Calls getPassword for a phone number that already has an account. On success it opens the
     * same confirmation screen a new registration reaches, and both outcomes close the dialog that
     * loginRetail left open.
     */
    private void requestPassword(String phone) {
        Subscription sub = apiService
                .getPassword(new PhoneBody(phone))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ApiResponse apiResponse) -> {
                            progressDialog.dismiss();
                            // Send to confirm activity
                            startActivity(ConfirmActivity.newIntent(this, phone));
                        },
                        t -> {
                            progressDialog.dismiss();
                            Snackbar.make(nameEditText, appErrorConverter.convert(t).getMessage(), Snackbar.LENGTH_LONG).show();
                        });
        addRxSubscription(sub);
    }

    private void goToSplashCorporate() {
        Intent intent = SplashActivity.newIntent(this, true);
        // Clearing the task removes this activity and everything beneath it, so pressing back from
        // the splash screen does not return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
