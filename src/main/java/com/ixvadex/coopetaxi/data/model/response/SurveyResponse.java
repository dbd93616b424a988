package com.ixvadex.coopetaxi.data.model.response;

import com.ixvadex.coopetaxi.data.api.ApiResponse;

/**
 * The survey for rating the driver of a booking. Its id goes back in SurveyBody.
 */
public class SurveyResponse extends ApiResponse {

    private Survey survey;

    public Survey getSurvey() {
        return survey;
    }

    public static class Survey {

        private String id;

        public String getId() {
            return id;
        }
    }
}
