package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import xx.fjnuit.interfaces.interData;

public class opern_dispose implements interData{
	
	
	/*
	 * 参数语句
	 */
	public float yinfu_canzao = 4;//初始音符
	int yinfushu1 = 0;//初始音符数
	int yinfushu2 = 0;//初始音符数
	int yinfushu3 = 0;//初始音符数
	
	public List<Map<String, Object>> beat_Map_list;//一组节拍
	
	/*
	 * 各轨道的调号
	 */
	public List<Map<String, Object>> next_diaohao1;//第1轨道的调号
	public List<Map<String, Object>> next_diaohao2;//第2轨道的调号
	public List<Map<String, Object>> next_diaohao3;//第3轨道的调号
	/*
	 * 备份音符和计算出的小节最大值
	 */
	ArrayList<Float> max_List_1;
	ArrayList<Integer> yinfushu1_list;//音符数
	ArrayList<Integer> yinfushu2_list;//音符数
	ArrayList<Integer> yinfushu3_list;//音符数
	ArrayList<Float> canzao_List_1;//最近计算出来的一桌中实际描绘的小节
	
	
	/*
	 * 3轨道绘制
	 */
	public void huizhi_guidao3_1(Context mcontext, Canvas mcanvas,String[] biaoqian,float wh,int style_type){
		
		// Layout runs only while max_List_1 is empty. After jisuanchangdu, max_List_1,
		// canzao_List_1 and the three yinfushu lists must each hold at least xiaojieshu entries,
		// or get(j) throws.
		if (max_List_1.size() == 0) {
			float leixing1_sum_x =0;
			float leixing1_sum_y=0;
			int dangqian_hang = 0;
			
			List<Map<String, Object>> guidao1_list = (List<Map<String, Object>>) beat_Map_list.get(0).get("guidao");
			List<Map<String, Object>> guidao2_list = (List<Map<String, Object>>) beat_Map_list.get(1).get("guidao");
			List<Map<String, Object>> guidao3_list = (List<Map<String, Object>>) beat_Map_list.get(2).get("guidao");
			
			
			// -1 means no track state yet, so the first measure only sets 2 or 3 and inserts no
			// key signature.
			int jishu = -1;
			// biaoqian[6] is the measure count; a non-numeric value throws NumberFormatException.
			int xiaojieshu = Integer.valueOf(biaoqian[6].trim());
			float max;
			
			jisuanchangdu(xiaojieshu,3);
		
			for (int j = 0; j < xiaojieshu; j++) {
				
					yinfu_canzao  = canzao_List_1.get(j);
					max = max_List_1.get(j);
	
					yinfushu1 = yinfushu1_list.get(j);
					yinfushu2 = yinfushu2_list.get(j);
					yinfushu3 = yinfushu3_list.get(j);
					
					List<Map<String, Object>> xiaojie1_list = (List<Map<String, Object>>) guidao1_list.get(j).get("xiaojie");
					List<Map<String, Object>> xiaojie2_list = (List<Map<String, Object>>) guidao2_list.get(j).get("xiaojie");
					List<Map<String, Object>> xiaojie3_list = (List<Map<String, Object>>) guidao3_list.get(j).get("xiaojie");
					
					
					//第3轨道为空
					if (xiaojie3_list.size() == 0) {
						if (jishu == 3) {
							
							//切换为两轨道状态
							jishu = 2;
							
							if (dangqian_hang%2 ==0) {
								//偶数行情况
								dangqian_hang = dangqian_hang+2;
							}else {
								//奇数行情况
								dangqian_hang = dangqian_hang+1;
							}
							
							
							//在小节开头插入调号
							leixing1_sum_x = 0;
							// Always the last key signature of each track; an empty next_diaohao
							// list throws IndexOutOfBoundsException.
							String[] wh_biaoqian1 = (String[]) next_diaohao1.get(next_diaohao1.size()-1).get("liehao");
							
					        Map<String, Object> note = new HashMap<String, Object>();
							note.put("liehao", wh_biaoqian1.clone());
					        // Index 1 puts the key signature right after the measure's first
					        // element. It changes the measure list inside beat_Map_list itself,
					        // and the array is cloned so each inserted note holds its own copy.
					        xiaojie1_list.add(1, note);
							
							String[] wh_biaoqian2 = (String[]) next_diaohao2.get(next_diaohao2.size()-1).get("liehao");
							note = new HashMap<String, Object>();
							note.put("liehao", wh_biaoqian2.clone());
							xiaojie2_list.add(1, note);
							
							
							//更新max
							max = max+jisuan_diaohao(next_diaohao1.get(next_diaohao1.size()-1));
							max_List_1.set(j, max);
						}else if (jishu == 2 || jishu == -1 ) {
							//保持两轨道状态
							jishu = 2;
						}
					}else {
						//三轨道状态
						if (jishu == 2) {
							jishu = 3;
							
							//在小节开头插入调号
							leixing1_sum_x = 0;
							String[] wh_biaoqian1 = (String[]) next_diaohao1.get(next_diaohao1.size()-1).get("liehao");
							
					        Map<String, Object> note = new HashMap<String, Object>();
							note.put("liehao", wh_biaoqian1.clone());
					        xiaojie1_list.add(1, note);
							
							String[] wh_biaoqian2 = (String[]) next_diaohao2.get(next_diaohao2.size()-1).get("liehao");
							note = new HashMap<String, Object>();
							note.put("liehao", wh_biaoqian2.clone());
							xiaojie2_list.add(1, note);
							
							
							//更新max
							max = max+jisuan_diaohao(next_diaohao1.get(next_diaohao1.size()-1));
							max_List_1.set(j, max);
						}else if (jishu == 3||jishu ==-1) {
							//保持三轨道状态
							jishu =3;
						}
					}
					
					//执行画上
					drawnote_note_diaohao(mcontext, mcanvas, xiaojie1_list, leixing1_sum_x,leixing1_sum_y,1);
					// All three tracks draw at the same x and y.
					drawnote_note_diaohao(mcontext, mcanvas, xiaojie2_list, leixing1_sum_x,leixing1_sum_y,2);
					drawnote_note_diaohao(mcontext, mcanvas, xiaojie3_list, leixing1_sum_x,leixing1_sum_y,3);
					
					// The wrap check runs after drawing. x restarts at 0 and then grows by this
					// measure's max, so with max 120 the next measure starts at 120.
					if (!(wh >= leixing1_sum_x + max)) {
						//超出行宽,换行
						leixing1_sum_x = 0;
						
						//换行后重新插入调号
						if (jishu ==2) {
							String[] wh_biaoqian1 = (String[]) next_diaohao1.get(next_diaohao1.size()-1).get("liehao");
							
					        Map<String, Object> note = new HashMap<String, Object>();
							note.put("liehao", wh_biaoqian1.clone());
					        xiaojie1_list.add(1, note);
							
							String[] wh_biaoqian2 = (String[]) next_diaohao2.get(next_diaohao2.size()-1).get("liehao");
							note = new HashMap<String, Object>();
							note.put("liehao", wh_biaoqian2.clone());
							xiaojie2_list.add(1, note);
						}else if (jishu ==3) {
							String[] wh_biaoqian1 = (String[]) next_diaohao1.get(next_diaohao1.size()-1).get("liehao");
							
					        Map<String, Object> note = new HashMap<String, Object>();
							note.put("liehao", wh_biaoqian1.clone());
					        xiaojie1_list.add(1, note);
							
							String[] wh_biaoqian2 = (String[]) next_diaohao2.get(next_diaohao2.size()-1).get("liehao");
							note = new HashMap<String, Object>();
							note.put("liehao", wh_biaoqian2.clone());
							xiaojie2_list.add(1, note);
							
							String[] wh_biaoqian3 = (String[]) next_diaohao3.get(next_diaohao3.size()-1).get("liehao");
							note = new HashMap<String, Object>();
							note.put("liehao", wh_biaoqian3.clone());
							xiaojie3_list.add(1, note);
						}
						
						//更新max
						max = max+jisuan_diaohao(next_diaohao1.get(next_diaohao1.size()-1));
						max_List_1.set(j, max);
					}
					
					
					//记得加上一部分实际表现小节的长度
					leixing1_sum_x = leixing1_sum_x+max;
				}
			}
	}

}
