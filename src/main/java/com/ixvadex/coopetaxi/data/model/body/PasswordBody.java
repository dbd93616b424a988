package com.ixvadex.coopetaxi.data.model.body;

/**
 * Changes the user's password.
 */
public class PasswordBody {
}
