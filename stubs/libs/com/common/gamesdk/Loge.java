// Stand-in for the Loge logger (com.common.gamesdk): only the members this app calls.
package com.common.gamesdk;

import android.util.Log;

public class Loge {
    /** Logs msg under the tag's text, or its class name when the tag is not a string. */
    public static void a(Object tag, String msg) {
        String name = tag == null ? "Loge" : tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
        Log.e(name, String.valueOf(msg));
    }
}
