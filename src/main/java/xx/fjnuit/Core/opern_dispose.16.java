package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import xx.fjnuit.interfaces.interData;

public class opern_dispose implements interData{

    //绘制用的布局参数
    public float left_frame_gap, line_gap, photo_long, canvas_wide, resolution;


    //全局变量
    HashMap<String, Integer> map;
    /**
     * These are per-voice key-signature lists. huizhi_jianqiang reads the last entry of the voice
     * it draws.
     */
    public List<Map<String, Object>> next_diaohao1, next_diaohao2, next_diaohao3;

    //按声部拆分：liehao[1]首位为1的归一组，其余归另一组，遇到编号167时结束当前组，再逐组绘制
    public void chaifen_shengba(Canvas canvas, List<Map<String, Object>> data) {
        List<Map<String, Object>> jihes=new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> tempList1 =new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> tempList2 =new ArrayList<Map<String, Object>>();

        for (int i=0;i<data.size();i++){
            String[] liehao= (String[]) data.get(i).get("liehao");
            // Column 1 must be at least one character long after trimming, or substring throws.
            if (liehao[1].trim().substring(0,1).equals("1")){
                // An entry with code "167" is added to the group and then closes it. The next
                // entry of that voice starts a new list.
                if (!liehao[0].trim().equals("167")){
                    tempList1.add(data.get(i));
                } else {
                    Map<String, Object> jihe_map=new HashMap<String, Object>();
                    tempList1.add(data.get(i));
                    jihe_map.put("jihe", tempList1);
                    jihes.add(jihe_map);
                    tempList1 =new ArrayList<Map<String, Object>>();
                }
            } else {
                if (!liehao[0].trim().equals("167")){
                    tempList2.add(data.get(i));
                } else {
                    Map<String, Object> jihe_map=new HashMap<String, Object>();
                    tempList2.add(data.get(i));
                    jihe_map.put("jihe", tempList2);
                    jihes.add(jihe_map);
                    tempList2 =new ArrayList<Map<String, Object>>();
                }
            }
        }
        // Groups that were never closed are appended last, voice 1 before the other. The drawing
        // order is the order in which groups closed.
        if (tempList1.size()>0){
            Map<String, Object> jihe_map=new HashMap<String, Object>();
            jihe_map.put("jihe", tempList1);
            jihes.add(jihe_map);
            tempList1 =new ArrayList<Map<String, Object>>();
        }
        if (tempList2.size()>0){
            Map<String, Object> jihe_map=new HashMap<String, Object>();
            jihe_map.put("jihe", tempList2);
            jihes.add(jihe_map);
            tempList2 =new ArrayList<Map<String, Object>>();
        }

        for (int i=0;i<jihes.size();i++){
            List<Map<String, Object>> temp= (List<Map<String, Object>>) (jihes.get(i).get("jihe"));
            huizhi_shengba(canvas,temp);
        }
    }

    //查找首元素第shuzhu_index列等于给定值的组并加入，找不到则新建一组
    public void chazhao_zuhao(List<Map<String, Object>> jihes,String tihuan_shuzhu,Map<String, Object> map,int shuzhu_index){
        boolean temp=false;
        for (int i=0;i<jihes.size();i++){
            List<Map<String, Object>>  tempList= (List<Map<String, Object>>) jihes.get(i).get("jihe");
            // Only the first element of each group is compared. Groups are created with one
            // element, so get(0) is always present.
            String[] liehao= (String[]) tempList.get(0).get("liehao");
            if (liehao[shuzhu_index].trim().equals(tihuan_shuzhu)){
                tempList.add(map);
                temp=true;
                // The first matching group takes the entry, even when later groups would also
                // match.
                break;
            }
        }
        if (!temp) {
            List<Map<String, Object>> tempList=new ArrayList<Map<String, Object>>();
            tempList.add(map);
            Map<String, Object> jihe_map=new HashMap<String, Object>();
            jihe_map.put("jihe",tempList);
            jihes.add(jihe_map);
        }
    }

