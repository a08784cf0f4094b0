/*
 * Stand-in for android.support.v4.content.ContextCompat of the Android support library
 * (support-v4 r7, the version on Maven Central, does not have it yet). Only the members the app
 * calls: getColor and getDrawable, forwarding to the Context methods of API 23+.
 */
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
