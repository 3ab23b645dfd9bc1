package com.example.yrj.daojiahuishou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.yrj.daojiahuishou.login_register.LoginnActivity;
import com.example.yrj.daojiahuishou.login_register.RegisterActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.Callable;

import appservice.AppService;
import com.sun.net.httpserver.HttpServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the AppService stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The flag is static and so exists once per class loader. Robolectric may load the tests in
     * several sandboxes, each with its own copy, which is why a BindException is caught below.
     */
    private static boolean serverStarted;

    @Before
    public void pointAtThisMachine() throws IOException {
        // Reset before every test because pointAtErrorPages changes this shared static value.
        Brother_order.ip = "127.0.0.1";
        // Locking on the class stops two tests in one sandbox from both starting servers.
        synchronized (AppTestBase.class) {
            if (!serverStarted) {
                try {
                    AppService.start(8080);
                    // at 127.0.0.2 every request gets an error page (pointAtErrorPages)
                    HttpServer errorPages = HttpServer.create(new InetSocketAddress("127.0.0.2", 8080), 0);
                    errorPages.createContext("/", exchange -> {
                        byte[] page = "<html><body>500 Internal Server Error</body></html>".getBytes(StandardCharsets.UTF_8);
                        // The length is sent before the body so the reply carries a fixed
                        // Content-Length, and close ends the exchange.
                        exchange.sendResponseHeaders(500, page.length);
                        exchange.getResponseBody().write(page);
                        exchange.close();
                    });
                    errorPages.start();
                } catch (BindException alreadyUp) {
                    // started by a test in another sandbox of this run
                }
                // The flag is set even after a BindException, so servers started by another
                // sandbox are reused and no later test retries the bind.
                serverStarted = true;
            }
        }
    }

    /** Points the app at 127.0.0.2, where a server answers every request with an error page. */
    static void pointAtErrorPages() {
        Brother_order.ip = "127.0.0.2";
    }

    /** Waits until no thread runs the screens' code any more, then runs what they left on the main looper. */
    static void waitForWorkersToEnd(final Class<?>... screens) throws Exception {
        // A thread counts as busy while any of its frames belongs to a class nested in a given
        // screen (the screen name plus $), such as the anonymous Runnables the activities start.
        waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> Arrays.stream(screens).anyMatch(s -> frame.getClassName().startsWith(s.getName() + "$"))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while the app's threads talk to the server. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 400 rounds with a 25 ms sleep each, about ten seconds, before failing. Each
        // round idles the looper first, so posted runnables, toasts and started activities get
        // processed.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    static void waitForToast(final String text) throws Exception {
        // Only the most recent toast is compared, so a toast with the same text shown earlier
        // already satisfies it.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the activity that {@code from} started, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        final ShadowActivity shadow = shadowOf(from);
        // peek leaves the intent queued, and getNextStartedActivity then removes it, so a later
        // call waits for a newer start.
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent intent = shadow.getNextStartedActivity();
        // Fails when the screen started a different activity than expected.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup drives create, start and resume, so code in onResume, such as XiaoGePage's order
        // request, also runs.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String newPhone() {
        // nextInt(89999999) gives 0 to 89999998, so the suffix has eight digits from 10000000 to
        // 99999998. For example, 0 yields "13810000000".
        return "138" + (10000000 + new Random().nextInt(89999999));
    }

    static void logOut() {
        // Clearing both preference files logs out the customer and the courier, and commit writes
        // synchronously before the next step.
        for (String prefs : new String[]{LoginnActivity.MY_PREFS_NAME, LoginnActivity.Brother_PREFS_NAME}) {
            RuntimeEnvironment.getApplication().getSharedPreferences(prefs, Context.MODE_PRIVATE).edit().clear().commit();
        }
    }

    static void signIn(LoginnActivity login, String phone, String password) {
        type(login, R.id.etPhone, phone);
        type(login, R.id.etPassword, password);
        login.findViewById(R.id.bSignIn).performClick();
    }

    /** A new customer registers from the login screen and lands on MainActivity. */
    static MainActivity register(String phone, String password) throws Exception {
        LoginnActivity login = open(LoginnActivity.class);
        // Registration goes through the login screen's link, so the navigation between the two
        // screens is exercised too.
        login.findViewById(R.id.tvRegisterLink).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.etPhone, phone);
        type(register, R.id.etPassword, password);
        register.findViewById(R.id.bRegister).performClick();
        return next(register, MainActivity.class);
    }

    /** The customer, with an address picked in the address book, calls a pickup from MainActivity. */
    static Success_hujiao callPickup(String name, String phone, String address) throws Exception {
        // Builds the intent MainActivity treats as a picked address (id 1 plus name, phone and
        // address), so the order carries these values.
        Intent picked = new Intent().putExtra("id", 1).putExtra("name", name).putExtra("phone", phone)
                .putExtra("address", address);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, picked).setup().get();
        type(main, R.id.kind, "废纸");
        type(main, R.id.visit_time, "明天上午");
        type(main, R.id.remark, "放门口");
        // The click starts a worker that posts the order, and next waits until that worker opens
        // Success_hujiao.
        main.findViewById(R.id.hujiao).performClick();
        return next(main, Success_hujiao.class);
    }
}
