package xx.fjnuit.Core;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xx.fjnuit.Global.global;
import xx.fjnuit.interfaces.interData;

/**
 * Draws grouped curves from entry maps onto a Canvas. Positions and gaps are in canvas units.
 * Stroke width, text size and the end shift are divided by resolution, so a resolution of 0 makes
 * them infinite.
 */
public class opern_dispose implements interData {
    public float left_frame_gap, up_frame_gap, canvas_wide;
    public float line_gap;
    public float resolution;
    public float note;
    /**
     * This paint is reused by every huizhi_xian call. Colour and width are set at the start of
     * each call and are not restored.
     */
    Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This may be null. Only its last entry is read.
     */
    public List<Map<String, Object>> next_diaohao1;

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
            y2 = (float) (Float.valueOf(jihe_lie.get(N1 - 1).get("y").toString()) + (line_gap / 2 * (17 - (Integer.valueOf(ql[4].trim())))));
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
            y3 = (float) (Float.valueOf(jihe_lie.get(N1 - 1).get("y").toString()) + (line_gap / 2 * (17 - (Integer.valueOf(ql[10]
                    .trim())))));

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
                y1 = (float) (Float.valueOf(y1)
                        + (line_gap / 2 * (17 - (Integer.valueOf(ql1[4].trim())))));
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
                    canvas.drawText(ql[6], (float) (x2 - note * 3), (float) (y3 - line_gap), NotePaint);
                } else {
                    canvas.drawText(ql[6], (float) (x2 - note * 3), (float) (y3 + line_gap * 2), NotePaint);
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
                        x1 = (float) (canvas_wide - left_frame_gap);
                        x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x")
                                .toString());
                        x2 = (float) (x2 + (wucha / resolution));
                        x3 = (x1 + x2) / 2;
                        y1 = y2;
                        y3 = get_y3(y1, y2, 1, x1, x2);
                    } else {
                        x1 = (float) (canvas_wide - left_frame_gap);
                        x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x")
                                .toString());
                        x2 = (float) (x2 + (wucha / resolution));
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
                        x1 = (float) (left_frame_gap + youbian);
                        x2 = (float) (canvas_wide - left_frame_gap);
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
                        x1 = (float) (left_frame_gap + youbian);
                        x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x")
                                .toString());
                        x2 = (float) (x2 + (wucha / resolution));
                        x3 = (x1 + x2) / 2;
                        y1 = y2;
                        y3 = get_y3(y1, y2, 1, x1, x2);
                    } else {
                        x1 = (float) (left_frame_gap + youbian);
                        x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x")
                                .toString());
                        x2 = (float) (x2 + (wucha / resolution));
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

                        x1 = (float) (left_frame_gap + youbian);
                        x2 = (float) (canvas_wide - left_frame_gap);
                        x3 = (x1 + x2) / 2;
                        // The second piece sits one row higher, 26 line_gap up.
                        y1 = (float) (y1 - 26 * line_gap);
                        y2 = (float) (y2 - 26 * line_gap);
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
                x1 = (float) (x1 + (wucha / resolution));
                x2 = (float) (x2 + (wucha / resolution));
                x3 = (x1 + x2) / 2;

                if (z2 - z1 != 0) {
                    // The loop runs z2 - z1 times. The first pass goes from the start point to the
                    // right edge on the start row. Later passes span the full width of each row in
                    // between. The end row is drawn after the loop. When z2 < z1 the loop does
                    // nothing and only the end-row piece is drawn.
                    for (int iii = 0; iii < z2 - z1; iii++) {
                        if (ql[5].trim().equals("1")) {
                            if (iii == 0) {
                                x2 = (float) (canvas_wide - left_frame_gap);
                                y2 = y1;
                                x3 = (x1 + x2) / 2;
                                y3 = get_y3(y1, y2, 1, x1, x2);
                            } else {
                                x2 = (float) (canvas_wide - left_frame_gap);
                                if (ql[1].trim().substring(0, 1).equals("1")) {
                                    // Rows sit 26 line_gap apart, and the first character of
                                    // column 1 adds 0, 13 or 26 line_gap. Example: up_frame_gap
                                    // 40, line_gap 10, iii 2 and "2" give 40 + 520 + 130 = 690.
                                    // Any other first character leaves y1 as it was, and an empty
                                    // column 1 throws StringIndexOutOfBoundsException.
                                    y1 = (float) (up_frame_gap + iii * line_gap
                                            * 26);
                                } else if (ql[1].trim().substring(0, 1)
                                        .equals("2")) {
                                    y1 = (float) (up_frame_gap + iii * line_gap
                                            * 26 + line_gap * 13);
                                } else if (ql[1].trim().substring(0, 1)
                                        .equals("3")) {
                                    y1 = (float) (up_frame_gap + iii * line_gap
                                            * 26 + line_gap * 26);
                                }
                                y2 = y1;
                                x1 = (float) (left_frame_gap + youbian);
                                x3 = (x1 + x2) / 2;
                                y3 = get_y3(y1, y2, 1, x1, x2);
                            }
                            Path path1 = new Path();
                            path1.moveTo(x1, y1);

                            path1.cubicTo(x1, y1, x3, y3, x2, y2);
                            canvas.drawPath(path1, paint1);
                        } else {
                            if (iii == 0) {
                                x2 = (float) (canvas_wide - left_frame_gap);
                                y2 = y1;
                                x3 = (x1 + x2) / 2;
                                y3 = get_y3(y1, y2, 2, x1, x2);
                            } else {
                                x2 = (float) (canvas_wide - left_frame_gap);
                                if (ql[1].trim().substring(0, 1).equals("1")) {
                                    y1 = (float) (up_frame_gap + iii * line_gap
                                            * 26);
                                } else if (ql[1].trim().substring(0, 1)
                                        .equals("2")) {
                                    y1 = (float) (up_frame_gap + iii * line_gap
                                            * 26 + line_gap * 13);
                                } else if (ql[1].trim().substring(0, 1)
                                        .equals("3")) {
                                    y1 = (float) (up_frame_gap + iii * line_gap
                                            * 26 + line_gap * 26);
                                }
                                y2 = y1;
                                x1 = (float) (left_frame_gap + youbian);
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
                    y2 = (float) (y2 + (line_gap / 2 * (17 - (Integer
                            .valueOf(ql[4].trim())))));
                    if (ql[5].trim().equals("1")) {
                        // The end-row piece starts at the left edge plus youbian and finishes
                        // 33/resolution right of the end point.
                        x1 = (float) (left_frame_gap + youbian);
                        x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x")
                                .toString());
                        x2 = (float) (x2 + (wucha / resolution));
                        x3 = (x1 + x2) / 2;
                        y1 = y2;
                        y3 = get_y3(y1, y2, 1, x1, x2);
                    } else {
                        x1 = (float) (left_frame_gap + youbian);
                        x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x")
                                .toString());
                        x2 = (float) (x2 + (wucha / resolution));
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
                    x_len1 = (float) (x_len1
                            + Integer.valueOf(ql1[9].trim()) * line_gap);
                    x_len2 = (float) (x_len2
                            + Integer.valueOf(ql[9].trim()) * line_gap);

                    x1 = (float) (x1 + x_len1);
                    x2 = (float) (x2 + x_len2);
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
            y2 = (float) (y2 + (line_gap / 2 * (17 - (Integer.valueOf(ql[4].trim())))));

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
                y1 = (float) (y1 + (line_gap / 2 * (17 - (Integer.valueOf(ql1[4].trim())))));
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
                float note_weizhi1 = (float) ((x1 + x2) / 2 + line_gap);
                if (ql[5].trim().equals("1")) {
                    float note_weizhi2 = get_y3(y1, y2, 1, x1, x2);
                    canvas.drawText(ql[6], note_weizhi1, (float) (note_weizhi2 - line_gap), NotePaint);
                } else {
                    float note_weizhi2 = get_y3(y1, y2, 2, x1, x2);
                    canvas.drawText(ql[6], note_weizhi1, (float) (note_weizhi2 + line_gap), NotePaint);
                }
            }
            if (sf == 0) { // 组内只有末点
                if (ql[0].trim().equals("21")
                        || ql[0].trim().equals("23")
                        || ql[0].trim().equals("25")) {
                    if (ql[5].trim().equals("1")) {
                        x1 = (float) (canvas_wide - left_frame_gap);
                        x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x")
                                .toString());
                        x2 = (float) (x2 + (wucha / resolution));
                        x3 = (x1 + x2) / 2;
                        y1 = y2;
                        y3 = get_y3(y1, y2, 1, x1, x2);
                    } else {
                        x1 = (float) (canvas_wide - left_frame_gap);
                        x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x")
                                .toString());
                        x2 = (float) (x2 + (wucha / resolution));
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
                        x1 = (float) (left_frame_gap + youbian);
                        x2 = (float) (canvas_wide - left_frame_gap);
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
                        x1 = (float) (left_frame_gap + youbian);
                        x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x")
                                .toString());
                        x2 = (float) (x2 + (wucha / resolution));
                        x3 = (x1 + x2) / 2;
                        y1 = y2;
                        y3 = get_y3(y1, y2, 1, x1, x2);
                    } else {
                        x1 = (float) (left_frame_gap + youbian);
                        x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x")
                                .toString());
                        x2 = (float) (x2 + (wucha / resolution));
                        x3 = (x1 + x2) / 2;
                        y1 = y2;
                        y3 = get_y3(y1, y2, 2, x1, x2);
                    }
                    if (z2 > global.hang) {
                        Path path1 = new Path();
                        path1.moveTo(x1, y1);

                        path1.cubicTo(x1, y1, x3, y3, x2, y2);
                        canvas.drawPath(path1, paint1);

                        x1 = (float) (left_frame_gap + youbian);
                        x2 = (float) (canvas_wide - left_frame_gap);
                        x3 = (x1 + x2) / 2;
                        y1 = (float) (y1 - 26 * line_gap);
                        y2 = (float) (y2 - 26 * line_gap);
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

                x1 = (float) (x1 + (wucha / resolution));
                x2 = (float) (x2 + (wucha / resolution));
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
                                x2 = (float) (canvas_wide - left_frame_gap);
                                y2 = y1;
                                x3 = (x1 + x2) / 2;
                                y3 = get_y3(y1, y2, 1, x1, x2);
                            } else {
                                x2 = (float) (canvas_wide - left_frame_gap);
                                if (ql[1].trim().substring(0, 1).equals("1")) {
                                    y1 = (float) (up_frame_gap + iii * line_gap
                                            * 26);
                                } else if (ql[1].trim().substring(0, 1)
                                        .equals("2")) {
                                    y1 = (float) (up_frame_gap + iii * line_gap
                                            * 26 + line_gap * 13);
                                } else if (ql[1].trim().substring(0, 1)
                                        .equals("3")) {
                                    y1 = (float) (up_frame_gap + iii * line_gap
                                            * 26 + line_gap * 26);
                                }
                                y2 = y1;
                                x1 = (float) (left_frame_gap + youbian);
                                x3 = (x1 + x2) / 2;
                                y3 = get_y3(y1, y2, 1, x1, x2);
                            }
                            Path path1 = new Path();
                            path1.moveTo(x1, y1);

                            path1.cubicTo(x1, y1, x3, y3, x2, y2);
                            canvas.drawPath(path1, paint1);
                        } else {
                            if (iii == 0) {
                                x2 = (float) (canvas_wide - left_frame_gap);
                                y2 = y1;
                                x3 = (x1 + x2) / 2;
                                y3 = get_y3(y1, y2, 2, x1, x2);
                            } else {
                                x2 = (float) (canvas_wide - left_frame_gap);
                                if (ql[1].trim().substring(0, 1).equals("1")) {
                                    y1 = (float) (up_frame_gap + iii * line_gap
                                            * 26);
                                } else if (ql[1].trim().substring(0, 1)
                                        .equals("2")) {
                                    y1 = (float) (up_frame_gap + iii * line_gap
                                            * 26 + line_gap * 13);
                                } else if (ql[1].trim().substring(0, 1)
                                        .equals("3")) {
                                    y1 = (float) (up_frame_gap + iii * line_gap
                                            * 26 + line_gap * 26);
                                }
                                y2 = y1;
                                x1 = (float) (left_frame_gap + youbian);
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
                    y2 = (float) (y2 + (line_gap / 2 * (17 - (Integer
                            .valueOf(ql[4].trim())))));
                    if (ql[5].trim().equals("1")) {
                        x1 = (float) (left_frame_gap + youbian);
                        x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x")
                                .toString());
                        x2 = (float) (x2 + (wucha / resolution));
                        x3 = (x1 + x2) / 2;
                        y1 = y2;
                        y3 = get_y3(y1, y2, 1, x1, x2);
                    } else {
                        x1 = (float) (left_frame_gap + youbian);
                        x2 = Float.valueOf(jihe_lie.get(N1 - 1).get("x")
                                .toString());
                        x2 = (float) (x2 + (wucha / resolution));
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


}
