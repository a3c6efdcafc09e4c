/*
 * Robolectric test that opens CustomPermissionActivity with an auto-start component and an app
 * name, then checks the tutorial switch, the back button and the "Got it" button.
 */
package com.example.sws;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;

import com.example.utils.Fixtures;
import com.example.utils.StatusUtils;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomPermissionActivityTest {

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
    }

    @Test
    public void switchTurnsOnAndGotItOpensTheAutoStartScreenOnce() {
        ComponentName autoStart = new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity");
        Intent intent = new Intent(Fixtures.app(), CustomPermissionActivity.class)
                .putExtra("PACKAGE", autoStart).putExtra("APPNAME", "Security");
        CustomPermissionActivity screen = Robolectric.buildActivity(CustomPermissionActivity.class, intent).setup().get();
        SwitchCompat tutorial = (SwitchCompat) screen.findViewById(R.id.scSwitchTut);
        // Runs two seconds of main-looper time so the entry animation can end and
        // CheckBoxAnimatorListener checks the switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(tutorial.isChecked());

        // Back must not close this screen; the user has to press Got it.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        // The click should set allow_permission, start the PACKAGE component and finish, as
        // CustomPermissionClickListener does.
        screen.findViewById(R.id.btnGotIt).performClick();
        assertTrue(StatusUtils.isPermissionAllowed(screen));
        // The started intent carries exactly the ComponentName passed in the PACKAGE extra.
        assertEquals(autoStart, shadowOf(screen).getNextStartedActivity().getComponent());
        assertTrue(screen.isFinishing());
    }
}
