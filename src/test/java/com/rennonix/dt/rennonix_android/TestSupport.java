package com.rennonix.dt.rennonix_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.rennonix.dt.rennonix_android.data.http.api.ApiService;
import com.rennonix.dt.rennonix_android.data.local.UserLocalManger;
import com.rennonix.dt.rennonix_android.entity.LoginEntity;
import com.rennonix.dt.tutorserver.TutorServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;

/** What the tests share: the replacement server, waiting for replies, a stored login. */
public final class TestSupport {
    public static final String USER = "13800000001";
    public static final String PASSWORD = "123456";

    private TestSupport() {
    }

    /** Starts the replacement server of stubs/server unless one runs already. */
    public static void startServer() {
        TutorServer.ensureStarted();
    }

    /**
     * Runs what is due on the main looper (replies arrive there from the io threads) until the
     * condition holds; fails after 15 s. The looper's clock is not moved.
     */
    public static void waitFor(String what, BooleanSupplier done) {
        // 15 s of real time, with 10 ms sleeps so io threads can deliver in between.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs only what is due now; a delay the app posted is not reached by waiting here.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in through the app's own API service and stores the user, as a past login would have. */
    public static LoginEntity loginAs(String username, String password) {
        startServer();
        // blockingFirst blocks until the first reply; its data is stored as a past login would be.
        LoginEntity entity = ApiService.getInstance().getUserApiService().login(username, password).blockingFirst().getData();
        UserLocalManger.update(entity);
        return entity;
    }

    /** The next activity the app asked for, which must be of the given class. */
    public static Intent nextStarted(Class<?> activity) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started, expected " + activity.getSimpleName(), intent);
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Runs the action and returns the SMS code that the server logged for the phone meanwhile. */
    public static String smsCode(String phone, Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Every byte also goes to the real output, so the log still shows; autoflush keeps the
        // copy current.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                log.write(b);
                out.write(b);
            }
        }, true));
        try {
            action.run();
            // Example: "SMS to 13701234567: code 4821" gives 4821; \D* skips any non-digit text
            // before the code.
            Pattern sms = Pattern.compile("SMS to " + phone + ": \\D*(\\d+)");
            waitFor("the SMS to " + phone, () -> sms.matcher(new String(log.toByteArray(), StandardCharsets.UTF_8)).find());
            // Matched again on the whole log, finding the same first SMS the wait found.
            Matcher m = sms.matcher(new String(log.toByteArray(), StandardCharsets.UTF_8));
            m.find();
            return m.group(1);
        } finally {
            // Restored even if the action or the wait fails.
            System.setOut(out);
        }
    }
}
