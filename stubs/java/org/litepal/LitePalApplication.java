// Stand-in for LitePal's LitePalApplication (not served by any registry): holds the context that LitePal.initialize gets.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    static Context sContext;

    public static Context getContext() {
        return sContext;
    }
}
