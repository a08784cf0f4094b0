package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import fxyy.fjnuit.Activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import xx.fjnuit.interfaces.interData;

public class opern_dispose implements interData {
    public float beat;
    public List<Map<String, Object>> beat_Map_list;
    public String[] beat_list;
    public float left_frame_gap;
    public int jiepai = 4;
    public float line_gap;
    public float photo_long;
    public float photo_wide;
    public int ticks = 120;
    public int jiepai_fenmu = 4;
    public float up_frame_gap;
    Paint paint_quanju = null;
    HashMap<String, Integer> map;
    public Map<String, Bitmap> Bitmap_map = new HashMap();

    public Bitmap zoomBitmap1(Context context, int tu, float w) {
        // The cache key is the resource id followed by the width, for example tu 12 and w 40.0
        // give "1240.0". Entries stay in Bitmap_map for the life of this object.
        Bitmap newbmp = (Bitmap) this.Bitmap_map.get(new StringBuilder(String.valueOf(tu)).append(w).toString());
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
            this.Bitmap_map.put(new StringBuilder(String.valueOf(tu)).append(w).toString(), newbmp);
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
        Bitmap resizeBmp = zoomBitmap(context, (int) R.drawable.staff_4, this.photo_wide, this.photo_long);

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
        
        List<Map<String, Object>> list = (List) ((Map) beat_Map_list.get(guidao)).get("guidao");
        if(list==null) System.out.println("****************************************");
        // parts[2] is a 1-based bar number, so that bar must already exist from add_xiaojie.
        List<Map<String, Object>> list1 = (List) ((Map) list.get(Integer.parseInt(parts[2].trim()) - 1)).get("xiaojie");
        Map<String, Object> map1 = new HashMap();
        map1.put("liehao", parts);
        list1.add(map1);
    }

    public void add_xiaojie(List<Map<String, Object>> beat_Map_list, String count) {
        // The bound of size() - 2 skips the trailing "kuahao" and "quanju" entries, so bars are
        // only added to track maps. Both entries must already be appended before this runs. Each
        // call appends another count empty bars, so calling it twice doubles the bars.
        for (int i = 0; i < beat_Map_list.size() - 2; i++) {
            List<Map<String, Object>> guidaoList = (List) ((Map) beat_Map_list.get(i)).get("guidao");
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
        String[] quanjuData = (String[]) ((Map) beat_Map_list.get(beat_Map_list.size() - 1)).get("quanju");
        List<Map<String, Object>> guidao_list1 = (List) ((Map) beat_Map_list.get(0)).get("guidao");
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
            this.jiepai = Integer.valueOf(((String[]) ((Map) ((List) ((Map) guidao_list1.get(0)).get("xiaojie")).get(1)).get("liehao"))[6]).intValue();
            this.jiepai_fenmu = Integer.valueOf(((String[]) ((Map) ((List) ((Map) guidao_list1.get(0)).get("xiaojie")).get(1)).get("liehao"))[5]).intValue();
            // A stored denominator of 0 falls back to 4.
            if (this.jiepai_fenmu == 0) {
                this.jiepai_fenmu = 4;
            }
        }
    }

