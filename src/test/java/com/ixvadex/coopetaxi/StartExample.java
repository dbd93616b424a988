package com.ixvadex.coopetaxi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixvadex.coopetaxi.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app as a launcher would, against the stand-in server, and prints the screen it
 * reaches. Kept out of the default test run: mvn test -Dtest=StartExample
 */
public class StartExample extends AppTestCase {

    @Test
    public void start() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        System.out.println("Coopetaxi started: SplashActivity reached " + next[0].getComponent().getShortClassName());
    }
}
