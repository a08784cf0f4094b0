package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xx.fjnuit.Global.global;
import xx.fjnuit.interfaces.interData;

public class opern_dispose implements interData{
	public float canvas_wide;
	/**
	 * Running count of line wraps made while drawing.
	 */
	public int hang_zong=0;

	//最小音符时值
	public float yinfu_canzao=4;
	public int jianqiang_geshu=0;
	//首个小节是否显示行首
	int hangtou_yn=1;
	//跨小节变量
	public List<Map<String, Object>> next_diaohao1;
	public List<Map<String, Object>> next_diaohao2;
	public List<Map<String, Object>> next_diaohao3;

	//各轨音符数
	int yinfushu1=0;
	int yinfushu2=0;
	int yinfushu3=0;
	//帧的边界距离和线距
	public float left_frame_gap;
	public float up_frame_gap;
	public float line_gap;
	//括号图片的x坐标
	public float kuahao_x;

	//Paint全局
	Paint paint_quanju=null;

	//当前五线谱状态
	int dqguidao=0;

	//========参数计算相关====================================
	//记录绘制坐标
	public List<String[]> list_zuobiao;
	//参数计算 - 跨小节线 - 紧强
	ArrayList<Integer> jianqiang_List_1;
	//参数计算 - 最小长度值
	ArrayList<Float> canzao_List_1;
	//参数计算 - 跨小节线 - 最大值
	ArrayList<Float> max_List_1;
	//参数计算 - 跨小节线 - 音符数
	ArrayList<Integer> yinfushu1_list;
	ArrayList<Integer> yinfushu2_list;
	ArrayList<Integer> yinfushu3_list;

	public List<Map<String, Object>> beat_Map_list;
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
}
