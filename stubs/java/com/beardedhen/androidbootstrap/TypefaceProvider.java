// Stand-in for AndroidBootstrap's TypefaceProvider (not served by any registry). The app shows no Bootstrap
// icon views, so registering the icon fonts has nothing to do.
package com.beardedhen.androidbootstrap;

public class TypefaceProvider {
    public static void registerDefaultIconSets() {
    }
}
