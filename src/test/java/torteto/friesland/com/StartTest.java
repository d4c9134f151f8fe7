/*
 * Checks the entry flow. The launched screen must be the login screen, its skip control must start
 * the home screen, and that home screen must show four tabs. The fake backend is reset before each
 * test so no state carries over between tests.
 */
package torteto.friesland.com;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.friesland.torteto.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import torteto.friesland.com.home.HomeBaseActivity;
import torteto.friesland.com.login.LoginActivity;
import torteto.friesland.com.support.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void resetBackend() throws Exception {
        App.server().reset();
    }

    @Test
    public void startsOnLoginAndAGuestBrowsesHome() throws Exception {
        Activity login = App.launch();
        assertTrue(login instanceof LoginActivity);

        login.findViewById(R.id.login_TV_skipThis).performClick();
        // getNextStartedActivity reports the intent the click asked to start without running it;
        // that intent is then handed to App.start.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeBaseActivity.class.getName(), next.getComponent().getClassName());

        Activity home = App.start(next);
        TabLayout tabs = (TabLayout) home.findViewById(R.id.home_TabLayout_tabs);
        assertEquals(4, tabs.getTabCount());
    }
}
