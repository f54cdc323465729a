/*
 * Base for the Robolectric tests. Before each test it takes the shared server, resets its data and
 * points the app at it through the quhua.baseUrl system property. Helpers launch activities,
 * follow started intents, poll the main looper until a condition holds, and read toasts and
 * visible texts. signIn logs in through the app's Http client and saves the user the way a
 * finished login would, and after each test the main looper is drained.
 */
package com.user.quhua;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in: the real App from the manifest,
 * the real screens, and the app's own Http client pointed at 127.0.0.1 through quhua.baseUrl.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    /**
     * One server is reused across test classes and reset before every test.
     */
    protected static ApiServer server;

    @Before
    public void pointAppAtServer() {
        if (server == null) {
            server = ApiServer.shared();
        }
        server.reset();
        // Set before the test body runs, so it is already in place when screens make requests.
        System.setProperty("quhua.baseUrl", server.url());
    }

    /** Lets the main looper and the app's background work run until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        // A ten-second limit; a timeout shows up as a failed assertion with the message "timed
        // out".
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check lets callbacks that background threads posted run on the
            // main looper.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Short sleeps give the app's background threads time to finish without spinning.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets pending work settle for a moment. */
    protected static void settle() {
        // Idles for a fixed 300 ms when there is no condition to wait on, and the final idle
        // catches work posted at the very end.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Starts, like Android does, the activity that the given one asked for. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Peeks first so the intent is taken only once it exists; getNextStartedActivity then
        // removes it from the queue.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // The started class name is the failure message, so a wrong screen names itself.
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(expected.getName()));
        return launch(expected, next);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts the screen shows. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    protected static boolean shows(Activity activity, String text) {
        for (String t : texts(activity.getWindow().getDecorView())) {
            // Matches any visible text that contains the search text, not only whole texts.
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void collect(View view, List<String> out) {
        // Skips hidden views and their whole subtree, so only text the user can see is collected.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Signs in as a seeded user through the app's own client, as a finished login leaves it. */
    protected static UserEntity signIn(String phone, String password) {
        Result<UserEntity> result = Http.getInstance().getApi().login(phone, password).blockingFirst();
        // Fails the test with the server's message unless the code is 200.
        assertTrue(result.getMsg(), result.getCode() == 200);
        // Saving the user is what makes later screens treat the session as signed in.
        SPUtil.saveUser(result.getData());
        return result.getData();
    }

    /** The seeded reader with 100 coins. */
    protected static UserEntity signIn() {
        return signIn("13800000001", "123456");
    }

    /**
     * Runs what a test left queued on the main looper. ButterKnife drops every click until its
     * re-enable, posted there, has run; left queued, it would be dropped with the looper and
     * leave the next tests' clicks dead.
     */
    @After
    public void runQueuedWork() {
        ShadowLooper.idleMainLooper();
    }
}
