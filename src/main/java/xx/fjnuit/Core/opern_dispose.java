package xx.fjnuit.Core;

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
		// Caches are reset when the resolution or the global canvas length differ. canvas_long is
		// only copied from global inside the next branch, so a canvas change alone does not update
		// it.
		if(set_resolution != resolution || canvas_long!= global.canvas_long ) {
			chongxin();
			global.zong_hang = 0;
		}

		if (set_resolution != resolution) {
			resolution = set_resolution; //分辨率
			line_gap = 18; //线间距
			up_frame_gap = resolution_ratio.up_frame_gap*resolution_ratio.getInstance().Percentage; //边框上端空隙
			left_frame_gap = 38.888f*resolution_ratio.getInstance().Percentage;

			canvas_long = global.canvas_long;		//画布长度
			canvas_wide = global.canvas_wide;		//画布宽度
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
					String[] temp = liehao_list.clone();
					temp[0] = "1100";
					Map<String,Object> map = new HashMap<String, Object>();
					map.put("liehao",temp);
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

}
