package xx.fjnuit.Core;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import fxyy.fjnuit.Activity.R;
import java.util.Vector;
import android.graphics.Color;
import android.graphics.Path;
import xx.fjnuit.main.mainData;
import android.graphics.DashPathEffect;
import android.graphics.PathEffect;
import android.graphics.Typeface;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xx.fjnuit.Global.global;
import xx.fjnuit.Global.resolution_ratio;
import xx.fjnuit.interfaces.interData;

/**
 * Holds the staff layout sizes, derived from the resolution, and edits the score text in
 * beat_list. beat_list is comma-separated lines: field 0 is a type code and field 2 a 1-based
 * measure number. Line 3 field 6 holds the total measure count, and line 4 field 1 holds the
 * guidao count.
 */
public class opern_dispose implements interData{
	public float up_frame_gap;	//边框上端空隙
	public float left_frame_gap; //边框左端空隙
	public float resolution; //分辨率
	public float note; //音符图片大小
	public float beat;//节拍图片大小
	public float segmentation;//小节线图片大小
	public float diaohao;//调号图片大小
	public float line_gap;//线间距

	public float lingshi_diaohao;// 临时附号 图片大小;
	public float teshufuhao;//特殊附号图片大小
	public float diaohao_x_1;//调号x轴间距
	public float diaohao_y_1;//调号y轴间距
	public float diaohao_x_5;//调号x轴偏移
	public float diaohao_y_5;//调号y轴偏移
	public float diaohao_ziti;//调号字体大小
	public float diaohao_s;
	public float diaohao_dx_1;//同高音符之间距离

	public float diaohao_x_2;
	public float diaohao_x_3;
	public float diaohao_x_4;
	public float diaohao_y_2;
	public float diaohao_y_3;
	public float diaohao_y_4;
	public float diaohao_x_6;
	public float diaohao_x_7;
	public float diaohao_y_6;
	public float diaohao_y_7;


	public float kuahao;//括号弧形长度
	public float staff_1;//节奏标记长度1
	public float staff_5;//节奏标记长度5
	public float staff_1_1;//节奏标记长度2
	public float staff_5_1;//节奏标记长度6
	public float text_size;//文字大小
	public float kuahao_x;//括号竖的长度
	public float photo_long;//照片长度
	public float photo_wide;//照片宽度
	public float qita_wide;
	public float canvas_long;//画布长度
	public float canvas_wide;//画布宽度
	public float xiushi;

	public int hang_zong = 0;
	public int jiepai = 4;
	public int ticks = 120;
	public int	jiepai_fenmu = 4;

	public float yinfu_canzao = 4;//音符参照时值
	public String[] beat_list; //存放音符列表
	public int jianqiang_geshu = 0;//音符调号个数
	public List<Map<String, Object>> beat_Map_list1;

	ArrayList<Float> canzao_List_1;
	ArrayList<Float> max_List_1;
	ArrayList<Integer> jianqiang_List_1;
	ArrayList<Integer> yinfushu1_list;
	ArrayList<Integer> yinfushu2_list;
	ArrayList<Integer> yinfushu3_list;

	int hangtou_yn = 1;//换行头标记
	float xiaojie_kaishi = 0;
	float xiaojie_jiesu = 0;
	int yinfushu1,yinfushu2,yinfushu3;
	Paint paint_quanju = null;
	HashMap<String, Integer> map;
	ArrayList<float[]> yiyin_listArrayList = new ArrayList<float[]>();

	public Map<String,Bitmap> Bitmap_map = new HashMap<String, Bitmap>();

	int dqguidao = 0;  //换行声部变化


	Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ArrayList<Float> pianyi;
	public List<Map<String, Object>> beat_Map_list;
	public List<Map<String, Object>> next_diaohao1;
	public List<Map<String, Object>> next_diaohao2;
	public List<Map<String, Object>> next_diaohao3;
	public List<Map<String, Object>> lianyin_list;
	public List<Map<String, Object>> yuanhua_list;
	public List<Map<String, Object>> yanyin_list;
	public List<Map<String, Object>> kuayuanhua_list;
	public List<String[]> list_zuobiao;
	public List<String[]> list_fugan;
	public List<Map<String, Object>> jianqiang_List;
	public List<Map<String, Object>> fangzi_List;
	public List<Map<String, Object>> shengba_List;
	public List<Map<String, Object>> jiangba_List;
	public List<Map<String, Object>> shengsw_List;
	public List<Map<String, Object>> jiangsw_List;
	public List<Map<String, Object>> liehao_list;
	public List<Map<String, Object>> huanhang_list;



	public opern_dispose(){
		pianyi = new ArrayList<Float>();
		beat_Map_list = new ArrayList<Map<String, Object>>();
		next_diaohao1 = new ArrayList<Map<String,Object>>();
		next_diaohao2 = new ArrayList<Map<String,Object>>();
		next_diaohao3 = new ArrayList<Map<String,Object>>();
		lianyin_list = new ArrayList<Map<String, Object>>();
		yuanhua_list = new ArrayList<Map<String, Object>>();
		yanyin_list = new ArrayList<Map<String, Object>>();
		kuayuanhua_list = new ArrayList<Map<String, Object>>();
		list_zuobiao = new ArrayList<String[]>();
		list_fugan = new ArrayList<String[]>();
		jianqiang_List = new ArrayList<Map<String,Object>>();
		fangzi_List = new ArrayList<Map<String,Object>>();
		shengba_List = new ArrayList<Map<String,Object>>();
		jiangba_List = new ArrayList<Map<String,Object>>();
		shengsw_List = new ArrayList<Map<String,Object>>();
		jiangsw_List = new ArrayList<Map<String,Object>>();
		liehao_list = new ArrayList<Map<String,Object>>();
		huanhang_list = new ArrayList<Map<String,Object>>();
		if(paint_quanju == null){
			paint_quanju = new Paint();
		}

	}
	public opern_dispose(float set_resolution){

		this.set_resolution(set_resolution);
		pianyi = new ArrayList<Float>();
		beat_Map_list = new ArrayList<Map<String, Object>>();
		next_diaohao1 = new ArrayList<Map<String, Object>>();
		next_diaohao2 = new ArrayList<Map<String, Object>>();
		next_diaohao3 = new ArrayList<Map<String, Object>>();
		lianyin_list = new ArrayList<Map<String, Object>>();
		yuanhua_list = new ArrayList<Map<String, Object>>();
		yanyin_list = new ArrayList<Map<String, Object>>();
		kuayuanhua_list = new ArrayList<Map<String, Object>>();
		list_zuobiao = new ArrayList<String[]>();
		list_fugan = new ArrayList<String[]>();
		jianqiang_List = new ArrayList<Map<String, Object>>();
		fangzi_List = new ArrayList<Map<String, Object>>();
		shengba_List = new ArrayList<Map<String, Object>>();
		jiangba_List = new ArrayList<Map<String, Object>>();
		shengsw_List = new ArrayList<Map<String, Object>>();
		jiangsw_List = new ArrayList<Map<String, Object>>();
		liehao_list = new ArrayList<Map<String, Object>>();
		huanhang_list = new ArrayList<Map<String, Object>>();
		if(paint_quanju == null){
			paint_quanju = new Paint();
		}
	}
	/**
	 * 设置分辨率
	 * @param set_resolution
	 */
	public void  set_resolution(float set_resolution) {
		// Both checks below compare the scaled value, not the argument. With Percentage 1 and an
		// argument of 1.5, note becomes 10 / 1.5 ≈ 6.67.
		set_resolution = (set_resolution/resolution_ratio.getInstance().Percentage);
		// Caches are reset when the resolution or the global canvas length differ, and the canvas
		// size is copied from global here, so a canvas change alone is laid out at the new size.
		if(set_resolution != resolution || canvas_long!= global.canvas_long ) {
			chongxin();
			global.zong_hang = 0;
			canvas_long = global.canvas_long;		//画布长度
			canvas_wide = global.canvas_wide;		//画布宽度
		}

		if (set_resolution != resolution) {
			resolution = set_resolution; //分辨率
			line_gap = 18; //线间距
			up_frame_gap = resolution_ratio.up_frame_gap*resolution_ratio.getInstance().Percentage; //边框上端空隙
			left_frame_gap = 38.888f*resolution_ratio.getInstance().Percentage;

			photo_wide = 55;	//照片宽度
			qita_wide = 50;		//其他记号宽度
			photo_long = 55;	//照片长度
			note = 10; //音符图片大小
			beat = 38;//节拍图片大小
			segmentation = 35;//小节线图片大小
			diaohao = 60;//调号图片大小
			teshufuhao = 75;//特殊附号图片大小
			diaohao_x_1 = 65;//调号x轴间距
			diaohao_y_1 = 36;//调号y轴间距
			diaohao_x_5 = 45;//调号x轴偏移
			diaohao_y_5 = 26;//调号y轴偏移
			diaohao_ziti = 35;//调号字体大小
			diaohao_s = 15;
			diaohao_dx_1 = 100;//同高音符间距

			kuahao = 50;
			staff_1 = 150;
			staff_5 = 100;
			staff_1_1 = 100;
			staff_5_1 = 70;
			text_size = 25;//文字大小
			kuahao_x = 28;//括号竖的长度
			lingshi_diaohao = 30;// 临时调号图片大小;

			xiushi=65;
			// Every base size is divided by the scaled resolution. A value of 0 gives infinite
			// float sizes, not an exception.
			xiushi/=set_resolution;


			lingshi_diaohao/=set_resolution;
			line_gap /= set_resolution;
			photo_wide /= set_resolution;
			photo_long /= set_resolution;
			note /= set_resolution;
			beat /= set_resolution;
			segmentation /= set_resolution;
			diaohao /= set_resolution;
			teshufuhao /= set_resolution;
			diaohao_x_1 /= set_resolution;
			diaohao_y_1 /= set_resolution;
			diaohao_x_5 /= set_resolution;
			diaohao_y_5 /= set_resolution;
			diaohao_ziti /= set_resolution;
			diaohao_s /= set_resolution;
			diaohao_dx_1 /= set_resolution;
			kuahao /= set_resolution;
			staff_1 /= set_resolution;
			staff_5 /= set_resolution;
			staff_1_1 /= set_resolution;
			staff_5_1 /= set_resolution;
			text_size /= set_resolution;
			kuahao_x /= set_resolution;
			qita_wide /= set_resolution;




		}
		hang_zong = 0;

	}
	/**
	 * 设置音符列表
	 * @param yinfulie
	 */
	public void  set_beat_list(String yinfulie){

		beat_list = yinfulie.split("\n");
		// Throws if there are fewer than 4 lines or fewer than 7 fields on line 3, or if the field
		// is not an integer.
		global.zong_xiaojie = Integer.valueOf(beat_list[3].split(",")[6].trim());
		chongxin();
	}


	/**寻找反复记号
	 * 1寻找跳房子声部
	 */
	public List<Integer[]> get_fanfu_fangzi(int sy_fanfu_fangzi){
		// Each entry is a 0-based {first, last} measure range. Mode 0 always returns at least one
		// entry, mode 1 exactly one covering the whole piece, and any other mode an empty list.
		ArrayList<Integer[]> List_fanfu_fangzi = new ArrayList<Integer[]>();
		int fanfujici = 0;//跳房子第几次

		if (sy_fanfu_fangzi == 0){
			String[] sp = null;
			int zuihouxiaojie = Integer.valueOf(beat_list[3].split(",")[6].trim())-1;

			Integer[] integers = new Integer[]{0,zuihouxiaojie};
			for(int i=0;i<beat_list.length;i++){
				sp = beat_list[i].split(",");
				if(sp.length<=2)
					continue;
				//标准框寻找
				if(sp[1].trim().substring(0, 1).equals("1")){
					if(sp[0].trim().equals("45")){
						fanfujici++;
						// An odd count means an open repeat is closed here. After the backward
						// jump the loop reaches this same line again, the count turns even, and
						// the second pass is skipped instead of looping forever.
						if(fanfujici%2==1){
							//整个反复跳房子结束
							if(zuihouxiaojie == Integer.valueOf(sp[2].trim())-1&&i>0&&zuihouxiaojie == Integer.valueOf(beat_list[i-1].split(",")[2].trim())-1){
								integers[1] = Integer.valueOf(sp[2].trim())-1;
							}else{
								integers[1] = Integer.valueOf(sp[2].trim())-2;
							}
							List_fanfu_fangzi.add(integers);

							integers = new Integer[]{0,zuihouxiaojie};

							// 退回到反复起点，外层循环从那里继续扫描
							for(;i>=0;i--){
								sp = beat_list[i].split(",");

								if(sp[0].trim().equals("44")){
									integers[0] = Integer.valueOf(sp[2].trim())-1;
									break;
								}
							}
						}
					}else if(sp[0].trim().equals("33")){

						if (sp[5].trim().length()>=3){
							// Keeps characters 1 and 2 of the untrimmed field before comparing
							// with "1." or "2.".
							sp[5]=sp[5].substring(1,3);
						}
						// Volta labels only split a range while a repeat is open, that is, while
						// the count is odd.
						if ((fanfujici%2==1&&sp[5].trim().equals("2."))||
								(fanfujici%2==1&&sp[5].trim().equals("1."))){
							integers[1] = Integer.valueOf(sp[2].trim())-2;
							List_fanfu_fangzi.add(integers);
							integers = new Integer[]{Integer.valueOf(sp[2].trim())-1,zuihouxiaojie};
						}

					}else if(sp[0].trim().equals("34")){
						if (sp[5].trim().length()>=3){
							sp[5]=sp[5].substring(1,3);
						}
						if ((fanfujici%2==1&&sp[5].trim().equals("2."))||
								(fanfujici%2==1&&sp[5].trim().equals("1."))){
							integers[0] = Integer.valueOf(sp[2].trim());
							integers[1] = zuihouxiaojie;
						}
					}else if(sp[0].trim().equals("46")){
						fanfujici++;
						if(fanfujici%2==1){
							if(zuihouxiaojie == Integer.valueOf(sp[2].trim())-1&&i>0&&zuihouxiaojie == Integer.valueOf(beat_list[i-1].split(",")[2].trim())-1){
								integers[1] = Integer.valueOf(sp[2].trim())-1;
							}else{
								integers[1] = Integer.valueOf(sp[2].trim())-2;
							}
							List_fanfu_fangzi.add(integers);
							integers = new Integer[]{0,zuihouxiaojie};

							for(;i>=0;i--){
								sp = beat_list[i].split(",");

								if(sp[0].trim().equals("49")){
									integers[0] = Integer.valueOf(sp[2].trim())-1;
									break;
								}
							}
							// This leaves i at the end of beat_list, so no lines are scanned after
							// a 46. The range then ends at the last "Fine" measure, or at the
							// final measure if there is none.
							for(;i<beat_list.length;i++){
								sp = beat_list[i].split(",");
								if(sp.length<=2)
									continue;
								if(sp[0].trim().equals("2001")){
									if(sp[5].trim().equals("Fine")||sp[5].trim().equals("Fine.")){
										integers[1] = Integer.valueOf(sp[2].trim())-1;
									}
								}
							}
						}

					}else if(sp[0].trim().equals("48")){
						fanfujici++;
						if(fanfujici%2==1){
							if(zuihouxiaojie == Integer.valueOf(sp[2].trim())-1&&i>0&&zuihouxiaojie == Integer.valueOf(beat_list[i-1].split(",")[2].trim())-1){
								integers[1] = Integer.valueOf(sp[2].trim())-1;
							}else{
								integers[1] = Integer.valueOf(sp[2].trim())-2;
							}
							List_fanfu_fangzi.add(integers);
							integers = new Integer[]{0,zuihouxiaojie};
							// Restarts from measure 0 and scans to the end, which also ends the
							// outer loop.
							i = 0;
							integers[0] = 0;

							for(;i<beat_list.length;i++){
								sp = beat_list[i].split(",");
								if(sp.length<=2)
									continue;
								if(sp[0].trim().equals("2001")){
									if(sp[5].trim().equals("Fine")||sp[5].trim().equals("Fine.")){
										integers[1] = Integer.valueOf(sp[2].trim())-1;
									}
								}
							}
						}

					}
				}
			}

			// The range still open when the scan ends is always added.
			List_fanfu_fangzi.add(integers);
			return List_fanfu_fangzi;
		}else if(sy_fanfu_fangzi==1){
			Integer[] integers = new Integer[]{0,Integer.valueOf(beat_list[3].split(",")[6].trim())-1};
			List_fanfu_fangzi.add(integers);
		}
		return List_fanfu_fangzi;
	}

	/**
	 * 延音表生成
	 * @param beat_Map_list
	 */
	@SuppressWarnings("unchecked")
	public void yiyingchuli(List<Map<String, Object>> beat_Map_list){

		ArrayList<float[]> yiyin_list    = new ArrayList<float[]>();
		for(int i=0;i<beat_Map_list.size();i++){
			// The counter is kept per beat_Map_list entry, across all of its sections. Type 11
			// tones with tone[4] 1 raise it and other type 11 tones lower it. Later tones with the
			// opposite tone[4] are recorded and pull it back toward 0.
			int geshu = 0;
			Map<String, Object> list_zong = beat_Map_list.get(i);
			List<Map<String, Object>> bidui_List_xiaojie = (List<Map<String, Object>>) list_zong.get("section");
			for(int j=0;j<bidui_List_xiaojie.size();j++){
				List<Map<String, Object>> bidui_List = (List<Map<String, Object>>) bidui_List_xiaojie.get(j).get("toneserial");
				for(int k=0;k<bidui_List.size();k++){
					Map<String, Object> map = bidui_List.get(k);
					float[] tone = (float[]) map.get("tone");
					if(tone[7] == 11){
						if(tone[4] == 1){
							geshu ++;
						}else{
							geshu --;
						}
					}else{
						if(geshu>0){
							if(tone[4] == 2){
								// A copy is stored, so later edits to the tone do not change the
								// table.
								add_yiyin(yiyin_list, tone);
								geshu--;
							}
						}else if(geshu<0){
							if(tone[4] == 1){
								add_yiyin(yiyin_list, tone);
								geshu++;
							}
						}
					}
				}

			}
		}
		// Replaces the previous table; it is not appended to.
		yiyin_listArrayList = yiyin_list;
	}
	/**
	 * 根据延音表插入延音记号
	 * @param beat_Map_list
	 */
	@SuppressWarnings("unchecked")
	public void set_yiyin(List<Map<String, Object>> beat_Map_list){

		for(int i=0;i<yiyin_listArrayList.size();i++){
			float[] tone = yiyin_listArrayList.get(i);
			// tone[4] and tone[2] are used as 1-based indexes into "guidao" and "xiaojie". These
			// keys differ from the ones read in yiyingchuli.
			Map<String, Object> list_zong = beat_Map_list.get((int) tone[4]-1);
			List<Map<String, Object>> bidui_List_xiaojie = (List<Map<String, Object>>) list_zong.get("guidao");
			List<Map<String, Object>> bidui_List = (List<Map<String, Object>>) bidui_List_xiaojie.get((int) tone[2]-1).get("xiaojie");

			for(int j=0;j<bidui_List.size();j++){
				String[] liehao_list = (String[]) bidui_List.get(j).get("liehao");
				if(Integer.valueOf(liehao_list[3].trim()) == (int)tone[3]&&sy_bidui(Integer.valueOf(liehao_list[0]))){
					String[] liehao_copy = liehao_list.clone();
					liehao_copy[0] = "1100";
					Map<String,Object> map = new HashMap<String, Object>();
					map.put("liehao",liehao_copy);
					// The copy is inserted before the first note element in the matching column.
					// break stops the loop from meeting the shifted element again.
					bidui_List.add(j,map);
					break;
				}
			}
		}
	}


	/**
	 *  判断是否是音符元素
	 * @param type
	 * @return
	 */
	public boolean sy_bidui(int type) {
		// Returns false for structural codes 0–5, 41–51, 251 and 252, and true for any other code.
		boolean flag = true;
		switch (type) {
			case 0:
				flag = false;
				break;
			case 1:
				flag = false;
				break;
			case 2:
				flag = false;
				break;
			case 3:
				flag = false;
				break;
			case 4:
				flag = false;
				break;
			case 5:
				flag = false;
				break;
			case 41:
				flag = false;
				break;
			case 42:
				flag = false;
				break;
			case 43:
				flag = false;
				break;
			case 44:
				flag = false;
				break;
			case 45:
				flag = false;
				break;
			case 46:
				flag = false;
				break;
			case 47:
				flag = false;
				break;
			case 48:
				flag = false;
				break;
			case 49:
				flag = false;
				break;
			case 50:
				flag = false;
				break;
			case 51:
				flag = false;
				break;
			case 251:
				flag = false;
				break;
			case 252:
				flag = false;
				break;
			default:
				break;
		}
		return flag;
	}
	/**
	 * 查寻添加虚拟延音做记号
	 * @param yiyin_list
	 * @param ticks
	 * @param guidao
	 * @param yinjiang
	 */
	public int add_xuniyiyin(ArrayList<float[]> yiyin_list,int ticks,int guidao,int yinjiang){
		float[] tone;
		int zhuangtai = 0;
		// Expects yiyin_list sorted by tone[2] ascending and stops at the first larger value.
		// Because the first branch failed, the second only matches when ticks equals tone[2]. At
		// most one matching entry is removed per call, and the method returns 1 only then.
		for(int i=0;i<yiyin_list.size();i++){
			tone = yiyin_list.get(i);
			if(ticks<tone[2]){
				break;
			}else if(ticks<=tone[2]){

				if(guidao == tone[4]&&yinjiang == tone[3]){
					zhuangtai = 1;
					yiyin_list.remove(i);
					break;
				}
			}
		}
		return zhuangtai;
	}
	/**
	 * 生成延音表添加数据
	 * @param yiyin_list
	 * @param tone
	 */
	public void add_yiyin(ArrayList<float[]> yiyin_list,float[] tone){
		yiyin_list.add(tone.clone());
	}

	/**
	 * 连音线
	 * @param beat_Map_list
	 */
	@SuppressWarnings("unchecked")
	public void lianyin_shichang(List<Map<String, Object>> beat_Map_list){
		final int size = beat_list.length;
		// k is never reset, so tones must appear in the same order as their lines. A type 1 tone
		// with no matching line moves k to the end, and every later tone is skipped.
		int k = 8;
		for(int i=0;i<beat_Map_list.size();i++){
			Map<String, Object> list_zong = beat_Map_list.get(i);
			List<Map<String, Object>> bidui_List_xiaojie = (List<Map<String, Object>>) list_zong.get("section");
			for(int j=0;j<bidui_List_xiaojie.size();j++){
				List<Map<String, Object>> bidui_List = (List<Map<String, Object>>) bidui_List_xiaojie.get(j).get("toneserial");
				for(int st=0;st<bidui_List.size();st++){
					Map<String, Object> map = bidui_List.get(st);
					float[] tone = (float[]) map.get("tone");
					if(tone[7] == 1){
						for(;k<size;k++){
							final String[] s = beat_list[k].split(",");
							if( s != null && s.length>12){
								if( s[2].trim().equals((int)tone[2]+"") && s[1].trim().equals((int)tone[4]+"") && s[0].equals("11") && Float.valueOf(s[3].trim()) == tone[3] && Float.valueOf(s[4].trim()) == tone[5]){
									if(!s[6].trim().equals("0")){
										// Field 5 is rewritten only when field 6 is not "0" and
										// tone[1] is below 64. The rebuilt line keeps fields 0–13
										// only.
										if((int)tone[1]<64)
											beat_list[k] = s[0]+","+s[1]+","+s[2]+","+s[3]+","+s[4]+","+(int)tone[1]+","+s[6]+","+s[7]+","+s[8]+","+s[9]+","+s[10]+","+s[11]+","+s[12]+","+s[13]	;
									}
									break;
								}
							}
						}
					}
				}

			}
		}
	}
	/**
	 * 初始化分析小节
	 */
	public void chaifen_xiaojie(){

		final int size = beat_list.length;
		int geshu = 0;
		for(int i = 8;i<size;i++){
			final String[] s = beat_list[i].split(",");
			// For each 252 line, the measure numbers of its group from this line onward go up by
			// 1.
			if( s != null &&s[0].equals("252")){
				geshu++;
				xiaojie_jia1(i, size,s[1].substring(0, 1));
			}
		}
		String[] sp = beat_list[3].split(",");
		int guidaoshu = Integer.valueOf(beat_list[4].split(",")[1].trim());
		// Markers are counted once per group, so the total is divided by the guidao count. For
		// example, 2 guidao with 3 markers each gives 6 / 2 = 3 measures added; uneven counts
		// truncate.
		geshu/=guidaoshu;
		// Line 3 is rebuilt with its first 9 fields only.
		beat_list[3] = sp[0]+","+sp[1]+","+sp[2]+","+sp[3]+","+sp[4]+","+sp[5]+","+(Integer.valueOf(sp[6])+geshu)+","+sp[7]+","+sp[8];
	}

	/**
	 * 小节线转换
	 * @param xiaojie_kaishi
	 * @param xiaojie_jiesu
	 * @param tone
	 */
	public void xiaojie_jia1(int xiaojie_kaishi,int xiaojie_jiesu,String tone){
		// Both bounds are line indexes, with the end excluded. Lines match on the first character
		// of field 1 only.
		for(int i=xiaojie_kaishi;i<xiaojie_jiesu;i++){
			final String[] s = beat_list[i].split(",");
			if(s[1].substring(0, 1).equals(tone)){
				String str = s[0]+","+s[1]+","+(Integer.valueOf(s[2])+1);
				for(int j =3;j<s.length;j++){
					str+=","+s[j];
				}
				beat_list[i] = str;
			}
		}
	}

	/**
	 * 重置
	 */
	public void chongxin(){
		// Resets only the per-layout caches; beat_list and the score lists are kept.
		canzao_List_1 = new ArrayList<Float>();
		max_List_1 = new ArrayList<Float>();
		jianqiang_List_1 = new ArrayList<Integer>();
		yinfushu1_list = new ArrayList<Integer>();
		yinfushu2_list = new ArrayList<Integer>();
		yinfushu3_list = new ArrayList<Integer>();
		pianyi = new ArrayList<Float>();
	}

	/**
	 * 起始坐标
	 * @return
	 */
	public List<String[]> getlist_zuobiao(){
		return list_zuobiao;
	}




	public Bitmap zoomBitmap(Context context, int id,double width,double height) {
		// Results are cached forever in Bitmap_map, which is shared with the other overload.
		Bitmap newbmp = Bitmap_map.get(id+""+width+""+height);
		if(newbmp == null){
			// 获得图片的宽高
			Bitmap bitmap = BitmapFactory.decodeResource(
					context.getResources(), id);

			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			// 取得想要缩放的matrix参数
			Matrix matrix = new Matrix();
			// Scale is target over source, so a 110 px resource drawn at 55 gives 0.5.
			float width2 = (float) width/w;
			float height2 = (float) height/h;
			matrix.postScale(width2, height2);
			// 得到新的图片
			newbmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
			Bitmap_map.put(id+""+width+""+height, newbmp);
		}
		return newbmp;

	}


	public Bitmap zoomBitmap(Context context, int id,float small) {
		Bitmap newbmp = Bitmap_map.get(id+""+small);
		if(newbmp == null) {
			Bitmap bitmap = BitmapFactory.decodeResource(
					context.getResources(), id);
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			// 取得想要缩放的matrix参数
			Matrix matrix = new Matrix();
			// One factor scales both axes, keeping the resource's aspect ratio.
			matrix.postScale(small, small);
			// 得到新的图片
			newbmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
			Bitmap_map.put(id + "" + small, newbmp);
		}
		return newbmp;

	}



    public Bitmap zoomBitmap1(Context context, int tu, float w) {
        // The cache key is the resource id followed by the width, for example tu 12 and w 40.0
        // give "1240.0". Entries stay in Bitmap_map for the life of this object.
        Bitmap newbmp = this.Bitmap_map.get(String.valueOf(tu) + w);
        if (newbmp == null) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), tu);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Height uses the same factor, so the aspect ratio is kept. For example, a 200x100
            // image scaled to w 50 uses a factor of 0.25 and becomes 50x25.
            float scaleWidht = w / ((float) width);
            float scaleHeight = scaleWidht;
            matrix.postScale(scaleWidht, scaleHeight);
            newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            this.Bitmap_map.put(String.valueOf(tu) + w, newbmp);
        }
        return newbmp;
    }

    public Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // The output starts fully transparent, so pixels outside the rounded rectangle stay clear.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps the source bitmap only where the rounded rectangle was drawn. The rectangle
        // acts purely as a mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public void drawnote(Context context, Canvas canvas) {
        context.getResources().getDrawable(R.drawable.staff_4);
        float x = Float.valueOf(this.left_frame_gap).floatValue();
        float y = this.up_frame_gap;
        Bitmap resizeBmp = zoomBitmap(context, R.drawable.staff_4, this.photo_wide, this.photo_long);

        canvas.drawBitmap(resizeBmp, x, y, this.paint_quanju);
        // The staff image is drawn twice, the second copy shifted right by half of photo_wide.
        canvas.drawBitmap(resizeBmp, (this.photo_wide / 2.0f) + x, y, this.paint_quanju);
        Paint Paint1 = new Paint();
        Paint1.setStrokeWidth(5.0f);
        canvas.drawLine((8.0f + x) + (this.photo_wide / 2.0f), 6.0f + y, (8.0f + x) + this.photo_wide, 6.0f + y, Paint1);
    }

    public void addliehao(List<Map<String, Object>> beat_Map_list, String[] parts) {
        int guidao = -1;
        // The first character of parts[1] picks the track: "1", "2" or "3" maps to index 0 to 2.
        // Any other value leaves guidao at -1, and the get below throws.
        if (parts[1].trim().substring(0, 1).equals("1")) {
            guidao = 0;
        } else if (parts[1].trim().substring(0, 1).equals("2")) {
            guidao = 1;
        } else if (parts[1].trim().substring(0, 1).equals("3")) {
            guidao = 2;
        }
        
        List<Map<String, Object>> list = (List) beat_Map_list.get(guidao).get("guidao");
        if(list==null) System.out.println("****************************************");
        // parts[2] is a 1-based bar number, so that bar must already exist from add_xiaojie.
        List<Map<String, Object>> list1 = (List) list.get(Integer.parseInt(parts[2].trim()) - 1).get("xiaojie");
        Map<String, Object> map1 = new HashMap();
        map1.put("liehao", parts);
        list1.add(map1);
    }

    public void add_xiaojie(List<Map<String, Object>> beat_Map_list, String count) {
        // The bound of size() - 2 skips the trailing "kuahao" and "quanju" entries, so bars are
        // only added to track maps. Both entries must already be appended before this runs. Each
        // call appends another count empty bars, so calling it twice doubles the bars.
        for (int i = 0; i < beat_Map_list.size() - 2; i++) {
            List<Map<String, Object>> guidaoList = (List) beat_Map_list.get(i).get("guidao");
            int k = Integer.parseInt(count.trim());
            for (int j = 0; j < k; j++) {
                Map<String, Object> map1 = new HashMap();
                map1.put("xiaojie", new ArrayList());
                guidaoList.add(map1);
            }
        }
    }

    public List<Map<String, Object>> getList() {
        return this.beat_Map_list;
    }

    /**
     * Builds beat_Map_list in a fixed layout: one "guidao" map per track first, then the "kuahao"
     * map, then the "quanju" map last. add_xiaojie and the quanju lookup further down both depend
     * on this order. beat_list[3] holds the global fields, beat_list[4] the track count and
     * beat_list[5] onward one line per track.
     */
    public List<Map<String, Object>> data_processing(List<Map<String, Object>> beat_Map_list) {
        String[] kuahaoFields = this.beat_list[4].split(",");
        List<Map<String, Object>> list = new ArrayList();
        int i;
        if (kuahaoFields.length > 1) {
            Map<String, Object> map1 = new HashMap();
            map1.put("kuahao1", kuahaoFields);
            list.add(map1);
        }
        // kuahaoFields[1] is read even when the split gave one field, so beat_list[4] must hold at
        // least two comma-separated fields.
        for (i = 0; i < Integer.parseInt(kuahaoFields[1].trim()); i++) {
            String[] lineFields = this.beat_list[i + 5].split(",");
            Map<String, Object> map1 = new HashMap();
            map1.put("kuahao", lineFields);
            list.add(map1);
            Map<String, Object> map2 = new HashMap();
            map2.put("guidao", new ArrayList());
            beat_Map_list.add(map2);
        }
        Map<String, Object> map1 = new HashMap();
        map1.put("kuahao", list);
        beat_Map_list.add(map1);
        String[] quanjuFields = this.beat_list[3].split(",");
        Map<String, Object> map = new HashMap();
        map.put("quanju", quanjuFields);
        beat_Map_list.add(map);
        add_xiaojie(beat_Map_list, quanjuFields[6]);
        int guidao_shu = Integer.valueOf(kuahaoFields[1].trim()).intValue();
        String[] lineFields;
        // Note lines start at index 8 for one or two tracks and at 9 for three. Only the two-track
        // case skips lines with three or fewer fields. Other track counts add nothing.
        if (guidao_shu == 2) {
            for (i = 8; i < this.beat_list.length; i++) {
                lineFields = this.beat_list[i].split(",");
                if (lineFields.length > 3) {
                    addliehao(beat_Map_list, lineFields);
                }else{
                    System.out.println("i:"+i);
                    System.out.println(lineFields);
                }
            }
        } else if (guidao_shu == 3) {
            for (i = 9; i < this.beat_list.length; i++) {
                lineFields = this.beat_list[i].split(",");
                addliehao(beat_Map_list, lineFields);
            }
        } else if (guidao_shu == 1) {
            for (i = 8; i < this.beat_list.length; i++) {
                lineFields = this.beat_list[i].split(",");
                addliehao(beat_Map_list, lineFields);
            }
        }


        // This relies on "quanju" being the last entry of beat_Map_list.
        String[] quanjuData = (String[]) beat_Map_list.get(beat_Map_list.size() - 1).get("quanju");
        List<Map<String, Object>> guidao_list1 = (List) beat_Map_list.get(0).get("guidao");
        set_jiepai(quanjuData, guidao_list1);
        set_ticks();
        set_yiyin(beat_Map_list);
        String[] quanjuParts = this.beat_list[3].split(",");
        // Field 9 is optional, and a missing field or "0" keeps the current up_frame_gap.
        if (quanjuParts.length > 9 && !quanjuParts[9].trim().equals("0")) {
            set_up_frame_gap(Integer.valueOf(quanjuParts[9].trim()).intValue());
        }
        return beat_Map_list;
    }

    public void set_ticks() {
        // Field 4 of the global line holds the ticks value and replaces the default of 120.
        this.ticks = Integer.valueOf(this.beat_list[3].split(",")[4].trim()).intValue();
    }

    public void set_up_frame_gap(int geshu) {
        // The gap is counted in staff lines. For example, geshu 3 with line_gap 12 gives 36.
        this.up_frame_gap = ((float) geshu) * this.line_gap;
    }

    public void set_jiepai(String[] quanju, List<Map<String, Object>> guidao_list1) {
        // Meter codes 33, 34, 35 and 0 map to fixed values. Any other code reads jiepai from field
        // 6 and jiepai_fenmu from field 5 of the second entry in bar 1 of track 1, so that bar
        // needs at least two entries.
        if (quanju[5].trim().equals("33")) {
            this.jiepai = 4;
            this.jiepai_fenmu = 4;
        } else if (quanju[5].trim().equals("34")) {
            this.jiepai = 2;
            this.jiepai_fenmu = 2;
        } else if (quanju[5].trim().equals("35")) {
            this.jiepai = 2;
            this.jiepai_fenmu = 4;
        } else if (quanju[5].trim().equals("0")) {
            this.jiepai = 2;
            this.jiepai_fenmu = 4;
        } else {
            this.jiepai = Integer.valueOf(((String[]) ((Map) ((List) guidao_list1.get(0).get("xiaojie")).get(1)).get("liehao"))[6]).intValue();
            this.jiepai_fenmu = Integer.valueOf(((String[]) ((Map) ((List) guidao_list1.get(0).get("xiaojie")).get(1)).get("liehao"))[5]).intValue();
            // A stored denominator of 0 falls back to 4.
            if (this.jiepai_fenmu == 0) {
                this.jiepai_fenmu = 4;
            }
        }
    }

    public void data_processing(List<float[]> jieguo, List<Map<String, Object>> bidui_List_xiaojie) {
        int i = 0;
        while (i < jieguo.size()) {
            float[] yin = jieguo.get(i);
            // yin[5], yin[6] and yin[7] index the section, toneserial and tone. tone[4] is a
            // 1-based track and tone[2] a 1-based bar. The matching entry has type "11", column
            // liehao[3] equal to tone[3] and liehao[4] equal to tone[5], compared as decimal
            // strings of the truncated floats. Only the first match per bar gets yin[4] written
            // into liehao[13].
            List<Map<String, Object>> section = (List) bidui_List_xiaojie.get((int) yin[5]).get("section");
            List<Map<String, Object>> toneserial = (List) section.get((int) yin[6]).get("toneserial");
            float[] tone = (float[]) toneserial.get((int) yin[7]).get("tone");
            // This overload resolves tracks in this.beat_Map_list, while the next two use the list
            // passed in.
            List<Map<String, Object>> guidao_list = (List) this.beat_Map_list.get(((int) tone[4]) - 1).get("guidao");
            List<Map<String, Object>> xiaojie_list = (List) guidao_list.get(((int) tone[2]) - 1).get("xiaojie");
            int l = 0;
            while (l < xiaojie_list.size()) {
                String[] liehao = (String[]) xiaojie_list.get(l).get("liehao");
                if (liehao[0].trim().equals("11") && liehao[3].trim().equals(String.valueOf((int) tone[3])) && liehao[4].trim().equals(String.valueOf((int) tone[5]))) {
                    ((String[]) xiaojie_list.get(l).get("liehao"))[13] = String.valueOf((int) yin[4]);
                    break;
                }
                l++;
            }
            // From index 8, tone holds (bar, column) pairs in the same track with the same
            // tone[5]. Past index 8 the length must be even, or tone[j + 1] overruns.
            int j = 8;
            while (j < tone.length) {
                xiaojie_list = (List) guidao_list.get(((int) tone[j]) - 1).get("xiaojie");
                l = 0;
                while (l < xiaojie_list.size()) {
                    String[] liehao = (String[]) xiaojie_list.get(l).get("liehao");
                    if (liehao[0].trim().equals("11") && liehao[3].trim().equals(String.valueOf((int) tone[j + 1])) && liehao[4].trim().equals(String.valueOf((int) tone[5]))) {
                        ((String[]) xiaojie_list.get(l).get("liehao"))[13] = String.valueOf((int) yin[4]);
                        break;
                    }
                    l++;
                }
                j += 2;
            }
            i++;
        }
    }

    public void data_processing(List<float[]> jieguo, List<Map<String, Object>> bidui_List_xiaojie, List<Map<String, Object>> beat_Map_list) {
        int i = 0;
        while (i < jieguo.size()) {
            float[] yin = jieguo.get(i);
            List<Map<String, Object>> section = (List) bidui_List_xiaojie.get((int) yin[5]).get("section");
            List<Map<String, Object>> toneserial = (List) section.get((int) yin[6]).get("toneserial");
            float[] tone = (float[]) toneserial.get((int) yin[7]).get("tone");
            List<Map<String, Object>> guidao_list = (List) beat_Map_list.get(((int) tone[4]) - 1).get("guidao");
            List<Map<String, Object>> xiaojie_list = (List) guidao_list.get(((int) tone[2]) - 1).get("xiaojie");
            int l = 0;
            while (l < xiaojie_list.size()) {
                String[] liehao = (String[]) xiaojie_list.get(l).get("liehao");
                if (liehao[0].trim().equals("11") && liehao[3].trim().equals(String.valueOf((int) tone[3])) && liehao[4].trim().equals(String.valueOf((int) tone[5]))) {
                    ((String[]) xiaojie_list.get(l).get("liehao"))[13] = String.valueOf((int) yin[4]);
                    break;
                }
                l++;
            }
            int j = 8;
            while (j < tone.length) {
                xiaojie_list = (List) guidao_list.get(((int) tone[j]) - 1).get("xiaojie");
                l = 0;
                while (l < xiaojie_list.size()) {
                    String[] liehao = (String[]) xiaojie_list.get(l).get("liehao");
                    if (liehao[0].trim().equals("11") && liehao[3].trim().equals(String.valueOf((int) tone[j + 1])) && liehao[4].trim().equals(String.valueOf((int) tone[5]))) {
                        ((String[]) xiaojie_list.get(l).get("liehao"))[13] = String.valueOf((int) yin[4]);
                        break;
                    }
                    l++;
                }
                j += 2;
            }
            i++;
        }
    }

    public void data_processing(float[] yin, List<Map<String, Object>> bidui_List_xiaojie, List<Map<String, Object>> beat_Map_list) {
        List<Map<String, Object>> section = (List) bidui_List_xiaojie.get((int) yin[5]).get("section");
        List<Map<String, Object>> toneserial = (List) section.get((int) yin[6]).get("toneserial");
        float[] tone = (float[]) toneserial.get((int) yin[7]).get("tone");
        List<Map<String, Object>> guidao_list = (List) beat_Map_list.get(((int) tone[4]) - 1).get("guidao");
        List<Map<String, Object>> xiaojie_list = (List) guidao_list.get(((int) tone[2]) - 1).get("xiaojie");
        int l = 0;
        while (l < xiaojie_list.size()) {
            String[] liehao = (String[]) xiaojie_list.get(l).get("liehao");
            if (liehao[0].trim().equals("11") && liehao[3].trim().equals(String.valueOf((int) tone[3])) && liehao[4].trim().equals(String.valueOf((int) tone[5]))) {
                ((String[]) xiaojie_list.get(l).get("liehao"))[13] = String.valueOf((int) yin[4]);
                break;
            }
            l++;
        }
        int j = 8;
        while (j < tone.length) {
            xiaojie_list = (List) guidao_list.get(((int) tone[j]) - 1).get("xiaojie");
            l = 0;
            while (l < xiaojie_list.size()) {
                String[] liehao = (String[]) xiaojie_list.get(l).get("liehao");
                if (liehao[0].trim().equals("11") && liehao[3].trim().equals(String.valueOf((int) tone[j + 1])) && liehao[4].trim().equals(String.valueOf((int) tone[5]))) {
                    ((String[]) xiaojie_list.get(l).get("liehao"))[13] = String.valueOf((int) yin[4]);
                    break;
                }
                l++;
            }
            j += 2;
        }
    }

    public void data_processing_zhengque_h(float[] tone, List<Map<String, Object>> bidui_List_xiaojie, List<Map<String, Object>> beat_Map_list) {
        List<Map<String, Object>> guidao_list = (List) beat_Map_list.get(((int) tone[4]) - 1).get("guidao");
        List<Map<String, Object>> xiaojie_list = (List) guidao_list.get(((int) tone[2]) - 1).get("xiaojie");
        int l = 0;
        while (l < xiaojie_list.size()) {
            String[] liehao = (String[]) xiaojie_list.get(l).get("liehao");
            if (liehao[0].trim().equals("11") && liehao[3].trim().equals(String.valueOf((int) tone[3])) && liehao[4].trim().equals(String.valueOf((int) tone[5]))) {
                ((String[]) xiaojie_list.get(l).get("liehao"))[13] = "1";
                break;
            }
            l++;
        }
        int j = 8;
        while (j < tone.length) {
            xiaojie_list = (List) guidao_list.get(((int) tone[j]) - 1).get("xiaojie");
            l = 0;
            while (l < xiaojie_list.size()) {
                String[] liehao = (String[]) xiaojie_list.get(l).get("liehao");
                if (liehao[0].trim().equals("11") && liehao[3].trim().equals(String.valueOf((int) tone[j + 1])) && liehao[4].trim().equals(String.valueOf((int) tone[5]))) {
                    ((String[]) xiaojie_list.get(l).get("liehao"))[13] = "1";
                    break;
                }
                l++;
            }
            j += 2;
        }
    }

    public void data_processing_cuowu(float[] tone, List<Map<String, Object>> bidui_List_xiaojie, List<Map<String, Object>> beat_Map_list) {
        List<Map<String, Object>> guidao_list = (List) beat_Map_list.get(((int) tone[4]) - 1).get("guidao");
        List<Map<String, Object>> xiaojie_list = (List) guidao_list.get(((int) tone[2]) - 1).get("xiaojie");
        int l = 0;
        while (l < xiaojie_list.size()) {
            String[] liehao = (String[]) xiaojie_list.get(l).get("liehao");
            if (liehao[0].trim().equals("11") && liehao[3].trim().equals(String.valueOf((int) tone[3])) && liehao[4].trim().equals(String.valueOf((int) tone[5]))) {
                ((String[]) xiaojie_list.get(l).get("liehao"))[13] = "3";
                break;
            }
            l++;
        }
        int j = 8;
        while (j < tone.length) {
            xiaojie_list = (List) guidao_list.get(((int) tone[j]) - 1).get("xiaojie");
            l = 0;
            while (l < xiaojie_list.size()) {
                String[] liehao = (String[]) xiaojie_list.get(l).get("liehao");
                if (liehao[0].trim().equals("11") && liehao[3].trim().equals(String.valueOf((int) tone[j + 1])) && liehao[4].trim().equals(String.valueOf((int) tone[5]))) {
                    ((String[]) xiaojie_list.get(l).get("liehao"))[13] = "3";
                    break;
                }
                l++;
            }
            j += 2;
        }
    }

    /**
     * Maps the ratio stdTime / midiTime to a note value. Limits of 1.5, 3, 6, 12, 24, 48 and 96
     * give 1, 2, 4, 8, 16, 32 and 64, and anything above gives 128. For example, 480 / 100 = 4.8
     * falls under the 6 limit and gives 4. A midiTime of 0 gives Infinity or NaN, which fails
     * every test and yields 128.
     */
    public int getBeat(double midiTime, double stdTime) {
        double tmp = stdTime / midiTime;
        int[] beat = new int[]{1, 2, 4, 8, 16, 32, 64, 128};
        int toneBeat = -1;
        double tmpI = 1.5d;
        double power = 1.0d;
        while (tmpI <= 96.0d) {
            if (tmp <= tmpI) {
                toneBeat = beat[((int) power) - 1];
                break;
            } else {
                tmpI *= 2.0d;
                power += 1.0d;
            }
        }
        if (toneBeat == -1) {
            toneBeat = 128;
        }
        return toneBeat;
    }

    public List<Map<String, Object>> saixuan_cuowu(List<Map<String, Object>> xiaojie_list1) {
        List<Map<String, Object>> xiaojie_list;
        int firstIndex = -1;
        int lastIndex = 0;
        for (int i = 0; i < xiaojie_list1.size(); i++) {
            String[] liehao = (String[]) xiaojie_list1.get(i).get("liehao");
            // Only type "11" entries marked "3" count, which is the value data_processing_cuowu
            // writes.
            if (liehao[0].trim().equals("11") && liehao[13].trim().equals("3")) {
                if (firstIndex == -1) {
                    firstIndex = i;
                    lastIndex = i;
                } else {
                    lastIndex = i;
                }
            }
        }
        // With no marked entry the input list itself is returned. Otherwise the result is a
        // subList view from the first to the last marked entry inclusive, so changes to it write
        // through to xiaojie_list1.
        if (firstIndex == -1) {
            xiaojie_list = xiaojie_list1;
        } else {
            xiaojie_list = xiaojie_list1.subList(firstIndex, lastIndex + 1);
        }
        return xiaojie_list;
    }






    /**
     * Lays out the paired measures row by row, then the MIDI event groups on a second pair of
     * staves. Every row is measured but only row hs (and hs1 below) is drawn, so the row totals
     * stored in exam_Panel_contrast count all rows.
     */
    public void drawnote_note_bidui(Context context, Canvas canvas, List<Map<String, Object>> xiaojie_list1, List<Map<String, Object>> xiaojie_list2,
                                    Vector<ArrayList<int[]>> wMidiVector, int xiaojie, double biaozhun,int hs,int hs1) {
        //画第一穗线谱
        float st_y1 = 10 * resolution_ratio.getInstance().Percentage;
        drawnote_stave1(context, canvas, paint_quanju, up_frame_gap + st_y1);
        //画第二穗线谱
        drawnote_stave1(context, canvas, paint_quanju, up_frame_gap + 13 * line_gap + st_y1);
        //画第一穗谱竖线
        drawnote41(context, canvas, canvas_wide - left_frame_gap, up_frame_gap + st_y1);
        //画跨号
        drawnote_picture(context, canvas, kuahao_x, 60 * resolution_ratio.getInstance().Percentage + st_y1, 15);

        int hang = 0;
        float x1 = 0;
        float x_count = canvas_wide - left_frame_gap * 2;
        //多块拼接画小节
        int sizd = xiaojie_list1.size();

        for (int i1=0;i1<sizd;i1++){//i1是一穗谱的小节序号
            List<Map<String,Object>> xiaojie_string1 = (List<Map<String,Object>>) xiaojie_list1.get(i1).get("xiaojie");
            List<Map<String,Object>> xiaojie_string2 = new ArrayList<>();//如果二穗谱内容比一穗少
            if (xiaojie_list2.size() > i1)
                xiaojie_string2 = (List<Map<String,Object>>) xiaojie_list2.get(i1).get("xiaojie");

            // canshu_fuzhi overwrites yinfu_canzao, yinfushu1 and yinfushu2 for this pair of
            // measures, so it stays ahead of the length and drawing calls for the same pair.
            canshu_fuzhi(xiaojie_string1, xiaojie_string2, i1);
            float xiaojie_length1 = calculate_length(xiaojie_string1);
            float xiaojie_length2 = calculate_length(xiaojie_string2);
            float xiaojie_length = max(xiaojie_length1, xiaojie_length2);//两个小节取大值，作为画节的长度
            // A measure that does not fit starts a new row even if it is wider than a whole row.
            // It is then drawn from the row start and x1 runs past x_count.
            if (x_count >= x1 + xiaojie_length) {

                // The mode argument depends on position: 5 when the measure opens the row and is
                // the last one, 2 when it opens the row, 3 when it is the last elsewhere, 1
                // otherwise.
                if (hs == hang) {
                    if (x1 == 0) {
                        if (i1 == sizd-1) {
                            drawnote_note(context, canvas, xiaojie_string1, x1 + left_frame_gap, up_frame_gap + st_y1, i1, 5, xiaojie_length);
                        } else {
                            drawnote_note(context, canvas, xiaojie_string1, x1 + left_frame_gap, up_frame_gap + st_y1, i1, 2, xiaojie_length);
                        }
                        // The row-start vertical line is drawn only when the drawn row begins with
                        // this measure.
                        drawnote41(context, canvas, left_frame_gap, up_frame_gap + st_y1);
                    } else {
                        if (i1 == sizd-1) {
                            drawnote_note(context, canvas, xiaojie_string1, x1 + left_frame_gap, up_frame_gap + st_y1, i1, 3, xiaojie_length);
                        } else {
                            drawnote_note(context, canvas, xiaojie_string1, x1 + left_frame_gap, up_frame_gap + st_y1, i1, 1, xiaojie_length);
                        }
                    }
                    drawnote_note(context, canvas, xiaojie_string2, x1 + left_frame_gap, 0 + up_frame_gap + 13 * line_gap + st_y1, xiaojie, 2, xiaojie_length);
                }

            } else {
                // x1 is reset before the hs test, so this path always takes the row-start modes 5
                // or 2.
                x1 = 0;
                hang++;

                if (hs == hang) {
                    if (x1 == 0) {
                        if (i1 == sizd - 1) {
                            drawnote_note(context, canvas, xiaojie_string1, x1 + left_frame_gap, up_frame_gap + st_y1, i1, 5, xiaojie_length);
                        } else {
                            drawnote_note(context, canvas, xiaojie_string1, x1 + left_frame_gap, up_frame_gap + st_y1, i1, 2, xiaojie_length);
                        }
                        drawnote41(context, canvas, left_frame_gap, up_frame_gap + st_y1);
                    } else {
                        if (i1 == sizd-1) {
                            drawnote_note(context, canvas, xiaojie_string1, x1 + left_frame_gap, up_frame_gap + st_y1, i1, 3, xiaojie_length);
                        } else {
                            drawnote_note(context, canvas, xiaojie_string1, x1 + left_frame_gap, up_frame_gap + st_y1, i1, 1, xiaojie_length);
                        }
                    }
                    drawnote_note(context, canvas, xiaojie_string2, x1 + left_frame_gap, 0 + up_frame_gap + 13 * line_gap + st_y1, xiaojie, 2, xiaojie_length);
                }
            }
            // x1 advances for rows that are not drawn too, so row breaks come out the same
            // whichever hs is asked for.
            x1 += xiaojie_length;
        }


        panduan_kuaxiaojie(canvas);

        exam_Panel_contrast.hangzong = hang;

        //新建立一条线谱存放二穗谱
        int hang1 = 0;
        // Vertical offset of the MIDI staves, with 130 more scaled units added when global.hs_ping
        // is 1.
        float st_y = 60 * resolution_ratio.getInstance().Percentage;
        if (global.hs_ping == 1){
            st_y = st_y + 130 * resolution_ratio.getInstance().Percentage;
        }
        //画第三穗谱，第四穗谱
        drawnote_stave1(context, canvas, paint_quanju, 260 * resolution_ratio.getInstance().Percentage + up_frame_gap + st_y);
        drawnote_stave1(context, canvas, paint_quanju, 260 * resolution_ratio.getInstance().Percentage + line_gap * 13 + up_frame_gap + st_y);
        //画第四穗谱竖线
        drawnote41(context, canvas, (canvas_wide - 2 * left_frame_gap) + left_frame_gap, up_frame_gap + 260 * resolution_ratio.getInstance().Percentage + st_y);
        //画第四穗谱的竖线（起始竖线，也就是谱头竖线）
        drawnote41(context, canvas, left_frame_gap, up_frame_gap + 260 * resolution_ratio.getInstance().Percentage + st_y);
        //画跨号
        drawnote_picture(context, canvas, kuahao_x, 320 * resolution_ratio.getInstance().Percentage + st_y, 15);
        float x_y = 0;
        // Events start after the left frame, segmentation and one note gap. The key signatures (16
        // and 17) are drawn back from that point by the diaohao_x and diaohao_y offsets.
        x_y = left_frame_gap + segmentation + note;
        huizhi_diaohao(context, canvas, 16, 0, x_y - diaohao_x_1, up_frame_gap + 260 * resolution_ratio.getInstance().Percentage - diaohao_y_1 + st_y);
        huizhi_diaohao(context, canvas, 17, 0, x_y - diaohao_x_5, up_frame_gap + 260 * resolution_ratio.getInstance().Percentage + line_gap * 13 - diaohao_y_5 + st_y);
        x_y = x_y + diaohao + note;//起始位置移到调号之后

        float st_y_1 = 0;//音符绘制的基准y坐标
        st_y_1 = 260 * resolution_ratio.getInstance().Percentage + up_frame_gap + st_y;
        for (int i = 0; i < wMidiVector.size(); i++) {
            ArrayList<int[]> picList1 = wMidiVector.get(i);

            // Every event group takes the same width, photo_wide + note, whatever its duration.
            float byte_canvas = photo_wide + note;
            if (x_count >= x_y + byte_canvas) {//当前行放得下时在当前行画
                if (hang1 == hs1) {
                    int pic_staff = 0;//始终为0，总是使用上穗谱的音符图片
                    // All pitches in one group share x_y, so they stack vertically as a chord.
                    for (int b = 0; b < picList1.size(); b++) {
                        int[] array1 = picList1.get(b);
                        int weizhi[] = get_weizhi(array1[2]);
                        int yinxiang = 4;//无标准拍子直接默认四分音符
                        if (biaozhun != 0.0) {
                            yinxiang = getBeat(array1[4], biaozhun);
                        }
                        float y;
                        int picId;
                        if (pic_staff == 0) {
                            // Each step of weizhi[1] lifts the note half a line_gap, so going from
                            // 7 to 11 moves it up two line_gaps.
                            y = 8 * line_gap + st_y_1 - line_gap / 2 * Integer.valueOf(weizhi[1]) - line_gap * 4 - line_gap / 2 + 4.8f / resolution;
                            switch (yinxiang) {
                                case 1:
                                    picId = R.drawable.staff_0;
                                    break;
                                case 2:
                                    picId = R.drawable.staff_2;
                                    break;
                                case 4:
                                    picId = R.drawable.staff_4;
                                    break;
                                case 8:
                                    picId = R.drawable.staff_8;
                                    break;
                                case 16:
                                    picId = R.drawable.staff_16;
                                    break;
                                case 32:
                                    picId = R.drawable.staff_32;
                                    break;
                                // Any beat value other than 1, 2, 4, 8, 16 or 32 falls back to
                                // staff_64.
                                default:
                                    picId = R.drawable.staff_64;
                                    break;
                            }
                        } else {
                            y = 8 * line_gap + st_y_1 - line_gap / 2 * Integer.valueOf(weizhi[1]) + 1f / resolution;
                            switch (yinxiang) {
                                case 1:
                                    picId = R.drawable.staff_0;
                                    break;
                                case 2:
                                    picId = R.drawable.staff_22;//下穗谱拍子
                                    break;
                                case 4:
                                    picId = R.drawable.staff_42;
                                    break;
                                case 8:
                                    picId = R.drawable.staff_82;
                                    break;
                                case 16:
                                    picId = R.drawable.staff_162;
                                    break;
                                case 32:
                                    picId = R.drawable.staff_322;
                                    break;
                                default:
                                    picId = R.drawable.staff_64;
                                    break;
                            }
                        }

                        // A value of 1 always takes the second formula, whatever pic_staff selected.
                        if (yinxiang == 1) {
                            y = 8 * line_gap + st_y_1 - line_gap / 2 * Integer.valueOf(weizhi[1]) + 1f / resolution;
                        }

                        int yinfudx = 95;
                        Bitmap bitmap = zoomBitmap(context, picId, yinfudx / resolution, yinfudx / resolution);

                        // weizhi[0]==1 means the upper staff. Anything else, including the
                        // all-zero result for out-of-range pitches, is drawn 13 line_gaps lower,
                        // the same spacing as the two staves.
                        if (weizhi[0] == 1) {
                            canvas.drawBitmap(bitmap, x_y, y, paint_quanju);
                            // The staff_11_1 image sits one line_gap left of the note.
                            if (weizhi[2] == 1) {
                                canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_1, xiushi, xiushi), x_y - line_gap, 3 * line_gap + y,
                                        paint_quanju);
                            }

                            // Ledger line count: positions 19 and 20 give one line, 21 and 22 give
                            // two, and so on. The same rule applies downward from 7 (7 and 6 give
                            // one line).
                            if (weizhi[1] >= 19) {
                                //加线
                                for (int x_40 = 0; x_40 <= ((weizhi[1] - 19) / 2); x_40++) {
                                    canvas.drawLine(x_y + 19.8f / resolution, st_y_1 - (x_40 + 1) * line_gap,
                                            x_y + 54.0f / resolution, st_y_1 - (x_40 + 1) * line_gap, paint_quanju);
                                }
                            } else if (weizhi[1] <= 7) {
                                for (int x_40d = 0; x_40d <= ((7 - weizhi[1]) / 2); x_40d++) {
                                    canvas.drawLine(x_y + 19.8f / resolution, 4 * line_gap + st_y_1 + (x_40d + 1)
                                                    * line_gap,
                                            x_y + 54.0f / resolution, 4 * line_gap + st_y_1
                                                    + (x_40d + 1) * line_gap, paint_quanju);
                                }
                            }
                        } else {
                            canvas.drawBitmap(bitmap, x_y, line_gap * 13 + y, paint_quanju);
                            if (weizhi[2] == 1) {
                                canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_1, xiushi, xiushi), x_y - line_gap, 16 * line_gap + y,
                                        paint_quanju);
                            }
                            //加线
                            if (weizhi[1] >= 19) {
                                for (int x_40 = 0; x_40 <= ((weizhi[1] - 19) / 2); x_40++) {
                                    canvas.drawLine(x_y + 19.8f / resolution, st_y_1 - (x_40 + 1) * line_gap,
                                            x_y + 54.0f / resolution, st_y_1 - (x_40 + 1) * line_gap, paint_quanju);
                                }
                            } else if (weizhi[1] <= 7) {
                                for (int x_40d = 0; x_40d <= ((7 - weizhi[1]) / 2); x_40d++) {
                                    canvas.drawLine(x_y + 19.8f / resolution, 4 * line_gap + st_y_1 + (x_40d + 1) * line_gap,
                                            x_y + 54.0f / resolution, 4 * line_gap + st_y_1 + (x_40d + 1) * line_gap, paint_quanju);
                                }
                            }
                        }
                    }
                }
            } else {
                //换行，x回到行首调号之后
                x_y = left_frame_gap + segmentation + note + diaohao + note;
                // Wrapped rows start at the same x as the first row, just after the key signature.
                hang1++;

                if (hang1 == hs1) {
                    int pic_staff = 0;//始终为0，总是使用上穗谱的音符图片
                    for (int b = 0; b < picList1.size(); b++) {
                        int[] array1 = picList1.get(b);
                        int weizhi[] = get_weizhi(array1[2]);
                        int yinxiang = 4;//无标准拍子直接默认四分音符
                        if (biaozhun != 0.0) {
                            yinxiang = getBeat(array1[4], biaozhun);
                        }
                        float y;
                        int picId;
                        if (pic_staff == 0) {
                            y = 8 * line_gap + st_y_1 - line_gap / 2 * Integer.valueOf(weizhi[1]) - line_gap * 3 - line_gap / 2 + 4.8f / resolution;
                            switch (yinxiang) {
                                case 1:
                                    picId = R.drawable.staff_0;
                                    break;
                                case 2:
                                    picId = R.drawable.staff_2;
                                    break;
                                case 4:
                                    picId = R.drawable.staff_4;
                                    break;
                                case 8:
                                    picId = R.drawable.staff_8;
                                    break;
                                case 16:
                                    picId = R.drawable.staff_16;
                                    break;
                                case 32:
                                    picId = R.drawable.staff_32;
                                    break;
                                default:
                                    picId = R.drawable.staff_64;
                                    break;
                            }
                        } else {
                            y = 8 * line_gap + st_y_1 - line_gap / 2 * Integer.valueOf(weizhi[1]) + 1f / resolution;
                            switch (yinxiang) {
                                case 1:
                                    picId = R.drawable.staff_0;
                                    break;
                                case 2:
                                    picId = R.drawable.staff_22;//下穗谱拍子
                                    break;
                                case 4:
                                    picId = R.drawable.staff_42;
                                    break;
                                case 8:
                                    picId = R.drawable.staff_82;
                                    break;
                                case 16:
                                    picId = R.drawable.staff_162;
                                    break;
                                case 32:
                                    picId = R.drawable.staff_322;
                                    break;
                                default:
                                    picId = R.drawable.staff_64;
                                    break;
                            }
                        }

                        if (yinxiang == 1) {
                            y = 8 * line_gap + st_y_1 - line_gap / 2 * Integer.valueOf(weizhi[1]) + 1f / resolution;
                        }

                        int yinfudx = 75;
                        Bitmap bitmap = zoomBitmap(context, picId, yinfudx / resolution, yinfudx / resolution);

                        if (weizhi[0] == 1) {
                            canvas.drawBitmap(bitmap, x_y, y, paint_quanju);
                            if (weizhi[2] == 1) {
                                canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_1, xiushi, xiushi), x_y - line_gap, 3 * line_gap + y,
                                        paint_quanju);
                            }

                            if (weizhi[1] >= 19) {
                                //加线
                                for (int x_40 = 0; x_40 <= ((weizhi[1] - 19) / 2); x_40++) {
                                    canvas.drawLine(x_y + 19.8f / resolution, st_y_1 - (x_40 + 1) * line_gap,
                                            x_y + 54.0f / resolution, st_y_1 - (x_40 + 1) * line_gap, paint_quanju);
                                }
                            } else if (weizhi[1] <= 7) {
                                for (int x_40d = 0; x_40d <= ((7 - weizhi[1]) / 2); x_40d++) {
                                    canvas.drawLine(x_y + 19.8f / resolution, 4 * line_gap + st_y_1 + (x_40d + 1) * line_gap,
                                            x_y + 54.0f / resolution, 4 * line_gap + st_y_1
                                                    + (x_40d + 1) * line_gap, paint_quanju);
                                }
                            }
                        } else {
                            canvas.drawBitmap(bitmap, x_y, line_gap * 13 + y, paint_quanju);
                            if (weizhi[2] == 1) {
                                canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_1, xiushi, xiushi), x_y - line_gap, 16 * line_gap + y,
                                        paint_quanju);
                            }
                            //加线
                            if (weizhi[1] >= 19) {
                                for (int x_40 = 0; x_40 <= ((weizhi[1] - 19) / 2); x_40++) {
                                    canvas.drawLine(x_y + 19.8f / resolution, st_y_1 - (x_40 + 1) * line_gap,
                                            x_y + 54.0f / resolution, st_y_1 - (x_40 + 1) * line_gap, paint_quanju);
                                }
                            } else if (weizhi[1] <= 7) {
                                for (int x_40d = 0; x_40d <= ((7 - weizhi[1]) / 2); x_40d++) {
                                    canvas.drawLine(x_y + 19.8f / resolution, 4 * line_gap + st_y_1 + (x_40d + 1) * line_gap,
                                            x_y + 54.0f / resolution, 4 * line_gap + st_y_1 + (x_40d + 1) * line_gap, paint_quanju);
                                }
                            }
                        }
                    }
                }
            }
            x_y += byte_canvas;

        }
        // hang1 counts the rows needed for every event group, not only the drawn one.
        exam_Panel_contrast.hangzong1 = hang1;
    }

    //根据midi音高求出音符所在的谱表、线谱位置以及是否为升音
    public int[] get_weizhi(int a) {
        // zm holds the five black-key pitch classes and zm_zw the seven white ones. zw_c3 and zw_4
        // give each white key's step offset for the lower and upper ranges.
        int zm[] = {1, 3, 6, 8, 10};
        int zm_zw[] = {0, 2, 4, 5, 7, 9, 11};
        int zw_c3[] = {0, 6, 5, 4, 3, 2, 1};
        int zw_4[] = {0, 1, 2, 3, 4, 5, 6};
        int zm_size = zm.length;
        int zm_zw_size = zm_zw.length;
        int weizhi[] = new int[3];
        int xuhao = 0;
        // weizhi[0] picks the staff: 5 for 21..59, 1 for 60..108. Outside both ranges all three
        // slots stay 0, and the drawing code sends that to the lower staff because it only tests
        // weizhi[0]==1.
        if (a >= 21 && a < 60) {
            weizhi[0] = 5;
            int yushu;
            yushu = a % 12;
            // A black-key pitch class is moved one semitone down onto the white key below, and
            // weizhi[2] is set to 1. The note is then drawn at that position with the staff_11_1
            // image beside it.
            for (int i = 0; i < zm_size; i++) {
                if (yushu == zm[i]) {
                    a = a - 1;
                    weizhi[2] = 1;
                    break;
                }
            }
            yushu = a % 12;

            for (int i = 0; i < zm_zw_size; i++) {
                if (yushu == zm_zw[i]) {
                    xuhao = i;
                    break;
                }
            }
            // Truncating division counts octaves below 60 only from 48 down. 59 gives 0 and
            // position 19-0-1 = 18, 48 gives 7 and 12, and 47 gives 7 and 11, so each white-key
            // step down lowers weizhi[1] by one.
            int zmzw1 = (60 - a) / 12 * 7;
            weizhi[1] = 19 - zmzw1 - zw_c3[xuhao];
            return weizhi;

        } else if (a >= 60 && a <= 108) {
            weizhi[0] = 1;
            int yushu;
            yushu = a % 12;
            for (int i = 0; i < zm_size; i++) {
                if (yushu == zm[i]) {
                    a = a - 1;
                    weizhi[2] = 1;
                    break;
                }
            }
            yushu = a % 12;
            for (int i = 0; i < zm_zw_size; i++) {
                if (yushu == zm_zw[i]) {
                    xuhao = i;
                    break;
                }
            }
            // Upper range worked numbers: 60 gives 0+7 = 7, 67 gives 7+4 = 11, and 72 gives 14. 61
            // is first lowered to 60, so it shares position 7 with weizhi[2] set.
            int zmzw2 = (a - 60) / 12 * 7 + 7;
            weizhi[1] = zmzw2 + zw_4[xuhao];
            return weizhi;

        }
        return weizhi;
    }

    //合成小节列表，目前总是返回空列表
    public List<Map<String,Object>> xiaojie_hecheng(List<Map<String, Object>> xiaojie_list1, List<Map<String, Object>> xiaojie_list2, List<Map<String, Object>> bidui_List_xiaojie) {
        List<Map<String,Object>> returnList = new ArrayList<>();

        return returnList;
    }

    //处理这个音符样本的参数,获得音符的符长参数给画图
    public void canshu_fuzhi(List<Map<String,Object>> xiaojie_list1,List<Map<String,Object>> xiaojie_list2,int dbid){
        // yinfu_canzao is reset on every call. With no note rows in either list it ends as 0 on
        // both scaling paths, so the field's initial 4 only holds before the first call.
        yinfu_canzao = 0;
        int yinfu_xiushi = 0;
        int sy_zf=0;
        int yinfu1=0;
        int yinfu2=0;
        int sy_dh=0;
        int yingao=-1;
        float biaozhun=-1;
        int yincha=0;
        for (int i=0;i<xiaojie_list1.size();i++){
            Map<String, Object> m = xiaojie_list1.get(i);
            String[] str1 = (String[]) m.get("liehao");
            // Rows of type 11, 12 or 14 count as notes. Such a row needs at least 11 fields, and
            // field 5 must hold an integer or Integer.valueOf throws NumberFormatException.
            if (str1[0].trim().equals("11") || str1[0].trim().equals("12") || str1[0].trim().equals("14")){
                int a = Integer.valueOf(str1[5].trim());
                if(yinfu_canzao<a)
                    yinfu_canzao = a;
                if(!str1[8].trim().equals("0"))
                    yinfu_xiushi=1;
                // yingao keeps the first field-5 value seen, and yincha becomes 1 once any later
                // note in either list differs from it.
                if (yingao==-1)
                    yingao=a;
                else if (yingao!=a)
                    yincha=1;
                yinfu1++;
                if (!str1[10].trim().equals("0"))
                    sy_zf++;
            }
            if (panduan_sy_dh(str1[0])==1){
                sy_dh++;
            }
            // If several type-15 rows appear, the last one read sets biaozhun, with list2 read
            // after list1.
            if (str1[0].equals("15"))
                biaozhun=Float.valueOf(str1[4]);
        }
        for (int i1=0;i1<xiaojie_list2.size();i1++){
            Map<String, Object> m1 = xiaojie_list2.get(i1);
            String[] str1 = (String[]) m1.get("liehao");
            if (str1[0].trim().equals("11") || str1[0].trim().equals("12") || str1[0].trim().equals("14")){
                int a = Integer.valueOf(str1[5].trim());
                if(yinfu_canzao<a)
                    yinfu_canzao = a;
                if(!str1[8].trim().equals("0"))
                    yinfu_xiushi=1;
                if (yingao==-1)
                    yingao=a;
                else if (yingao!=a)
                    yincha=1;
                yinfu2++;
                if (!str1[10].trim().equals("0"))
                    sy_zf++;
            }
            if (panduan_sy_dh(str1[0])==1){
                sy_dh++;
            }
            if (str1[0].equals("15"))
                biaozhun=Float.valueOf(str1[4]);
        }
        yinfushu1=yinfu1;
        yinfushu2=yinfu2;
        if (biaozhun==-1) {//这个库中没有标准拍子的存在
            if (yinfu_xiushi == 0) {
                // && binds tighter than ||. The first measure (dbid 0) needs more than two rows
                // that panduan_sy_dh marks, any other measure needs just one.
                if(dbid!=0&&sy_dh!=0||dbid==0&&sy_dh>2) {
                    yinfu_canzao=yinfu_canzao/0.8f;
                }else if(yinfu2<2&&yinfu1<2){
                    // Example: largest field-5 value 4, one note per list, no modifier, so 4/0.4 =
                    // 10, then ×1.2 = 12.
                    yinfu_canzao = yinfu_canzao/0.4f;//1,1
                }else if(yinfu2>=2&&yinfu1>=2){
                    if(yincha==0)
                        yinfu_canzao = yinfu_canzao/1f;//2,2
                    else
                        yinfu_canzao = yinfu_canzao/1.4f;
                }else
                    yinfu_canzao = yinfu_canzao/1.1f;//2,1
            } else {
                if(dbid!=0&&sy_dh!=0||dbid==0&&sy_dh>2) {
                    yinfu_canzao=yinfu_canzao/0.8f;
                }else if (yinfu2<=15&&yinfu1<=15){
                    if(sy_zf>0)
                        yinfu_canzao=yinfu_canzao/1.1f;
                    else
                        yinfu_canzao=yinfu_canzao/1.4f;
                }else {
                    if(yincha==0)
                        yinfu_canzao=yinfu_canzao/1.2f;
                    else
                        yinfu_canzao=yinfu_canzao/1.5f;
                }
            }
            // The ×1.2 and the cap of 32 apply only when no type-15 row was found. Example: 16/0.4
            // = 40, ×1.2 = 48, capped to 32.
            yinfu_canzao=yinfu_canzao*1.2f;
            if(yinfu_canzao>32)
                yinfu_canzao=32;
        }else {
            // With a standard beat the largest value is scaled directly and not capped, e.g. 4 ×
            // 0.5 = 2.
            yinfu_canzao=yinfu_canzao*biaozhun;
        }
    }



    //////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////

    //根据三个轨道当前小节的音符计算音符参照值
    public void canshu_fuzhi(List<Map<String, Object>> xiaojie_list1, List<Map<String, Object>> xiaojie_list2,
            List<Map<String, Object>> xiaojie_list3, int count) {
        // Reset so the maximum of str[5] starts fresh for each measure; if no entry is of kind 11,
        // 12 or 14, the result stays 0 through every scaling below.
        yinfu_canzao = 0;
        int yinfu_xiushi = 0;
        int yinfu1 = 0;
        int yinfu2 = 0;
        float biaozhun = -1;
        int sy_dh = 0;
        int sy_zf = 0;
        int yincha = 0;
        int yingao = -1;
        int i;
        for (i = 0; i < xiaojie_list1.size(); i++) {
            String[] str = (String[]) xiaojie_list1.get(i).get("liehao");
            if (str[0].trim().equals("11") || str[0].trim().equals("12") || str[0].trim().equals("14")) {
                // Integer.valueOf throws NumberFormatException if str[5] is not an integer, which
                // aborts layout of the whole measure.
                int canzao = Integer.valueOf(str[5].trim());
                if (yinfu_canzao < canzao) {
                    yinfu_canzao = canzao;
                }
                if (!str[8].trim().equals("0")) {
                    yinfu_xiushi = 1;
                }
                if (yingao == -1) {
                    yingao = canzao;
                } else if (yingao != canzao) {
                    yincha = 1;
                }
                yinfu1++;
                if (!str[10].trim().equals("0")) {
                    sy_zf++;
                }
            }
            if (panduan_sy_dh(str[0]) == 1) {
                sy_dh++;
            }
            if (str[0].equals("15")) {
                biaozhun = Float.valueOf(str[4]);
            }
        }
        for (i = 0; i < xiaojie_list2.size(); i++) {
            String[] str = (String[]) xiaojie_list2.get(i).get("liehao");
            if (str[0].trim().equals("11") || str[0].trim().equals("12") || str[0].trim().equals("14")) {
                int canzao = Integer.valueOf(str[5].trim());
                if (yinfu_canzao < canzao) {
                    yinfu_canzao = canzao;
                }
                if (!str[8].trim().equals("0")) {
                    yinfu_xiushi = 1;
                }
                if (yingao == -1) {
                    yingao = canzao;
                } else if (yingao != canzao) {
                    yincha = 1;
                }
                yinfu2++;
                if (!str[10].trim().equals("0")) {
                    sy_zf++;
                }
            }
            if (panduan_sy_dh(str[0]) == 1) {
                sy_dh++;
            }
            if (str[0].equals("15")) {
                biaozhun = Float.valueOf(str[4]);
            }
        }
        for (i = 0; i < xiaojie_list3.size(); i++) {
            String[] str = (String[]) xiaojie_list3.get(i).get("liehao");
            if (str[0].trim().equals("11") || str[0].trim().equals("12") || str[0].trim().equals("14")) {
                int canzao = Integer.valueOf(str[5].trim());
                if (yinfu_canzao < canzao) {
                    yinfu_canzao = canzao;
                }
                if (!str[8].trim().equals("0")) {
                    yinfu_xiushi = 1;
                }
                if (yingao == -1) {
                    yingao = canzao;
                } else if (yingao != canzao) {
                    yincha = 1;
                }
                yinfu2++;
                if (!str[10].trim().equals("0")) {
                    sy_zf++;
                }
            }
            if (panduan_sy_dh(str[0]) == 1) {
                sy_dh++;
            }
            if (str[0].equals("15")) {
                biaozhun = Float.valueOf(str[4]);
            }
        }
        // Only list1 counts toward yinfushu1; list2 and list3 are summed together into yinfushu2.
        yinfushu1 = yinfu1;
        yinfushu2 = yinfu2;
        if (biaozhun == -1) {//没有指定标准值时按音符情况缩放
            if (yinfu_xiushi == 0) {
                // && binds tighter than ||, so this reads (count != 0 and any command 1-7) or
                // (count == 0 and more than two such commands); the measure with count 0 needs
                // three or more commands to take the 0.8 branch.
                if (count != 0 && sy_dh != 0 || count == 0 && sy_dh > 2) {
                    yinfu_canzao /= 0.8F;
                } else if (yinfu2 < 2 && yinfu1 < 2) {
                    yinfu_canzao /= 0.4F;
                } else if (yinfu2 >= 2 && yinfu1 >= 2) {
                    if (yincha == 0) {
                        yinfu_canzao /= 1.0F;
                    } else {
                        yinfu_canzao /= 1.4F;
                    }
                } else {
                    yinfu_canzao /= 1.1F;
                }
            } else if (count != 0 && sy_dh != 0 || count == 0 && sy_dh > 2) {
                yinfu_canzao /= 0.8F;
            } else if (yinfu2 <= 15 && yinfu1 <= 15) {
                if (sy_zf > 0) {
                    yinfu_canzao /= 1.1F;
                } else {
                    yinfu_canzao /= 1.4F;
                }
            } else if (yincha == 0) {
                yinfu_canzao /= 1.2F;
            } else {
                yinfu_canzao /= 1.5F;
            }
            // Worked number: a largest value of 8 with all notes at one value and both counts >= 2
            // gives 8 / 1.0 * 1.2 = 9.6; with fewer than 2 notes per side, 16 gives 16 / 0.4 * 1.2
            // = 48, which the cap cuts to 32.
            yinfu_canzao *= 1.2F;
            if (yinfu_canzao > 32) {
                yinfu_canzao = 32;
            }
        } else {
            // An explicit standard value from a kind-15 entry replaces the whole heuristic, and
            // the result is not capped at 32. If several kind-15 entries exist, the last one read
            // wins.
            yinfu_canzao *= biaozhun;
        }
    }

    //命令序号为1到7时返回1，否则返回0
    public int panduan_sy_dh(String str) {
        int result = 0;
        // A non-numeric command string throws here instead of returning 0.
        switch (Integer.valueOf(str.trim())) {
            case 1:
                result = 1;
                break;
            case 2:
                result = 1;
                break;
            case 3:
                result = 1;
                break;
            case 4:
                result = 1;
                break;
            case 5:
                result = 1;
                break;
            case 6:
                result = 1;
                break;
            case 7:
                result = 1;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Unlike the four-argument version, only kinds 11 and 12 count here, and the raw maximum is
     * kept with no scaling or cap.
     */
    public void canshu_fuzhi(List<Map<String, Object>> xiaojie_list1) {
        yinfu_canzao = 0;
        for (int i = 0; i < xiaojie_list1.size(); i++) {
            String[] str = (String[]) xiaojie_list1.get(i).get("liehao");
            if (str[0].trim().equals("11") || str[0].trim().equals("12")) {
                int canzao = Integer.valueOf(str[5].trim());
                if (yinfu_canzao < canzao) {
                    yinfu_canzao = canzao;
                }
            }
        }
    }

    public void canshu_fuzhi(List<Map<String, Object>> xiaojie_list1, List<Map<String, Object>> xiaojie_list2,
            List<Map<String, Object>> xiaojie_list3) {
        yinfu_canzao = 0;
        int i;
        for (i = 0; i < xiaojie_list1.size(); i++) {
            String[] str = (String[]) xiaojie_list1.get(i).get("liehao");
            if (str[0].trim().equals("11") || str[0].trim().equals("12")) {
                int canzao = Integer.valueOf(str[5].trim());
                if (yinfu_canzao < canzao) {
                    yinfu_canzao = canzao;
                }
            }
        }
        for (i = 0; i < xiaojie_list2.size(); i++) {
            String[] str = (String[]) xiaojie_list2.get(i).get("liehao");
            if (str[0].trim().equals("11") || str[0].trim().equals("12")) {
                int canzao = Integer.valueOf(str[5].trim());
                if (yinfu_canzao < canzao) {
                    yinfu_canzao = canzao;
                }
            }
        }
        for (i = 0; i < xiaojie_list3.size(); i++) {
            String[] str = (String[]) xiaojie_list3.get(i).get("liehao");
            if (str[0].trim().equals("11") || str[0].trim().equals("12")) {
                int canzao = Integer.valueOf(str[5].trim());
                if (yinfu_canzao < canzao) {
                    yinfu_canzao = canzao;
                }
            }
        }
    }

    public void add_diaohao() {
        List<Map<String, String[]>> kuahao_list = null;
        // beat_Map_list needs at least two entries: the one before last holds "kuahao" and the
        // last holds "quanju". A track count other than 1, 2 or 3 draws nothing.
        kuahao_list = (List<Map<String, String[]>>) beat_Map_list.get(beat_Map_list.size() - 2).get("kuahao");
        String[] kuahao1 = kuahao_list.get(0).get("kuahao1");
        String quanju[] = (String[]) beat_Map_list.get(beat_Map_list.size() - 1).get("quanju");
        int guidao_shu = Integer.valueOf(kuahao1[1].trim());//轨道数
        float xiaojie_length = canvas_wide - 2 * left_frame_gap;//可用宽度
        if (guidao_shu == 2) {
            huizhi_guidao2_1(null, null, quanju, xiaojie_length, 1);
        } else if (guidao_shu == 1) {
            huizhi_guidao1_1(null, null, quanju, xiaojie_length, 1);
        } else if (guidao_shu == 3) {
            huizhi_guidao3_1(null, null, quanju, xiaojie_length, 1);
        }
    }

    public void huizhi_xiaojie_() {

    }


    public void drawnote_note_danhang(Context c, Canvas canvas, int leixing) {
        String quanju[] = (String[]) beat_Map_list.get(beat_Map_list.size() - 1).get("quanju");
        List<Map<String, String[]>> kuahao_list = null;
        kuahao_list = (List<Map<String, String[]>>) beat_Map_list.get(beat_Map_list.size() - 2).get("kuahao");
        String[] kuahao1 = kuahao_list.get(0).get("kuahao1");
        // Every per-layout list is emptied before drawing, so coordinates and markings from an
        // earlier pass are not carried into this one.
        next_diaohao1.clear();
        next_diaohao2.clear();
        next_diaohao3.clear();
        lianyin_list.clear();
        yuanhua_list.clear();
        yanyin_list.clear();
        list_zuobiao.clear();
        jianqiang_List.clear();
        fangzi_List.clear();
        shengba_List.clear();
        jiangba_List.clear();
        shengsw_List.clear();
        jiangsw_List.clear();
        kuayuanhua_list.clear();
        liehao_list.clear();
        list_fugan.clear();
        jianqiang_geshu = 0;
        hangtou_yn = 1;
        hang_zong = 0;
        int guidao_shu = Integer.valueOf(kuahao1[1].trim());//轨道数
        float canvas_wide2 = canvas_wide - 2 * left_frame_gap;//可用宽度
        if (guidao_shu == 2) {
            if (leixing == 1) {
                // leixing 0 and 1 both take the _2 variant; any other value takes the plain one.
                huizhi_guidao2_2(c, canvas, quanju, canvas_wide2, leixing);
            } else if (leixing == 0) {
                huizhi_guidao2_2(c, canvas, quanju, canvas_wide2, leixing);
            } else {
                huizhi_guidao2(c, canvas, quanju, canvas_wide2, leixing);
            }
        } else if (guidao_shu == 3) {
            if (leixing == 1) {
                huizhi_guidao3_2(c, canvas, quanju, canvas_wide2, leixing);
            } else if (leixing == 0) {
                huizhi_guidao3_2(c, canvas, quanju, canvas_wide2, leixing);
            } else {
                huizhi_guidao3(c, canvas, quanju, canvas_wide2, leixing);
            }
        } else if (guidao_shu == 1) {
            List<Map<String, Object>> guidao_list = (List<Map<String, Object>>) beat_Map_list.get(0).get("guidao");
            List<Map<String, Object>> xiaojie_list = (List<Map<String, Object>>) guidao_list.get(0).get("xiaojie");
            String[] liehao = (String[]) xiaojie_list.get(0).get("liehao");
            // For the _2 layout (leixing 0 or 1) this writes into the shared score data, so the
            // first entry of track 1 keeps kind "251" after this call returns. The plain layout
            // keeps the clef record: drawing it sets the key signature its row starts copy.
            if (leixing == 0 || leixing == 1) {
                liehao[0] = "251";
            }
            if (leixing == 1) {
                huizhi_guidao1_2(c, canvas, quanju, canvas_wide2, leixing);
            } else if (leixing == 0) {
                huizhi_guidao1_2(c, canvas, quanju, canvas_wide2, leixing);
            } else {
                huizhi_guidao1(c, canvas, quanju, canvas_wide2, leixing);
            }
            // This is drawn after the track so the white line lies on top, from y 0 to 1024 at the
            // left frame gap.
            Paint Paint1 = new Paint();
            Paint1.setStrokeWidth(1);
            Paint1.setColor(Color.WHITE);
            canvas.drawLine(left_frame_gap, 0, left_frame_gap, 1024, Paint1);//画出轨道最前面的竖线
        }
    }

    public void huizhi_guidao1(Context c, Canvas canvas, String[] quanju, float canvas_wide, int leixing) {
        float max1 = 0;
        float dangqian_x = 0;
        float dangqian_y = 0;
        int dangqiang_h = 0;
        drawnote_stave1(c, canvas, paint_quanju, up_frame_gap);
        List<Map<String, Object>> guidao_list1 = (List<Map<String, Object>>) beat_Map_list.get(0).get("guidao");
        List<Map<String, Object>> xiaojie_list1;
        int xiaojieshu_size = Integer.valueOf(quanju[6].trim());
        // The loop reads canzao_List_1, max_List_1 and yinfushu1_list by measure index, so each
        // must hold at least xiaojieshu_size entries after this call.
        jisuanchangdu(xiaojieshu_size, 1);
        for (int i = 0; i < xiaojieshu_size; i++) {
            xiaojie_list1 = new ArrayList<Map<String, Object>>((List<Map<String, Object>>) guidao_list1.get(i).get("xiaojie"));
            yinfu_canzao = canzao_List_1.get(i);
            max1 = max_List_1.get(i);
            yinfushu1 = yinfushu1_list.get(i);
            // canvas_wide here is the usable width passed in, e.g. 800 - 2 * 20 = 760. A measure
            // wider than that still wraps and is placed at the start of a new row.
            if (canvas_wide >= dangqian_x + max1) {
                // Only rows from global.hang to global.hang + global.huizhi_hang, both ends
                // included, are drawn; other rows go through drawnote_note_diaohao.
                if (dangqiang_h >= global.hang && dangqiang_h <= global.hang + global.huizhi_hang) {
                    global.fanye = i;
                    list_zuobiao.add(new String[]{left_frame_gap + dangqian_x + "", up_frame_gap + dangqian_y + "", i + ""});
                    // dangqian_x is 0 only at row start. The last measure gets style 7 at row
                    // start and 6 otherwise; other measures get 2 and 4.
                    if (dangqian_x == 0) {
                        if (i == xiaojieshu_size - 1) {
                            drawnote_note(c, canvas, xiaojie_list1, dangqian_x + left_frame_gap, dangqian_y + up_frame_gap, i, 7, max1);
                        } else {
                            drawnote_note(c, canvas, xiaojie_list1, dangqian_x + left_frame_gap, dangqian_y + up_frame_gap, i, 2, max1);
                        }
                        // The left bar line spans four line gaps, e.g. 40 px when line_gap is 10.
                        drawnote41(c, canvas, left_frame_gap, dangqian_y + up_frame_gap, left_frame_gap, up_frame_gap + dangqian_y + line_gap * 4);
                    } else {
                        if (i == xiaojieshu_size - 1) {
                            drawnote_note(c, canvas, xiaojie_list1, dangqian_x + left_frame_gap, dangqian_y + up_frame_gap, i, 6, max1);
                        } else {
                            drawnote_note(c, canvas, xiaojie_list1, dangqian_x + left_frame_gap, dangqian_y + up_frame_gap, i, 4, max1);
                        }
                    }
                    if (leixing == 1) {
                        // The highlight takes coordinates without the frame gaps, unlike
                        // drawnote_note.
                        if (global.xiaojie_panduan == i) {
                            huizhi_kuangti(canvas, dangqian_x, dangqian_y, max1, 2);
                            huizhi_sanjiaoxing(canvas, dangqian_x, dangqian_y);
                        }
                    }
                    hangtou_yn = 0;
                } else {
                    drawnote_note_diaohao(c, canvas, xiaojie_list1, dangqian_x + left_frame_gap, dangqian_y + up_frame_gap, 1);
                }
                dangqian_x += (max1);
            } else {//如果到达该轨道末尾
                // This counts row breaks, not rows, so a score that fits in one row leaves it at
                // 0.
                hang_zong++;
                if (dangqiang_h >= global.hang && dangqiang_h <= global.hang + global.huizhi_hang) {
                    String[] liehao = (String[]) xiaojie_list1.get(0).get("liehao");
                    huizhi_fenge_1(liehao, c, canvas, canvas_wide, dangqian_y);
                    // Each row advances by 26 line gaps, e.g. 260 px when line_gap is 10.
                    dangqian_y += (line_gap * 26);
                    // Strict < here: no stave is begun below the last row of the window.
                    if (dangqiang_h >= global.hang && dangqiang_h < global.hang + global.huizhi_hang) {
                        drawnote_stave1(c, canvas, paint_quanju, up_frame_gap + dangqian_y);
                    }
                }
                dangqiang_h++;
                dangqian_x = 0;
                // next_diaohao1 must be non-empty here or get(size - 1) throws. The insert goes
                // into this pass's copy of the measure, so the stored measure stays as read.
                xiaojie_list1.add(1, next_diaohao1.get(next_diaohao1.size() - 1));

                max1 += jisuan_diaohao(next_diaohao1.get(next_diaohao1.size() - 1));
                if (dangqiang_h >= global.hang && dangqiang_h <= global.hang + global.huizhi_hang) {
                    global.fanye = i;
                    if (dangqiang_h == global.hang) {
                        // global.hangtou is set only when a wrap lands on global.hang, so when
                        // global.hang is 0 it is not set here.
                        global.hangtou = i;
                    }
                    // Marks that the next measure drawn begins a row; it is cleared once a measure
                    // is placed mid-row.
                    hangtou_yn = 1;
                    list_zuobiao.add(new String[]{left_frame_gap + dangqian_x + "", up_frame_gap + dangqian_y + "", i + ""});
                    if (dangqian_x == 0) {
                        if (i == xiaojieshu_size - 1) {
                            drawnote_note(c, canvas, xiaojie_list1, dangqian_x + left_frame_gap, dangqian_y + up_frame_gap, i, 7, max1);
                        } else {
                            drawnote_note(c, canvas, xiaojie_list1, dangqian_x + left_frame_gap, dangqian_y + up_frame_gap, i, 2, max1);
                        }
                        drawnote41(c, canvas, left_frame_gap, dangqian_y + up_frame_gap, left_frame_gap, up_frame_gap + dangqian_y + line_gap * 4);
                    } else {
                        if (i == xiaojieshu_size - 1) {
                            drawnote_note(c, canvas, xiaojie_list1, dangqian_x + left_frame_gap, dangqian_y + up_frame_gap, i, 6, max1);
                        } else {
                            drawnote_note(c, canvas, xiaojie_list1, dangqian_x + left_frame_gap, dangqian_y + up_frame_gap, i, 4, max1);
                        }
                    }
                    if (leixing == 1) {
                        if (global.xiaojie_panduan == i) {
                            huizhi_kuangti(canvas, dangqian_x, dangqian_y, max1, 2);
                            huizhi_sanjiaoxing(canvas, dangqian_x, dangqian_y);
                        }
                    }
                } else {
                    drawnote_note_diaohao(c, canvas, xiaojie_list1, dangqian_x + left_frame_gap, dangqian_y + up_frame_gap, 1);
                }
                dangqian_x += (max1);
            }
        }

        panduan_kuaxiaojie(canvas);
        // Holds the 0-based index of the last row, the same count as hang_zong.
        global.zong_hang = dangqiang_h;
    }


	
	
	/*
	 * 参数语句
	 */
	
	
	/*
	 * 各轨道的调号
	 */
	/*
	 * 备份音符和计算出的小节最大值
	 */
	
	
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


/**
 * Lays the score out bar by bar for two or three tracks. The layout runs over every bar, so the
 * row numbers match even when a row is not drawn. Only rows global.hang and global.hang + 1 move
 * dangqian_y.
 */


	/*
	 * Draws the score for the layout with up to three tracks: bars that fit go on the
	 * current line, otherwise a line break is made. Only the lines global.hang and
	 * global.hang + 1 are drawn in full; the others only get their key signatures.
	 */
	public void huizhi_guidao3(Context context, Canvas canvas,
			String[] xiaojie_str, float xiaojie_length, int leixing) {
		int xiaojieshu;
		int i, dangqiang_h = 0;
		int dangqiang_zhuangtai = -1;
		int hua_stave_zt = 1;
		float dangqian_x = 0,dangqian_y = 0;
		float max;
		
		// beat_Map_list needs at least three entries, and each "guidao" list needs at least
		// xiaojieshu bars. The casts are unchecked, so a wrong type fails when an element is read.
		List<Map<String, Object>> guidao_list1 = (List<Map<String, Object>>) beat_Map_list
				.get(0).get("guidao");
		List<Map<String, Object>> guidao_list2 = (List<Map<String, Object>>) beat_Map_list
				.get(1).get("guidao");
		List<Map<String, Object>> guidao_list3 = (List<Map<String, Object>>) beat_Map_list
				.get(2).get("guidao");
		List<Map<String, Object>> xiaojie_list1;
		List<Map<String, Object>> xiaojie_list2;
		List<Map<String, Object>> xiaojie_list3;

		// The bar count is read from field 6. A blank or non-numeric value throws
		// NumberFormatException.
		xiaojieshu = Integer.valueOf(xiaojie_str[6].trim());
		for (i = 0; i < xiaojieshu ; i++) {
		
			xiaojie_list1 = new ArrayList<Map<String, Object>>((List<Map<String, Object>>) guidao_list1.get(i).get(
					"xiaojie"));
			xiaojie_list2 = new ArrayList<Map<String, Object>>((List<Map<String, Object>>) guidao_list2.get(i).get(
					"xiaojie"));
			xiaojie_list3 = new ArrayList<Map<String, Object>>((List<Map<String, Object>>) guidao_list3.get(i).get(
					"xiaojie"));
			// An empty third track means a two-track bar (state 2). Any other bar is three-track
			// (state 3). State -1 only means no bar has been seen yet, so the first bar never
			// forces a row change.
			if (xiaojie_list3.size() == 0) {
				if (dangqiang_zhuangtai == 3) {
					dangqiang_zhuangtai = 2;
					// When the track count changes, the row jumps to the next even number, e.g.
					// h=4 gives 6 and h=5 gives 6. This keeps three-track rows, which use two row
					// numbers each, aligned.
					if (dangqiang_h % 2 == 0) {
						dangqiang_h = dangqiang_h + 2;
					} else {
						dangqiang_h = dangqiang_h + 1;
					}
					// The latest key signature is inserted at index 1 of this pass's copy of the
					// bar list, so beat_Map_list keeps its bars as read. Index 0 is kept because
					// "liehao" is read from it. next_diaohao1 and next_diaohao2 must not be empty.
					xiaojie_list1.add(1,next_diaohao1.get(next_diaohao1.size()-1));
					xiaojie_list2.add(1,next_diaohao2.get(next_diaohao2.size()-1));
					
					dangqian_x = 0;
				} else if (dangqiang_zhuangtai == 2) {
						dangqiang_zhuangtai = 2;
				} else if (dangqiang_zhuangtai == -1) {
					dangqiang_zhuangtai = 2;
				}
			} else if (dangqiang_zhuangtai == 2){
				dangqiang_zhuangtai = 3;
				if (dangqiang_h % 2 == 0) {
					dangqiang_h = dangqiang_h + 2;
				} else {
					dangqiang_h = dangqiang_h + 1;
				}
				xiaojie_list1.add(1,next_diaohao1.get(next_diaohao1.size()-1));
				xiaojie_list2.add(1,next_diaohao2.get(next_diaohao2.size()-1));
				// The third track is only given a key signature when one exists, and list 3 is
				// non-empty in this branch, so add(1, ...) has a valid index.
				if(next_diaohao3.size()>0){
					xiaojie_list3.add(1,next_diaohao3.get(next_diaohao3.size()-1));
				}
				dangqian_x = 0;
			} else if (dangqiang_zhuangtai == 3) {
					
					dangqiang_zhuangtai = 3;
			} else if (dangqiang_zhuangtai == -1) {
					
					dangqiang_zhuangtai = 3;
			}
			dqguidao = dangqiang_zhuangtai;
			// The returned staff state must be passed back on the next call, or the staff drawing
			// loses its progress.
			hua_stave_zt = huizhi_wuxianpu(hua_stave_zt,dangqiang_h,dangqiang_zhuangtai,context,canvas);
			
			if (dangqiang_zhuangtai == 2) {
				canshu_fuzhi(xiaojie_list1, xiaojie_list2,i);
				max = max(calculate_length(xiaojie_list1),
						calculate_length(xiaojie_list2));
				// A bar fits if the widest track still ends within xiaojie_length. For example,
				// x=300 and max=120 give 420, which wraps when the length is 400.
				if (xiaojie_length >= dangqian_x + max) {
					if(dangqiang_h==global.hang||dangqiang_h==global.hang+1){
						// After the loop, global.fanye holds the last bar drawn on the visible
						// rows.
						global.fanye = i ;
						// Records the bar's top-left corner and its index as strings, once per
						// drawn bar.
						String []myzuobiao = new String [3];
						myzuobiao[0] = ""+(left_frame_gap+dangqian_x);
						myzuobiao[1] = ""+(up_frame_gap+dangqian_y);
						myzuobiao[2] = ""+i;
						list_zuobiao.add(myzuobiao);
						if(dangqian_x ==0){
							if(i==xiaojieshu-1){
								drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,5,max);
							}else{
								drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,2,max);
							}
							drawnote41(context,canvas,left_frame_gap,dangqian_y+up_frame_gap);
						}else{
							if(i==xiaojieshu-1){
								drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,3,max);
							}else{
								drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,1,max);
							}
						}
						// The second track sits 13 line gaps below the first, so a two-track row
						// is 26 gaps tall.
						drawnote_note(context,canvas,xiaojie_list2,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,i,2,max);
						
						if(leixing == 1){
							// The box and the triangle are drawn only in mode 1, and only for bar
							// global.xiaojie_panduan.
							if(global.xiaojie_panduan == i){
								huizhi_kuangti(canvas, dangqian_x, dangqian_y, max, dangqiang_zhuangtai);
								huizhi_sanjiaoxing(canvas, dangqian_x, dangqian_y);
							}
						}
						
						hangtou_yn=0;
					}else{
						drawnote_note_diaohao(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,1);
						drawnote_note_diaohao(context,canvas,xiaojie_list2,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,2);
						
					}
					
					// x also advances on rows that are not drawn, so the wrap points match the
					// visible layout.
					dangqian_x = dangqian_x + max;
				}else{
					// hang_zong counts every wrap on any row and is never reset here.
					hang_zong++;
					if(dangqiang_h==global.hang||dangqiang_h==global.hang+1){
						String []liehao = (String[]) xiaojie_list1.get(0).get("liehao");
						huizhi_fenge(liehao,context,canvas,xiaojie_length,dangqian_y);
						// y moves 26 line gaps only after a visible row. With line_gap=10, that is
						// 260.
						dangqian_y = dangqian_y + line_gap*26;
					}
					// A two-track wrap uses one row number.
					dangqiang_h = dangqiang_h + 1;
					dangqian_x = 0;
					xiaojie_list1.add(1,next_diaohao1.get(next_diaohao1.size()-1));
					xiaojie_list2.add(1,next_diaohao2.get(next_diaohao2.size()-1));
					if(dangqiang_h==global.hang||dangqiang_h==global.hang+1){
						hua_stave_zt =huizhi_wuxianpu(hua_stave_zt,dangqiang_h,dangqiang_zhuangtai,context,canvas);
						global.fanye = i ;
						// hangtou is set only when a wrap starts row global.hang.
						if(dangqiang_h==global.hang){
							global.hangtou = i;
						}
						hangtou_yn=1;
						String []myzuobiao = new String [3];
						myzuobiao[0] = ""+(left_frame_gap+dangqian_x);
						myzuobiao[1] = ""+(up_frame_gap+dangqian_y);
						myzuobiao[2] = ""+i;
						list_zuobiao.add(myzuobiao);
					if(dangqian_x ==0){
						if(i==xiaojieshu-1){
							drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,5,max);
						}else{
							drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,2,max);
						}
						drawnote41(context,canvas,left_frame_gap,dangqian_y+up_frame_gap);
					}else{if(i==xiaojieshu-1){
							drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,3,max);
						}else{
							drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,2,max);
						}
					}
					drawnote_note(context,canvas,xiaojie_list2,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,i,2,max);
					// Width is computed again because the key signature inserted at index 1 may
					// widen the bar. The box and the x advance then use the new width.
					max = max(calculate_length(xiaojie_list1),calculate_length(xiaojie_list2));

					if(leixing == 1){
						if(global.xiaojie_panduan == i){
							huizhi_kuangti(canvas, dangqian_x, dangqian_y, max, dangqiang_zhuangtai);
							huizhi_sanjiaoxing(canvas, dangqian_x, dangqian_y);
						}
					}
					}else{
						drawnote_note_diaohao(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,1);
						drawnote_note_diaohao(context,canvas,xiaojie_list2,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,2);
						
					}
					max = max(calculate_length(xiaojie_list1),calculate_length(xiaojie_list2));
					dangqian_x = dangqian_x + max;
				}
			}
			if (dangqiang_zhuangtai == 3) {
				canshu_fuzhi(xiaojie_list1, xiaojie_list2,xiaojie_list3,i);
				max = max(calculate_length(xiaojie_list1),
						calculate_length(xiaojie_list2),
						calculate_length(xiaojie_list3));

				if (xiaojie_length >= dangqian_x + max) {
					if(dangqiang_h==global.hang||dangqiang_h==global.hang+1){
						global.fanye = i ;
						String []myzuobiao = new String [3];
						myzuobiao[0] = ""+(left_frame_gap+dangqian_x);
						myzuobiao[1] = ""+(up_frame_gap+dangqian_y);
						myzuobiao[2] = ""+i;
						list_zuobiao.add(myzuobiao);
						if(dangqian_x ==0){
							if(i==xiaojieshu-1){
								drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,i,5,max);
							}else{
								drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,i,2,max);
							}
							drawnote41(context,canvas,left_frame_gap,dangqian_y+up_frame_gap,left_frame_gap,dangqian_y+up_frame_gap+line_gap*30);
						}else{
							if(i==xiaojieshu-1){
								drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,i,3,max);
							}else{
								drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,i,1,max);
							}
						}
						// In three-track rows, track 3 sits at the top, track 1 at +13 and track 2
						// at +26 line gaps.
						drawnote_note(context,canvas,xiaojie_list2,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13*2,i,2,max);
						if(dangqian_x ==0){
							if(i==xiaojieshu-1){
								drawnote_note(context,canvas,xiaojie_list3,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,7,max);
							}else{
								drawnote_note(context,canvas,xiaojie_list3,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,2,max);
							}
						}else{
							if(i==xiaojieshu-1){
								drawnote_note(context,canvas,xiaojie_list3,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,6,max);
							}else{
								drawnote_note(context,canvas,xiaojie_list3,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,4,max);
							}
						}
						if(leixing == 1){
							if(global.xiaojie_panduan == i){
								huizhi_kuangti(canvas, dangqian_x, dangqian_y, max, dangqiang_zhuangtai);
								huizhi_sanjiaoxing(canvas, dangqian_x, dangqian_y);
							}
						}
						
						hangtou_yn=0;
					}else{
						drawnote_note_diaohao(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,1);
						drawnote_note_diaohao(context,canvas,xiaojie_list2,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,2);
						drawnote_note_diaohao(context,canvas,xiaojie_list3,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13*2,2);
					}
					dangqian_x = dangqian_x + max;
				}else{
					hang_zong++;
					if(dangqiang_h==global.hang||dangqiang_h==global.hang+1){
						String []liehao = (String[]) xiaojie_list1.get(0).get("liehao");
						huizhi_fenge(liehao,context,canvas,xiaojie_length,dangqian_y+line_gap*13);
						float x3 = canvas_wide -left_frame_gap;
						drawnote41(context,canvas,x3,up_frame_gap,x3,up_frame_gap+line_gap*4);
						// A three-track row is 39 line gaps tall. With line_gap=10, that is 390.
						dangqian_y = dangqian_y + line_gap*39;
					}
					// A three-track row uses two row numbers, matching the even alignment above.
					if(xiaojie_list3.size() == 0){
						dangqiang_h = dangqiang_h + 1;
					}else{
						dangqiang_h = dangqiang_h + 2;
					}
					dangqian_x = 0;
					xiaojie_list1.add(1,next_diaohao1.get(next_diaohao1.size()-1));
					xiaojie_list2.add(1,next_diaohao2.get(next_diaohao2.size()-1));
					if(next_diaohao3.size()>0){
						xiaojie_list3.add(1,next_diaohao3.get(next_diaohao3.size()-1));
					}
					if(dangqiang_h==global.hang||dangqiang_h==global.hang+1){
						hua_stave_zt =huizhi_wuxianpu(hua_stave_zt,dangqiang_h,dangqiang_zhuangtai,context,canvas);
						if(dangqiang_h==global.hang){
							global.hangtou = i;
						}
					global.fanye = i ;
					hangtou_yn=1;
						String []myzuobiao = new String [3];
						myzuobiao[0] = ""+(left_frame_gap+dangqian_x);
						myzuobiao[1] = ""+(up_frame_gap+dangqian_y);
						myzuobiao[2] = ""+i;
						list_zuobiao.add(myzuobiao);
					if(dangqian_x ==0){
						if(i==xiaojieshu-1){
							drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,i,5,max);
						}else{
							drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,i,2,max);
						}
						drawnote41(context,canvas,left_frame_gap,dangqian_y+up_frame_gap,left_frame_gap,dangqian_y+up_frame_gap+line_gap*30);
					}else{
						if(i==xiaojieshu-1){
							drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,i,3,max);
						}else{
							drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,i,1,max);
						}
					}
					
					drawnote_note(context,canvas,xiaojie_list2,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13*2,i,2,max);
					if(dangqian_x ==0){
						if(i==xiaojieshu-1){
							drawnote_note(context,canvas,xiaojie_list3,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,7,max);
						}else{
							drawnote_note(context,canvas,xiaojie_list3,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,2,max);
						}
					}else{
						if(i==xiaojieshu-1){
							drawnote_note(context,canvas,xiaojie_list3,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,6,max);
						}else{
							drawnote_note(context,canvas,xiaojie_list3,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,4,max);
						}
					}
					max = max(calculate_length(xiaojie_list1),calculate_length(xiaojie_list2),calculate_length(xiaojie_list3));

					if(leixing == 1){
						if(global.xiaojie_panduan == i){
							huizhi_kuangti(canvas, dangqian_x, dangqian_y, max, dangqiang_zhuangtai);
							huizhi_sanjiaoxing(canvas, dangqian_x, dangqian_y);
						}
					}
					}else{
						drawnote_note_diaohao(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,1);
						drawnote_note_diaohao(context,canvas,xiaojie_list2,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,2);
						drawnote_note_diaohao(context,canvas,xiaojie_list3,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,3);
						
					}
					max = max(calculate_length(xiaojie_list1),calculate_length(xiaojie_list2),calculate_length(xiaojie_list3));
					dangqian_x = dangqian_x + max;
				}
				
			}
					

		}
		panduan_kuaxiaojie(canvas);
		// This stores the index of the last row, not a count of rows.
		global.zong_hang = dangqiang_h;
	}


	/**
	 * Running count of line wraps made while drawing.
	 */

	//最小音符时值
	//首个小节是否显示行首
	//跨小节变量

	//各轨音符数
	//帧的边界距离和线距
	//括号图片的x坐标

	//Paint全局

	//当前五线谱状态

	//========参数计算相关====================================
	//记录绘制坐标
	//参数计算 - 跨小节线 - 紧强
	//参数计算 - 最小长度值
	//参数计算 - 跨小节线 - 最大值
	//参数计算 - 跨小节线 - 音符数

	/**
	 * 绘制无跨小节线乐谱3
	 * @param context
	 * @param canvas
	 * @param str 小节属性
	 * @param xiaojie_length 一行的长度
	 * @param leixing 1=练习
	 */
	public void huizhi_guidao3_2(Context context, Canvas canvas,String[] str, float xiaojie_length,int leixing) {

		// 当前坐标
		float dangqian_x=0;
		float dangqian_y=0;
		//五线谱状态----------------------2=两行五线谱 3=三行五线谱
		int dangqiang_zhuangtai = -1;
		// 行数
		int dangqiang_h = 0;
		//画五线谱的状态--------1=画 0=不画
		int hua_stave_zt=1;
		//第一音符轨迹
		List<Map<String, Object>> guidao_list1 = (List<Map<String, Object>>) beat_Map_list.get(0).get("guidao");
		//第二音符轨迹
		List<Map<String, Object>> guidao_list2 = (List<Map<String, Object>>) beat_Map_list.get(1).get("guidao");
		//第三音符轨迹
		List<Map<String, Object>> guidao_list3 = (List<Map<String, Object>>) beat_Map_list.get(2).get("guidao");

		//小节数量
		int xiaojieshu_size = Integer.valueOf(str[6].trim());
		//首次加载 - 计算参数
		jisuanchangdu(xiaojieshu_size, 3);
		//当前小节
		int i=0;
		//第i小节
		for (i = 0; i < xiaojieshu_size; i++) {
			//第一音符轨迹
			List<Map<String, Object>> xiaojie_list1 = (List<Map<String, Object>>) guidao_list1.get(i).get("xiaojie");
			//第二音符轨迹
			List<Map<String, Object>> xiaojie_list2 = (List<Map<String, Object>>) guidao_list2.get(i).get("xiaojie");
			//第三音符轨迹
			List<Map<String, Object>> xiaojie_list3 = (List<Map<String, Object>>) guidao_list3.get(i).get("xiaojie");

			//根据第三条轨道是否为空切换五线谱状态
			if(xiaojie_list3.size()==0){
				if(dangqiang_zhuangtai==3){
					dangqiang_zhuangtai=2;
					// Leaving three-stave layout always starts a new row at the next even row
					// number: row 3 becomes 4 and row 4 becomes 6. The x position resets so the
					// measure begins that row.
					if(dangqiang_h%2==0){
						dangqiang_h = dangqiang_h+2;
					}else{
						dangqiang_h = dangqiang_h+1;
					}
					dangqian_x=0;
				}else if(dangqiang_zhuangtai==2){

				}else if(dangqiang_zhuangtai==-1){
					// The first measure only sets the layout. The row number stays 0.
					dangqiang_zhuangtai=2;
				}
			}else{
				if(dangqiang_zhuangtai==2){
					dangqiang_zhuangtai=3;
					if(dangqiang_h%2==0){
						dangqiang_h = dangqiang_h+2;
					}else{
						dangqiang_h = dangqiang_h+1;
					}
					dangqian_x=0;
				}else if(dangqiang_zhuangtai==3){

				}else if(dangqiang_zhuangtai==-1){
					dangqiang_zhuangtai=3;
				}
			}
			// The field mirrors the layout of the measure currently being handled.
			dqguidao = dangqiang_zhuangtai;

			//画五线谱
			hua_stave_zt = huizhi_wuxianpu(hua_stave_zt,dangqiang_h,dangqiang_zhuangtai,context,canvas);

			//获取小节最大值
			yinfu_canzao=canzao_List_1.get(i);
			// All per-measure values come from the lists filled by jisuanchangdu. Each list needs
			// an entry for every measure index.
			float max=max_List_1.get(i);
			yinfushu1=yinfushu1_list.get(i);
			yinfushu2=yinfushu2_list.get(i);
			yinfushu3=yinfushu3_list.get(i);

			//绘制跟换行符
			if(dangqiang_zhuangtai==2){
				//第i小节，未跨小节
				if (xiaojie_length >= dangqian_x + max) {
					//画上
					if (dangqiang_h == global.hang || dangqiang_h == global.hang + 1) {
						//小节显示
						global.fanye = i;
						//记录绘制坐标
						String[] zuobiao = { dangqian_x + left_frame_gap + "",dangqian_y + up_frame_gap + "",i + "" };
						list_zuobiao.add(zuobiao);

						//判断行首，绘制行首符号
						if (dangqian_x == 0) {
							if (i == xiaojieshu_size - 1) {
								drawnote_note(context, canvas, xiaojie_list1,dangqian_x + left_frame_gap,dangqian_y + up_frame_gap, i,5,max);
							} else {
								drawnote_note(context, canvas, xiaojie_list1,dangqian_x + left_frame_gap,dangqian_y + up_frame_gap, i,2,max);
							}
							//绘制友左中括号
							drawnote41(context, canvas, left_frame_gap, dangqian_y
									+ up_frame_gap);
						} else {
							//非行首
							if (i == xiaojieshu_size - 1) {
								drawnote_note(context, canvas, xiaojie_list1,dangqian_x + left_frame_gap,
										dangqian_y + up_frame_gap, i,3,max);
							} else {
								drawnote_note(context, canvas, xiaojie_list1,dangqian_x + left_frame_gap,
										dangqian_y + up_frame_gap, i,1,max);
							}
						}
						//绘制下方音符
						drawnote_note(context, canvas, xiaojie_list2,
								dangqian_x + left_frame_gap, up_frame_gap
										+ dangqian_y+line_gap*13, i, 2,max);
						//练习下,框题与三角
						if(leixing==1){
							//判断当前小节是不是绿色
							if(global.xiaojie_panduan==i){
								huizhi_kuangti(canvas,dangqian_x,dangqian_y, max,dangqiang_zhuangtai);
								//绘制三角形
								huizhi_sanjiaoxing(canvas,dangqian_x,dangqian_y);
							}
						}
						hangtou_yn=0;
					}
					dangqian_x =dangqian_x + max;
					// 整个小节未超过总长，单小结超过则换行
				} else {
					// This counts every wrap. The value is never reset in this method.
					hang_zong++;
					// 已无剩余空间就换行
					if (dangqiang_h == global.hang
							|| dangqiang_h == global.hang + 1) {
						// The measure that wraps must have a non-empty first track, because its
						// first entry supplies "liehao" for closing the previous row.
						String[] xiaojie_list1_str = (String[]) xiaojie_list1.get(0).get("liehao");
						////绘制友右中括号
						huizhi_fenge(xiaojie_list1_str, context, canvas,xiaojie_length,dangqian_y);
						// y only advances when the row being left was visible. Rows before
						// global.hang take no vertical space, so the first visible row is drawn at
						// y = 0.
						dangqian_y = dangqian_y + line_gap * 26;
					}

					// 换行后未显示小节长度
					dangqiang_h++;
					dangqian_x = 0;
					//画上
					if (dangqiang_h == global.hang || dangqiang_h == global.hang + 1) {
						hua_stave_zt = huizhi_wuxianpu(hua_stave_zt,dangqiang_h,dangqiang_zhuangtai,context,canvas);
						// 小节显示
						global.fanye = i;
						// global.hangtou records the first measure of the first visible row only.
						if(dangqiang_h== global.hang){
							//小节显示，行首印记,main激活图片使用
							global.hangtou=i;
						}
						hangtou_yn=1;
						////记录绘制坐标
						String[] zuobiao = {  dangqian_x+left_frame_gap+"",dangqian_y + up_frame_gap + "" ,i+""};
						list_zuobiao.add(zuobiao);

						//判断行首，绘制行首符号
						if (dangqian_x == 0) {
							if (i == xiaojieshu_size - 1) {
								drawnote_note(context, canvas, xiaojie_list1,dangqian_x + left_frame_gap,dangqian_y + up_frame_gap, i,5,max);
							} else {
								drawnote_note(context, canvas, xiaojie_list1,dangqian_x + left_frame_gap,dangqian_y + up_frame_gap, i,2,max);
							}
							//绘制友左中括号
							drawnote41(context, canvas, left_frame_gap, dangqian_y
									+ up_frame_gap);
						} else {
							//非行首
							if (i == xiaojieshu_size - 1) {
								drawnote_note(context, canvas, xiaojie_list1,dangqian_x + left_frame_gap,
										dangqian_y + up_frame_gap, i,3,max);
							} else {
								drawnote_note(context, canvas, xiaojie_list1,dangqian_x + left_frame_gap,
										dangqian_y + up_frame_gap, i,2,max);
							}
						}

						//绘制下方音符
						drawnote_note(context, canvas, xiaojie_list2,
								dangqian_x + left_frame_gap, up_frame_gap
										+ dangqian_y+line_gap*13, i, 2,max);
						//练习下,框题与三角
						if(leixing==1){
							//判断当前小节是不是绿色
							if(global.xiaojie_panduan==i){
								huizhi_kuangti(canvas,dangqian_x,dangqian_y, max,dangqiang_zhuangtai);
								//绘制三角形
								huizhi_sanjiaoxing(canvas,dangqian_x,dangqian_y);
							}
						}
					}
					dangqian_x =dangqian_x + max;
				}
			}else if(dangqiang_zhuangtai==3){
					//第i小节，未跨小节
					if (xiaojie_length >= dangqian_x + max) {
						//画上
						if (dangqiang_h == global.hang || dangqiang_h == global.hang + 1) {
							//小节显示
							global.fanye = i;
							//记录绘制坐标
							String[] zuobiao = { dangqian_x + left_frame_gap + "",dangqian_y + up_frame_gap + "",i + "" };
							list_zuobiao.add(zuobiao);

							//判断行首，绘制行首符号
							if (dangqian_x == 0) {
								if (i == xiaojieshu_size - 1) {
									//谱头
									drawnote_note(context, canvas, xiaojie_list1,dangqian_x + left_frame_gap,dangqian_y + up_frame_gap+line_gap*13, i,5,max);
								} else {
									drawnote_note(context, canvas, xiaojie_list1,dangqian_x + left_frame_gap,dangqian_y + up_frame_gap+line_gap*13, i,2,max);
								}
								//绘制友左中括号
								drawnote41(context, canvas, left_frame_gap, dangqian_y
										+ up_frame_gap,left_frame_gap, dangqian_y
										+ up_frame_gap+line_gap*15*2);
							} else {
								//非行首
								if (i == xiaojieshu_size - 1) {
									drawnote_note(context, canvas, xiaojie_list1,dangqian_x + left_frame_gap,
											dangqian_y + up_frame_gap+line_gap*13, i,3,max);
								} else {
									drawnote_note(context, canvas, xiaojie_list1,dangqian_x + left_frame_gap,
											dangqian_y + up_frame_gap+line_gap*13, i,1,max);
								}
							}
							//绘制下方音符
							drawnote_note(context, canvas, xiaojie_list2,
									dangqian_x + left_frame_gap, dangqian_y
											+ up_frame_gap+line_gap*13*2, i, 2,max);
							if (dangqian_x == 0) {
								if (i == xiaojieshu_size - 1) {
									// Track 3 uses its own modes: 7 or 2 at a row start, and 6 or
									// 4 mid-row, with the first value for the last measure.
									drawnote_note(context, canvas, xiaojie_list3,dangqian_x + left_frame_gap,dangqian_y + up_frame_gap, i,7,max);
								} else {
									drawnote_note(context, canvas, xiaojie_list3,dangqian_x + left_frame_gap,dangqian_y + up_frame_gap, i,2,max);
								}
							}else{
								if (i == xiaojieshu_size - 1) {
									drawnote_note(context, canvas, xiaojie_list3,dangqian_x + left_frame_gap,dangqian_y + up_frame_gap, i,6,max);
								} else {
									drawnote_note(context, canvas, xiaojie_list3,dangqian_x + left_frame_gap,dangqian_y + up_frame_gap, i,4,max);
								}
							}
							//练习下,框题与三角
							if(leixing==1){
								//判断当前小节是不是绿色
								if(global.xiaojie_panduan==i){
									huizhi_kuangti(canvas,dangqian_x,dangqian_y, max,dangqiang_zhuangtai);
									//绘制三角形
									huizhi_sanjiaoxing(canvas,dangqian_x,dangqian_y);
								}
							}
							hangtou_yn=0;
						}
						dangqian_x =dangqian_x + max;
						// 整个小节未超过总长，单小结超过则换行
					} else {
						hang_zong++;
						// 已无剩余空间就换行
						if (dangqiang_h == global.hang
								|| dangqiang_h == global.hang + 1) {
							String[] xiaojie_list1_str = (String[]) xiaojie_list1.get(0).get("liehao");
							////绘制友右中括号
							huizhi_fenge(xiaojie_list1_str, context, canvas,xiaojie_length,dangqian_y+line_gap*13);
							// The closing mark at the right edge is always placed at the top frame
							// gap, not at the current y.
							float x3=canvas_wide- left_frame_gap;
							float y3=up_frame_gap;
							drawnote41(context, canvas, x3,y3,x3, y3+line_gap*4);

							// Thirty-nine line gaps equal three staves of 13 each. The two-stave
							// branch advances 26 for two.
							dangqian_y = dangqian_y + line_gap * 39;
						}

						// 第三轨为空时行数加一，否则加二
						if (xiaojie_list3.size() == 0) {
							dangqiang_h++;
						} else {
							// A three-stave row takes two row numbers. Together with the even-row
							// jump on each layout change, this makes the visible pair hang and
							// hang+1 cover one three-stave row.
							dangqiang_h = dangqiang_h+2;
						}
						dangqian_x = 0;
						//画上
						if (dangqiang_h == global.hang || dangqiang_h == global.hang + 1) {
							hua_stave_zt = huizhi_wuxianpu(hua_stave_zt,dangqiang_h,dangqiang_zhuangtai,context,canvas);
							// 小节显示
							global.fanye = i;
							if(dangqiang_h== global.hang){
								//小节显示，行首印记,main激活图片使用
								global.hangtou=i;
							}
							hangtou_yn=1;
							////记录绘制坐标
							String[] zuobiao = {  dangqian_x+left_frame_gap+"",dangqian_y + up_frame_gap + "" ,i+""};
							list_zuobiao.add(zuobiao);

							//判断行首，绘制行首符号
							if (dangqian_x == 0) {
								if (i == xiaojieshu_size - 1) {
									//谱头
									drawnote_note(context, canvas, xiaojie_list1,dangqian_x + left_frame_gap,dangqian_y + up_frame_gap+line_gap*13, i,5,max);
								} else {
									drawnote_note(context, canvas, xiaojie_list1,dangqian_x + left_frame_gap,dangqian_y + up_frame_gap+line_gap*13, i,2,max);
								}
								//绘制友左中括号
								drawnote41(context, canvas, left_frame_gap, dangqian_y
										+ up_frame_gap,left_frame_gap, dangqian_y
										+ up_frame_gap+line_gap*15*2);
							} else {
								//非行首
								if (i == xiaojieshu_size - 1) {
									drawnote_note(context, canvas, xiaojie_list1,dangqian_x + left_frame_gap,
											dangqian_y + up_frame_gap+line_gap*13, i,3,max);
								} else {
									drawnote_note(context, canvas, xiaojie_list1,dangqian_x + left_frame_gap,
											dangqian_y + up_frame_gap+line_gap*13, i,1,max);
								}
							}
							//绘制下方音符
							drawnote_note(context, canvas, xiaojie_list2,
									dangqian_x + left_frame_gap, dangqian_y
											+ up_frame_gap+line_gap*13*2, i, 2,max);

							if (dangqian_x == 0) {
								if (i == xiaojieshu_size - 1) {
									//谱头
									drawnote_note(context, canvas, xiaojie_list3,dangqian_x + left_frame_gap,dangqian_y + up_frame_gap, i,7,max);
								} else {
									drawnote_note(context, canvas, xiaojie_list3,dangqian_x + left_frame_gap,dangqian_y + up_frame_gap, i,2,max);
								}
							}else{
								if (i == xiaojieshu_size - 1) {
									drawnote_note(context, canvas, xiaojie_list3,dangqian_x + left_frame_gap,dangqian_y + up_frame_gap, i,6,max);
								} else {
									drawnote_note(context, canvas, xiaojie_list3,dangqian_x + left_frame_gap,dangqian_y + up_frame_gap, i,4,max);
								}
							}
							//练习下,框题与三角
							if(leixing==1){
								//判断当前小节是不是绿色
								if(global.xiaojie_panduan==i){
									huizhi_kuangti(canvas,dangqian_x,dangqian_y, max,dangqiang_zhuangtai);
									//绘制三角形
									huizhi_sanjiaoxing(canvas,dangqian_x,dangqian_y);
								}
							}
						}
						dangqian_x =dangqian_x + max;
					}
			}
		}
		// 跨小节判断
		panduan_kuaxiaojie(canvas);
		// 总行数
		global.zong_hang=dangqiang_h;
	}
	//1=画 0=不画
	public int huizhi_wuxianpu(int hua_stave_zt,int dangqiang_h,int dangqiang_zhuangtai,Context context, Canvas canvas){
		// Staves are drawn once per call, only when the current row is visible. Returning 0 stops
		// later calls from drawing them again. All staves of both visible rows are drawn at once.
		if (hua_stave_zt == 1 && (dangqiang_h == global.hang || dangqiang_h == global.hang + 1)) {
			if (dangqiang_zhuangtai == 2) {
				// In two-stave layout the four staves sit at 0, 13, 26 and 39 line gaps. They form
				// two rows of two, with one brace picture per row at 0 and 26.
				drawnote_picture(context, canvas,kuahao_x,up_frame_gap,15);
				drawnote_stave1(context, canvas,paint_quanju, up_frame_gap);
				drawnote_stave1(context, canvas,paint_quanju, up_frame_gap + line_gap * 13);

				drawnote_stave1(context, canvas,paint_quanju, up_frame_gap + line_gap * 26);
				drawnote_stave1(context, canvas,paint_quanju, line_gap * 26 + line_gap * 13 + up_frame_gap);
				drawnote_picture(context, canvas,kuahao_x,up_frame_gap + line_gap * 26,15);
			} else if (dangqiang_zhuangtai == 3) {
				// In three-stave layout one row fills the whole window: staves at 0, 13 and 26
				// line gaps, with the picture at the middle stave.
				drawnote_stave1(context, canvas,paint_quanju, up_frame_gap);
				drawnote_stave1(context, canvas,paint_quanju, up_frame_gap + line_gap * 13);
				drawnote_stave1(context, canvas,paint_quanju, up_frame_gap + line_gap * 26);
				drawnote_picture(context, canvas,kuahao_x,up_frame_gap + line_gap * 13,15);
			}
			hua_stave_zt = 0;
		}
		return hua_stave_zt;
	}
	//边界数组 紧强 长度 最大值
	/**
	 * 参数计算 - 跨小节线 - 位置, 紧强,最大值
	 * 存储除调号最小值
	 * @param xiaojieshu_size
	 * @param guidaoshu
	 */
	public void jisuanchangdu(int xiaojieshu_size ,int guidaoshu) {
		//在绘制乐谱前清零记录
		if (max_List_1.size() == 0||canzao_List_1.size() == 0) {
			//小节总长、最小值、各种参数
			chongxin();
			List<Map<String, Object>> guidao_list1 = (List<Map<String, Object>>) beat_Map_list.get(0).get("guidao");
			List<Map<String, Object>> guidao_list2 = (List<Map<String, Object>>) beat_Map_list.get(1).get("guidao");
			if(guidaoshu==1){
				for (int i = 0; i < xiaojieshu_size; i++) {
					//第一音符轨迹
					List<Map<String, Object>> xiaojie_list1 = (List<Map<String, Object>>) guidao_list1.get(i).get("xiaojie");
					// An empty list stands in for the second track, so the two-track overloads can
					// be reused with one track.
					List<Map<String, Object>> xiaojie_list2 =new ArrayList<Map<String, Object>>();
					//对调号做处理，存储下目前跨音符个数和调号
					drawnote_note_diaohao1(null, null, xiaojie_list1, 0, 0,1);
					//存储紧强
					jianqiang_List_1.add(jianqiang_geshu);
					//参数复位 音符数 最小值
					canshu_fuzhi( xiaojie_list1, xiaojie_list2,i);

					// The measure width is the longest of its tracks.
					float max=max(calculate_length(xiaojie_list1),calculate_length(xiaojie_list2));
					//存储音符数
					yinfushu1_list.add(yinfushu1);
					//最小长度值
					canzao_List_1.add(yinfu_canzao);
					//计算最大值
					max_List_1.add(max);
				}
			}else if(guidaoshu==2){
				for (int i = 0; i < xiaojieshu_size; i++) {
					//第一音符轨迹
					List<Map<String, Object>> xiaojie_list1 = (List<Map<String, Object>>) guidao_list1.get(i).get("xiaojie");
					//第二音符轨迹
					List<Map<String, Object>> xiaojie_list2 = (List<Map<String, Object>>) guidao_list2.get(i).get("xiaojie");

					drawnote_note_diaohao1(null, null, xiaojie_list1, 0, 0,1);
					drawnote_note_diaohao1(null, null, xiaojie_list2, 0, 0,2);
					//存储紧强
					jianqiang_List_1.add(jianqiang_geshu);
					//参数复位 音符数 最小值
					canshu_fuzhi( xiaojie_list1, xiaojie_list2,i);

					float max=max(calculate_length(xiaojie_list1),calculate_length(xiaojie_list2));
					//存储音符数
					yinfushu1_list.add(yinfushu1);
					yinfushu2_list.add(yinfushu2);
					//最小长度值
					canzao_List_1.add(yinfu_canzao);
					//计算最大值
					max_List_1.add(max);
				}
			}else if(guidaoshu==3){
				//第三音符轨迹
				List<Map<String, Object>> guidao_list3 = (List<Map<String, Object>>) beat_Map_list.get(2).get("guidao");
				for (int i = 0; i < xiaojieshu_size; i++) {
					//第一音符轨迹
					List<Map<String, Object>> xiaojie_list1 = (List<Map<String, Object>>) guidao_list1.get(i).get("xiaojie");
					//第二音符轨迹
					List<Map<String, Object>> xiaojie_list2 = (List<Map<String, Object>>) guidao_list2.get(i).get("xiaojie");
					//第三音符轨迹
					List<Map<String, Object>> xiaojie_list3 = (List<Map<String, Object>>) guidao_list3.get(i).get("xiaojie");
					drawnote_note_diaohao1(null, null, xiaojie_list1, 0, 0,1);
					drawnote_note_diaohao1(null, null, xiaojie_list2, 0, 0,2);
					drawnote_note_diaohao1(null, null, xiaojie_list3, 0, 0,3);
					//存储紧强
					jianqiang_List_1.add(jianqiang_geshu);
					//参数复位 音符数 最小值
					canshu_fuzhi( xiaojie_list1, xiaojie_list2,xiaojie_list3,i);

					float max=max(calculate_length(xiaojie_list1),calculate_length(xiaojie_list2),calculate_length(xiaojie_list3));
					//存储音符数
					yinfushu1_list.add(yinfushu1);
					yinfushu2_list.add(yinfushu2);
					yinfushu3_list.add(yinfushu3);
					//最小长度值
					canzao_List_1.add(yinfu_canzao);
					//计算最大值
					max_List_1.add(max);
				}
			}
			//-- 清空跨小节数据
			next_diaohao1.clear();
			next_diaohao2.clear();
			next_diaohao3.clear();
		}
	}

/** 谱面的排版与绘制处理类 */








	/** the two beats' list **/

	/** 判断是否是头行 */


	/** 绘制两个轨道（上下两行谱线）的谱面，换行时插入调号 */
	public void huizhi_guidao2(Context context, Canvas canvas, String[] str,
			float xiaojie_length, int leixing) {
		// 小节横坐标
		float dangqian_x = 0;
		// 行纵坐标
		float dangqian_y = 0;
		int dangqiang_h = 0; // 行标
		// 绘制跨号的两个五线谱线
		drawnote_stave1(context, canvas, paint_quanju, up_frame_gap);
		drawnote_stave1(context, canvas, paint_quanju, up_frame_gap + line_gap
				* 13);
		drawnote_picture(context, canvas, kuahao_x, dangqian_y + up_frame_gap,
				15);
		List<Map<String, Object>> guidao_list1 = (List<Map<String, Object>>) beat_Map_list.get(0).get(
				"guidao");
		List<Map<String, Object>> guidao_list2 = (List<Map<String, Object>>) beat_Map_list.get(1).get(
				"guidao");
		String[] xiaojie_list1_str;
		List<Map<String, Object>> xiaojie_list1;
		List<Map<String, Object>> xiaojie_list2;
		// str[6] holds the measure count; non-numeric text throws NumberFormatException.
		int xiaojieshu_size = Integer.valueOf(str[6].trim());

		jisuanchangdu(xiaojieshu_size, 2);

		for (int i = 0; i < xiaojieshu_size; i++) {
			xiaojie_list1 = new ArrayList<Map<String, Object>>((List<Map<String, Object>>) guidao_list1.get(i).get("xiaojie"));
			xiaojie_list2 = new ArrayList<Map<String, Object>>((List<Map<String, Object>>) guidao_list2.get(i).get("xiaojie"));
			// jianqiang_geshu comes from the previous measure's entry; for measure 0 it keeps the
			// field's current value.
			yinfu_canzao = canzao_List_1.get(i);
			float max = max_List_1.get(i);
			if (i != 0) {
				jianqiang_geshu = jianqiang_List_1.get(i - 1);
			}
			yinfushu1 = yinfushu1_list.get(i);
			yinfushu2 = yinfushu2_list.get(i);

			// A measure fits when it ends exactly at xiaojie_length; only a wider one wraps.
			if (xiaojie_length >= dangqian_x + max) {
				/** 当前行放得下这一小节 **/
				if (dangqiang_h < global.hang
						|| dangqiang_h > global.hang + global.huizhi_hang) {
					// 不在显示范围内，只处理调号
					drawnote_note_diaohao(context, canvas, xiaojie_list1,
							dangqian_x, dangqian_y, 1);
					drawnote_note_diaohao(context, canvas, xiaojie_list2,
							dangqian_x, dangqian_y, 2);
				} else {
					// After the loop this holds the last visible measure index.
					global.fanye = i;
					String[] string = new String[3];
					string[0] = (left_frame_gap + dangqian_x) + "";
					string[1] = (up_frame_gap + dangqian_y) + "";
					string[2] = i + "";
					// Each entry is {x, y, measure index} as strings, recorded only for visible
					// measures.
					list_zuobiao.add(string);

					if (dangqian_x == 0) {
						// 画谱左跨
						if (i == xiaojieshu_size - 1) {
							// Upper-stave mode: 5 for the last measure starting a row, 2 for any
							// other row start, 3 for the last measure mid-row, 1 otherwise. The
							// lower stave always uses 2.
							drawnote_note(context, canvas, xiaojie_list1,
									dangqian_x + left_frame_gap, dangqian_y
											+ up_frame_gap, i, 5, max);
						} else {
							drawnote_note(context, canvas, xiaojie_list1,
									dangqian_x + left_frame_gap, dangqian_y
											+ up_frame_gap, i, 2, max);
						}
						drawnote41(context, canvas, left_frame_gap,
								up_frame_gap + dangqian_y);
					} else {
						if (i == xiaojieshu_size - 1) {
							drawnote_note(context, canvas, xiaojie_list1,
									dangqian_x + left_frame_gap, dangqian_y
											+ up_frame_gap, i, 3, max);
						} else {
							drawnote_note(context, canvas, xiaojie_list1,
									dangqian_x + left_frame_gap, dangqian_y
											+ up_frame_gap, i, 1, max);
						}
					}
					// The lower stave sits 13 line gaps below the upper one.
					drawnote_note(context, canvas, xiaojie_list2,
							dangqian_x + left_frame_gap, up_frame_gap + dangqian_y
									+ line_gap * 13, i, 2, max);

					// Only when leixing is 1 are the box and triangle drawn, around measure
					// global.xiaojie_panduan.
					if (leixing == 1) {
						if (global.xiaojie_panduan == i) {
							huizhi_kuangti(canvas, dangqian_x, dangqian_y, max,
									2);
							huizhi_sanjiaoxing(canvas, dangqian_x, dangqian_y);
						}
					}

					hangtou_yn = 0;
				}
				dangqian_x += max;
			} else {
				// hang_zong counts every wrap and is not reset here, so it grows across calls.
				hang_zong++;

				/** 绘制小节划分条 **/
				if (dangqiang_h >= global.hang
						&& dangqiang_h <= global.hang + global.huizhi_hang) {
					xiaojie_list1_str = (String[]) xiaojie_list1.get(0).get(
							"liehao");
					huizhi_fenge(xiaojie_list1_str, context, canvas,
							xiaojie_length, dangqian_y);
					// Each row pair takes 26 line gaps: two staves 13 apart. Example: line_gap 10
					// moves the next row 260 down.
					dangqian_y += line_gap * 26;

					/** 绘画下一行的五线谱 **/
					if (dangqiang_h >= global.hang
							&& dangqiang_h < global.hang + global.huizhi_hang) {
						drawnote_stave1(context, canvas, paint_quanju, up_frame_gap
								+ dangqian_y);
						drawnote_stave1(context, canvas, paint_quanju, line_gap
								* 13 + dangqian_y + up_frame_gap);
						drawnote_picture(context, canvas, kuahao_x, dangqian_y
								+ up_frame_gap, 15);
					}
				}
				dangqiang_h++;
				dangqian_x = 0;

				// 新行开头插入调号
				xiaojie_list1.add(1,
						next_diaohao1.get(next_diaohao1.size() - 1));
				xiaojie_list2.add(1,
						next_diaohao2.get(next_diaohao2.size() - 1));

				// The widening is local; max_List_1 is not updated here.
				max += jisuan_diaohao(next_diaohao1
						.get(next_diaohao1.size() - 1));
				/** 绘制新行的第一小节 **/
				if (dangqiang_h >= global.hang
						&& dangqiang_h <= global.hang + global.huizhi_hang) {
					global.fanye = i;
					// global.hangtou records the first measure of the first visible row.
					if (dangqiang_h == global.hang)
						global.hangtou = i;
					hangtou_yn = 1;
					String[] string = new String[3];
					string[0] = (left_frame_gap + dangqian_x) + "";
					string[1] = (up_frame_gap + dangqian_y) + "";
					string[2] = i + "";
					list_zuobiao.add(string);
					if (dangqian_x == 0) {
						// 画谱左跨
						if (i == xiaojieshu_size - 1) {
							drawnote_note(context, canvas, xiaojie_list1,
									dangqian_x + left_frame_gap, dangqian_y
											+ up_frame_gap, i, 5, max);
						} else {
							drawnote_note(context, canvas, xiaojie_list1,
									dangqian_x + left_frame_gap, dangqian_y
											+ up_frame_gap, i, 2, max);
						}
						drawnote41(context, canvas, left_frame_gap,
								up_frame_gap + dangqian_y);
					} else {
						if (i == xiaojieshu_size - 1) {
							drawnote_note(context, canvas, xiaojie_list1,
									dangqian_x + left_frame_gap, dangqian_y
											+ up_frame_gap, i, 3, max);
						} else {
							drawnote_note(context, canvas, xiaojie_list1,
									dangqian_x + left_frame_gap, dangqian_y
											+ up_frame_gap, i, 2, max);
						}
					}
					drawnote_note(context, canvas, xiaojie_list2,
							dangqian_x + left_frame_gap, up_frame_gap + dangqian_y
									+ line_gap * 13, i, 2, max);
					if (leixing == 1) {
						if (global.xiaojie_panduan == i) {
							huizhi_kuangti(canvas, dangqian_x, dangqian_y, max,
									2);
							huizhi_sanjiaoxing(canvas, dangqian_x, dangqian_y);
						}
					}
				} else {
					drawnote_note_diaohao(context, canvas, xiaojie_list1,
							dangqian_x, dangqian_y, 1);
					drawnote_note_diaohao(context, canvas, xiaojie_list2,
							dangqian_x, dangqian_y, 2);
				}
				dangqian_x += max;
			}
		}

		panduan_kuaxiaojie(canvas);
		// Row index of the last row, which equals the number of wraps in this call.
		global.zong_hang = dangqiang_h;
	}

	/** 绘制两个轨道的谱面，换行时不再插入调号 */
	public void huizhi_guidao2_2(Context context, Canvas canvas, String[] str,
			float xiaojie_length, int leixing) {
		// 小节横坐标
		float dangqian_x = 0;
		// 行纵坐标
		float dangqian_y = 0;
		int dangqiang_h = 0; // 行标
		// 绘制跨号的两个五线谱线
		drawnote_stave1(context, canvas, paint_quanju, up_frame_gap);
		drawnote_stave1(context, canvas, paint_quanju, up_frame_gap + line_gap
				* 13);
		drawnote_picture(context, canvas, kuahao_x, dangqian_y + up_frame_gap,
				15);
		List<Map<String, Object>> guidao_list1 = (List<Map<String, Object>>) beat_Map_list.get(0).get(
				"guidao");
		List<Map<String, Object>> guidao_list2 = (List<Map<String, Object>>) beat_Map_list.get(1).get(
				"guidao");
		String[] xiaojie_list1_str;
		List<Map<String, Object>> xiaojie_list1;
		List<Map<String, Object>> xiaojie_list2;
		int xiaojieshu_size = Integer.valueOf(str[6].trim());

		jisuanchangdu(xiaojieshu_size, 2);

		for (int i = 0; i < xiaojieshu_size; i++) {
			xiaojie_list1 = (List<Map<String, Object>>) guidao_list1.get(i).get("xiaojie");
			xiaojie_list2 = (List<Map<String, Object>>) guidao_list2.get(i).get("xiaojie");
			yinfu_canzao = canzao_List_1.get(i);
			float max = max_List_1.get(i);
			yinfushu1 = yinfushu1_list.get(i);
			yinfushu2 = yinfushu2_list.get(i);
			if (i != 0) {
				jianqiang_geshu = jianqiang_List_1.get(i - 1);
			}

			// This method inserts no key signature on wrap and relies on widths already stored in
			// max_List_1.
			if (xiaojie_length >= dangqian_x + max) {
				/** 当前行放得下这一小节 **/
				if (dangqiang_h >= global.hang
						&& dangqiang_h <= global.hang + global.huizhi_hang) {
					global.fanye = i;
					String[] string = new String[3];
					string[0] = (left_frame_gap + dangqian_x) + "";
					string[1] = (up_frame_gap + dangqian_y) + "";
					string[2] = i + "";
					list_zuobiao.add(string);

					if (dangqian_x == 0) {
						// 画谱左跨
						if (i == xiaojieshu_size - 1) {
							drawnote_note(context, canvas, xiaojie_list1,
									dangqian_x + left_frame_gap, dangqian_y
											+ up_frame_gap, i, 5, max);
						} else {
							drawnote_note(context, canvas, xiaojie_list1,
									dangqian_x + left_frame_gap, dangqian_y
											+ up_frame_gap, i, 2, max);
						}
						drawnote41(context, canvas, left_frame_gap,
								up_frame_gap + dangqian_y);
					} else {
						if (i == xiaojieshu_size - 1) {
							drawnote_note(context, canvas, xiaojie_list1,
									dangqian_x + left_frame_gap, dangqian_y
											+ up_frame_gap, i, 3, max);
						} else {
							drawnote_note(context, canvas, xiaojie_list1,
									dangqian_x + left_frame_gap, dangqian_y
											+ up_frame_gap, i, 1, max);
						}
					}
					drawnote_note(context, canvas, xiaojie_list2,
							dangqian_x + left_frame_gap, up_frame_gap + dangqian_y
									+ line_gap * 13, i, 2, max);

					if (leixing == 1) {
						if (global.xiaojie_panduan == i) {
							huizhi_kuangti(canvas, dangqian_x, dangqian_y, max,
									2);
							huizhi_sanjiaoxing(canvas, dangqian_x, dangqian_y);
						}
					}

					hangtou_yn = 0;
				}
			} else {
				hang_zong++;

				/** 绘制小节划分条 **/
				if (dangqiang_h >= global.hang
						&& dangqiang_h <= global.hang + global.huizhi_hang) {
					xiaojie_list1_str = (String[]) xiaojie_list1.get(0).get(
							"liehao");
					huizhi_fenge(xiaojie_list1_str, context, canvas,
							xiaojie_length, dangqian_y);
					dangqian_y += line_gap * 26;

					/** 绘画下一行的五线谱 **/
					if (dangqiang_h >= global.hang
							&& dangqiang_h < global.hang + global.huizhi_hang) {
						drawnote_stave1(context, canvas, paint_quanju, up_frame_gap
								+ dangqian_y);
						drawnote_stave1(context, canvas, paint_quanju, line_gap
								* 13 + dangqian_y + up_frame_gap);
						drawnote_picture(context, canvas, kuahao_x, dangqian_y
								+ up_frame_gap, 15);
					}
				}
				dangqiang_h++;
				dangqian_x = 0;

				/** 绘制新行的第一小节 **/
				if (dangqiang_h >= global.hang
						&& dangqiang_h <= global.hang + global.huizhi_hang) {
					global.fanye = i;
					if (dangqiang_h == global.hang)
						global.hangtou = i;
					hangtou_yn = 1;
					String[] string = new String[3];
					string[0] = (left_frame_gap + dangqian_x) + "";
					string[1] = (up_frame_gap + dangqian_y) + "";
					string[2] = i + "";
					list_zuobiao.add(string);
					if (dangqian_x == 0) {
						// 画谱左跨
						if (i == xiaojieshu_size - 1) {
							drawnote_note(context, canvas, xiaojie_list1,
									dangqian_x + left_frame_gap, dangqian_y
											+ up_frame_gap, i, 5, max);
						} else {
							drawnote_note(context, canvas, xiaojie_list1,
									dangqian_x + left_frame_gap, dangqian_y
											+ up_frame_gap, i, 2, max);
						}
						drawnote41(context, canvas, left_frame_gap,
								up_frame_gap + dangqian_y);
					} else {
						if (i == xiaojieshu_size - 1) {
							drawnote_note(context, canvas, xiaojie_list1,
									dangqian_x + left_frame_gap, dangqian_y
											+ up_frame_gap, i, 3, max);
						} else {
							drawnote_note(context, canvas, xiaojie_list1,
									dangqian_x + left_frame_gap, dangqian_y
											+ up_frame_gap, i, 2, max);
						}
					}
					drawnote_note(context, canvas, xiaojie_list2,
							dangqian_x + left_frame_gap, up_frame_gap + dangqian_y
									+ line_gap * 13, i, 2, max);
					if (leixing == 1) {
						if (global.xiaojie_panduan == i) {
							huizhi_kuangti(canvas, dangqian_x, dangqian_y, max,
									2);
							huizhi_sanjiaoxing(canvas, dangqian_x, dangqian_y);
						}
					}
				}
			}
			// The advance runs for both branches, matching the per-branch adds in huizhi_guidao2.
			dangqian_x += max;
		}

		panduan_kuaxiaojie(canvas);
		global.zong_hang = dangqiang_h;
	}

	/** 预先计算两个轨道谱面的换行、调号与小节长度 */
	public void huizhi_guidao2_1(Context context, Canvas canvas, String[] str,
			float xiaojie_length, int leixing) {

		// This pass runs only while max_List_1 is empty; once it holds entries, the call does
		// nothing.
		if (max_List_1.size() == 0) {
			// 小节横坐标
			float dangqian_x = 0;
			// 行纵坐标
			float dangqian_y = 0;
			int dangqiang_h = 0; // 行标
			List<Map<String, Object>> guidao_list1 = (List<Map<String, Object>>) beat_Map_list.get(0).get(
					"guidao");
			List<Map<String, Object>> guidao_list2 = (List<Map<String, Object>>) beat_Map_list.get(1).get(
					"guidao");
			List<Map<String, Object>> xiaojie_list1;
			List<Map<String, Object>> xiaojie_list2;
			int xiaojieshu_size = Integer.valueOf(str[6].trim());

			// Index of the first measure of the current row, the start of the range jundengfen
			// stretches.
			int weizhi = 0;
			jisuanchangdu(xiaojieshu_size, 2);

			for (int i = 0; i < xiaojieshu_size; i++) {
				xiaojie_list1 = (List<Map<String, Object>>) guidao_list1.get(i).get("xiaojie");
				xiaojie_list2 = (List<Map<String, Object>>) guidao_list2.get(i).get("xiaojie");

				yinfu_canzao = canzao_List_1.get(i);
				float max = max_List_1.get(i);
				yinfushu1 = yinfushu1_list.get(i);
				yinfushu2 = yinfushu2_list.get(i);
				if (xiaojie_length >= dangqian_x + max) {
					drawnote_note_diaohao(context, canvas, xiaojie_list1,
							dangqian_x, dangqian_y, 1);
					drawnote_note_diaohao(context, canvas, xiaojie_list2,
							dangqian_x, dangqian_y, 2);
					// The last row is stretched only when it is also the first row; later last
					// rows keep their natural widths.
					if (dangqiang_h == 0) {
						if (i == xiaojieshu_size - 1) {
							// 改变max的值
							jundengfen(weizhi, xiaojieshu_size,
									xiaojie_length, dangqian_x + max);

						}
					}
				} else {
					// On a wrap, the finished row (weizhi to i-1) is stretched before measure i
					// opens the next row.
					jundengfen(weizhi, i, xiaojie_length, dangqian_x);
					weizhi = i;
					dangqiang_h++;
					dangqian_x = 0;

					// 复制调号的列号数组后再插入，不与原调号共用同一个数组
					String[] str1 = (String[]) next_diaohao1.get(
							next_diaohao1.size() - 1).get("liehao");
					Map<String, Object> next_diaohao_map1 = new HashMap<String, Object>();
					next_diaohao_map1.put("liehao", str1.clone());
					String[] str2 = (String[]) next_diaohao2.get(
							next_diaohao2.size() - 1).get("liehao");
					Map<String, Object> next_diaohao_map2 = new HashMap<String, Object>();
					next_diaohao_map2.put("liehao", str2.clone());
					// Index 1 needs at least one entry already in the measure list, or add throws
					// IndexOutOfBoundsException. Entry 0 keeps the "liehao" read by the row
					// separator.
					xiaojie_list1.add(1, next_diaohao_map1);
					xiaojie_list2.add(1, next_diaohao_map2);

					max += jisuan_diaohao(next_diaohao1
							.get(next_diaohao1.size() - 1));
					// The width including the key signature is written back, so later drawing
					// passes reuse it from max_List_1.
					max_List_1.set(i, max);
					drawnote_note_diaohao(context, canvas, xiaojie_list1,
							dangqian_x, dangqian_y, 1);
					drawnote_note_diaohao(context, canvas, xiaojie_list2,
							dangqian_x, dangqian_y, 2);
				}
				dangqian_x += max;
			}

			global.zong_hang = dangqiang_h;
		}
	}

	/** 把第j到第k-1小节的长度与参造按比例拉伸，使该行占满剩余宽度 */
	public void jundengfen(int j, int k, float xiaojie_length, float dangqian_x) {

		// Stretch factor chushi = (xiaojie_length - 5) / dangqian_x, so the row ends 5 units short
		// of the full width. Example: width 1000 and row 800 give 195 / 800 = 0.24375, then
		// 1.24375, and 800 × 1.24375 = 995. dangqian_x must be positive; 0 divides by zero.
		float yu_x = xiaojie_length - dangqian_x;
		float yu_xiaojie = yu_x - 5;
		float bili = yu_xiaojie / dangqian_x;

		float chushi = bili + 1;
		// Measures j to k-1 are scaled by the same factor in place, and pianyi gets one entry per
		// measure in this order.
		for (int i = j; i < k; i++) {
			pianyi.add(chushi);
			float max = max_List_1.get(i);
			max = max * chushi;
			max_List_1.set(i, max);
			float paiwei = canzao_List_1.get(i);
			paiwei = paiwei * chushi;
			canzao_List_1.set(i, paiwei);
		}
	}

	/** 预先计算单个轨道谱面的换行、调号与小节长度 */
	public void huizhi_guidao1_1(Context context, Canvas canvas, String[] str,
			float xiaojie_length, int leixing) {

		if (max_List_1.size() == 0) {
			// 小节横坐标
			float dangqian_x = 0;
			// 行纵坐标
			float dangqian_y = 0;

			int dangqiang_h = 0; // 行标
			List<Map<String, Object>> guidao_list1 = (List<Map<String, Object>>) beat_Map_list.get(0).get(
					"guidao");

			List<Map<String, Object>> xiaojie_list1;
			int xiaojieshu_size = Integer.valueOf(str[6].trim());

			jisuanchangdu(xiaojieshu_size, 1);
			int weizhi = 0;
			for (int i = 0; i < xiaojieshu_size; i++) {
				xiaojie_list1 = (List<Map<String, Object>>) guidao_list1.get(i).get("xiaojie");

				yinfu_canzao = canzao_List_1.get(i);
				float max = max_List_1.get(i);
				yinfushu1 = yinfushu1_list.get(i);
				if (xiaojie_length >= dangqian_x + max) {
					drawnote_note_diaohao(context, canvas, xiaojie_list1,
							dangqian_x, dangqian_y, 1);
					if (dangqiang_h == 0) {
						if (i == xiaojieshu_size - 1) {
							// 改变max的值
							jundengfen(weizhi, xiaojieshu_size,
									xiaojie_length, dangqian_x + max);

						}
					}
				} else {

					jundengfen(weizhi, i, xiaojie_length, dangqian_x);
					weizhi = i;
					dangqiang_h++;
					dangqian_x = 0;

					String[] str1 = (String[]) next_diaohao1.get(
							next_diaohao1.size() - 1).get("liehao");
					Map<String, Object> next_diaohao_map1 = new HashMap<String, Object>();
					next_diaohao_map1.put("liehao", str1.clone());
					xiaojie_list1.add(1, next_diaohao_map1);
					max += jisuan_diaohao(next_diaohao1
							.get(next_diaohao1.size() - 1));
					max_List_1.set(i, max);

					drawnote_note_diaohao(context, canvas, xiaojie_list1,
							dangqian_x, dangqian_y, 1);
				}
				dangqian_x += max;
			}
			global.zong_hang = dangqiang_h;
		}
	}


	 
	 
	 

	 
	
	 //绘制谱表1（直谱表）
	 public void huizhi_guidao1_2(Context context, Canvas canvas, String[] Array,float gaodu,int dandan){	
		//初始化变量
		float dangqiang_x=0;
		float dangqian_y=0;
		int dangqiang_h=0;


		
		//绘制谱表1（直谱表）
		drawnote_stave1(context, canvas, paint_quanju,up_frame_gap);
		
		// Only the first entry of beat_Map_list is drawn. Its "guidao" value must be a list of
		// maps, each holding a "xiaojie" list.
		List<Map<String, Object>> Sub_list = (List<Map<String, Object>>) beat_Map_list.get(0).get("guidao");
		
		//取出小节数
		int xiaojieshu=Integer.valueOf(Array[6].trim());
		
		//计算参数
		jisuanchangdu(xiaojieshu,1);	
		
		//逐个小节绘制
		for(int i=0;i<xiaojieshu;i++){
					
			List<Map<String, Object>> xiaojie_list= (List<Map<String, Object>>) Sub_list.get(i).get("xiaojie");
			
			//取出该小节的参数
			yinfu_canzao=canzao_List_1.get(i);
			float max=max_List_1.get(i);					
			yinfushu1=yinfushu1_list.get(i);

			//判断行结束
			if (gaodu>=dangqiang_x+max){
				
				//画音符
				if ((dangqiang_h>=global.hang)&&(dangqiang_h<=global.hang+global.huizhi_hang)){
					
					//记录小结序号
						global.fanye=i;
						
						//记录坐标信息以备判断小节点击使用
						String array[] =new  String[3]; 
						// Each entry is {x, y, measure index} as strings, in draw order, for
						// hit-testing taps. Only measures in the visible rows are added.
						array[0]=""+(left_frame_gap+dangqiang_x);
						array[1]=""+(up_frame_gap+dangqian_y);
						array[2]=""+i;
						list_zuobiao.add(array);
						
						// With positive widths, x is 0 here only for the first measure, because
						// every later row start goes through the else branch.
						if (dangqiang_x==0){
							// drawnote_note gets mode 7 for the last measure at a row start and 2
							// for other row starts; mid-row it gets 6 and 4 for the same cases.
							// Row-start measures also get a left edge line 4 line gaps tall.
							if (i==xiaojieshu-1)drawnote_note(context,canvas,xiaojie_list,left_frame_gap+dangqiang_x,up_frame_gap+dangqian_y,i,7,max);
							else drawnote_note(context,canvas,xiaojie_list,left_frame_gap+dangqiang_x,up_frame_gap+dangqian_y,i,2,max);
							drawnote41(context, canvas,left_frame_gap, up_frame_gap+dangqian_y, left_frame_gap, up_frame_gap+dangqian_y+line_gap*4);

						}
						else	{
							if (i==xiaojieshu-1)drawnote_note(context,canvas,xiaojie_list,left_frame_gap+dangqiang_x,up_frame_gap+dangqian_y,i,6,max);
							else drawnote_note(context,canvas,xiaojie_list,left_frame_gap+dangqiang_x,up_frame_gap+dangqian_y,i,4,max);
						}
						//判断当前小节是否为断点小节
						if ((dandan==1)&&(global.xiaojie_panduan==i)){
							huizhi_kuangti(canvas, dangqiang_x, dangqian_y,max,2);
							huizhi_sanjiaoxing(canvas,dangqiang_x,dangqian_y);	 
						}
						
						// Marks the measure as not at a row head. It is set back to 1 when a new
						// row starts.
						hangtou_yn=0;
					}

			}
			else {
				// hang_zong is a field that this method never resets, so it keeps counting across
				// calls. global.zong_hang only gets the row index reached in this call.
				hang_zong++;//统计行数
				//画断音占位
				
				if ((dangqiang_h>=global.hang)&&(dangqiang_h<=global.hang+global.huizhi_hang)){
					String[] xiaojie_list_string= (String[]) xiaojie_list.get(0).get("liehao");
					// The closing barline of the full row comes from the measure that did not fit.
					// It is drawn at the right edge gaodu before y moves to the next row.
					huizhi_fenge_1(xiaojie_list_string,context,canvas,gaodu,dangqian_y);
					// The y offset only grows when the row being closed is inside the visible
					// window, so rows before global.hang all sit at y 0 and the first visible row
					// is drawn at up_frame_gap. Each row takes 26 line gaps; with line_gap 10 the
					// next row starts 260 lower.
					dangqian_y=dangqian_y+line_gap*26;//更新小结y坐标
					//绘制谱表（直谱表）
					if ((dangqiang_h>=global.hang)&&(dangqiang_h<global.hang+global.huizhi_hang)){
						drawnote_stave1(context, canvas, paint_quanju,up_frame_gap+dangqian_y);
		
					}
				}
				
				
				//画本次音符
				dangqiang_x=0;//初始化行头坐标
				dangqiang_h++;//行数加1
				
				//判断小结是否在循环范围内
				if ((dangqiang_h>=global.hang)&&(dangqiang_h<=global.hang+global.huizhi_hang)){
					
					//记录小结序号
					global.fanye=i;
					
					//记录行头小结序号
					if (dangqiang_h==global.hang)global.hangtou=i;
					
					hangtou_yn=1;
					//记录坐标信息以备判断小节点击使用
					String array_1[] =new  String[3]; 
					array_1[0]=""+(left_frame_gap+dangqiang_x);
					array_1[1]=""+(up_frame_gap+dangqian_y);
					array_1[2]=""+i;
					list_zuobiao.add(array_1);
					
					if (dangqiang_x==0){
						if (i==xiaojieshu-1)drawnote_note(context,canvas,xiaojie_list,left_frame_gap+dangqiang_x,up_frame_gap+dangqian_y,i,7,max);
						else drawnote_note(context,canvas,xiaojie_list,left_frame_gap+dangqiang_x,up_frame_gap+dangqian_y,i,2,max);
						drawnote41(context, canvas,left_frame_gap, up_frame_gap+dangqian_y, left_frame_gap, up_frame_gap+dangqian_y+line_gap*4);
					}
					else	{
						if (i==xiaojieshu-1)drawnote_note(context,canvas,xiaojie_list,left_frame_gap+dangqiang_x, up_frame_gap+dangqian_y,i,6,max);
						else drawnote_note(context,canvas,xiaojie_list,left_frame_gap+dangqiang_x, up_frame_gap+dangqian_y,i,4,max);
					}
					//判断当前小节是否为断点小节
					if ((dandan==1)&&(global.xiaojie_panduan==i)){
						huizhi_kuangti(canvas, dangqiang_x, dangqian_y,max,2);
						huizhi_sanjiaoxing(canvas,dangqiang_x,dangqian_y);						
					}
				}
			}
			// x advances after every measure, including the first one of a new row, whose x was
			// just reset to 0.
			dangqiang_x=dangqiang_x+max;
			
		}
		
		
		panduan_kuaxiaojie(canvas);
		global.zong_hang=dangqiang_h;		
		
	}
	 //取出调号
	 private float jisuan_diaohao(Map<String, Object> sub_Map) {
		float value;
		 String[] Array=(String[]) sub_Map.get("liehao");				  
		 // The value is trimmed before parsing; a non-numeric value still throws
		 // NumberFormatException.
		 int diaohao_duiying=Integer.valueOf(Array[4].trim());
		 // This is the width for the key signature: a base, plus five note widths, plus one step
		 // per count in Array[4], with the sign dropped. For example, diaohao 10, note 8,
		 // diaohao_s 6 and Array[4] "-3" give 10+40+18 = 68.
		 value=diaohao+5*note+diaohao_s*Math.abs( (diaohao_duiying) );
		return  value;
	}
	 //侯奏，圆滑，延音，都要进行跨小节处理     在此统一执行
	public void panduan_kuaxiaojie(Canvas canvas){
		//音符排列
		if (liehao_list.size()>0){
			huizhi_yinfu2(canvas, liehao_list);
			// Each list is drawn once and then replaced by a new empty list, so a later call does
			// not draw it again. The list that was passed to the drawer is left as it was. Later
			// groups paint over earlier ones on the canvas.
			liehao_list=new ArrayList<Map<String, Object>>();
		}
		if (lianyin_list.size()>0){
			chaifen_xian(canvas, lianyin_list);
			lianyin_list=new ArrayList<Map<String, Object>>();
		}
		if (yuanhua_list.size()>0){
			chaifen_xian(canvas, yuanhua_list);
			yuanhua_list=new ArrayList<Map<String, Object>>();
		}
		if (yanyin_list.size()>0){
			chaifen_xian(canvas, yanyin_list);
			yanyin_list=new ArrayList<Map<String, Object>>();
		}
		if (jianqiang_List.size()>0){
			chaifen_jianqiang(canvas, jianqiang_List);
			jianqiang_List=new ArrayList<Map<String, Object>>();
		}
		if (fangzi_List.size()>0){
			chaifen_fangzi(canvas, fangzi_List);
			fangzi_List=new ArrayList<Map<String, Object>>();
		}
		if (shengba_List.size()>0){
			chaifen_shengba(canvas, shengba_List);
			shengba_List=new ArrayList<Map<String, Object>>();
		}
		
	}
	//绘制不带声部的竖线问题
	public void huizhi_fenge(String[] Array,Context context,Canvas mCanvas,float gaodu,float xiaojie_y){		
		// Array[0] is not trimmed, so surrounding spaces throw NumberFormatException. Codes
		// outside 41 to 51 draw nothing. The x offsets pull the wider symbols left so they end
		// near gaodu.
		switch (Integer.valueOf(Array[0])){
		case 41:
			drawnote41(context, mCanvas, left_frame_gap+gaodu,up_frame_gap+xiaojie_y);			
			break;			
		case 42:
			drawnote42(context, mCanvas, left_frame_gap+gaodu-3, up_frame_gap+xiaojie_y);
			break;	
		case 43:
			drawnote43(context, mCanvas, left_frame_gap+gaodu-11,up_frame_gap+xiaojie_y);
			break;
		case 44:
			drawnote44(context, mCanvas, left_frame_gap+gaodu+(-8), up_frame_gap+xiaojie_y);
			break;	
		case 45:
			drawnote45(context, mCanvas, left_frame_gap+gaodu+(-11), up_frame_gap+xiaojie_y);
			break;
		case 46:
			drawnote46(context, mCanvas, left_frame_gap+gaodu-3, up_frame_gap+xiaojie_y);
			break;
		case 47:
			drawnote47(context, mCanvas, left_frame_gap+gaodu-3, up_frame_gap+xiaojie_y);
			break;	
		case 48:
			drawnote48(context, mCanvas, left_frame_gap+gaodu-3, up_frame_gap+xiaojie_y);
			break;	
		case 49:
			drawnote49(context, mCanvas, left_frame_gap+gaodu, up_frame_gap+xiaojie_y);
			break;	
		case 50:
			drawnote50(context, mCanvas, left_frame_gap+gaodu-3, up_frame_gap+xiaojie_y);
			break;	
		case 51:
			drawnote51(context, mCanvas, left_frame_gap+gaodu, up_frame_gap+xiaojie_y);			
			break;	
		}
	}
	
	
	//绘制不带声部的竖线问题（直谱表）
	public void huizhi_fenge_1(String[] Array,Context context,Canvas mCanvas,float gaodu,float xiaojie_y){		
		// This uses the same codes as huizhi_fenge, but every symbol is 4 line gaps tall instead
		// of 17.
		switch (Integer.valueOf(Array[0])){
		case 41:
			drawnote41(context, mCanvas, left_frame_gap+gaodu,up_frame_gap+xiaojie_y,left_frame_gap+gaodu,up_frame_gap+xiaojie_y+(line_gap*4));			
			break;			
		case 42:
			drawnote42_1(context, mCanvas, left_frame_gap+gaodu-3, up_frame_gap+xiaojie_y);
			break;	
		case 43:
			drawnote43_1(context, mCanvas, left_frame_gap+gaodu-11,up_frame_gap+xiaojie_y);
			break;
		case 44:
			drawnote44_1(context, mCanvas, left_frame_gap+gaodu-8, up_frame_gap+xiaojie_y);
			break;	
		case 45:
			drawnote45_1(context, mCanvas, left_frame_gap+gaodu-11, up_frame_gap+xiaojie_y);
			break;
		case 46:
			drawnote46_1(context, mCanvas, left_frame_gap+gaodu-3, up_frame_gap+xiaojie_y);
			break;
		case 47:
			drawnote47_1(context, mCanvas, left_frame_gap+gaodu-3, up_frame_gap+xiaojie_y);
			break;	
		case 48:
			drawnote48_1(context, mCanvas, left_frame_gap+gaodu-3, up_frame_gap+xiaojie_y);
			break;	
		case 49:
			drawnote49_1(context, mCanvas, left_frame_gap+gaodu, up_frame_gap+xiaojie_y);
			break;	
		case 50:
			drawnote50_1(context, mCanvas, left_frame_gap+gaodu-3, up_frame_gap+xiaojie_y);
			break;	
		case 51:
			drawnote51_1(context, mCanvas, left_frame_gap+gaodu, up_frame_gap+xiaojie_y);			
			break;	
		}
	}
	
	//绘制按钮 
	public void drawnote_button(Context context,Canvas canvas){
	}
	
	//绘制按钮 
		public void drawnote_button1(Context context,Canvas canvas){
		}
	
	//绘制音符(标识带载声部)
	public void drawnote(Context context,Canvas canvas,float x,float y,String []guanli,int liehao,float kuzhi,float height){
		//图片放大
		Bitmap bitmap=zoomBitmap(context,liehao,kuzhi,height);
        canvas.drawBitmap(bitmap, x, y, paint_quanju);
        
	}
	
	//绘制没有声部的分割线 (单线)
	public void drawnote41(Context context,Canvas canvas,float x,float y){
		// A fresh Paint per call keeps stroke width and text size changes away from paint_quanju,
		// which the bitmaps share.
		Paint mPaint = new Paint();
		//绘制细线
		mPaint.setStrokeWidth(1);
	    canvas.drawLine(x, y, x, y+line_gap*17, mPaint);	                    
	}
	
	//绘制行结束的分割线
	public void drawnote41(Context context,Canvas canvas,float x,float y,float x1,float y1){
		Paint mPaint = new Paint();
		//绘制细线
		mPaint.setStrokeWidth(1);
	    canvas.drawLine(x, y, x1, y1, mPaint);	                    
	}
	
	//绘制没有声部的分割线画双竖线
		public void drawnote42(Context context,Canvas canvas,float x,float y){
			Paint mPaint = new Paint();
			//绘制细线
			mPaint.setStrokeWidth(1);
		    canvas.drawLine(x, y, x, y+line_gap*17, mPaint);	                    
		    //绘制细线
		    canvas.drawLine(x+3, y, x+3, y+line_gap*17, mPaint);	
		}
		
		//绘制没有声部的分割线画双竖线 (直谱表)
			public void drawnote42_1(Context context,Canvas canvas,float x,float y){
				Paint mPaint = new Paint();
				//绘制细线
				mPaint.setStrokeWidth(1);
			    canvas.drawLine(x, y, x, y+line_gap*4, mPaint);	                    
			    //绘制细线
			    canvas.drawLine(x+3, y, x+3, y+line_gap*4, mPaint);	
			}
		
	
	//绘制没有声部的分割线画双竖线 (反复输几)
	public void drawnote43(Context context,Canvas canvas,float x,float y){
		Paint mPaint = new Paint();
		//小点
		mPaint.setTextSize(30);
		// Text y is the baseline. Dots sit at 1 and 3 line gaps, and again at 14 and 16 for the
		// lower part; with line_gap 10 that is y+10, y+30, y+140 and y+160.
		canvas.drawText(". ", x-2, line_gap*1+y, mPaint);	
		canvas.drawText(". ", x-2, line_gap*3+y, mPaint);	
		//绘制细线
		mPaint.setStrokeWidth(1);
	    canvas.drawLine(x+6, y, x+6, y+line_gap*17, mPaint);	                    
	    //绘制粗线
	    mPaint.setStrokeWidth(2);
	    canvas.drawLine(x+9, y, x+9, y+line_gap*17, mPaint);	        
	    //绘制细线
	    mPaint.setStrokeWidth(1);
	    canvas.drawLine(x+11, y, x+11, y+line_gap*17, mPaint);	
	    //小点
		canvas.drawText(". ", x+12, line_gap*1+y, mPaint);	
		canvas.drawText(". ", x+12, line_gap*3+y, mPaint);	
		
		//小点
		canvas.drawText(". ", x-1, line_gap*14+y, mPaint);	
		canvas.drawText(". ", x-1, line_gap*16+y, mPaint);	
		//小点
		canvas.drawText(". ", x+12, line_gap*14+y, mPaint);	
		canvas.drawText(". ", x+12, line_gap*16+y, mPaint);	
	}
	
	//绘制没有声部的分割线画双竖线 (反复输几)(直谱表)
		public void drawnote43_1(Context context,Canvas canvas,float x,float y){
			Paint mPaint = new Paint();
			//小点
			mPaint.setTextSize(30);
			canvas.drawText(". ", x, line_gap*1+y, mPaint);	
			canvas.drawText(". ", x, line_gap*3+y, mPaint);	
			//绘制细线
			mPaint.setStrokeWidth(1);
		    // Offsets divided by resolution shrink as resolution grows (7/2 = 3.5 at resolution
		    // 2), while the +10 and +12 lines stay fixed. The spacing between them therefore
		    // changes with resolution.
		    canvas.drawLine(x+7/resolution, y, x+7/resolution, y+line_gap*4, mPaint);	                    
		    //绘制粗线
		    mPaint.setStrokeWidth(2);
		    canvas.drawLine(x+10, y, x+10, y+line_gap*4, mPaint);	        
		    //绘制细线
		    mPaint.setStrokeWidth(1);
		    canvas.drawLine(x+12, y, x+12, y+line_gap*4, mPaint);	
		    //小点
			canvas.drawText(". ", 13/resolution+x, line_gap*1+y, mPaint);	
			canvas.drawText(". ", 13/resolution+x, line_gap*3+y, mPaint);		
		}
	//绘制没有声部的分割线画水线
	public void drawnote44(Context context,Canvas canvas,float x,float y){
		Paint mPaint = new Paint();
		//绘制粗线
		mPaint.setStrokeWidth(4);
	    canvas.drawLine(x-3, y, x-3, y+line_gap*17, mPaint);	                    
	    
	    //绘制细线
		mPaint.setStrokeWidth(1);
	    canvas.drawLine(x+5/resolution, y, x+5/resolution, y+line_gap*17, mPaint);	
	    
	    //附点的竖直偏移
	    float xiayi=-3.6f/resolution;
	    
	    //绘制附点
	    canvas.drawBitmap(zoomBitmap(context,R.drawable.staff_fudian1,100/resolution,100/resolution), 7.8f/resolution+x, y-line_gap*1+xiayi, paint_quanju);

	    //绘制附点
	    canvas.drawBitmap(zoomBitmap(context,R.drawable.staff_fudian1,100/resolution,100/resolution), 7.8f/resolution+x, y+xiayi, paint_quanju);

	    //绘制附点
	    canvas.drawBitmap(zoomBitmap(context,R.drawable.staff_fudian1,100/resolution,100/resolution), 7.8f/resolution+x, y+xiayi+12*line_gap, paint_quanju);
	    
	    //绘制附点
	    canvas.drawBitmap(zoomBitmap(context,R.drawable.staff_fudian1,100/resolution,100/resolution), 7.8f/resolution+x, y+xiayi+13*line_gap, paint_quanju);
	}

	//绘制没有声部的分割线画水线(直谱)
		public void drawnote44_1(Context context,Canvas canvas,float x,float y){
			Paint mPaint = new Paint();
			//绘制粗线
			mPaint.setStrokeWidth(4);
		    canvas.drawLine(x-3, y, x-3, y+line_gap*4, mPaint);	                    
		    
		    //绘制细线
			mPaint.setStrokeWidth(1);
		    canvas.drawLine(x+5/resolution, y, x+5/resolution, y+line_gap*4, mPaint);	
		    
		    //附点的竖直偏移
		    float xiayi=-3.6f/resolution;
		    
		    //绘制附点
		    canvas.drawBitmap(zoomBitmap(context,R.drawable.staff_fudian1,100/resolution,100/resolution), 7.8f/resolution+x, y-line_gap*1+xiayi, paint_quanju);

		    //绘制附点
		    canvas.drawBitmap(zoomBitmap(context,R.drawable.staff_fudian1,100/resolution,100/resolution), 7.8f/resolution+x, y+xiayi, paint_quanju);
		}

	
	//加尾奏(成对出现)
	public void drawnote45(Context context,Canvas canvas,float x,float y){
		Paint mPaint = new Paint();
		
		//附点的竖直偏移
		float xiayi=-3.6f/resolution;

	    //绘制附点
	    canvas.drawBitmap(zoomBitmap(context,R.drawable.staff_fudian1,100/resolution,100/resolution), x-3, y-line_gap*1+xiayi, paint_quanju);

	    //绘制附点
	    canvas.drawBitmap(zoomBitmap(context,R.drawable.staff_fudian1,100/resolution,100/resolution), x-3, y+xiayi, paint_quanju);

	    //绘制附点
	    canvas.drawBitmap(zoomBitmap(context,R.drawable.staff_fudian1,100/resolution,100/resolution), x-3, y+xiayi+12*line_gap, paint_quanju);
	    
	    //绘制附点
	    canvas.drawBitmap(zoomBitmap(context,R.drawable.staff_fudian1,100/resolution,100/resolution), x-3, y+xiayi+13*line_gap, paint_quanju);

	    //绘制细线
		mPaint.setStrokeWidth(1);
	    canvas.drawLine(x+4, y, x+4, y+line_gap*17, mPaint);	
	    
	    //绘制粗线
		mPaint.setStrokeWidth(4);
	    canvas.drawLine(x+9, y, x+9, y+line_gap*17, mPaint);	  
	}
	
	//加尾奏(成对出现)(直谱)
	public void drawnote45_1(Context context,Canvas canvas,float x,float y){
		Paint mPaint = new Paint();
		
		//附点的竖直偏移
		float xiayi=-3.6f/resolution;

	    //绘制附点
	    canvas.drawBitmap(zoomBitmap(context,R.drawable.staff_fudian1,100/resolution,100/resolution), x-2, y-line_gap*1+xiayi, paint_quanju);

	    //绘制附点
	    canvas.drawBitmap(zoomBitmap(context,R.drawable.staff_fudian1,100/resolution,100/resolution), x-2, y+xiayi, paint_quanju);

	    //绘制细线
		mPaint.setStrokeWidth(1);
	    canvas.drawLine(x+4, y, x+4, y+line_gap*4, mPaint);	
	    
	    //绘制粗线
		mPaint.setStrokeWidth(4);
	    canvas.drawLine(x+9, y, x+9, y+line_gap*4, mPaint);	  
	}
	
	//绘制Ds.
	public void drawnote46(Context context,Canvas canvas,float x,float y){
		Paint mPaint = new Paint();
		//绘制细线
		mPaint.setStrokeWidth(1);
		canvas.drawLine(x-4, y, x-4, y+line_gap*17, mPaint);		
		//绘制粗线
		mPaint.setStrokeWidth(4);
	    canvas.drawLine(x+1, y, x+1, y+line_gap*17, mPaint);
	    //D.S.
	    mPaint.setTextSize(16);
	    // The label sits one line gap below the 17-gap barline and is shifted left by
	    // 18/resolution.
	    canvas.drawText("D.S.", x-18/resolution, line_gap*18+y+7.2f/resolution, mPaint);
	}

	//绘制Ds.(直谱)
		public void drawnote46_1(Context context,Canvas canvas,float x,float y){
			Paint mPaint = new Paint();
			//绘制细线
			mPaint.setStrokeWidth(1);
			canvas.drawLine(x-4, y, x-4, y+line_gap*4, mPaint);		
			//绘制粗线
			mPaint.setStrokeWidth(4);
		    canvas.drawLine(x+1, y, x+1, y+line_gap*4, mPaint);
		    //D.S.
		    mPaint.setTextSize(16);
		    // Here the label sits one line gap below the 4-gap stave.
		    canvas.drawText("D.S.", x-18/resolution, line_gap*5+y+7.2f/resolution, mPaint);
		}
	

	
	/**
	 * Reassigned per measure from canzao_List_1 in chonghui_xiaojie. 4 is only the starting value.
	 */
	
	/**
	 * Plain variants draw the bars over 17 line gaps, and the _1 variants over 4. The text sits
	 * one gap below the bar end plus 7.2/resolution.
	 */
	public void drawnote47(Context context, Canvas canvas, float x, float y) {
		Paint paint = new Paint();
		paint.setStrokeWidth(1); // 设置线宽
		// The x-4 and x+1 offsets and the stroke widths are raw pixels that do not scale with
		// resolution, unlike the text offset.
		canvas.drawLine( x-4, y , x-4, y + 17*line_gap, paint);
		paint.setStrokeWidth(4); 
		canvas.drawLine(  x+1, y , x+1, y + 17*line_gap, paint);
		paint.setTextSize(16);
		canvas.drawText("FINE",  x-36/resolution, y+18*line_gap+7.2f/resolution, paint);
	}
	
	public void drawnote47_1(Context context, Canvas canvas, float x, float y) {
		Paint paint = new Paint();
		paint.setStrokeWidth(1); // 设置线宽
		canvas.drawLine( x-4, y , x-4, y + 4*line_gap, paint);
		paint.setStrokeWidth(4); 
		canvas.drawLine(  x+1, y , x+1, y + 4*line_gap, paint);
		paint.setTextSize(16);
		canvas.drawText("FINE",  x-36/resolution, y+5*line_gap+7.2f/resolution, paint);
	}
	
	public void drawnote48(Context context, Canvas canvas, float x, float y) {
		Paint paint = new Paint();
		paint.setStrokeWidth(1); // 设置线宽
		canvas.drawLine( x-4, y , x-4, y + 17*line_gap, paint);
		paint.setStrokeWidth(4); 
		canvas.drawLine(  x+1, y , x+1, y + 17*line_gap, paint);
		paint.setTextSize(16);
		canvas.drawText("D.C.",  x-14.4f/resolution, y+18*line_gap+7.2f/resolution, paint);
	}
	


	public void drawnote48_1(Context context, Canvas canvas, float x, float y) {
		Paint paint = new Paint();
		paint.setStrokeWidth(1); // 设置线宽
		canvas.drawLine( x-4, y , x-4, y + 4*line_gap, paint);
		paint.setStrokeWidth(4); 
		canvas.drawLine(  x+1, y , x+1, y + 4*line_gap, paint);
		paint.setTextSize(16);
		canvas.drawText("D.C.",  x-14.4f/resolution, y+5*line_gap+7.2f/resolution, paint);
	}
	public void drawnote49(Context context, Canvas canvas, float x, float y) {
		 Paint paint = new Paint();
		// Draws the 50x50 staff_49 image (scaled by resolution) centred on x and ending at y,
		// above the two thin lines 3 px apart.
		drawnote(context, canvas, x -25/resolution, y-50/resolution, null, R.drawable.staff_49, 50/resolution, 50/resolution);
		paint.setStrokeWidth(1); // 设置线宽
		canvas.drawLine( x, y , x, y + 17*line_gap, paint);
		canvas.drawLine( x+3, y , x+3, y + 17*line_gap, paint);
	}
	
	public void drawnote49_1(Context context, Canvas canvas, float x, float y) {
		 Paint paint = new Paint();
		drawnote(context, canvas, x -25/resolution, y-50/resolution, null, R.drawable.staff_49, 50/resolution, 50/resolution);
		paint.setStrokeWidth(1); // 设置线宽
		canvas.drawLine( x, y , x, y + 4*line_gap, paint);
		canvas.drawLine( x+3, y , x+3, y + 4*line_gap, paint);
	}
	
	public void drawnote50(Context context, Canvas canvas, float x, float y) {
		Paint paint = new Paint();
		paint.setStrokeWidth(4); // 设置线宽
		// A thick line on the left and a thin one on the right, the reverse of drawnote51.
		canvas.drawLine( x-1, y , x-1, y + 17*line_gap, paint);
		paint.setStrokeWidth(1); // 设置线宽
		canvas.drawLine(  x+3, y , x+3, y + 17*line_gap, paint);
	}
	
	public void drawnote50_1(Context context, Canvas canvas, float x, float y) {
		Paint paint = new Paint();
		paint.setStrokeWidth(4); // 设置线宽
		canvas.drawLine( x-1, y , x-1, y + 4*line_gap, paint);
		paint.setStrokeWidth(1); // 设置线宽
		canvas.drawLine(  x+3, y , x+3, y + 4*line_gap, paint);
	}
	
	
	public void drawnote51(Context context, Canvas canvas, float x, float y) {
		Paint paint = new Paint();
		paint.setStrokeWidth(1); // 设置线宽
		canvas.drawLine( x-4, y , x-4, y + 17*line_gap, paint);
		paint.setStrokeWidth(4); 
		canvas.drawLine(  x+1, y , x+1, y + 17*line_gap, paint);
	}
	
	public void drawnote51_1(Context context, Canvas canvas, float x, float y) {
		Paint paint = new Paint();
		paint.setStrokeWidth(1); // 设置线宽
		canvas.drawLine( x-4, y-0 , x-4, y + 4*line_gap, paint);
		paint.setStrokeWidth(4); 
		canvas.drawLine(  x+1, y-0 , x+1, y + 4*line_gap, paint);
	}
	
	public void huizhi_kuangti(Canvas canvas, float dangqian_x, float dangqian_y, float length,int measurenumber){

	}
	
	/**
	 * If forbidden throws or returns null, the comparison data in global is left untouched and
	 * nothing is skipped.
	 */
	public void shuju_chuli() {
		chuli dt_process_1 = new chuli();
		mainData  notedata_1 = new mainData ( dt_process_1.getstave(global.lujing) );
		ArrayList<ArrayList<float[]>>  totalList_new=null;
		try {
			totalList_new = notedata_1.forbidden(2, IS_REPEATEDLY, IS_DS_REPEATEDLY,IS_DC_REPEATEDLY,IS_TORTOISE,IS_SCRAPING,IS_TRILL);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		if (totalList_new == null){                       
			totalList_new = new ArrayList<ArrayList<float[]>>();
		}
		else{
			global.bidui_List_xiaojie                          =   dt_process_1.zuhe_shuju(totalList_new,notedata_1.get_tiaoyinList());
			// Starts at tanzhou_top and moves past measures with no sections. If all remaining
			// ones are empty, xiaojie_panduan ends equal to the size. The drawing methods guard
			// against that with their "< size" check.
			global.xiaojie_panduan                             =   global.tanzhou_top;

			if(global.bidui_List_xiaojie != null){
				int bidui_List_xiaojie_size                        =   global.bidui_List_xiaojie.size();
				// 跳过没有内容的小节
				while(global.xiaojie_panduan < bidui_List_xiaojie_size
						&& (((List) global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section")).size() == 0)){
					global.xiaojie_panduan++;
				}
			}	
		}
	}
	

	public void huizhi_sanjiaoxing(Canvas canvas, float dangqian_x, float dangqian_y){

	}
	
	/**
	 * Each list_zuobiao entry is {x, y, measure number}. Indexing by the distance from the first
	 * entry's measure only works if the entries are consecutive measures. An empty list throws on
	 * get(0).
	 */
	public void chonghui_xiaojie(Canvas canvas){
		String[] kaishi_zuobiao          =   list_zuobiao.get(0);
		String[] jieshu_zuobiao          =   list_zuobiao.get(list_zuobiao.size() - 1);
		if ((Integer.valueOf(kaishi_zuobiao[2]) <= global.xiaojie_panduan)
				&&(Integer.valueOf(jieshu_zuobiao[2]) >= global.xiaojie_panduan)){
			String[] dangqian_zuobiao        =   list_zuobiao.get(global.xiaojie_panduan -  Integer.valueOf(kaishi_zuobiao[2]));
			// canzao_List_1 is indexed by the absolute measure number, not by the position in
			// list_zuobiao.
			yinfu_canzao                     =   canzao_List_1.get(global.xiaojie_panduan);
			// The colour is opaque blue, but the fill method forces alpha to 40.
			huizhi_zhengfangxing(canvas, Float.valueOf(dangqian_zuobiao[0])-left_frame_gap - 0, Float.valueOf(dangqian_zuobiao[1])-up_frame_gap, 0xFF0000FF);
		}
	}
	
	public void huizhi_zhengfangxing(Canvas canvas, float dangqian_x, float dangqian_y, int colour){
		Paint paint                                                    =   new Paint();
		paint.setColor(colour);
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(40);

		// One path collects every matched rectangle, so each drawPath repaints all rectangles
		// added so far.
		Path path                                                      =   new Path();
		if(global.xiaojie_panduan < global.bidui_List_xiaojie.size()){
			List<Map<String, Object>> section_list1                    =   (List<Map<String, Object>>) global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section");
			if((section_list1 == null) || (section_list1.size() == 0)){return;}
			// global.count picks the section inside the current measure and must be below
			// section_list1's size.
			List<Map<String, Object>> toneserial_list1                 =   (List<Map<String, Object>>) section_list1.get(global.count).get("toneserial");
				//遍历音流条
			for(int j = 0; j < toneserial_list1.size(); j++){
				float[] tone                                           =   (float[]) toneserial_list1.get(j).get("tone");
				List<Map<String, Object>> guidao_list                  =   (List<Map<String, Object>>) beat_Map_list.get((int)tone[4] - 1).get("guidao");
				List<Map<String, Object>> xiaojie_list                 =   (List<Map<String, Object>>) guidao_list.get((int)tone[2] - 1).get("xiaojie"); 
					//查找音符坐标
					for(int l = 0; l < xiaojie_list.size(); l++){
						String[] liehao_list                           =   (String[])xiaojie_list.get(l).get("liehao");		
						if((liehao_list[0].trim().equals("11"))
								&&(liehao_list[3].trim().equals(""+(int)tone[3]))
								&&(liehao_list[4].trim().equals(""+(int)tone[5]))){//找到音符
							float dx                                   =   0;
							// Vertical offset from the frame top. tone[5] moves the box up half a
							// gap per step from a base of 7.5 gaps. Example with line_gap 10 and
							// tone[5] 3: -15 + 70 + 5 = 60.
							dx += - 0.5f * line_gap * (int)tone[5] + 3.5f * 2 * line_gap + 0.5f * line_gap;
							// A column-1 value starting with "2" pushes the box down a further 13
							// gaps (130 px at line_gap 10).
							if(liehao_list[1].trim().substring(0,1).equals("2")){
								dx                                     +=   6.5f * 2 * line_gap;
							}
							float wucha_x                              =   44/resolution;
							float wucha_y                              =   38/resolution;
							float x                                    =   left_frame_gap;
							// The horizontal offset covers the matched element and everything
							// before it.
							x += calculate_length2(xiaojie_list.subList(0, l  + 1));	
							path.moveTo(dangqian_x + x, dangqian_y + dx + up_frame_gap);
							path.lineTo(dangqian_x + x, dangqian_y + dx + up_frame_gap + wucha_y);
							path.lineTo(dangqian_x + x + wucha_x, dangqian_y + dx + up_frame_gap + wucha_y);
							path.lineTo(dangqian_x + x + wucha_x, dangqian_y + dx + up_frame_gap);
							canvas.drawPath(path, paint);
						}
				}
			}
		}
	
		
	}
	
	public void huizhi_kuangti_2(Canvas canvas, float dangqian_x, float dangqian_y, float length,int measurenumber , int colour){
		// Measure type 3 extends the box to 36 gaps below the frame top instead of 22. Example
		// with line_gap 10, up_frame_gap 20 and y 0: top -40, bottom 380 (or 240 otherwise).
		if(measurenumber == 3){
			Paint paint                                                =   new Paint();
			paint.setColor(colour);
			paint.setStyle(Paint.Style.STROKE);
			float a,b,c,d;
			a                                                          =   dangqian_x - 5/resolution + left_frame_gap - 0;
			b                                                          =   dangqian_y + up_frame_gap - 6 * line_gap - 0;
			// The right edge adds a raw 5 px plus one line gap, while the left edge subtracts
			// 5/resolution.
			c                                                          =   dangqian_x + length + 5 + left_frame_gap;
			d                                                          =   dangqian_y + up_frame_gap + 36 * line_gap;
			canvas.drawRect(a,  b,  c + line_gap,  d,  paint);	
		}

		else{
			Paint paint                                                =   new Paint();
			paint.setColor(colour);
			paint.setStyle(Paint.Style.STROKE);
			float a,b,c,d;
			a                                                          =   dangqian_x - 5/resolution + left_frame_gap - 0;
			b                                                          =   dangqian_y + up_frame_gap - 6 * line_gap - 0;
			c                                                          =   dangqian_x + length + 5 + left_frame_gap;
			d                                                          =   dangqian_y + up_frame_gap + 22 * line_gap;
			canvas.drawRect(a,  b,  c + line_gap,  d,  paint);	
		}
		
	}
	

	public void huizhi_sanjiaoxing_2(Canvas canvas, float dangqian_x, float dangqian_y, int colour){
		Paint paint                                                    =   new Paint();
		paint.setColor(colour);
		paint.setStyle(Paint.Style.FILL);
		Path path                                                      =   new Path();
		if(global.xiaojie_panduan < global.bidui_List_xiaojie.size()){
			List<Map<String, Object>> section_list1                    =   (List<Map<String, Object>>) global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section");
			if((section_list1 == null) || (section_list1.size() == 0)){return;}
			List<Map<String, Object>> toneserial_list1                 =   (List<Map<String, Object>>) section_list1.get(global.count).get("toneserial");
			float[] num1                                               =   null;
			boolean flag1                                              =   false;
			boolean flag2                                              =   false;
			float weizhi1                                              =   -1;
			float weizhi2                                              =   -1;
			float xiaojie1,xiaojie2;
			xiaojie1                                                   =   -1;
			xiaojie2                                                   =   -1;
			// Only the last tone of each track in the section is kept, because later matches
			// overwrite the earlier ones.
			for(int j = 0; j < toneserial_list1.size(); j++){
				num1                                                   =   (float[]) toneserial_list1.get(j).get("tone");
				if(num1[4] == 1){
					flag1                                              =   true;
					weizhi1                                            =  num1[3];
					xiaojie1                                           =  num1[2];
				}
				else if(num1[4] == 2){
					flag2                                              =   true;
					weizhi2                                            =   num1[3];
					xiaojie2                                           =   num1[2];
				}
			}
			float a,b,c;
			float X;
			float wucha_y;
			wucha_y                                                    =   18/resolution;
			// Track 1 gets a downward-pointing triangle 6 gaps above the frame top. Track 2 gets
			// an upward-pointing one 22 gaps below it. Both are 54/resolution wide with the apex
			// centred at 27/resolution and 18/resolution tall.
			if(flag1 == true){

				List<Map<String, Object>> guidao_list                  =   (List<Map<String, Object>>) beat_Map_list.get(0).get("guidao");
				List<Map<String, Object>> xiaojie_list                 =   (List<Map<String, Object>>) guidao_list.get((int)xiaojie1 - 1).get("xiaojie"); // 找到当前小节
	        	// If no element matches, X stays at left_frame_gap and the triangle sits at the
	        	// measure start.
	        	X                                                      =   left_frame_gap;
				for(int l = 0; l < xiaojie_list.size(); l++){
					String[] liehao_list                               =   (String[])xiaojie_list.get(l).get("liehao");
						if((liehao_list[0].trim().equals("11"))
								&&(liehao_list[3].trim().equals(""+(int)weizhi1))){//找到音符
							X                                          +=   calculate_length2(xiaojie_list.subList(0, l + 1));	
							break;
						}
				}
				a 													   =   dangqian_x + X;
				b	                                                   =   dangqian_y;
				c 													   =   dangqian_x + X + 54/resolution;
				path.moveTo(a, b + up_frame_gap - 6*line_gap);
				path.lineTo(c, b + up_frame_gap - 6*line_gap);
				path.lineTo(a + 27/resolution, b + up_frame_gap - 6*line_gap + wucha_y);
				canvas.drawPath(path, paint);
			}
			if(flag2 == true){//若有底侧音
				List<Map<String, Object>> guidao_list                  =   (List<Map<String, Object>>) beat_Map_list.get(1).get("guidao");
				List<Map<String, Object>> xiaojie_list                 =   (List<Map<String, Object>>) guidao_list.get((int)xiaojie2 - 1).get("xiaojie"); // 找到当前小节
	        	X                                                      =   left_frame_gap;
	        	for(int l = 0; l < xiaojie_list.size(); l++){
	        		String[] liehao_list                               =   (String[])xiaojie_list.get(l).get("liehao");
					if((liehao_list[0].trim().equals("11"))
							&&(liehao_list[3].trim().equals(""+(int)weizhi2))){//找到音符
						X                                              +=   calculate_length2(xiaojie_list.subList(0, l + 1));	
						break;
					}
	        	}
				a 													   =   dangqian_x + X;	
				b	                                                   =   dangqian_y;
				c 													   =   dangqian_x + X + 54/resolution;
				path.moveTo(a, b + up_frame_gap + 22 * line_gap);
				path.lineTo(c, b + up_frame_gap + 22 * line_gap);
				path.lineTo(a + 27/resolution, b + up_frame_gap + 22 * line_gap - wucha_y);
				canvas.drawPath(path, paint);	
			}

		}
	}
	
	
	public void bianli(List<Map<String, Object>> guidao_list){
		
		for(int i = 0 ; i < guidao_list.size() ; i ++ ){
			List<Map<String, Object>> xiaojie_list                =      (List<Map<String, Object>>) guidao_list.get(i).get("xiaojie");
			
				for (int l = 0; l < xiaojie_list.size(); l++) {
					String[] liehao_list = (String[]) xiaojie_list.get(l).get("liehao");
					if (liehao_list[0].trim().equals("11")) {
						((String[]) xiaojie_list.get(l).get("liehao"))[liehao_list.length - 1] = "3";
					}
				}
		}
	}
	
	
	/**
	 * Marks every note in both tracks with a state code in its "liehao" array. The order is fixed:
	 * bianli first writes the default "3" into each note, then the list_2 ranges write "1", then
	 * double_voice_dd writes "2" or "1", so a later step wins over an earlier one.
	 */
	public void processing_yingao_zq(List<Map<String, Integer>> list_2,
			List<Map<String, Object>> bidui_List_xiaojie, List<float[]> double_voice_dd){
		
       List<Map<String, Object>> guidao_list = (List<Map<String, Object>>) beat_Map_list.get(0).get("guidao");
		
	    List<Map<String, Object>> guidao_list1;
		guidao_list1 = (List<Map<String, Object>>) beat_Map_list.get(1).get("guidao");
		
	    bianli(guidao_list);
	    // Only a null "guidao" is tolerated for the second track. beat_Map_list must still hold at
	    // least two entries, or get(1) throws.
	    if(guidao_list1 != null) {
	    
	    bianli(guidao_list1);
	    }
		
	    for(int i = 0 ;  i < list_2.size()   ;  i ++  ) { 
	    	Map<String, Integer> tmpMap  =   list_2.get(i);//得到索引
	    	// "section" indexes bidui_List_xiaojie. "sectionStart" and "sectionEnd" are both
	    	// inclusive, hence the +1 for subList's exclusive end. For example, 2 and 4 select
	    	// three sections.
	    	List<Map<String, Object>> twinbar_List = (List<Map<String, Object>>) bidui_List_xiaojie.get((int) tmpMap.get("section")).get("section");
	    	//取得起止范围内的小节
	    	List<Map<String, Object>> section_List
	    				  = twinbar_List.subList(tmpMap.get("sectionStart"), tmpMap.get("sectionEnd") + 1);
	    	for(int j  =  0  ;  j  <  section_List.size() ;  j ++  ) {
	    		List<Map<String, Object>> toneserial_list = (List<Map<String, Object>>) section_List.get(j).get("toneserial");
	    		for(int k  =  0  ;  k  <  toneserial_list.size() ;  k ++  ) {
				float[] tmpToneTime = (float[]) toneserial_list.get(k).get("tone");
				
				// tone[4] is the 1-based track and tone[2] the 1-based measure. A note matches
				// when column 3 equals tone[3] and column 4 equals tone[5]. Only the first match
				// in a measure is marked.
				List<Map<String, Object>> guidao_tone = (List<Map<String, Object>>) beat_Map_list.get((int) tmpToneTime[4] - 1).get("guidao");
				List<Map<String, Object>> xiaojie_list = (List<Map<String, Object>>) guidao_tone
						    .get((int)tmpToneTime[2] - 1).get("xiaojie");
					int l = 0;
					while(l < xiaojie_list.size()){
						String[] liehao_list = (String[])xiaojie_list.get(l).get("liehao");		
						if((liehao_list[0].trim().equals("11"))
								&&(liehao_list[3].trim().equals(""+(int)tmpToneTime[3]))
								&&(liehao_list[4].trim().equals(""+(int)tmpToneTime[5]))){//找到音符
									((String[])xiaojie_list.get(l).get("liehao"))[13] = "1";
									break;
							}
						
						else{
							l++;
						}
						
					}
				
					int n  = 0;
		    		// From index 8 on, the tone array holds (measure, position) pairs for further
		    		// notes of the same track, read two at a time. For example, length 12 gives
		    		// pairs at 8/9 and 10/11. An odd count after index 8 makes tmpToneTime[n+1]
		    		// run past the end.
		    		for(n  =  4*2  ;  n  <  tmpToneTime.length  ; n = n + 2  ) {
		    			xiaojie_list = (List<Map<String, Object>>) guidao_tone
				    			    .get((int)tmpToneTime[n] - 1).get("xiaojie");
						l = 0;
								while(l < xiaojie_list.size()){
									String[] liehao_list = (String[])xiaojie_list.get(l).get("liehao");		
									if((liehao_list[0].trim().equals("11"))
											&&(liehao_list[3].trim().equals(""+(int)tmpToneTime[n+1]))
											&&(liehao_list[4].trim().equals(""+(int)tmpToneTime[5]))){//找到音符
												((String[])xiaojie_list.get(l).get("liehao"))[13] = "1";
												break;
										}
									
									else{
										l++;
									}
									
								}
		    		}
	    		}
	    	}
	    }
	    
	    //处理确保列表双音的音高和音时
	    for(int j  =  0  ;  j  <  double_voice_dd.size() ;  j ++  ) {
	    	
	    	float[] tmpToneTime1 = double_voice_dd.get(j);
	    	// In a double_voice_dd entry, [3] is the bidui_List_xiaojie index, [4] the section
	    	// within it and [8] the tone within that section. [7] == 0 marks the notes "2"; any
	    	// other value marks them "1".
	    	List<Map<String, Object>> section_list = (List<Map<String, Object>>) bidui_List_xiaojie.get((int) tmpToneTime1[3]).get("section");
	    	List<Map<String, Object>> toneserial_list = (List<Map<String, Object>>) section_list.get((int) tmpToneTime1[4]).get("toneserial");
	    	
	    	float[] tmpToneTime = (float[]) toneserial_list.get((int) tmpToneTime1[8]).get("tone");
			
			List<Map<String, Object>> guidao_tone = (List<Map<String, Object>>) beat_Map_list.get((int) tmpToneTime[4] - 1).get("guidao");
			List<Map<String, Object>> xiaojie_list = (List<Map<String, Object>>) guidao_tone
					    .get((int)tmpToneTime[2] - 1).get("xiaojie");
				int l = 0;
				while(l < xiaojie_list.size()){
					String[] liehao_list = (String[])xiaojie_list.get(l).get("liehao");		
					if((liehao_list[0].trim().equals("11"))
							&&(liehao_list[3].trim().equals(""+(int)tmpToneTime[3]))
							&&(liehao_list[4].trim().equals(""+(int)tmpToneTime[5]))){//找到音符
								String a = ( tmpToneTime1[7] == 0 )?"2":"1";
								((String[])xiaojie_list.get(l).get("liehao"))[13] = a;
								break;
						}
					
					else{
						l++;
					}
					
				}
			
				int n  = 0;
	    		for(n  =  4*2  ;  n  <  tmpToneTime.length  ; n = n + 2  ) {
	    			xiaojie_list = (List<Map<String, Object>>) guidao_tone
			    			    .get((int)tmpToneTime[n] - 1).get("xiaojie");
					l = 0;
							while(l < xiaojie_list.size()){
								String[] liehao_list = (String[])xiaojie_list.get(l).get("liehao");		
								if((liehao_list[0].trim().equals("11"))
										&&(liehao_list[3].trim().equals(""+(int)tmpToneTime[n+1]))
										&&(liehao_list[4].trim().equals(""+(int)tmpToneTime[5]))){//找到音符
											String a = ( tmpToneTime1[7] == 0 )?"2":"1";
											((String[])xiaojie_list.get(l).get("liehao"))[13] = a;
											break;
									}
								
								else{
									l++;
								}
								
							}
	    		}
		
	    }
	    
	}

/**
 * Walks the nested beat, guidao, xiaojie and liehao maps of a score and changes their liehao
 * string arrays in place. The caller's structures are modified directly, and no copies are made.
 */


	/**
	 * Counted only by drawnote_note_diaohao1, for liehao codes 31 and 32. Nothing in this class
	 * resets it, so it keeps growing across calls.
	 */

	/**
	 * Uses its beat_Map_list parameter, not the field of the same name. That list must hold at
	 * least two entries, because index 1 is read even when its "guidao" is null.
	 */
	public void processing_yingao_zq(List<Map<String, Integer>> list_zq,List<Map<String, Object>> list2,List<float[]> list3,List<Map<String, Object>> beat_Map_list) {
		
		List<Map<String, Object>> guidao_list_list2=(List<Map<String, Object>>) beat_Map_list.get(0).get("guidao");
		List<Map<String, Object>> guidao_list_list3=(List<Map<String, Object>>) beat_Map_list.get(1).get("guidao");
		bianli(guidao_list_list2);
		if(guidao_list_list3!=null){
			bianli(guidao_list_list3);
		}


		for(int i=0;i<list_zq.size();i++){
			Map<String, Integer> sectionRange=list_zq.get(i);

			List<Map<String, Object>> section_list=(List<Map<String, Object>>) list2.get(sectionRange.get("section")).get("section");
			// sectionEnd is inclusive, so sectionStart 2 and sectionEnd 4 select items 2, 3 and 4.
			section_list=section_list.subList(sectionRange.get("sectionStart"), sectionRange.get("sectionEnd")+1);

			for(int jj=0;jj<section_list.size();jj++){
				Map<String, Object> item1=section_list.get(jj);
				List<Map<String, Object>> list1=(List<Map<String, Object>>) item1.get("toneserial");

				for(int kk=0;kk<list1.size();kk++){
					float[] tmpToneTime1=(float[]) list1.get(kk).get("tone");
					// In a tone array, [4] and [2] are 1-based indexes into beat_Map_list and
					// guidao. Index [3] is matched against liehao[3], and [5] against liehao[4].
					List<Map<String, Object>> guidao_list=(List<Map<String, Object>>) beat_Map_list.get((int)tmpToneTime1[4]-1).get("guidao");

					List<Map<String, Object>> xiaojie_list=(List<Map<String, Object>>) guidao_list.get((int)tmpToneTime1[2]-1).get("xiaojie");

					for(int n=0;n<xiaojie_list.size();n++){
						String[] str=(String[]) xiaojie_list.get(n).get("liehao");
						// The float fields are cast to int before the string compare, so 3.0f
						// matches "3".
						if(str[0].trim().equals("11")&&str[3].trim().equals(String.valueOf((int)tmpToneTime1[3]))&&str[4].trim().equals(String.valueOf((int)tmpToneTime1[5]))){
							((String[]) xiaojie_list.get(n).get("liehao"))[13]="1";
						}
					}
					// From index 8 the tone array holds pairs: a 1-based guidao index, then the
					// value matched against liehao[3]. A length of 12 gives the pairs 8/9 and
					// 10/11. An odd tail would read past the end.
					for( int nn = 8; nn < tmpToneTime1.length; nn += 2 )
		        	{

						List<Map<String, Object>> xiaojie_list2=(List<Map<String, Object>>) guidao_list.get((int)tmpToneTime1[nn]-1).get("xiaojie");

						for(int n=0;n<xiaojie_list2.size();n++){
							String[] str=(String[]) xiaojie_list2.get(n).get("liehao");
							if(str[0].trim().equals("11")&&str[3].trim().equals(String.valueOf((int)tmpToneTime1[nn+1]))&&str[4].trim().equals(String.valueOf((int)tmpToneTime1[5]))){
								((String[]) xiaojie_list2.get(n).get("liehao"))[13]="1";
							}
						}
		        	}

				}
			}
		}

		// This loop runs after the list_zq pass, so its marks overwrite earlier ones on the same
		// liehao. A "2" can replace a "1" here.
		for(int i=0;i<list3.size();i++){
			float[] tmpToneTime1=list3.get(i);
			// Here [3] and [4] are 0-based section and item indexes, and [8] picks the toneserial
			// entry. Index [7] of 0 gives mark "2", and any other value gives "1".
			List<Map<String, Object>> section_list=(List<Map<String, Object>>) list2.get((int) tmpToneTime1[3]).get("section");
			Map<String, Object> item1=section_list.get((int) tmpToneTime1[4]);
			List<Map<String, Object>> list1=(List<Map<String, Object>>) item1.get("toneserial");
			float[] tmpToneTime2=(float[]) list1.get((int) tmpToneTime1[8]).get("tone");
			List<Map<String, Object>> guidao_list=(List<Map<String, Object>>) beat_Map_list.get((int)tmpToneTime2[4]-1).get("guidao");



			List<Map<String, Object>> xiaojie_list=(List<Map<String, Object>>) guidao_list.get((int)tmpToneTime2[2]-1).get("xiaojie");

			for(int n=0;n<xiaojie_list.size();n++){
				String[] str=(String[]) xiaojie_list.get(n).get("liehao");
				if(str[0].trim().equals("11")&&str[3].trim().equals(String.valueOf((int)tmpToneTime2[3]))&&str[4].trim().equals(String.valueOf((int)tmpToneTime2[5]))){
					if(tmpToneTime1[7]==0){
						((String[]) xiaojie_list.get(n).get("liehao"))[13]="2";
					}else{
						((String[]) xiaojie_list.get(n).get("liehao"))[13]="1";
					}
				}
			}
			for( int nn = 8; nn < tmpToneTime2.length; nn += 2 )
        	{

				List<Map<String, Object>> xiaojie_list2=(List<Map<String, Object>>) guidao_list.get((int)tmpToneTime2[nn]-1).get("xiaojie");

				for(int n=0;n<xiaojie_list2.size();n++){
					String[] str=(String[]) xiaojie_list2.get(n).get("liehao");
					if(str[0].trim().equals("11")&&str[3].trim().equals(String.valueOf((int)tmpToneTime2[nn+1]))&&str[4].trim().equals(String.valueOf((int)tmpToneTime2[5]))){
						if(tmpToneTime1[7]==0){
							((String[]) xiaojie_list2.get(n).get("liehao"))[13]="2";
						}else{
							((String[]) xiaojie_list2.get(n).get("liehao"))[13]="1";
						}
					}
				}
        	}

		}

	}
	

	/**
	 * For code 0, the target is the last entry of next_diaohao1, 2 or 3, chosen by the first
	 * character of liehao[1]. That list must not be empty, and liehao[1] must not be empty. Codes
	 * 1 to 7 go to add_diaohao, and any other code is ignored. A non-numeric liehao[0] throws
	 * NumberFormatException.
	 */
	public void drawnote_note_diaohao(Context cvt, Canvas ca,List<Map<String, Object>> xiaojie_list,float chushi_x,float chushi_y,int guidao) {

		for (int i = 0; i < xiaojie_list.size(); i++) {
			String[] str_liehao = (String[]) xiaojie_list.get(i).get("liehao");
			switch ( Integer.valueOf(str_liehao[0].trim()))
			{
			case 0:
				// The [5] and [6] values are copied only when both are non-zero.
				if (!str_liehao[5].trim().equals("0") && !str_liehao[6].trim().equals("0")) {
					if (str_liehao[1].trim().substring(0, 1).equals("1")) {
						((String[]) next_diaohao1.get(next_diaohao1.size() - 1).get("liehao"))[5] = str_liehao[5].trim();
						((String[]) next_diaohao1.get(next_diaohao1.size() - 1).get("liehao"))[6] = str_liehao[6].trim();
					} else if (str_liehao[1].trim().substring(0, 1).equals("2")) {
						((String[]) next_diaohao2.get(next_diaohao2.size() - 1).get("liehao"))[5] = str_liehao[5].trim();
						((String[]) next_diaohao2.get(next_diaohao2.size() - 1).get("liehao"))[6] = str_liehao[6].trim();
					}else if (str_liehao[1].trim().substring(0, 1).equals("3")) {
						((String[]) next_diaohao3.get(next_diaohao3.size() - 1).get("liehao"))[5] = str_liehao[5].trim();
						((String[]) next_diaohao3.get(next_diaohao3.size() - 1).get("liehao"))[6] = str_liehao[6].trim();
					}
				}
				// Moves the target's [4] toward zero by liehao[3]. For example, "5" with 2 becomes
				// "3", and "-5" becomes "-3". A target of "0" is left unchanged.
				if (!str_liehao[3].trim().equals("0")) {
					int qianshi = Integer.valueOf(str_liehao[3].trim()).intValue();
					chushi_x += lingshi_diaohao;
					if (str_liehao[1].trim().substring(0, 1).equals("1")) {
						int qianshi_temp=Integer.valueOf(((String[]) next_diaohao1.get(next_diaohao1.size() - 1).get("liehao"))[4]);
						if(qianshi_temp>0){
							((String[]) next_diaohao1.get(next_diaohao1.size() - 1).get("liehao"))[4] =(qianshi_temp-qianshi)+"";
						}else if(qianshi_temp<0){
							((String[]) next_diaohao1.get(next_diaohao1.size() - 1).get("liehao"))[4] =(qianshi_temp+qianshi)+"";
						}
					
					} else if (str_liehao[1].trim().substring(0, 1).equals("2")) {
						int qianshi_temp=Integer.valueOf(((String[]) next_diaohao2.get(next_diaohao2.size() - 1).get("liehao"))[4]);
						if(qianshi_temp>0){
							((String[]) next_diaohao2.get(next_diaohao2.size() - 1).get("liehao"))[4] =(qianshi_temp-qianshi)+"";
						}else if(qianshi_temp<0){
							((String[]) next_diaohao2.get(next_diaohao2.size() - 1).get("liehao"))[4] =(qianshi_temp+qianshi)+"";
						}
					}else if (str_liehao[1].trim().substring(0, 1).equals("3")) {
						int qianshi_temp=Integer.valueOf(((String[]) next_diaohao3.get(next_diaohao3.size() - 1).get("liehao"))[4]);
						if(qianshi_temp>0){
							((String[]) next_diaohao3.get(next_diaohao3.size() - 1).get("liehao"))[4] =(qianshi_temp-qianshi)+"";
						}else if(qianshi_temp<0){
							((String[]) next_diaohao3.get(next_diaohao3.size() - 1).get("liehao"))[4] =(qianshi_temp+qianshi)+"";
						}
					}
				}
				// Runs after the adjustment above, so a non-zero liehao[4] replaces whatever the
				// adjustment produced.
				if (!str_liehao[4].trim().equals("0")) {

					if (str_liehao[1].trim().substring(0, 1).equals("1")) {
						((String[]) next_diaohao1.get(next_diaohao1.size() - 1).get("liehao"))[4] = str_liehao[4];

					} else if (str_liehao[1].trim().substring(0, 1).equals("2")) {
						((String[]) next_diaohao2.get(next_diaohao2.size() - 1).get("liehao"))[4]=str_liehao[4];
					}else if (str_liehao[1].trim().substring(0, 1).equals("3")) {
						((String[]) next_diaohao3.get(next_diaohao3.size() - 1).get("liehao"))[4]=str_liehao[4];
					}
				}
				break;
			case 1:
				add_diaohao(str_liehao);
				break;
			case 2:
				add_diaohao(str_liehao);
				break;
			case 3:
				add_diaohao(str_liehao);
				break;
			case 4:
				add_diaohao(str_liehao);
				break;
			case 5:
				add_diaohao(str_liehao);
				break;
			case 6:
				add_diaohao(str_liehao);
				break;
			case 7:
				add_diaohao(str_liehao);
				break;
			
			} 
		}
	}


	/**
	 * Same as drawnote_note_diaohao, but it also counts codes 31 and 32 into jianqiang_geshu.
	 */
	public void drawnote_note_diaohao1(Context cvt, Canvas ca,List<Map<String, Object>> xiaojie_list,float chushi_x,float chushi_y,int guidao) {

		for (int i = 0; i < xiaojie_list.size(); i++) {
			String[] str_liehao = (String[]) xiaojie_list.get(i).get("liehao");
			switch ( Integer.valueOf(str_liehao[0].trim()))
			{
			case 0:
				if (!str_liehao[5].trim().equals("0") && !str_liehao[6].trim().equals("0")) {
					if (str_liehao[1].trim().substring(0, 1).equals("1")) {
						((String[]) next_diaohao1.get(next_diaohao1.size() - 1).get("liehao"))[5] = str_liehao[5].trim();
						((String[]) next_diaohao1.get(next_diaohao1.size() - 1).get("liehao"))[6] = str_liehao[6].trim();
					} else if (str_liehao[1].trim().substring(0, 1).equals("2")) {
						((String[]) next_diaohao2.get(next_diaohao2.size() - 1).get("liehao"))[5] = str_liehao[5].trim();
						((String[]) next_diaohao2.get(next_diaohao2.size() - 1).get("liehao"))[6] = str_liehao[6].trim();
					}else if (str_liehao[1].trim().substring(0, 1).equals("3")) {
						((String[]) next_diaohao3.get(next_diaohao3.size() - 1).get("liehao"))[5] = str_liehao[5].trim();
						((String[]) next_diaohao3.get(next_diaohao3.size() - 1).get("liehao"))[6] = str_liehao[6].trim();
					}
				}
				if (!str_liehao[3].trim().equals("0")) {
					int qianshi = Integer.valueOf(str_liehao[3].trim()).intValue();
					chushi_x += lingshi_diaohao;
					if (str_liehao[1].trim().substring(0, 1).equals("1")) {
						int qianshi_temp=Integer.valueOf(((String[]) next_diaohao1.get(next_diaohao1.size() - 1).get("liehao"))[4]);
						if(qianshi_temp>0){
							((String[]) next_diaohao1.get(next_diaohao1.size() - 1).get("liehao"))[4] =(qianshi_temp-qianshi)+"";
						}else if(qianshi_temp<0){
							((String[]) next_diaohao1.get(next_diaohao1.size() - 1).get("liehao"))[4] =(qianshi_temp+qianshi)+"";
						}
					
					} else if (str_liehao[1].trim().substring(0, 1).equals("2")) {
						int qianshi_temp=Integer.valueOf(((String[]) next_diaohao2.get(next_diaohao2.size() - 1).get("liehao"))[4]);
						if(qianshi_temp>0){
							((String[]) next_diaohao2.get(next_diaohao2.size() - 1).get("liehao"))[4] =(qianshi_temp-qianshi)+"";
						}else if(qianshi_temp<0){
							((String[]) next_diaohao2.get(next_diaohao2.size() - 1).get("liehao"))[4] =(qianshi_temp+qianshi)+"";
						}
					}else if (str_liehao[1].trim().substring(0, 1).equals("3")) {
						int qianshi_temp=Integer.valueOf(((String[]) next_diaohao3.get(next_diaohao3.size() - 1).get("liehao"))[4]);
						if(qianshi_temp>0){
							((String[]) next_diaohao3.get(next_diaohao3.size() - 1).get("liehao"))[4] =(qianshi_temp-qianshi)+"";
						}else if(qianshi_temp<0){
							((String[]) next_diaohao3.get(next_diaohao3.size() - 1).get("liehao"))[4] =(qianshi_temp+qianshi)+"";
						}
					}
				}
				if (!str_liehao[4].trim().equals("0")) {

					if (str_liehao[1].trim().substring(0, 1).equals("1")) {
						((String[]) next_diaohao1.get(next_diaohao1.size() - 1).get("liehao"))[4] = str_liehao[4];

					} else if (str_liehao[1].trim().substring(0, 1).equals("2")) {
						((String[]) next_diaohao2.get(next_diaohao2.size() - 1).get("liehao"))[4]=str_liehao[4];
					}else if (str_liehao[1].trim().substring(0, 1).equals("3")) {
						((String[]) next_diaohao3.get(next_diaohao3.size() - 1).get("liehao"))[4]=str_liehao[4];
					}
				}
				break;
			case 1:
				add_diaohao(str_liehao);
				break;
			case 2:
				add_diaohao(str_liehao);
				break;
			case 3:
				add_diaohao(str_liehao);
				break;
			case 4:
				add_diaohao(str_liehao);
				break;
			case 5:
				add_diaohao(str_liehao);
				break;
			case 6:
				add_diaohao(str_liehao);
				break;
			case 7:
				add_diaohao(str_liehao);
				break;
			case 31:
				jianqiang_geshu++;
				break;
			case 32:
				jianqiang_geshu++;
				break;
			
			} 
		}
	}



	/**
	 * Draws one red horizontal line, photo_wide long, at chushi_y when liehao[3] equals any value
	 * in zq_value. A null zq_value draws nothing. The break stops duplicate values from drawing
	 * the line twice.
	 */
	public void hua_zq(Canvas ca, float chushi_x, float chushi_y, int[] zq_value,String[] str_liehao) {
		if(zq_value!=null){
			for(int i=0;i<zq_value.length;i++){
				if(zq_value[i]==Integer.valueOf(str_liehao[3].trim())){
					Paint paint1 = new Paint();
					paint1.setColor(Color.RED);
					ca.drawLine(chushi_x, chushi_y, chushi_x+photo_wide, chushi_y, paint1);
					break;
				}
			}

		}
		
	}

	


	

	/**
	 * Code-0 liehao entries update the last element of these lists, so each one must already hold
	 * an entry before those records arrive.
	 */




	


	/**
	 * guidao1 is 1-based, but fuquan is a 0-based guidao index. The method measures the entries
	 * before the first liehao with code 11 whose [3] equals cixu. If no entry matches, the sublist
	 * is empty.
	 */
	public float get_weizhi(int guidao1, int cixu, int fuquan) {

		List<Map<String, Object>> guidao_list = (List<Map<String, Object>>) beat_Map_list.get(guidao1 - 1).get("guidao");

		int xiaojie_index_start = 0;

		List<Map<String, Object>> xiaojie_list = (List<Map<String, Object>>) guidao_list.get(fuquan).get("xiaojie");

		for (int j = 0; j < xiaojie_list.size(); j++) {
			String[] str = (String[]) xiaojie_list.get(j).get("liehao");

			if ((Integer.valueOf(str[0])) == 11    && Integer.valueOf(str[3]) == cixu) {
				xiaojie_index_start = j;
				break;
			}
		}

		return calculate_length(xiaojie_list.subList(0, xiaojie_index_start));
	}


// Lays out the notes and symbols of a score and draws them onto the canvas.


	/**
	 * hang_zong is stamped as the row number into every record added while drawing, so it must
	 * hold the current row before a measure is drawn.
	 */
	
	
	//连音符对象的集合
	//圆滑符对象的集合
	//延音号对象的集合
	//跨行圆滑符对象的集合
	/**
	 * Rows are added by notes whose str[7] is not "0". "liehao1" holds the source entry and
	 * "liehao" holds the seven fields built in case 11.
	 */

	
	
	


	/**
	 * This value replaces a duration value of 1 for rests and type 14.
	 */
	/**
	 * This is the numerator of every duration-based step. With 4, a duration value of 4 advances
	 * exactly photo_wide.
	 */

	/**
	 * Nothing in this class resets this count.
	 */
	
	/**
	 * yinfushu1 and yinfushu2 are the per-voice counts checked after each entry; this class only
	 * reads them, and 0 turns the swap off.
	 */
	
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
				for(int j1=j-1;j1>=0;j1--)
				{
					String[] str11=(String[]) xiaojie_list.get(j1).get("liehao");
					if(str11[0].trim().equals("11"))
					{
						huizhi_shunhuiyin(context, canvas, str, x1, y, str11);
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
				for(int j1=j-1;j1>=0;j1--)
				{
					String[] str11=(String[]) xiaojie_list.get(j1).get("liehao");
					if(str11[0].trim().equals("11"))
					{
						huizhi_nihuiyin(context, canvas, str, x1, y, str11);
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

/**
 * Draws turn ornaments: the sign, its accidentals, and a five-note staff fragment above it.
 */

	/**
	 * All pixel sizes are divided by this value, so it must not be zero.
	 */
	
	 // This paint for global use
	
	/**
	 * 绘制顺回音记号及其上下方的升降号，再画出对应的五线谱片段
	 **/
	public void huizhi_shunhuiyin(Context context,Canvas canvas, String[] notes, float x, float y,String[] para) {
		int leixing = 0;

		// Simplifies to y + 4.5 * line_gap - pos * line_gap / 2 + 3 / resolution, so each position
		// step moves half a gap. With line_gap 10, pos 5 and resolution 1 this is y + 23.
		float hight = 8*line_gap + y
				- line_gap/2 * Integer.valueOf(notes[4].trim()).intValue() - line_gap*3
				- line_gap/2 + 3 / resolution;

		canvas.drawBitmap(zoomBitmap1(context, R.drawable.staff_shun, 100/resolution), x,hight , paint_quanju);
		// 5为第一个音符，6为第二个音符
		if (notes[5].trim().equals("1")) {
			this.drawnote_text(context, canvas, x + line_gap, hight - line_gap,
					"#", 50/resolution);
		} else if (notes[5].trim().equals("2")) {
			this.drawnote_text(context, canvas, x + line_gap, hight - line_gap,
					"b", 50/resolution);
		} else if (notes[5].trim().equals("3")) {
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5,photo_wide, photo_long),
					x + line_gap, hight - line_gap, paint_quanju);
		}

		if (notes[6].trim().equals("1")) {
			this.drawnote_text(context, canvas, x + line_gap, hight + 2
					* line_gap, "#", 50/resolution);
		} else if (notes[6].trim().equals("2")) {
			this.drawnote_text(context, canvas, x + line_gap, hight + 2
					* line_gap, "b", 50/resolution);
		} else if (notes[6].trim().equals("3")) {
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5,photo_wide, photo_long),
					x + line_gap, hight + 2 * line_gap, paint_quanju);
		}

		// The code pair is packed as leixing = 1 + first + 4 * second for codes 0 to 3, e.g. first
		// "2" and second "1" give 1 + 2 + 4 = 7. Any other code leaves leixing at 0, which draws
		// no accidental in the fragment.
		if (notes[5].trim().equals("0") && notes[6].trim().equals("0")) {
			leixing = 1;
		} else if (notes[5].trim().equals("1") && notes[6].trim().equals("0")) {
			leixing = 2;
		} else if (notes[5].trim().equals("2") && notes[6].trim().equals("0")) {
			leixing = 3;
		} else if (notes[5].trim().equals("3") && notes[6].trim().equals("0")) {
			leixing = 4;
		}

		else if (notes[5].trim().equals("0") && notes[6].trim().equals("1")) {
			leixing = 5;
		} else if (notes[5].trim().equals("1") && notes[6].trim().equals("1")) {
			leixing = 6;
		} else if (notes[5].trim().equals("2") && notes[6].trim().equals("1")) {
			leixing = 7;
		} else if (notes[5].trim().equals("3") && notes[6].trim().equals("1")) {
			leixing = 8;
		}

		else if (notes[5].trim().equals("0") && notes[6].trim().equals("2")) {
			leixing = 9;
		} else if (notes[5].trim().equals("1") && notes[6].trim().equals("2")) {
			leixing = 10;
		} else if (notes[5].trim().equals("2") && notes[6].trim().equals("2")) {
			leixing = 11;
		} else if (notes[5].trim().equals("3") && notes[6].trim().equals("2")) {
			leixing = 12;
		} else if (notes[5].trim().equals("0") && notes[6].trim().equals("3")) {
			leixing = 13;
		}

		else if (notes[5].trim().equals("1") && notes[6].trim().equals("3")) {
			leixing = 14;
		} else if (notes[5].trim().equals("2") && notes[6].trim().equals("3")) {
			leixing = 15;
		} else if (notes[5].trim().equals("3") && notes[6].trim().equals("3")) {
			leixing = 16;
		}

		// The fragment sits 13 line gaps above the sign. para[4] is the note position and para[5]
		// the duration. Unlike notes, they are not trimmed, so they must be bare integers or
		// valueOf throws NumberFormatException.
		huizhi_shunhuiyin(context, canvas, x, y - 13 * line_gap, leixing,
				Integer.valueOf(para[4]).intValue(),Integer.valueOf(para[5]).intValue());
	}
	
	/**
	 * 画出顺回音对应的五线谱片段：五条线、由leixing决定的升降号、五个音符和连线
	 * weizhi为音符位置，shichang为时值
	 */
	public void huizhi_shunhuiyin(Context context, Canvas canvas,
			float x, float chushi_y, int leixing, int weizhi, int shichang) {
		// 先画线
		float y = chushi_y;// 初始y坐标
		for (int j = 0; j < 5; j++) {
			// Lines are 6 * photo_wide long, one step wider than the five notes.
			canvas.drawLine(x, y, x + 6 * photo_wide, y, paint_quanju);
			y += line_gap;
		}

		// 根据leixing画升降号
		switch (leixing) {
		case 2:
			// The text baseline is a quarter gap below the bottom staff line. Code 3 instead draws
			// a bitmap anchored at the top line chushi_y.
			this.drawnote_text(context, canvas, x + photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "#",
					50/resolution);
			break;
		case 3:
			this.drawnote_text(context, canvas, x + photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "b",
					50/resolution);
			break;
		case 4:
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5,photo_wide, photo_long),
					x + photo_wide, chushi_y, paint_quanju);
			break;
		case 5:
			this.drawnote_text(context, canvas, x + 3 * photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "#",
					50/resolution);
			break;
		case 6:
			this.drawnote_text(context, canvas, x + photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "#",
					50/resolution);
			this.drawnote_text(context, canvas, x + 3 * photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "#",
					50/resolution);
			break;
		case 7:
			this.drawnote_text(context, canvas, x + photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "b",
					50/resolution);
			this.drawnote_text(context, canvas, x + 3 * photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "#",
					50/resolution);
			break;
		case 8:
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5,photo_wide, photo_long),
					x + photo_wide, chushi_y, paint_quanju);
			this.drawnote_text(context, canvas, x + 3 * photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "#",
					50/resolution);
			break;
		case 9:
			this.drawnote_text(context, canvas, x + 3 * photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "b",
					50/resolution);
			break;
		case 10:
			this.drawnote_text(context, canvas, x + photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "#",
					50/resolution);
			this.drawnote_text(context, canvas, x + 3 * photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "b",
					50/resolution);
			break;
		case 11:
			this.drawnote_text(context, canvas, x + photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "b",
					50/resolution);
			this.drawnote_text(context, canvas, x + 3 * photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "b",
					50/resolution);
			break;
		case 12:
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5,photo_wide, photo_long),
					x + photo_wide, chushi_y, paint_quanju);
			this.drawnote_text(context, canvas, x + 3 * photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "b",
					50/resolution);
			break;
		case 13:
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5,photo_wide, photo_long),
					x + 3 * photo_wide, chushi_y, paint_quanju);
			break;
		case 14:
			this.drawnote_text(context, canvas, x + photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "#",
					50/resolution);
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5,photo_wide, photo_long),
					x + 3 * photo_wide, chushi_y, paint_quanju);
			break;
		case 15:
			this.drawnote_text(context, canvas, x + photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "b",
					50/resolution);
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5,photo_wide, photo_long),
					x + 3 * photo_wide, chushi_y, paint_quanju);
			break;
		case 16:
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5,photo_wide, photo_long),
					x + photo_wide, chushi_y, paint_quanju);
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5,photo_wide, photo_long),
					x + 3 * photo_wide, chushi_y, paint_quanju);
			break;
		default:
			break;
		}

		float chushi_x = x;// 初始x坐标
		// 画出五个音符
		if (weizhi < 13) {
			for (int i = 0; i < 5; i++) {
				int yinfu_weizhi = 0;
				// The five notes follow positions p, p + 1, p, p - 1, p. The accidentals in the
				// switch above sit at x + photo_wide and x + 3 * photo_wide, beside the raised and
				// lowered notes.
				switch (i) {
				case 0:
					yinfu_weizhi = weizhi;
					break;
				case 1:
					yinfu_weizhi = weizhi + 1;
					break;
				case 2:
					yinfu_weizhi = weizhi;
					break;
				case 3:
					yinfu_weizhi = weizhi - 1;
					break;
				case 4:
					yinfu_weizhi = weizhi;
					break;
				default:
					yinfu_weizhi = 0;
				}

				float hight = 8 * line_gap + chushi_y - line_gap / 2
						* yinfu_weizhi - line_gap * 3 - line_gap / 2
						+ 3 / resolution;

				Bitmap bt = this.zoomBitmap(context, R.drawable.staff_zx,
								75/resolution, 75/resolution);
				canvas.drawBitmap(bt, chushi_x, hight, paint_quanju);

				// After the loop chushi_x is x + 5 * photo_wide, which the beams below use as
				// their right end.
				chushi_x += photo_wide;
			}
		} else {
			for (int i = 0; i < 5; i++) {
				int yinfu_weizhi = 0;
				switch (i) {
				case 0:
					yinfu_weizhi = weizhi;
					break;
				case 1:
					yinfu_weizhi = weizhi + 1;
					break;
				case 2:
					yinfu_weizhi = weizhi;
					break;
				case 3:
					yinfu_weizhi = weizhi - 1;
					break;
				case 4:
					yinfu_weizhi = weizhi;
					break;
				default:
					yinfu_weizhi = 0;
				}

				// This branch drops the -3.5 * line_gap term. With line_gap 10, resolution 1 and
				// pos 13 it gives chushi_y + 16, against chushi_y - 17 from the other formula.
				float hight = 8 * line_gap + chushi_y - line_gap / 2
						* yinfu_weizhi + 1 / resolution;

				Bitmap bt = this.zoomBitmap(context, R.drawable.staff_ys,
						75/resolution, 75/resolution);
				canvas.drawBitmap(bt, chushi_x, hight, paint_quanju);

				chushi_x += photo_wide;
			}
		}

		// 根据时值决定连线的条数
		int fugan = 0;
		// Durations 1, 2, 4 and 8 give 1 to 4 beams. Any other value falls back to 3.
		switch (shichang) {
		case 1:
			fugan = 1;
			break;
		case 2:
			fugan = 2;
			break;
		case 4:
			fugan = 3;
			break;
		case 8:
			fugan = 4;
			break;
		default:
			fugan = 3;
		}

		// A separate anti-aliased paint gives the beams a stroke of 5 / resolution. A larger
		// resolution makes them thinner.
		Paint mPaint = new Paint();
		mPaint.setStrokeWidth(5/resolution); //设置画笔宽度
		mPaint.setAntiAlias(true);

		float hight;
		if (weizhi < 13) {
			hight = 8 * line_gap + chushi_y - line_gap / 2 * weizhi
					- line_gap * 3 - line_gap / 2 + 4.8f / resolution;
			// Every beam starts half a gap further down at x but ends at the same point (chushi_x,
			// hight), so the beams converge on the right.
			for (int i = 0; i < fugan; i++) {
				canvas.drawLine(x, hight + line_gap / 2 * i, chushi_x, hight,
						mPaint);
			}
		} else {
			hight = 8 * line_gap + chushi_y - line_gap / 2 * weizhi
					+ 1 / resolution;
			for (int i = 0; i < fugan; i++) {
				canvas.drawLine(x, hight - line_gap / 2 * i, chushi_x, hight,
						mPaint);
			}
		}
	}
	
	/**
	 * 绘制逆回音记号及其上下方的升降号，再画出对应的五线谱片段
	 **/
	public void huizhi_nihuiyin(Context context,Canvas canvas, String[] notes, float x, float y,String[] para) {
		int leixing = 0;

		float hight = 8*line_gap + y
				- line_gap/2 * Integer.valueOf(notes[4].trim()).intValue() - line_gap*3
				- line_gap/2 + 3 / resolution;

		canvas.drawBitmap(
				this.zoomBitmap1(context, R.drawable.staff_ni, 100/resolution), x,
				hight, paint_quanju);
		// 5为第一个音符，6为第二个音符
		if (notes[5].trim().equals("1")) {
			this.drawnote_text(context, canvas, x + line_gap, hight - line_gap,
					"#", 50/resolution);
		} else if (notes[5].trim().equals("2")) {
			this.drawnote_text(context, canvas, x + line_gap, hight - line_gap,
					"b", 50/resolution);
		} else if (notes[5].trim().equals("3")) {
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5,photo_wide, photo_long),
					x + line_gap, hight - line_gap, paint_quanju);
		}

		if (notes[6].trim().equals("1")) {
			this.drawnote_text(context, canvas, x + line_gap, hight + 2
					* line_gap, "#", 50/resolution);
		} else if (notes[6].trim().equals("2")) {
			this.drawnote_text(context, canvas, x + line_gap, hight + 2
					* line_gap, "b", 50/resolution);
		} else if (notes[6].trim().equals("3")) {
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5,photo_wide, photo_long),
					x + line_gap, hight + 2 * line_gap, paint_quanju);
		}

		// Same packing offset to 17 + first + 4 * second, so the reverse turn uses 17 to 32 and
		// never collides with the 1 to 16 of the forward turn.
		if (notes[5].trim().equals("0") && notes[6].trim().equals("0")) {
			leixing = 17;
		} else if (notes[5].trim().equals("1") && notes[6].trim().equals("0")) {
			leixing = 18;
		} else if (notes[5].trim().equals("2") && notes[6].trim().equals("0")) {
			leixing = 19;
		} else if (notes[5].trim().equals("3") && notes[6].trim().equals("0")) {
			leixing = 20;
		}

		else if (notes[5].trim().equals("0") && notes[6].trim().equals("1")) {
			leixing = 21;
		} else if (notes[5].trim().equals("1") && notes[6].trim().equals("1")) {
			leixing = 22;
		} else if (notes[5].trim().equals("2") && notes[6].trim().equals("1")) {
			leixing = 23;
		} else if (notes[5].trim().equals("3") && notes[6].trim().equals("1")) {
			leixing = 24;
		}

		else if (notes[5].trim().equals("0") && notes[6].trim().equals("2")) {
			leixing = 25;
		} else if (notes[5].trim().equals("1") && notes[6].trim().equals("2")) {
			leixing = 26;
		} else if (notes[5].trim().equals("2") && notes[6].trim().equals("2")) {
			leixing = 27;
		} else if (notes[5].trim().equals("3") && notes[6].trim().equals("2")) {
			leixing = 28;
		} else if (notes[5].trim().equals("0") && notes[6].trim().equals("3")) {
			leixing = 29;
		}

		else if (notes[5].trim().equals("1") && notes[6].trim().equals("3")) {
			leixing = 30;
		} else if (notes[5].trim().equals("2") && notes[6].trim().equals("3")) {
			leixing = 31;
		} else if (notes[5].trim().equals("3") && notes[6].trim().equals("3")) {
			leixing = 32;
		}

		huizhi_nihuiyin(context, canvas, x, y - 13 * line_gap, leixing,
				Integer.valueOf(para[4]).intValue(),Integer.valueOf(para[5]).intValue());
	}


/**
 * Draws a short staff figure: five staff lines, optional accidentals, five notes and their beams.
 * All sizes come from the public fields, so set them before drawing. Lengths written as
 * n/resolution shrink as resolution grows.
 */



    /*
     * 画五线谱
     */
	public void 	huizhi_nihuiyin(Context context,Canvas canvas,float shix, float chushi_y,
			int fuhao_shape//内部符号的形状
			,int weizhi//音符的位置
			,int  shichang
			)
	{
		// chushi_y is the top staff line. The five lines are line_gap apart, so the bottom line is
		// at chushi_y + 4*line_gap.
		float y = chushi_y;
		float x=shix;
		for(int j = 0; j < 5; j++)
		{
			canvas.drawLine(x, y,x+ photo_wide*6, y, paint_quanju);
			y = y + line_gap;
		}
		float hight=0;
		 //升降号、还原号的组合
		switch(fuhao_shape)
		{
		// Cases 18 to 32 mark the second note (x + photo_wide), the fourth note (x + 3*photo_wide)
		// or both. Text sits a quarter gap below the bottom line, and the staff_11_5 bitmap is
		// drawn from the top line. Any other value draws nothing.
		case 18:
			drawnote_text(context,canvas,x + photo_wide * 3f,line_gap * 4f+ chushi_y + line_gap/4f, "#",50/(resolution));
			break;
		case 19:
			drawnote_text(context,canvas,x + photo_wide * 3f,line_gap * 4f+chushi_y + line_gap/4f, "b",50/(resolution));
			break;
		case 20:
			canvas.drawBitmap(zoomBitmap(context,
					R.drawable.staff_11_5,
					photo_wide ,
					photo_long), photo_wide * 3
					+ x, chushi_y ,//Bitmap源位图  X坐标:开始绘制位图的左边 ,Y坐标: 开始绘制位图的上边
				paint_quanju);//一个用来描述图片风格的对象
			break;
		case 21:
			drawnote_text(context,canvas,x + photo_wide ,line_gap * 4f+chushi_y + line_gap/4f, "#",50/(resolution));
			break;
		case 22:
			drawnote_text(context,canvas,x + photo_wide ,line_gap * 4f+chushi_y + line_gap/4f, "#",50/(resolution));
			drawnote_text(context,canvas,x + photo_wide * 3f,line_gap * 4f+ chushi_y + line_gap/4f, "#",50/(resolution));
			break;
		case 23:
			drawnote_text(context,canvas,x + photo_wide ,line_gap * 4f+chushi_y + line_gap/4f, "#",50/(resolution));
			drawnote_text(context,canvas,x + photo_wide * 3f,line_gap * 4f+ chushi_y + line_gap/4f, "b",50/(resolution));
			break;
		case 24:
			drawnote_text(context,canvas,x + photo_wide ,line_gap * 4f+ chushi_y + line_gap/4f, "#",50/(resolution));
			canvas.drawBitmap(zoomBitmap(context,
					R.drawable.staff_11_5,
					photo_wide ,
						photo_long), photo_wide * 3
						+ x, chushi_y ,//Bitmap源位图  X坐标:开始绘制位图的左边 ,Y坐标: 开始绘制位图的上边
					paint_quanju);//一个用来描述图片风格的对象
			break;
		case 25:
			drawnote_text(context,canvas,x + photo_wide ,line_gap * 4f+chushi_y + line_gap/4f, "b",50/(resolution));
			break;
		case 26:
			drawnote_text(context,canvas,x + photo_wide ,line_gap * 4f+chushi_y + line_gap/4f, "b",50/(resolution));
			drawnote_text(context,canvas,x + photo_wide * 3f,line_gap * 4f+ chushi_y + line_gap/4f, "#",50/(resolution));
			break;
		case 27:
			drawnote_text(context,canvas,x + photo_wide ,line_gap * 4f+chushi_y + line_gap/4f, "b",50/(resolution));
			drawnote_text(context,canvas,x + photo_wide * 3f,line_gap * 4f+ chushi_y + line_gap/4f, "b",50/(resolution));
			break;
		case 28:
			drawnote_text(context,canvas,x+ photo_wide,line_gap * 4f+ chushi_y + line_gap/4f, "b",50/(resolution));
			canvas.drawBitmap(zoomBitmap(context,
					R.drawable.staff_11_5,
					photo_wide ,
					photo_long), photo_wide * 3
					+ x, chushi_y ,//Bitmap源位图  X坐标:开始绘制位图的左边 ,Y坐标: 开始绘制位图的上边
				paint_quanju);
			break;
		case 29:
			canvas.drawBitmap(zoomBitmap(context,
					R.drawable.staff_11_5,
					photo_wide ,
					photo_long), photo_wide + x, chushi_y ,
				 paint_quanju);
			break;
		case 30:
			canvas.drawBitmap(zoomBitmap(context,
					R.drawable.staff_11_5,
					photo_wide ,
					photo_long), photo_wide + x, chushi_y ,
				 paint_quanju);
			drawnote_text(context,canvas,x + photo_wide * 3f,line_gap * 4f+ chushi_y + line_gap/4f, "#",50/(resolution));
			break;
		case 31:
			canvas.drawBitmap(zoomBitmap(context,
					R.drawable.staff_11_5,
					photo_wide ,
					photo_long), photo_wide + x, chushi_y ,
				 paint_quanju);
			drawnote_text(context,canvas,x + photo_wide * 3f,line_gap * 4f+ chushi_y + line_gap/4f, "b",50/(resolution));
			break;
		case 32:
			canvas.drawBitmap(zoomBitmap(context,
					R.drawable.staff_11_5,
					photo_wide ,
					photo_long), photo_wide + x, chushi_y ,
					 paint_quanju);
			canvas.drawBitmap(zoomBitmap(context,
					R.drawable.staff_11_5,
					photo_wide ,
					photo_long), photo_wide * 3
					+ x, chushi_y ,
					paint_quanju);
				break;
			default: break;
		}
						
		//音符的位置
		x=shix;
		// Each weizhi step is half a line_gap. Below 13, notes use staff_zx, raised a further 3.5
		// gaps. For example, weizhi 12 puts the bitmap top at chushi_y - 1.5*line_gap +
		// 3/resolution.
		if(weizhi<13){//符干向上的
			for (int i = 0; i < 5; i++) {
				int yinfu_weizhi = 0;
				switch (i) {
				case 0:
				case 2:
				case 4:
					yinfu_weizhi = weizhi;
					break;
				// The second and fourth notes step one position against the others, down then
				// up, as for stem-down notes.
				case 1:
					yinfu_weizhi = weizhi - 1;
					break;
				case 3:
					yinfu_weizhi = weizhi + 1;
					break;
				}
				hight=8*line_gap + chushi_y -line_gap/2*yinfu_weizhi-line_gap*3-line_gap/2 + 3f/resolution;
				Bitmap resizeBmp = zoomBitmap(
						context,
						R.drawable.staff_zx,
							75f/resolution, 75f/resolution);
				canvas.drawBitmap(resizeBmp, x, hight , paint_quanju);
				x = x + photo_wide ;
			}
		}
		else{//符干向下
			for (int i = 0; i < 5; i++) {
				int yinfu_weizhi = 0;
				switch (i) {
				case 0:
				case 2:
				case 4:
					yinfu_weizhi = weizhi;
					break;
				case 1:
					yinfu_weizhi = weizhi -1;
					break;
				case 3:
					yinfu_weizhi = weizhi +1;
					break;
				}
				hight=8*line_gap + chushi_y -line_gap/2*yinfu_weizhi + 1f/resolution;
				Bitmap resizeBmp = zoomBitmap(
						context,
						 R.drawable.staff_ys,
							75f/resolution, 75f/resolution);
				canvas.drawBitmap(resizeBmp, x, hight , paint_quanju);
				x = x + photo_wide ;
			}
		}
		//画符杠
		int num;
		// shichang 1, 2, 4 and 8 give 1 to 4 beams. Any other value gets 3.
		switch(shichang){
		case 1: num=1; break;
		case 2: num=2; break;
		case 4: num=3; break;
		case 8: num=4; break;
		default : num=3; break;
	}
		Paint mPaint = new Paint();
		float stroke=5;
	    mPaint.setStrokeWidth(stroke/resolution);  // 笔触的宽度
	        mPaint.setAntiAlias(true); // 根据对象是否抗锯齿 来绘制
        if(weizhi<13){//向上
        	hight=8f*line_gap + chushi_y -line_gap/2f*weizhi-line_gap*3-line_gap/2+4.8f/resolution;
        	// After the note loop, x is shix + 5*photo_wide, so the beams run past the last note.
        	// Each beam starts half a gap further from the first, and all of them meet at one
        	// point on the right.
        	for(int i=0;i<num;i++)
     	        canvas.drawLine(shix, hight+line_gap/2f*i, x, hight, mPaint);//从第一个音符画到最后一个音符之后
        }else{
        	hight=8f*line_gap + chushi_y-line_gap/2f*weizhi  + 1f/resolution ;
        	for(int i=0;i<num;i++)
       	           canvas.drawLine(shix, hight-line_gap/2f*i, x, hight, mPaint);
        }
        
}

/**
 * Draws grouped curves from entry maps onto a Canvas. Positions and gaps are in canvas units.
 * Stroke width, text size and the end shift are divided by resolution, so a resolution of 0 makes
 * them infinite.
 */

    /**
     * This paint is reused by every huizhi_xian call. Colour and width are set at the start of
     * each call and are not restored.
     */
    /**
     * This may be null. Only its last entry is read.
     */

    /************************************************************************
     * 绘制一组连线（首点与末点之间的曲线，跨行时分段绘制）
     ************************************************************************/
    public void huizhi_xian(Canvas canvas, List<Map<String, Object>> jihe_lie) {
        // jihe_lie must not be empty, or get(N1 - 1) throws. Every entry needs a String[] under
        // "liehao", and "x", "y" and "z" whose text parses as float, float and int. Any
        // non-numeric column that is read throws NumberFormatException. The last entry is the end
        // point, and the first entry, when there are at least two, is the start point. Entries in
        // between are not read.
        int sf = 0;

        // paint1 is shared between calls, so its stroke width and colour are rewritten on every
        // call. Resolution 2 gives a width of 0.9.
        paint1.setStrokeWidth(1.8f / resolution);
        paint1.setStyle(Paint.Style.STROKE);

        float x1, y1, x2, y2, x3, y3;
        int z1, z2;
        int wucha = 33;

        int k = 0, j = 0;
        String[] ql1 = null;

        int N1 = jihe_lie.size();

        String[] ql = (String[]) jihe_lie.get(N1 - 1).get("liehao");

        // The end point's column count picks the layout. The 11-column form needs columns 9 and
        // 10.
        if (ql.length == 11) {
            x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x").toString());
            // The vertical offset is line_gap/2 times (17 minus column 4). With line_gap 10 and
            // column 4 = 13, the point moves 20 down. Values above 17 move it up.
            y2 = Float.valueOf(jihe_lie.get(N1 - 1).get("y").toString()) + (line_gap / 2 * (17 - (Integer.valueOf(ql[4].trim()))));
            z2 = Integer.valueOf(jihe_lie.get(N1 - 1).get("z").toString());

            if (ql[0].trim().equals("25") || ql[0].trim().equals("26"))// 红色
                paint1.setColor(Color.RED);
            else if (ql[0].trim().equals("23") || ql[0].trim().equals("24"))// 蓝色
                paint1.setColor(Color.BLUE);
            else
                // 黑色
                paint1.setColor(Color.BLACK);

            // In the 11-column form, the middle control point of a same-row curve is taken
            // straight from column 10, using the same offset rule as column 4, not from get_y3.
            // The same y3 also places the text below.
            y3 = Float.valueOf(jihe_lie.get(N1 - 1).get("y").toString()) + (line_gap / 2 * (17 - (Integer.valueOf(ql[10]
                    .trim()))));

            x1 = left_frame_gap;
            y1 = y2;
            z1 = 0;
            k = 0;
            sf = 0;
            j = 0;
            // j is always 0, so the start point is always the first entry.
            if (j < N1 - 1) // 寻找子组第一点
            {
                sf = 1;
                ql1 = (String[]) jihe_lie.get(j).get("liehao");
                x1 = Float.valueOf(jihe_lie.get(j).get("x").toString());
                y1 = Float.valueOf(jihe_lie.get(j).get("y").toString());
                z1 = Integer.valueOf(jihe_lie.get(j).get("z").toString());
                k = j;
                y1 = Float.valueOf(y1)
                        + (line_gap / 2 * (17 - (Integer.valueOf(ql1[4].trim()))));
            }
            float youbian = 0;
            // youbian comes from the last entry of next_diaohao1 and stays 0 when that list is
            // null or empty. Every piece that starts at the left edge is pushed right by it.
            if (next_diaohao1 != null && next_diaohao1.size() > 0) {
                youbian = jisuan_diaohao(next_diaohao1.get(next_diaohao1
                        .size() - 1));
            }

            // 第6列不为0时在末点旁写出其文字
            if (!ql[6].trim().equals("0")) {
                Paint NotePaint;

                NotePaint = new Paint();
                NotePaint.setTextSize(26 / resolution);
                // When column 5 is "1" the text goes one line_gap above y3. Otherwise it goes two
                // line_gap below.
                if (ql[5].trim().equals("1")) {
                    canvas.drawText(ql[6], x2 - note * 3, y3 - line_gap, NotePaint);
                } else {
                    canvas.drawText(ql[6], x2 - note * 3, y3 + line_gap * 2, NotePaint);
                }
            }
            // sf stays 0 only when the group holds just the end point. The curve then runs from a
            // row edge to that point.
            if (sf == 0) { // 组内只有末点
                // For codes 21, 23 and 25 the curve starts at the right edge. When z2 equals
                // global.hang + global.huizhi_hang one piece is drawn. Otherwise a second
                // full-width piece is drawn 26 line_gap lower, and it is always bent with mode 1,
                // whatever column 5 holds.
                if (ql[0].trim().equals("21")
                        || ql[0].trim().equals("23")
                        || ql[0].trim().equals("25")) {
                    if (ql[5].trim().equals("1")) {
                        x1 = canvas_wide - left_frame_gap;
                        x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x")
                                .toString());
                        x2 = x2 + (wucha / resolution);
                        x3 = (x1 + x2) / 2;
                        y1 = y2;
                        y3 = get_y3(y1, y2, 1, x1, x2);
                    } else {
                        x1 = canvas_wide - left_frame_gap;
                        x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x")
                                .toString());
                        x2 = x2 + (wucha / resolution);
                        x3 = (x1 + x2) / 2;
                        y1 = y2;
                        y3 = get_y3(y1, y2, 2, x1, x2);
                    }
                    // Equality here decides whether the second, lower piece is drawn. Any other z2
                    // adds it.
                    if (z2 == global.hang + global.huizhi_hang) {
                        Path path1 = new Path();

                        path1.moveTo(x1, y1);
                        path1.cubicTo(x1, y1, x3, y3, x2, y2);
                        canvas.drawPath(path1, paint1);
                    } else {
                        Path path1 = new Path();
                        path1.moveTo(x1, y1);

                        path1.cubicTo(x1, y1, x3, y3, x2, y2);
                        canvas.drawPath(path1, paint1);
                        x1 = left_frame_gap + youbian;
                        x2 = canvas_wide - left_frame_gap;
                        x3 = (x1 + x2) / 2;
                        // The second piece sits one row further down, 26 line_gap. With line_gap
                        // 10 that is 260.
                        y1 = y1 + 26 * line_gap;
                        y2 = y2 + 26 * line_gap;
                        y3 = get_y3(y1, y2, 1, x1, x2);

                        path1.moveTo(x1, y1);
                        path1.cubicTo(x1, y1, x3, y3, x2, y2);
                        canvas.drawPath(path1, paint1);
                    }
                } else {
                    if (ql[5].trim().equals("1")) {
                        x1 = left_frame_gap + youbian;
                        x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x")
                                .toString());
                        x2 = x2 + (wucha / resolution);
                        x3 = (x1 + x2) / 2;
                        y1 = y2;
                        y3 = get_y3(y1, y2, 1, x1, x2);
                    } else {
                        x1 = left_frame_gap + youbian;
                        x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x")
                                .toString());
                        x2 = x2 + (wucha / resolution);
                        x3 = (x1 + x2) / 2;
                        y1 = y2;
                        y3 = get_y3(y1, y2, 2, x1, x2);
                    }
                    // For other codes the curve starts at the left edge plus youbian. When z2
                    // exceeds global.hang, a second full-width piece is drawn 26 line_gap higher,
                    // bent by column 5.
                    if (z2 > global.hang) {
                        Path path1 = new Path();
                        path1.moveTo(x1, y1);

                        path1.cubicTo(x1, y1, x3, y3, x2, y2);
                        canvas.drawPath(path1, paint1);

                        x1 = left_frame_gap + youbian;
                        x2 = canvas_wide - left_frame_gap;
                        x3 = (x1 + x2) / 2;
                        // The second piece sits one row higher, 26 line_gap up.
                        y1 = y1 - 26 * line_gap;
                        y2 = y2 - 26 * line_gap;
                        if (ql[5].trim().equals("1")) {
                            y3 = get_y3(y1, y2, 1, x1, x2);
                        } else {
                            y3 = get_y3(y1, y2, 2, x1, x2);
                        }

                        path1.moveTo(x1, y1);
                        path1.cubicTo(x1, y1, x3, y3, x2, y2);

                        canvas.drawPath(path1, paint1);

                    } else {
                        Path path1 = new Path();
                        path1.moveTo(x1, y1);

                        path1.cubicTo(x1, y1, x3, y3, x2, y2);
                        canvas.drawPath(path1, paint1);
                    }
                }

            } else {
                // Both ends move right by 33/resolution, computed in float. For example,
                // resolution 1.5 gives 22.
                x1 = x1 + (wucha / resolution);
                x2 = x2 + (wucha / resolution);
                x3 = (x1 + x2) / 2;

                if (z2 - z1 != 0) {
                    // The loop runs z2 - z1 times. The first pass goes from the start point to the
                    // right edge on the start row. Later passes span the full width of each row in
                    // between. The end row is drawn after the loop. When z2 < z1 the loop does
                    // nothing and only the end-row piece is drawn.
                    for (int iii = 0; iii < z2 - z1; iii++) {
                        if (ql[5].trim().equals("1")) {
                            if (iii == 0) {
                                x2 = canvas_wide - left_frame_gap;
                                y2 = y1;
                                x3 = (x1 + x2) / 2;
                                y3 = get_y3(y1, y2, 1, x1, x2);
                            } else {
                                x2 = canvas_wide - left_frame_gap;
                                if (ql[1].trim().substring(0, 1).equals("1")) {
                                    // Rows sit 26 line_gap apart, and the first character of
                                    // column 1 adds 0, 13 or 26 line_gap. Example: up_frame_gap
                                    // 40, line_gap 10, iii 2 and "2" give 40 + 520 + 130 = 690.
                                    // Any other first character leaves y1 as it was, and an empty
                                    // column 1 throws StringIndexOutOfBoundsException.
                                    y1 = up_frame_gap + iii * line_gap
                                            * 26;
                                } else if (ql[1].trim().substring(0, 1)
                                        .equals("2")) {
                                    y1 = up_frame_gap + iii * line_gap
                                            * 26 + line_gap * 13;
                                } else if (ql[1].trim().substring(0, 1)
                                        .equals("3")) {
                                    y1 = up_frame_gap + iii * line_gap
                                            * 26 + line_gap * 26;
                                }
                                y2 = y1;
                                x1 = left_frame_gap + youbian;
                                x3 = (x1 + x2) / 2;
                                y3 = get_y3(y1, y2, 1, x1, x2);
                            }
                            Path path1 = new Path();
                            path1.moveTo(x1, y1);

                            path1.cubicTo(x1, y1, x3, y3, x2, y2);
                            canvas.drawPath(path1, paint1);
                        } else {
                            if (iii == 0) {
                                x2 = canvas_wide - left_frame_gap;
                                y2 = y1;
                                x3 = (x1 + x2) / 2;
                                y3 = get_y3(y1, y2, 2, x1, x2);
                            } else {
                                x2 = canvas_wide - left_frame_gap;
                                if (ql[1].trim().substring(0, 1).equals("1")) {
                                    y1 = up_frame_gap + iii * line_gap
                                            * 26;
                                } else if (ql[1].trim().substring(0, 1)
                                        .equals("2")) {
                                    y1 = up_frame_gap + iii * line_gap
                                            * 26 + line_gap * 13;
                                } else if (ql[1].trim().substring(0, 1)
                                        .equals("3")) {
                                    y1 = up_frame_gap + iii * line_gap
                                            * 26 + line_gap * 26;
                                }
                                y2 = y1;
                                x1 = left_frame_gap + youbian;
                                x3 = (x1 + x2) / 2;
                                y3 = get_y3(y1, y2, 2, x1, x2);
                            }
                            Path path1 = new Path();
                            path1.moveTo(x1, y1);
                            path1.cubicTo(x1, y1, x3, y3, x2, y2);
                            canvas.drawPath(path1, paint1);
                        }
                    }
                    // The end row's y is recomputed from the end point because the loop overwrote
                    // y1 and y2.
                    y2 = Float.valueOf(jihe_lie.get(N1 - 1).get("y").toString());
                    y2 = y2 + (line_gap / 2 * (17 - (Integer
                            .valueOf(ql[4].trim()))));
                    if (ql[5].trim().equals("1")) {
                        // The end-row piece starts at the left edge plus youbian and finishes
                        // 33/resolution right of the end point.
                        x1 = left_frame_gap + youbian;
                        x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x")
                                .toString());
                        x2 = x2 + (wucha / resolution);
                        x3 = (x1 + x2) / 2;
                        y1 = y2;
                        y3 = get_y3(y1, y2, 1, x1, x2);
                    } else {
                        x1 = left_frame_gap + youbian;
                        x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x")
                                .toString());
                        x2 = x2 + (wucha / resolution);
                        x3 = (x1 + x2) / 2;
                        y1 = y2;
                        y3 = get_y3(y1, y2, 2, x1, x2);
                    }
                    Path path1 = new Path();
                    path1.moveTo(x1, y1);
                    path1.cubicTo(x1, y1, x3, y3, x2, y2);
                    canvas.drawPath(path1, paint1);

                } else {
                    float x_len1 = 0;
                    float x_len2 = 0;

                    // Column 9 shifts each end horizontally by that many line_gap. "2" with
                    // line_gap 10 moves it 20 right, and negative values move it left. Both ql1
                    // and ql need at least 10 columns here.
                    x_len1 = x_len1
                            + Integer.valueOf(ql1[9].trim()) * line_gap;
                    x_len2 = x_len2
                            + Integer.valueOf(ql[9].trim()) * line_gap;

                    x1 = x1 + x_len1;
                    x2 = x2 + x_len2;
                    x3 = (x1 + x2) / 2;

                    Path path1 = new Path();

                    path1.moveTo(x1, y1);
                    path1.cubicTo(x1, y1, x3, y3, x2, y2);
                    canvas.drawPath(path1, paint1);

                }

            }

            // The end point is removed first, then index k, which is always 0 here. Removing the
            // higher index first keeps index k pointing at the start point. The caller's group
            // list is changed in place: it ends up two entries shorter, or one shorter when it
            // held only the end point.
            jihe_lie.remove(N1 - 1);
            // This skips the second removal when the end point was the only entry, since the list
            // is then already empty.
            if (jihe_lie.size() > -1 && jihe_lie.size() != 0)
                jihe_lie.remove(k);
        } else {
            // Entries of any length other than 11 use only columns 0, 1, 4, 5 and 6 of the end
            // point. No column 9 or 10 offsets are applied.
            x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x").toString());
            y2 = Float.valueOf(jihe_lie.get(N1 - 1).get("y").toString());
            z2 = Integer.valueOf(jihe_lie.get(N1 - 1).get("z").toString());
            y2 = y2 + (line_gap / 2 * (17 - (Integer.valueOf(ql[4].trim()))));

            // Same colour rule as the 11-column form: codes 25/26 are red, 23/24 are blue, and
            // anything else is black.
            if (ql[0].trim().equals("25") || ql[0].trim().equals("26"))// 红色
                paint1.setColor(Color.RED);
            else if (ql[0].trim().equals("23") || ql[0].trim().equals("24"))// 蓝色
                paint1.setColor(Color.BLUE);
            else
                // 黑色
                paint1.setColor(Color.BLACK);

            // These defaults hold only when there is no start point. Then x1 is replaced by a row
            // edge before drawing.
            x1 = left_frame_gap;
            y1 = y2;
            z1 = 0;
            k = 0;
            sf = 0;
            j = 0;
            if (j < N1 - 1) // 寻找子组第一点
            {
                sf = 1;
                ql1 = (String[]) jihe_lie.get(j).get("liehao");
                x1 = Float.valueOf(jihe_lie.get(j).get("x").toString());
                y1 = Float.valueOf(jihe_lie.get(j).get("y").toString());
                z1 = Integer.valueOf(jihe_lie.get(j).get("z").toString());
                k = j;
                y1 = y1 + (line_gap / 2 * (17 - (Integer.valueOf(ql1[4].trim()))));
            }
            float youbian = 0;
            if (next_diaohao1 != null && next_diaohao1.size() > 0) {
                youbian = jisuan_diaohao(next_diaohao1.get(next_diaohao1
                        .size() - 1));
            }

            // 第6列不为0时在曲线中部写出其文字
            if (!ql[6].trim().equals("0")) {
                Paint NotePaint;

                NotePaint = new Paint();
                NotePaint.setTextSize(26 / resolution);
                // The text x is the midpoint of the two ends plus one line_gap. Its y is the
                // get_y3 result, with the same bend mode as the curve, shifted one line_gap away
                // from the curve.
                float note_weizhi1 = (x1 + x2) / 2 + line_gap;
                if (ql[5].trim().equals("1")) {
                    float note_weizhi2 = get_y3(y1, y2, 1, x1, x2);
                    canvas.drawText(ql[6], note_weizhi1, note_weizhi2 - line_gap, NotePaint);
                } else {
                    float note_weizhi2 = get_y3(y1, y2, 2, x1, x2);
                    canvas.drawText(ql[6], note_weizhi1, note_weizhi2 + line_gap, NotePaint);
                }
            }
            if (sf == 0) { // 组内只有末点
                if (ql[0].trim().equals("21")
                        || ql[0].trim().equals("23")
                        || ql[0].trim().equals("25")) {
                    if (ql[5].trim().equals("1")) {
                        x1 = canvas_wide - left_frame_gap;
                        x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x")
                                .toString());
                        x2 = x2 + (wucha / resolution);
                        x3 = (x1 + x2) / 2;
                        y1 = y2;
                        y3 = get_y3(y1, y2, 1, x1, x2);
                    } else {
                        x1 = canvas_wide - left_frame_gap;
                        x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x")
                                .toString());
                        x2 = x2 + (wucha / resolution);
                        x3 = (x1 + x2) / 2;
                        y1 = y2;
                        y3 = get_y3(y1, y2, 2, x1, x2);
                    }
                    if (z2 == global.hang + global.huizhi_hang) {
                        Path path1 = new Path();

                        path1.moveTo(x1, y1);
                        path1.cubicTo(x1, y1, x3, y3, x2, y2);
                        canvas.drawPath(path1, paint1);
                    } else {
                        Path path1 = new Path();
                        path1.moveTo(x1, y1);

                        path1.cubicTo(x1, y1, x3, y3, x2, y2);
                        canvas.drawPath(path1, paint1);
                        x1 = left_frame_gap + youbian;
                        x2 = canvas_wide - left_frame_gap;
                        x3 = (x1 + x2) / 2;
                        y1 = y1 + 26 * line_gap;
                        y2 = y2 + 26 * line_gap;
                        y3 = get_y3(y1, y2, 1, x1, x2);

                        path1.moveTo(x1, y1);
                        path1.cubicTo(x1, y1, x3, y3, x2, y2);
                        canvas.drawPath(path1, paint1);
                    }
                } else {

                    if (ql[5].trim().equals("1")) {
                        x1 = left_frame_gap + youbian;
                        x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x")
                                .toString());
                        x2 = x2 + (wucha / resolution);
                        x3 = (x1 + x2) / 2;
                        y1 = y2;
                        y3 = get_y3(y1, y2, 1, x1, x2);
                    } else {
                        x1 = left_frame_gap + youbian;
                        x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x")
                                .toString());
                        x2 = x2 + (wucha / resolution);
                        x3 = (x1 + x2) / 2;
                        y1 = y2;
                        y3 = get_y3(y1, y2, 2, x1, x2);
                    }
                    if (z2 > global.hang) {
                        Path path1 = new Path();
                        path1.moveTo(x1, y1);

                        path1.cubicTo(x1, y1, x3, y3, x2, y2);
                        canvas.drawPath(path1, paint1);

                        x1 = left_frame_gap + youbian;
                        x2 = canvas_wide - left_frame_gap;
                        x3 = (x1 + x2) / 2;
                        y1 = y1 - 26 * line_gap;
                        y2 = y2 - 26 * line_gap;
                        if (ql[5].trim().equals("1")) {
                            y3 = get_y3(y1, y2, 1, x1, x2);
                        } else {

                            y3 = get_y3(y1, y2, 2, x1, x2);
                        }

                        path1.moveTo(x1, y1);
                        path1.cubicTo(x1, y1, x3, y3, x2, y2);

                        canvas.drawPath(path1, paint1);

                    } else {
                        Path path1 = new Path();
                        path1.moveTo(x1, y1);

                        path1.cubicTo(x1, y1, x3, y3, x2, y2);
                        canvas.drawPath(path1, paint1);
                    }
                }

            } else {

                x1 = x1 + (wucha / resolution);
                x2 = x2 + (wucha / resolution);
                x3 = (x1 + x2) / 2;
                // Here the same-row middle control point comes from get_y3, unlike the 11-column
                // form.
                if (ql[5].trim().equals("1")) {
                    y3 = get_y3(y1, y2, 1, x1, x2);
                } else {
                    y3 = get_y3(y1, y2, 2, x1, x2);
                }

                if (z2 - z1 != 0) {
                    for (int iii = 0; iii < z2 - z1; iii++) {
                        if (ql[5].trim().equals("1")) {
                            if (iii == 0) {
                                x2 = canvas_wide - left_frame_gap;
                                y2 = y1;
                                x3 = (x1 + x2) / 2;
                                y3 = get_y3(y1, y2, 1, x1, x2);
                            } else {
                                x2 = canvas_wide - left_frame_gap;
                                if (ql[1].trim().substring(0, 1).equals("1")) {
                                    y1 = up_frame_gap + iii * line_gap
                                            * 26;
                                } else if (ql[1].trim().substring(0, 1)
                                        .equals("2")) {
                                    y1 = up_frame_gap + iii * line_gap
                                            * 26 + line_gap * 13;
                                } else if (ql[1].trim().substring(0, 1)
                                        .equals("3")) {
                                    y1 = up_frame_gap + iii * line_gap
                                            * 26 + line_gap * 26;
                                }
                                y2 = y1;
                                x1 = left_frame_gap + youbian;
                                x3 = (x1 + x2) / 2;
                                y3 = get_y3(y1, y2, 1, x1, x2);
                            }
                            Path path1 = new Path();
                            path1.moveTo(x1, y1);

                            path1.cubicTo(x1, y1, x3, y3, x2, y2);
                            canvas.drawPath(path1, paint1);
                        } else {
                            if (iii == 0) {
                                x2 = canvas_wide - left_frame_gap;
                                y2 = y1;
                                x3 = (x1 + x2) / 2;
                                y3 = get_y3(y1, y2, 2, x1, x2);
                            } else {
                                x2 = canvas_wide - left_frame_gap;
                                if (ql[1].trim().substring(0, 1).equals("1")) {
                                    y1 = up_frame_gap + iii * line_gap
                                            * 26;
                                } else if (ql[1].trim().substring(0, 1)
                                        .equals("2")) {
                                    y1 = up_frame_gap + iii * line_gap
                                            * 26 + line_gap * 13;
                                } else if (ql[1].trim().substring(0, 1)
                                        .equals("3")) {
                                    y1 = up_frame_gap + iii * line_gap
                                            * 26 + line_gap * 26;
                                }
                                y2 = y1;
                                x1 = left_frame_gap + youbian;
                                x3 = (x1 + x2) / 2;
                                y3 = get_y3(y1, y2, 2, x1, x2);
                            }
                            Path path1 = new Path();
                            path1.moveTo(x1, y1);

                            path1.cubicTo(x1, y1, x3, y3, x2, y2);
                            canvas.drawPath(path1, paint1);
                        }

                    }
                    // The loop left y1 and y2 on an intermediate row, so the end row's y is
                    // rebuilt from the end point's own y and column 4.
                    y2 = Float.valueOf(jihe_lie.get(N1 - 1).get("y").toString());
                    y2 = y2 + (line_gap / 2 * (17 - (Integer
                            .valueOf(ql[4].trim()))));
                    if (ql[5].trim().equals("1")) {
                        x1 = left_frame_gap + youbian;
                        x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x")
                                .toString());
                        x2 = x2 + (wucha / resolution);
                        x3 = (x1 + x2) / 2;
                        y1 = y2;
                        y3 = get_y3(y1, y2, 1, x1, x2);
                    } else {
                        x1 = left_frame_gap + youbian;
                        x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x")
                                .toString());
                        x2 = x2 + (wucha / resolution);
                        x3 = (x1 + x2) / 2;
                        y1 = y2;
                        y3 = get_y3(y1, y2, 2, x1, x2);
                    }
                    Path path1 = new Path();
                    path1.moveTo(x1, y1);
                    path1.cubicTo(x1, y1, x3, y3, x2, y2);
                    canvas.drawPath(path1, paint1);

                } else {
                    Path path1 = new Path();

                    path1.moveTo(x1, y1);
                    path1.cubicTo(x1, y1, x3, y3, x2, y2);
                    canvas.drawPath(path1, paint1);
                }
            }

            jihe_lie.remove(N1 - 1);
            if (jihe_lie.size() > -1 && jihe_lie.size() != 0)
                jihe_lie.remove(k);

        }
    }

    /************************************************************************
     * 按第7列组号拆分后逐组绘制连线
     ************************************************************************/
    public void chaifen_xian(Canvas canvas, List<Map<String, Object>> jihe) {


        // Entries are grouped by column 7 through chazhao_zuhao, and each group's list is read
        // back under "jihe". Each group gets exactly one huizhi_xian call, which draws between the
        // group's first and last entries and removes them from that group list. Every entry needs
        // at least 8 columns.
        List<Map<String, Object>> jihe_lie = new ArrayList<Map<String, Object>>();
        int N = jihe.size();
        int i;
        for (i = 0; i < N; i++) {
            String[] ql = (String[]) jihe.get(i).get("liehao");

            chazhao_zuhao(jihe_lie, ql[7], jihe.get(i), 7);

        }
        for (i = 0; i < jihe_lie.size(); i++) {
            huizhi_xian(canvas, (List<Map<String, Object>>) jihe_lie.get(i).get(
                    "jihe"));
        }
    }

    /************************************************************************
     * 按第5列组号拆分后逐组调用 huizhi_jianqiang
     ************************************************************************/
    public void chaifen_jianqiang(Canvas canvas,
                                  List<Map<String, Object>> jihe) {


        // Entries are grouped by column 5, and each group's "jihe" list gets one huizhi_jianqiang
        // call. Every entry needs at least 6 columns.
        List<Map<String, Object>> jihe_lie = new ArrayList<Map<String, Object>>();
        int N = jihe.size();
        int i;
        for (i = 0; i < N; i++) {
            String[] ql = (String[]) jihe.get(i).get("liehao");

            chazhao_zuhao(jihe_lie, ql[5], jihe.get(i), 5);

        }
        for (i = 0; i < jihe_lie.size(); i++) {
            huizhi_jianqiang(canvas, (List<Map<String, Object>>) jihe_lie
                    .get(i).get("jihe"));
        }
    }

    /************************************************************************
     * 按第6列组号拆分后逐组调用 huizhi_fanzi
     ************************************************************************/
    public void chaifen_fangzi(Canvas canvas, List<Map<String, Object>> jihe) {


        // Entries are grouped by column 6, and each group's "jihe" list gets one huizhi_fanzi
        // call. Every entry needs at least 7 columns.
        List<Map<String, Object>> jihe_lie = new ArrayList<Map<String, Object>>();
        int N = jihe.size();
        int i;
        for (i = 0; i < N; i++) {
            String[] ql = (String[]) jihe.get(i).get("liehao");

            chazhao_zuhao(jihe_lie, ql[6], jihe.get(i), 6);

        }
        for (i = 0; i < jihe_lie.size(); i++) {
            huizhi_fanzi(canvas, (List<Map<String, Object>>) jihe_lie.get(i).get(
                    "jihe"));
        }
    }




    //绘制用的布局参数


    //全局变量
    /**
     * These are per-voice key-signature lists. huizhi_jianqiang reads the last entry of the voice
     * it draws.
     */

    //按声部拆分：liehao[1]首位为1的归一组，其余归另一组，遇到编号167时结束当前组，再逐组绘制
    public void chaifen_shengba(Canvas canvas, List<Map<String, Object>> data) {
        List<Map<String, Object>> jihes=new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> tempList1 =new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> tempList2 =new ArrayList<Map<String, Object>>();

        for (int i=0;i<data.size();i++){
            String[] liehao= (String[]) data.get(i).get("liehao");
            // Column 1 must be at least one character long after trimming, or substring throws.
            if (liehao[1].trim().substring(0,1).equals("1")){
                // An entry with code "167" is added to the group and then closes it. The next
                // entry of that voice starts a new list.
                if (!liehao[0].trim().equals("167")){
                    tempList1.add(data.get(i));
                } else {
                    Map<String, Object> jihe_map=new HashMap<String, Object>();
                    tempList1.add(data.get(i));
                    jihe_map.put("jihe", tempList1);
                    jihes.add(jihe_map);
                    tempList1 =new ArrayList<Map<String, Object>>();
                }
            } else {
                if (!liehao[0].trim().equals("167")){
                    tempList2.add(data.get(i));
                } else {
                    Map<String, Object> jihe_map=new HashMap<String, Object>();
                    tempList2.add(data.get(i));
                    jihe_map.put("jihe", tempList2);
                    jihes.add(jihe_map);
                    tempList2 =new ArrayList<Map<String, Object>>();
                }
            }
        }
        // Groups that were never closed are appended last, voice 1 before the other. The drawing
        // order is the order in which groups closed.
        if (tempList1.size()>0){
            Map<String, Object> jihe_map=new HashMap<String, Object>();
            jihe_map.put("jihe", tempList1);
            jihes.add(jihe_map);
            tempList1 =new ArrayList<Map<String, Object>>();
        }
        if (tempList2.size()>0){
            Map<String, Object> jihe_map=new HashMap<String, Object>();
            jihe_map.put("jihe", tempList2);
            jihes.add(jihe_map);
            tempList2 =new ArrayList<Map<String, Object>>();
        }

        for (int i=0;i<jihes.size();i++){
            List<Map<String, Object>> jihe_group= (List<Map<String, Object>>) (jihes.get(i).get("jihe"));
            huizhi_shengba(canvas,jihe_group);
        }
    }

    //查找首元素第shuzhu_index列等于给定值的组并加入，找不到则新建一组
    public void chazhao_zuhao(List<Map<String, Object>> jihes,String tihuan_shuzhu,Map<String, Object> map,int shuzhu_index){
        boolean found=false;
        for (int i=0;i<jihes.size();i++){
            List<Map<String, Object>>  tempList= (List<Map<String, Object>>) jihes.get(i).get("jihe");
            // Only the first element of each group is compared. Groups are created with one
            // element, so get(0) is always present.
            String[] liehao= (String[]) tempList.get(0).get("liehao");
            if (liehao[shuzhu_index].trim().equals(tihuan_shuzhu)){
                tempList.add(map);
                found=true;
                // The first matching group takes the entry, even when later groups would also
                // match.
                break;
            }
        }
        if (!found) {
            List<Map<String, Object>> tempList=new ArrayList<Map<String, Object>>();
            tempList.add(map);
            Map<String, Object> jihe_map=new HashMap<String, Object>();
            jihe_map.put("jihe",tempList);
            jihes.add(jihe_map);
        }
    }

    //计算二点连线与水平方向的夹角，返回{角度, 弧度}
    private double[] cal_Angle(double x1, double y1, double x2, double y2) {
        double cout = 0;

        //向量a：点1指向点2
        double vec1x = x2 - x1;
        double vec1y = y2 - y1;

        //向量b：水平方向
        double vec2x = x2 - x1;
        double vec2y = y1 - y1;

        // Vector b has the same x as a and zero y, so cout reduces to |dx|/length and the angle
        // lies in 0..90 degrees. Example: (0,0) to (3,4) gives 9/(5*3)=0.6, acos 0.927 rad, 53.13
        // degrees.
        double inter = vec1x * vec2x + vec1y * vec2y;
        double vec1x2 = Math.pow(vec1x, 2);
        double vec1y2 = Math.pow(vec1y, 2);
        double vec2x2 = Math.pow(vec2x, 2);
        double vec2y2 = Math.pow(vec2y, 2);
        double num1 = Math.sqrt(vec1x2 + vec1y2);
        double num2 = Math.sqrt(vec2x2 + vec2y2);
        double num3 = num1 * num2;
        // A vertical line or two equal points make num3 zero; cout stays 0 and the result is 90
        // degrees instead of NaN.
        if (num3 != 0) {
            cout = inter / num3;
        }
        double Ang1 = Math.acos(cout);   //弧度值
        double Ang2 = Ang1 * 180 / Math.PI;  //将Ang1的弧度值转换为角度值
        return new double[] {Ang2, Ang1};
    }

    // 获取第三个点的Y坐标
    public float get_y3(float y1, float y2, int quxiang, float avg_x1, float avg_x2) {
        float y3;
        float len = Math.abs(avg_x1 - avg_x2);
        float chushicangdu = (canvas_wide - left_frame_gap / 2);
        float fudu;
        // The checks run from the largest span down, so the first match wins. Example with
        // chushicangdu 930: over 697.5 gives 130.4, over 310 gives 80.4, under 40 gives 10.4,
        // under 60 gives 15.4, otherwise 50.4.
        if (len > (chushicangdu / 4) * 3) {
            fudu = 130.4f;
        } else if (len > chushicangdu / 3) {
            fudu = 80.4f;
        } else if (len < chushicangdu / 23.25) {
            fudu = 10.4f;
        } else if (len < chushicangdu / 15.5) {
            fudu = 15.4f;
        } else {
            fudu = 50.4f;
        }
        // With quxiang 1 the peak sits above the higher end (smaller y); otherwise it sits below
        // the lower end. The bulge is divided by resolution, so resolution must not be zero.
        if (quxiang == 1) {
            if (y1 > y2) {
                y3 = y2 - fudu / resolution;
            } else {
                y3 = y1 - fudu / resolution;
            }
        } else {
            if (y1 > y2) {
                y3 = y1 + fudu / resolution;
            } else {
                y3 = y2 + fudu / resolution;
            }
        }
        return y3;
    }

     //绘制连线，可跨多行
    public void huizhi_kua_xian(Canvas canvas, List<Map<String, Object>> jihes) {
        Paint p_5 = new Paint(Paint.ANTI_ALIAS_FLAG);
        p_5.setColor(Color.BLACK);
        p_5.setStrokeWidth(1.7F/resolution);
        p_5.setStyle(Paint.Style.STROKE);
        int index = jihes.size();
        // The list must not be empty; its last entry is the end point and needs liehao, x, y and
        // z.
        String[] liehao1 =null,liehao2=(String[]) jihes.get(index-1).get("liehao");
        float avg_x2 = Float.valueOf(jihes.get(index-1).get("x").toString()), avg_y2 = Float.valueOf(jihes.get(index-1).get("y").toString());
        float avg_x1 =left_frame_gap, avg_y1 = avg_y2;
        int z1=0,z2=Integer.valueOf(jihes.get(index-1).get("z").toString());
        //查找第7列与最后一条数据相同的起点，其索引为index_down
        int index_down=0;
        // Only the first earlier entry whose column 7 equals the end's is taken as the start.
        for (int i=0;i<index-1;i++){
            liehao1= (String[]) jihes.get(i).get("liehao");
            if (liehao1[7].equals(liehao2[7])){
                avg_x1 = Float.valueOf(jihes.get(i).get("x").toString());
                avg_y1 = Float.valueOf(jihes.get(i).get("y").toString());
                z1=Integer.valueOf(jihes.get(i).get("z").toString());
                index_down=i;
                break;
            }
        }

        // liehao1 is set on every loop pass, so it stays null only when the list holds a single
        // element; only then does the slur start at the row start.
        if (liehao1==null){
            //没有起点：从行首画到终点
            if (liehao2[5].trim().equals("1")) {
                avg_x1 =left_frame_gap;
                avg_x2 = Float.valueOf(jihes.get(index-1).get("x").toString())-28.5f/resolution;
                float avg_x3 =(avg_x1 + avg_x2) / 2,avg_y3;
                avg_y2 = Float.valueOf(jihes.get(index-1).get("y").toString());
                // Example with line_gap 10, y 100, liehao2[4] 6 and resolution 1:
                // 80+100-30-30-5+4.8 = 119.8.
                avg_y2 = 8f * line_gap + avg_y2 - ((line_gap / 2) * Integer.valueOf(liehao2[4].trim())) - 3* line_gap -line_gap/2 + 4.8f / resolution;
                // The upward form (liehao2[5] "1") sits half a line gap higher than the downward
                // form.
                avg_y2 = avg_y2+photo_long-line_gap/2;
                // Both ends share one y, so the control point is 40.4/resolution above or below
                // that level.
                avg_y1 = avg_y2;
                if (avg_y1 > avg_y2) {
                    avg_y3 = avg_y2 - 40.4f/resolution;
                } else {
                    avg_y3 = avg_y1 - 40.4f/resolution;
                }
                Path path_1 = new Path();
                path_1.moveTo(avg_x1, avg_y1);
                // The first control point equals the start point, so the curve bends only toward
                // (avg_x3, avg_y3).
                path_1.cubicTo(avg_x1, avg_y1, avg_x3, avg_y3, avg_x2, avg_y2);
                canvas.drawPath(path_1, p_5);
            } else {
                avg_x1 =left_frame_gap;
                avg_x2 = Float.valueOf(jihes.get(index-1).get("x").toString())-28.5f/resolution;
                float avg_x3 =(avg_x1 + avg_x2) / 2,avg_y3;
                avg_y2 = Float.valueOf(jihes.get(index-1).get("y").toString());
                avg_y2 = 8f * line_gap + avg_y2 - ((line_gap / 2) * Integer.valueOf(liehao2[4].trim())) - 3* line_gap -line_gap/2 + 4.8f / resolution;
                avg_y2 = avg_y2+photo_long;
                avg_y1 = avg_y2;
                if (avg_y1 > avg_y2) {
                    avg_y3 = avg_y1 + 40.4f/resolution;
                } else {
                    avg_y3 = avg_y2 + 40.4f/resolution;
                }
                Path path_1 = new Path();
                path_1.moveTo(avg_x1, avg_y1);
                path_1.cubicTo(avg_x1, avg_y1, avg_x3, avg_y3, avg_x2, avg_y2);
                canvas.drawPath(path_1, p_5);

            }
        } else {

            // For the start and the end, y is derived from the column-4 value and lowered by
            // 46/resolution before the bend offset is added.
            avg_y1 = 8f * line_gap + avg_y1 - ((line_gap / 2) * Integer.valueOf(liehao1[4].trim())) -  23*2f/resolution;
            avg_y2 = 8f * line_gap + avg_y2 - ((line_gap / 2) * Integer.valueOf(liehao2[4].trim())) -  23*2f/resolution;
            float avg_x3;
            avg_x1 = line_gap+avg_x1 - 8.7f/resolution;
            avg_x2 = avg_x2 - 28.5f/resolution;
            avg_x3 = (avg_x1 + avg_x2) / 2;

            //第5列为1时连线向上弯，否则向下弯
            float avg_y3;
            if (liehao2[5].trim().equals("1")) {
                avg_y1 = avg_y1+photo_long-line_gap/2;
                avg_y2 = avg_y2+photo_long-line_gap/2;
                if (avg_y1 > avg_y2) {
                    avg_y3 = avg_y2 - 40.4f/resolution;
                } else {
                    avg_y3 = avg_y1 - 40.4f/resolution;
                }
            } else {
                avg_y1 = avg_y1+photo_long;
                avg_y2 = avg_y2+photo_long;
                if (avg_y1 > avg_y2) {
                    avg_y3 = avg_y1 + 40.4f/resolution;
                } else {
                    avg_y3 = avg_y2 + 40.4f/resolution;
                }
            }

            if (index == 1) {
                Path path_1 = new Path();
                path_1.moveTo(avg_x1, avg_y1);
                path_1.cubicTo(avg_x1, avg_y1, avg_x3, avg_y3, avg_x2, avg_y2);
                canvas.drawPath(path_1, p_5);
            } else if ((z2-z1) == 0) {
                Path path_1 = new Path();
                path_1.moveTo(avg_x1, avg_y1);
                path_1.cubicTo(avg_x1, avg_y1, avg_x3, avg_y3, avg_x2, avg_y2);

                canvas.drawPath(path_1, p_5);

            } else {
                // There is one arc per row break, each running to the right margin. Every later
                // row is 13*line_gap lower than the one before.
                for (int i = 0; i < (z2-z1); i++) {
                    if (liehao2[5].trim().equals("1")) {
                        if (i == 0) {
                            avg_x2 =canvas_wide - left_frame_gap;
                            avg_y2 = avg_y1;
                            avg_x3 = (avg_x1 + avg_x2) / 2;
                            if (avg_y1 > avg_y2) {
                                avg_y3 = avg_y2 - 40.4f/resolution;
                            } else {
                                avg_y3 = avg_y1 - 40.4f/resolution;
                            }
                        } else {
                            avg_x2 = canvas_wide - left_frame_gap;
                            avg_y1 = avg_y1 + 13 * line_gap;
                            avg_y2 = avg_y1;
                            avg_x3 = (avg_x1 + avg_x2) / 2;
                            if (avg_y1 > avg_y2) {
                                avg_y3 = avg_y2 - 40.4f/resolution;
                            } else {
                                avg_y3 = avg_y1 - 40.4f/resolution;
                            }
                        }
                        Path path_1 = new Path();
                        path_1.moveTo(avg_x1, avg_y1);
                        path_1.cubicTo(avg_x1, avg_y1, avg_x3, avg_y3, avg_x2, avg_y2);
                        canvas.drawPath(path_1, p_5);
                    } else {
                        if (i == 0) {
                            avg_x2 = canvas_wide - left_frame_gap;
                            avg_y2 = avg_y1;
                            avg_x3 = (avg_x1 + avg_x2) / 2;
                            if (avg_y1 > avg_y2) {
                                avg_y3 = avg_y1 + 40.4f/resolution;
                            } else {
                                avg_y3 = avg_y2 + 40.4f/resolution;
                            }
                        } else {
                            avg_x2 = canvas_wide - left_frame_gap;
                            avg_y1 = avg_y1 + 13 * line_gap;
                            avg_y2 = avg_y1;
                            avg_x3 = (avg_x1 + avg_x2) / 2;
                            if (avg_y1 > avg_y2) {
                                avg_y3 = avg_y1 + 40.4f/resolution;
                            } else {
                                avg_y3 = avg_y2 + 40.4f/resolution;
                            }
                        }
                        Path path_1 = new Path();
                        path_1.moveTo(avg_x1, avg_y1);
                        path_1.cubicTo(avg_x1, avg_y1, avg_x3, avg_y3, avg_x2, avg_y2);
                        canvas.drawPath(path_1, p_5);
                    }
                }
                //末行：从行首画到终点
                int duan_shu = (z2-z1) + 1;
                if (liehao2[5].trim().equals("1")) {
                    avg_x1 =left_frame_gap;
                    // On the last row the end is moved left by two line gaps plus 3.4/resolution,
                    // not by 28.5/resolution.
                    avg_x2 = Float.valueOf(jihes.get(index-1).get("x").toString())-line_gap*2-3.4f/resolution;
                    avg_x3 =(avg_x1 + avg_x2) / 2;
                    avg_y2 = Float.valueOf(jihes.get(index-1).get("y").toString());
                    avg_y2 = 8 * line_gap + avg_y2 - ((line_gap / 2) * Integer.valueOf(liehao2[4].trim())) - 3 * line_gap - line_gap / 2 + 4.8f / resolution;
                    avg_y2 = avg_y2+photo_long-line_gap/2;
                    avg_y1 = avg_y2;
                    if (avg_y1 > avg_y2) {
                        avg_y3 = avg_y2 - 40.4f/resolution;
                    } else {
                        avg_y3 = avg_y1 - 40.4f/resolution;
                    }
                    Path path_1 = new Path();
                    path_1.moveTo(avg_x1, avg_y1);
                    path_1.cubicTo(avg_x1, avg_y1, avg_x3, avg_y3, avg_x2, avg_y2);
                    canvas.drawPath(path_1, p_5);
                } else {
                    avg_x1 =left_frame_gap;
                    avg_x2 = Float.valueOf(jihes.get(index-1).get("x").toString())-line_gap*2-3.4f/resolution;
                    avg_x3 =(avg_x1 + avg_x2) / 2;
                    avg_y2 = Float.valueOf(jihes.get(index-1).get("y").toString());
                    avg_y2 = 8 * line_gap + avg_y2 - ((line_gap / 2) * Integer.valueOf(liehao2[4].trim())) - 3 * line_gap - line_gap / 2 + 4.8f / resolution;
                    avg_y2 = avg_y2+photo_long;
                    avg_y1 = avg_y2;
                    if (avg_y1 > avg_y2) {
                        avg_y3 = avg_y1 + 40.4f/resolution;
                    } else {
                        avg_y3 = avg_y2 + 40.4f/resolution;
                    }
                    Path path_1 = new Path();
                    path_1.moveTo(avg_x1, avg_y1);
                    path_1.cubicTo(avg_x1, avg_y1, avg_x3, avg_y3, avg_x2, avg_y2);
                    canvas.drawPath(path_1, p_5);
                }
            }
            }

        //清理
        jihes.remove(index-1);
        if (jihes.size()> index_down-1&&jihes.size()!=0){
        jihes.remove(index_down);
        }
}


    //绘制渐强/渐弱记号，可跨多行
    public void huizhi_jianqiang(Canvas canvas, List<Map<String, Object>> jihes) {
        int index = jihes.size();
        float kaikou =line_gap;//开口大小
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(1.8F/resolution);//边框宽度
        paint.setStyle(Paint.Style.STROKE);//画笔样式
        paint.setAntiAlias(true);//抗锯齿

        String[] liehao1 =null,liehao2=(String[]) jihes.get(index-1).get("liehao");
        float avg_x1 =0, avg_y1 =0, avg_x2 = Float.valueOf(jihes.get(index-1).get("x").toString()), avg_y2 = Float.valueOf(jihes.get(index-1).get("y").toString());
        int z1=0,z2=Integer.valueOf(jihes.get(index-1).get("z").toString());

        //没有起点时，由数目的奇偶决定从哪一侧画起
        int shumu=Integer.valueOf(jihes.get(index-1).get("shumu").toString());

        //起点取第一条数据
        int index_down=-1;
        // The loop breaks on its first pass, so the start is always element 0 when there is more
        // than one entry.
        for (int i=0;i<index-1;i++){
            liehao1= (String[]) jihes.get(i).get("liehao");
            avg_x1 = Float.valueOf(jihes.get(i).get("x").toString());
            avg_y1 = Float.valueOf(jihes.get(i).get("y").toString());
            z1=Integer.valueOf(jihes.get(i).get("z").toString());
            index_down=i;
            break;
        }

        //取所在声部最后一个调号的宽度
        float diaohao_wei=0.0f;
        // The first character of column 1 selects the voice's key-signature list. That list must
        // not be null. Any other voice leaves the width at 0.
        String qudao=liehao2[1].substring(0,1);
        if (qudao.equals("1")){
            if (next_diaohao1.size()>0){
                Map<String, Object> last_diaohao= next_diaohao1.get(next_diaohao1.size()-1);
                diaohao_wei = jisuan_diaohao(last_diaohao);
            }
        } else if (qudao.equals("2")){
            if (next_diaohao2.size()>0){
                Map<String, Object> last_diaohao=next_diaohao2.get(next_diaohao2.size()-1);
                diaohao_wei = jisuan_diaohao(last_diaohao);
            }
        } else if (qudao.equals("3")){
            if (next_diaohao3.size()>0){
                Map<String, Object> last_diaohao= next_diaohao3.get(next_diaohao3.size()-1);
                diaohao_wei = jisuan_diaohao(last_diaohao);
            }
        }


        // Both ends are moved right by 30/resolution before the margins are applied.
        avg_x2 = avg_x2+30/resolution;
        avg_x1 = avg_x1+30/resolution;

        //行尾与行首（调号之后）的横坐标
        float avg_x3=canvas_wide - left_frame_gap, avg_x4= left_frame_gap +diaohao_wei;

        if (index_down == -1) {
            //没有起点
            avg_y2 = 8f * line_gap + avg_y2 - ((line_gap / 2) * Integer.valueOf(liehao2[4].trim()))+ 1f/resolution;

            // With no start entry, an odd shumu draws from the right margin to the end and an even
            // shumu draws from the row start.
            if (shumu%2==1){
                // For code "32" the two lines spread from half the opening to the full opening.
                // Otherwise they meet at the end point.
                if (liehao2[0].trim().equals("32")) {
                    canvas.drawLine(avg_x3,avg_y2 + kaikou / resolution / 2,avg_x2,avg_y2 + kaikou / resolution, paint);
                    canvas.drawLine(avg_x3,avg_y2 - kaikou / resolution / 2,avg_x2, avg_y2 - kaikou / resolution, paint);
                } else {
                    canvas.drawLine(avg_x3,avg_y2 + kaikou / resolution,avg_x2, avg_y2 , paint);
                    canvas.drawLine(avg_x3,avg_y2 - kaikou / resolution,avg_x2, avg_y2 , paint);
                }
            } else {
                if (liehao2[0].trim().equals("32")) {
                    canvas.drawLine(avg_x4,avg_y2 + kaikou / resolution / 2,avg_x2,avg_y2 + kaikou / resolution , paint);
                    canvas.drawLine(avg_x4,avg_y2 - kaikou / resolution / 2,avg_x2, avg_y2 - kaikou / resolution, paint);
                } else {
                    canvas.drawLine(avg_x4,avg_y2 + kaikou / resolution,avg_x2, avg_y2 , paint);
                    canvas.drawLine(avg_x4,avg_y2 - kaikou / resolution,avg_x2, avg_y2 , paint);
                }
            }
        } else {

            avg_y1 = 8f * line_gap + avg_y1 - ((line_gap / 2) * Integer.valueOf(liehao1[4].trim()))+ 1f/resolution;
            avg_y2 = 8f * line_gap + avg_y2 - ((line_gap / 2) * Integer.valueOf(liehao2[4].trim()))+ 1f/resolution;

            // On a single row both lines are anchored at avg_y1, so the mark stays at the start's
            // height.
            if ((z2-z1) == 0) {
                if (liehao1[0].trim().equals("32")) {
                    canvas.drawLine(avg_x1,avg_y1 + kaikou / resolution,avg_x2, avg_y1, paint);
                    canvas.drawLine(avg_x1,avg_y1 - kaikou / resolution,avg_x2, avg_y1, paint);
                } else {
                    canvas.drawLine(avg_x1,avg_y1, avg_x2, avg_y1 + kaikou / resolution, paint);
                    canvas.drawLine(avg_x1,avg_y1, avg_x2, avg_y1 - kaikou / resolution, paint);
                }

            } else {
                for (int i = 0; i < (z2-z1); i++) {
                    if (i == 0) {
                        if (liehao1[0].trim().equals("32")) {
                            canvas.drawLine(avg_x1,avg_y1 + kaikou / resolution,avg_x3, avg_y1, paint);
                            canvas.drawLine(avg_x1,avg_y1 - kaikou / resolution,avg_x3, avg_y1, paint);
                        } else {
                            canvas.drawLine(avg_x1,avg_y1, avg_x3, avg_y1 + kaikou / resolution, paint);
                            canvas.drawLine(avg_x1,avg_y1, avg_x3, avg_y1 - kaikou / resolution, paint);
                        }
                    } else {
                        // Example with line_gap 10: the second row after the start (i=2) is 260
                        // lower.
                        float cha_y=i*13* line_gap;
                        if (liehao1[0].trim().equals("32")) {
                            canvas.drawLine(left_frame_gap +diaohao_wei,avg_y1 +cha_y + kaikou / resolution,avg_x3, avg_y1 + cha_y + kaikou / resolution / 2, paint);
                            canvas.drawLine(left_frame_gap +diaohao_wei,avg_y1 +cha_y - kaikou / resolution,avg_x3, avg_y1 + cha_y + kaikou / resolution / 2, paint);
                        } else {
                            canvas.drawLine(left_frame_gap +diaohao_wei,avg_y1 +cha_y + kaikou / resolution / 2,avg_x3, avg_y1 + cha_y + kaikou / resolution, paint);
                            canvas.drawLine(left_frame_gap +diaohao_wei,avg_y1 +cha_y + kaikou / resolution / 2,avg_x3, avg_y1 + cha_y - kaikou / resolution, paint);
                        }
                    }
                }
                //末行：从行首画到终点
                if (liehao1[0].trim().equals("32")) {
                    canvas.drawLine(left_frame_gap +diaohao_wei,avg_y2 + kaikou / resolution,avg_x2, avg_y2, paint);
                    canvas.drawLine(left_frame_gap +diaohao_wei,avg_y2 - kaikou / resolution,avg_x2, avg_y2, paint);
                } else {
                    canvas.drawLine(left_frame_gap +diaohao_wei,avg_y2, avg_x2, avg_y2 + kaikou / resolution, paint);
                    canvas.drawLine(left_frame_gap +diaohao_wei,avg_y2, avg_x2, avg_y2 - kaikou / resolution, paint);
                }
            }
        }
    }

    public void huizhi_guajian(Context mContext, Canvas canvas, float px, float py, String[] liehao, int xuhao_di) {}

    //由x/y求反正切（弧度）
    public float get_jiaodu(float x, float y) {
        // A y of 0 with a non-zero x gives plus or minus pi/2 through float infinity. 0/0 gives
        // NaN.
        return (float) Math.atan(x / y);
    }

    //把位图缩放到w*h，旋转角度固定为45度
    public Bitmap xuanzhuan(Bitmap bitmap, float w, float h, float jiaodu) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = w / width;
        float scaleHeight = h / height;
        // Scaling comes before rotation, so w and h size the unrotated image. The returned bitmap
        // is the rotated bounding box, about 141x141 for a 100x100 result.
        matrix.postScale(scaleWidth, scaleHeight);
        matrix.postRotate(45.0F);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return resizedBitmap;
    }



// Draws the dashed octave brackets ("8va" / "15ma") with their labels, using the
// note data supplied in a list.


    /**
     * These must be set before any drawing call. A resolution of 0 raises no exception but makes
     * every 1 / resolution term infinite, so offsets and text sizes become unusable.
     */

    public void huizhi_shengba(Canvas canvas, List<Map<String, Object>> list) {
        // The list must hold at least one entry; an empty list makes get(size - 1) throw
        // IndexOutOfBoundsException. Every entry needs a String[] under "liehao" with at least
        // five elements, plus "x", "y" and "z" values whose toString parses as numbers.
        int size = list.size();
        // the last entry is the note where the bracket ends
        String resiveData[] = (String[]) list.get(size - 1).get("liehao");
        // Values are read through toString, so any stored type works as long as its text form
        // parses.
        float chuang_X = Float.valueOf(list.get(size - 1).get("x").toString());
        float chuang_Y = Float.valueOf(list.get(size - 1).get("y").toString());
        // Integer.valueOf rejects text like "5.0", so "z" must be integer text, while "x" and "y"
        // may carry decimals.
        int chuang_Z = Integer.valueOf(list.get(size - 1).get("z").toString());
        // Field 4 is trimmed before parsing, so surrounding spaces are allowed, but any
        // non-integer text throws NumberFormatException.
        int Octave = Integer.valueOf(resiveData[4].trim());

        // Octave adjustment: higher octave values move the line up by half a line gap each, and 1
        // / resolution is float division because resolution is a float. Example: line_gap 10, y
        // 100, Octave 4, resolution 2 gives 90 + 100 - 20 + 0.5 = 170.5.
        chuang_Y = 9 * line_gap + chuang_Y - line_gap / 2 * Octave + 1 / resolution;
        float chuang_X_old = 0, chuang_Y_old = 0;
        String resiveData_old[];
        int chuang_Z_old = 0;
        int old_index = -1;
        // Every earlier entry is parsed but each overwrites the last, so only list.get(size - 2)
        // survives as the start note. A malformed entry anywhere in the list still throws.
        for (int i = 0; i < size - 1; i++) {
            resiveData_old = (String[]) list.get(i).get("liehao");
            chuang_X_old = Float.valueOf(list.get(i).get("x").toString());
            chuang_Y_old = Float.valueOf(list.get(i).get("y").toString());
            chuang_Z_old = Integer.valueOf(list.get(i).get("z").toString());
            Octave = Integer.valueOf(resiveData_old[4].trim());
            old_index = i;
            chuang_Y_old = 9 * line_gap + chuang_Y_old - line_gap / 2 * Octave + 1 / resolution;
        }
        // Still -1 only when the list has exactly one entry, since the loop above runs size - 1
        // times.
        if (old_index == -1) {
            // only one note known: open the bracket to the right, or close it from the left
            if (resiveData[0].trim().equals("166")) {
                // With a single note the bracket is always extended exactly two more full-width
                // rows (j = 1, 2), whatever z the note has.
                for (int j = 0; j < 3; j++) {
                    if (j == 0) {
                        // A fresh Paint is built for every segment, so style, colour and dash
                        // settings never carry over between segments.
                        Paint localPaint = new Paint();
                        localPaint.setStyle(Paint.Style.STROKE);
                        localPaint.setColor(Color.DKGRAY);
                        Path localPath = new Path();
                        localPath.moveTo(chuang_X, chuang_Y - line_gap);
                        // canvas_wide - left_frame_gap is used as the right limit of every row, so
                        // the right margin always equals the left one.
                        localPath.lineTo(canvas_wide - left_frame_gap, chuang_Y - line_gap);
                        // The dash intervals are 5 on, 5 off, repeated, with a phase of 1 shifting
                        // the pattern start by one unit. DashPathEffect needs an even-length
                        // interval array of at least two entries.
                        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                        localPaint.setPathEffect(effects);
                        canvas.drawPath(localPath, localPaint);
                        // The offset 30 * 12 / 10 is evaluated in int arithmetic first, giving 36,
                        // then divided by resolution. With resolution 2 the label sits 18 units
                        // left of the note, and its text size scales by the same 1 / resolution.
                        drawnote_text(canvas, chuang_X - 30 * 12 / 10 / resolution, chuang_Y, "8va", 28.8f / resolution);
                    } else {
                        Paint localPaint = new Paint();
                        localPaint.setStyle(Paint.Style.STROKE);
                        localPaint.setColor(Color.DKGRAY);
                        Path localPath = new Path();
                        // Rows are spaced 26 line gaps apart. With line_gap 10 the extra lines
                        // fall 260 and 520 below the first one.
                        localPath.moveTo(left_frame_gap, chuang_Y - line_gap + j * line_gap * 26);
                        localPath.lineTo(canvas_wide - left_frame_gap, chuang_Y - line_gap + j * line_gap * 26);
                        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                        localPaint.setPathEffect(effects);
                        canvas.drawPath(localPath, localPaint);
                    }
                }
            } else {
                for (int j = 0; j < 3; j++) {
                    if (j == 0) {
                        Paint localPaint = new Paint();
                        localPaint.setStyle(Paint.Style.STROKE);
                        localPaint.setColor(Color.DKGRAY);
                        Path localPath = new Path();
                        localPath.moveTo(chuang_X, chuang_Y - line_gap);
                        // This segment runs from the note back to the left margin and carries no
                        // label. Only the rightward branch draws "8va".
                        localPath.lineTo(left_frame_gap, chuang_Y - line_gap);
                        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                        localPaint.setPathEffect(effects);
                        canvas.drawPath(localPath, localPaint);
                    } else {
                        Paint localPaint = new Paint();
                        localPaint.setStyle(Paint.Style.STROKE);
                        localPaint.setColor(Color.DKGRAY);
                        Path localPath = new Path();
                        // Same 26-line-gap row pitch as the other branch, but subtracted, so the
                        // extra rows are drawn above the note's row.
                        localPath.moveTo(left_frame_gap, chuang_Y - line_gap - j * line_gap * 26);
                        localPath.lineTo(canvas_wide - left_frame_gap, chuang_Y - line_gap - j * line_gap * 26);
                        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                        localPaint.setPathEffect(effects);
                        canvas.drawPath(localPath, localPaint);
                    }
                }
            }
        } else {
            // Equal z means both notes lie on one row, so a single segment with the label is
            // enough.
            if (chuang_Z_old == chuang_Z) {
                // start and end note share the same z: one straight bracket
                Paint localPaint = new Paint();
                localPaint.setStyle(Paint.Style.STROKE);
                localPaint.setColor(Color.DKGRAY);
                Path localPath = new Path();
                localPath.moveTo(chuang_X_old, chuang_Y_old - line_gap);
                // Both ends use chuang_Y_old, so the line stays horizontal at the start note's
                // height even when the end note's octave differs.
                localPath.lineTo(chuang_X, chuang_Y_old - line_gap);
                PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                localPaint.setPathEffect(effects);
                canvas.drawPath(localPath, localPaint);
                drawnote_text(canvas, chuang_X_old - 30 * 12 / 10 / resolution, chuang_Y_old, "8va", 28.8f / resolution);
            } else {
                // the bracket runs over several rows
                for (int i = 0; i < chuang_Z - chuang_Z_old; i++) {
                    if (i == 0) {
                        Paint localPaint = new Paint();
                        localPaint.setStyle(Paint.Style.STROKE);
                        localPaint.setColor(Color.DKGRAY);
                        Path localPath = new Path();
                        localPath.moveTo(chuang_X_old, chuang_Y_old - line_gap);
                        localPath.lineTo(canvas_wide - left_frame_gap, chuang_Y_old - line_gap);
                        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                        localPaint.setPathEffect(effects);
                        canvas.drawPath(localPath, localPaint);
                        // The label is drawn only on the first row of a multi-row bracket, next to
                        // the start note.
                        drawnote_text(canvas, chuang_X_old - 30 * 12 / 10 / resolution, chuang_Y_old, "8va", 28.8f / resolution);
                    } else {
                        Paint localPaint = new Paint();
                        localPaint.setStyle(Paint.Style.STROKE);
                        localPaint.setColor(Color.DKGRAY);
                        Path localPath = new Path();
                        // Middle rows are offset from the start note's adjusted y, so the start
                        // note's octave also shifts every middle row.
                        localPath.moveTo(left_frame_gap, chuang_Y_old - line_gap + i * line_gap * 26);
                        localPath.lineTo(canvas_wide - left_frame_gap, chuang_Y_old - line_gap + i * line_gap * 26);
                        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                        localPaint.setPathEffect(effects);
                        canvas.drawPath(localPath, localPaint);
                    }
                }

                Paint localPaint = new Paint();
                localPaint.setStyle(Paint.Style.STROKE);
                localPaint.setColor(Color.DKGRAY);
                Path localPath = new Path();
                // The closing row uses the end note's own adjusted y and runs from the left margin
                // to the end note, without a label.
                localPath.moveTo(left_frame_gap, chuang_Y - line_gap);
                localPath.lineTo(chuang_X, chuang_Y - line_gap);
                PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                localPaint.setPathEffect(effects);
                canvas.drawPath(localPath, localPaint);
            }
        }
    }

    /**
     * Same layout rules as huizhi_shengba, except that the rightward branch is chosen by the
     * marker "170" and the label reads "15ma".
     */
    public void huizhi_shengsw(Canvas canvas, List<Map<String, Object>> list) {
        int size = list.size();
        // the last entry is the note where the bracket ends
        String resiveData[] = (String[]) list.get(size - 1).get("liehao");
        float chuang_X = Float.valueOf(list.get(size - 1).get("x").toString());
        float chuang_Y = Float.valueOf(list.get(size - 1).get("y").toString());
        int chuang_Z = Integer.valueOf(list.get(size - 1).get("z").toString());
        int Octave = Integer.valueOf(resiveData[4].trim());

        chuang_Y = 9 * line_gap + chuang_Y - line_gap / 2 * Octave + 1 / resolution;
        float chuang_X_old = 0, chuang_Y_old = 0;
        String resiveData_old[];
        int chuang_Z_old = 0;
        int old_index = -1;
        for (int i = 0; i < size - 1; i++) {
            resiveData_old = (String[]) list.get(i).get("liehao");
            chuang_X_old = Float.valueOf(list.get(i).get("x").toString());
            chuang_Y_old = Float.valueOf(list.get(i).get("y").toString());
            chuang_Z_old = Integer.valueOf(list.get(i).get("z").toString());
            Octave = Integer.valueOf(resiveData_old[4].trim());
            old_index = i;
            chuang_Y_old = 9 * line_gap + chuang_Y_old - line_gap / 2 * Octave + 1 / resolution;
        }
        if (old_index == -1) {
            // only one note known: open the bracket to the right, or close it from the left
            if (resiveData[0].trim().equals("170")) {
                for (int j = 0; j < 3; j++) {
                    if (j == 0) {
                        Paint localPaint = new Paint();
                        localPaint.setStyle(Paint.Style.STROKE);
                        localPaint.setColor(Color.DKGRAY);
                        Path localPath = new Path();
                        localPath.moveTo(chuang_X, chuang_Y - line_gap);
                        localPath.lineTo(canvas_wide - left_frame_gap, chuang_Y - line_gap);
                        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                        localPaint.setPathEffect(effects);
                        canvas.drawPath(localPath, localPaint);
                        drawnote_text(canvas, chuang_X - 30 * 12 / 10 / resolution, chuang_Y, "15ma", 28.8f / resolution);
                    } else {
                        Paint localPaint = new Paint();
                        localPaint.setStyle(Paint.Style.STROKE);
                        localPaint.setColor(Color.DKGRAY);
                        Path localPath = new Path();
                        localPath.moveTo(left_frame_gap, chuang_Y - line_gap + j * line_gap * 26);
                        localPath.lineTo(canvas_wide - left_frame_gap, chuang_Y - line_gap + j * line_gap * 26);
                        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                        localPaint.setPathEffect(effects);
                        canvas.drawPath(localPath, localPaint);
                    }
                }
            } else {
                for (int j = 0; j < 3; j++) {
                    if (j == 0) {
                        Paint localPaint = new Paint();
                        localPaint.setStyle(Paint.Style.STROKE);
                        localPaint.setColor(Color.DKGRAY);
                        Path localPath = new Path();
                        localPath.moveTo(chuang_X, chuang_Y - line_gap);
                        localPath.lineTo(left_frame_gap, chuang_Y - line_gap);
                        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                        localPaint.setPathEffect(effects);
                        canvas.drawPath(localPath, localPaint);
                    } else {
                        Paint localPaint = new Paint();
                        localPaint.setStyle(Paint.Style.STROKE);
                        localPaint.setColor(Color.DKGRAY);
                        Path localPath = new Path();
                        localPath.moveTo(left_frame_gap, chuang_Y - line_gap - j * line_gap * 26);
                        localPath.lineTo(canvas_wide - left_frame_gap, chuang_Y - line_gap - j * line_gap * 26);
                        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                        localPaint.setPathEffect(effects);
                        canvas.drawPath(localPath, localPaint);
                    }
                }
            }
        } else {
            if (chuang_Z_old == chuang_Z) {
                // start and end note share the same z: one straight bracket
                Paint localPaint = new Paint();
                localPaint.setStyle(Paint.Style.STROKE);
                localPaint.setColor(Color.DKGRAY);
                Path localPath = new Path();
                localPath.moveTo(chuang_X_old, chuang_Y_old - line_gap);
                localPath.lineTo(chuang_X, chuang_Y_old - line_gap);
                PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                localPaint.setPathEffect(effects);
                canvas.drawPath(localPath, localPaint);
                drawnote_text(canvas, chuang_X_old - 30 * 12 / 10 / resolution, chuang_Y_old, "15ma", 28.8f / resolution);
            } else {
                // the bracket runs over several rows
                for (int i = 0; i < chuang_Z - chuang_Z_old; i++) {
                    if (i == 0) {
                        Paint localPaint = new Paint();
                        localPaint.setStyle(Paint.Style.STROKE);
                        localPaint.setColor(Color.DKGRAY);
                        Path localPath = new Path();
                        localPath.moveTo(chuang_X_old, chuang_Y_old - line_gap);
                        localPath.lineTo(canvas_wide - left_frame_gap, chuang_Y_old - line_gap);
                        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                        localPaint.setPathEffect(effects);
                        canvas.drawPath(localPath, localPaint);
                        drawnote_text(canvas, chuang_X_old - 30 * 12 / 10 / resolution, chuang_Y_old, "15ma", 28.8f / resolution);
                    } else {
                        Paint localPaint = new Paint();
                        localPaint.setStyle(Paint.Style.STROKE);
                        localPaint.setColor(Color.DKGRAY);
                        Path localPath = new Path();
                        localPath.moveTo(left_frame_gap, chuang_Y_old - line_gap + i * line_gap * 26);
                        localPath.lineTo(canvas_wide - left_frame_gap, chuang_Y_old - line_gap + i * line_gap * 26);
                        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                        localPaint.setPathEffect(effects);
                        canvas.drawPath(localPath, localPaint);
                    }
                }

                Paint localPaint = new Paint();
                localPaint.setStyle(Paint.Style.STROKE);
                localPaint.setColor(Color.DKGRAY);
                Path localPath = new Path();
                localPath.moveTo(left_frame_gap, chuang_Y - line_gap);
                localPath.lineTo(chuang_X, chuang_Y - line_gap);
                PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                localPaint.setPathEffect(effects);
                canvas.drawPath(localPath, localPaint);
            }
        }
    }

    /**
     * Draws exactly as huizhi_shengsw, including the "15ma" label, and differs only in the marker
     * "172" that selects the rightward branch.
     */
    public void huizhi_jiangsw(Canvas canvas, List<Map<String, Object>> list) {
        int size = list.size();
        // the last entry is the note where the bracket ends
        String resiveData[] = (String[]) list.get(size - 1).get("liehao");
        float chuang_X = Float.valueOf(list.get(size - 1).get("x").toString());
        float chuang_Y = Float.valueOf(list.get(size - 1).get("y").toString());
        int chuang_Z = Integer.valueOf(list.get(size - 1).get("z").toString());
        int Octave = Integer.valueOf(resiveData[4].trim());

        chuang_Y = 9 * line_gap + chuang_Y - line_gap / 2 * Octave + 1 / resolution;
        float chuang_X_old = 0, chuang_Y_old = 0;
        String resiveData_old[];
        int chuang_Z_old = 0;
        int old_index = -1;
        for (int i = 0; i < size - 1; i++) {
            resiveData_old = (String[]) list.get(i).get("liehao");
            chuang_X_old = Float.valueOf(list.get(i).get("x").toString());
            chuang_Y_old = Float.valueOf(list.get(i).get("y").toString());
            chuang_Z_old = Integer.valueOf(list.get(i).get("z").toString());
            Octave = Integer.valueOf(resiveData_old[4].trim());
            old_index = i;
            chuang_Y_old = 9 * line_gap + chuang_Y_old - line_gap / 2 * Octave + 1 / resolution;
        }
        if (old_index == -1) {
            // only one note known: open the bracket to the right, or close it from the left
            if (resiveData[0].trim().equals("172")) {
                for (int j = 0; j < 3; j++) {
                    if (j == 0) {
                        Paint localPaint = new Paint();
                        localPaint.setStyle(Paint.Style.STROKE);
                        localPaint.setColor(Color.DKGRAY);
                        Path localPath = new Path();
                        localPath.moveTo(chuang_X, chuang_Y - line_gap);
                        localPath.lineTo(canvas_wide - left_frame_gap, chuang_Y - line_gap);
                        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                        localPaint.setPathEffect(effects);
                        canvas.drawPath(localPath, localPaint);
                        drawnote_text(canvas, chuang_X - 30 * 12 / 10 / resolution, chuang_Y, "15ma", 28.8f / resolution);
                    } else {
                        Paint localPaint = new Paint();
                        localPaint.setStyle(Paint.Style.STROKE);
                        localPaint.setColor(Color.DKGRAY);
                        Path localPath = new Path();
                        localPath.moveTo(left_frame_gap, chuang_Y - line_gap + j * line_gap * 26);
                        localPath.lineTo(canvas_wide - left_frame_gap, chuang_Y - line_gap + j * line_gap * 26);
                        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                        localPaint.setPathEffect(effects);
                        canvas.drawPath(localPath, localPaint);
                    }
                }
            } else {
                for (int j = 0; j < 3; j++) {
                    if (j == 0) {
                        Paint localPaint = new Paint();
                        localPaint.setStyle(Paint.Style.STROKE);
                        localPaint.setColor(Color.DKGRAY);
                        Path localPath = new Path();
                        localPath.moveTo(chuang_X, chuang_Y - line_gap);
                        localPath.lineTo(left_frame_gap, chuang_Y - line_gap);
                        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                        localPaint.setPathEffect(effects);
                        canvas.drawPath(localPath, localPaint);
                    } else {
                        Paint localPaint = new Paint();
                        localPaint.setStyle(Paint.Style.STROKE);
                        localPaint.setColor(Color.DKGRAY);
                        Path localPath = new Path();
                        localPath.moveTo(left_frame_gap, chuang_Y - line_gap - j * line_gap * 26);
                        localPath.lineTo(canvas_wide - left_frame_gap, chuang_Y - line_gap - j * line_gap * 26);
                        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                        localPaint.setPathEffect(effects);
                        canvas.drawPath(localPath, localPaint);
                    }
                }
            }
        } else {
            if (chuang_Z_old == chuang_Z) {
                // start and end note share the same z: one straight bracket
                Paint localPaint = new Paint();
                localPaint.setStyle(Paint.Style.STROKE);
                localPaint.setColor(Color.DKGRAY);
                Path localPath = new Path();
                localPath.moveTo(chuang_X_old, chuang_Y_old - line_gap);
                localPath.lineTo(chuang_X, chuang_Y_old - line_gap);
                PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                localPaint.setPathEffect(effects);
                canvas.drawPath(localPath, localPaint);
                drawnote_text(canvas, chuang_X_old - 30 * 12 / 10 / resolution, chuang_Y_old, "15ma", 28.8f / resolution);
            } else {
                // the bracket runs over several rows
                for (int i = 0; i < chuang_Z - chuang_Z_old; i++) {
                    if (i == 0) {
                        Paint localPaint = new Paint();
                        localPaint.setStyle(Paint.Style.STROKE);
                        localPaint.setColor(Color.DKGRAY);
                        Path localPath = new Path();
                        localPath.moveTo(chuang_X_old, chuang_Y_old - line_gap);
                        localPath.lineTo(canvas_wide - left_frame_gap, chuang_Y_old - line_gap);
                        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                        localPaint.setPathEffect(effects);
                        canvas.drawPath(localPath, localPaint);
                        drawnote_text(canvas, chuang_X_old - 30 * 12 / 10 / resolution, chuang_Y_old, "15ma", 28.8f / resolution);
                    } else {
                        Paint localPaint = new Paint();
                        localPaint.setStyle(Paint.Style.STROKE);
                        localPaint.setColor(Color.DKGRAY);
                        Path localPath = new Path();
                        localPath.moveTo(left_frame_gap, chuang_Y_old - line_gap + i * line_gap * 26);
                        localPath.lineTo(canvas_wide - left_frame_gap, chuang_Y_old - line_gap + i * line_gap * 26);
                        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                        localPaint.setPathEffect(effects);
                        canvas.drawPath(localPath, localPaint);
                    }
                }

                Paint localPaint = new Paint();
                localPaint.setStyle(Paint.Style.STROKE);
                localPaint.setColor(Color.DKGRAY);
                Path localPath = new Path();
                localPath.moveTo(left_frame_gap, chuang_Y - line_gap);
                localPath.lineTo(chuang_X, chuang_Y - line_gap);
                PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                localPaint.setPathEffect(effects);
                canvas.drawPath(localPath, localPaint);
            }
        }
    }

//总谱处理辅助类


	/**
	 * Added to the measure x before any temporary key marks are drawn.
	 */
	/**
	 * Shared paint for bracket lines and bitmaps; nothing in this class assigns it.
	 */
	
    
    
    //画八度线
	public void huizhi_jiangba(Canvas canvas,List<Map<String, Object>> recruit_list) {
		int ll = recruit_list.size();
		String desc[] =( String[]) recruit_list.get(ll-1).get("liehao");
		float last_x= Float.valueOf(recruit_list.get(ll-1).get("x").toString());
		float last_y=Float.valueOf(recruit_list.get(ll-1).get("y").toString());
		int last_z=Integer.valueOf(recruit_list.get(ll-1).get("z").toString());
		// The line's reference y is 9 line gaps below y, raised half a gap per unit of desc[4],
		// plus one scaled pixel. For example, desc[4]=4 gives 7 gaps below y.
		last_y=last_y+9*line_gap-(line_gap/2)*Integer.valueOf(desc[4].trim())+1/resolution;
		float first_x = 0;
		float first_y=0;
		int first_z=0;
		int jj=-1;
		// Every entry before the last overwrites first_*, so after the loop they hold the
		// second-to-last entry, not the first. jj stays -1 only for a one-entry list; an empty
		// list already fails at get(ll-1).
		for(int i = 0; i < ll-1; i++){
			desc =( String[]) recruit_list.get(i).get("liehao");
			first_x= Float.valueOf(recruit_list.get(i).get("x").toString());
			first_y=Float.valueOf(recruit_list.get(i).get("y").toString());
			first_z=Integer.valueOf(recruit_list.get(i).get("z").toString());
			jj=i;
			first_y=first_y+9*line_gap-(line_gap/2)*Integer.valueOf(desc[4].trim())+1/resolution;
		}
		//画第一条线
		if(jj!=-1){//不用连续线组画法
			if(first_z!=last_z){//不在同一个组中
				// Rows are 26 line gaps apart. The first row runs from first_x to the right
				// margin, later rows span the full width, and the closing row is drawn after the
				// loop. If last_z is not above first_z, only that closing row is drawn.
				for(int i=0;i<(last_z-first_z);i++){
					if(i==0){
						Paint paint = new Paint();
						paint.setStyle(Paint.Style.STROKE);
						paint.setColor(Color.DKGRAY);
						Path accidental_path1 = new Path(); 
						accidental_path1.moveTo(first_x, first_y-line_gap);
						accidental_path1.lineTo(canvas_wide-left_frame_gap, first_y-line_gap);
						// Dash of 5 on, 5 off with phase 1, shared by every octave segment.
						PathEffect effects1 = new DashPathEffect(new float[]{5,5,5,5},1);
						paint.setPathEffect(effects1);
						canvas.drawPath(accidental_path1, paint);
						// The label sits 36 scaled units left of the line start, with first_y as
						// its text baseline.
						drawnote_text(canvas,first_x-36/resolution,first_y,"8ba",28.8f/resolution);
					}else{
						Paint paint = new Paint();
						paint.setStyle(Paint.Style.STROKE);
						paint.setColor(Color.DKGRAY);
						Path accidental_path1 = new Path(); 
						accidental_path1.moveTo(left_frame_gap, (first_y-line_gap)+i*line_gap*26);
						accidental_path1.lineTo(canvas_wide-left_frame_gap,(first_y-line_gap)+i*line_gap*26);
						PathEffect effects1 = new DashPathEffect(new float[]{5,5,5,5},1);
						paint.setPathEffect(effects1);
						canvas.drawPath(accidental_path1, paint);
					}
				}
				//画最后一行尾巴，从最后一行起始到结束
				Paint paint = new Paint();
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(Color.DKGRAY);
				Path accidental_path1 = new Path(); 
				accidental_path1.moveTo(left_frame_gap, (last_y-line_gap)+0*line_gap);
				accidental_path1.lineTo(last_x,(last_y-line_gap)+0*line_gap);
				PathEffect effects1 = new DashPathEffect(new float[]{5,5,5,5},1);
				paint.setPathEffect(effects1);
				canvas.drawPath(accidental_path1, paint);
			}else{//在同一个组中
				Paint paint = new Paint();
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(Color.DKGRAY);
				Path accidental_path1 = new Path(); 
				accidental_path1.moveTo(first_x, first_y-line_gap);
				accidental_path1.lineTo(last_x, first_y-line_gap);
				PathEffect effects1 = new DashPathEffect(new float[]{5,5,5,5},1);
				paint.setPathEffect(effects1);
				canvas.drawPath(accidental_path1, paint);
				drawnote_text(canvas,first_x-36/resolution,first_y,"8ba",28.8f/resolution);
			}
		}else{//只有单个异组移调线
			// With a single entry the line always covers three rows. For "166" it runs right from
			// last_x and continues on two rows below; otherwise it runs left from last_x and
			// continues on two rows above.
			if(desc[0].trim().equals("166")){
				for(int i=0;i<3;i++){
					if(i==0){
						Paint paint = new Paint();
						paint.setStyle(Paint.Style.STROKE);
						paint.setColor(Color.DKGRAY);
						Path accidental_path1 = new Path(); 
						accidental_path1.moveTo(last_x, last_y-line_gap);
						accidental_path1.lineTo(canvas_wide-left_frame_gap, last_y-line_gap);
						PathEffect effects1 = new DashPathEffect(new float[]{5,5,5,5},1);
						paint.setPathEffect(effects1);
						canvas.drawPath(accidental_path1, paint);
						drawnote_text(canvas,last_x-36/resolution,last_y,"8ba",28.8f/resolution);
					}else{
						Paint paint = new Paint();
						paint.setStyle(Paint.Style.STROKE);
						paint.setColor(Color.DKGRAY);
						Path accidental_path1 = new Path(); 
						accidental_path1.moveTo(left_frame_gap, (last_y-line_gap)+i*line_gap*26);
						accidental_path1.lineTo(canvas_wide-left_frame_gap,(last_y-line_gap)+i*line_gap*26);
						PathEffect effects1 = new DashPathEffect(new float[]{5,5,5,5},1);
						paint.setPathEffect(effects1);
						canvas.drawPath(accidental_path1, paint);
					}
				}
			}else{
				for(int i=0;i<3;i++){
					if(i==0){
						Paint paint = new Paint();
						paint.setStyle(Paint.Style.STROKE);
						paint.setColor(Color.DKGRAY);
						Path accidental_path1 = new Path(); 
						accidental_path1.moveTo(last_x, last_y-line_gap);
						accidental_path1.lineTo(left_frame_gap, last_y-line_gap);
						PathEffect effects1 = new DashPathEffect(new float[]{5,5,5,5},1);
						paint.setPathEffect(effects1);
						canvas.drawPath(accidental_path1, paint);
					}else{
						Paint paint = new Paint();
						paint.setStyle(Paint.Style.STROKE);
						paint.setColor(Color.DKGRAY);
						Path accidental_path1 = new Path(); 
						accidental_path1.moveTo(left_frame_gap, (last_y-line_gap)-i*line_gap*26);
						accidental_path1.lineTo(canvas_wide-left_frame_gap,(last_y-line_gap)-i*line_gap*26);
						PathEffect effects1 = new DashPathEffect(new float[]{5,5,5,5},1);
						paint.setPathEffect(effects1);
						canvas.drawPath(accidental_path1, paint);
					}
				}
			}
		}
	}
	
	//画反字线
	public void huizhi_fanzi(Canvas canvas,List<Map<String, Object>> recruit_list) {
		int ll = recruit_list.size();
		String desc[] =( String[]) recruit_list.get(ll-1).get("liehao");
		float last_x= Float.valueOf(recruit_list.get(ll-1).get("x").toString());
		float last_y=Float.valueOf(recruit_list.get(ll-1).get("y").toString());
		int last_z=Integer.valueOf(recruit_list.get(ll-1).get("z").toString());
		// The offset grows as desc[4] falls: desc[4]=9 gives 4 gaps plus half a gap, so 4.5 line
		// gaps below y.
		last_y=last_y+((17-Integer.valueOf(desc[4].trim()))*line_gap)/2+line_gap/2;
		float first_x = 0;
		float first_y=0;
		int first_z=0;
		int jj=0;
		// Pairs the end entry with the earliest entry sharing its desc[6]. If none matches,
		// first_x, first_y and first_z stay 0.
		while(jj<ll-1){
			desc =( String[]) recruit_list.get(jj).get("liehao");
			if(desc[6].equals(((String[]) recruit_list.get(ll-1).get("liehao"))[6])){
				first_x= Float.valueOf(recruit_list.get(jj).get("x").toString());
				first_y=Float.valueOf(recruit_list.get(jj).get("y").toString());
				first_y=first_y+((17-Integer.valueOf(desc[4].trim()))*line_gap)/2+line_gap/2;
				first_z=Integer.valueOf(recruit_list.get(jj).get("z").toString());
				break;
			}
			jj++;
		}
		desc =( String[]) recruit_list.get(ll-1).get("liehao");
		String midou = desc[5];
		// Drops one character from each end when the label is longer than 2, so "(3)" becomes "3";
		// shorter labels are drawn as they are.
		if(midou.length()>2){
			midou = midou.substring(1,midou.length()-1);
		}
		if(ll==1){//单一线性反字
			desc =( String[]) recruit_list.get(ll-1).get("liehao");
			// Single entry: for "33" the hook is at last_x, the line comes from the right margin,
			// and two full rows follow below. Otherwise the line comes from the left margin and
			// the two rows are above.
			if(desc[0].trim().equals("33")){
				canvas.drawLine(canvas_wide-left_frame_gap, last_y-20/resolution, last_x, last_y-20/resolution, paint_quanju);
				canvas.drawLine(last_x, last_y-20/resolution, last_x, last_y, paint_quanju);
				drawnote_text(canvas,last_x+note/2,last_y,midou,20/resolution);
				for(int i=1;i<3;i++){
					canvas.drawLine(canvas_wide-left_frame_gap,(last_y-20/resolution)+26*line_gap*i,left_frame_gap,(last_y-20/resolution)+26*line_gap*i, paint_quanju);
				}
			}else{
				canvas.drawLine(left_frame_gap, last_y-20/resolution, last_x, last_y-20/resolution, paint_quanju);
				canvas.drawLine(last_x, last_y-20/resolution, last_x, last_y, paint_quanju);
				for(int i=1;i<3;i++){
					canvas.drawLine(left_frame_gap,(last_y-20/resolution)-26*line_gap*i,canvas_wide-left_frame_gap,(last_y-20/resolution)-26*line_gap*i, paint_quanju);
				}
			}
		}else{
			if(first_z!=last_z){
				int num=0;
				drawnote_text(canvas,first_x+note/2,first_y,midou,20/resolution);
				// Rows here are 13 line gaps apart (26/2), unlike the 26 of the octave line. The
				// closing row sits last_z-first_z+1 rows below first_y.
				for(int i=0;i<(last_z-first_z);i++){
					if(i==0){
						canvas.drawLine(first_x, first_y-20/resolution, canvas_wide-left_frame_gap, first_y-20/resolution, paint_quanju);
						canvas.drawLine(first_x, first_y-20/resolution+i*line_gap*26/2, first_x, first_y+i*line_gap*26/2, paint_quanju);
					}else{
						canvas.drawLine(left_frame_gap, first_y-20/resolution+i*line_gap*26/2, canvas_wide-left_frame_gap*2,first_y-20/resolution+i*line_gap*26/2, paint_quanju);
					}
				}
				num=(last_z-first_z+1);
				canvas.drawLine(left_frame_gap, first_y-20/resolution+num*line_gap*26/2,last_x,first_y-20/resolution+num*line_gap*26/2, paint_quanju);
				canvas.drawLine(last_x,first_y-20/resolution+num*line_gap*26/2, last_x, first_y+num*line_gap*26/2, paint_quanju);
			}else{
				canvas.drawLine(first_x, first_y-20/resolution, last_x, last_y-20/resolution, paint_quanju);
				canvas.drawLine(first_x, first_y-20/resolution, first_x, first_y, paint_quanju);
				canvas.drawLine(last_x, last_y-20/resolution, last_x, last_y, paint_quanju);
				drawnote_text(canvas,first_x+note/2,first_y,midou,20/resolution);
			}
		}
		// The caller's list is emptied, so each bracket consumes the points gathered for it.
		recruit_list.clear();
	}
	
	//绘制文字
	public  void drawnote_text(Canvas canvas,float note_x,float note_y,String keyname,float size){
		// Builds a new bold sans-serif Paint on every call, in the default color. note_y is the
		// text baseline and size is the text size.
		Paint Paint1 = new Paint();
		Paint1.setTextSize(size);
		Typeface font = Typeface.create(Typeface.SANS_SERIF,Typeface.BOLD);
		Paint1.setTypeface(font);		
		canvas.drawText(keyname, note_x, note_y, Paint1);						
	}

	//绘制零时调号，绘制小节开头零时调号修改情况（升降号数量等等）,然后获取线的位置，更新调号的姿态和参数
	public float huizhi_lingshi_diaohao(Context context,Canvas canvas, float current_next_x,
			float canvas_y, String desc[],
			float current_pointx, float measure_head_next_y,int measure) {
		// 绘制大小调
		float linshi_kuandu=0;
		// The two numbers are drawn only when both desc[5] and desc[6] are non-zero, stacked 1.5
		// and 3.5 line gaps below canvas_y.
		if(desc[5].trim().equals("0") || desc[6].trim().equals("0")){
			linshi_kuandu = 0;
		}else{
			drawnote_text(context,canvas, current_next_x
					, canvas_y + (line_gap * 3) / 2,desc[5], diaohao_ziti);
			drawnote_text(context,canvas, current_next_x
					, canvas_y + (line_gap * 7) / 2,desc[6], diaohao_ziti);
			// The first character of desc[1] picks staff 1, 2 or 3. The last entry of the matching
			// next_diaohao list is changed in place so later measures read the new values. Any
			// other character changes nothing, and an empty desc[1] throws.
			if(desc[1].trim().substring(0,1).equals("1")){
				((String[]) next_diaohao1.get(next_diaohao1.size()-1).get("liehao"))[5] = desc[5].trim();
				((String[]) next_diaohao1.get(next_diaohao1.size()-1).get("liehao"))[6] = desc[6].trim();
			}else if(desc[1].trim().substring(0,1).equals("2")){
				((String[]) next_diaohao2.get(next_diaohao2.size()-1).get("liehao"))[5] = desc[5].trim();
				((String[]) next_diaohao2.get(next_diaohao2.size()-1).get("liehao"))[6] = desc[6].trim();
			}else if(desc[1].trim().substring(0,1).equals("3")){
				((String[]) next_diaohao3.get(next_diaohao3.size()-1).get("liehao"))[5] = desc[5].trim();
				((String[]) next_diaohao3.get(next_diaohao3.size()-1).get("liehao"))[6] = desc[6].trim();
			}
		}
		if(!desc[3].trim().equals("0")){//升降号数量（临时调号）
			int num = Integer.valueOf(desc[3].trim());
			float linshi_x = current_next_x + lingshi_diaohao;
			if(desc[1].trim().substring(0,1).equals("1")){
				//从上一个小节的调号信息中读取
				int state = Integer.valueOf(((String[]) next_diaohao1.get(next_diaohao1.size()-1).get("liehao"))[4]);
				//先判断谱表种类，再判断升降号类型，分别生成升降号
				String type = ((String[]) next_diaohao1.get(next_diaohao1.size()-1).get("liehao"))[0];
				float wucha = 0;
				// On a type "5" staff the marks are drawn one line gap lower.
				if(type.equals("5")){
					wucha = line_gap;
				}
				// The stored count moves toward zero by num: state 3 with num 2 becomes 1, and
				// state -3 becomes -1. A stored 0 draws nothing and leaves linshi_kuandu unchanged.
				if(state>0){
					((String[]) next_diaohao1.get(next_diaohao1.size()-1).get("liehao"))[4] =((state-num))+"";
					linshi_kuandu = shengjiang(context,canvas, linshi_x,
							 canvas_y + wucha, state-num, num);
				}else if(state<0){
					((String[]) next_diaohao1.get(next_diaohao1.size()-1).get("liehao"))[4] =((state+num))+"";
					linshi_kuandu = shengjiang(context,canvas, linshi_x,
							 canvas_y+wucha, state+num, num);
				}
			}else if(desc[1].trim().substring(0,1).equals("2")){
				int state = Integer.valueOf(((String[]) next_diaohao2.get(next_diaohao2.size()-1).get("liehao"))[4]);
				String type = ((String[]) next_diaohao2.get(next_diaohao2.size()-1).get("liehao"))[0];
				float wucha = 0;
				if(type.equals("5")){
					wucha = line_gap;
				}
				if(state>0){
					((String[]) next_diaohao2.get(next_diaohao2.size()-1).get("liehao"))[4] =((state-num))+"";
					linshi_kuandu = shengjiang(context,canvas, linshi_x,
							 canvas_y+wucha, state-num, num);
				}else if(state<0){
					((String[]) next_diaohao2.get(next_diaohao2.size()-1).get("liehao"))[4] =((state+num))+"";
					linshi_kuandu = shengjiang(context,canvas, linshi_x,
							 canvas_y+wucha, state+num, num);
				}
			}else if(desc[1].trim().substring(0,1).equals("3")){
				int state = Integer.valueOf(((String[]) next_diaohao3.get(next_diaohao3.size()-1).get("liehao"))[4]);
				String type = ((String[]) next_diaohao3.get(next_diaohao3.size()-1).get("liehao"))[0];
				float wucha = 0;
				if(type.equals("5")){
					wucha = line_gap;
				}
				if(state>0){
					((String[]) next_diaohao3.get(next_diaohao3.size()-1).get("liehao"))[4] =((state-num))+"";
					linshi_kuandu =shengjiang(context,canvas, linshi_x,
							 canvas_y+wucha, state-num, num);
				}else if(state<0){
					((String[]) next_diaohao3.get(next_diaohao3.size()-1).get("liehao"))[4] =((state+num))+"";
					linshi_kuandu =shengjiang(context,canvas, linshi_x,
							 canvas_y+wucha, state+num, num);
				}
			}
		}
		//判断之前小节调号信息是否改变
		if(!desc[4].trim().equals("0")){//小节调号改变
			float wucha = 0;
			if(desc[1].trim().substring(0,1).equals("1")){
				//更新上一个小节的调号信息
				((String[]) next_diaohao1.get(next_diaohao1.size()-1).get("liehao"))[4] = desc[4];
				String type = ((String[]) next_diaohao1.get(next_diaohao1.size()-1).get("liehao"))[0];
				if(type.equals("5")){
					wucha = line_gap;
				}
			}else if(desc[1].trim().substring(0,1).equals("2")){
				((String[]) next_diaohao2.get(next_diaohao2.size()-1).get("liehao"))[4] = desc[4];
				String type = ((String[]) next_diaohao2.get(next_diaohao2.size()-1).get("liehao"))[0];
				if(type.equals("5")){
					wucha = line_gap;
				}
			}else if(desc[1].trim().substring(0,1).equals("3")){
				String type = ((String[]) next_diaohao3.get(next_diaohao3.size()-1).get("liehao"))[0];
				if(type.equals("5")){
					wucha = line_gap;
				}
				((String[]) next_diaohao3.get(next_diaohao3.size()-1).get("liehao"))[4] = desc[4];
			}
			// Drawn after the temporary marks, at x plus linshi_kuandu. Its return value is added
			// too, so the returned x lies past both groups.
			linshi_kuandu += shengjiang(context,canvas,lingshi_diaohao+current_next_x+linshi_kuandu, canvas_y+wucha, Integer.valueOf(desc[4]));
		}
		// Start x for what follows. lingshi_diaohao is added even when nothing was drawn.
		return lingshi_diaohao+current_next_x+linshi_kuandu;
	}
	
	//换算时长
	public float huansuan_shichang(String desc[]){
		float shichang = 0;
		// desc[5] is used as a divisor: "0" makes num infinite and the result 0, and a non-numeric
		// value throws NumberFormatException.
		float num = 1/Float.valueOf(desc[5]);
		shichang += num;
		int dot = Integer.valueOf(desc[11].trim());
		for(int i =0; i<dot;i++){
			int ds = i+1;
			// Each dot adds the base value divided by 2, 4, 6… by dot index. For desc[5]="4" and
			// one dot the sum is 0.25+0.125=0.375, so about 2.667 is returned; two dots give
			// 0.4375, about 2.286.
			shichang += num/(2*ds);
		}
		shichang = 1/shichang;
		return shichang;
	}
	
	//绘图调号信息
		public void huizhi_diaohao(Context context,Canvas canvas, 
        		int obj,int diaohao_size, float x, float y) {
			// Only obj 16 to 20 choose a bitmap; any other value leaves bmp null when it reaches
			// drawBitmap.
			Bitmap bmp = null;
			// A diaohao_size of 0 uses the staff_1/staff_5 scales, with no shift for 16. Any other
			// size uses staff_1_1/staff_5_1 and moves y further down, for example 1.5 line gaps
			// for 16.
			if(diaohao_size==0){
				switch (obj) {					
			        // 方一,下边距
			        case 16:
			        	bmp = zoomBitmap1(context,R.drawable.staff_1, staff_1);
			            break;
			        // 分五
			        case 17:
			        	y=y+3.6f/resolution;
			        	bmp = zoomBitmap1(context,R.drawable.staff_5, staff_5);
			            break;
			        case 18:
			        	// Cases 18 to 20 use a fixed 100 instead of a field, and 19 and 20 draw
			        	// the same image.
			        	bmp = zoomBitmap1(context,R.drawable.s_staff_2, 100);
			            break;
			        case 19:
			        	bmp = zoomBitmap1(context,R.drawable.s_staff_7, 100);
			            break;
			        case 20:
			        	bmp = zoomBitmap1(context,R.drawable.s_staff_7, 100);
			            break;
			        default:
			            break;
			        }
			}else{
				switch (obj) {					
			        // 方一,下边距
			        case 16:
			        	y=y+(line_gap*3)/2;
			        	bmp = zoomBitmap1(context,R.drawable.staff_1, staff_1_1);
			            break;
			        // 分五
			        case 17:
			        	y=line_gap/2+y+7.2f/resolution;
			        	bmp = zoomBitmap1(context,R.drawable.staff_5, staff_5_1);
			            break;
			        case 18:
			        	bmp = zoomBitmap1(context,R.drawable.s_staff_2, 100);
			            break;
			        case 19:
			        	bmp = zoomBitmap1(context,R.drawable.s_staff_7, 100);
			            break;
			        case 20:
			        	bmp = zoomBitmap1(context,R.drawable.s_staff_7, 100);
			            break;
			        default:
			            break;
			        }
			}
	        canvas.drawBitmap(bmp, x, y, paint_quanju);
	    }
	

/**
 * Draws the key signature, the time signature and the bar number at the start of a staff row. All
 * sizes are base pixel values divided by resolution, so a resolution of 1.5 turns 75f into 50.
 */

	/**
	 * Only the value 1 is tested. Any other value sends row 1 through the flag-1 call and hides
	 * the bar number.
	 */

	/**
	 * A null Paint is passed to every drawBitmap call, so bitmaps are drawn with default settings.
	 */








	/*
	 * *************************** 绘 调 号 方 法***********************
	 */
	public float huizhi_diaohao(Context context, Canvas canvas, float kaishi_x, float kaishi_y, final String[] string,
			float yinbu, float yinbu_y, int dangqian_yinbu, int xiaojieshu, int dangqian_hang) {

		// Rows after the first start further left by a fixed width, 59.4f when string[0] is "1"
		// and 45f otherwise. The same width is added back in the return, so the two values must
		// stay in step.
		if (dangqian_hang != 1) {

			if (string[0].trim().equals("1"))
				kaishi_x = kaishi_x - 59.4f / resolution;
			else
				kaishi_x = kaishi_x - 45f / resolution;
		}

		// hangtou_yn is 1 unless changed elsewhere, so this branch depends only on the row. The
		// first row passes flag 0 and shifts x left by yinbu, while other rows pass flag 1 and
		// keep x.
		if (hangtou_yn == 1 && dangqian_hang == 1){
			huizhi_diaohao(context, canvas, dangqian_yinbu, 0, kaishi_x - yinbu, kaishi_y - yinbu_y);
		}
		else{
			huizhi_diaohao(context, canvas, dangqian_yinbu, 1, kaishi_x, kaishi_y - yinbu_y);
		}

		// substring(0, 1) throws on an empty string[1]. The bar number is only drawn on the first
		// row, and it shows xiaojieshu + 1 because xiaojieshu counts from 0.
		if (string[1].trim().substring(0, 1).equals("1")&& hangtou_yn == 1 && dangqian_hang == 1)
			drawnote_text(context, canvas, kaishi_x, kaishi_y - 50f / resolution,
					(xiaojieshu + 1) + "", 30f / resolution); // 小节行号

		float shengjiang_qizhun = 0.0f;

		// This shift applies only to the accidentals, except in the "35" case below.
		if (string[0].trim().equals("5"))
			shengjiang_qizhun += line_gap; // 声部为5时升降号下移一个线距

		// string[4] is parsed without trim, so surrounding spaces or a non-integer throw
		// NumberFormatException. The returned width pushes the time signature right of the
		// accidentals.
		float xiushi_xiu = shengjiang(context, canvas, kaishi_x + diaohao, kaishi_y + shengjiang_qizhun, Integer
				.valueOf(string[4]).intValue());

		// The time signature is drawn only for bar 0 on row 1. The code reads string[5] and
		// string[6], so the array needs at least seven entries.
		if (xiaojieshu == 0 && dangqian_hang == 1) {
			// The first three pairs must have equal numerator and denominator, and each picks its
			// own image and size. The pairs after them pick a fixed 58 by 74 image per meter.
			if (string[5].trim().equals("33") && string[6].trim().equals("33")) {
				Bitmap x3 = zoomBitmap(context, R.drawable.staff_c, 75f / resolution, 75f / resolution);
				canvas.drawBitmap(x3, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("34") && string[6].trim().equals("34")) {
				Bitmap xl = zoomBitmap(context, R.drawable.staff_c1, 70f / resolution, 70f / resolution);
				canvas.drawBitmap(xl, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("35") && string[6].trim().equals("35")) {
				Bitmap xl = zoomBitmap(context, R.drawable.staff_123, 70f / resolution, 70f / resolution);
				// This case alone subtracts shengjiang_qizhun, so when string[0] is "5" the image
				// is drawn one line gap above the other meters.
				canvas.drawBitmap(xl, kaishi_x + diaohao + xiushi_xiu, kaishi_y - shengjiang_qizhun, paint_quanju);
			} else if (string[5].trim().equals("2") && string[6].trim().equals("2")) { // 2/2节奏型
				Bitmap x2 = zoomBitmap(context, R.drawable.staff_dh_2_2, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x2, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("2") && string[6].trim().equals("4")) { // 2/4节奏型
				Bitmap x2 = zoomBitmap(context, R.drawable.staff_dh_2_4, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x2, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("3") && string[6].trim().equals("2")) {
				Bitmap x3 = zoomBitmap(context, R.drawable.staff_dh_3_2, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x3, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("3") && string[6].trim().equals("4")) {
				Bitmap x34z = zoomBitmap(context, R.drawable.staff_dh_3_4, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x34z, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("3") && string[6].trim().equals("8")) // 3/8节奏型
			{
				Bitmap x3 = zoomBitmap(context, R.drawable.staff_dh_3_8, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x3, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("4") && string[6].trim().equals("4")) {
				Bitmap x4 = zoomBitmap(context, R.drawable.staff_dh_4_4, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x4, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("4") && string[6].trim().equals("8")) {
				Bitmap x4 = zoomBitmap(context, R.drawable.staff_dh_4_8, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x4, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("5") && string[6].trim().equals("8")) // 5/8节奏型
			{
				Bitmap x5 = zoomBitmap(context, R.drawable.staff_dh_5_8, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x5, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("6") && string[6].trim().equals("8")) // 6/8节奏型
			{
				Bitmap x6 = zoomBitmap(context, R.drawable.staff_dh_6_8, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x6, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("7") && string[6].trim().equals("8")) // 7/8节奏型
			{
				Bitmap x7 = zoomBitmap(context, R.drawable.staff_dh_7_8, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x7, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("8") && string[6].trim().equals("8")) // 8/8节奏型
			{
				Bitmap x8 = zoomBitmap(context, R.drawable.staff_dh_8_8, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x8, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("9") && string[6].trim().equals("8")) // 9/8节奏型
			{
				Bitmap x9 = zoomBitmap(context, R.drawable.staff_dh_9_8, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x9, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("10") && string[6].trim().equals("8")) // 10/8节奏型
			{
				Bitmap x10 = zoomBitmap(context, R.drawable.staff_dh_10_8, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x10, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("11") && string[6].trim().equals("8")) // 11/8节奏型
			{
				Bitmap x11 = zoomBitmap(context, R.drawable.staff_dh_11_8, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x11, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("12") && string[6].trim().equals("8")) // 12/8节奏型
			{
				Bitmap x12 = zoomBitmap(context, R.drawable.staff_dh_12_8, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x12, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (!string[5].trim().equals("0") && !string[6].trim().equals("0")) {
				drawnote_text(context,  canvas, kaishi_x + diaohao + xiushi_xiu,
						kaishi_y + 3 * line_gap / 2, string[5],
						diaohao_ziti);
				drawnote_text(context, canvas,kaishi_x + diaohao + xiushi_xiu, kaishi_y + 7 * line_gap / 2,
						string[6],
						diaohao_ziti);
			}

		}
		// On row 1 the result is the x where notes may start: the key-signature offset, the
		// accidental width, five note widths and one line gap. On other rows it adds back the
		// 59.4f or 45f taken off at the top, so the caller gets its original kaishi_x back.
		if (dangqian_hang == 1)
			return kaishi_x + diaohao + xiushi_xiu + note * 5 + line_gap;
		else
			return string[0].trim().equals("1") ? kaishi_x + 59.4f / resolution : kaishi_x + 45f / resolution;

	}

	/******************************* 升 降 记 号 方 法 ***********************/
	public float shengjiang(Context context, Canvas canvas, float x, float y, int yinbu) {

		// Every accidental height below is measured from this point, a quarter line gap above the
		// given y.
		y = y - line_gap / 4;
		// Sharps use positive counts and flats negative ones. Each case repeats the heights of the
		// smaller case and adds one symbol, diaohao_s further right. Values outside -7..7, and 0,
		// draw nothing.
		switch (yinbu) {
		case 1:// G调，一个升号
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_1, xiushi, xiushi), x - xiushi / 2, y - 3
					* line_gap / 2, paint_quanju);
			break;
		case 2:// D调，两个升号
			Bitmap staff_11_1x2 = zoomBitmap(context, R.drawable.staff_11_1, xiushi, xiushi);
			canvas.drawBitmap(staff_11_1x2, x - xiushi / 2, y - 3 * line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_1x2, x - xiushi / 2 + diaohao_s, y, paint_quanju);
			break;
		case 3:// A调，三个升号
			Bitmap staff_11_1x3 = zoomBitmap(context, R.drawable.staff_11_1, xiushi, xiushi);
			canvas.drawBitmap(staff_11_1x3, x - xiushi / 2, y - 3 * line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_1x3, x - xiushi / 2 + diaohao_s, y, paint_quanju);
			canvas.drawBitmap(staff_11_1x3, x - xiushi / 2 + 2 * diaohao_s, y - 2 * line_gap, paint_quanju);
			break;

		case 4:// E调，四个升号
			Bitmap staff_11_1x4 = zoomBitmap(context, R.drawable.staff_11_1, xiushi, xiushi);
			canvas.drawBitmap(staff_11_1x4, x - xiushi / 2, y - 3 * line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_1x4, x - xiushi / 2 + diaohao_s, y, paint_quanju);
			canvas.drawBitmap(staff_11_1x4, x - xiushi / 2 + 2 * diaohao_s, y - 2 * line_gap, paint_quanju);
			canvas.drawBitmap(staff_11_1x4, x - xiushi / 2 + 3 * diaohao_s, y - line_gap / 2, paint_quanju);
			break;

		case 5:// B调，五个升号
			Bitmap staff_11_1x5 = zoomBitmap(context, R.drawable.staff_11_1, xiushi, xiushi);
			canvas.drawBitmap(staff_11_1x5, x - xiushi / 2, y - 3 * line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_1x5, x - xiushi / 2 + diaohao_s, y, paint_quanju);
			canvas.drawBitmap(staff_11_1x5, x - xiushi / 2 + 2 * diaohao_s, y - 2 * line_gap, paint_quanju);
			canvas.drawBitmap(staff_11_1x5, x - xiushi / 2 + 3 * diaohao_s, y - line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_1x5, x - xiushi / 2 + 4 * diaohao_s, y + line_gap, paint_quanju);
			break;

		case 6:// F#调，六个升号
			Bitmap staff_11_1x6 = zoomBitmap(context, R.drawable.staff_11_1, xiushi, xiushi);
			canvas.drawBitmap(staff_11_1x6, x - xiushi / 2, y - 3 * line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_1x6, x - xiushi / 2 + diaohao_s, y, paint_quanju);
			canvas.drawBitmap(staff_11_1x6, x - xiushi / 2 + 2 * diaohao_s, y - 2 * line_gap, paint_quanju);
			canvas.drawBitmap(staff_11_1x6, x - xiushi / 2 + 3 * diaohao_s, y - line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_1x6, x - xiushi / 2 + 4 * diaohao_s, y + line_gap, paint_quanju);
			canvas.drawBitmap(staff_11_1x6, x - xiushi / 2 + 5 * diaohao_s, y - line_gap, paint_quanju);
			break;

		case 7:// C#调，七个升号
			Bitmap staff_11_1x7 = zoomBitmap(context, R.drawable.staff_11_1, xiushi, xiushi);
			canvas.drawBitmap(staff_11_1x7, x - xiushi / 2, y - 3 * line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_1x7, x - xiushi / 2 + diaohao_s, y, paint_quanju);
			canvas.drawBitmap(staff_11_1x7, x - xiushi / 2 + 2 * diaohao_s, y - 2 * line_gap, paint_quanju);
			canvas.drawBitmap(staff_11_1x7, x - xiushi / 2 + 3 * diaohao_s, y - line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_1x7, x - xiushi / 2 + 4 * diaohao_s, y + line_gap, paint_quanju);
			canvas.drawBitmap(staff_11_1x7, x - xiushi / 2 + 5 * diaohao_s, y - line_gap, paint_quanju);
			canvas.drawBitmap(staff_11_1x7, x - xiushi / 2 + 6 * diaohao_s, y + line_gap / 2, paint_quanju);
			break;

		case -1:// F调 B为降号
			Bitmap staff_11_2x1 = zoomBitmap(context, R.drawable.staff_11_2, xiushi, xiushi);
			canvas.drawBitmap(staff_11_2x1, x - xiushi / 2, y, paint_quanju);
			break;

		case -2:// bB调，两个降号
			Bitmap staff_11_2x2 = zoomBitmap(context, R.drawable.staff_11_2, xiushi, xiushi);
			canvas.drawBitmap(staff_11_2x2, x - xiushi / 2, y, paint_quanju);
			canvas.drawBitmap(staff_11_2x2, x - xiushi / 2 + diaohao_s, y - 3 * line_gap / 2, paint_quanju);
			break;

		case -3:// bE调，三个降号
			Bitmap staff_11_2x3 = zoomBitmap(context, R.drawable.staff_11_2, xiushi, xiushi);
			canvas.drawBitmap(staff_11_2x3, x - xiushi / 2, y, paint_quanju);
			canvas.drawBitmap(staff_11_2x3, x - xiushi / 2 + diaohao_s, y - 3 * line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_2x3, x - xiushi / 2 + 2 * diaohao_s, y + line_gap / 2, paint_quanju);
			break;

		case -4:// bA调，四个降号
			Bitmap staff_11_2x4 = zoomBitmap(context, R.drawable.staff_11_2, xiushi, xiushi);
			canvas.drawBitmap(staff_11_2x4, x - xiushi / 2, y, paint_quanju);
			canvas.drawBitmap(staff_11_2x4, x - xiushi / 2 + diaohao_s, y - 3 * line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_2x4, x - xiushi / 2 + 2 * diaohao_s, y + line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_2x4, x - xiushi / 2 + 3 * diaohao_s, y - line_gap, paint_quanju);
			break;

		case -5:// bD调，五个降号
			Bitmap staff_11_2x5 = zoomBitmap(context, R.drawable.staff_11_2, xiushi, xiushi);
			canvas.drawBitmap(staff_11_2x5, x - xiushi / 2, y, paint_quanju);
			canvas.drawBitmap(staff_11_2x5, x - xiushi / 2 + diaohao_s, y - 3 * line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_2x5, x - xiushi / 2 + 2 * diaohao_s, y + line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_2x5, x - xiushi / 2 + 3 * diaohao_s, y - line_gap, paint_quanju);
			canvas.drawBitmap(staff_11_2x5, x - xiushi / 2 + 4 * diaohao_s, y + line_gap, paint_quanju);
			break;

		case -6:// bG调，六个降号
			Bitmap staff_11_2x6 = zoomBitmap(context, R.drawable.staff_11_2, xiushi, xiushi);
			canvas.drawBitmap(staff_11_2x6, x - xiushi / 2, y, paint_quanju);
			canvas.drawBitmap(staff_11_2x6, x - xiushi / 2 + diaohao_s, y - 3 * line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_2x6, x - xiushi / 2 + 2 * diaohao_s, y + line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_2x6, x - xiushi / 2 + 3 * diaohao_s, y - line_gap, paint_quanju);
			canvas.drawBitmap(staff_11_2x6, x - xiushi / 2 + 4 * diaohao_s, y + line_gap, paint_quanju);
			canvas.drawBitmap(staff_11_2x6, x - xiushi / 2 + 5 * diaohao_s, y - line_gap / 2, paint_quanju);
			break;

		case -7:// bC调，七个降号
			Bitmap staff_11_2x7 = zoomBitmap(context, R.drawable.staff_11_2, xiushi, xiushi);
			canvas.drawBitmap(staff_11_2x7, x - xiushi / 2, y, paint_quanju);
			canvas.drawBitmap(staff_11_2x7, x - xiushi / 2 + diaohao_s, y - 3 * line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_2x7, x - xiushi / 2 + 2 * diaohao_s, y + line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_2x7, x - xiushi / 2 + 3 * diaohao_s, y - line_gap, paint_quanju);
			canvas.drawBitmap(staff_11_2x7, x - xiushi / 2 + 4 * diaohao_s, y + line_gap, paint_quanju);
			canvas.drawBitmap(staff_11_2x7, x - xiushi / 2 + 5 * diaohao_s, y - line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_2x7, x - xiushi / 2 + 6 * diaohao_s, y + 3 * line_gap / 2, paint_quanju);
		}
		// The width is counted from |yinbu| even when no case matched. For 9 it returns 9 *
		// diaohao_s and draws nothing, and 0 returns 0.
		return diaohao_s * Math.abs(yinbu);
	}

	// 在第|yinbu|个升降号的高度处绘制一个标记
	public float shengjiang1(Context context, Canvas canvas, float x, float y, int yinbu) {
		// A single bitmap is scaled once and drawn at most once.
		Bitmap xiushi_hong = zoomBitmap(context, R.drawable.staff_11_5, xiushi, xiushi);
		
		// Only the |yinbu|-th symbol's height is used. The x is not offset by (k-1) * diaohao_s,
		// and y is not raised by the quarter line gap that shengjiang applies, so the caller must
		// pass a position that already accounts for both.
		switch (yinbu) {
		case 1:// G调，一个升号

			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y - 3 * line_gap / 2, paint_quanju);
			break;
		case 2:// D调，两个升号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y, paint_quanju);
			break;
		case 3:// A调，三个升号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y - 2 * line_gap, paint_quanju);
			break;

		case 4:// E调，四个升号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y - line_gap / 2, paint_quanju);
			break;

		case 5:// B调，五个升号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y + line_gap, paint_quanju);
			break;

		case 6:// F#调，六个升号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y - line_gap, paint_quanju);
			break;

		case 7:// C#调，七个升号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y + line_gap / 2, paint_quanju);
			break;

		case -1:// F调 B为降号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y, paint_quanju);
			break;

		case -2:// bB调，两个降号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y - 3 * line_gap / 2, paint_quanju);
			break;

		case -3:// bE调，三个降号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y + 0.5f * line_gap, paint_quanju);
			break;

		case -4:// bA调，四个降号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y - 1 * line_gap, paint_quanju);
			break;

		case -5:// bD调，五个降号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y + 1 * line_gap, paint_quanju);
			break;

		case -6:// bG调，六个降号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y - line_gap / 2, paint_quanju);
			break;

		case -7:// bC调，七个降号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y + 3 * line_gap / 2, paint_quanju);
		}
		// Returns the same width as shengjiang, so either call advances the cursor equally.
		return diaohao_s * Math.abs(yinbu);
	}


//打谱中的各种函数写到这里来

    /**
     * Drawing widths and gaps in this class are plain public fields. Nothing here sets them, so
     * the caller must fill them in before drawing.
     */
    /**
     * Stays null unless assigned elsewhere. Canvas.drawBitmap accepts a null Paint and then draws
     * with default settings.
     */

    //画升号和降号
    public float shengjiang(Context context,Canvas canvas,float ox,float oy,int tones,int annotion){
        Paint pai = paint_quanju;
        //定义升号和降号的大小
        float daxiao = xiushi;
        Bitmap bitmap;

        // Every symbol below is placed relative to this raised baseline, a quarter line gap above
        // the oy passed in.
        oy = oy-line_gap/4;

        //针对不同的tones来分别画不同数量的档号
        switch (tones){
            // Only the shengjiang1 symbols are drawn here; no bitmap is drawn for tones 0.
            case 0:
                for (int i = 0; i <annotion ; i++) {
                    //分别画出major1-7的升号
                    shengjiang1(context,canvas,ox+diaohao_s*i,oy,i+2);
                }
                break;
            //画咯降号
            case -1:
                for (int i = 0; i <annotion ; i++) {
                    //分别画出minor1-7的降号
                    shengjiang1(context,canvas,ox+diaohao_s*i,oy,-(i+2));
                }
                // Subtracting daxiao/2 centres each square bitmap of side daxiao on its x slot.
                // The bitmap is scaled again on every call.
                bitmap = zoomBitmap(context,R.drawable.staff_11_2,daxiao,daxiao);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2, oy,
                        pai);
                break;
            case -2:
                for (int i = 0; i <annotion ; i++) {
                    //分别画出minor1-7的降号
                    shengjiang1(context,canvas,ox+diaohao_s*i,oy,-(i+3));
                }
                bitmap = zoomBitmap(context,R.drawable.staff_11_2,daxiao,daxiao);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2, oy,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s, oy - line_gap/2*3,
                        pai);
                break;
            case -3:
                for (int i = 0; i <annotion ; i++) {
                    shengjiang1(context,canvas,ox+diaohao_s*i,oy,-(i+4));
                }
                bitmap = zoomBitmap(context,R.drawable.staff_11_2,daxiao,daxiao);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2, oy,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s, oy - line_gap/2*3,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s*2, oy + line_gap/2,
                        pai);
                break;
            case -4:
                for (int i = 0; i <annotion ; i++) {
                    //分别画出minor1-7的降号
                    shengjiang1(context,canvas,ox+diaohao_s*i,oy,-(i+4));
                }
                bitmap = zoomBitmap(context,R.drawable.staff_11_2,daxiao,daxiao);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2, oy,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s, oy - line_gap/2*3,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s*2, oy + line_gap/2,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s*3, oy - line_gap,
                        pai);
                break;
            case -5:
                for (int i = 0; i <annotion ; i++) {
                    //分别画出minor1-7的降号
                    shengjiang1(context,canvas,ox+diaohao_s*i,oy,-(i+5));
                }
                bitmap = zoomBitmap(context,R.drawable.staff_11_2,daxiao,daxiao);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2, oy,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s, oy - line_gap/2*3,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s*2, oy + line_gap/2,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s*3, oy - line_gap,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s*4, oy + line_gap,
                        pai);
                break;
            case -6:
                for (int i = 0; i <annotion ; i++) {
                    //分别画出minor1-7的降号
                    shengjiang1(context,canvas,ox+diaohao_s*i,oy,-(i+6));
                }
                bitmap = zoomBitmap(context,R.drawable.staff_11_2,daxiao,daxiao);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2, oy,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s, oy - line_gap/2*3,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s*2, oy + line_gap/2,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s*3, oy - line_gap,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s*4, oy + line_gap,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s*5, oy - line_gap/2,
                        pai);
                break;
            case -7:
                // annotion does not shift the positions in this case, yet it still counts in the
                // returned width.
                bitmap = zoomBitmap(context,R.drawable.staff_11_2,daxiao,daxiao);
                canvas.drawBitmap(bitmap, ox - daxiao / 2, oy,
                        pai);
                canvas.drawBitmap(bitmap, ox - daxiao / 2+diaohao_s, oy - line_gap/2*3,
                        pai);
                canvas.drawBitmap(bitmap, ox - daxiao / 2+diaohao_s*2, oy + line_gap/2,
                        pai);
                canvas.drawBitmap(bitmap, ox - daxiao / 2+diaohao_s*3, oy - line_gap,
                        pai);
                canvas.drawBitmap(bitmap, ox - daxiao / 2+diaohao_s*4, oy + line_gap,
                        pai);
                canvas.drawBitmap(bitmap, ox - daxiao / 2+diaohao_s*5, oy - line_gap/2,
                        pai);
                canvas.drawBitmap(bitmap, ox - daxiao / 2+diaohao_s*6, oy + line_gap/2*3,
                        pai);
                break;
            case 1:
                for (int i = 0; i <annotion ; i++) {
                    //分别画出major1-7的升号
                    shengjiang1(context,canvas,ox+diaohao_s*i,oy,i+2);
                }
                bitmap = zoomBitmap(context,R.drawable.staff_11_1,daxiao,daxiao);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2, oy - line_gap/2*3,
                        pai);
                break;
            case 2:
                for (int i = 0; i <annotion ; i++) {
                    //分别画出major1-7的升号
                    shengjiang1(context,canvas,ox+diaohao_s*i,oy,i+3);
                }
                bitmap = zoomBitmap(context,R.drawable.staff_11_1,daxiao,daxiao);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2, oy - line_gap/2*3,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s, oy ,
                        pai);
                break;
            case 3:
                for (int i = 0; i <annotion ; i++) {
                    //分别画出major1-7的升号
                    shengjiang1(context,canvas,ox+diaohao_s*i,oy,i+4);
                }
                bitmap = zoomBitmap(context,R.drawable.staff_11_1,daxiao,daxiao);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2, oy - line_gap/2*3,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s, oy,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s*2, oy - line_gap*2,
                        pai);
                break;
            case 4:
                for (int i = 0; i <annotion ; i++) {
                    //分别画出major1-7的升号
                    shengjiang1(context,canvas,ox+diaohao_s*i,oy,i+5);
                }
                bitmap = zoomBitmap(context,R.drawable.staff_11_1,daxiao,daxiao);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2, oy - line_gap/2*3,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s, oy,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s*2, oy - line_gap*2,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s*3, oy - line_gap/2,
                        pai);
                break;
            case 5:
                for (int i = 0; i <annotion ; i++) {
                    //分别画出major1-7的升号
                    shengjiang1(context,canvas,ox+diaohao_s*i,oy,i+6);
                }
                bitmap = zoomBitmap(context,R.drawable.staff_11_1,daxiao,daxiao);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2, oy - line_gap/2*3,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s, oy,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s*2, oy - line_gap*2,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s*3, oy - line_gap/2,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s*4, oy + line_gap,
                        pai);
                break;
            case 6:
                // shengjiang1 is called once here whatever annotion is, but the bitmaps below are
                // still shifted by annotion.
                shengjiang1(context,canvas,ox,oy,7);
                //这个annotion可以用来控制画几个升号  
                bitmap = zoomBitmap(context,R.drawable.staff_11_1,daxiao,daxiao);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2, oy - line_gap/2*3,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s, oy,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s*2, oy - line_gap*2,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s*3, oy - line_gap/2,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s*4, oy + line_gap,
                        pai);
                canvas.drawBitmap(bitmap, ox + diaohao_s * annotion - daxiao / 2+diaohao_s*5, oy - line_gap,
                        pai);
                break;
            case 7:
                bitmap = zoomBitmap(context,R.drawable.staff_11_1,daxiao,daxiao);
                canvas.drawBitmap(bitmap, ox - daxiao / 2, oy - line_gap/2*3,
                        pai);
                canvas.drawBitmap(bitmap, ox - daxiao / 2+diaohao_s, oy,
                        pai);
                canvas.drawBitmap(bitmap, ox - daxiao / 2+diaohao_s*2, oy - line_gap*2,
                        pai);
                canvas.drawBitmap(bitmap, ox - daxiao / 2+diaohao_s*3, oy - line_gap/2,
                        pai);
                canvas.drawBitmap(bitmap, ox - daxiao / 2+diaohao_s*4, oy + line_gap,
                        pai);
                canvas.drawBitmap(bitmap, ox - daxiao / 2+diaohao_s*5, oy - line_gap,
                        pai);
                canvas.drawBitmap(bitmap, ox - daxiao / 2+diaohao_s*6, oy + line_gap/2,
                        pai);
                break;
        }

        //返回升号所占的x距离
        return (Math.abs(tones)+annotion)*diaohao_s;
    }

    public void huizhi_yinfu2(Canvas canvas,List<Map<String, Object>> liehao_list){
        //形参liehao_list是数据源
        //将均可以连起来的节点放到一个小list_hexian中，又将小list_hexian放到一个大list_yuan中，之后交给chaifen_fugan方法画附干
        chaifen_fugan(canvas,liehao_list);
    }

    //该方法用来画附干，先把音符按照可以连起来的进行分集合，再把同一集合中的节点或画到一起，最后交给zhaoweizhi_fugan方法来画附干
    public void chaifen_fugan(Canvas canvas,List<Map<String, Object>> list) {
        //编号的顺序表list_hexian是节点的集合，list_hexian2是将好几个节点集合再集合
        List<Map<String,Object>> list_hexian2 = new ArrayList<Map<String, Object>>();

        int i;
        for (i = 0; i <list.size() ; i++) {
            chazhao_yinfu(list_hexian2,list.get(i));
        }

        for (i = 0; i <list_hexian2.size() ; i++) {

            // Each group is stored under the key "jihe" by chazhao_yinfu.
            List<Map<String,Object>> list_yuan = (List<Map<String,Object>>) list_hexian2.get(i).get("jihe");

            int leixing = chaoxiang(list_yuan);

            zhaoweizhi_fugan(canvas,list_yuan,leixing);
        }

    }
    //该方法用来判断附干的方向
    public int chaoxiang(List<Map<String, Object>> list_yuan) {
        int leixing = 0;
        //判断画附干的时候方向是否统一
        for (int i = 0; i <list_yuan.size() ; i++) {
            //获取每个节点的信息
            String string1[] = (String[]) list_yuan.get(i).get("liehao");

            String a;

            //判断是否为0
            if (string1[4].trim().equals("0")){
                if (Integer.valueOf(string1[2].trim())<13){
                    a = "1";
                    string1[4] = "1";
                }else {
                    a ="2";
                    string1[4] = "2";
                }
            }else {
                a = string1[4].trim(); //上指式或下指式
            }

            //全是上指式，类型为1
            if (leixing == 0 && a.equals("1")){
                leixing = 1;
            }else if (leixing==0&&a.equals("2")){
                //全是下指式，类型为2
                leixing = 2;
            }else if(leixing==1&&a.equals("2")){
                leixing = 3;
            }else if(leixing==2&&a.equals("1")){
                leixing = 3;
            }

        }
        return leixing;
    }
    //该方法用来判断是否可以画成一个和弦
    public void chazhao_yinfu(List<Map<String, Object>> list_hexian2, Map<String, Object> liehao_list) {

        String string1[] = (String[]) liehao_list.get("liehao1");
        String string2[] = (String[]) liehao_list.get("liehao");
        Boolean Boluan = false; //是否已归入某个已有的和弦
        for (int a = 0; a < list_hexian2.size(); a++) {
            List<Map<String, Object>> list_hexian = (List<Map<String, Object>>) list_hexian2.get(a).get("jihe");

            String string3[] = (String[]) list_hexian.get(0).get("liehao1");
            String string4[] = (String[]) list_hexian.get(0).get("liehao");
            //判断各条件是否满足
            if (string3[7].trim().equals(string1[7])) {
                if (string4[6].trim().equals(string2[6])) {
                    list_hexian.add(liehao_list);
                    Boluan = true;
                    break;
                }
            }


        }
        // No group matched, so a new one is opened, stored under "jihe", with this entry as its
        // first member.
        if (Boluan == false) {
            List<Map<String, Object>> list_hexian = new ArrayList<Map<String, Object>>();
            //map3用来将这条符干的所有音符编号的数组放在里面，再放到一个大的list_hexian2中
            Map<String, Object> map3 = new HashMap<String, Object>();

            //获取当前和弦
            list_hexian.add(liehao_list);

            map3.put("jihe", list_hexian);
            list_hexian2.add(map3);
        }

    }

    //该方法作用是画出附干的位置和方向
    public void zhaoweizhi_fugan(Canvas canvas, List<Map<String, Object>> list_hexian,int leixing) {

        float zuo_x;

        float you_x;

        float ox = photo_wide;

        float note_wide = note;

        int weizhi1 = 0;

        int weizhi2 = 0;

        //1表示集合中的音符不在同一轨道
        int lx = 0;

        // The initial left and right ends use the first and last entries. Example: x 100,
        // photo_wide 20, note 10, resolution 2 gives 100 + 15 - 0.25 = 114.75. The loop below
        // widens them to the real minimum and maximum.
        zuo_x = Float.valueOf(((String[]) list_hexian.get(0).get("liehao"))[0].trim()) + (ox+note_wide)/2 - 0.5f/resolution;
        you_x = Float.valueOf(((String[]) list_hexian.get(list_hexian.size() - 1).get("liehao"))[0].trim()) + (ox+note_wide)/2 - 0.5f/resolution;

        List<Map<String, Object>> list_hexian1 = new ArrayList<Map<String, Object>>();

        int k;

        // A group with one entry skips sorting and uses index 0 for both stem positions.
        if (list_hexian.size() != 1) {

            String string3[] = (String[]) list_hexian.get(0).get("liehao");

            int kk = 0;

            String a = string3[5].substring(0, 1);

            for (int i = 0; i < list_hexian.size(); i++) {

                String string1[] = (String[]) list_hexian.get(i).get("liehao");

                // lx becomes 1 as soon as any entry's first character in index 5 differs from the
                // first entry's.
                if (!(a.equals(string1[5].substring(0, 1)))) {
                    lx = 1;
                }

                //获取当前和弦的位置坐标
                float zuobiao = Float.valueOf(string1[0]) + (ox+note_wide)/2 - 0.5f/resolution;

                // Builds list_hexian1 sorted ascending by index 2 through insertion. An entry goes
                // before the first one with a larger value, so equal values keep their input
                // order.
                if (i != 0) {
                    k=-1;

                    //判断顺序表是否需要插入节点
                    for (int j = 0; j < list_hexian1.size(); j++) {
                        String string2[] = (String[]) list_hexian1.get(j).get("liehao");
                        if (Integer.valueOf(string1[2].trim()) < Integer.valueOf(string2[2].trim())) {
                            k=j;
                            kk = 1;
                            break;
                        }else{
                            // kk ends the inner loop as 1 only if a break happened, meaning k
                            // holds an insertion point.
                            kk=0;
                        }
                    }
                    if (kk==0){
                        list_hexian1.add(list_hexian.get(i));
                    }else{
                        list_hexian1.add(k,list_hexian.get(i));
                    }
                } else {
                    list_hexian1.add(list_hexian.get(i));
                }

                //获取最左端音符坐标
                if (zuobiao < zuo_x) {
                    zuo_x = zuobiao;
                }

                //获取最右端音符坐标
                if (zuobiao > you_x) {
                    you_x = zuobiao;
                }

            }

            String string1[];
            String string2[];
            //上指式
            if (leixing == 1){
                if (lx==0){
                    // For stems pointing up, weizhi1 is the highest sorted entry and weizhi2
                    // starts one below it. A group here has at least two entries, so size-2 is
                    // never negative.
                    weizhi1 = list_hexian1.size()-1;
                    weizhi2 = list_hexian1.size()-2;

                    //记录最小的值
                    string1 = (String[]) list_hexian1.get(weizhi2).get("liehao");

                    //最末端到最上端循环，并记录最大值和它在顺序表的位置
                    for (int i = list_hexian1.size() - 2; i > 0; i--) {
                        string2 = (String[]) list_hexian1.get(i).get("liehao");
                        if (!(string2[1].trim().substring(0, 1).equals(string1[1].trim().substring(0, 1)))){
                            break;
                        }
                        if (Float.valueOf(string2[0].trim())>Float.valueOf(string1[0].trim())){
                            string1 = string2;
                            weizhi2 = i;
                        }else {
                            break;
                        }
                    }
                }else{
                    weizhi1 = list_hexian1.size()-1;
                    weizhi2 = list_hexian1.size()-1;
                    string1 = (String[]) list_hexian1.get(weizhi2).get("liehao");

                    // Picks the highest sorted entry whose index 5 starts with "1". If there is
                    // none, both positions stay on the last entry.
                    for (int i = list_hexian1.size() - 1; i >= 0; i--) {

                        if (((String[]) list_hexian1.get(i).get("liehao"))[5].substring(0, 1).equals("1")){
                            weizhi1 = i;
                            weizhi2 = i;
                            break;
                        }
                    }
                }
            }else if(leixing==2){
                // These defaults remain if no entry's index 5 starts with "2".
                weizhi1 = 0;
                weizhi2 = 1;
                int weizhi_zhi = 1000;
                for (int i = 0; i < list_hexian1.size(); i++) {
                    string1 = (String[]) list_hexian1.get(i).get("liehao");
                    if (string1[5].trim().substring(0, 1).equals("2")) {
                        k = Integer.valueOf(string1[2].trim());
                        // 1000 marks "no value yet". The list is sorted ascending, so the first
                        // match is already the smallest, and a later entry replaces it only if it
                        // is strictly smaller.
                        if (weizhi_zhi==1000){
                            weizhi_zhi = k;
                            weizhi1 = i;
                            weizhi2 = i;
                            continue;
                        }
                        if (weizhi_zhi>k){
                            weizhi_zhi = k;
                            weizhi1 = i;
                            weizhi2 = i;
                        }
                    }
                }
                string1 = (String[]) list_hexian1.get(weizhi2).get("liehao");

                // Moves weizhi2 forward while the first character of index 1 still matches and x
                // keeps increasing. It stops at the first entry that breaks either rule.
                for (int i = 1; i < list_hexian1.size(); i++) {
                    string2 = (String[]) list_hexian1.get(i).get("liehao");
                    if (!(string2[1].trim().substring(0, 1).equals(string1[1].trim().substring(0, 1)))){
                        break;
                    }

                    if (Float.valueOf(string2[0].trim())>Float.valueOf(string1[0].trim())){
                        string1 = string2;
                        weizhi2 = i;
                    }else {
                        break;
                    }
                }
            }else if(leixing==3){


                // For mixed directions, this tracks the largest index-2 value among "2" entries
                // (starting from 0) and the smallest among "1" entries (starting from 25). weizhi2
                // stays 0 in this branch.
                int weizhi_1 = list_hexian1.size()-1;
                int weizhi_2 = 0;
                int weizhi22 = 0;
                int weizhi11 = 25;
                int weizhi111 = 0;
                for (int i = 0; i < list_hexian1.size(); i++) {

                    string1 = (String[]) list_hexian1.get(i).get("liehao");

                    String x1 = string1[5].trim().substring(0,1);

                    int y = Integer.valueOf(string1[2].trim());
                    if (x1.equals("2")){
                        if (weizhi_2<y){
                            weizhi_2 = y;
                            weizhi22 = i;
                        }
                    }else if(x1.equals("1")){
                        if (weizhi11>y){
                            weizhi11 = y;
                            weizhi111 = i;
                        }
                    }
                }

                // A down value above 9 wins. Otherwise an up value below 17 wins, and failing both
                // the down entry is used. For example, down max 8 and up min 20 selects weizhi22.
                if (weizhi_2>9){
                    weizhi1 = weizhi22;
                }else {
                    if (weizhi11<17){
                        weizhi1 =weizhi111;
                    }else {
                        weizhi1 = weizhi22;
                    }
                }
            }
        }else {
            weizhi1 = 0;
            weizhi2 = 0;
            list_hexian1 = list_hexian;
        }
        huizhi_huagan(canvas,list_hexian1,list_hexian,leixing,weizhi1,weizhi2,zuo_x,you_x,lx);
    }

    //根据两端音符的坐标求符杠的斜率，跨度越大斜率越小，音符多于两个时限制斜率范围
    public float get_k(float x1, float x2, float y1, float y2, List<Map<String, Object>> list1, float cha) {
        float k;
        if (cha > (canvas_wide - 2.0F * left_frame_gap) / 2.0F) {
            k = 0.0F;
        } else if (cha > (canvas_wide - 2.0F * left_frame_gap) / 9.3) {
            // Equal x values would divide by zero in float arithmetic and give an infinite or NaN
            // slope, so they yield a flat beam instead.
            if (x2 == x1) {
                k = 0.0F;
            } else {
                k = (y2 - y1) / (x2 - x1);
            }
            // With more than two notes the slope is held within ±0.3 before halving, so this band
            // returns at most ±0.15.
            if (list1.size() > 2) {
                if (k > 0.3) {
                    k = 0.3F;
                } else if (k < -0.3) {
                    k = -0.3F;
                }
            }
            k /= 2.0F;
        } else {
            if (x2 == x1) {
                k = 0.0F;
            } else {
                k = (y2 - y1) / (x2 - x1);
            }
            if (list1.size() > 2) {
                if (k > 0.3) {
                    k = 0.3F;
                } else if (k < -0.3) {
                    k = -0.3F;
                }
            }
        }
        return k;
    }

/**
 * Draws the stems and beams for one beamed group onto the canvas, using the spacing fields for
 * geometry. It also removes any matched entry from list_fugan, so the shared list shrinks as
 * groups are drawn.
 */





    //两点之间的斜率
    public float get_k1(float x1, float x2, float y1, float y2, List<Map<String, Object>> list1, float cha){
        // Plain slope between the two end points. If x1 equals x2, float division gives Infinity
        // or NaN instead of throwing, and that value flows into every beam y.
        return (y2 - y1) / (x2 - x1);
    }

    /**
     *
     * @param data ：总的音符数据
     * @param liehao_list ：复杆的音符数据
     * @param leixing ：连线的类型
     * @param hh  (1表示例如4分前面有两条线画八分，2表示4分16分8分都有的情况)
     */
    public void huizhi_huagan(Canvas canvas,List<Map<String,Object>> data,List<Map<String,Object>> liehao_list,
                              int leixing, int wei1,int wei2,float zuo_x,float you_x,int hh){


        // This width between the two beam ends is passed to both slope functions.
        float cha = you_x - zuo_x;

        Paint mPaint = new Paint();
        // 笔宽随分辨率缩放
        mPaint.setStrokeWidth(5/resolution);
        mPaint.setAntiAlias(true);

        float x1;  //第一个音符的谱子x坐标
        float y1;  //第一个音符的钢琴键盘y坐标
        float x2;  //第二个音符的谱子x坐标
        float y2;  //第二个音符的钢琴键盘y坐标
        String[] string1;
        String[] string2;
        String[] str_liehao1;
        float k;

        if(leixing == 1){   //整个音符

            // wei1 and wei2 index into data. liehao is read as [0] x, [1] base y, [2] integer
            // pitch position, [3] beam count and [4] direction. Any of these that does not parse
            // throws NumberFormatException.
            string1 = (String[]) data.get(wei1).get("liehao");
            string2 = (String[]) data.get(wei2).get("liehao");
            str_liehao1 = (String[])data.get(0).get("liehao1");

            x1 = Float.valueOf(string1[0].trim()) + (photo_wide + note) / 2 - 2.2f / resolution;
            x2 = Float.valueOf(string2[0].trim()) + (photo_wide + note) / 2 - 2.2f / resolution;
            // Each pitch position moves half a line gap. For example, with base 100, line_gap 20,
            // position 4 and resolution 2: 100 + 100 - 40 - 10 + 2.4 = 152.4.
            y1 = Float.valueOf(string1[1].trim()) + line_gap * 5 - line_gap / 2 * Integer.valueOf(string1[2].trim()) - line_gap / 2 + 4.8f / resolution;
            y2 = Float.valueOf(string2[1].trim()) + line_gap * 5 - line_gap / 2 * Integer.valueOf(string2[2].trim()) - line_gap / 2 + 4.8f / resolution;

            float x1_st = zuo_x - 1.8f / resolution;
            float x2_fu = you_x - 1.8f / resolution;

            boolean sy = false;

            for (int i = 0;i < list_fugan.size();i++){

                String[] gan = list_fugan.get(i);

                // The key is always taken from data.get(0)'s liehao1[7], whatever wei1 is. Only
                // the first list_fugan entry whose [4] matches is used.
                if(gan[4].trim().equals(str_liehao1[7].trim())){
                    x1 = x1_st;
                    x2 = x2_fu;
                    y1 = Float.valueOf(string1[1].trim()) + line_gap * 8 - line_gap / 2 * Integer.valueOf(gan[5].trim()) + 1 / resolution;
                    y2 = Float.valueOf(string2[1].trim()) + line_gap * 8 - line_gap / 2 * Integer.valueOf(gan[6].trim()) + 1 / resolution;

                    // The matched entry is consumed so a later call cannot match it again. Because
                    // of the break that follows, removing inside the loop skips no element.
                    list_fugan.remove(i);

                    sy = true;
                    break;
                }
            }

            // A matched entry gives end points from gan[5] and gan[6], and its slope comes from
            // get_k1. Otherwise get_k is used.
            if(sy){
                //三角形边长比例
                k = get_k1(x1,x2,y1,y2,data,cha);
            }else {
                k = get_k(x1,x2,y1,y2,data,cha);
            }

            //画第一个字之前的符杆
            huizhi_zuishang_fugan(canvas,x1_st,x1,y1,x2_fu,mPaint,k,string1);

            // Holds the previous note's beam count. Extra beam levels are drawn only when a note
            // has more beams than the note before it, unless hh is 1.
            int cezzhi_ming = 1;
            int ni = liehao_list.size();

            for(int i=0;i<ni;i++){

                Map<String,Object> map = liehao_list.get(i);
                String[] str_liehao = (String[])map.get("liehao");
                String[] str_liehao2 = (String[])map.get("liehao1");   //第三个字符串数组

                y2 = Float.valueOf(str_liehao[1].trim()) + line_gap * 4 - line_gap / 2 * Integer.valueOf(str_liehao[2].trim()) + 25.9f / resolution + photo_long;
                float x = Float.valueOf(str_liehao[0].trim()) + (photo_wide + note) / 2 - 2.2f / resolution;

                // A new Paint keeps the default stroke width, so stems are hairlines. Beams are
                // drawn with mPaint's scaled width.
                Paint mPaint1 = new Paint();

                if(str_liehao2[13].trim().equals("0")){              //0表示正常未标记状态，符杆为黑色
                    mPaint1.setColor(Color.BLACK);
                }else if(str_liehao2[13].trim().equals("1")){        //1表示正常已标记状态，符杆为深黄色
                    mPaint1.setColor(Color.rgb(255, 215, 0));
                }else if(str_liehao2[13].trim().equals("2")){        //2表示复杆右手未标记状态，符杆为深绿色
                    mPaint1.setColor(Color.rgb(0, 100, 0));
                }else if(str_liehao2[13].trim().equals("3")){        //3表示复杆右手已标记状态，符杆为红色
                    mPaint1.setColor(Color.RED);
                }else {
                    mPaint1.setColor(Color.BLACK);
                }

                // The stem runs from the beam line's y at x, as given by get_y with slope k
                // through (x1, y1), down to this note's y2.
                canvas.drawLine(x, get_y(x,k,x1,y1),x,y2, mPaint1);

                int num = Integer.valueOf(str_liehao[3].trim());
                if(num>1){
                    if((hh==1)||(num > cezzhi_ming)){
                        for(int ming =1;ming<num;ming++){
                            int everyone_lianxian = 0;
                            float max_num = 0;

                            // Scans forward until the first note whose beam count is at most this
                            // level. Notes with the same x string as the current note are skipped.
                            // The rightmost x found becomes the beam's end.
                            for(int j=i+1;j<ni;j++){
                                Map<String,Object> map1 = liehao_list.get(j);
                                String[] str_liehao5 = (String[])map1.get("liehao");
                                int rex_ji = Integer.valueOf(str_liehao5[3].trim());
                                if(rex_ji<=ming){
                                    break;
                                }
                                if(!str_liehao5[0].trim().equals(str_liehao[0].trim())){
                                    float xx = Float.valueOf(str_liehao5[0].trim()) + (photo_wide + note) / 2 - 2.2f / resolution;
                                    if(max_num < xx){
                                        max_num = xx;
                                    }
                                    everyone_lianxian++;
                                }
                            }

                            if(everyone_lianxian>0){
                                // Each extra level ming sits line_gap/2 lower. With line_gap 20,
                                // level 2 is 20 below the main beam.
                                canvas.drawLine(x, get_y(x,k,x1,y1) + line_gap / 2 * ming, max_num, get_y(max_num,k,x1,y1) + line_gap / 2 * ming, mPaint);
                            }else {
                                // When no later note continues this level, a stub half a note wide
                                // is drawn. Middle notes take its direction from the next note's
                                // liehao1[11]. The first note always points right.
                                if(i>0 && i<ni-1){
                                    Map<String,Object> map6 = liehao_list.get(i+1);
                                    String[] str_liehao6 = (String[])map6.get("liehao1");
                                    if(str_liehao6[11].trim().equals("0")){     //0表示符杆连线向左
                                        float xx = x - photo_wide / 2;
                                        canvas.drawLine(x, get_y(x,k,x1,y1) + line_gap / 2 * ming, xx, get_y(xx,k,x1,y1) + line_gap / 2 * ming, mPaint);
                                    }else {                                     //1表示你符杆连线向右
                                        float xx = x + photo_wide / 2;
                                        canvas.drawLine(x, get_y(x,k,x1,y1) + line_gap / 2 * ming, xx, get_y(xx,k,x1,y1) + line_gap / 2 * ming, mPaint);
                                    }
                                }else if(i==0){
                                    float xx = x + photo_wide / 2;
                                    canvas.drawLine(x, get_y(x,k,x1,y1) + line_gap / 2 * ming, xx, get_y(xx,k,x1,y1) + line_gap / 2 * ming, mPaint);


                                }else if(i==ni-1){
                                    float xx;
                                    // A last note lying within 2 units of the group's left stem
                                    // end points its stub right instead of left.
                                    if(Math.abs(Float.valueOf(str_liehao[0]) + (photo_wide + note) / 2 - 0.5f / resolution - x1_st) < 2){ //单符杆在只有两个音符的小节 且连接处等于左斜线
                                        xx = x + photo_wide / 2;
                                    }else{
                                        xx = x - photo_wide / 2; //在最后一个字前面画杆
                                    }
                                    canvas.drawLine(x, get_y(x,k,x1,y1) + line_gap / 2 * ming, xx, get_y(xx,k,x1,y1) + line_gap / 2 * ming, mPaint);


                                }
                            }
                        }
                    }
                }

                // Updated for every note, including notes with one beam, so the comparison on the
                // next note uses this count.
                cezzhi_ming = num;
            }

        }else if (leixing == 2){  //十六音符

            string1 = (String[]) data.get(wei1).get("liehao");
            string2 = (String[]) data.get(wei2).get("liehao");
            str_liehao1 = (String[])data.get(0).get("liehao1");

            x1 = Float.valueOf(string1[0].trim()) + (photo_wide + note) / 2 - 0.5f / resolution;
            x2 = Float.valueOf(string2[0].trim()) + (photo_wide + note) / 2 - 0.5f / resolution;
            y1 = Float.valueOf(string1[1].trim()) + line_gap * 4 - line_gap / 2 * Integer.valueOf(string1[2].trim()) + 20 / resolution + photo_long + photo_long;
            y2 = Float.valueOf(string2[1].trim()) + line_gap * 4 - line_gap / 2 * Integer.valueOf(string2[2].trim()) + 20 / resolution + photo_long + photo_long;

            // Before any list_fugan override, the sixteenth layout moves both ends down one extra
            // line gap.
            y1 = y1+line_gap;
            y2 = y2+line_gap;

            boolean sy = false;

            for (int i = 0;i < list_fugan.size();i++){

                String[] gan = list_fugan.get(i);

                if(gan[4].trim().equals(str_liehao1[7].trim())){
                    // Unlike the whole-note branch, the matched ends here are zuo_x and you_x
                    // without the 1.8f / resolution offset.
                    x1 = zuo_x;
                    x2 = you_x;
                    y1 = Float.valueOf(string1[1].trim()) + line_gap * 8 - line_gap / 2 * Integer.valueOf(gan[5].trim()) + 1 / resolution;
                    y2 = Float.valueOf(string2[1].trim()) + line_gap * 8 - line_gap / 2 * Integer.valueOf(gan[6].trim()) + 1 / resolution;

                    list_fugan.remove(i);

                    sy = true;
                    break;
                }
            }

            if(sy){
                //三角形边长比例
                k = get_k1(x1,x2,y1,y2,data,cha);
            }else {
                k = get_k(x1,x2,y1,y2,data,cha);
            }

            //画第一个字之前的符杆
            huizhi_zuishang_fugan(canvas,zuo_x,x1,y1,you_x,mPaint,k,string1);

            int cezzhi_ming = 1;
            int ni = liehao_list.size();

            for(int i=0;i<ni;i++){

                Map<String,Object> map = liehao_list.get(i);
                String[] str_liehao = (String[])map.get("liehao");
                String[] str_liehao2 = (String[])map.get("liehao1");   //第三个字符串数组

                y2 = Float.valueOf(str_liehao[1].trim()) + line_gap * 5 - line_gap / 2 * Integer.valueOf(str_liehao[2].trim()) - line_gap / 2 + 15.6f / resolution + photo_long;
                float x = Float.valueOf(str_liehao[0].trim()) + (photo_wide + note) / 2 - 0.5f / resolution;

                Paint mPaint1 = new Paint();

                if(str_liehao2[13].trim().equals("0")){              //0表示正常未标记状态，符杆为黑色
                    mPaint1.setColor(Color.BLACK);
                }else if(str_liehao2[13].trim().equals("1")){        //1表示正常已标记状态，符杆为深黄色
                    mPaint1.setColor(Color.rgb(255, 215, 0));
                }else if(str_liehao2[13].trim().equals("2")){        //2表示复杆右手未标记状态，符杆为深绿色
                    mPaint1.setColor(Color.rgb(0, 100, 0));
                }else if(str_liehao2[13].trim().equals("3")){        //3表示复杆右手已标记状态，符杆为红色
                    mPaint1.setColor(Color.RED);
                }else {
                    mPaint1.setColor(Color.BLACK);
                }

                canvas.drawLine(x, get_y(x,k,x1,y1),x,y2, mPaint1);

                int num = Integer.valueOf(str_liehao[3].trim());
                if(num>1){
                    if((hh==1)||(num > cezzhi_ming)){
                        for(int ming =1;ming<num;ming++){

                            int everyone_lianxian = 0;
                            float max_num = 0;
                            for(int j=i+1;j<ni;j++){
                                Map<String,Object> map1 = liehao_list.get(j);
                                String[] str_liehao5 = (String[])map1.get("liehao");
                                float x10 = Float.valueOf(str_liehao5[0].trim()) + (photo_wide + note) / 2 - 0.5f / resolution;
                                int rex_ji = Integer.valueOf(str_liehao5[3].trim());
                                if(rex_ji<=ming){
                                    break;
                                }
                                if(!str_liehao5[0].trim().equals(str_liehao[0].trim())){
                                    if(max_num < x10){
                                        max_num = x10;
                                    }
                                    everyone_lianxian++;
                                }
                            }

                            if(everyone_lianxian>0){
                                // Here levels stack upward by (line_gap + note/8)/2 per level.
                                // With line_gap 20 and note 16, that is 11 per level, so level 2
                                // is 22 above the main beam.
                                canvas.drawLine(x, get_y(x,k,x1,y1) - (line_gap + note / 8) / 2 * ming, max_num, get_y(max_num,k,x1,y1) - (line_gap + note / 8) / 2 * ming, mPaint);
                            }else {
                                if(i>0 && i<ni-1){
                                    Map<String,Object> map6 = liehao_list.get(i+1);
                                    String[] str_liehao6 = (String[])map6.get("liehao1");
                                    if(str_liehao6[11].trim().equals("0")){     //0表示符杆连线向左
                                        float xx = x - photo_wide / 2;
                                        canvas.drawLine(x, get_y(x,k,x1,y1) - (line_gap + note / 8) / 2 * ming, xx, get_y(xx,k,x1,y1) - (line_gap + note / 8) / 2 * ming, mPaint);
                                    }else {       //1表示你符杆连线向右
                                        float xx = x + photo_wide / 2;
                                        canvas.drawLine(x, get_y(x,k,x1,y1) - (line_gap + note / 8) / 2 * ming, xx, get_y(xx,k,x1,y1) - (line_gap + note / 8) / 2 * ming, mPaint);
                                    }
                                }else if(i==0){
                                    float xx = x + photo_wide / 2;
                                    canvas.drawLine(x, get_y(x,k,x1,y1) - (line_gap + note / 8) / 2 * ming, xx, get_y(xx,k,x1,y1) - (line_gap + note / 8) / 2 * ming, mPaint);


                                }else if(i==ni-1){
                                    float xx;
                                    if(Math.abs(Float.valueOf(str_liehao[0]) + (photo_wide + note) / 2 - 0.5f / resolution - zuo_x) < 2){ //单符杆在只有两个音符的小节 且连接处等于左斜线
                                        xx = x + photo_wide / 2;
                                    }else{
                                        xx = x - photo_wide / 2; //在最后一个字前面画杆
                                    }
                                    canvas.drawLine(x, get_y(x,k,x1,y1) - (line_gap + note / 8) / 2 * ming, xx, get_y(xx,k,x1,y1) - (line_gap + note / 8) / 2 * ming, mPaint);
                                }
                            }
                        }
                    }
                }

                cezzhi_ming = num;
            }
        }else if(leixing == 3){ //一个音符

            string1 = (String[]) data.get(wei1).get("liehao");
            str_liehao1 = (String[])data.get(0).get("liehao1");

            x1 = Float.valueOf(string1[0].trim()) + (photo_wide + note) / 2 - 0.5f / resolution;
            // With x1 equal to x2, the slope is built from two identical points unless a
            // list_fugan match replaces it below.
            x2 = x1;
            // 方向标记必须是数字
            Integer.valueOf(string1[4].trim());
            if(string1[4].trim().equals("1")){ //1表示上面是主符杆
                y1 = Float.valueOf(string1[1].trim()) + line_gap * 5 - line_gap / 2 * Integer.valueOf(string1[2].trim()) - line_gap / 2 + 4.8f / resolution;
                y2 = y1;
            }else {   //2表示上面是从符杆

                y1 = Float.valueOf(string1[1].trim()) + line_gap * 7 - line_gap / 2 * Integer.valueOf(string1[2].trim()) + 3 / resolution + photo_long + photo_long;
                y2 = y1;

            }

            k = get_k(x1,x2,y1,y2,data,cha);

            for (int i = 0;i < list_fugan.size();i++){

                String[] gan = list_fugan.get(i);

                if(gan[4].trim().equals(str_liehao1[7].trim())){

                    // Only x1 is moved. The slope uses zuo_x and you_x directly, so x2 keeps the
                    // note's own x.
                    x1 = zuo_x;

                    y1 = Float.valueOf(string1[1].trim()) + line_gap * 8 - line_gap / 2 * Integer.valueOf(gan[5].trim()) + 1 / resolution;
                    y2 = Float.valueOf(string1[1].trim()) + line_gap * 8 - line_gap / 2 * Integer.valueOf(gan[6].trim()) + 1 / resolution;
                    k = get_k1(zuo_x,you_x,y1,y2,data,cha);
                    list_fugan.remove(i);
                    break;
                }
            }

            //画第一个字之前的符杆
            huizhi_zuishang_fugan(canvas,zuo_x,x1,y1,you_x,mPaint,k,string1);

            int ni = liehao_list.size();

            for(int i=0;i<ni;i++){

                Map<String,Object> map = liehao_list.get(i);
                String[] str_liehao = (String[])map.get("liehao");
                String[] str_liehao2 = (String[])map.get("liehao1");   //第三个字符串数组

                y2 = Float.valueOf(str_liehao[1].trim()) + line_gap * 8 - line_gap / 2 * Integer.valueOf(str_liehao[2].trim()) -  line_gap * 3 - line_gap / 2 + 15.6f / resolution + photo_long;
                float x = Float.valueOf(str_liehao[0].trim()) + (photo_wide + note) / 2 - 0.5f / resolution;

                String fugan_chaoxiang;
                // "0" means automatic direction: pitch positions below 13 give "1" (down), and
                // others give "2" (up).
                if(str_liehao[4].trim().equals("0")){ //0表示三部分 米 索 发 单符杆不变符杆方向时（有的话）
                    if(Integer.valueOf(str_liehao[2].trim()) < 13){
                        fugan_chaoxiang = "1";  //1表示下
                    }else {
                        fugan_chaoxiang = "2";  //2表示上
                    }
                }else {
                    fugan_chaoxiang = str_liehao[4].trim(); //1表示下符杆  2表示上符杆  3表示发布
                }
                int num = Integer.valueOf(str_liehao[3].trim());



                Paint mPaint1 = new Paint();

                if(str_liehao2[13].trim().equals("0")){              //0表示正常未标记状态，符杆为黑色
                    mPaint1.setColor(Color.BLACK);
                }else if(str_liehao2[13].trim().equals("1")){        //1表示正常已标记状态，符杆为深黄色
                    mPaint1.setColor(Color.rgb(255, 215, 0));
                }else if(str_liehao2[13].trim().equals("2")){        //2表示复杆右手未标记状态，符杆为深绿色
                    mPaint1.setColor(Color.rgb(0, 100, 0));
                }else if(str_liehao2[13].trim().equals("3")){        //3表示复杆右手已标记状态，符杆为红色
                    mPaint1.setColor(Color.RED);
                }else {
                    mPaint1.setColor(Color.BLACK);
                }

                float gan_y;  //本音符符杆连线的起点y坐标

                if(fugan_chaoxiang.trim().equals("1")){   //1表示画下部分的杆
                    // A downward stem moves the beam origin up one spacing per beam, and the stem
                    // start adds one spacing back. For spacing 11 and num 3, gan_y is y1 - 33 and
                    // the stem starts at the beam line through y1 - 22.
                    float ff =  (line_gap + note / 8) / 2 * num;
                    gan_y = y1 - ff;
                    canvas.drawLine(x, get_y(x,k,x1,(line_gap + note / 8) / 2 + gan_y), x,y2, mPaint1);
                }else {
                    gan_y = y1;
                    canvas.drawLine(x, get_y(x,k,x1,gan_y), x,y2, mPaint1);
                }

                // In this branch every level is drawn regardless of hh or the previous note's
                // count.
                if(num>1){
                    for(int ming =1;ming<num;ming++){
                        int everyone_lianxian = 0;
                        float max_num = 0;
                        for(int j=(i+1);j<ni;j++){
                            Map<String,Object> map1 = liehao_list.get(j);
                            String[] str_liehao5 = (String[])map1.get("liehao");
                            int rex_ji = Integer.valueOf(str_liehao5[3].trim());
                            if(rex_ji<=ming){
                                break;
                            }
                            // max_num takes the last scanned note's x, not the largest. Notes with
                            // the same x are counted here, unlike the other two branches.
                            max_num = Float.valueOf(str_liehao5[0].trim()) + (photo_wide + note) / 2 - 0.5f / resolution;
                            everyone_lianxian++;
                        }

                        if(everyone_lianxian>0){

                            String[] strs = (String[])liehao_list.get(i).get("liehao1");
                            String afterca = strs[12].trim();
                            // Beams stack below (+) when liehao1[12] is "1", or when it is "0" and
                            // liehao1[4] is below 13. Every other value stacks them above (-).
                            if((afterca.equals("0") && Integer.valueOf(strs[4].trim()) < 13) || afterca.equals("1")){ //0表示自动

                                canvas.drawLine(x, get_y(x,k,x1,gan_y) + (line_gap + note / 8) / 2 * ming, max_num, get_y(max_num,k,x1,gan_y) + (line_gap + note / 8) / 2 * ming, mPaint);

                            }else { //2表示手动

                                canvas.drawLine(x, get_y(x,k,x1,gan_y) - (line_gap + note / 8) / 2 * ming, max_num, get_y(max_num,k,x1,gan_y) - (line_gap + note / 8) / 2 * ming, mPaint);

                            }

                        }else {
                            if(i>0 && i<ni-1){

                                Map<String,Object> map6 = liehao_list.get(i+1);
                                String[] strs = (String[])map6.get("liehao1");

                                if(strs[11].trim().equals("0")){     //0表示符杆连线向左
                                    Map<String,Object> map7 = liehao_list.get(i-1);
                                    String[] str_liehao6 = (String[])map7.get("liehao");
                                    float xiayi = Float.valueOf(str_liehao6[0].trim()) + (photo_wide + note) / 2 - 0.5f / resolution;
                                    float xx = xiayi - (xiayi - x);
                                    strs = (String[])liehao_list.get(i).get("liehao1");
                                    String afterca = strs[12].trim();
                                    if((afterca.equals("0") && Integer.valueOf(strs[4].trim()) < 13) || afterca.equals("1")){ //0表示自动
                                        canvas.drawLine(x, get_y(x,k,x1,gan_y) + (line_gap + note / 8) / 2 * ming, xx, get_y(xx,k,x1,gan_y) + (line_gap + note / 8) / 2 * ming, mPaint);
                                    }else { //2表示手动
                                        canvas.drawLine(x, get_y(x,k,x1,gan_y) - (line_gap + note / 8) / 2 * ming, xx, get_y(xx,k,x1,gan_y) - (line_gap + note / 8) / 2 * ming, mPaint);
                                    }

                                }else {       //1表示你符杆连线向右
                                    Map<String,Object> map7 = liehao_list.get(i+1);
                                    String[] str_liehao6 = (String[])map7.get("liehao");
                                    float xiayi = Float.valueOf(str_liehao6[0].trim()) + (photo_wide + note) / 2 - 0.5f / resolution;


                                    strs = (String[])liehao_list.get(i).get("liehao1");
                                    String afterca = strs[12].trim();
                                    float jiange = xiayi - x;

                                    float xx = xiayi - jiange;

                                    if((afterca.equals("0") && Integer.valueOf(strs[4].trim()) < 13) || afterca.equals("1")){ //0表示自动
                                        canvas.drawLine(x, get_y(x,k,x1,gan_y) + (line_gap + note / 8) / 2 * ming, xx, get_y(xx,k,x1,gan_y) + (line_gap + note / 8) / 2 * ming, mPaint);
                                    }else { //2表示手动
                                        canvas.drawLine(x, get_y(x,k,x1,gan_y) - (line_gap + note / 8) / 2 * ming, xx, get_y(xx,k,x1,gan_y) - (line_gap + note / 8) / 2 * ming, mPaint);
                                    }

                                }
                            }else if(i==0){
                                // For the first note the stub spans half of (photo_wide + note) to
                                // the right, which is wider than the whole-note and sixteenth
                                // stubs.
                                float xx = x + (photo_wide + note) / 2;
                                String[] strs = (String[])liehao_list.get(i).get("liehao1"); //表示复杆的位置
                                String afterca = strs[12].trim();
                                if((afterca.equals("0") && Integer.valueOf(strs[4].trim()) < 13) || afterca.equals("1")){ //0表示自动
                                    canvas.drawLine(x, get_y(x,k,x1,gan_y) + (line_gap + note / 8) / 2 * ming, xx, get_y(xx,k,x1,gan_y) + (line_gap + note / 8) / 2 * ming, mPaint);

                                }else { //2表示手动
                                    canvas.drawLine(x, get_y(x,k,x1,gan_y) - (line_gap + note / 8) / 2 * ming, xx, get_y(xx,k,x1,gan_y) - (line_gap + note / 8) / 2 * ming, mPaint);

                                }

                            }else if(i==ni-1 && ming > Integer.valueOf(((String[])liehao_list.get(i-1).get("liehao"))[3].trim())){ //上个复杆的符杆数比当前层数少

                                // Reached only when this level exceeds the previous note's beam
                                // count. A single-note list always takes the i == 0 branch first,
                                // so i-1 is never negative here.
                                float xx = x - (photo_wide + note) / 2; //在最后一个字前面画杆
                                String[] strs = (String[])liehao_list.get(i).get("liehao1"); //表示复杆的位置
                                String afterca = strs[12].trim();
                                if((afterca.equals("0") && Integer.valueOf(strs[4].trim()) < 13) || afterca.equals("1")){ //0表示自动
                                    canvas.drawLine(x, get_y(x,k,x1,gan_y) + (line_gap + note / 8) / 2 * ming, xx, get_y(xx,k,x1,gan_y) + (line_gap + note / 8) / 2 * ming, mPaint);
                                }else { //2表示手动
                                    canvas.drawLine(x, get_y(x,k,x1,gan_y) - (line_gap + note / 8) / 2 * ming, xx, get_y(xx,k,x1,gan_y) - (line_gap + note / 8) / 2 * ming, mPaint);
                                }

                            }

                        }
                    }
                }
            }
        }
    }

/*
 * 一个小节内的数据,首先进行总体处理,然后再进行对其中一些情况单独处理
 */

	
	/**
	 * Starts as null and is never assigned in this class. Every draw call in huizhi_yinfu passes
	 * it.
	 */
	/*分辨率*/
	/*线间距*/
	/**
	 * photo_wide is also the stretch length for a zero-length stem in huizhi_zuishang_fugan.
	 */
	/*休止符缩放*/
	
	/*辅干*/
	public void huizhi_zuishang_fugan( Canvas canvas,float zuo_x,float x1, float y1,float you_x,Paint mPaint, float k,String []opern  )// k 斜率
	{
		// A zero-length stem is stretched by photo_wide. It goes right when global.hang equals
		// opern[6] and left otherwise. opern[6] must parse as an integer or Integer.valueOf
		// throws.
		if (zuo_x==you_x) {
			if (global. hang==Integer.valueOf(opern[6].trim())) {
				float jiantou_length=photo_wide;
				canvas.drawLine(zuo_x, get_y(zuo_x,k,x1,y1), jiantou_length+you_x, get_y(jiantou_length+you_x, k, x1, y1),mPaint);//绘制
			} else {
				float jiantou_length=photo_wide;
				canvas.drawLine(zuo_x, get_y(zuo_x,k,x1,y1), you_x-jiantou_length, get_y(you_x-jiantou_length, k, x1, y1),mPaint);//绘制
			}
			
		}else {
		canvas.drawLine(zuo_x, get_y(zuo_x,k,x1,y1), you_x, get_y(you_x, k, x1, y1),mPaint);//绘制
		}
	}
	//已知一点和斜率,求之间的任意y
	public float get_y(float x,float k,float x1,float y1)
	{
		// This is the point-slope form. For example, x1=10, y1=50, k=0.5 and x=30 give 60.
		return (x-x1)*k+y1;
	}
	
	
	
	/*处理音符*/
	public float huizhi_yinfu(Context context,Canvas canvas,String []opern,float chushi_x,float chushi_y,
			int lei)
	{
		float hight=0;
		// The image size argument is yinfudx/resolution. It becomes 55 when opern[9] is "1".
		int yinfudx=100;
		int weizhi=Integer.valueOf(opern[4].trim());//位置
		/*修正需要*/
		float wucha_x_y=-7.8F/resolution;//由于加图片而造成的偏差
		int drawable = 0;//图片序号
		// If opern[13] is not "0" to "3" and lei is not 2 to 5, drawable stays 0 when it reaches
		// zoomBitmap.
		if  (opern[13].trim().equals("0")   ) {//正常
				// A note takes the upper layout when opern[12] is "0" and weizhi is below 13, or
				// when opern[12] is "1". Otherwise it uses the lower layout with the staff_N2
				// images. The same test recurs through this method and must stay identical
				// everywhere.
				if ( (opern[12].trim().equals("0") && weizhi<13 ) || opern[12].trim().equals("1") ) {
				//将音符放在平台上
				//整体上调半个音符和截取的图像
				hight=4*line_gap+chushi_y-line_gap/2*weizhi+wucha_x_y;
				//俩误差一个是图像截取的误差,一个是音调的误差//总误差
				switch (Integer.valueOf(opern[5])) {
				case 0:
					drawable=R.drawable.staff_64;
					break;
				case 1:
					drawable=R.drawable.staff_0;
					break;
				case 2:
					drawable=R.drawable.staff_2;
					break;
				case 4:
					drawable=R.drawable.staff_4;
					break;
				case 8:
					drawable=R.drawable.staff_8;
					break;
				case 16:
					drawable=R.drawable.staff_16;
					break;
				case 32:
					drawable=R.drawable.staff_32;
					break;
				// Durations other than 0, 1, 2, 4, 8, 16 and 32 fall back to the staff_64 image.
				default:
					drawable=R.drawable.staff_64;
					break;
				}
			} else {
				//要完美体现5-7与3-5的区别
				hight=8*line_gap+chushi_y-line_gap/2*weizhi+(1/resolution);
				switch (Integer.valueOf(opern[5])) {
				case 0:
					drawable=R.drawable.staff_64;
					break;
				case 1:
					drawable=R.drawable.staff_0;
					break;
				case 2:
					drawable=R.drawable.staff_22;
					break;
				case 4:
					drawable=R.drawable.staff_42;
					break;
				case 8:
					drawable=R.drawable.staff_82;
					break;
				case 16:
					drawable=R.drawable.staff_162;
					break;
				case 32:
					drawable=R.drawable.staff_322;
					break;
				default:
					drawable=R.drawable.staff_64;
					break;
				}
			}
		} else if (opern[13].trim().equals("1")) {//升
			if (  (opern[12].trim().equals("0") && weizhi<13 ) || opern[12].trim().equals("1")) {
				//将音符放在平台上
				//整体上调半个音符和截取的图像
				hight=4*line_gap+chushi_y-line_gap/2*weizhi+wucha_x_y;
				switch (Integer.valueOf(opern[5])) {
				case 0:
					drawable=R.drawable.staff_64_s;
					break;
				case 1:
					drawable=R.drawable.staff_0_s;
					break;
				case 2:
					drawable=R.drawable.staff_2_s;
					break;
				case 4:
					drawable=R.drawable.staff_4_s;
					break;
				case 8:
					drawable=R.drawable.staff_8_s;
					break;
				case 16:
					drawable=R.drawable.staff_16_s;
					break;
				case 32:
					drawable=R.drawable.staff_32_s;
					break;
				default:
					drawable=R.drawable.staff_64_s;
					break;
				}
			} else {
				//要完美体现5-7与3-5的区别
				hight=8*line_gap+chushi_y-line_gap/2*weizhi+(1/resolution);
				switch (Integer.valueOf(opern[5])) {
				case 0:
					drawable=R.drawable.staff_64_s;
					break;
				case 1:
					drawable=R.drawable.staff_0_s;
					break;
				case 2:
					drawable=R.drawable.staff_22_s;
					break;
				case 4:
					drawable=R.drawable.staff_42_s;
					break;
				case 8:
					drawable=R.drawable.staff_82_s;
					break;
				case 16:
					drawable=R.drawable.staff_162_s;
					break;
				case 32:
					drawable=R.drawable.staff_322_s;
					break;
				default:
					drawable=R.drawable.staff_64_s;
					break;
				}
			}
		} else if (opern[13].trim().equals("2")) {//降
			if ( ( opern[12].trim().equals("0") && weizhi<13 ) || opern[12].trim().equals("1")) {
				//将音符放在平台上
				//整体上调半个音符和截取的图像
				hight=4*line_gap+chushi_y-line_gap/2*weizhi+wucha_x_y;
				switch (Integer.valueOf(opern[5])) {
				case 0:
					drawable=R.drawable.staff_64_l;
					break;
				case 1:
					drawable=R.drawable.staff_0_l;
					break;
				case 2:
					drawable=R.drawable.staff_2_l;
					break;
				case 4:
					drawable=R.drawable.staff_4_l;
					break;
				case 8:
					drawable=R.drawable.staff_8_l;
					break;
				case 16:
					drawable=R.drawable.staff_16_l;
					break;
				case 32:
					drawable=R.drawable.staff_32_l;
					break;
				default:
					drawable=R.drawable.staff_64_l;
					break;
				}
			} else {
				//要完美体现5-7与3-5的区别
				hight=8*line_gap+chushi_y-line_gap/2*weizhi+(1/resolution);
				switch (Integer.valueOf(opern[5])) {
				case 0:
					drawable=R.drawable.staff_64_l;
					break;
				case 1:
					drawable=R.drawable.staff_0_l;
					break;
				case 2:
					drawable=R.drawable.staff_22_l;
					break;
				case 4:
					drawable=R.drawable.staff_42_l;
					break;
				case 8:
					drawable=R.drawable.staff_82_l;
					break;
				case 16:
					drawable=R.drawable.staff_162_l;
					break;
				case 32:
					drawable=R.drawable.staff_322_l;
					break;
				default:
					drawable=R.drawable.staff_64_l;
					break;
				}
			}
		} else if (opern[13].trim().equals("3")) {//自然
			if ( ( opern[12].trim().equals("0") && weizhi<13 ) || opern[12].trim().equals("1")) {
				//将音符放在平台上
				//整体上调半个音符和截取的图像
				hight=4*line_gap+chushi_y-line_gap/2*weizhi+wucha_x_y;
				switch (Integer.valueOf(opern[5])) {
				case 0:
					drawable=R.drawable.staff_64_h;
					break;
				case 1:
					drawable=R.drawable.staff_0_h;
					break;
				case 2:
					drawable=R.drawable.staff_2_h;
					break;
				case 4:
					drawable=R.drawable.staff_4_h;
					break;
				case 8:
					drawable=R.drawable.staff_8_h;
					break;
				case 16:
					drawable=R.drawable.staff_16_h;
					break;
				case 32:
					drawable=R.drawable.staff_32_h;
					break;
				default:
					drawable=R.drawable.staff_64_h;
					break;
				}
			} else {
				//要完美体现5-7与3-5的区别
				hight=8*line_gap+chushi_y-line_gap/2*weizhi+(1/resolution);
				switch (Integer.valueOf(opern[5])) {
				case 0:
					drawable=R.drawable.staff_64_h;
					break;
				case 1:
					drawable=R.drawable.staff_0_h;
					break;
				case 2:
					drawable=R.drawable.staff_22_h;
					break;
				case 4:
					drawable=R.drawable.staff_42_h;
					break;
				case 8:
					drawable=R.drawable.staff_82_h;
					break;
				case 16:
					drawable=R.drawable.staff_162_h;
					break;
				case 32:
					drawable=R.drawable.staff_322_h;
					break;
				default:
					drawable=R.drawable.staff_64_h;
					break;
				}
			}
		}
		// A whole note always uses the lower-layout height, overriding whichever branch ran above.
		if (Integer.valueOf(opern[5])==1) {//全音符
			hight=8*line_gap+chushi_y-line_gap/2*weizhi+(1/resolution);
		}
		
		float dx=0;//符干的偏移量
		// Types 2 to 5 replace the image picked above. Type 2 also recomputes hight; types 3, 4
		// and 5 keep it.
		if (lei==2) {//中休
			//从普通音符演化而来
			if ( (opern[12].trim().equals("0") && weizhi<13 )  || opern[12].trim().equals("1") ) {
				hight=4*line_gap+chushi_y-line_gap/2*weizhi+wucha_x_y;
				if (opern[13].trim().equals("0")) {//正常
					drawable=R.drawable.staff_zx;
				} else if (opern[13].trim().equals("1")) {//升
					drawable=R.drawable.staff_zx_s;
				} else if (opern[13].trim().equals("2")) {//降
					drawable=R.drawable.staff_zx_l;
				} else if (opern[13].trim().equals("3")) {//自然
					drawable=R.drawable.staff_zx_h;
				} else {
					drawable=R.drawable.staff_zx;
				}
			} else if (opern[12].trim().equals("2")) {//下加线
				hight=8*line_gap+chushi_y-line_gap/2*weizhi+(1/resolution);
				if (opern[13].trim().equals("0")) {//正常
					drawable=R.drawable.staff_ys;
				} else if (opern[13].trim().equals("1")) {//升
					drawable=R.drawable.staff_ys_s;
				} else if (opern[13].trim().equals("2")) {//降
					drawable=R.drawable.staff_ys_l;
				} else if (opern[13].trim().equals("3")) {//自然
					drawable=R.drawable.staff_ys_h;
				} else {
					drawable=R.drawable.staff_ys;
				}
			} else {
				//要完美体现5-7与3-5的区别
				if ( weizhi<13 ) {
					hight=4*line_gap+chushi_y-line_gap/2*weizhi+wucha_x_y;
					if (opern[13].trim().equals("0")) {//正常
						drawable=R.drawable.staff_zx;
					} else if (opern[13].trim().equals("1")) {//升
						drawable=R.drawable.staff_zx_s;
					} else if (opern[13].trim().equals("2")) {//降
						drawable=R.drawable.staff_zx_l;
					} else if (opern[13].trim().equals("3")) {//自然
						drawable=R.drawable.staff_zx_h;
					} else {
						drawable=R.drawable.staff_zx;
					}
				} else {
					//要完美体现5-7与3-5的区别
					hight=8*line_gap+chushi_y-line_gap/2*weizhi+(1/resolution);
					if (opern[13].trim().equals("0")) {//正常
						drawable=R.drawable.staff_ys;
					} else if (opern[13].trim().equals("1")) {//升
						drawable=R.drawable.staff_ys_s;
					} else if (opern[13].trim().equals("2")) {//降
						drawable=R.drawable.staff_ys_l;
					} else if (opern[13].trim().equals("3")) {//自然
						drawable=R.drawable.staff_ys_h;
					} else {
						drawable=R.drawable.staff_ys;
					}
				}
			}
		} else if (lei==3) {//单休止符
			//从普通音符演化而来
			int shichang=Integer. valueOf(opern[5]);
			// Images are chosen by duration: 1, below 4, then everything else. Each group has a
			// separate pair for the two layouts.
			if (shichang==1) {//全休止符
				if (opern[13].trim().equals("0")) {
					drawable=R.drawable.staff_z0;
				} else if (opern[13].trim().equals("1")) {//升
					drawable=R.drawable.staff_z0_s;
				} else if (opern[13].trim().equals("2")) {//降
					drawable=R.drawable.staff_z0_l;
				} else if (opern[13].trim().equals("3")) {//自然
					drawable=R.drawable.staff_z0_h;
				} else {
					drawable=R.drawable.staff_z0;
				}
			} else if (shichang<4) {
				if ( ( opern[12].trim().equals("0") && weizhi<13 ) || opern[12].trim().equals("1") ) {
					if (opern[13].trim().equals("0")) {//正常
						drawable=R.drawable.staff_y1_d;
					} else if (opern[13].trim().equals("1")) {//升
						drawable=R.drawable.staff_y1_s_d;
					} else if (opern[13].trim().equals("2")) {//降
						drawable=R.drawable.staff_y1_l_d;
					} else if (opern[13].trim().equals("3")) {//自然
						drawable=R.drawable.staff_y1_h_d;
					} else {
						drawable=R.drawable.staff_y1_d;
					}
				} else {
					if (opern[13].trim().equals("0")) {//正常
						drawable=R.drawable.staff_z1_d;
					} else if (opern[13].trim().equals("1")) {//升
						drawable=R.drawable.staff_z1_s_d;
					} else if (opern[13].trim().equals("2")) {//降
						drawable=R.drawable.staff_z1_l_d;
					} else if (opern[13].trim().equals("3")) {//自然
						drawable=R.drawable.staff_z1_h_d;
					} else {
						drawable=R.drawable.staff_z1_d;
					}
				}
				
			} else {
				if ( (opern[12].trim().equals("0") && weizhi<13 ) || opern[12].trim().equals("1")) {
					if (opern[13].trim().equals("0")) {//正常
						drawable=R.drawable.staff_y_d;
					} else if (opern[13].trim().equals("1")) {//升
						drawable=R.drawable.staff_y_s_d;
					} else if (opern[13].trim().equals("2")) {//降
						drawable=R.drawable.staff_y_l_d;
					} else if (opern[13].trim().equals("3")) {//自然
						drawable=R.drawable.staff_y_h_d;
					} else {
						drawable=R.drawable.staff_y_d;
					}
				} else {
					if (opern[13].trim().equals("0")) {//正常
						drawable=R.drawable.staff_z_d;
					} else if (opern[13].trim().equals("1")) {//升
						drawable=R.drawable.staff_z_s_d;
					} else if (opern[13].trim().equals("2")) {//降
						drawable=R.drawable.staff_z_l_d;
					} else if (opern[13].trim().equals("3")) {//自然
						drawable=R.drawable.staff_z_h_d;
					} else {
						drawable=R.drawable.staff_z_d;
					}
				}
			}
		} else if (lei==4) {
			if (opern[13].trim().equals("0")) {//正常
				drawable=R.drawable.staff_4;
			} else if (opern[13].trim().equals("1")) {//升
				drawable=R.drawable.staff_4_s;
			} else if (opern[13].trim().equals("2")) {//降
				drawable=R.drawable.staff_4_l;
			} else if (opern[13].trim().equals("3")) {//自然
				drawable=R.drawable.staff_4_h;
			} else {
				drawable=R.drawable.staff_4;
			}
		} else if (lei==5) {
			if (opern[13].trim().equals("0")) {//正常
				drawable=R.drawable.staff_42;
			} else if (opern[13].trim().equals("1")) {//升
				drawable=R.drawable.staff_42_s;
			} else if (opern[13].trim().equals("2")) {//降
				drawable=R.drawable.staff_42_l;
			} else if (opern[13].trim().equals("3")) {//自然
				drawable=R.drawable.staff_42_h;
			} else {
				drawable=R.drawable.staff_42;
			}
		}
		
		/*画延音符杠*/
		if (opern[9].trim().equals("1")) {
			yinfudx=55;
			dx=15/resolution;
			
			if (opern[7].trim().equals("0")) {//向下
				if (  (opern[12].trim().equals("0") && weizhi<13 ) || opern[12].trim().equals("1") ) {
					hight=(20/resolution)+hight+line_gap;
					// This line reads hight after the shift just applied, so its ends follow the
					// lowered image.
					canvas.drawLine(chushi_x+(13/resolution), hight+(27/resolution)+14.4F/resolution, chushi_x+dx+(27/resolution), hight+(15/resolution)+14.4F/resolution, paint_quanju);
				} else {
					hight=hight+1.8F/resolution;
					canvas.drawLine(chushi_x+dx+(13/resolution), hight+(3/resolution)+(27/resolution), chushi_x+dx+(27/resolution), hight+(9/resolution), paint_quanju);
				}
			} else {//向上
				if (  (opern[12].trim().equals("0") && weizhi<13 ) || opern[12].trim().equals("1") ) {
					hight=(20/resolution)+hight+line_gap;
					dx=9/resolution;
				}
			}
		}
		// The whole-note shift changes chushi_x itself, so the note image, the marks, the dots and
		// the ledger lines below all start one line_gap further left.
		if (opern[5].trim().equals("1")) {//全音符
			chushi_x-=line_gap;
		}
		Bitmap d=zoomBitmap(context, drawable, yinfudx/resolution, yinfudx/resolution);//手动截去空白部分的同时,图片仍需缩放ZoomIn
		// Every note image is drawn 18/resolution left of chushi_x+dx.
		float wuchax=-18/resolution;
		canvas.drawBitmap(d, chushi_x+dx+wuchax, hight,  paint_quanju);
		
		float long_xian_y;
		// This is the only check here that reads opern[6] rather than opern[12].
		if (weizhi>=13 && opern[6].trim().equals("0")) {//是翻转休止音符
			long_xian_y=hight-line_gap/2+(5/resolution);
		} else {
			long_xian_y=hight+photo_long+line_gap/2+(5/resolution);
		}
		
		float i;
		/*休止符*/
		float xiushi_baifen;
		i=chushi_y;
		// xiushi_baifen depends only on chushi_y and weizhi, not on hight. The opern[9] adjustment
		// above therefore moves the note image but not the marks or dots placed from this value.
		xiushi_baifen=5*line_gap+i-line_gap/2*weizhi+(3/resolution);//下碰撞
		
		if ( (opern[12].trim().equals("0") && weizhi<13 ) || opern[12].trim().equals("1") ) {
			float shang_y=7*line_gap+i-line_gap/2*weizhi-line_gap/2+(3/resolution)+photo_long;
			float wuucha_xiushi_x=9/resolution;
			float yinfu_1_wucha=0;
			// A whole note nudges its marks by a separate amount, shifted a further
			// 21.6/resolution left for type 3.
			if (opern[5].trim().equals("1")) {//全休止符
				yinfu_1_wucha=3.6F/resolution;
				if (lei==3) {//单休止符
					yinfu_1_wucha-=21.6F/resolution;
				}
			}
			if (opern[8].trim().equals("1")) {//0 正常,1 全休,2 顶休,3 x,4 双x,5 附点
				canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_1, xiushi, xiushi), chushi_x-(31/resolution)+yinfu_1_wucha, xiushi_baifen+line_gap/2*3, paint_quanju);
			} else if (opern[8].trim().equals("2")) {//顶休
				canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_2, xiushi, xiushi),  chushi_x-note/2*5-5.4F/resolution+yinfu_1_wucha, xiushi_baifen+line_gap, paint_quanju);
			} else if (opern[8].trim().equals("3")) {//x
				drawnote_text(context, canvas, chushi_x-wuucha_xiushi_x+yinfu_1_wucha, xiushi_baifen+line_gap*4+line_gap/4, "x",40/resolution);
			} else if (opern[8].trim().equals("4")) {//双x
				drawnote_text(context, canvas, chushi_x-wuucha_xiushi_x+yinfu_1_wucha, xiushi_baifen+line_gap*4+line_gap/4, "bb",40/resolution);
			} else if (opern[8].trim().equals("5")) {//附点
				canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5, xiushi, xiushi), chushi_x-(31/resolution)+yinfu_1_wucha, xiushi_baifen+line_gap/2*3, paint_quanju);
			}
		} else {//正常
			float xia_y=8*line_gap+i-line_gap/2*weizhi+(1/resolution);//下碰撞
			float wuucha_xiushi_x=8/resolution;
			float wuucha_xiushi_x1=-note/2*3+4.8F/resolution;
			// Type 3 moves both the text marks and the image marks one line gap further left in
			// the lower layout.
			if (lei==3) {//单休止符
				wuucha_xiushi_x-=line_gap;
				wuucha_xiushi_x1-=line_gap;
			}
			float yinfu_1_wucha=0;
			if (opern[5].trim().equals("1")) {//全休止符
				yinfu_1_wucha=-14.6F/resolution;
				if (lei==3) {//单休止符
					yinfu_1_wucha-=21.6F/resolution;
				}
			}
			if (opern[8].trim().equals("1")) {//0 正常,1 全休,2 顶休,3 x,4 双x,5 附点
				canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_1, xiushi, xiushi), chushi_x+yinfu_1_wucha+wuucha_xiushi_x1, xiushi_baifen+line_gap/2*3, paint_quanju);
			} else if (opern[8].trim().equals("2")) {//顶休
				canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_2, xiushi, xiushi),  chushi_x+yinfu_1_wucha+wuucha_xiushi_x1, xiushi_baifen+line_gap, paint_quanju);
			} else if (opern[8].trim().equals("3")) {//x
				drawnote_text(context, canvas, chushi_x+yinfu_1_wucha+wuucha_xiushi_x, xiushi_baifen+line_gap*4+line_gap/4, "x",40/resolution);
			} else if (opern[8].trim().equals("4")) {//双x
				drawnote_text(context, canvas, chushi_x+yinfu_1_wucha+wuucha_xiushi_x, xiushi_baifen+line_gap*4+line_gap/4, "bb",40/resolution);
			} else if (opern[8].trim().equals("5")) {//附点
				canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5, xiushi, xiushi), chushi_x+yinfu_1_wucha+wuucha_xiushi_x1, xiushi_baifen+line_gap/2*3, paint_quanju);
			}
		}
		
		/*画附点*/
		int fudian=Integer. valueOf(opern[11].trim());//附点
		// Only counts 1 to 3 draw an image. Larger counts draw nothing. A non-numeric opern[11]
		// throws NumberFormatException.
		if (fudian>0) {
			float fudianwucha; 
			float fudianwucha_y; 
			if (  (opern[12].trim().equals("0") && weizhi<13 ) ||opern[12].trim().equals("1") ) {
				fudianwucha=photo_wide/2+note;
				fudianwucha_y=line_gap/4;
				// Type 6 lifts the dots by 14.4/resolution. Type 3 moves them right instead, but
				// only in the upper layout.
				if (lei==6) {//休止符
					fudianwucha_y-=14.4F/resolution;
				} else if (lei==3) {//单休止符
					fudianwucha+=14.4F/resolution;
				}
				if (opern[5].trim().equals("1")) {//全音符
					fudianwucha+=12.6F/resolution;
				} 
				if (fudian==1) {
					canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_fudian1, 100/resolution, 100/resolution), chushi_x+fudianwucha, xiushi_baifen+fudianwucha_y,  paint_quanju);
				} else if (fudian==2) {
					canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_fudian2, 100/resolution, 100/resolution), chushi_x+fudianwucha, xiushi_baifen+fudianwucha_y,  paint_quanju);
				} else if (fudian==3) {
					canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_fudian3, 100/resolution, 100/resolution), chushi_x+fudianwucha, xiushi_baifen+fudianwucha_y,  paint_quanju);
				}
			} else {
				// The lower layout puts dots one extra note width plus 7.2/resolution further
				// right and half a line gap lower.
				fudianwucha=note+photo_wide/2+note+7.2F/resolution;
				fudianwucha_y=line_gap/2;
				if (lei==6) {//休止符
					fudianwucha_y-=14.4F/resolution;
				}
				if (opern[5].trim().equals("1")) {//全音符
					fudianwucha-=3.6F/resolution;
				}
				if (fudian==1) {
					canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_fudian1, 100/resolution, 100/resolution), chushi_x+fudianwucha, xiushi_baifen+fudianwucha_y,  paint_quanju);
				} else if (fudian==2) {
					canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_fudian2, 100/resolution, 100/resolution), chushi_x+fudianwucha, xiushi_baifen+fudianwucha_y,  paint_quanju);
				} else if (fudian==3) {
					canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_fudian3, 100/resolution, 100/resolution), chushi_x+fudianwucha, xiushi_baifen+fudianwucha_y,  paint_quanju);
				}
			}
		}//附点结束
		
		/*画小横线*/
		if (weizhi>=19) {
			if (opern[5].trim().equals("1")) {
				// The whole-note lines start at a different x and run longer than the others,
				// because the image was shifted left by line_gap above.
				for (int i1 = 0; i1 <= (weizhi-19)/2; i1++) {
					canvas.drawLine(chushi_x+(-18.8F/resolution)+photo_wide/2, chushi_y-(i1+1)*line_gap, 7.2F/resolution+(chushi_x+photo_wide/2+line_gap), chushi_y-(i1+1)*line_gap, paint_quanju);
				}
			} else {
				if (lei==3) {//单休止符
					if ( (opern[12].trim().equals("0") && weizhi<13 ) || opern[12].trim().equals("1") ) {
						for (int i1 = 0; i1 <= (weizhi-19)/2; i1++) {
							canvas.drawLine(chushi_x, chushi_y-(i1+1)*line_gap, chushi_x+photo_wide/2+line_gap/2, chushi_y-(i1+1)*line_gap, paint_quanju);
						}
					} else {
						for (int i1 = 0; i1 <= (weizhi-19)/2; i1++) {
							canvas.drawLine(chushi_x, chushi_y-(i1+1)*line_gap, chushi_x+photo_wide/2+14.4F/resolution, chushi_y-(i1+1)*line_gap, paint_quanju);
						}
					}
				} else {
					if ( (opern[12].trim().equals("0") && weizhi<13 )  || opern[12].trim().equals("1") ) {
					for (int i1 = 0; i1 <= (weizhi-19)/2; i1++) {
						canvas.drawLine(chushi_x, chushi_y-(i1+1)*line_gap, chushi_x+photo_wide/2+line_gap/2, chushi_y-(i1+1)*line_gap, paint_quanju);
					}
					} else {
						for (int i1 = 0; i1 <= (weizhi-19)/2; i1++) {
							canvas.drawLine(chushi_x-7.2F/resolution+photo_wide/2, chushi_y-(i1+1)*line_gap, chushi_x+photo_wide/2+line_gap+14.4F/resolution, chushi_y-(i1+1)*line_gap, paint_quanju);
						}
					}
					
				}
			}
		} else if (weizhi<=7) {
			if (opern[5].trim().equals("1")) {
				for (int i1 = 0; i1 <= (7-weizhi)/2; i1++) {
					canvas.drawLine(chushi_x+(-22.4F/resolution)+photo_wide/2, chushi_y+line_gap*4+(i1+1)*line_gap, 10.8F/resolution+(chushi_x+photo_wide/2+line_gap), chushi_y+line_gap*4+(i1+1)*line_gap, paint_quanju);
				}
			} else {
				// The upper and lower layouts start these lines at different x positions relative
				// to photo_wide.
				if ( (opern[12].trim().equals("0") && weizhi<13 ) || opern[12].trim().equals("1") ) {
					for (int i1 = 0; i1 <= (7-weizhi)/2; i1++) {
						canvas.drawLine(chushi_x-7.2F/resolution+photo_wide/4, chushi_y+line_gap*4+(i1+1)*line_gap, chushi_x+photo_wide/2+7.2F/resolution, chushi_y+line_gap*4+(i1+1)*line_gap, paint_quanju);
					}
				} else {
					for (int i1 = 0; i1 <= (7-weizhi)/2; i1++) {
						canvas.drawLine(chushi_x+(-7.2F/resolution)+photo_wide/2, chushi_y+line_gap*4+(i1+1)*line_gap, chushi_x+photo_wide/2+line_gap+7.2F/resolution, chushi_y+line_gap*4+(i1+1)*line_gap, paint_quanju);
					}
				}
			}
		}
		
		// Always returns 0; the computed height is not passed back.
		return 0;
	}


	
	/**
	 * Reference duration value: a note whose value equals this gets exactly photo_wide.
	 */
	
	

	
	
	/************************大括号******************************/
	public void drawnote_bracket(Context context,Canvas canvas){//画大括号
		float mPointY = up_frame_gap-10;
		for(int i = 0;i<hang_zong+1;i++){
			drawnote_picture(context, canvas, kuahao_x,mPointY,15);
			// A stride of 26 line_gap equals two staves of drawnote_stave, so one bracket spans
			// each pair. It draws hang_zong+1 brackets.
			mPointY = mPointY + line_gap*26;
		}
	}
	
	public void drawnote_bracket_danhang(Context context,Canvas canvas){//画大括号
		float mPointY = up_frame_gap-10;
		drawnote_picture(context, canvas, kuahao_x,mPointY,15);
	}
	public void drawnote_stave(Context context,Canvas canvas,Paint mPaint,int left,int wide,int hang){
		//画谱子的横线
		float mPointY = up_frame_gap;
		for(int i = 0;i<hang;i++){
			for(int j=0;j<5;j++){
				canvas.drawLine(left,mPointY,wide,mPointY, mPaint);
				mPointY = mPointY + line_gap;
			}
			// Five lines add 5 line_gap, then 8 more, so each staff starts 13 line_gap below the
			// last.
			mPointY = mPointY + line_gap*8;
		}
	}
	
	public void drawnote_stave1(Context context,Canvas canvas,Paint mPaint,float high){
		//画谱子的横线
		float mPointY = high;
		for(int j=0;j<5;j++){
			canvas.drawLine(left_frame_gap,mPointY,canvas_wide-left_frame_gap,mPointY, mPaint);
			mPointY = mPointY + line_gap;
		}
	}
	
	public float calculate_length(List<Map<String,Object>> xiaojie_list){//计算出小节的长度
		float canzhao = 4;//参照小节的拍子
		String[] str_weizhi = null;
		float length_2 = 0f;
		for(int i=0;i<xiaojie_list.size();i++){

			String[] str = (String[])xiaojie_list.get(i).get("liehao");
			switch(Integer.valueOf(str[0].trim())){
			case 0:
				int cd = 0;
				// Reads str[4] from the last entry of next_diaohao1, so that list must be
				// non-empty whenever str[3] is not "0".
				if(!str[3].trim().equals("0"))
					cd += Math.abs(Integer.valueOf(((String[])next_diaohao1.get(next_diaohao1.size()-1).get("liehao"))[4]));
				if(!str[4].trim().equals("0"))
					cd += Math.abs(Integer.valueOf(str[4]));
				length_2 = length_2 + lingshi_diaohao+diaohao_s*cd;
				break;
			case 1://两个字符
				// Only the entry at index 1 adds key-signature width. The same types at any other
				// position add nothing.
				if(i==1){//暂时处于一个小节只有一个节拍
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 2://三个字符
				if(i==1){
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 3://四个字符
				if(i==1){
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 4://五个字符
				if(i==1){
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 5://六个字符
				if(i==1){
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 6://七个 字符
				if(i==1){//e大调
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 7://八个字符
				if(i==1){
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 11://音符
				// A note whose str[3] matches the previous note's is in the same group. Its width
				// is taken back out and re-added with the larger duration value, so the group
				// takes one width set by its shortest note. The subtraction uses this note's rest
				// flag, not the previous one's.
				if(str_weizhi!=null&&str_weizhi[3].equals(str[3])){//同一组
					if(!str[9].trim().equals("0")){//空拍
						length_2 -= photo_wide*0.8f;
					}
					else//非空拍
						length_2 -= (photo_wide*(yinfu_canzao/canzhao));
					float huansuan_canzhao = huansuan_shichang(str);
					if(huansuan_canzhao > canzhao){
						canzhao = huansuan_canzhao;
					}
				}
				else{//不是同一组
					canzhao = huansuan_shichang(str);
				}
				if(!str[9].trim().equals("0")){//空拍
					length_2 += photo_wide*0.8f;
				}
				else//非空拍
					length_2 += photo_wide*(yinfu_canzao/canzhao);
					
				str_weizhi = str;
				break;
			case 41://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 42://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 43://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 44://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 45://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 46://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 47://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 48://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 49://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 50://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 51://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 251:
				if(str[3].trim().equals("0"))
					length_2 = length_2 + segmentation+note;
				else{
					float jiangeyi=1;
					// Uses the str[2]-th pianyi factor (1-based) when the list is long enough,
					// else a factor of 1. Width is str[3] line gaps times that factor.
					if(pianyi.size()>= Integer.valueOf(str[2]))
						jiangeyi = pianyi.get(Integer.valueOf(str[2])-1);
					length_2 += Integer.valueOf(str[3].trim())*line_gap*jiangeyi;
				}
				break;
			case 252:
				length_2 = length_2 + segmentation+note;
				break;
			case 13:
				// Matches the x advance returned by huizhi_xiuzhi_13 (photo_wide*2 + note), so
				// measured and drawn widths agree.
				length_2 = length_2 + photo_wide*2 + note;
				break;
			case 12:
				if(str_weizhi!=null&&str_weizhi[3].equals(str[3])){//同一组
					length_2 -= (photo_wide*(yinfu_canzao/canzhao));
					//本音符的节拍
					float huansuan_canzhao = huansuan_shichang(str);
					// A duration value of 1 is treated as jiepai_fenmu before comparing, so a
					// whole note does not get the widest spacing.
					if(huansuan_canzhao == 1.0f){//整音符
						huansuan_canzhao = jiepai_fenmu;
					}
					if(huansuan_canzhao > canzhao){
						canzhao = huansuan_canzhao;
					}
				}
				else{//不是同一组
					canzhao = huansuan_shichang(str);
				}
				if(canzhao == 1.0f){//整音符
					canzhao = Float.valueOf(jiepai_fenmu);
				}
				
				length_2 += (photo_wide*(yinfu_canzao/canzhao));
				
				str_weizhi = str;
				break;
			case 14:
				if(str_weizhi!=null&&str_weizhi[3].equals(str[3])){//同一组
					length_2 -= (photo_wide*(yinfu_canzao/canzhao));
					//本音符的节拍
					float huansuan_canzhao = huansuan_shichang(str);
					if(huansuan_canzhao == 1.0f){//整音符
						huansuan_canzhao = jiepai_fenmu;
					}
					if(huansuan_canzhao > canzhao){
						canzhao = huansuan_canzhao;
					}
				}
				else{//不是同一组
					canzhao = huansuan_shichang(str);
				}
				if(canzhao == 1.0f){//整音符
					canzhao = Float.valueOf(jiepai_fenmu);
				}
				
				length_2 += (photo_wide*(yinfu_canzao/canzhao));

				str_weizhi = str;
				break;
			case 1100:
				length_2 += photo_wide*0.8f;
				break;
			}
		}

		//最后一个音符
		if(canzhao!=yinfu_canzao)
			length_2 = length_2 - (photo_wide*(yinfu_canzao/canzhao))+photo_wide;
		
		//判断是否超过了正宫格的宽度
		if(length_2>=canvas_wide-left_frame_gap*2){
			// 5/resolution keeps the measure just inside the right margin.
			length_2=canvas_wide-left_frame_gap*2-5/resolution;
		}
		else if(length_2 < photo_wide*3)
			length_2=photo_wide*3;
		return length_2;
	}
	
	public float calculate_length2(List<Map<String,Object>> xiaojie_list){//计算出小节的长度
		float canzhao = 4;//参照小节的拍子
		String[] str_weizhi = null;
		float length_2 = 0f;
		for(int i=0;i<xiaojie_list.size();i++){

			String[] str = (String[])xiaojie_list.get(i).get("liehao");
			switch(Integer.valueOf(str[0].trim())){
			case 0:
				int cd = 0;
				if(!str[3].trim().equals("0"))
					cd += Math.abs(Integer.valueOf(((String[])next_diaohao1.get(next_diaohao1.size()-1).get("liehao"))[4]));
				if(!str[4].trim().equals("0"))
					cd += Math.abs(Integer.valueOf(str[4]));
				length_2 = length_2 + lingshi_diaohao+diaohao_s*cd;
				break;
			case 1://两个字符
				if(i==1){//暂时处于一个小节只有一个节拍
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 2://三个字符
				if(i==1){
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 3://四个字符
				if(i==1){
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 4://五个字符
				if(i==1){
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 5://六个字符
				if(i==1){
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 6://七个 字符
				if(i==1){//e大调
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 7://八个字符
				if(i==1){
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 11://音符
				if(str_weizhi!=null&&str_weizhi[3].equals(str[3])){//同一组
					if(!str[9].trim().equals("0")){//空拍
						length_2 -= photo_wide*0.8f;
					}
					else//非空拍
						length_2 -= (photo_wide*(yinfu_canzao/canzhao));
					float huansuan_canzhao = huansuan_shichang(str);
					if(huansuan_canzhao > canzhao){
						canzhao = huansuan_canzhao;
					}
				}
				else{//不是同一组
					canzhao = huansuan_shichang(str);
				}
				if(!str[9].trim().equals("0")){//空拍
					length_2 += photo_wide*0.8f;
				}
				else//非空拍
					length_2 += photo_wide*(yinfu_canzao/canzhao);
					
				str_weizhi = str;
				break;
			case 41://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 42://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 43://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 44://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 45://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 46://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 47://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 48://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 49://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 50://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 51://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 251:
				if(str[3].trim().equals("0"))
					length_2 = length_2 + segmentation+note;
				else{
					float jiangeyi=1;
					if(pianyi.size()>= Integer.valueOf(str[2]))
						jiangeyi = pianyi.get(Integer.valueOf(str[2])-1);
					length_2 += Integer.valueOf(str[3].trim())*line_gap*jiangeyi;
				}
				break;
			case 252:
				length_2 = length_2 + segmentation+note;
				break;
			case 13:
				length_2 = length_2 + photo_wide*2 + note;
				break;
			case 12:
				if(str_weizhi!=null&&str_weizhi[3].equals(str[3])){//同一组
					length_2 -= (photo_wide*(yinfu_canzao/canzhao));
					//本音符的节拍
					float huansuan_canzhao = huansuan_shichang(str);
					if(huansuan_canzhao == 1.0f){//整音符
						huansuan_canzhao = jiepai_fenmu;
					}
					if(huansuan_canzhao > canzhao){
						canzhao = huansuan_canzhao;
					}
				}
				else{//不是同一组
					canzhao = huansuan_shichang(str);
				}
				if(canzhao == 1.0f){//整音符
					canzhao = Float.valueOf(jiepai_fenmu);
				}
				
				length_2 += (photo_wide*(yinfu_canzao/canzhao));
				
				str_weizhi = str;
				break;
			case 14:
				if(str_weizhi!=null&&str_weizhi[3].equals(str[3])){//同一组
					length_2 -= (photo_wide*(yinfu_canzao/canzhao));
					//本音符的节拍
					float huansuan_canzhao = huansuan_shichang(str);
					if(huansuan_canzhao == 1.0f){//整音符
						huansuan_canzhao = jiepai_fenmu;
					}
					if(huansuan_canzhao > canzhao){
						canzhao = huansuan_canzhao;
					}
				}
				else{//不是同一组
					canzhao = huansuan_shichang(str);
				}
				if(canzhao == 1.0f){//整音符
					canzhao = Float.valueOf(jiepai_fenmu);
				}
				
				length_2 += (photo_wide*(yinfu_canzao/canzhao));

				str_weizhi = str;
				break;
			case 1100:
				length_2 += photo_wide*0.8f;
				break;
			}
		}

		//最后一个音符
		length_2 = length_2 - (photo_wide*(yinfu_canzao/canzhao));

		return length_2;
	}
	
	public float huizhi_xiuzhi(Context context, Canvas canvas,List<Map<String,Object>> xiaojie_list, String[] str,float mPointX, float mPointY) {
		// Each step of str[4] moves the head up by half a line_gap, so each step is one line or
		// space.
		float line_position = mPointY +line_gap*8 -line_gap/2* Integer.valueOf(str[4].trim())+1/resolution;
		Bitmap mBitmap=null;
		int item=0;
		// Values 1 and 2 use the staff_1_x bitmap at 100x90 with its own offset. All other values
		// use a 70x70 bitmap; unknown values fall back to staff_64_x.
		switch(Integer.valueOf(str[5])){
		case 1:
			mBitmap=zoomBitmap(context,R.drawable.staff_1_x,100/resolution,90/resolution);
			canvas.drawBitmap(mBitmap,mPointX+26.4f/resolution,line_position+7.2f/resolution,paint_quanju);
			break;
		case 2:
			mBitmap=zoomBitmap(context,R.drawable.staff_1_x,100/resolution,90/resolution);
			canvas.drawBitmap(mBitmap,mPointX+26.4f/resolution,line_position+7.2f/resolution,paint_quanju);
			break;
		case 4:
			item=R.drawable.staff_4_x;
			break;
		case 8:
			item=R.drawable.staff_8_x;
			break;
		case 16:
			item=R.drawable.staff_16_x;
			break;
		case 32:
			item=R.drawable.staff_32_x;
			break;
		case 64:
			item=R.drawable.staff_64_x;
			break;
		default :
			item=R.drawable.staff_64_x;
		}
		
		if(( Integer.valueOf(str[5])==1|| Integer.valueOf(str[5])==2))
			;
		else{
			mBitmap=zoomBitmap(context,item,70/resolution,70/resolution);
			canvas.drawBitmap(mBitmap,mPointX,line_position,paint_quanju);
		}
		//画附点
		line_position = mPointY + line_gap*(4+4) -line_gap/2*Integer.valueOf(str[4].trim()) -3*line_gap +3/resolution;
		float yd_juli=0;
		int note_position=Integer.valueOf(str[4].trim());
		// When this test fails the dots move right by one more note width. str[11] gives 0 to 3
		// dots; other values draw none.
		if(((str[str.length-2].trim().equals("0"))&&(note_position<13))||(str[str.length-2].trim().equals("1"))){
			yd_juli = note+photo_wide/2;
			if(Integer.valueOf(str[11].trim())==0)
				;
			else if(Integer.valueOf(str[11].trim())==1)
				drawnote_text(context, canvas, mPointX+yd_juli,line_position+line_gap*3+note/2, ".",50/resolution);
			else if(Integer.valueOf(str[11].trim())==2)
				drawnote_text(context, canvas, mPointX+yd_juli,line_position+line_gap*3+note/2, "..",50/resolution);
			else if(Integer.valueOf(str[11].trim())==3)
				drawnote_text(context, canvas, mPointX+yd_juli,line_position+line_gap*3+note/2, "...",50/resolution);
		}
			
		else{
			yd_juli = note+photo_wide/2+note;
			if(Integer.valueOf(str[11].trim())==0)
				;
			else if(Integer.valueOf(str[11].trim())==1)
				drawnote_text(context, canvas, mPointX+yd_juli,line_position+line_gap*3+note/2, ".",50/resolution);
			else if(Integer.valueOf(str[11].trim())==2)
				drawnote_text(context, canvas, mPointX+yd_juli,line_position+line_gap*3+note/2, "..",50/resolution);
			else if(Integer.valueOf(str[11].trim())==3)
				drawnote_text(context, canvas, mPointX+yd_juli,line_position+line_gap*3+note/2, "...",50/resolution);
		}
		
		// Always returns 0; callers get nothing from the result.
		return 0;
	}
	
	public float huizhi_xiuzhi_13(Context context, Canvas canvas,List<Map<String,Object>> xiaojie_list, String[] str,float mPointX, float line_position) {
		Paint mPaint = new Paint();
		mPaint.setColor(Color.BLACK);
		mPaint.setStrokeWidth(16/resolution);
		
		
		// Draws str[5] above a bracket made of two vertical ticks and a bar 16/resolution thick.
		// The returned x is advanced by photo_wide*2+note.
		drawnote_text(context, canvas, mPointX+photo_wide/4*2+photo_wide, line_position - line_gap,str[5],25/resolution);
		canvas.drawLine(mPointX+photo_wide/4*2, line_position+line_gap, mPointX+photo_wide/4*2, line_position+line_gap*3, paint_quanju);
		canvas.drawLine(mPointX+photo_wide/4*2, line_position+line_gap/2+line_gap/4*5, mPointX+photo_wide/4*3+photo_wide*2, line_position+line_gap/2+line_gap/4*5, mPaint);
		canvas.drawLine(mPointX+photo_wide/4*3+photo_wide*2, line_position+line_gap, mPointX+photo_wide/4*3+photo_wide*2, line_position+line_gap*3, paint_quanju);
				
		float mPointX_2 = mPointX+photo_wide*2+note;
		return mPointX_2;
	}
	
	public  void add_xian(String[] str,float mPointX_2,float mPointY,int item,List<Map<String,Object>> next_diaohao){
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("liehao", str);
		// Only this overload shifts x left by 10.8/resolution. The six-argument one keeps x as
		// given and also stores "shumu".
		mPointX_2 = mPointX_2 - 10.8f/resolution;
		map.put("x", mPointX_2);
		map.put("y", mPointY);
		map.put("z", item);
		next_diaohao.add(map);
	}
	

	public void add_xian(String[] str,float mPointX_2,float mPointY,int item,List<Map<String,Object>> next_diaohao,int zhong){
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("liehao", str);
		map.put("x", mPointX_2);
		map.put("y", mPointY);
		map.put("z", item);
		map.put("shumu", zhong);
		next_diaohao.add(map);
	}

	public void add_diaohao(String[] str){
		int item = 0;
		// The first character of str[1] picks list 1, 2 or 3; any other value stores nothing. An
		// empty str[1] throws from substring.
		if(str[1].trim().substring(0,1).equals("1")){
			item = next_diaohao1.size();
			if(item>0){
				// With an entry already present, its array is edited in place. str[0] is always
				// overwritten; str[4] is overwritten only when the new value is non-zero, so an
				// earlier key is kept.
				String[] str_3 = (String[]) next_diaohao1.get(item-1).get("liehao"); 
				if(!str[4].trim().equals("0"))//前面有调号时
					str_3[4] = str[4];
				str_3[0] = str[0];
			}
			else{
				Map<String,Object> map = new HashMap<String,Object>();
				// The first entry stores a clone, so later in-place edits do not change the
				// caller's array.
				String[] str_2 = str.clone();
				map.put("liehao", str_2);
				next_diaohao1.add(map);
			}
		}
		else if(str[1].trim().substring(0,1).equals("2")){
			item = next_diaohao2.size();
			if(item>0){
				String[] str_3 = (String[]) next_diaohao2.get(item-1).get("liehao"); 
				if(!str[4].trim().equals("0"))//前面有调号时
					str_3[4] = str[4];
				str_3[0] = str[0];
			}
			else{
				Map<String,Object> map = new HashMap<String,Object>();
				String[] str_2 = str.clone();
				map.put("liehao", str_2);
				next_diaohao2.add(map);
			}
		}
		else if(str[1].trim().substring(0,1).equals("3")){
			item = next_diaohao3.size();
			if(item>0){
				String[] str_3 = (String[]) next_diaohao3.get(item-1).get("liehao"); 
				if(!str[4].trim().equals("0"))//前面有调号时
					str_3[4] = str[4];
				str_3[0] = str[0];
			}
			else{
				Map<String,Object> map = new HashMap<String,Object>();
				String[] str_2 = str.clone();
				map.put("liehao", str_2);
				next_diaohao3.add(map);
			}
		}

	}
	
	public float max(float a,float b){
		return a>b?a:b;
	}
	
	public float max(float a,float b,float c){
		float max_value = 0;
		max_value = a>b?a:b;
		max_value = max_value<c?c:max_value;
		return max_value;
	}
	
	public void drawnote_text(Context context, Canvas canvas, float x, float y, String text, float size){
		Paint mPaint = new Paint();
		// A new bold Paint is built on every call, so text size and style never leak between
		// calls.
		mPaint.setFakeBoldText(true);
		mPaint.setTypeface(Typeface.DEFAULT_BOLD);
		mPaint.setTextSize(size);
		canvas.drawText(text, x, y, mPaint);
	}

/**
 * Every size and offset here is divided by resolution, so it must be set above 0 before drawing;
 * at 0.0f the results become infinite. paint_quanju stays null, which Canvas.drawBitmap accepts.
 */


    /**
     * 绘制文字，"@"分隔，"1/4"、"1/8"、"1/2"绘制为音符图片----2002
     *
     * @param canvas 要绘制的画板
     * @param x      X座标
     * @param y      Y座标
     * @param size   文字大小
     */
    public void drawnote_text2002(Context context, Canvas canvas, float x,
                                  float y, String s, float size) {
        Paint paint = new Paint();
        paint.setFakeBoldText(false);// true为粗体，false为非粗体
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(size);
        // Tokens are laid out left to right with changdu as the running x offset; trailing empty
        // tokens are dropped by split.
        String[] say = s.split("@");
        float changdu = 0;
        float suo=0.5f;
        for (int i = 0; i < say.length; i++) {
            if (say[i].equals("1/4")) {
                // The image is drawn 7.2/resolution left of the pen and two line gaps up,
                // 50/resolution on each side.
                drawnote(context, canvas, x + changdu - (3.6f * 2.0f) / resolution, y - line_gap * 2,
                        R.drawable.staff_4, 50 / resolution,
                        50 / resolution);
                // The pen advances 25/resolution, half the image width; at resolution 0.5 the
                // image is 100 wide and the pen moves 50.
                changdu += (suo / resolution * 100) / 2;
            } else if (say[i].equals("1/8")) {
                drawnote(context, canvas, x + changdu - (3.6f * 2.0f) / resolution, y - line_gap * 2,
                        R.drawable.staff_8, 50 / resolution,
                        50 / resolution);
                changdu += (suo / resolution * 100) / 2;
            } else if (say[i].equals("1/2")) {
                drawnote(context, canvas, x + changdu - (3.6f * 2.0f) / resolution, y - line_gap * 2,
                        R.drawable.staff_2, 50 / resolution,
                        50 / resolution);
                changdu += (suo / resolution * 100) / 2;
            } else {
                canvas.drawText(say[i], x + changdu, y, paint);
                Paint paint1=new Paint();
                paint1.setTextSize(size);
                Rect rect=new Rect();
                // Advance by the measured width of the token at the same text size.
                paint1.getTextBounds(say [i],0,say [i].length (),rect);
                changdu+=rect.width ();
            }
        }
    }

    /**
     * 绘制音符，绘制指法
     *
     * @param canvas 要绘制的画板
     * @param x      X座标
     * @param y      Y座标
     * @param say    音符场上字符信息数组
     * @param size   文字大小
     */
    public void drawnote_zhifa16(Context context, Canvas canvas, float x,
                                 float y, String[] say, float size) {
        Paint paint = new Paint();
        paint.setFakeBoldText(true);// true为粗体，false为非粗体
        paint.setColor(Color.rgb(255, 20, 147));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(size);
        String nazhi2 = "";
        // A trailing digit d in "0d" or "1d" maps to 6-d, e.g. "14" gives "2". Any other value
        // leaves nazhi2 empty and nothing is drawn. say needs at least seven entries.
        if (say[6].trim().equals("05") || say[6].trim().equals("15")) {
            nazhi2 = "1";
        } else if (say[6].trim().equals("04") || say[6].trim().equals("14")) {
            nazhi2 = "2";
        } else if (say[6].trim().equals("03") || say[6].trim().equals("13")) {
            nazhi2 = "3";
        } else if (say[6].trim().equals("02") || say[6].trim().equals("12")) {
            nazhi2 = "4";
        } else if (say[6].trim().equals("01") || say[6].trim().equals("11")) {
            nazhi2 = "5";
        }

        float wucha=0.0f;
        // say[5] must parse as a number or this throws; with line_gap 10 and "2" the shift is 20,
        // plus 7.2/resolution.
        wucha+=(line_gap)*Float.valueOf(say[5].trim());
        wucha=wucha+(3.6f*2.0f)/resolution;
        canvas.drawText(nazhi2, x+wucha, y, paint);
    }

    /**
     * 绘制音符和字
     *
     * @param canvas 要绘制的画板
     * @param x      X座标
     * @param y      Y座标
     * @param size   文字大小
     */
    public void drawnote_text1(Context context, Canvas canvas, float x,
                               float y, String s, float size) {
        Paint paint = new Paint();
        paint.setFakeBoldText(false);// true为粗体，false为非粗体
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(size);
        Integer zhi=get_pt(s);
        // Zero means s has no image, so it is drawn as text; otherwise the image is 90/resolution
        // square and raised 1.5 line gaps.
        if(zhi==0)
        {
            canvas.drawText(s, x + (1.8f/resolution), y, paint);
        }else {
            drawnote(context,canvas,x,y-((line_gap/2)*3f),zhi,90/resolution,90/resolution);
        }
    }

    
    /**
     * 根据图片id绘制音符
     *
     * @param canvas
     * @param x
     * @param y
     * @param tu     图片id
     */
    public void drawnote(Context context, Canvas canvas, float x, float y,
                         int tu, float f, float g) {
        Bitmap resizeBmp = zoomBitmap(context, tu, f, g);
        canvas.drawBitmap(resizeBmp, x, y, paint_quanju);
    }
    /**
     * 根据图片id绘制音符
     *
     * @param canvas
     * @param x
     * @param y
     * @param tu     图片id
     */
    public void drawnote(Context context, Canvas canvas, float x, float y,
                         int tu, float zhi) {
        Bitmap resizeBmp = zoomBitmap(context, tu, zhi);
        canvas.drawBitmap(resizeBmp, x, y, paint_quanju);
    }
    /**
     * 根据图片id按宽高绘制
     *
     * @param canvas
     * @param x
     * @param y
     * @param tu     图片id
     */
    public void drawnote1(Context context, Canvas canvas, float x, float y,
                          int tu, float w, float h) {
        Bitmap resizeBmp = zoomBitmap(context, tu, w, h);
        canvas.drawBitmap(resizeBmp, x, y, paint_quanju);
    }

    /**
     * 画反调
     *
     * @param canvas
     * @param x
     * @param y
     * @param s
     * @param size
     */
    public void drawnote_text_fd(Context context, Canvas canvas, float x,
                                 float y, String s, float size) {

        Paint paint = new Paint();
        paint.setFakeBoldText(true);// true为粗体，false为非粗体
        paint.setColor(Color.rgb(255, 20, 147));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(size);
        canvas.drawText(s, x, y, paint);

    }
    

/**
 * Layout and lookup helper for a staff view. It maps chord and expression labels to drawable ids,
 * draws a single note bitmap, and works out which row a bar falls on. Its public fields must be
 * filled in by the caller before get_hang is used.
 */


	/**
	 * The first entry must hold the track list under "guidao" and the last must hold a String[]
	 * under "quanju". With a single entry both keys come from the same map. An empty list makes
	 * get_hang throw.
	 */
	/**
	 * Starts at 4, but get_hang overwrites it with the value of the last bar it visits. Read it
	 * only after a get_hang call if that per-bar value is wanted.
	 */
	/**
	 * Both lists are indexed by bar number and must hold at least as many entries as the bar count
	 * in "quanju". max_List_1 holds each bar's width in the same units as canvas_wide and
	 * left_frame_gap.
	 */
	/**
	 * Returns the drawable id for a label, or 0 when the label has no entry. The table is built on
	 * the first call and reused on later calls.
	 */
	public Integer get_pt(String name){
		// The table is built lazily, so a call before any drawing costs the full set of puts once.
		if(map==null){
			map = new HashMap<String, Integer>();
			map.put("A", R.drawable.staff_pt_1_01);
			map.put("A4", R.drawable.staff_pt_1_02);
			map.put("A7", R.drawable.staff_pt_1_03);
			map.put("Am", R.drawable.staff_pt_1_04);
			map.put("Am6", R.drawable.staff_pt_1_05);
			map.put("Am7", R.drawable.staff_pt_1_06);
			map.put("AonA", R.drawable.staff_pt_1_07);
			map.put("AonB", R.drawable.staff_pt_1_08);
			map.put("AonC", R.drawable.staff_pt_1_09);
			map.put("AonD", R.drawable.staff_pt_1_10);
			map.put("AonE", R.drawable.staff_pt_1_11);
			map.put("AonF", R.drawable.staff_pt_1_12);
			map.put("AonG", R.drawable.staff_pt_1_13);
			map.put("AmonA", R.drawable.staff_pt_1_14);
			map.put("B", R.drawable.staff_pt_1_15);
			map.put("B4", R.drawable.staff_pt_1_16);
			map.put("B7", R.drawable.staff_pt_1_17);
			map.put("Bm", R.drawable.staff_pt_1_18);
			map.put("Bm6", R.drawable.staff_pt_1_19);
			map.put("Bm7", R.drawable.staff_pt_1_20);
			map.put("BonA", R.drawable.staff_pt_1_21);
			map.put("BonB", R.drawable.staff_pt_1_22);
			map.put("BonC", R.drawable.staff_pt_1_23);
			map.put("BonD", R.drawable.staff_pt_1_24);
			map.put("BonE", R.drawable.staff_pt_1_25);
			map.put("BonF", R.drawable.staff_pt_1_26);
			map.put("BonG", R.drawable.staff_pt_1_27);
			map.put("BmonA", R.drawable.staff_pt_1_28);
			map.put("C", R.drawable.staff_pt_1_29);
			map.put("C4", R.drawable.staff_pt_1_30);
			map.put("C7", R.drawable.staff_pt_1_31);
			map.put("Cm", R.drawable.staff_pt_1_32);
			map.put("Cm6", R.drawable.staff_pt_1_33);
			map.put("Cm7", R.drawable.staff_pt_1_34);
			map.put("ConA", R.drawable.staff_pt_1_35);
			map.put("ConB", R.drawable.staff_pt_1_36);
			map.put("ConC", R.drawable.staff_pt_1_37);
			map.put("ConD", R.drawable.staff_pt_1_38);
			map.put("ConE", R.drawable.staff_pt_1_39);
			map.put("ConF", R.drawable.staff_pt_1_40);
			map.put("ConG", R.drawable.staff_pt_1_41);
			map.put("CmonA", R.drawable.staff_pt_1_42);
			map.put("D", R.drawable.staff_pt_1_43);
			map.put("D4", R.drawable.staff_pt_1_44);
			map.put("D7", R.drawable.staff_pt_1_45);
			map.put("Dm", R.drawable.staff_pt_1_46);
			map.put("Dm6", R.drawable.staff_pt_1_47);
			map.put("Dm7", R.drawable.staff_pt_1_48);
			map.put("DonA", R.drawable.staff_pt_1_49);
			map.put("DonB", R.drawable.staff_pt_1_50);
			map.put("DonC", R.drawable.staff_pt_1_51);
			map.put("DonD", R.drawable.staff_pt_1_52);
			map.put("DonE", R.drawable.staff_pt_1_53);
			map.put("DonF", R.drawable.staff_pt_1_54);
			map.put("DonG", R.drawable.staff_pt_1_55);
			map.put("DmonA", R.drawable.staff_pt_1_56);
			map.put("E", R.drawable.staff_pt_1_57);
			map.put("E4", R.drawable.staff_pt_1_58);
			map.put("E7", R.drawable.staff_pt_1_59);
			map.put("Em", R.drawable.staff_pt_1_60);
			map.put("Em6", R.drawable.staff_pt_1_61);
			map.put("Em7", R.drawable.staff_pt_1_62);
			map.put("EonA", R.drawable.staff_pt_1_63);
			map.put("EonB", R.drawable.staff_pt_1_64);
			map.put("EonC", R.drawable.staff_pt_1_65);
			map.put("EonD", R.drawable.staff_pt_1_66);
			map.put("EonE", R.drawable.staff_pt_1_67);
			map.put("EonF", R.drawable.staff_pt_1_68);
			map.put("EonG", R.drawable.staff_pt_1_69);
			map.put("EmonA", R.drawable.staff_pt_1_70);
			map.put("F", R.drawable.staff_pt_1_71);
			map.put("F4", R.drawable.staff_pt_1_72);
			map.put("F7", R.drawable.staff_pt_1_73);
			map.put("Fm", R.drawable.staff_pt_1_74);
			map.put("Fm6", R.drawable.staff_pt_1_75);
			map.put("Fm7", R.drawable.staff_pt_1_76);
			map.put("FonA", R.drawable.staff_pt_1_77);
			map.put("FonB", R.drawable.staff_pt_1_78);
			map.put("FonC", R.drawable.staff_pt_1_79);
			map.put("FonD", R.drawable.staff_pt_1_80);
			map.put("FonE", R.drawable.staff_pt_1_81);
			map.put("FonF", R.drawable.staff_pt_1_82);
			map.put("FonG", R.drawable.staff_pt_1_83);
			map.put("FmonA", R.drawable.staff_pt_1_84);
			map.put("G", R.drawable.staff_pt_1_85);
			map.put("G4", R.drawable.staff_pt_1_86);
			map.put("G7", R.drawable.staff_pt_1_87);
			map.put("Gm", R.drawable.staff_pt_1_88);
			map.put("Gm6", R.drawable.staff_pt_1_89);
			map.put("Gm7", R.drawable.staff_pt_1_90);
			map.put("GonA", R.drawable.staff_pt_1_91);
			map.put("GonB", R.drawable.staff_pt_1_92);
			map.put("GonC", R.drawable.staff_pt_1_93);
			map.put("GonD", R.drawable.staff_pt_1_94);
			map.put("GonE", R.drawable.staff_pt_1_95);
			map.put("GonF", R.drawable.staff_pt_1_96);
			map.put("GonG", R.drawable.staff_pt_1_97);
			map.put("GmonA", R.drawable.staff_pt_1_98);
			map.put("AmonB", R.drawable.staff_pt_2_01);
			map.put("AmonC", R.drawable.staff_pt_2_02);
			map.put("AmonD", R.drawable.staff_pt_2_03);
			map.put("AmonE", R.drawable.staff_pt_2_04);
			map.put("AmonF", R.drawable.staff_pt_2_05);
			map.put("AmonG", R.drawable.staff_pt_2_06);
			map.put("Am-5", R.drawable.staff_pt_2_07);
			map.put("Am-57", R.drawable.staff_pt_2_08);
			map.put("Am-5-7", R.drawable.staff_pt_2_09);
			map.put("#A", R.drawable.staff_pt_2_10);
			map.put("#A7", R.drawable.staff_pt_2_11);
			map.put("#Am", R.drawable.staff_pt_2_12);
			map.put("Aon#F", R.drawable.staff_pt_2_13);
			map.put("#Amon#C", R.drawable.staff_pt_2_14);
			map.put("BmonB", R.drawable.staff_pt_2_15);
			map.put("BmonC", R.drawable.staff_pt_2_16);
			map.put("BmonD", R.drawable.staff_pt_2_17);
			map.put("BmonE", R.drawable.staff_pt_2_18);
			map.put("BmonF", R.drawable.staff_pt_2_19);
			map.put("BmonG", R.drawable.staff_pt_2_20);
			map.put("Bm-5", R.drawable.staff_pt_2_21);
			map.put("Bm-57", R.drawable.staff_pt_2_22);
			map.put("Bm-5-7", R.drawable.staff_pt_2_23);
			map.put("#B", R.drawable.staff_pt_2_24);
			map.put("#B7", R.drawable.staff_pt_2_25);
			map.put("#Bm", R.drawable.staff_pt_2_26);
			map.put("Bon#F", R.drawable.staff_pt_2_27);
			map.put("#Bmon#C", R.drawable.staff_pt_2_28);
			map.put("CmonB", R.drawable.staff_pt_2_29);
			map.put("CmonC", R.drawable.staff_pt_2_30);
			map.put("CmonD", R.drawable.staff_pt_2_31);
			map.put("CmonE", R.drawable.staff_pt_2_32);
			map.put("CmonF", R.drawable.staff_pt_2_33);
			map.put("CmonG", R.drawable.staff_pt_2_34);
			map.put("Cm-5", R.drawable.staff_pt_2_35);
			map.put("Cm-57", R.drawable.staff_pt_2_36);
			map.put("Cm-5-7", R.drawable.staff_pt_2_37);
			map.put("#C", R.drawable.staff_pt_2_38);
			map.put("#C7", R.drawable.staff_pt_2_39);
			map.put("#Cm", R.drawable.staff_pt_2_40);
			map.put("Con#F", R.drawable.staff_pt_2_41);
			map.put("#Cmon#C", R.drawable.staff_pt_2_42);
			map.put("DmonB", R.drawable.staff_pt_2_43);
			map.put("DmonC", R.drawable.staff_pt_2_44);
			map.put("DmonD", R.drawable.staff_pt_2_45);
			map.put("DmonE", R.drawable.staff_pt_2_46);
			map.put("DmonF", R.drawable.staff_pt_2_47);
			map.put("DmonG", R.drawable.staff_pt_2_48);
			map.put("Dm-5", R.drawable.staff_pt_2_49);
			map.put("Dm-57", R.drawable.staff_pt_2_50);
			map.put("Dm-5-7", R.drawable.staff_pt_2_51);
			map.put("#D", R.drawable.staff_pt_2_52);
			map.put("#D7", R.drawable.staff_pt_2_53);
			map.put("#Dm", R.drawable.staff_pt_2_54);
			map.put("Don#F", R.drawable.staff_pt_2_55);
			map.put("#Dmon#C", R.drawable.staff_pt_2_56);
			map.put("EmonB", R.drawable.staff_pt_2_57);
			map.put("EmonC", R.drawable.staff_pt_2_58);
			map.put("EmonD", R.drawable.staff_pt_2_59);
			map.put("EmonE", R.drawable.staff_pt_2_60);
			map.put("EmonF", R.drawable.staff_pt_2_61);
			map.put("EmonG", R.drawable.staff_pt_2_62);
			map.put("Em-5", R.drawable.staff_pt_2_63);
			map.put("Em-57", R.drawable.staff_pt_2_64);
			map.put("Em-5-7", R.drawable.staff_pt_2_65);
			map.put("#E", R.drawable.staff_pt_2_66);
			map.put("#E7", R.drawable.staff_pt_2_67);
			map.put("#Em", R.drawable.staff_pt_2_68);
			map.put("Eon#F", R.drawable.staff_pt_2_69);
			map.put("#Emon#C", R.drawable.staff_pt_2_70);
			map.put("FmonB", R.drawable.staff_pt_2_71);
			map.put("FmonC", R.drawable.staff_pt_2_72);
			map.put("FmonD", R.drawable.staff_pt_2_73);
			map.put("FmonE", R.drawable.staff_pt_2_74);
			map.put("FmonF", R.drawable.staff_pt_2_75);
			map.put("FmonG", R.drawable.staff_pt_2_76);
			map.put("Fm-5", R.drawable.staff_pt_2_77);
			map.put("Fm-57", R.drawable.staff_pt_2_78);
			map.put("Fm-5-7", R.drawable.staff_pt_2_79);
			map.put("#F", R.drawable.staff_pt_2_80);
			map.put("#F7", R.drawable.staff_pt_2_81);
			map.put("#Fm", R.drawable.staff_pt_2_82);
			map.put("Fon#F", R.drawable.staff_pt_2_83);
			map.put("#Fmon#C", R.drawable.staff_pt_2_84);
			map.put("GmonB", R.drawable.staff_pt_2_85);
			map.put("GmonC", R.drawable.staff_pt_2_86);
			map.put("GmonD", R.drawable.staff_pt_2_87);
			map.put("GmonE", R.drawable.staff_pt_2_88);
			map.put("GmonF", R.drawable.staff_pt_2_89);
			map.put("GmonG", R.drawable.staff_pt_2_90);
			map.put("Gm-5", R.drawable.staff_pt_2_91);
			map.put("Gm-57", R.drawable.staff_pt_2_92);
			map.put("Gm-5-7", R.drawable.staff_pt_2_93);
			map.put("#G", R.drawable.staff_pt_2_94);
			map.put("#G7", R.drawable.staff_pt_2_95);
			map.put("#Gm", R.drawable.staff_pt_2_96);
			map.put("Gon#F", R.drawable.staff_pt_2_97);
			map.put("#Gmon#C", R.drawable.staff_pt_2_98);
			map.put("#Amon#D", R.drawable.staff_pt_3_01);
			map.put("#Amon#F", R.drawable.staff_pt_3_02);
			map.put("#Amon#G", R.drawable.staff_pt_3_03);
			map.put("#Adim7", R.drawable.staff_pt_3_04);
			map.put("#Adim", R.drawable.staff_pt_3_05);
			map.put("Adim", R.drawable.staff_pt_3_06);
			map.put("\u964dA", R.drawable.staff_pt_3_07);
			map.put("\u964dA7", R.drawable.staff_pt_3_08);
			map.put("\u964dAm", R.drawable.staff_pt_3_09);
			map.put("\u964dAon\u964dA", R.drawable.staff_pt_3_10);
			map.put("\u964dAon\u964dB", R.drawable.staff_pt_3_11);
			map.put("\u964dAon\u964dF", R.drawable.staff_pt_3_12);
			map.put("\u964dAmon\u964dB", R.drawable.staff_pt_3_13);
			map.put("\u964dAmon\u964dD", R.drawable.staff_pt_3_14);
			map.put("#Bmon#D", R.drawable.staff_pt_3_15);
			map.put("Bmon#F", R.drawable.staff_pt_3_16);
			map.put("#Bmon#G", R.drawable.staff_pt_3_17);
			map.put("#Bdim7", R.drawable.staff_pt_3_18);
			map.put("#Bdim", R.drawable.staff_pt_3_19);
			map.put("Bdim", R.drawable.staff_pt_3_20);
			map.put("\u964dB", R.drawable.staff_pt_3_21);
			map.put("\u964dB7", R.drawable.staff_pt_3_22);
			map.put("\u964dBm", R.drawable.staff_pt_3_23);
			map.put("\u964dBon\u964dA", R.drawable.staff_pt_3_24);
			map.put("\u964dBon\u964dB", R.drawable.staff_pt_3_25);
			map.put("\u964dBonF", R.drawable.staff_pt_3_26);
			map.put("\u964dBmon\u964dB", R.drawable.staff_pt_3_27);
			map.put("\u964dBmon\u964dD", R.drawable.staff_pt_3_28);
			map.put("#Cmon#D", R.drawable.staff_pt_3_29);
			map.put("#Cmon#F", R.drawable.staff_pt_3_30);
			map.put("#Cmon#G", R.drawable.staff_pt_3_31);
			map.put("#Cdim7", R.drawable.staff_pt_3_32);
			map.put("#Cdim", R.drawable.staff_pt_3_33);
			map.put("Cdim", R.drawable.staff_pt_3_34);
			map.put("\u964dC", R.drawable.staff_pt_3_35);
			map.put("\u964dC7", R.drawable.staff_pt_3_36);
			map.put("\u964dCm", R.drawable.staff_pt_3_37);
			map.put("\u964dCon\u964dA", R.drawable.staff_pt_3_38);
			map.put("\u964dCon\u964dB", R.drawable.staff_pt_3_39);
			map.put("\u964dCon\u964dF", R.drawable.staff_pt_3_40);
			map.put("\u964dCmon\u964dB", R.drawable.staff_pt_3_41);
			map.put("\u964dCmon\u964dD", R.drawable.staff_pt_3_42);
			map.put("#Dmon#D", R.drawable.staff_pt_3_43);
			map.put("#Dmon#F", R.drawable.staff_pt_3_44);
			map.put("#Dmon#G", R.drawable.staff_pt_3_45);
			map.put("#Ddim7", R.drawable.staff_pt_3_46);
			map.put("#Ddim", R.drawable.staff_pt_3_47);
			map.put("Ddim", R.drawable.staff_pt_3_48);
			map.put("\u964dD", R.drawable.staff_pt_3_49);
			map.put("\u964dD7", R.drawable.staff_pt_3_50);
			map.put("\u964dDm", R.drawable.staff_pt_3_51);
			map.put("\u964dDon\u964dA", R.drawable.staff_pt_3_52);
			map.put("\u964dDon\u964dB", R.drawable.staff_pt_3_53);
			map.put("\u964dDon\u964dF", R.drawable.staff_pt_3_54);
			map.put("\u964dDmon\u964dB", R.drawable.staff_pt_3_55);
			map.put("\u964dDmon\u964dD", R.drawable.staff_pt_3_56);
			map.put("#Emon#D", R.drawable.staff_pt_3_57);
			map.put("#Emon#F", R.drawable.staff_pt_3_58);
			map.put("#Emon#G", R.drawable.staff_pt_3_59);
			map.put("#Edim7", R.drawable.staff_pt_3_60);
			map.put("#Edim", R.drawable.staff_pt_3_61);
			map.put("Edim", R.drawable.staff_pt_3_62);
			map.put("\u964dE", R.drawable.staff_pt_3_63);
			map.put("\u964dE7", R.drawable.staff_pt_3_64);
			map.put("\u964dEm", R.drawable.staff_pt_3_65);
			map.put("\u964dEon\u964dA", R.drawable.staff_pt_3_66);
			map.put("\u964dEon\u964dB", R.drawable.staff_pt_3_67);
			map.put("\u964dEon\u964dF", R.drawable.staff_pt_3_68);
			map.put("\u964dEmon\u964dB", R.drawable.staff_pt_3_69);
			map.put("\u964dEmon\u964dD", R.drawable.staff_pt_3_70);
			map.put("#Fmon#D", R.drawable.staff_pt_3_71);
			map.put("#Fmon#F", R.drawable.staff_pt_3_72);
			map.put("#Fmon#G", R.drawable.staff_pt_3_73);
			map.put("#Fdim7", R.drawable.staff_pt_3_74);
			map.put("#Fdim", R.drawable.staff_pt_3_75);
			map.put("Fdim", R.drawable.staff_pt_3_76);
			map.put("\u964dF", R.drawable.staff_pt_3_77);
			map.put("\u964dF7", R.drawable.staff_pt_3_78);
			map.put("\u964dFm", R.drawable.staff_pt_3_79);
			map.put("\u964dFon\u964dA", R.drawable.staff_pt_3_80);
			map.put("\u964dFon\u964dB", R.drawable.staff_pt_3_81);
			map.put("\u964dFon\u964dF", R.drawable.staff_pt_3_82);
			map.put("\u964dFmon\u964dB", R.drawable.staff_pt_3_83);
			map.put("\u964dFmon\u964dD", R.drawable.staff_pt_3_84);
			map.put("#Gmon#D", R.drawable.staff_pt_3_85);
			map.put("#Gmon#F", R.drawable.staff_pt_3_86);
			map.put("#Gmon#G", R.drawable.staff_pt_3_87);
			map.put("#Gdim7", R.drawable.staff_pt_3_88);
			map.put("#Gdim", R.drawable.staff_pt_3_89);
			map.put("Gdim", R.drawable.staff_pt_3_90);
			map.put("\u964dG", R.drawable.staff_pt_3_91);
			map.put("\u964dG7", R.drawable.staff_pt_3_92);
			map.put("\u964dGm", R.drawable.staff_pt_3_93);
			map.put("\u964dGon\u964dA", R.drawable.staff_pt_3_94);
			map.put("\u964dGon\u964dB", R.drawable.staff_pt_3_95);
			map.put("\u964dGon\u964dF", R.drawable.staff_pt_3_96);
			map.put("\u964dGmon\u964dB", R.drawable.staff_pt_3_97);
			map.put("\u964dGon\u964dD", R.drawable.staff_pt_3_98);
			map.put("\u964dGon\u964dE", R.drawable.staff_pt_4_85);
			map.put("\u964dGmonF", R.drawable.staff_pt_4_86);
			map.put("\u964dGaug", R.drawable.staff_pt_4_87);
			map.put("\u964dFon\u964dE", R.drawable.staff_pt_4_71);
			map.put("\u964dFmonF", R.drawable.staff_pt_4_72);
			map.put("\u964dFaug", R.drawable.staff_pt_4_73);
			map.put("\u964dEon\u964dE", R.drawable.staff_pt_4_57);
			map.put("\u964dEmonF", R.drawable.staff_pt_4_58);
			map.put("\u964dEaug", R.drawable.staff_pt_4_59);
			map.put("\u964dDon\u964dE", R.drawable.staff_pt_4_43);
			map.put("\u964dDmonF", R.drawable.staff_pt_4_44);
			map.put("\u964dDaug", R.drawable.staff_pt_4_45);
			map.put("\u964dCon\u964dE", R.drawable.staff_pt_4_29);
			map.put("\u964dCmonF", R.drawable.staff_pt_4_30);
			map.put("\u964dCaug", R.drawable.staff_pt_4_31);
			map.put("\u964dBon\u964dE", R.drawable.staff_pt_4_15);
			map.put("\u964dBmonF", R.drawable.staff_pt_4_16);
			map.put("\u964dBaug", R.drawable.staff_pt_4_17);
			map.put("\u964dAon\u964dE", R.drawable.staff_pt_4_01);
			map.put("\u964dAmonF", R.drawable.staff_pt_4_02);
			map.put("\u964dAaug", R.drawable.staff_pt_4_03);
			map.put("V7", R.drawable.staff_pt_4_70);
			map.put("sfz", R.drawable.staff_pt_4_39);
			map.put("rubato.", R.drawable.staff_pt_4_38);
			// Several labels are aliases that share one drawable, such as rit/rit., R.H/R.H.,
			// L.H/L.H., dim/dim., Fine/Fine. and a tempo/a tempo. Changing one drawable of a pair
			// should change both.
			map.put("rit.", R.drawable.staff_pt_4_09);
			map.put("rit", R.drawable.staff_pt_4_09);
			map.put("R.H.", R.drawable.staff_pt_4_22);
			map.put("R.H", R.drawable.staff_pt_4_22);
			map.put("poco", R.drawable.staff_pt_4_11);
			map.put("Legato", R.drawable.staff_pt_4_25);
			map.put("L.H.", R.drawable.staff_pt_4_37);
			map.put("L.H", R.drawable.staff_pt_4_37);
			map.put("IV", R.drawable.staff_pt_4_56);
			map.put("I6/4", R.drawable.staff_pt_4_84);
			map.put("I", R.drawable.staff_pt_4_42);
			map.put("Gsus4", R.drawable.staff_pt_4_89);
			map.put("gliss.", R.drawable.staff_pt_4_10);
			map.put("Gaug", R.drawable.staff_pt_4_88);
			map.put("Fill-in", R.drawable.staff_pt_4_23);
			// Keys are case- and punctuation-sensitive, so "Fill-in" and "FILL IN" are separate
			// entries with different images.
			map.put("FILL IN", R.drawable.staff_pt_5_102);
			map.put("Faug", R.drawable.staff_pt_4_74);
			map.put("Ending-in", R.drawable.staff_pt_4_13);
			map.put("Eaug", R.drawable.staff_pt_4_60);
			map.put("dolceeespress", R.drawable.staff_pt_4_27);
			map.put("dim", R.drawable.staff_pt_4_07);
			map.put("dim.", R.drawable.staff_pt_4_07);
			map.put("Daug", R.drawable.staff_pt_4_46);
			map.put("cresc.", R.drawable.staff_pt_4_36);
			map.put("Caug", R.drawable.staff_pt_4_32);
			map.put("Baug", R.drawable.staff_pt_4_18);
			map.put("Aaug", R.drawable.staff_pt_4_04);
			map.put("atempo.", R.drawable.staff_pt_4_40);
			map.put("#dim", R.drawable.staff_pt_4_08);
			map.put("molto", R.drawable.staff_pt_5_13);
			map.put("desiso", R.drawable.staff_pt_5_14);
			map.put("dolce", R.drawable.staff_pt_5_26);
			map.put("Fine.", R.drawable.staff_pt_5_27);
			map.put("Fine", R.drawable.staff_pt_5_27);
			map.put("cre", R.drawable.staff_pt_5_28);
			map.put("a tempo.", R.drawable.staff_pt_5_40);
			map.put("a tempo", R.drawable.staff_pt_5_40);
			map.put("sce", R.drawable.staff_pt_5_41);
			map.put("do", R.drawable.staff_pt_5_42);
			map.put("leggiere", R.drawable.staff_pt_5_53);
			map.put("marcato", R.drawable.staff_pt_5_54);
			map.put("staccato", R.drawable.staff_pt_5_55);
			map.put("Ending", R.drawable.staff_pt_5_12);
			map.put("ENDING", R.drawable.staff_pt_5_12);
			map.put("grazioso", R.drawable.staff_pt_5_100);
			map.put("non legato", R.drawable.staff_pt_5_101);
			map.put("Rhythm start", R.drawable.staff_pt_4_114);
			
			map.put("poco rit.", R.drawable.staff_pt_6_02);
			map.put("fz", R.drawable.staff_pt_6_01);
			map.put("molto rit.", R.drawable.staff_pt_6_07);
			map.put("Sempro legato", R.drawable.staff_pt_6_08);
			map.put("G#dim", R.drawable.staff_pt_6_09);
			map.put("V", R.drawable.staff_pt_6_10);
		}
		// A missing label and a null name both fall through to 0, because HashMap.get returns null
		// for them. Callers must treat 0 as "no image", since 0 is never a valid Android resource
		// id.
		if(map.get(name)!=null ){
			return map.get(name);
		}
		return 0;
	}
	/**
	 * Draws a note bitmap with its top-left corner at (centre_x, centre_y), despite the parameter
	 * names. Only nowTime_splice_1 == 15 selects an image, and kuahao is passed to zoomBitmap1
	 * with it.
	 */
	public void drawnote_picture(Context context, Canvas canvas ,float centre_x , float centre_y , int nowTime_splice_1){
		Bitmap resizeBmp =null;
		switch(nowTime_splice_1){
		
		case 15:
			resizeBmp = zoomBitmap1(context,
					R.drawable.staff_1002,kuahao);
			break;
		default:
			break;
		}
		// paint_quanju is null here, and Canvas.drawBitmap accepts a null Paint, drawing with
		// default settings.
		canvas.drawBitmap(resizeBmp,centre_x, centre_y, paint_quanju);
		
	}
//	依小節位置與全局，找到行數
	public int get_hang(int xiaojie){
		List<Map<String, Object>> guidao_list1;
		int xiaojieshu_size;
		String [] quanjuFields ;
		// The global fields come from the last entry of beat_Map_list, and the track comes from
		// the first. A non-String[] value here throws ClassCastException.
		quanjuFields = (String[]) beat_Map_list.get(beat_Map_list.size()-1 ).get("quanju");
		guidao_list1 = (List<Map<String, Object>>)beat_Map_list.get(0).get("guidao");
		// Field 6 of the global array is the bar count. It is trimmed first because
		// Integer.valueOf rejects surrounding spaces with NumberFormatException.
		xiaojieshu_size = Integer.valueOf(quanjuFields[6].trim());
		float xiaojie_length = 0 ,
				dangqian_x = 0;
		int  dangqiang_h = 0;
		// The usable row width is the canvas minus a gap on each side. For example, 800 wide with
		// a 50 gap gives 700.
		xiaojie_length = canvas_wide - 2 * left_frame_gap;
		// If xiaojie is negative or not below the bar count, the loop never breaks early. It then
		// returns the row of the last bar.
		for(int i = 0 ; i < xiaojieshu_size;i++){
			List<Map<String, Object>> xiaojie_Map_list1 = (List<Map<String, Object>>) 
					guidao_list1.get(i).get("xiaojie");
			yinfu_canzao = canzao_List_1.get(i);
			final float max = max_List_1.get(i);
			// A bar stays on the current row when it ends at or before the usable width, so an
			// exact fit does not wrap. With 700 usable and widths 300, 300, 300, bars 0 and 1 end
			// at 300 and 600 on row 0. Bar 2 would end at 900, so it moves to row 1 at x = 300.
			if(!(xiaojie_length>=dangqian_x + max)){
				// A bar wider than the whole row also wraps when x is already 0. Such a bar lands
				// one row lower than the bar before it even if that row held nothing.
				dangqiang_h++;
				dangqian_x = 0;
			}
			// The wrap test runs before this addition on purpose, so dangqian_x always holds the
			// right edge of the bar just placed.
			dangqian_x += max;
//				如果是点到 这一小节 结束,退出 循环
			if (i  == xiaojie){
				break;
			}}
		// round down to the first row of its page (huizhi_hang+1 rows a page), as chuli.moye does
		dangqiang_h-=dangqiang_h%(global.huizhi_hang+1);
		// With two rows a page, in the 300-wide example, bar 2 sits on row 1 and returns 0, and a
		// bar on row 3 would return 2; with three (竖屏) a bar on row 3 or 4 returns 3.
		return dangqiang_h;
		}

}
