package com.ixvadex.coopetaxi.data.model.response;

import com.ixvadex.coopetaxi.data.api.ApiResponse;
import com.ixvadex.coopetaxi.data.model.PaymentType;

import java.util.ArrayList;

/**
 * Payment types open to the user, the default one first.
 */
public class PaymentsResponse extends ApiResponse {

    private ArrayList<PaymentType> paymentTypes;

    public ArrayList<PaymentType> getPaymentTypes() {
        return paymentTypes;
    }
}
