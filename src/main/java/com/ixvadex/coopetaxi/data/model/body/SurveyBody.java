/*
 * Carries a survey identifier, an integer rating and a skipped flag in a plain mutable holder.
 */
package com.ixvadex.coopetaxi.data.model.body;

public class SurveyBody {

    private String surveyId;
    /**
     * No range is enforced, and rate is stored independently of skipped, so a skipped survey can
     * still carry a non-zero rate.
     */
    private int rate;
    private boolean skipped;

    public SurveyBody() {
    }

    public SurveyBody(String surveyId, int rate, boolean skipped) {
        this.surveyId = surveyId;
        this.rate = rate;
        this.skipped = skipped;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }
}
