/*
 * Declares an ActivityGroup subclass that adds no members of its own.
 */
package fxyy.fjnuit.Activity;

import android.app.ActivityGroup;

public class index extends ActivityGroup{

}
