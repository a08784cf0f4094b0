package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xx.fjnuit.Global.global;
import xx.fjnuit.interfaces.interData;

public class opern_dispose implements interData {
    public float canvas_wide;//画布宽度
    public float left_frame_gap, up_frame_gap;//距离左侧和距离上侧边框宽度
    public float line_gap;//行间距
    ArrayList<Integer> yinfushu1_list;//每个小节的音符数
    int yinfushu1 = 0;//当前小节第一轨音符数
    int yinfushu2 = 0;//当前小节其余轨音符数
    ArrayList<Float> canzao_List_1;//每个小节的音符参照值

    public float yinfu_canzao = 4;//音符参照值
    ArrayList<Float> max_List_1;//每个小节的宽度
    Paint paint_quanju = null;

    //////////////////////////////////////////////////////////////////
    public List<Map<String, Object>> beat_Map_list = null;//保存所有乐谱的集合
    public List<Map<String, Object>> jianqiang_List;
    public List<Map<String, Object>> fangzi_List;
    public List<Map<String, Object>> shengba_List;
    public List<Map<String, Object>> jiangba_List;
    public List<Map<String, Object>> shengsw_List;
    public List<Map<String, Object>> jiangsw_List;
    public List<Map<String, Object>> kuayuanhua_list;
    public List<Map<String, Object>> next_diaohao1;//保存调号
    public List<Map<String, Object>> next_diaohao2;//保存调号
    public List<Map<String, Object>> next_diaohao3;//保存调号
    public List<Map<String, Object>> lianyin_list;//保存连音
    public List<Map<String, Object>> yuanhua_list;//保存圆滑线
    public List<Map<String, Object>> yanyin_list;//保存延音
    public List<Map<String, Object>> liehao_list;//保存列号
    public List<String[]> list_zuobiao;//保存每个小节的横坐标、纵坐标和小节序号
    public List<String[]> list_fugan;
    //////////////////////////////////////////////////////////////////
    public int hang_zong = 0;//总行数
    int hangtou_yn = 1;//行头行尾标记1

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

    public int jianqiang_geshu = 0;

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
            // This writes into the shared score data, so the first entry of track 1 keeps kind
            // "251" after this call returns.
            liehao[0] = "251";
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
            xiaojie_list1 = (List<Map<String, Object>>) guidao_list1.get(i).get("xiaojie");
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
                // next_diaohao1 must be non-empty here or get(size - 1) throws. The insert changes
                // the stored measure, so each layout pass adds another entry at index 1.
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
                    max1 += jisuan_diaohao(next_diaohao1.get(next_diaohao1.size() - 1));
                }
                dangqian_x += (max1);
            }
        }

        panduan_kuaxiaojie(canvas);
        // Holds the 0-based index of the last row, the same count as hang_zong.
        global.zong_hang = dangqiang_h;
    }

}
