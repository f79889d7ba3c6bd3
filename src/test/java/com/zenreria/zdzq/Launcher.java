/*
 * A manual tool rather than a check: its only assertion is the single-launcher check inside
 * StartTest.launcherIntent, and the PNG it writes is for a person to look at.
 */
package com.zenreria.zdzq;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Path;

import weather.WeatherServer;

/**
 * Starts the app in its host: the manifest's launcher activity, with the weather stand-in running,
 * and writes the screen it shows to target/start-screen.png. Run: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        // Port 0 lets the system pick a free port. The real port is read back into weather.server,
        // the base address that WeatherTest shows the weather screen fetches from.
        HttpServer server = WeatherServer.start(0, Path.of("stubs/server/weather/places.csv"));
        System.setProperty("weather.server", "http://127.0.0.1:" + server.getAddress().getPort());
        Intent intent = StartTest.launcherIntent();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> home = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        View screen = Robolectric.buildActivity(home, intent).setup().get().getWindow().getDecorView();
        // The size comes from the decor view that setup() laid out. A zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // stop(0) closes the server with no grace period for open exchanges.
        server.stop(0);
    }
}
