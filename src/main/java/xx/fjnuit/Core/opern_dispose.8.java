package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xx.fjnuit.Global.global;
import xx.fjnuit.interfaces.interData;

/** 谱面的排版与绘制处理类 */
public class opern_dispose implements interData {

	public int hang_zong = 0;

	public float up_frame_gap;// 谱面顶格的距离
	public float left_frame_gap;// 谱面边格的距离
	public float line_gap;// 线与线之间的间隔
	public float kuahao_x;// 跨号的x位置

	public ArrayList<Float> pianyi; // 每个小节的偏移值

	public float yinfu_canzao = 4.0F;// 一小节的参造
	public int jianqiang_geshu = 0;

	ArrayList<Float> max_List_1; // 记录小节长度的数组
	ArrayList<Float> canzao_List_1; // 记录一小节音符参造的数组
	ArrayList<Integer> jianqiang_List_1;

	ArrayList<Integer> yinfushu1_list; // 记录上方谱面的音符 数组
	ArrayList<Integer> yinfushu2_list; // 记录下方谱面的音符 数组

	/** the two beats' list **/
	public List<Map<String, Object>> beat_Map_list;
	public List<Map<String, Object>> next_diaohao1;
	public List<Map<String, Object>> next_diaohao2;
	public List<String[]> list_zuobiao;// 记录坐标的集合

	/** 判断是否是头行 */
	int hangtou_yn = 1;
	int yinfushu1 = 0;
	int yinfushu2 = 0;

	Paint paint_quanju = null;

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
			xiaojie_list1 = (List<Map<String, Object>>) guidao_list1.get(i).get("xiaojie");
			xiaojie_list2 = (List<Map<String, Object>>) guidao_list2.get(i).get("xiaojie");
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

}
