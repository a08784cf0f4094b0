package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import xx.fjnuit.interfaces.interData;

// Lays out the notes and symbols of a score and draws them onto the canvas.
public class opern_dispose implements interData {

	/**
	 * hang_zong is stamped as the row number into every record added while drawing, so it must
	 * hold the current row before a measure is drawn.
	 */
	public int hang_zong=0;//总行数
	
	public float text_size;//音符上的字的字体大小
	public float left_frame_gap;//左边距
	public float resolution;//分辨率
	public float photo_wide;//音符的偏移量
	public float line_gap;//行间距
	public float canvas_wide;//画布宽度
	public float note;//音符宽度
	public float segmentation;//音符间的间距
	
	public List<Map<String, Object>> jianqiang_List;//渐强,渐弱
	public List<Map<String, Object>> fangzi_List;
	//连音符对象的集合
	public List<Map<String, Object>> lianyin_list;
	//圆滑符对象的集合
	public List<Map<String, Object>> yuanhua_list;
	//延音号对象的集合
	public List<Map<String, Object>> yanyin_list;
	//跨行圆滑符对象的集合
	public List<Map<String, Object>> kuayuanhua_list;
	/**
	 * Rows are added by notes whose str[7] is not "0". "liehao1" holds the source entry and
	 * "liehao" holds the seven fields built in case 11.
	 */
	public List<Map<String, Object>> liehao_list;
	public List<Map<String, Object>> shengba_List;
	public List<Map<String, Object>> jiangba_List;
	public List<Map<String, Object>> shengsw_List;
	public List<Map<String, Object>> jiangsw_List;

	public List<String[]> list_fugan;//符杆的集合
	
	public float diaohao_x_1;//调号（i类）起始点X坐标
	public float diaohao_y_1;//调号（i类）起始点Y坐标
	
	public float diaohao_x_2;//调号（I类）起始点X坐标
	public float diaohao_y_2;//调号（I类）起始点Y坐标
	
	public float diaohao_x_5;//调号（v类）起始点X坐标
	public float diaohao_y_5;//调号（v类）起始点Y坐标

	public ArrayList<Float> pianyi;//偏移量

	/**
	 * This value replaces a duration value of 1 for rests and type 14.
	 */
	public int jiepai_fenmu=4;//默认的节拍分母为4分音符
	/**
	 * This is the numerator of every duration-based step. With 4, a duration value of 4 advances
	 * exactly photo_wide.
	 */
	public float yinfu_canzao=(float) 4;//一小节音符的“参照数”

	/**
	 * Nothing in this class resets this count.
	 */
	public int jianqiang_geshu=0;//渐强，渐弱的个数
	
	/**
	 * yinfushu1 and yinfushu2 are the per-voice counts checked after each entry; this class only
	 * reads them, and 0 turns the swap off.
	 */
	int yinfushu1=0;
	int yinfushu2=0;
	
