/*
 * Builds a Retrofit client whose base URL comes from a string resource and whose responses are
 * converted by Gson. register posts the project key, secret, token, platform id and push flag and
 * yields a RegistrationResponse; update posts a registration id, push flag and channels string and
 * yields a list of strings.
 */
package com.ixvadex.jarvis.gcm;

import android.content.Context;

import com.ixvadex.jarvis.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class PushApi {

	public static Push newInstance(Context context) {

		return new Retrofit.Builder()
				.baseUrl(context.getString(R.string.push_base_url))
				.addConverterFactory(GsonConverterFactory.create()).build()
				.create(Push.class);
	}

	public interface Push {

		@FormUrlEncoded
		@POST("/api/push/v1/register")
		Call<RegistrationResponse> register(@Field("project_key") String appKey, @Field("project_secret") String secret, @Field("token") String token, @Field("platform_id") int platformId, @Field("push_enabled") int pushEnabled);


		@POST("/api/push/v1/update")
		@FormUrlEncoded
		Call<ArrayList<String>> update(@Field("registration_id") String registrationId, @Field("push_enabled") int pushEnabled, @Field("channels") String channels);
	}

}