    public void data_processing(List<float[]> jieguo, List<Map<String, Object>> bidui_List_xiaojie) {
        int i = 0;
        while (i < jieguo.size()) {
            float[] yin = (float[]) jieguo.get(i);
            // yin[5], yin[6] and yin[7] index the section, toneserial and tone. tone[4] is a
            // 1-based track and tone[2] a 1-based bar. The matching entry has type "11", column
            // liehao[3] equal to tone[3] and liehao[4] equal to tone[5], compared as decimal
            // strings of the truncated floats. Only the first match per bar gets yin[4] written
            // into liehao[13].
            List<Map<String, Object>> section = (List) ((Map) bidui_List_xiaojie.get((int) yin[5])).get("section");
            List<Map<String, Object>> toneserial = (List) ((Map) section.get((int) yin[6])).get("toneserial");
            float[] tone = (float[]) ((Map) toneserial.get((int) yin[7])).get("tone");
            // This overload resolves tracks in this.beat_Map_list, while the next two use the list
            // passed in.
            List<Map<String, Object>> guidao_list = (List) ((Map) this.beat_Map_list.get(((int) tone[4]) - 1)).get("guidao");
            List<Map<String, Object>> xiaojie_list = (List) ((Map) guidao_list.get(((int) tone[2]) - 1)).get("xiaojie");
            int l = 0;
            while (l < xiaojie_list.size()) {
                String[] liehao = (String[]) ((Map) xiaojie_list.get(l)).get("liehao");
                if (liehao[0].trim().equals("11") && liehao[3].trim().equals(new StringBuilder(String.valueOf((int) tone[3])).toString()) && liehao[4].trim().equals(new StringBuilder(String.valueOf((int) tone[5])).toString())) {
                    ((String[]) ((Map) xiaojie_list.get(l)).get("liehao"))[13] = new StringBuilder(String.valueOf((int) yin[4])).toString();
                    break;
                }
                l++;
            }
            // From index 8, tone holds (bar, column) pairs in the same track with the same
            // tone[5]. Past index 8 the length must be even, or tone[j + 1] overruns.
            int j = 8;
            while (j < tone.length) {
                xiaojie_list = (List) ((Map) guidao_list.get(((int) tone[j]) - 1)).get("xiaojie");
                l = 0;
                while (l < xiaojie_list.size()) {
                    String[] liehao = (String[]) ((Map) xiaojie_list.get(l)).get("liehao");
                    if (liehao[0].trim().equals("11") && liehao[3].trim().equals(new StringBuilder(String.valueOf((int) tone[j + 1])).toString()) && liehao[4].trim().equals(new StringBuilder(String.valueOf((int) tone[5])).toString())) {
                        ((String[]) ((Map) xiaojie_list.get(l)).get("liehao"))[13] = new StringBuilder(String.valueOf((int) yin[4])).toString();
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
            float[] yin = (float[]) jieguo.get(i);
            List<Map<String, Object>> section = (List) ((Map) bidui_List_xiaojie.get((int) yin[5])).get("section");
            List<Map<String, Object>> toneserial = (List) ((Map) section.get((int) yin[6])).get("toneserial");
            float[] tone = (float[]) ((Map) toneserial.get((int) yin[7])).get("tone");
            List<Map<String, Object>> guidao_list = (List) ((Map) beat_Map_list.get(((int) tone[4]) - 1)).get("guidao");
            List<Map<String, Object>> xiaojie_list = (List) ((Map) guidao_list.get(((int) tone[2]) - 1)).get("xiaojie");
            int l = 0;
            while (l < xiaojie_list.size()) {
                String[] liehao = (String[]) ((Map) xiaojie_list.get(l)).get("liehao");
                if (liehao[0].trim().equals("11") && liehao[3].trim().equals(new StringBuilder(String.valueOf((int) tone[3])).toString()) && liehao[4].trim().equals(new StringBuilder(String.valueOf((int) tone[5])).toString())) {
                    ((String[]) ((Map) xiaojie_list.get(l)).get("liehao"))[13] = new StringBuilder(String.valueOf((int) yin[4])).toString();
                    break;
                }
                l++;
            }
            int j = 8;
            while (j < tone.length) {
                xiaojie_list = (List) ((Map) guidao_list.get(((int) tone[j]) - 1)).get("xiaojie");
                l = 0;
                while (l < xiaojie_list.size()) {
                    String[] liehao = (String[]) ((Map) xiaojie_list.get(l)).get("liehao");
                    if (liehao[0].trim().equals("11") && liehao[3].trim().equals(new StringBuilder(String.valueOf((int) tone[j + 1])).toString()) && liehao[4].trim().equals(new StringBuilder(String.valueOf((int) tone[5])).toString())) {
                        ((String[]) ((Map) xiaojie_list.get(l)).get("liehao"))[13] = new StringBuilder(String.valueOf((int) yin[4])).toString();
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
        List<Map<String, Object>> section = (List) ((Map) bidui_List_xiaojie.get((int) yin[5])).get("section");
        List<Map<String, Object>> toneserial = (List) ((Map) section.get((int) yin[6])).get("toneserial");
        float[] tone = (float[]) ((Map) toneserial.get((int) yin[7])).get("tone");
        List<Map<String, Object>> guidao_list = (List) ((Map) beat_Map_list.get(((int) tone[4]) - 1)).get("guidao");
        List<Map<String, Object>> xiaojie_list = (List) ((Map) guidao_list.get(((int) tone[2]) - 1)).get("xiaojie");
        int l = 0;
        while (l < xiaojie_list.size()) {
            String[] liehao = (String[]) ((Map) xiaojie_list.get(l)).get("liehao");
            if (liehao[0].trim().equals("11") && liehao[3].trim().equals(new StringBuilder(String.valueOf((int) tone[3])).toString()) && liehao[4].trim().equals(new StringBuilder(String.valueOf((int) tone[5])).toString())) {
                ((String[]) ((Map) xiaojie_list.get(l)).get("liehao"))[13] = new StringBuilder(String.valueOf((int) yin[4])).toString();
                break;
            }
            l++;
        }
        int j = 8;
        while (j < tone.length) {
            xiaojie_list = (List) ((Map) guidao_list.get(((int) tone[j]) - 1)).get("xiaojie");
            l = 0;
            while (l < xiaojie_list.size()) {
                String[] liehao = (String[]) ((Map) xiaojie_list.get(l)).get("liehao");
                if (liehao[0].trim().equals("11") && liehao[3].trim().equals(new StringBuilder(String.valueOf((int) tone[j + 1])).toString()) && liehao[4].trim().equals(new StringBuilder(String.valueOf((int) tone[5])).toString())) {
                    ((String[]) ((Map) xiaojie_list.get(l)).get("liehao"))[13] = new StringBuilder(String.valueOf((int) yin[4])).toString();
                    break;
                }
                l++;
            }
            j += 2;
        }
    }

    public void data_processing_zhengque_h(float[] tone, List<Map<String, Object>> bidui_List_xiaojie, List<Map<String, Object>> beat_Map_list) {
        List<Map<String, Object>> guidao_list = (List) ((Map) beat_Map_list.get(((int) tone[4]) - 1)).get("guidao");
        List<Map<String, Object>> xiaojie_list = (List) ((Map) guidao_list.get(((int) tone[2]) - 1)).get("xiaojie");
        int l = 0;
        while (l < xiaojie_list.size()) {
            String[] liehao = (String[]) ((Map) xiaojie_list.get(l)).get("liehao");
            if (liehao[0].trim().equals("11") && liehao[3].trim().equals(new StringBuilder(String.valueOf((int) tone[3])).toString()) && liehao[4].trim().equals(new StringBuilder(String.valueOf((int) tone[5])).toString())) {
                ((String[]) ((Map) xiaojie_list.get(l)).get("liehao"))[13] = "1";
                break;
            }
            l++;
        }
        int j = 8;
        while (j < tone.length) {
            xiaojie_list = (List) ((Map) guidao_list.get(((int) tone[j]) - 1)).get("xiaojie");
            l = 0;
            while (l < xiaojie_list.size()) {
                String[] liehao = (String[]) ((Map) xiaojie_list.get(l)).get("liehao");
                if (liehao[0].trim().equals("11") && liehao[3].trim().equals(new StringBuilder(String.valueOf((int) tone[j + 1])).toString()) && liehao[4].trim().equals(new StringBuilder(String.valueOf((int) tone[5])).toString())) {
                    ((String[]) ((Map) xiaojie_list.get(l)).get("liehao"))[13] = "1";
                    break;
                }
                l++;
            }
            j += 2;
        }
    }

    public void data_processing_cuowu(float[] tone, List<Map<String, Object>> bidui_List_xiaojie, List<Map<String, Object>> beat_Map_list) {
        List<Map<String, Object>> guidao_list = (List) ((Map) beat_Map_list.get(((int) tone[4]) - 1)).get("guidao");
        List<Map<String, Object>> xiaojie_list = (List) ((Map) guidao_list.get(((int) tone[2]) - 1)).get("xiaojie");
        int l = 0;
        while (l < xiaojie_list.size()) {
            String[] liehao = (String[]) ((Map) xiaojie_list.get(l)).get("liehao");
            if (liehao[0].trim().equals("11") && liehao[3].trim().equals(new StringBuilder(String.valueOf((int) tone[3])).toString()) && liehao[4].trim().equals(new StringBuilder(String.valueOf((int) tone[5])).toString())) {
                ((String[]) ((Map) xiaojie_list.get(l)).get("liehao"))[13] = "3";
                break;
            }
            l++;
        }
        int j = 8;
        while (j < tone.length) {
            xiaojie_list = (List) ((Map) guidao_list.get(((int) tone[j]) - 1)).get("xiaojie");
            l = 0;
            while (l < xiaojie_list.size()) {
                String[] liehao = (String[]) ((Map) xiaojie_list.get(l)).get("liehao");
                if (liehao[0].trim().equals("11") && liehao[3].trim().equals(new StringBuilder(String.valueOf((int) tone[j + 1])).toString()) && liehao[4].trim().equals(new StringBuilder(String.valueOf((int) tone[5])).toString())) {
                    ((String[]) ((Map) xiaojie_list.get(l)).get("liehao"))[13] = "3";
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
            String[] liehao = (String[]) ((Map) xiaojie_list1.get(i)).get("liehao");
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
}
