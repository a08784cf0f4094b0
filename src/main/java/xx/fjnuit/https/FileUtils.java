/*
 * Declares an empty class with no fields or methods.
 */
package xx.fjnuit.https;

public class FileUtils {
}
