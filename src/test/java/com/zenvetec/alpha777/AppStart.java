/*
 * Runs the app once as a user would see it. A GameServer starts on port 8080, and the
 * alpha777.server property points the app at it. The launcher activity is then built, and its
 * window is drawn into a PNG file. The property is set before launch, because each screen reads it
 * whenever it builds its Retrofit client.
 */
package com.zenvetec.alpha777;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import server.GameServer;

/**
 * The app's start here: the server stand-in on port 8080, then the launcher activity in
 * Robolectric, whose screen is saved to screenshot.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        GameServer server = new GameServer(8080, "9876543210");
        // Set after the server starts and before any screen exists, so the first call already goes
        // to it.
        System.setProperty("alpha777.server", "http://127.0.0.1:8080/");
        Logins logins = AppTest.launch();
        // The sleep gives the server time to answer any call the first screen made, and idle()
        // then runs the queued callbacks, so the drawn screen shows their result.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        View screen = logins.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + logins.getLocalClassName() + "; its screen is in screenshot.png");
        server.stop();
    }
}
