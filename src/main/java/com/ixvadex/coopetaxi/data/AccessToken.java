/*
 * Qualifier that marks the injected Preference<String> holding the stored access token.
 */
package com.ixvadex.coopetaxi.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface AccessToken {
}
