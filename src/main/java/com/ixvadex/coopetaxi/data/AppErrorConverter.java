/*
 * Turns any Throwable from a network call into an AppError with a status code and a user-facing
 * message, and logs the result as a warning. HTTP failures are read for an ApiResponse. Other I/O
 * failures become ERROR_NETWORK. Everything else, including malformed JSON, stays
 * ERROR_UNEXPECTED.
 */
package com.ixvadex.coopetaxi.data;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.stream.MalformedJsonException;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.api.ApiResponse;
import com.ixvadex.coopetaxi.data.model.AppError;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.adapter.rxjava.HttpException;

import timber.log.Timber;

@Singleton
public final class AppErrorConverter {

    private final Application context;

    @Inject
    public AppErrorConverter(Application context) {
        this.context = context;
    }

    /**
     * Starts from the ERROR_UNEXPECTED fallback, so every path returns a non-null error; for
     * example, a SocketTimeoutException is an IOException and becomes ERROR_NETWORK.
     */
    public AppError convert(Throwable e) {
        AppError error = new AppError("ERROR_UNEXPECTED", context.getString(R.string.error_unexpected));
        if (e instanceof HttpException) {
            try {
                HttpException exception = (HttpException) e;
                if (exception.response().body() != null) {
                    ApiResponse response = (ApiResponse) exception.response().body();
                    error = new AppError(response.getStatus(), response.getErrorMessage());
                } else {
                    error = new AppError("ERROR_HTTP", context.getString(R.string.error_unexpected));
                    // An HTTP error status carries its ApiResponse in the error body; a body that
                    // is not one keeps ERROR_HTTP.
                    ApiResponse response = new Gson().fromJson(exception.response().errorBody().string(), ApiResponse.class);
                    if (response.getStatus() != null) error = new AppError(response.getStatus(), response.getErrorMessage());
                }
            } catch (Exception ignore) {
            }
        } else if (e instanceof IOException && !(e instanceof MalformedJsonException)) {
            error = new AppError("ERROR_NETWORK", context.getString(R.string.error_network));
        }
        Timber.w(error.toString());
        return error;
    }
}
