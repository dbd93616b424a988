package com.ixvadex.jarvis.gcm;

import com.google.gson.annotations.SerializedName;

/**
 * The push server's answer to a registration: the push id of this device, which update() takes
 * as its registration_id.
 */
public class RegistrationResponse {

	@SerializedName("registration_id")
	private String registrationId;

	public String getRegistrationId() {

		return registrationId;
	}
}