    //计算二点连线与水平方向的夹角，返回{角度, 弧度}
    private double[] cal_Angle(double x1, double y1, double x2, double y2) {
        double cout = 0;

        //向量a：点1指向点2
        double vec1x = x2 - x1;
        double vec1y = y2 - y1;

        //向量b：水平方向
        double vec2x = x2 - x1;
        double vec2y = y1 - y1;

        // Vector b has the same x as a and zero y, so cout reduces to |dx|/length and the angle
        // lies in 0..90 degrees. Example: (0,0) to (3,4) gives 9/(5*3)=0.6, acos 0.927 rad, 53.13
        // degrees.
        double inter = vec1x * vec2x + vec1y * vec2y;
        double vec1x2 = Math.pow(vec1x, 2);
        double vec1y2 = Math.pow(vec1y, 2);
        double vec2x2 = Math.pow(vec2x, 2);
        double vec2y2 = Math.pow(vec2y, 2);
        double num1 = Math.sqrt(vec1x2 + vec1y2);
        double num2 = Math.sqrt(vec2x2 + vec2y2);
        double num3 = num1 * num2;
        // A vertical line or two equal points make num3 zero; cout stays 0 and the result is 90
        // degrees instead of NaN.
        if (num3 != 0) {
            cout = inter / num3;
        }
        double Ang1 = Math.acos(cout);   //弧度值
        double Ang2 = Ang1 * 180 / Math.PI;  //将Ang1的弧度值转换为角度值
        return new double[] {Ang2, Ang1};
    }

    // 获取第三个点的Y坐标
    public float get_y3(float y1, float y2, int quxiang, float avg_x1, float avg_x2) {
        float y3;
        float len = Math.abs(avg_x1 - avg_x2);
        float chushicangdu = (canvas_wide - left_frame_gap / 2);
        float fudu;
        // The checks run from the largest span down, so the first match wins. Example with
        // chushicangdu 930: over 697.5 gives 130.4, over 310 gives 80.4, under 40 gives 10.4,
        // under 60 gives 15.4, otherwise 50.4.
        if (len > (chushicangdu / 4) * 3) {
            fudu = 130.4f;
        } else if (len > chushicangdu / 3) {
            fudu = 80.4f;
        } else if (len < chushicangdu / 23.25) {
            fudu = 10.4f;
        } else if (len < chushicangdu / 15.5) {
            fudu = 15.4f;
        } else {
            fudu = 50.4f;
        }
        // With quxiang 1 the peak sits above the higher end (smaller y); otherwise it sits below
        // the lower end. The bulge is divided by resolution, so resolution must not be zero.
        if (quxiang == 1) {
            if (y1 > y2) {
                y3 = y2 - fudu / resolution;
            } else {
                y3 = y1 - fudu / resolution;
            }
        } else {
            if (y1 > y2) {
                y3 = y1 + fudu / resolution;
            } else {
                y3 = y2 + fudu / resolution;
            }
        }
        return y3;
    }

