/*
 * Starts the stub game server once per test JVM, or reuses whatever already listens on PORT. It
 * lets tests wait for network replies by driving Robolectric's main looper.
 */
package com.evvenix.wzry;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts stubs/server on the port of the app's API setting, and waits for replies on the main looper. */
public final class TestServer {

    public static final int PORT = 8089;
    private static Process sProcess;

    public static synchronized void start() throws Exception {
        // Any listener on the port counts, so start can return without a process of its own; stop
        // then has nothing to end.
        if (isUp()) {
            return;
        }
        // The running JVM's own java binary launches the server's source file directly, with the
        // port and the data folder as arguments.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        sProcess = new ProcessBuilder(java, "stubs/server/GameServer.java", String.valueOf(PORT), "stubs/server/data")
                .redirectErrorStream(true).start();
        final Process process = sProcess;
        // Ends the server when the test JVM exits, even if stop is never called.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        // Blocks until a line contains "listening"; if the process exits first, readLine gives
        // null and start throws.
        for (String line; (line = out.readLine()) != null; ) {
            if (line.contains("listening")) {
                return;
            }
        }
        throw new IllegalStateException("the server did not start");
    }

    public static synchronized void stop() throws Exception {
        if (sProcess != null) {
            sProcess.destroy();
            sProcess.waitFor();
            sProcess = null;
        }
    }

    private static boolean isUp() {
        try (Socket socket = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper, its clock going on, until the condition holds, for ten seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Each round sleeps 20 ms of real time for other threads and moves the looper clock 20 ms,
        // so delayed posts run too.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
