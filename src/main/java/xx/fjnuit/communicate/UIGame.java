/*
 * Translates key events into state for two games through public static fields that game views read
 * and reset. postInt receives a note value and a press flag, counts presses, and maps the note to
 * a game value. It then either stores that value for the note game or checks it against the next
 * expected beat note.
 */
package xx.fjnuit.communicate;

import xx.fjnuit.Surfaceview.GameBeatSurfaceView;

public class UIGame
{
	public static boolean isGameNote=false;
	public static boolean gamenote_btnClick = false;
	public static  boolean hitwrong=false;//点击错了
	/**
	 * 89 also serves as the value for a key outside the mapped range, so an unmapped press looks
	 * the same as the untouched default.
	 */
	public static int gamenoteScore=89;
	public static boolean gamebeat_btnClick=false;
	public static int countTotal=0; //按键计数
	
	public UIGame()
	{

	}
	
	/**
	 * hitwrong is set on every call, press or release; only flag 0 goes any further.
	 */
	public void postInt(int yinse, int flag)
	{
		hitwrong=true; //点击了击键
		System.out.println("yinse = :"+yinse);
		if(flag==0) //按下
		{
			int realYinse=89;//和默认值一致就是表示按的不是内部的键盘
			countTotal++; //按键就是计数加一
			// Each case is yinse minus 59 and covers 36 to 85: 36 gives -23, 60 gives 1 and 85
			// gives 26, while any other value keeps 89.
			switch(yinse)
			{
				case 36:
					realYinse=-23;
					break;
				case 37:
					realYinse=-22;
					break;
				case 38:
					realYinse=-21;
					break;
				case 39:
					realYinse=-20;
					break;
				case 40:
					realYinse=-19;
					break;
				case 41:
					realYinse=-18;
					break;
				case 42:
					realYinse=-17;
					break;
				case 43:
					realYinse=-16;
					break;
				case 44:
					realYinse=-15;
					break;
				case 45:
					realYinse=-14;
					break;
				case 46:
					realYinse=-13;
					break;
				case 47:
					realYinse=-12;
					break;
				case 48:
					realYinse=-11;
					break;
				case 49:
					realYinse=-10;
					break;
				case 50:
					realYinse=-9;
					break;
				case 51:
				    realYinse=-8;
					break;
				case 52:
					realYinse=-7;
					break;
				case 53:
					realYinse=-6;
					break;
				case 54:
					realYinse=-5;
					break;
				case 55:
					realYinse=-4;
					break;
				case 56:
					realYinse=-3;
					break;
				case 57:
					realYinse=-2;
					break;
				case 58:
					realYinse=-1;
					break;
				case 59:
				    realYinse=0;
					break;
				case 60:
					realYinse=1;
					break;
				case 61:
					realYinse=2;
					break;
				case 62:
					realYinse=3;
					break;
				case 63:
					realYinse=4;
					break;
				case 64:
					realYinse=5;
					break;
				case 65:
					realYinse=6;
					break;
				case 66:
					realYinse=7;
					break;
				case 67:
					realYinse=8;
					break;
				case 68:
					realYinse=9;
					break;
				case 69:
					realYinse=10;
					break;
				case 70:
					realYinse=11;
					break;
				case 71:
					realYinse=12;
					break;
				case 72:
					realYinse=13;
					break;
				case 73:
					realYinse=14;
					break;
				case 74:
					realYinse=15;
					break;
				case 75:
					realYinse=16;
					break;
				case 76:
					realYinse=17;
					break;
				case 77:
					realYinse=18;
					break;
				case 78:
					realYinse=19;
					break;
				case 79:
					realYinse=20;
					break;
				case 80:
					realYinse=21;
					break;
				case 81:
					realYinse=22;
					break;
				case 82:
					realYinse=23;
					break;
				case 83:
				    realYinse=24;
					break;
				case 84:
					realYinse=25;
					break;
				case 85:
					realYinse=26;
					break;
			}
			System.out.println("realYinse = :"+realYinse);

			if(isGameNote)
			{
				gamenoteScore=realYinse;
				System.out.println("gamenoteScore"+gamenoteScore);
			}
			else
			{
				 // With no expected note, the click state is left as it was.
				 if(GameBeatSurfaceView.arrayList_notevalue.isEmpty())
				 {
					
				 }
				 else
				 {
					// Only the first expected note is compared. A match sets gamebeat_btnClick to
					// true, and any other press, including an unmapped 89, sets it to false.
					if(realYinse==GameBeatSurfaceView.arrayList_notevalue.get(0))
					{
						gamebeat_btnClick=true;
					}
					else
					{
						gamebeat_btnClick=false;
					}
				 }
			}
		}
	}
	
}
