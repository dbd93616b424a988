/*
 * Wraps a single push-message identifier string in a mutable holder.
 */
package com.ixvadex.coopetaxi.data.model.body;

public class ConfirmPushBody {

    private String pushMessageId;

    public ConfirmPushBody() {
    }

    public ConfirmPushBody(String pushMessageId) {
        this.pushMessageId = pushMessageId;
    }

    public String getPushMessageId() {
        return pushMessageId;
    }

    public void setPushMessageId(String pushMessageId) {
        this.pushMessageId = pushMessageId;
    }
}
