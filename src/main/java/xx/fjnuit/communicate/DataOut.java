/*
 * Turns raw recorded event byte arrays into five-int rows and fills in how long each note is held.
 * getData runs byteToInt and then calcTime on one shared Vector; the single-array overload pads
 * three empty entries first because byteToInt skips the first three.
 */
package xx.fjnuit.communicate;

import java.util.Vector;

public class DataOut
{
	/**
	 * Bytes before the last three form a base-128 delta time using seven bits each, so
	 * {0x81,0x00,0x90,60,100} gives [128,-112,60,100,0]. Arrays shorter than four bytes are
	 * dropped.
	 */
	private void byteToInt(Vector<byte[]> timeBytes,Vector<int[]> data) 
	{
		int len=timeBytes.size();
		for(int cnt=3;cnt<len;cnt++)
		{
			int[] dataArray=new int[5];
			byte[] bytes=timeBytes.get(cnt);
			if(bytes.length>=4)
			{
				int temp=0;
				int k=bytes.length-3;
				for(int i=0;i<k;i++)
				{
					temp=(int) (temp+(bytes[i]&127)* Math.pow(128, k-1-i));
				}
				dataArray[0]=temp;
				dataArray[4]=0;
				for(int j=1;j<4;j++)
				{
					dataArray[j]=bytes[k];
					k++;
				}
				data.add(dataArray);
			}
		}
	}

	private void calcTime(Vector<int[]> data) 
	{
		int len=data.size();
		for(int i=0;i<len;i++)
		{
			int totalTime=0;
			int[] dataArrary=data.get(i);
			int tone=dataArrary[2];
			if((dataArrary[3]==0)||(judge(dataArrary[1])!=9))
			{
				continue;		
			}
			// Duration is the sum of the following deltas up to and including the first row with
			// the same note whose velocity is 0 or whose status nibble is 8; with no such row,
			// index 4 stays 0.
			for(int j=i+1;j<len;j++)
			{
				int[] timeTemp=data.get(j);
				totalTime+=timeTemp[0];
				if(tone==timeTemp[2])
				{
					if((timeTemp[3]==0)||(judge(timeTemp[1])==8))
					{
						dataArrary[4]=totalTime;
						break;
					}
				}
			}			
		}
	}
	
	public int judge(int value)
	{
		int rel=0;
		rel = (value >> 4) & 15;
		return rel;
	}
	public String getHexString(byte[] bytes) throws Exception
	{
		String result="";
		for(int i=1;i<bytes.length;i++)
		{
			// Adding 0x100 before converting to hex and dropping the first digit pads to two
			// digits: 0x0A becomes "10a", then "0a". Byte 0 is skipped.
			result+=Integer.toString((bytes[i]&0xff) + 0x100, 16).substring(1)+" ";
		}
		return result;
	}
	
	public Vector<int[]> getData(Vector<byte[]> timeBytes)
	{
		
		Vector<int[]> data=new Vector<int[]>();
		byteToInt(timeBytes, data);
		calcTime(data);
		for(int i=0;i<data.size();i++)
		{
			int[] temp=data.get(i);
			String tempString="";
			for(int j=0;j<temp.length;j++)
			{
				tempString+=temp[j]+" ";
			}
			System.out.println(tempString);
		}
		return data;
	}
	
	public Vector<int[]> getData(byte[] bytes)
	{
		Vector<byte[]> timeBytes=new Vector<byte[]>();
		for(int i=0;i<3;i++)
		{
			timeBytes.add(new byte[0]);
		}
		timeBytes.add(bytes);
		Vector<int[]> data=new Vector<int[]>();
		byteToInt(timeBytes, data);
		calcTime(data);
		return data;
	}
}
