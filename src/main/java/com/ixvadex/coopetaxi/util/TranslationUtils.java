/*
 * Chooses the message shown for an AppError according to a language id. English returns the
 * error's own message. Portuguese maps a few known error codes to string resources, and for
 * validation failures also matches the exact English message; anything unmatched falls back to the
 * English message.
 */
package com.ixvadex.coopetaxi.util;

import android.content.Context;

import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.model.AppError;

public class TranslationUtils {
    /**
     * The same ids are stored by the language preference in PrefUtils.
     */
    public static final int ENGLISH = 0;
    public static final int PORTUGUESE = 1;

    public static String translateErrorMessage(Context context, AppError error, int language) {
        String errorMessage;
        String code = error.getCode();
        String englishMessage = error.getMessage();
        switch (language) {
            case ENGLISH:
                errorMessage = englishMessage;
                break;
            case PORTUGUESE:
                // A Java switch on a null String throws NullPointerException, so the code must be
                // non-null when language is PORTUGUESE.
                switch (code) {
                    case "FIELDS_VALIDATION_FAILED":
                        switch (englishMessage) {
                            case "Email is not valid":
                                errorMessage = context.getString(R.string.invalid_email);
                                break;
                            case "Phone number is not valid":
                                errorMessage = context.getString(R.string.invalid_mobile_number);
                                break;
                            // Any other validation message maps to invalid_name; for example
                            // "Email is not valid" gives invalid_email, while "Name too short"
                            // gives invalid_name.
                            default:
                                errorMessage = context.getString(R.string.invalid_name);
                        }
                        break;
                    case "INVALID_PASSWORD":
                        errorMessage = context.getString(R.string.invalid_code);
                        break;
                    case "INVALID_COORDINATES":
                        errorMessage = context.getString(R.string.invalid_coordinates);
                        break;
                    case "BOOKING_NOT_CANCELLABLE":
                        errorMessage = context.getString(R.string.cannot_cancel);
                        break;
                    default:
                        errorMessage = englishMessage;
                }
                break;
            // Unknown ids, such as 2, fall back to the English message.
            default:
                errorMessage = englishMessage;
        }
        return errorMessage;
    }
}
