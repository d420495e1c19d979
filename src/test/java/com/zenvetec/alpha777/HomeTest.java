/*
 * Checks that the main screen's seven controls each start their own screen. Also checks that the
 * notification settings switches reach the server's user record as "1" or "0", are shown again on
 * a new settings screen, and turn a refused token or a failed request into a toast.
 */
package com.zenvetec.alpha777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import com.zenvetec.alpha777.storage.ShareprefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {
    @Test
    public void mainScreenOpensEachScreen() throws Exception {
        signedIn();
        Activity main = next(launch());
        // views and screens pair by index, so R.id.homme at index 4 must open ZENVETECMain_Screen.
        int[] views = {R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.homme, R.id.notification, R.id.passbook};
        Class<?>[] screens = {bidd.class, ZENVETECWallet.class, activityfund.class, ZENVETECGameRates.class,
                ZENVETECMain_Screen.class, Notification.class, Mainpassbook.class};
        for (int i = 0; i < views.length; i++) {
            click(main, views[i]);
            assertEquals(screens[i], next(main).getClass());
        }
    }

    @Test
    public void notificationSwitchesAreSentAndShownAgain() throws Exception {
        signedIn();
        Activity settings = Robolectric.setupActivity(Notification.class);
        ((CompoundButton) settings.findViewById(R.id.abcccc3)).setChecked(true);
        // The change reaches the server asynchronously, so the test polls; abcccc3 shows up as
        // extra1 and abcccc2 as extra2.
        waitFor(() -> "1".equals(server.users.get(NUMBER).get("extra1")));
        ((CompoundButton) settings.findViewById(R.id.abcccc2)).setChecked(true);
        waitFor(() -> "1".equals(server.users.get(NUMBER).get("extra2")));
        ((CompoundButton) settings.findViewById(R.id.abcccc2)).setChecked(false);
        waitFor(() -> "0".equals(server.users.get(NUMBER).get("extra2")));
        Activity again = Robolectric.setupActivity(Notification.class);
        assertTrue(((CompoundButton) again.findViewById(R.id.abcccc3)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.abcccc2)).isChecked());
        // The server holds no user with this token, so the next change is answered "Invalid
        // token".
        ShareprefManager.setData("TOKEN", "stale", again);
        ((CompoundButton) again.findViewById(R.id.abcccc3)).setChecked(false);
        waitFor(() -> "Invalid token".equals(ShadowToast.getTextOfLatestToast()));
        // Paths under /down/ match no GameServer case and get a 404 with no body.
        serveAt("/down/");
        ((CompoundButton) again.findViewById(R.id.abcccc2)).setChecked(true);
        waitFor(() -> "Unexpected error occurred.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
