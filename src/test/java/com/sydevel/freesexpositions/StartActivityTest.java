/*
 * Tests the launch path. The manifest's launcher entry must resolve to StartActivity. Its yes
 * button must start MainActivity with new-task and clear-top flags and finish itself, and its no
 * button must finish without starting anything. It also checks that all three screens run start
 * and stop without a Flurry session becoming active.
 */
package com.sydevel.freesexpositions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** Starts the app as Android does, from the manifest's launcher entry, and answers yes. */
    @Test
    public void launcherStartsStartScreenAndYesLeadsIntoMain() throws Exception {
        // Resolving the launch intent through the package manager tests the manifest entry rather
        // than naming StartActivity directly.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sydevel.freesexpositions");
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity start = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(StartActivity.class, start.getClass());

        start.findViewById(R.id.yesButton).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The whole flag set is compared, so adding any other flag to the intent fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertTrue(start.isFinishing());

        // The recorded intent is fed to MainActivity to show that the screen yes leads to starts
        // and shows its first entry.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Red square", ((TextView) main.findViewById(R.id.txtName)).getText().toString());
    }

    @Test
    public void noClosesStartScreenAndOpensNothing() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.noButton).performClick();
        assertTrue(start.isFinishing());
        // A null result means the no button recorded no started activity.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    /** Flurry is never given a key, so each screen's onStart and onStop calls return quietly and open no session. */
    @Test
    public void everyScreenCallsAnalyticsQuietly() {
        // The same intent is passed to all three screens. The image extra is what
        // FullScreenActivity reads, and no title extra is given.
        Intent full = new Intent().putExtra("imgPicFn", "images/Red square.png");
        for (Class<? extends Activity> screen : Arrays.asList(StartActivity.class, MainActivity.class, FullScreenActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, full).setup();
            assertFalse(FlurryAgent.isSessionActive());
            // Stopping each controller runs onStop as well, so the analytics stop call is
            // exercised after the session check.
            controller.stop();
        }
    }
}
