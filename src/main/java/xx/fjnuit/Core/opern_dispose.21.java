package xx.fjnuit.Core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import java.util.List;
import java.util.Map;
import xx.fjnuit.interfaces.interData;

/**
 * Draws the stems and beams for one beamed group onto the canvas, using the spacing fields for
 * geometry. It also removes any matched entry from list_fugan, so the shared list shrinks as
 * groups are drawn.
 */
public class opern_dispose implements interData{

    public List<String[]> list_fugan;  //谱子中出现的复杆的座数值
    public float line_gap;    //五线谱行间距
    public float note;        //音符的间距
    public float resolution;  //手机分辨率

    public float photo_wide;  //音符的宽度
    public float photo_long;  //音符的长度

    public List<Map<String, Object>> liehao_list;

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

                String purp;
                // "0" means automatic direction: pitch positions below 13 give "1" (down), and
                // others give "2" (up).
                if(str_liehao[4].trim().equals("0")){ //0表示三部分 米 索 发 单符杆不变符杆方向时（有的话）
                    if(Integer.valueOf(str_liehao[2].trim()) < 13){
                        purp = "1";  //1表示下
                    }else {
                        purp = "2";  //2表示上
                    }
                }else {
                    purp = str_liehao[4].trim(); //1表示下符杆  2表示上符杆  3表示发布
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

                if(purp.trim().equals("1")){   //1表示画下部分的杆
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
}
