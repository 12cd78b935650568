package com.dorrivik.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.concurrent.Callable;

import com.lzy.okgo.OkGo;

import mallserver.MallServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The host's part for tests and the start command: the stand-in server, the clock, taps. */
public final class AppHost {
    private static MallServer server;

    /** Starts the stand-in server once and points the app's domain at it. */
    public static synchronized MallServer server() throws Exception {
        if (server == null) {
            server = MallServer.start();
            System.setProperty("mall.domain", server.url());
        }
        return server;
    }

    /** Runs the main looper until the condition holds, letting server answers arrive. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting; last toast: " + toast());
            Thread.sleep(10);
        }
    }

    /** Waits until no request is in flight and its answer has been delivered. */
    public static void settle() throws Exception {
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void runClock(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps and waits for the toast with this text. */
    public static void tapForToast(View view, String text) throws Exception {
        ShadowToast.reset();
        tap(view);
        waitForToast(text);
    }

    /** Waits for the toast with this text. */
    public static void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(toast()));
    }

    /** Waits for the activity that the given one asks for, and starts it in the host. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
