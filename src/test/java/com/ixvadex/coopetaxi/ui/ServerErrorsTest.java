/*
 * Checks how failures from the test server reach the user, both as screen text and as AppError
 * values. One test has the splash screen renew a stored log-in with a wrong code and reads the
 * message in Portuguese, then in English. The other calls ApiService directly and passes its
 * errors through AppErrorConverter. Those errors are a failure status in a normal reply, the same
 * JSON under an HTTP 404, and a network failure after the server stops.
 */
package com.ixvadex.coopetaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixvadex.coopetaxi.AppTestCase;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.model.AppError;
import com.ixvadex.coopetaxi.data.model.body.PhoneBody;
import com.ixvadex.coopetaxi.util.PrefUtils;
import com.ixvadex.coopetaxi.util.TranslationUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

/** How a server status reaches the screens: ApiService, AppErrorConverter, ApiSubscriber, TranslationUtils. */
public class ServerErrorsTest extends AppTestCase {

    @Test
    public void failedNewLoginShowsTheStatusInTheStoredLanguage() {
        SignUpTest.submitLogin("Ana Silva");
        // The wrong code is chosen to differ from the one sent: if the server sent "000000" the
        // test uses "111111", otherwise "000000".
        String wrongCode = "000000".equals(server.lastPassword(SignUpTest.PHONE)) ? "111111" : "000000";
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // A token the server does not know, together with the stored phone and wrong code, makes
        // the splash screen's renewed log-in fail.
        prefs.edit().putString("access_token", "forgotten").putString(PrefUtils.PREF_PHONE_NUMBER, SignUpTest.PHONE)
                .putString(PrefUtils.PREF_OTP, wrongCode).commit();

        SplashActivity portuguese = Robolectric.setupActivity(SplashActivity.class);
        // Without a stored language the message is the Portuguese resource string.
        SignUpTest.waitForText(portuguese, R.id.loading_view_message, portuguese.getString(R.string.invalid_code));

        prefs.edit().putInt(PrefUtils.PREF_LANGUAGE, TranslationUtils.ENGLISH).commit();
        SplashActivity english = Robolectric.setupActivity(SplashActivity.class);
        // After the language is set to English, a fresh splash screen shows the server's English
        // text.
        SignUpTest.waitForText(english, R.id.loading_view_message, "Invalid password");
    }

    @Test
    public void nonOkStatusInASuccessOrErrorReplyAndNetworkFailureBecomeAppErrors() throws IOException {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        PhoneBody unknownPhone = new PhoneBody(SignUpTest.PHONE);

        // materialize() turns the error into a notification, so the blocking first() returns it
        // instead of throwing and getThrowable() yields the failure.
        Throwable notFound = login.apiService.getPassword(unknownPhone).materialize().toBlocking().first().getThrowable();
        assertTrue(notFound instanceof HttpException);
        AppError error = login.appErrorConverter.convert(notFound);
        assertEquals("USER_NOT_FOUND", error.getCode());
        assertEquals("User not found", error.getMessage());
        // The same answer under an HTTP error status
        Response<?> refused = Response.error(404, ResponseBody.create(MediaType.get("application/json"),
                "{\"status\":\"USER_NOT_FOUND\",\"errorMessage\":\"User not found\"}"));
        // The converter reads the same status and message from a 404 body as from the normal
        // reply.
        assertEquals("User not found", login.appErrorConverter.convert(new HttpException(refused)).getMessage());

        server.shutdown();
        Throwable offline = login.apiService.getPassword(unknownPhone).materialize().toBlocking().first().getThrowable();
        // With the server stopped the call fails without any reply, and the converter falls back
        // to the error_network string.
        assertEquals(login.getString(R.string.error_network), login.appErrorConverter.convert(offline).getMessage());
    }
}
