package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import fxyy.fjnuit.Activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import xx.fjnuit.interfaces.interData;

//打谱中的各种函数写到这里来

public class   opern_dispose implements interData {
    /**
     * Drawing widths and gaps in this class are plain public fields. Nothing here sets them, so
     * the caller must fill them in before drawing.
     */
    public float canvas_wide;
    public float left_frame_gap;
    public float line_gap;
    public float photo_wide;
    public float note;
    public float resolution;
    public float xiushi;
    public float diaohao_s;
    public List<Map<String,Object>> liehao_list; //已存在的音符位置的集体
    HashMap<String, Integer> map; //记录是否需要升降号的数组
    /**
     * Stays null unless assigned elsewhere. Canvas.drawBitmap accepts a null Paint and then draws
     * with default settings.
     */
    Paint paint_quanju = null;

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
}
