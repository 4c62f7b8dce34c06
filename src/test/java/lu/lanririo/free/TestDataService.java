package lu.lanririo.free;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import dataservice.DataServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/** Starts the data stand-in with a test's own car parks and points the app at it. */
final class TestDataService {
    static HttpServer serve(String parkings) throws IOException {
        Path file = Files.createTempFile("parkings", ".json");
        Files.writeString(file, parkings);
        HttpServer server = DataServer.start(0, file);
        System.setProperty("free.dataService", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /** Idles the main looper, where Volley delivers its answers, until done holds. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
