/*
 * Feeds one-byte keyboard packets to the drawing panels. Convert2Midi widens each packet into a
 * note event, and play and practice pass the note on with mode 1 for a press or 2 for a release.
 * examination only forwards grouped rows to the exam panel.
 */
package xx.fjnuit.communicate;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import xx.fjnuit.Core.General_Panel;
import xx.fjnuit.Core.exam_Panel;
import xx.fjnuit.Core.practice_Panel;
import xx.fjnuit.Global.global;

public class UIpractice implements Icanvas
{
	static int cont=0;
	HashMap<String, byte[]> compMap=new HashMap<String , byte[]>();
	@Override
	public void practice(byte[] bytesTemp, practice_Panel cans , int time)
	{
        Log.i("Connection", "practice");
        byte[] bytes=Convert2Midi(bytesTemp);
        int len=bytes.length;
        int lidu=bytes[len-1];
        int yinse=bytes[len-2];
        // The status byte is negative as a Java byte, but the shift and mask still give its high
        // nibble, 9 or 8.
        int mingling=(bytes[len-3]>>4)&15;
        if(mingling==9)
        {
        	if(lidu!=0)
        	{
        		cans.practice(yinse,time,1);
        	}
        	else if(lidu==0)
        	{
        		// Releases reach the practice panel only when global.tanzou_leixing is nonzero.
        		if(global.tanzou_leixing!=0) cans.practice(yinse,time,2);
        	}
        }
        else if(mingling==8)
        {
            if(global.tanzou_leixing!=0)cans.practice(yinse,time,2);
        }
	}

	/**
	 * A set top bit gives note-on with velocity 50 and a clear one gives note-off with 0. The note
	 * is the low seven bits plus 20, so 0xA8 becomes {0,0x90,60,50}, and low bits above 107 wrap
	 * to a negative byte.
	 */
	private byte[] Convert2Midi(byte[] bytesTemp) 
	{
		byte[] bytes=new byte[4];
		bytes[0]=0;
		
		int flag=bytesTemp[0]&0x80;
		System.out.println("******: "+flag);
		if(flag==0)
		{
			bytes[1]=(byte) 0x80;
			bytes[3]=0;
		}
		else 
		{
			bytes[1]=(byte) 0x90;
			bytes[3]=50;
		}
		bytes[2]=(byte) (bytesTemp[0]&0x7F);
		bytes[2]+=20;
		return bytes;
	}

	@Override
	public void examination(Vector<ArrayList<int[]>> bytesData, exam_Panel cans) 
	{
		cans.examination(bytesData);
	}
	public String getHexString(byte[] bytes)
	{
		String result="";
		for(int i=0;i<bytes.length;i++)
		{
			// Uses the same two-digit formatting as DataOut.getHexString but starts at byte 0.
			result+=Integer.toString((bytes[i]&0xff) + 0x100, 16).substring(1)+" ";
		}
		return result;
	}	
	
	@Override
	public void play(byte[] bytesTemp, General_Panel cans, int time) 
	{
		byte[] bytes=Convert2Midi(bytesTemp);
        int len=bytes.length;
        int lidu=bytes[len-1];
        int yinse=bytes[len-2];
        int mingling=(bytes[len-3]>>4)&15;
        if(mingling==9)
        {
        	if(lidu!=0)
        	{
        		cans.play(yinse,time,1);
        	}
        	else if(lidu==0)
        	{
        		cans.play(yinse, time, 2);
        	}
        }
        else if(mingling==8)
        {
        	cans.play(yinse,time,2);
        }
	}

}
