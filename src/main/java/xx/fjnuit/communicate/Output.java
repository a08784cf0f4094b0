/*
 * Prints a string and a line break to standard output.
 */
package xx.fjnuit.communicate;

public class Output
{
    public static void print(String string)
    {
    	System.out.println(string);
    }
}
