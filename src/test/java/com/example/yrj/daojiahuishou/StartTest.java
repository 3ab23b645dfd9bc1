package com.example.yrj.daojiahuishou;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.yrj.daojiahuishou.entity.UserState;
import com.example.yrj.daojiahuishou.login_register.LoginnActivity;
import com.example.yrj.xiaogepart.XiaoGePage;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The README's start command runs this class: the app starts as Android starts it and its first screen is printed. */
public class StartTest extends AppTestBase {

    @Test
    public void launcherActivityShowsTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof UserState);
        assertNotNull(LitePal.getDatabase());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity first = Robolectric.buildActivity(launcher, launch).setup().get();
        assertTrue(first instanceof LoginnActivity);
        assertNull(shadowOf(first).getNextStartedActivity());
        StringBuilder screen = new StringBuilder();
        describe(first.getWindow().getDecorView(), screen);
        System.out.println("First screen (" + launcher.getSimpleName() + "):" + screen);
    }

    private static void describe(View view, StringBuilder screen) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            screen.append("\n  [").append(view.getClass().getSimpleName()).append("] ")
                    .append(text.getText().length() > 0 ? text.getText() : text.getHint());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }

    @Test
    public void loggedInCustomerOrCourierSkipsTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(LoginnActivity.MY_PREFS_NAME, 0).edit().putBoolean("isLogin", true).commit();
        next(open(LoginnActivity.class), MainActivity.class);
        logOut();
        app.getSharedPreferences(LoginnActivity.Brother_PREFS_NAME, 0).edit().putBoolean("isLogin", true).commit();
        next(open(LoginnActivity.class), XiaoGePage.class);
    }
}
