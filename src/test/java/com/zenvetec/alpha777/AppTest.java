package com.zenvetec.alpha777;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.zenvetec.alpha777.storage.ShareprefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.GameServer;

/**
 * Runs each test against a fresh server stand-in on a free port, and drives screens as a user
 * would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Every test user is registered under this number.
     */
    static final String NUMBER = "9123456789";
    GameServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port, and server.port() reports which one.
        server = new GameServer(0, "9000012345");
        serveAt("/");
    }

    /** Points the app at the stand-in under path; an unserved path answers every call with an error. */
    void serveAt(String path) {
        // Only requests made after this call use the new path, since Retrofit is rebuilt for every
        // request.
        System.setProperty("alpha777.server", "http://127.0.0.1:" + server.port() + path);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A user registered with the password "secret". */
    void registered() {
        Map<String, String> user = new HashMap<>();
        user.put("pass", "secret");
        server.users.put(NUMBER, user);
    }

    /** A registered user whose login the app has kept, as after a password login. */
    void signedIn() {
        registered();
        // The server and the preferences hold the same token, so the app's requests match this
        // user.
        server.users.get(NUMBER).put("token", "token-1");
        ShareprefManager.setData("TOKEN", "token-1", RuntimeEnvironment.getApplication());
        ShareprefManager.setData("USERNAME", NUMBER, RuntimeEnvironment.getApplication());
    }

    /** Runs the main thread until the condition holds, while the server answers. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms each, about five seconds, before the test fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // Retrofit callbacks run on the main looper, so the looper must be drained for them to
            // run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void click(Activity activity, int id) {
        // Old toasts are cleared so that toast() waits for one caused by this click.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The toast shown since the last click, once it is there. */
    static String toast() throws InterruptedException {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen that the activity opened, once it has opened one, created and shown. */
    static Activity next(Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Unlike peek, get removes the intent, so the next call waits for a newly started screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // setup() takes the activity through create, start and resume, and shows it.
        return (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static Logins launch() {
        // The manifest's launcher intent, so the test starts whatever screen the app declares.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zenvetec.alpha777");
        return Robolectric.buildActivity(Logins.class, intent).setup().get();
    }
}