     //绘制连线，可跨多行
    public void huizhi_kua_xian(Canvas canvas, List<Map<String, Object>> jihes) {
        Paint p_5 = new Paint(Paint.ANTI_ALIAS_FLAG);
        p_5.setColor(Color.BLACK);
        p_5.setStrokeWidth(1.7F/resolution);
        p_5.setStyle(Paint.Style.STROKE);
        int index = jihes.size();
        // The list must not be empty; its last entry is the end point and needs liehao, x, y and
        // z.
        String[] liehao1 =null,liehao2=(String[]) jihes.get(index-1).get("liehao");
        float avg_x2 = Float.valueOf(jihes.get(index-1).get("x").toString()), avg_y2 = Float.valueOf(jihes.get(index-1).get("y").toString());
        float avg_x1 =left_frame_gap, avg_y1 = avg_y2;
        int z1=0,z2=Integer.valueOf(jihes.get(index-1).get("z").toString());
        //查找第7列与最后一条数据相同的起点，其索引为index_down
        int index_down=0;
        // Only the first earlier entry whose column 7 equals the end's is taken as the start.
        for (int i=0;i<index-1;i++){
            liehao1= (String[]) jihes.get(i).get("liehao");
            if (liehao1[7].equals(liehao2[7])){
                avg_x1 = Float.valueOf(jihes.get(i).get("x").toString());
                avg_y1 = Float.valueOf(jihes.get(i).get("y").toString());
                z1=Integer.valueOf(jihes.get(i).get("z").toString());
                index_down=i;
                break;
            }
        }

        // liehao1 is set on every loop pass, so it stays null only when the list holds a single
        // element; only then does the slur start at the row start.
        if (liehao1==null){
            //没有起点：从行首画到终点
            if (liehao2[5].trim().equals("1")) {
                avg_x1 =left_frame_gap;
                avg_x2 = Float.valueOf(jihes.get(index-1).get("x").toString())-28.5f/resolution;
                float avg_x3 =(avg_x1 + avg_x2) / 2,avg_y3;
                avg_y2 = Float.valueOf(jihes.get(index-1).get("y").toString());
                // Example with line_gap 10, y 100, liehao2[4] 6 and resolution 1:
                // 80+100-30-30-5+4.8 = 119.8.
                avg_y2 = 8f * line_gap + avg_y2 - ((line_gap / 2) * Integer.valueOf(liehao2[4].trim())) - 3* line_gap -line_gap/2 + 4.8f / resolution;
                // The upward form (liehao2[5] "1") sits half a line gap higher than the downward
                // form.
                avg_y2 = avg_y2+photo_long-line_gap/2;
                // Both ends share one y, so the control point is 40.4/resolution above or below
                // that level.
                avg_y1 = avg_y2;
                if (avg_y1 > avg_y2) {
                    avg_y3 = avg_y2 - 40.4f/resolution;
                } else {
                    avg_y3 = avg_y1 - 40.4f/resolution;
                }
                Path path_1 = new Path();
                path_1.moveTo(avg_x1, avg_y1);
                // The first control point equals the start point, so the curve bends only toward
                // (avg_x3, avg_y3).
                path_1.cubicTo(avg_x1, avg_y1, avg_x3, avg_y3, avg_x2, avg_y2);
                canvas.drawPath(path_1, p_5);
            } else {
                avg_x1 =left_frame_gap;
                avg_x2 = Float.valueOf(jihes.get(index-1).get("x").toString())-28.5f/resolution;
                float avg_x3 =(avg_x1 + avg_x2) / 2,avg_y3;
                avg_y2 = Float.valueOf(jihes.get(index-1).get("y").toString());
                avg_y2 = 8f * line_gap + avg_y2 - ((line_gap / 2) * Integer.valueOf(liehao2[4].trim())) - 3* line_gap -line_gap/2 + 4.8f / resolution;
                avg_y2 = avg_y2+photo_long;
                avg_y1 = avg_y2;
                if (avg_y1 > avg_y2) {
                    avg_y3 = avg_y1 + 40.4f/resolution;
                } else {
                    avg_y3 = avg_y2 + 40.4f/resolution;
                }
                Path path_1 = new Path();
                path_1.moveTo(avg_x1, avg_y1);
                path_1.cubicTo(avg_x1, avg_y1, avg_x3, avg_y3, avg_x2, avg_y2);
                canvas.drawPath(path_1, p_5);

            }
        } else {

            // For the start and the end, y is derived from the column-4 value and lowered by
            // 46/resolution before the bend offset is added.
            avg_y1 = 8f * line_gap + avg_y1 - ((line_gap / 2) * Integer.valueOf(liehao1[4].trim())) -  23*2f/resolution;
            avg_y2 = 8f * line_gap + avg_y2 - ((line_gap / 2) * Integer.valueOf(liehao2[4].trim())) -  23*2f/resolution;
            float avg_x3;
            avg_x1 = line_gap+avg_x1 - 8.7f/resolution;
            avg_x2 = avg_x2 - 28.5f/resolution;
            avg_x3 = (avg_x1 + avg_x2) / 2;

            //第5列为1时连线向上弯，否则向下弯
            float avg_y3;
            if (liehao2[5].trim().equals("1")) {
                avg_y1 = avg_y1+photo_long-line_gap/2;
                avg_y2 = avg_y2+photo_long-line_gap/2;
                if (avg_y1 > avg_y2) {
                    avg_y3 = avg_y2 - 40.4f/resolution;
                } else {
                    avg_y3 = avg_y1 - 40.4f/resolution;
                }
            } else {
                avg_y1 = avg_y1+photo_long;
                avg_y2 = avg_y2+photo_long;
                if (avg_y1 > avg_y2) {
                    avg_y3 = avg_y1 + 40.4f/resolution;
                } else {
                    avg_y3 = avg_y2 + 40.4f/resolution;
                }
            }

            if (index == 1) {
                Path path_1 = new Path();
                path_1.moveTo(avg_x1, avg_y1);
                path_1.cubicTo(avg_x1, avg_y1, avg_x3, avg_y3, avg_x2, avg_y2);
                canvas.drawPath(path_1, p_5);
            } else if ((z2-z1) == 0) {
                Path path_1 = new Path();
                path_1.moveTo(avg_x1, avg_y1);
                path_1.cubicTo(avg_x1, avg_y1, avg_x3, avg_y3, avg_x2, avg_y2);

                canvas.drawPath(path_1, p_5);

            } else {
                // There is one arc per row break, each running to the right margin. Every later
                // row is 13*line_gap lower than the one before.
                for (int i = 0; i < (z2-z1); i++) {
                    if (liehao2[5].trim().equals("1")) {
                        if (i == 0) {
                            avg_x2 =canvas_wide - left_frame_gap;
                            avg_y2 = avg_y1;
                            avg_x3 = (avg_x1 + avg_x2) / 2;
                            if (avg_y1 > avg_y2) {
                                avg_y3 = avg_y2 - 40.4f/resolution;
                            } else {
                                avg_y3 = avg_y1 - 40.4f/resolution;
                            }
                        } else {
                            avg_x2 = canvas_wide - left_frame_gap;
                            avg_y1 = avg_y1 + 13 * line_gap;
                            avg_y2 = avg_y1;
                            avg_x3 = (avg_x1 + avg_x2) / 2;
                            if (avg_y1 > avg_y2) {
                                avg_y3 = avg_y2 - 40.4f/resolution;
                            } else {
                                avg_y3 = avg_y1 - 40.4f/resolution;
                            }
                        }
                        Path path_1 = new Path();
                        path_1.moveTo(avg_x1, avg_y1);
                        path_1.cubicTo(avg_x1, avg_y1, avg_x3, avg_y3, avg_x2, avg_y2);
                        canvas.drawPath(path_1, p_5);
                    } else {
                        if (i == 0) {
                            avg_x2 = canvas_wide - left_frame_gap;
                            avg_y2 = avg_y1;
                            avg_x3 = (avg_x1 + avg_x2) / 2;
                            if (avg_y1 > avg_y2) {
                                avg_y3 = avg_y1 + 40.4f/resolution;
                            } else {
                                avg_y3 = avg_y2 + 40.4f/resolution;
                            }
                        } else {
                            avg_x2 = canvas_wide - left_frame_gap;
                            avg_y1 = avg_y1 + 13 * line_gap;
                            avg_y2 = avg_y1;
                            avg_x3 = (avg_x1 + avg_x2) / 2;
                            if (avg_y1 > avg_y2) {
                                avg_y3 = avg_y1 + 40.4f/resolution;
                            } else {
                                avg_y3 = avg_y2 + 40.4f/resolution;
                            }
                        }
                        Path path_1 = new Path();
                        path_1.moveTo(avg_x1, avg_y1);
                        path_1.cubicTo(avg_x1, avg_y1, avg_x3, avg_y3, avg_x2, avg_y2);
                        canvas.drawPath(path_1, p_5);
                    }
                }
                //末行：从行首画到终点
                int duan_shu = (z2-z1) + 1;
                if (liehao2[5].trim().equals("1")) {
                    avg_x1 =left_frame_gap;
                    // On the last row the end is moved left by two line gaps plus 3.4/resolution,
                    // not by 28.5/resolution.
                    avg_x2 = Float.valueOf(jihes.get(index-1).get("x").toString())-line_gap*2-3.4f/resolution;
                    avg_x3 =(avg_x1 + avg_x2) / 2;
                    avg_y2 = Float.valueOf(jihes.get(index-1).get("y").toString());
                    avg_y2 = 8 * line_gap + avg_y2 - ((line_gap / 2) * Integer.valueOf(liehao2[4].trim())) - 3 * line_gap - line_gap / 2 + 4.8f / resolution;
                    avg_y2 = avg_y2+photo_long-line_gap/2;
                    avg_y1 = avg_y2;
                    if (avg_y1 > avg_y2) {
                        avg_y3 = avg_y2 - 40.4f/resolution;
                    } else {
                        avg_y3 = avg_y1 - 40.4f/resolution;
                    }
                    Path path_1 = new Path();
                    path_1.moveTo(avg_x1, avg_y1);
                    path_1.cubicTo(avg_x1, avg_y1, avg_x3, avg_y3, avg_x2, avg_y2);
                    canvas.drawPath(path_1, p_5);
                } else {
                    avg_x1 =left_frame_gap;
                    avg_x2 = Float.valueOf(jihes.get(index-1).get("x").toString())-line_gap*2-3.4f/resolution;
                    avg_x3 =(avg_x1 + avg_x2) / 2;
                    avg_y2 = Float.valueOf(jihes.get(index-1).get("y").toString());
                    avg_y2 = 8 * line_gap + avg_y2 - ((line_gap / 2) * Integer.valueOf(liehao2[4].trim())) - 3 * line_gap - line_gap / 2 + 4.8f / resolution;
                    avg_y2 = avg_y2+photo_long;
                    avg_y1 = avg_y2;
                    if (avg_y1 > avg_y2) {
                        avg_y3 = avg_y1 + 40.4f/resolution;
                    } else {
                        avg_y3 = avg_y2 + 40.4f/resolution;
                    }
                    Path path_1 = new Path();
                    path_1.moveTo(avg_x1, avg_y1);
                    path_1.cubicTo(avg_x1, avg_y1, avg_x3, avg_y3, avg_x2, avg_y2);
                    canvas.drawPath(path_1, p_5);
                }
            }
            }

        //清理
        jihes.remove(index-1);
        if (jihes.size()> index_down-1&&jihes.size()!=0){
        jihes.remove(index_down);
        }
}


