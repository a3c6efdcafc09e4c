/*
 * Finds the activity that the manifest declares for the launcher intent and runs it. It advances
 * the main looper by three seconds and checks that StatusStart is started and the first screen is
 * finishing.
 */
package com.example.sws;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * The app's start: the launcher intent opens the splash, whose four fades lead to the home
     * screen. The README's start command runs this test and it prints the screen reached.
     */
    @Test
    public void launcherOpensHomeAfterTheFades() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity that answers ACTION_MAIN with CATEGORY_LAUNCHER in this
        // package; with none, get(0) throws and the test fails.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // The class is loaded by the name the manifest resolves to, so the test follows the
        // manifest rather than naming the splash class.
        Class<? extends Activity> start = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(start, launcher).setup().get();

        // idleFor moves the paused main looper's clock forward by three seconds, running the
        // delayed fade callbacks without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Started " + start.getSimpleName() + ", screen reached: " + next.getComponent().getShortClassName());
        assertEquals(StatusStart.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
