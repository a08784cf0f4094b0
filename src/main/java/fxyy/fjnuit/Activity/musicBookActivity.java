/*
 * An empty class with no fields or methods; nothing in it runs.
 */
package fxyy.fjnuit.Activity;

public class musicBookActivity {
}