    //绘制渐强/渐弱记号，可跨多行
    public void huizhi_jianqiang(Canvas canvas, List<Map<String, Object>> jihes) {
        int index = jihes.size();
        float kaikou =line_gap;//开口大小
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(1.8F/resolution);//边框宽度
        paint.setStyle(Paint.Style.STROKE);//画笔样式
        paint.setAntiAlias(true);//抗锯齿

        String[] liehao1 =null,liehao2=(String[]) jihes.get(index-1).get("liehao");
        float avg_x1 =0, avg_y1 =0, avg_x2 = Float.valueOf(jihes.get(index-1).get("x").toString()), avg_y2 = Float.valueOf(jihes.get(index-1).get("y").toString());
        int z1=0,z2=Integer.valueOf(jihes.get(index-1).get("z").toString());

        //没有起点时，由数目的奇偶决定从哪一侧画起
        int shumu=Integer.valueOf(jihes.get(index-1).get("shumu").toString());

        //起点取第一条数据
        int index_down=-1;
        // The loop breaks on its first pass, so the start is always element 0 when there is more
        // than one entry.
        for (int i=0;i<index-1;i++){
            liehao1= (String[]) jihes.get(i).get("liehao");
            avg_x1 = Float.valueOf(jihes.get(i).get("x").toString());
            avg_y1 = Float.valueOf(jihes.get(i).get("y").toString());
            z1=Integer.valueOf(jihes.get(i).get("z").toString());
            index_down=i;
            break;
        }

        //取所在声部最后一个调号的宽度
        float diaohao_wei=0.0f;
        // The first character of column 1 selects the voice's key-signature list. That list must
        // not be null. Any other voice leaves the width at 0.
        String qudao=liehao2[1].substring(0,1);
        if (qudao.equals("1")){
            if (next_diaohao1.size()>0){
                Map<String, Object> uaw= next_diaohao1.get(next_diaohao1.size()-1);
                diaohao_wei = jisuan_diaohao(uaw);
            }
        } else if (qudao.equals("2")){
            if (next_diaohao2.size()>0){
                Map<String, Object> uaw=next_diaohao2.get(next_diaohao2.size()-1);
                diaohao_wei = jisuan_diaohao(uaw);
            }
        } else if (qudao.equals("3")){
            if (next_diaohao3.size()>0){
                Map<String, Object> uaw= next_diaohao3.get(next_diaohao3.size()-1);
                diaohao_wei = jisuan_diaohao(uaw);
            }
        }


        // Both ends are moved right by 30/resolution before the margins are applied.
        avg_x2 = avg_x2+30/resolution;
        avg_x1 = avg_x1+30/resolution;

        //行尾与行首（调号之后）的横坐标
        float avg_x3=canvas_wide - left_frame_gap, avg_x4= left_frame_gap +diaohao_wei;

        if (index_down == -1) {
            //没有起点
            avg_y2 = 8f * line_gap + avg_y2 - ((line_gap / 2) * Integer.valueOf(liehao2[4].trim()))+ 1f/resolution;

            // With no start entry, an odd shumu draws from the right margin to the end and an even
            // shumu draws from the row start.
            if (shumu%2==1){
                // For code "32" the two lines spread from half the opening to the full opening.
                // Otherwise they meet at the end point.
                if (liehao2[0].trim().equals("32")) {
                    canvas.drawLine(avg_x3,avg_y2 + kaikou / resolution / 2,avg_x2,avg_y2 + kaikou / resolution, paint);
                    canvas.drawLine(avg_x3,avg_y2 - kaikou / resolution / 2,avg_x2, avg_y2 - kaikou / resolution, paint);
                } else {
                    canvas.drawLine(avg_x3,avg_y2 + kaikou / resolution,avg_x2, avg_y2 , paint);
                    canvas.drawLine(avg_x3,avg_y2 - kaikou / resolution,avg_x2, avg_y2 , paint);
                }
            } else {
                if (liehao2[0].trim().equals("32")) {
                    canvas.drawLine(avg_x4,avg_y2 + kaikou / resolution / 2,avg_x2,avg_y2 + kaikou / resolution , paint);
                    canvas.drawLine(avg_x4,avg_y2 - kaikou / resolution / 2,avg_x2, avg_y2 - kaikou / resolution, paint);
                } else {
                    canvas.drawLine(avg_x4,avg_y2 + kaikou / resolution,avg_x2, avg_y2 , paint);
                    canvas.drawLine(avg_x4,avg_y2 - kaikou / resolution,avg_x2, avg_y2 , paint);
                }
            }
        } else {

            avg_y1 = 8f * line_gap + avg_y1 - ((line_gap / 2) * Integer.valueOf(liehao1[4].trim()))+ 1f/resolution;
            avg_y2 = 8f * line_gap + avg_y2 - ((line_gap / 2) * Integer.valueOf(liehao2[4].trim()))+ 1f/resolution;

            // On a single row both lines are anchored at avg_y1, so the mark stays at the start's
            // height.
            if ((z2-z1) == 0) {
                if (liehao1[0].trim().equals("32")) {
                    canvas.drawLine(avg_x1,avg_y1 + kaikou / resolution,avg_x2, avg_y1, paint);
                    canvas.drawLine(avg_x1,avg_y1 - kaikou / resolution,avg_x2, avg_y1, paint);
                } else {
                    canvas.drawLine(avg_x1,avg_y1, avg_x2, avg_y1 + kaikou / resolution, paint);
                    canvas.drawLine(avg_x1,avg_y1, avg_x2, avg_y1 - kaikou / resolution, paint);
                }

            } else {
                for (int i = 0; i < (z2-z1); i++) {
                    if (i == 0) {
                        if (liehao1[0].trim().equals("32")) {
                            canvas.drawLine(avg_x1,avg_y1 + kaikou / resolution,avg_x3, avg_y1, paint);
                            canvas.drawLine(avg_x1,avg_y1 - kaikou / resolution,avg_x3, avg_y1, paint);
                        } else {
                            canvas.drawLine(avg_x1,avg_y1, avg_x3, avg_y1 + kaikou / resolution, paint);
                            canvas.drawLine(avg_x1,avg_y1, avg_x3, avg_y1 - kaikou / resolution, paint);
                        }
                    } else {
                        // Example with line_gap 10: the second row after the start (i=2) is 260
                        // lower.
                        float cha_y=i*13* line_gap;
                        if (liehao1[0].trim().equals("32")) {
                            canvas.drawLine(left_frame_gap +diaohao_wei,avg_y1 +cha_y + kaikou / resolution,avg_x3, avg_y1 + cha_y + kaikou / resolution / 2, paint);
                            canvas.drawLine(left_frame_gap +diaohao_wei,avg_y1 +cha_y - kaikou / resolution,avg_x3, avg_y1 + cha_y + kaikou / resolution / 2, paint);
                        } else {
                            canvas.drawLine(left_frame_gap +diaohao_wei,avg_y1 +cha_y + kaikou / resolution / 2,avg_x3, avg_y1 + cha_y + kaikou / resolution, paint);
                            canvas.drawLine(left_frame_gap +diaohao_wei,avg_y1 +cha_y + kaikou / resolution / 2,avg_x3, avg_y1 + cha_y - kaikou / resolution, paint);
                        }
                    }
                }
                //末行：从行首画到终点
                if (liehao1[0].trim().equals("32")) {
                    canvas.drawLine(left_frame_gap +diaohao_wei,avg_y2 + kaikou / resolution,avg_x2, avg_y2, paint);
                    canvas.drawLine(left_frame_gap +diaohao_wei,avg_y2 - kaikou / resolution,avg_x2, avg_y2, paint);
                } else {
                    canvas.drawLine(left_frame_gap +diaohao_wei,avg_y2, avg_x2, avg_y2 + kaikou / resolution, paint);
                    canvas.drawLine(left_frame_gap +diaohao_wei,avg_y2, avg_x2, avg_y2 - kaikou / resolution, paint);
                }
            }
        }
    }

    public void huizhi_guajian(Context mContext, Canvas canvas, float px, float py, String[] liehao, int xuhao_di) {}

    //由x/y求反正切（弧度）
    public float get_jiaodu(float x, float y) {
        // A y of 0 with a non-zero x gives plus or minus pi/2 through float infinity. 0/0 gives
        // NaN.
        return (float) Math.atan(x / y);
    }

    //把位图缩放到w*h，旋转角度固定为45度
    public Bitmap xuanzhuan(Bitmap bitmap, float w, float h, float jiaodu) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = w / width;
        float scaleHeight = h / height;
        // Scaling comes before rotation, so w and h size the unrotated image. The returned bitmap
        // is the rotated bounding box, about 141x141 for a 100x100 result.
        matrix.postScale(scaleWidth, scaleHeight);
        matrix.postRotate(45.0F);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return resizedBitmap;
    }


}
