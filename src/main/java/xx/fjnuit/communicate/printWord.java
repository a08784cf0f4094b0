/*
 * Keeps a Vector of event rows. The constructor formats the first five values of each row as text,
 * so every row needs at least five entries.
 */
package xx.fjnuit.communicate;

import java.util.Vector;

public  class printWord 
{
    Vector<int[]> data;

    public printWord(Vector<int[]> data)
    {
        this.data=data;
        for(int i=0;i<data.size();i++)
        {
            int[] dataArray=data.get(i);
            String string="";
            for(int j=0;j<5;j++)
            {
                string+=String.valueOf(dataArray[j]);
                string+=" ";
            }
        }
    }

}