	//依次绘制一个小节里的每个符号
	public void drawnote_note(Context context, Canvas canvas, List<Map<String, Object>> xiaojie_list, float x1, float y,
			int xiaojieshu, int guidao, float max) {
		// Every entry must hold a String[] under "liehao" whose field 0 parses as an int after
		// trimming; unknown codes do nothing. x1 is the running cursor, while x keeps the
		// measure's starting x. max is the measure width used for rest centering and end records.
		// guidao picks where bar symbols go. resolution divides every fixed offset, and the record
		// lists must exist before drawing.
		String[] ling_shi = null;
		String[] str_weizhi=null;// 前一个音符的信息
		// A fresh helper is made for every measure; symbols 101 to 250 are drawn through it.
		common_note common_note=new common_note();
		//上一个音符的时长
		float shangyin=0;
		// yinfushu counts the notes and rests of this measure. Rest centering and the per-voice
		// swap at the end of each entry read it.
		int yinfushu=0;
		//本行的起始横坐标
		float x=x1;
		for(int j=0;j<xiaojie_list.size();j++)
		{
			// 取得小节信息集合的第j个数组成员
			String[] str = (String[]) xiaojie_list.get(j).get("liehao");
			String[] str1=null;
			String str_a_stave;
			if(j>1)
			{
				// str1 is filled only from j = 2 onward and stays null for the first two entries.
				// Every str1 comparison below sits behind j > 1.
				str1 = (String[]) xiaojie_list.get(j-1).get("liehao");
			}
			
			switch (Integer.valueOf(str[0].trim())) {
			case 0:
				// The helper returns the cursor after the drawn symbols.
				x1=huizhi_lingshi_diaohao(context, canvas, x1, y,str, diaohao_x_1, diaohao_y_1, 16);
				break;
			case 1:
				//得到上一个调号的信息
				if(j-1<0)
				{
					// For the first entry, the "previous" key signature is taken from the last
					// entry of the same list, so the lookup wraps around. Field 2 of that entry,
					// minus one, is passed on.
					ling_shi = (String[]) xiaojie_list.get(
							xiaojie_list.size()-1).get("liehao");
				}
				else
				{
					ling_shi = (String[]) xiaojie_list.get(
							j-1).get("liehao");
				}
				// Types 1 to 7 differ only in origin and code. 1 uses the i-class origin with 16
				// and 2 the I-class origin with 18. 3 and 4 use the v-class origin moved up or
				// down one line_gap, with 18. 5, 6 and 7 use it unmoved with 17, 19 and 20. Each
				// call returns the new cursor.
				x1 = huizhi_diaohao(context, canvas, x1, y,str, diaohao_x_1, diaohao_y_1, 16,Integer.valueOf(ling_shi[2])-1,j);
				add_diaohao(str);
				break;
			case 2:
				//得到上一个调号的信息
				if(j-1<0)
				{
					ling_shi = (String[]) xiaojie_list.get(
							xiaojie_list.size()-1).get("liehao");
				}
				else
				{
					ling_shi = (String[]) xiaojie_list.get(
							j-1).get("liehao");
				}
				x1 = huizhi_diaohao(context, canvas, x1, y,str, diaohao_x_2, diaohao_y_2, 18,Integer.valueOf(ling_shi[2])-1,j);
				add_diaohao(str);
				break;
			case 3:
				//得到上一个调号的信息
				if(j-1<0)
				{
					ling_shi = (String[]) xiaojie_list.get(
							xiaojie_list.size()-1).get("liehao");
				}
				else
				{
					ling_shi = (String[]) xiaojie_list.get(
							j-1).get("liehao");
				}
				x1 = huizhi_diaohao(context, canvas, x1, y,str, diaohao_x_5, diaohao_y_5-line_gap, 18,Integer.valueOf(ling_shi[2])-1,j);
				add_diaohao(str);
				break;
			case 4:
				//得到上一个调号的信息
				if(j-1<0)
				{
					ling_shi = (String[]) xiaojie_list.get(
							xiaojie_list.size()-1).get("liehao");
				}
				else
				{
					ling_shi = (String[]) xiaojie_list.get(
							j-1).get("liehao");
				}
				x1 = huizhi_diaohao(context, canvas, x1, y,str, diaohao_x_5, diaohao_y_5+line_gap, 18,Integer.valueOf(ling_shi[2])-1,j);
				add_diaohao(str);
				break;
			case 5:
				//得到上一个调号的信息
				if(j-1<0)
				{
					ling_shi = (String[]) xiaojie_list.get(
							xiaojie_list.size()-1).get("liehao");
				}
				else
				{
					ling_shi = (String[]) xiaojie_list.get(
							j-1).get("liehao");
				}
				x1 = huizhi_diaohao(context, canvas, x1, y,str, diaohao_x_5, diaohao_y_5, 17,Integer.valueOf(ling_shi[2])-1,j);
				add_diaohao(str);
				break;
			case 6:
				//得到上一个调号的信息
				if(j-1<0)
				{
					ling_shi = (String[]) xiaojie_list.get(
							xiaojie_list.size()-1).get("liehao");
				}
				else
				{
					ling_shi = (String[]) xiaojie_list.get(
							j-1).get("liehao");
				}
				x1 = huizhi_diaohao(context, canvas, x1, y,str, diaohao_x_5, diaohao_y_5, 19,Integer.valueOf(ling_shi[2])-1,j);
				add_diaohao(str);
				break;
			case 7:
				//得到上一个调号的信息
				if(j-1<0)
				{
					ling_shi = (String[]) xiaojie_list.get(
							xiaojie_list.size()-1).get("liehao");
				}
				else
				{
					ling_shi = (String[]) xiaojie_list.get(
							j-1).get("liehao");
				}
				add_diaohao(str);
				x1 = huizhi_diaohao(context, canvas, x1, y,str, diaohao_x_5, diaohao_y_5, 20,Integer.valueOf(ling_shi[2])-1,j);
				break;
			case 11:
				yinfushu=yinfushu+1;
				//符头的横向偏移
				float chufa_x=0;
				// The head moves left when str[12] is "2", or when str[12] is "0" and the position
				// str[4] is 13 or more, but never when str[5] is "1". Example: at resolution 1.5
				// the shift is 14.4. The same chufa_x is added to every draw below and to the
				// recorded x in the str[7] branch.
				if((!str[12].trim().equals("0")||Integer.valueOf(str[4].trim())>=13)&&!str[12].trim().equals("1")&&!str[5].trim().equals("1"))
				{
					chufa_x=chufa_x-21.6f/resolution;
				}
				
				// A str[7] of "0" draws with the overlap modes. Any other value also records the
				// head position into liehao_list and draws with mode 2 or 3.
				if(Integer.valueOf(str[7].trim())==0)
				{
					//音符叠加情况
					int photo_light=0;
					if(str_weizhi!=null)
					{
						if(str_weizhi[3].equals(str[3]))
						{
							//与上一个音符同一列，退回到上一个音符的位置
							if(!str[9].trim().equals("0"))
							{
								float skew1=0.8f*photo_wide;
								x1=x1-skew1;	
							}
							else
							{
								// Moving back by the amount the previous note advanced puts this
								// note in the previous note's column. The move back uses the old
								// shangyin, and the step at the end of the case uses the larger of
								// the two values. A chord therefore ends at the spacing of its
								// larger value. Example: previous value 4, this value 8,
								// photo_wide 30: back 30, then forward 15.
								x1=x1-photo_wide*(yinfu_canzao/shangyin);
							}
							//在同一行,对比高低
							if(Integer.valueOf(str_weizhi[4].trim())-Integer.valueOf(str[4].trim())==1||
									Integer.valueOf(str_weizhi[4].trim())-Integer.valueOf(str[4].trim())==-1)
							{
								photo_light=1;
								int weizhi_v;
								// Group 1 is str[12] "1", or str[12] "0" with a position below 13;
								// anything else is group 2. The threshold of 13 is the same one
								// used for chufa_x above.
								if(str[12].trim().equals("0")&&Integer.valueOf(str[4].trim())<13||
										str[12].trim().equals("1"))
								{
									weizhi_v=1;
								}
								else
								{
									weizhi_v=2;
								}
								int weizhi_z;
								// The previous note is grouped by the same rule, so the comparison
								// below is symmetric.
								if((str_weizhi[12].trim().equals("0")&&Integer.valueOf(str_weizhi[4].trim())<13)||
										str_weizhi[12].trim().equals("1"))
								{
									weizhi_z=1;
								}
								else
								{
									weizhi_z=2;
								}
								//符杆朝向不同
								if(weizhi_v!=weizhi_z)
								{
									photo_light=4;
								}
							}
							else if(Integer.valueOf(str_weizhi[4].trim())-Integer.valueOf(str[4].trim())==0)
							{
								photo_light=3;
							}
							else if(Math.abs(Integer.valueOf(str_weizhi[4].trim())-Integer.valueOf(str[4].trim()))<=7)
							{
								photo_light=2;
							}
							float shichang=huansuan_shichang(str);
							// Only a larger value replaces shangyin, so a shorter-valued note
							// stacked on a longer one keeps the column width.
							if(shichang>shangyin)
							{
								shangyin=shichang;
							}
						}
						else
						{
							shangyin=huansuan_shichang(str);
						}						
					}
					else
					{				
						shangyin=huansuan_shichang(str);
					}
					// Mode 0 and any mode not listed fall through to plain mode 1.
					if(photo_light==1)
					{
						huizhi_yinfu(context, canvas, str, x1+chufa_x, y, 3);
					}					
					else if(photo_light==2)
					{
						// str_weizhi is non-null here, because mode 2 is only set once a previous
						// note exists. If either note has str[5] below 8, plain mode 1 is used.
						if(Integer.valueOf(str[5].trim())<8||Integer.valueOf(str_weizhi[5].trim())<8)
						{
							huizhi_yinfu(context, canvas, str, x1+chufa_x, y, 1);
						}
						else
						{
							int Gao_weizhi_v=Integer.valueOf(str[4].trim());
							int Gao_weizhi_z=Integer.valueOf(str_weizhi[4].trim());
							
							// Both notes in group 1, with the previous position at most 6 above
							// this one, give mode 4. The difference is signed, so a previous note
							// below this one also passes.
							if((str[12].trim().equals("1")||(str[12].trim().equals("0")&&Gao_weizhi_v<13))
									&&(str_weizhi[12].trim().equals("1")||(str_weizhi[12].trim().equals("0")&&Gao_weizhi_z<13))
									&&Gao_weizhi_z-Gao_weizhi_v<=6)
							{
								huizhi_yinfu(context, canvas, str, x1+chufa_x, y, 4);
							}
							else if((str[12].trim().equals("2")||(str[12].trim().equals("0")&&Gao_weizhi_v>=13))
									&&(str_weizhi[12].trim().equals("2")||((str_weizhi[12].trim().equals("0")&&Gao_weizhi_z>=13)))
									&&Gao_weizhi_v-Gao_weizhi_z<=6)
							{
								huizhi_yinfu(context, canvas, str, x1+chufa_x, y, 5);
							}
							else
							{
								huizhi_yinfu(context, canvas, str, x1+chufa_x, y, 1);
							}
						}						
					}
					else if(photo_light==3)
					{
						huizhi_yinfu(context, canvas, str, x1+chufa_x, y, 6);
					}
					else if(photo_light==4)
					{
						// Adjacent notes in different stem groups are drawn in mode 1, shifted
						// right by 23.4/resolution (15.6 at resolution 1.5).
						float skew1=23.4f/resolution;
						huizhi_yinfu(context, canvas, str, x1+skew1+chufa_x, y, 1);
					}
					else
					{
						huizhi_yinfu(context, canvas, str, x1+chufa_x, y, 1);
					}
				}
				else if(Integer.valueOf(str[7].trim())!=0)
				{
					int photo_light=0;//音符叠加情况
					if(str_weizhi!=null)
					{
						if(str_weizhi[3].equals(str[3]))
						{
							//判断是否相对差距在一个单位
							if(Integer.valueOf(str_weizhi[4].trim())-Integer.valueOf(str[4].trim())==1||
									Integer.valueOf(str_weizhi[4].trim())-Integer.valueOf(str[4].trim())==-1)
							{
								photo_light=1;
							}
							
							// The move back is skipped while shangyin is 0, which keeps the first
							// note of the measure from dividing by zero.
							if(shangyin!=0)
							{
								if(!str[9].trim().equals("0"))
								{
									float skew1=0.8f*photo_wide;
									x1=x1-skew1;	
								}
								else
								{
									x1=x1-photo_wide*(yinfu_canzao/shangyin);
								}
							}						

							float shichang=huansuan_shichang(str);
							if(shichang>shangyin)
							{
								shangyin=shichang;
							}
						}
						else
						{
							shangyin=huansuan_shichang(str);
						}
					}
					else
					{				
						shangyin=huansuan_shichang(str);
					}
					
					float skew1=0;
					float skew2=0;
					// When str[9] is not "0", only the recorded point moves: 10.8/resolution left
					// and 7.2/resolution down. The note itself is drawn at the unshifted x1.
					if(!str[9].trim().equals("0"))
					{
						skew1=-10.8f/resolution;
						skew2=7.2f/resolution;
					}
					// Each row keeps the source entry under "liehao1" and seven strings under
					// "liehao". In order these are: x, y, position str[4], str[6], layer str[12],
					// str[1] and the row number. Coordinates are stored as decimal strings, so
					// readers must parse them back.
					Map<String, Object> liehao_map=new HashMap<String, Object>();
					String[] liehao_str=new String[7];
					liehao_str[0]=(x1+chufa_x+skew1)+"";//横坐标
					liehao_str[1]=(y+skew2)+"";//纵坐标
					liehao_str[2]=str[4];
					liehao_str[3]=str[6];
					liehao_str[4]=str[12];//上下层标示符，如果是1则是上层，如果是2则是下层
					liehao_str[5]=str[1];
					liehao_str[6]=hang_zong+"";//当前行的行数
					liehao_map.put("liehao1", str);
					liehao_map.put("liehao", liehao_str);
					liehao_list.add(liehao_map);
														
					// The position record above is made whatever mode is chosen here.
					if(photo_light==1)
					{
						huizhi_yinfu(context, canvas, str, x1+chufa_x, y, 3);
					}
					else
					{
						huizhi_yinfu(context, canvas, str, x1+chufa_x, y, 2);
					}
				}
				
				//自动跟进音符信息，得到音符的横坐标
				if(!str[9].trim().equals("0"))
				{
					float skew1=0.8f*photo_wide;
					x1=x1+skew1;	
				}
				else
				{
					// Every duration-based step follows one rule: advance = photo_wide ×
					// yinfu_canzao / shangyin, so a larger duration value gives a narrower step.
					// Example: photo_wide 30, yinfu_canzao 4 and shangyin 8 give 15, while
					// shangyin 2 gives 60. Notes whose str[9] is not "0" use a fixed 0.8 ×
					// photo_wide instead.
					x1=x1+photo_wide*(yinfu_canzao/shangyin);
				}
				// Only notes, rests and type 14 update str_weizhi. Markings, text and bar symbols
				// in between do not break the same-column check for the next note.
				str_weizhi=str;
				
				break;
			case 12:
				yinfushu=yinfushu+1;
				if(str_weizhi!=null&&str_weizhi[3].equals(str[3]))
				{
					// The move back is skipped while shangyin is 0, so a rest first in its column
					// cannot divide by zero.
					if(shangyin!=0)
					{
						x1=x1-photo_wide*(yinfu_canzao/shangyin);
					}
					// Rests are drawn 16.2/resolution left of the cursor, 10.8 at resolution 1.5.
					huizhi_xiuzhi(context, canvas, xiaojie_list, str, x1-(16.2f/resolution), y);
					
					//获得休止符时长
					float shichang=huansuan_shichang(str);
					
					// A duration value of 1 is replaced by jiepai_fenmu (default 4) before the
					// comparison. With the defaults such a rest then advances exactly photo_wide.
					if(shichang==1)
					{
						shichang=jiepai_fenmu;
					}
					
					if(shichang>shangyin)
					{
						shangyin=shichang;
					}						
				}
				else
				{
					shangyin=huansuan_shichang(str);
					
					// The same substitution is applied when the rest starts a new column.
					if(shangyin==1)
					{
						shangyin=jiepai_fenmu;
					}
					//偏移量
					float pianyi_b=0;
					//小节里只有这一个休止符时，把休止符移到小节中间
					if(xiaojie_list.size()==j+1&&yinfushu==1
							&&(str[5].trim().equals("1")||str[5].trim().equals("2")))
					{
						// Centering applies only when the rest is the last entry of the measure,
						// is the first note or rest counted, and has str[5] "1" or "2". The target
						// is max/2 - photo_wide/2 + 9/resolution from the measure start x.
						// Example: max 200, photo_wide 30 and resolution 1.5 give 91; a rest that
						// would be drawn at x + 20 gets pianyi_b 71. A rest already at or past the
						// target is not moved.
						pianyi_b=max/2+pianyi_b-photo_wide/2+9/resolution;
						//判断在居中的情况，休止符的位置有没有被音符覆盖
						if(x1-(16.2f/resolution)>=pianyi_b+x)
						{
							pianyi_b=0f;
						}
						else
						{
							pianyi_b=pianyi_b+x-(x1-(16.2f/resolution));
						}
					}
					huizhi_xiuzhi(context, canvas, xiaojie_list, str, x1-(16.2f/resolution)+pianyi_b, y);
				}					
				
				//自动跟进音符信息，得到音符的横坐标
				x1=x1+photo_wide*(yinfu_canzao/shangyin);
				// A rest becomes the reference column for the next entry, just as a note does.
				str_weizhi=str;
				break;
			case 13:
				// The helper returns the new cursor. shangyin and str_weizhi stay as they were, so
				// the next note's same-column check still refers to the note before this entry.
				x1=huizhi_xiuzhi_13(context, canvas, xiaojie_list, str, x1, y);
				break;
			case 14:
				// Type 14 takes part in spacing like a rest but draws nothing. It moves back into
				// a shared column, keeps the larger value, and advances.
				if(str_weizhi!=null&&str_weizhi[3].equals(str[3]))
				{
					if(shangyin!=0)
					{
						x1=x1-photo_wide*(yinfu_canzao/shangyin);
					}
					
					float shichang=huansuan_shichang(str);
					
					if(shichang==1)
					{
						shichang=jiepai_fenmu;
					}
					
					if(shichang>shangyin)
					{
						shangyin=shichang;
					}
				}
				else
				{
					shangyin=huansuan_shichang(str);
				}
				
				// This runs after both branches, so a value of 1 from either path becomes
				// jiepai_fenmu before the advance.
				if(shangyin==1)
				{
					shangyin=jiepai_fenmu;
				}
				
				//自动跟进音符信息，得到音符的横坐标
				x1=x1+photo_wide*(yinfu_canzao/shangyin);
				str_weizhi=str;
				break;
			case 16:
				if(str_weizhi!=null)
				{
					if(str_weizhi[3].equals(str[3]))
					{
						// In a shared column the fingering moves back, draws, and moves forward
						// again, so type 16 never changes the cursor overall.
						x1=x1-photo_wide*(yinfu_canzao/shangyin);
						
						float x_d=x1+5.4f/resolution;
						// The vertical position counts half a line_gap per step of str[4], upward
						// from y + 8 × line_gap. Example: line_gap 10 and str[4] 6 give y + 50,
						// plus 1/resolution. The x sits 5.4/resolution right of the column.
						float y_d=y+8*line_gap-line_gap/2*Integer.valueOf(str[4].trim())+(1f/resolution);
						drawnote_zhifa16(context, canvas, x_d, y_d, str,20f/resolution);
						
						x1=x1+photo_wide*(yinfu_canzao/shangyin);
					}
					else
					{
						float x_d=x1+5.4f/resolution;
						float y_d=y+8*line_gap-line_gap/2*Integer.valueOf(str[4].trim())+(1f/resolution);
						drawnote_zhifa16(context, canvas, x_d, y_d, str,20f/resolution);
					}					
				}
				else
				{
					float x_d=x1+5.4f/resolution;
					float y_d=y+8*line_gap-line_gap/2*Integer.valueOf(str[4].trim())+(1f/resolution);
					drawnote_zhifa16(context, canvas, x_d, y_d, str,20f/resolution);
				}
				break;
			case 21:
				//与上一个音符同一列时，按上一个音符的位置记录
				if(shangyin!=0)
				{
					// Types 21 to 28 are recorded at the column's x. When they share the previous
					// note's column, x1 is moved back for the add_xian call and then restored, so
					// the cursor ends where it started. 21/22 go to lianyin_list, 23/24 to
					// yuanhua_list, 25/26 to yanyin_list and 27/28 to kuayuanhua_list.
					if(str_weizhi!=null)
					{
						if(str_weizhi[3].equals(str[3]))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							add_xian(str, x1, y, hang_zong,lianyin_list);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							add_xian(str, x1, y, hang_zong,lianyin_list);
						}
					}
					else
					{
						add_xian(str, x1, y, hang_zong,lianyin_list);
					}
				}
				else
				{
					add_xian(str, x1, y, hang_zong,lianyin_list);
				}
			
				break;
			case 22:
				if(shangyin!=0)
				{
					if(str_weizhi!=null)
					{
						if(str_weizhi[3].equals(str[3]))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							add_xian(str, x1, y, hang_zong,lianyin_list);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							add_xian(str, x1, y, hang_zong,lianyin_list);
						}
					}
					else
					{
						add_xian(str, x1, y, hang_zong,lianyin_list);
					}
				}
				else
				{
					add_xian(str, x1, y, hang_zong,lianyin_list);
				}
				break;
			case 23:
				if(shangyin!=0)
				{
					if(str_weizhi!=null)
					{
						if(str_weizhi[3].equals(str[3]))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							add_xian(str, x1, y, hang_zong,yuanhua_list);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							add_xian(str, x1, y, hang_zong,yuanhua_list);
						}
					}
					else
					{
						add_xian(str, x1, y, hang_zong,yuanhua_list);
					}
				}
				else
				{
					add_xian(str, x1, y, hang_zong,yuanhua_list);
				}
				break;
			case 24:
				if(shangyin!=0)
				{
					if(str_weizhi!=null)
					{
						if(str_weizhi[3].equals(str[3]))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							add_xian(str, x1, y, hang_zong,yuanhua_list);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							add_xian(str, x1, y, hang_zong,yuanhua_list);
						}
					}
					else
					{
						add_xian(str, x1, y, hang_zong,yuanhua_list);
					}
				}
				else
				{
					add_xian(str, x1, y, hang_zong,yuanhua_list);
				}
				break;
			case 25:
				if(shangyin!=0)
				{
					if(str_weizhi!=null)
					{
						if(str_weizhi[3].equals(str[3]))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							add_xian(str, x1, y, hang_zong,yanyin_list);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);							
						}
						else
						{
							add_xian(str, x1, y, hang_zong,yanyin_list);
						}
					}
					else
					{
						add_xian(str, x1, y, hang_zong,yanyin_list);
					}
				}
				else
				{
					add_xian(str, x1, y, hang_zong,yanyin_list);
				}
				break;
			case 26:
				if(shangyin!=0)
				{
					if(str_weizhi!=null)
					{
						if(str_weizhi[3].equals(str[3]))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							add_xian(str, x1, y, hang_zong,yanyin_list);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							add_xian(str, x1, y, hang_zong,yanyin_list);
						}
					}
					else
					{
						add_xian(str, x1, y, hang_zong,yanyin_list);
					}
				}
				else
				{
					add_xian(str, x1, y, hang_zong,yanyin_list);
				}
				
				break;
			case 27:
				if(shangyin!=0)
				{
					if(str_weizhi!=null)
					{
						if(str_weizhi[3].equals(str[3]))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							add_xian(str, x1, y, hang_zong,kuayuanhua_list);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							add_xian(str, x1, y, hang_zong,kuayuanhua_list);
						}
					}
					else
					{
						add_xian(str, x1, y, hang_zong,kuayuanhua_list);
					}
				}
				else
				{
					add_xian(str, x1, y, hang_zong,kuayuanhua_list);
				}
				
				break;
			case 28:
				if(shangyin!=0)
				{
					if(str_weizhi!=null)
					{
						if(str_weizhi[3].equals(str[3]))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							add_xian(str, x1, y, hang_zong,kuayuanhua_list);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							add_xian(str, x1, y, hang_zong,kuayuanhua_list);
						}
					}
					else
					{
						add_xian(str, x1, y, hang_zong,kuayuanhua_list);
					}
				}
				else
				{
					add_xian(str, x1, y, hang_zong,kuayuanhua_list);
				}
				break;
			case 31:
				// jianqiang_geshu is only ever incremented here. Numbering of types 31 and 32
				// therefore carries on across measures and rows, and each one gets the next
				// number.
				jianqiang_geshu=jianqiang_geshu+1;
				if(shangyin!=0)
				{
					if(j>1)
					{
						// Types 31 and 32 compare with the entry just before (str1), not with the
						// last note. They do not move back when that entry is text type 2001.
						if(str1[3].equals(str[3])&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							add_xian(str, x1, y, hang_zong,jianqiang_List,jianqiang_geshu);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							add_xian(str, x1, y, hang_zong,jianqiang_List,jianqiang_geshu);
						}
					}
					else
					{
						add_xian(str, x1, y, hang_zong,jianqiang_List,jianqiang_geshu);
					}
				}
				else
				{
					add_xian(str, x1, y, hang_zong,jianqiang_List,jianqiang_geshu);
				}
				break;
			case 32:
				jianqiang_geshu=jianqiang_geshu+1;
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							add_xian(str, x1, y, hang_zong,jianqiang_List,jianqiang_geshu);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							add_xian(str, x1, y, hang_zong,jianqiang_List,jianqiang_geshu);
						}
					}
					else
					{
						add_xian(str, x1, y, hang_zong,jianqiang_List,jianqiang_geshu);
					}
				}
				else
				{
					add_xian(str, x1, y, hang_zong,jianqiang_List,jianqiang_geshu);
				}
				break;
			case 33:
				// Recorded at the current cursor; x1 is not moved.
				add_xian(str, x1, y, hang_zong,fangzi_List);
				break;
			case 34:
				if(guidao==3||guidao==5||guidao==6||guidao==7)
				{
					// For guidao 3, 5, 6 and 7 the record is pinned to the right edge of the
					// drawing area, canvas_wide - left_frame_gap. Other tracks place it one
					// segmentation past the measure width max, measured from the measure start x.
					add_xian(str, canvas_wide-left_frame_gap, y, hang_zong,fangzi_List);
				}
				else
				{
					add_xian(str, x+max+segmentation, y, hang_zong,fangzi_List);
				}
				break;
			case 41:
				// Symbols 41 to 51 share one placement rule by guidao. 1 and 4 draw at the slot
				// center x1 + (note + segmentation)/2. 3 and 6 draw there only for the first
				// entry, and at the right edge otherwise. 5 and 7 draw only for later entries, at
				// the right edge. 4, 6 and 7 use the _1 variants, and any other guidao draws
				// nothing. Example: note 40 and segmentation 10 give a center offset of 25.
				if(guidao==1)
				{
					drawnote41(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(j==0&&guidao==3)
				{
					drawnote41(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(guidao==3)
				{
					drawnote41(context, canvas, canvas_wide-left_frame_gap, y);
				}
				else if(j!=0&&guidao==5)
				{
					drawnote41(context, canvas, canvas_wide-left_frame_gap, y);
				}
				else if(guidao==4)
				{
					// For 41, tracks 4, 6 and 7 use the two-point call, which spans y to y + 4 ×
					// line_gap.
					drawnote41(context, canvas, x1+(note+segmentation)/2, y, x1+(note+segmentation)/2, y+line_gap*4);
				}
				else if(j==0&&guidao==6)
				{
					drawnote41(context, canvas, x1+(note+segmentation)/2, y, x1+(note+segmentation)/2, y+line_gap*4);
				}
				else if(guidao==6)
				{
					drawnote41(context, canvas, canvas_wide-left_frame_gap, y, canvas_wide-left_frame_gap, y+line_gap*4);
				}
				else if(j!=0&&guidao==7)
				{
					drawnote41(context, canvas, canvas_wide-left_frame_gap, y, canvas_wide-left_frame_gap, y+line_gap*4);
				}		
				// The cursor always advances by note + segmentation (50 in the example above),
				// even when nothing is drawn.
				x1=segmentation+x1+note;
				break;
			case 42:
				if(guidao==1)
				{
					drawnote42(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(j==0&&guidao==3)
				{
					drawnote42(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(guidao==3)
				{
					// Right-edge offsets such as -3, -11 and -8 are raw pixels and are not divided
					// by resolution, unlike the other offsets.
					drawnote42(context, canvas, canvas_wide-left_frame_gap-3, y);
				}
				else if(j!=0&&guidao==5)
				{
					drawnote42(context, canvas, canvas_wide-left_frame_gap-3, y);
				}
				else if(guidao==4)
				{
					drawnote42_1(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(j==0&&guidao==6)
				{
					drawnote42_1(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(guidao==6)
				{
					drawnote42_1(context, canvas, canvas_wide-left_frame_gap-3, y);
				}
				else if(j!=0&&guidao==7)
				{
					drawnote42_1(context, canvas, canvas_wide-left_frame_gap-3, y);
				}
				x1=segmentation+x1+note;
				break;
			case 43:
				if(guidao==1)
				{
					drawnote43(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(j==0&&guidao==3)
				{
					drawnote43(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(guidao==3)
				{
					drawnote43(context, canvas, canvas_wide-left_frame_gap-11, y);
				}
				else if(j!=0&&guidao==5)
				{
					drawnote43(context, canvas, canvas_wide-left_frame_gap-11, y);
				}
				else if(guidao==4)
				{
					drawnote43_1(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(j==0&&guidao==6)
				{
					drawnote43_1(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(guidao==6)
				{
					drawnote43_1(context, canvas, canvas_wide-left_frame_gap-11, y);
				}
				else if(j!=0&&guidao==7)
				{
					drawnote43_1(context, canvas, canvas_wide-left_frame_gap-11, y);
				}
				x1=segmentation+x1+note;
				break;
			case 44:
				float photo_wide_j=-8f;
				if(guidao==1)
				{
					drawnote44(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(j==0&&guidao==3)
				{
					drawnote44(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(guidao==3)
				{
					drawnote44(context, canvas, canvas_wide-left_frame_gap+photo_wide_j, y);
				}
				else if(j!=0&&guidao==5)
				{
					drawnote44(context, canvas, canvas_wide-left_frame_gap+photo_wide_j, y);
				}
				else if(guidao==4)
				{
					drawnote44_1(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(j==0&&guidao==6)
				{
					drawnote44_1(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(guidao==6)
				{
					drawnote44_1(context, canvas, canvas_wide-left_frame_gap+photo_wide_j, y);
				}
				else if(j!=0&&guidao==7)
				{
					drawnote44_1(context, canvas, canvas_wide-left_frame_gap+photo_wide_j, y);
				}
				x1=segmentation+x1+note;
				break;
			case 45:
				float x_diao_2=0;
				float photo_wide_j_2=-11f;
				// Only draws at the cursor get the 21.6/resolution shift; draws at the right edge
				// use the fixed -11 alone.
				if(j+1<xiaojie_list.size())
				{
					//下一个符号是44时右移，避免两者重叠
					String[] s_x_9=(String[]) xiaojie_list.get(j+1).get("liehao");
					if(s_x_9[0].trim().equals("44"))
					{
						x_diao_2=x_diao_2+(21.6f/resolution);
					}
				}	
				if(guidao==1)
				{
					drawnote45(context, canvas, x1+(note+segmentation)/2+x_diao_2, y);
				}
				else if(j==0&&guidao==3)
				{
					drawnote45(context, canvas, x1+(note+segmentation)/2+x_diao_2, y);
				}
				else if(guidao==3)
				{
					drawnote45(context, canvas, canvas_wide-left_frame_gap+photo_wide_j_2, y);
				}
				else if(j!=0&&guidao==5)
				{
					drawnote45(context, canvas, canvas_wide-left_frame_gap+photo_wide_j_2, y);
				}
				else if(guidao==4)
				{
					drawnote45_1(context, canvas, x1+(note+segmentation)/2+x_diao_2, y);
				}
				else if(j==0&&guidao==6)
				{
					drawnote45_1(context, canvas, x1+(note+segmentation)/2+x_diao_2, y);
				}
				else if(guidao==6)
				{
					drawnote45_1(context, canvas, canvas_wide-left_frame_gap+photo_wide_j_2, y);
				}
				else if(j!=0&&guidao==7)
				{
					drawnote45_1(context, canvas, canvas_wide-left_frame_gap+photo_wide_j_2, y);
				}
				x1=segmentation+x1+note;
				break;
			case 46:
				float photo_wide_j_46=(-3f);
				if(guidao==1)
				{
					drawnote46(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(j==0&&guidao==3)
				{
					drawnote46(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(guidao==3)
				{
					drawnote46(context, canvas, canvas_wide-left_frame_gap+photo_wide_j_46, y);
				}
				else if(j!=0&&guidao==5)
				{
					drawnote46(context, canvas, canvas_wide-left_frame_gap+photo_wide_j_46, y);
				}
				else if(guidao==4)
				{
					drawnote46_1(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(j==0&&guidao==6)
				{
					drawnote46_1(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(guidao==6)
				{
					drawnote46_1(context, canvas, canvas_wide-left_frame_gap+photo_wide_j_46, y);
				}
				else if(j!=0&&guidao==7)
				{
					drawnote46_1(context, canvas, canvas_wide-left_frame_gap+photo_wide_j_46, y);
				}
				x1=segmentation+x1+note;
				break;
			case 47:
				float photo_wide_j_47=(-3f);
				if(guidao==1)
				{
					drawnote47(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(j==0&&guidao==3)
				{
					drawnote47(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(guidao==3)
				{
					drawnote47(context, canvas, canvas_wide-left_frame_gap+photo_wide_j_47, y);
				}
				else if(j!=0&&guidao==5)
				{
					drawnote47(context, canvas, canvas_wide-left_frame_gap+photo_wide_j_47, y);
				}
				else if(guidao==4)
				{
					drawnote47_1(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(j==0&&guidao==6)
				{
					drawnote47_1(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(guidao==6)
				{
					drawnote47_1(context, canvas, canvas_wide-left_frame_gap+photo_wide_j_47, y);
				}
				else if(j!=0&&guidao==7)
				{
					drawnote47_1(context, canvas, canvas_wide-left_frame_gap+photo_wide_j_47, y);
				}
				x1=segmentation+x1+note;
				break;
			case 48:
				float photo_wide_j_48=(-3f);
				if(guidao==1)
				{
					drawnote48(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(j==0&&guidao==3)
				{					
					drawnote48(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(guidao==3)
				{
					drawnote48(context, canvas, canvas_wide-left_frame_gap+photo_wide_j_48, y);
				}
				else if(j!=0&&guidao==5)
				{
					drawnote48(context, canvas, canvas_wide-left_frame_gap+photo_wide_j_48, y);
				}
				else if(guidao==4)
				{
					drawnote48_1(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(j==0&&guidao==6)
				{
					drawnote48_1(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(guidao==6)
				{
					drawnote48_1(context, canvas, canvas_wide-left_frame_gap+photo_wide_j_48, y);
				}
				else if(j!=0&&guidao==7)
				{
					drawnote48_1(context, canvas, canvas_wide-left_frame_gap+photo_wide_j_48, y);
				}
				x1=segmentation+x1+note;
				break;
			case 49:
				if(guidao==1)
				{
					drawnote49(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(j==0&&guidao==3)
				{					
					drawnote49(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(guidao==3)
				{
					drawnote49(context, canvas, canvas_wide-left_frame_gap, y);
				}
				else if(j!=0&&guidao==5)
				{
					drawnote49(context, canvas, canvas_wide-left_frame_gap, y);
				}
				else if(guidao==4)
				{
					drawnote49_1(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(j==0&&guidao==6)
				{
					drawnote49_1(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(guidao==6)
				{
					drawnote49_1(context, canvas, canvas_wide-left_frame_gap, y);
				}
				else if(j!=0&&guidao==7)
				{
					drawnote49_1(context, canvas, canvas_wide-left_frame_gap, y);
				}
				x1=segmentation+x1+note;
				break;
			case 50:
				float photo_wide_j_50=(-3f);
				if(guidao==1)
				{
					drawnote50(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(j==0&&guidao==3)
				{
					drawnote50(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(guidao==3)
				{
					drawnote50(context, canvas, canvas_wide-left_frame_gap+photo_wide_j_50, y);
				}
				else if(j!=0&&guidao==5)
				{
					drawnote50(context, canvas, canvas_wide-left_frame_gap+photo_wide_j_50, y);
				}
				else if(guidao==4)
				{
					drawnote50_1(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(j==0&&guidao==6)
				{
					drawnote50_1(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(guidao==6)
				{
					drawnote50_1(context, canvas, canvas_wide-left_frame_gap+photo_wide_j_50, y);
				}
				else if(j!=0&&guidao==7)
				{
					drawnote50_1(context, canvas, canvas_wide-left_frame_gap+photo_wide_j_50, y);
				}
				x1=segmentation+x1+note;
				break;
			case 51:
				float photo_wide_j_51 = (-3f);
				if(guidao==1)
				{
					drawnote51(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(j==0&&guidao==3)
				{					
					drawnote51(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(guidao==3)
				{
					drawnote51(context, canvas, canvas_wide-left_frame_gap+photo_wide_j_51, y);
				}
				else if(j!=0&&guidao==5)
				{
					drawnote51(context, canvas, canvas_wide-left_frame_gap+photo_wide_j_51, y);
				}
				else if(guidao==4)
				{
					drawnote51_1(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(j==0&&guidao==6)
				{
					drawnote51_1(context, canvas, x1+(note+segmentation)/2, y);
				}
				else if(guidao==6)
				{
					drawnote51_1(context, canvas, canvas_wide-left_frame_gap+photo_wide_j_51, y);
				}
				else if(j!=0&&guidao==7)
				{
					drawnote51_1(context, canvas, canvas_wide-left_frame_gap+photo_wide_j_51, y);
				}
				x1=segmentation+x1+note;
				break;
			case 101:
				//与上一个音符同一列时，退回到上一个音符的位置绘制
				if(shangyin!=0)
				{
					// Symbols 101 to 103, 113, 114 and 133 to 136 compare with str_weizhi, the
					// last note or rest. In a shared column x1 is moved back, the symbol is drawn,
					// and x1 is restored, so these symbols never move the cursor.
					if(str_weizhi!=null)
					{
						if(str_weizhi[3].equals(str[3]))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote101(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote101(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote101(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote101(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 102:
				if(shangyin!=0)
				{
					if(str_weizhi!=null)
					{
						if(str_weizhi[3].equals(str[3]))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote102(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote102(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote102(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote102(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 103:
				if(shangyin!=0)
				{
					if(str_weizhi!=null)
					{
						if(str_weizhi[3].equals(str[3]))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote103(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote103(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote103(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote103(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 104:
				//上一个符号与本符号同一列，且不是连线或文字时，退回到上一个音符的位置绘制
				if(shangyin!=0)
				{
					// The other symbols from 104 to 250 compare with the entry just before (str1).
					// They stay at the cursor when that entry is type 21, 23, 25, 33 or 2001, or
					// when j is 0 or 1.
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote104(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote104(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote104(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote104(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 105:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote105(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote105(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote105(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote105(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 106:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote106(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote106(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote106(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote106(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 107:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote107(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote107(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote107(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote107(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 108:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote108(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote108(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote108(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote108(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 109:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote109(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote109(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote109(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote109(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 110:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote110(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote110(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote110(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote110(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 111:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote111(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote111(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote111(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote111(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 112:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote112(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote112(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote112(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote112(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 113:
				if(shangyin!=0)
				{
					if(str_weizhi!=null)
					{
						if(str_weizhi[3].equals(str[3]))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote113(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote113(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote113(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote113(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 114:
				if(shangyin!=0)
				{
					if(str_weizhi!=null)
					{
						if(str_weizhi[3].equals(str[3]))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote114(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote114(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote114(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote114(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 115:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote115(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote115(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote115(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote115(context, canvas, x1, y,resolution, str, line_gap);
				}				
				break;
			case 116:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote116(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote116(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote116(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote116(context, canvas, x1, y,resolution, str, line_gap);
				}						
				break;
			case 117:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote117(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote117(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote117(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote117(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 118:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote118(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote118(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote118(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote118(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 119:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote119(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote119(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote119(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote119(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 120:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote120(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote120(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote120(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote120(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 121:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote121(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote121(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote121(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote121(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 122:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote122(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote122(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote122(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote122(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 123:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote123(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote123(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote123(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote123(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 124:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote124(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote124(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote124(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote124(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 125:
				for(int j1=j-1;j1<=0;j1--)
				{
					String[] str11=(String[]) xiaojie_list.get(j).get("liehao");
					if(str11[0].trim().equals("11"))
					{
						huizhi_shunhuiyin(context, canvas, str1, x1, y, str11);
						break;
					}
				}
				break;
			case 128:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote128(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote128(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote128(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote128(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 129:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote129(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote129(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote129(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote129(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 130:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote130(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote130(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote130(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote130(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 131:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote131(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote131(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote131(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote131(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 132:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote132(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote132(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote132(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote132(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 133:
				if(shangyin!=0)
				{
					if(str_weizhi!=null)
					{
						if(str_weizhi[3].equals(str[3]))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote133(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote133(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote133(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote133(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 134:
				if(shangyin!=0)
				{
					if(str_weizhi!=null)
					{
						if(str_weizhi[3].equals(str[3]))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote134(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote134(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote134(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote134(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 135:
				if(shangyin!=0)
				{
					if(str_weizhi!=null)
					{
						if(str_weizhi[3].equals(str[3]))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote135(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote135(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote135(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote135(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 136:
				if(shangyin!=0)
				{
					if(str_weizhi!=null)
					{
						if(str_weizhi[3].equals(str[3]))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote136(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote136(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote136(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote136(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 137:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote137(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote137(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote137(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote137(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 138:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote138(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote138(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote138(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote138(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 139:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote139(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote139(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote139(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote139(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 140:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote140(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote140(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote140(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote140(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 141:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote141(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote141(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote141(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote141(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 142:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote142(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote142(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote142(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote142(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 143:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote143(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote143(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote143(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote143(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 145:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote145(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote145(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote145(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote145(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 146:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote146(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote146(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote146(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote146(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 147:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote147(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote147(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote147(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote147(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 148:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote148(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote148(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote148(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote148(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 149:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote149(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote149(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote149(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote149(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 150:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote150(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote150(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote150(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote150(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 151:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote151(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote151(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote151(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote151(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 152:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote152(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote152(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote152(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote152(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 153:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote153(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote153(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote153(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote153(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 154:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote154(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote154(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote154(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote154(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 155:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote155(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote155(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote155(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote155(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 156:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote156(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote156(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote156(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote156(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 157:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote157(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote157(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote157(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote157(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 158:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote158(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote158(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote158(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote158(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 159:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote159(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote159(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote159(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote159(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 160:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote160(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote160(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote160(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote160(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 161:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote161(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote161(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote161(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote161(context, canvas, x1, y,resolution, str, line_gap);
				}				
				break;
			case 163:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote163(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote163(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote163(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote163(context, canvas, x1, y,resolution, str, line_gap);
				}				
				break;
			case 164:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote164(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote164(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote164(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote164(context, canvas, x1, y,resolution, str, line_gap);
				}				
				break;
			case 165:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote165(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote165(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote165(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote165(context, canvas, x1, y,resolution, str, line_gap);
				}				
				break;
			case 166:
				// Types 169, 171 and 173 draw their whole list right after adding to it; 166 to
				// 168, 170 and 172 only record.
				add_xian(str, x1, y, hang_zong,shengba_List);
				break;
			case 167:
				add_xian(str, x1, y, hang_zong,shengba_List);
				break;
			case 168:
				add_xian(str, x1, y, hang_zong,jiangba_List);
				break;
			case 169:
				add_xian(str, x1, y, hang_zong,jiangba_List);
				huizhi_jiangba(canvas, jiangba_List);
				break;
			case 170:
				add_xian(str, x1, y, hang_zong,shengsw_List);
				break;
			case 171:
				add_xian(str, x1, y, hang_zong,shengsw_List);
				huizhi_shengsw(canvas, shengsw_List);
				break;
			case 172:
				add_xian(str, x1, y, hang_zong,jiangsw_List);
				break;
			case 173:
				add_xian(str, x1, y, hang_zong,jiangsw_List);
				huizhi_jiangsw(canvas, jiangsw_List);
				break;
			case 177:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote177(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote177(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote177(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote177(context, canvas, x1, y,resolution, str, line_gap);
				}				
				break;
			case 179:
			case 180:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							// Types 179 and 180 share the drawing routine of 124.
							common_note.drawnote124(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote124(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote124(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote124(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 181:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote181(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote181(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote181(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote181(context, canvas, x1, y,resolution, str, line_gap);
				}
				break;
			case 183:
				for(int j1=j-1;j1<=0;j1--)
				{
					String[] str11=(String[]) xiaojie_list.get(j).get("liehao");
					if(str11[0].trim().equals("11"))
					{
						huizhi_nihuiyin(context, canvas, str1, x1, y, str11);
						break;
					}
				}
				break;
			case 250:
				if(shangyin!=0)
				{
					if(j>1)
					{
						if(str1[3].equals(str[3])&&!str1[0].equals("21")&&!str1[0].equals("23")
								&&!str1[0].equals("25")&&!str1[0].equals("33")&&!str1[0].equals("2001"))
						{
							x1=x1-photo_wide*(yinfu_canzao/shangyin);
							common_note.drawnote250(context, canvas, x1, y,resolution, str, line_gap);
							x1=x1+photo_wide*(yinfu_canzao/shangyin);
						}
						else
						{
							common_note.drawnote250(context, canvas, x1, y,resolution, str, line_gap);
						}
					}
					else
					{
						common_note.drawnote250(context, canvas, x1, y,resolution, str, line_gap);
					}
				}
				else
				{
					common_note.drawnote250(context, canvas, x1, y,resolution, str, line_gap);
				}				
				break;
			case 251:
				str_a_stave=str[3];
				// A str[3] of "0" advances one standard slot. Otherwise the cursor advances str[3]
				// line gaps, scaled by the pianyi entry at index str[2] - 1 (str[2] counts from
				// 1). The scale is 1 when pianyi has fewer than str[2] entries. Example: str[3] 2,
				// line_gap 10 and scale 1.5 give 30.
				if(str_a_stave.trim().equals("0"))
				{
					x1=segmentation+x1+note;
				}
				else
				{
					float gao_pianyi=0;
					if(pianyi.size()>=Integer.valueOf(str[2]))
					{
						gao_pianyi=pianyi.get(Integer.valueOf(str[2])-1);
					}	
					else
					{								
						gao_pianyi=1f;
					}
					x1=x1+(Integer.valueOf(str_a_stave.trim()))*line_gap*gao_pianyi;
				}
				break;
			case 252:
				x1=segmentation+x1+note;
				break;
			case 254:
				// Type 254 is only collected; nothing is drawn for it here.
				list_fugan.add(str);
				break;
			case 1100:
				// This is the same 0.8 × photo_wide step used for notes whose str[9] is not "0".
				x1=x1+0.8f*photo_wide;
				break;
			case 2001:
				if(str_weizhi!=null)
				{
					if(str_weizhi[3].equals(str[3]))
					{
						// Text types 2001 and 2002 move back into a shared column, draw, and move
						// forward again, so they never change the cursor overall. The two types
						// differ only in the drawing routine.
						x1=x1-photo_wide*(yinfu_canzao/shangyin);
						float x_d=x1+5.4f/resolution;
						float y_d=y+8*line_gap-line_gap/2*Integer.valueOf(str[4].trim())+(1f/resolution);
						drawnote_text1(context, canvas, x_d, y_d, str[5],text_size);
						
						x1=x1+photo_wide*(yinfu_canzao/shangyin);
					}
					else
					{
						float x_d=x1+5.4f/resolution;
						float y_d=y+8*line_gap-line_gap/2*Integer.valueOf(str[4].trim())+(1f/resolution);
						drawnote_text1(context, canvas, x_d, y_d, str[5],text_size);
					}
				}
				else
				{
					float x_d=x1+5.4f/resolution;
					float y_d=y+8*line_gap-line_gap/2*Integer.valueOf(str[4].trim())+(1f/resolution);
					drawnote_text1(context, canvas, x_d, y_d, str[5],text_size);
				}
				
				break;
			case 2002:
				if(str_weizhi!=null)
				{
					if(str_weizhi[3].equals(str[3]))
					{
						x1=x1-photo_wide*(yinfu_canzao/shangyin);
						float x_d=x1+5.4f/resolution;
						float y_d=y+8*line_gap-line_gap/2*Integer.valueOf(str[4].trim())+(1f/resolution);
						drawnote_text2002(context, canvas, x_d, y_d, str[5],text_size);
						
						x1=x1+photo_wide*(yinfu_canzao/shangyin);
					}
					else
					{
						float x_d=x1+5.4f/resolution;
						float y_d=y+8*line_gap-line_gap/2*Integer.valueOf(str[4].trim())+(1f/resolution);
						drawnote_text2002(context, canvas, x_d, y_d, str[5],text_size);
					}
				}
				else
				{
					float x_d=x1+5.4f/resolution;
					float y_d=y+8*line_gap-line_gap/2*Integer.valueOf(str[4].trim())+(1f/resolution);
					drawnote_text2002(context, canvas, x_d, y_d, str[5],text_size);
				}
				
				break;
			default:
				break;
			}
			//按第二位的首字符分别处理两个声部
			if(str[1].trim().substring(0, 1).equals("1"))
			{
				// This runs after every entry, not only after notes. The first character of str[1]
				// picks voice 1 or voice 2, so str[1] must be non-empty after trimming. yinfushu1
				// and yinfushu2 are never changed in this method. When the chosen count equals
				// this measure's yinfushu and is not 0, the last duration-based step is swapped
				// for a plain photo_wide step. Example: photo_wide 30 and shangyin 8 give x1 - 15
				// + 30, a net move of 15.
				if(yinfushu1==yinfushu&&yinfushu1!=0)
				{
					x1=x1-photo_wide*(yinfu_canzao/shangyin)+photo_wide;
					// With shangyin equal to yinfu_canzao, the next duration-based step is exactly
					// photo_wide.
					shangyin=yinfu_canzao;
					// Raising yinfushu past the stored count means the swap happens only once for
					// a given count.
					yinfushu=yinfushu+1;
				}
			}
			else if(str[1].trim().substring(0, 1).equals("2"))
			{
				if(yinfushu2==yinfushu&&yinfushu2!=0)
				{
					x1=x1-photo_wide*(yinfu_canzao/shangyin)+photo_wide;
					shangyin=yinfu_canzao;
					yinfushu=yinfushu+1;
				}
			}
		}
	}
}
