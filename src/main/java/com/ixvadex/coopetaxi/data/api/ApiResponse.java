/*
 * Gson model for the status envelope of an API reply: a status code string and an optional error
 * message, mapped from the JSON keys "status" and "errorMessage". The Status constants list the
 * status strings the code names, to be compared with getStatus().
 */
package com.ixvadex.coopetaxi.data.api;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    /**
     * These are plain string constants rather than an enum, so an unknown status from the server
     * still deserializes and simply matches none of them. Compare them with equals, not ==.
     */
    public interface Status {

        String OK                                   = "OK";

        String USER_ALREADY_EXISTS                  = "USER_ALREADY_EXISTS";
        String USER_NOT_FOUND                       = "USER_NOT_FOUND";
        String ADDRESS_ALREADY_EXISTS               = "ADDRESS_ALREADY_EXISTS";
        String INVALID_PASSWORD                     = "INVALID_PASSWORD";

        String PRICE_HAS_CHANGED                    = "PRICE_HAS_CHANGED";

        String DATA_NOT_FOUND                       = "DATA_NOT_FOUND";
        String BOOKING_NOT_CANCELLABLE              = "BOOKING_NOT_CANCELLABLE";
        String BOOKING_ALREADY_CANCELLED            = "BOOKING_ALREADY_CANCELLED";

        String INVALID_PUSH_MESSAGE_ID              = "INVALID_PUSH_MESSAGE_ID";
        String INVALID_REQUEST                      = "INVALID_REQUEST";

        String CALLER_UNDEFINED                     = "CALLER_UNDEFINED";
        String INCORRECT_REQUEST_IDENTIFIER         = "INCORRECT_REQUEST_IDENTIFIER";
        String INVALID_COORDINATES                  = "INVALID_COORDINATES";
        String INVALID_ANONYMOUS_REQUEST            = "INVALID_ANONYMOUS_REQUEST";
        String INVALID_CUSTOMER_TYPE                = "INVALID_CUSTOMER_TYPE";
        String INVALID_CORPORATE_REQUEST            = "INVALID_CORPORATE_REQUEST";
        String INVALID_RETAIL_REQUEST               = "INVALID_RETAIL_REQUEST";
        String FIELDS_VALIDATION_FAILED             = "FIELDS_VALIDATION_FAILED";

        String TOO_EARLY_FOR_PREBOOK                = "TOO_EARLY_FOR_PREBOOK";
        String TOO_LATE_FOR_PREBOOK                 = "TOO_LATE_FOR_PREBOOK";
        String CREDIT_CARD_PAYMENT_FAILED           = "CREDIT_CARD_PAYMENT_FAILED";
    }

    /**
     * Gson fills these fields by reflection under the annotated names; a key missing from the JSON
     * leaves its field null, so getStatus() and getErrorMessage() can return null.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("errorMessage")
    private String errorMessage;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
