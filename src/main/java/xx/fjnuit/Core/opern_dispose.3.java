package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import fxyy.fjnuit.Activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import xx.fjnuit.Global.global;
import xx.fjnuit.Global.resolution_ratio;
import xx.fjnuit.interfaces.interData;

public class opern_dispose implements interData {

    int yinfushu1=0;
    int yinfushu2=0;
    public float canvas_wide;
    public float yinfu_canzao=4;//音符的参照长度
    public float up_frame_gap;//谱纸上框到画布顶部高度
    public float left_frame_gap;//左框到画布左边的距离
    public float line_gap;//线谱的间隔
    public float photo_wide;//图片长度
    public float note;//添加的画音符内容与音符前一个内容的间隔
    public float segmentation;//音符的前端内容,调号或者线星：空间间隔
    public float diaohao;//调号的长度
    public float xiushi;//staff_11_1图片的缩放大小
    public float kuahao_x;//跨号的起始x坐标
    public float diaohao_x_1;
    public float diaohao_y_1;
    public float diaohao_x_5;
    public float diaohao_y_5;
    public float resolution;

    Paint paint_quanju=null;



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
                    int aa = 0;//始终为0，总是使用上穗谱的音符图片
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
                        if (aa == 0) {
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

                        // A value of 1 always takes the second formula, whatever aa selected.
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
                    int aa = 0;//始终为0，总是使用上穗谱的音符图片
                    for (int b = 0; b < picList1.size(); b++) {
                        int[] array1 = picList1.get(b);
                        int weizhi[] = get_weizhi(array1[2]);
                        int yinxiang = getBeat(array1[4], biaozhun);
                        float y;
                        int picId;
                        if (aa == 0) {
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
}
