package com.zalmenia.footballprediction;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

/**
 * The host's parts for tests: starts the back-end replacement (stubs/backend/Backend.java) once
 * per run, creates the content providers the manifest declares (as Android does at start, and
 * Robolectric does not), and runs the main looper.
 */
public final class TestHost {
    public static final String BASE = "http://127.0.0.1:18080/";
    private static Process process;

    static {
        // On a device the VM is Dalvik; Retrofit reads this to deliver its callbacks on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
    }

    public static synchronized void start() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.zalmenia.footballprediction.com.squareup.picasso");
        if (process != null || answers()) return;
        File java = new File(System.getProperty("java.home"), "bin/java");
        process = new ProcessBuilder(java.getPath(), "stubs/backend/Backend.java", "18080").redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        for (String line; (line = out.readLine()) != null; ) {
            if (line.startsWith("backend listening")) break;
        }
        Thread log = new Thread(() -> { try { while (out.readLine() != null) { } } catch (Exception ignored) { } });
        log.setDaemon(true);
        log.start();
    }

    private static boolean answers() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BASE).openConnection();
            c.setConnectTimeout(300);
            c.getResponseCode();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds (the app's workers answer on other threads). */
    public static boolean idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }
}
