/*
 * Checks under Robolectric that a JarvisActivity subclass shows its toolbar, swaps its content for
 * a LoadingView and back through loadingWrapper, and finishes on the home item. The single test
 * walks one screen through loading, an error message with a retry button and the content again, so
 * each step starts from the state the previous one left.
 */
package com.ixvadex.jarvis.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixvadex.coopetaxi.R;
import com.ixvadex.jarvis.widget.LoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** JarvisActivity's wrappers and LoadingView as a screen of an app using jarvis uses them. */
@RunWith(RobolectricTestRunner.class)
public class JarvisActivityTest {

    public static class Screen extends JarvisActivity {
        TextView content;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            content = new TextView(this);
            setContentView(content, true, true, R.layout.jarvis_toolbar_default);
        }
    }

    @Test
    public void contentSitsUnderTheToolbarAndSwitchesWithTheLoadingView() {
        Screen screen = Robolectric.setupActivity(Screen.class);
        assertSame(screen.toolbarWrapper.getToolbar(), screen.getActionBarToolbar());
        assertSame(screen.getSupportActionBar(), screen.getDelegate().getSupportActionBar());
        assertTrue(screen.getActionBarToolbar().isShown());

        screen.loadingWrapper.showLoadingView();
        LoadingView loading = screen.loadingWrapper.getLoadingView();
        // While loading, the LoadingView is shown in place of the content, and its message stays
        // hidden.
        loading.setLoading(true);
        assertTrue(loading.isShown());
        assertFalse(screen.content.isShown());
        assertFalse(screen.findViewById(R.id.loading_view_message).isShown());

        // A one-element array, since the lambda can only capture an effectively final local but
        // must record the click.
        boolean[] retried = {false};
        loading.set(false, "Sem ligação", v -> retried[0] = true);
        TextView message = screen.findViewById(R.id.loading_view_message);
        assertTrue(message.isShown());
        assertEquals("Sem ligação", message.getText().toString());
        screen.findViewById(R.id.loading_view_button).performClick();
        assertTrue(retried[0]);
        // Turning the button off gives GONE, not INVISIBLE, so it takes no space in the layout.
        loading.setDisplayButton(false);
        assertEquals(View.GONE, screen.findViewById(R.id.loading_view_button).getVisibility());

        screen.loadingWrapper.showContentView();
        assertTrue(screen.content.isShown());
        assertFalse(loading.isShown());

        // The up arrow's id is enough to close the screen.
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
    }
}
