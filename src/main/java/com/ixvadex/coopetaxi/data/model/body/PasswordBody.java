package com.ixvadex.coopetaxi.data.model.body;

/**
 * Changes the user's password.
 */
public class PasswordBody {

    private String oldPassword;
    private String newPassword;

    public PasswordBody() {
    }

    public PasswordBody(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
