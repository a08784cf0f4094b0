package xx.fjnuit.Core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import java.util.List;
import java.util.Map;
import xx.fjnuit.interfaces.interData;

// Draws the dashed octave brackets ("8va" / "15ma") with their labels, using the
// note data supplied in a list.
public class opern_dispose implements interData{

    /**
     * These must be set before any drawing call. A resolution of 0 raises no exception but makes
     * every 1 / resolution term infinite, so offsets and text sizes become unusable.
     */
    public float resolution, line_gap, canvas_wide, left_frame_gap;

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
}
