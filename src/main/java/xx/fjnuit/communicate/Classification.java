/*
 * Groups the note-press rows of a time-ordered event list into clusters of notes played close
 * together, in the Vector of ArrayLists shape that exam code consumes. isDown decides which rows
 * count as presses, and choose makes one pass that opens and closes the groups.
 */
package xx.fjnuit.communicate;

import java.util.ArrayList;
import java.util.Vector;

public class Classification
{
	Vector<int[]> originalData;
	public Classification(Vector<int[]> originalData)
	{
		this.originalData=originalData;
	}
	/**
	 * Example with deltas: A press, B press 5, C other 10, D other 6, E press 2 gives [A,B] then
	 * [E], because D pushes total to 16. Non-press rows only add time and never join a group; the
	 * last row can join a group but never start one.
	 */
	public Vector<ArrayList<int[]>> choose() 
	{
		Vector<ArrayList<int[]>> finalData=new Vector<ArrayList<int[]>>();
		int size=originalData.size();
		for(int i=0;i<size-1;i++)
		{
			ArrayList<int[]> arrayList=new ArrayList<int[]>();
			int[] target=originalData.get(i);
            if(isDown(target))
            {
                int total=0;
                arrayList.add(target);
                boolean flag=true;
                for(int j=i+1;j<size;j++)
                {
                    int[] temp=originalData.get(j);
                    if(isDown(temp))
                    {
                        if((temp[0]>15)||(total>=15))
                        {
                            flag=false;
                            // the next group starts at j (the loop's i++ follows)
                            i=j-1;
                            break;
                        }
                        else
                        {
                            arrayList.add(temp);
                            System.out.println("temp :"+printInt(temp));
                        }
                    }
                    else
                    {
                        total+=temp[0];
                    }
                }
                finalData.add(arrayList);
                // flag still being true means the scan reached the end, so every later row is
                // already handled.
                if(flag)
                {
                    break;
                }
            }
            else
            {
                continue;
            }
		}
		System.out.println("分类后的音组数为："+finalData.size());
		return finalData;
	}
	
	/**
	 * When data[1] is a sign-extended status byte, such as -112 for 0x90, the shift and mask still
	 * give its high nibble, 9.
	 */
	public boolean isDown(int[] data)
	{
		boolean rel=false;
		if((((data[1]>>4)& (15)) == 9)&&(data[3]!=0))
		{
			rel=true;
		}
		return rel;
	}
	public String printInt(int[] reData)
	{
		String string="";
		for(int i=0;i<5;i++)
		{
			string+=String.valueOf(reData[i]);
			string+=" ";
		}
		return string;
	}
}
