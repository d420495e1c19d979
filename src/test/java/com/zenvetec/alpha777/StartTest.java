/*
 * Checks the launcher entry point: the launch intent names Logins, which, with nothing kept, stays
 * open on its number field and has created the "alpha777" notification channel, while a kept
 * sign-in forwards it to the main screen.
 */
package com.zenvetec.alpha777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void launcherOpensLoginsWithItsChannel() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zenvetec.alpha777");
        assertEquals(Logins.class.getName(), intent.getComponent().getClassName());
        Logins logins = launch();
        assertNotNull(logins.findViewById(R.id.num_input));
        // No started activity means Logins did not forward anywhere.
        assertNull(shadowOf(logins).getNextStartedActivity());
        assertNotNull(logins.getSystemService(NotificationManager.class).getNotificationChannel("alpha777"));
    }

    @Test
    public void keptTokenForwardsToMainScreen() throws Exception {
        signedIn();
        assertEquals(ZENVETECMain_Screen.class, next(launch()).getClass());
    }
}
