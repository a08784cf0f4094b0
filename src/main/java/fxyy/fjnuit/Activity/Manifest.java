/*
 * Holds the custom permission name string under this package.
 */
package fxyy.fjnuit.Activity;

public final class Manifest {
public static final class permission {
public static final String AUTHORIZE_BT_BROCAST="fxyy.fjnuit.Activity.AUTHORIZE_BT_BROCAST";
}

}
