package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import fxyy.fjnuit.Activity.R;
import xx.fjnuit.interfaces.interData;

/**
 * Draws a short staff figure: five staff lines, optional accidentals, five notes and their beams.
 * All sizes come from the public fields, so set them before drawing. Lengths written as
 * n/resolution shrink as resolution grows.
 */
public class opern_dispose implements interData {
	public float resolution;
	Paint paint_quanju=null;
	public float  photo_wide;
	public float	photo_long;
	public float 	line_gap;


    /*
     * 画五线谱
     */
	public void 	huizhi_nihuiyin(Context context,Canvas canvas,float shix, float chushi_y,
			int fuhao_shape//内部符号的形状
			,int weizhi//音符的位置
			,int  shichang
			)
	{
		// chushi_y is the top staff line. The five lines are line_gap apart, so the bottom line is
		// at chushi_y + 4*line_gap.
		float y = chushi_y;
		float x=shix;
		for(int j = 0; j < 5; j++)
		{
			canvas.drawLine(x, y,x+ photo_wide*6, y, paint_quanju);
			y = y + line_gap;
		}
		float hight=0;
		 //升降号、还原号的组合
		switch(fuhao_shape)
		{
		// Cases 18 to 32 mark the second note (x + photo_wide), the fourth note (x + 3*photo_wide)
		// or both. Text sits a quarter gap below the bottom line, and the staff_11_5 bitmap is
		// drawn from the top line. Any other value draws nothing.
		case 18:
			drawnote_text(context,canvas,x + photo_wide * 3f,line_gap * 4f+ chushi_y + line_gap/4f, "#",50/(resolution));
			break;
		case 19:
			drawnote_text(context,canvas,x + photo_wide * 3f,line_gap * 4f+chushi_y + line_gap/4f, "b",50/(resolution));
			break;
		case 20:
			canvas.drawBitmap(zoomBitmap(context,
					R.drawable.staff_11_5,
					photo_wide ,
					photo_long), photo_wide * 3
					+ x, chushi_y ,//Bitmap源位图  X坐标:开始绘制位图的左边 ,Y坐标: 开始绘制位图的上边
				paint_quanju);//一个用来描述图片风格的对象
			break;
		case 21:
			drawnote_text(context,canvas,x + photo_wide ,line_gap * 4f+chushi_y + line_gap/4f, "#",50/(resolution));
			break;
		case 22:
			drawnote_text(context,canvas,x + photo_wide ,line_gap * 4f+chushi_y + line_gap/4f, "#",50/(resolution));
			drawnote_text(context,canvas,x + photo_wide * 3f,line_gap * 4f+ chushi_y + line_gap/4f, "#",50/(resolution));
			break;
		case 23:
			drawnote_text(context,canvas,x + photo_wide ,line_gap * 4f+chushi_y + line_gap/4f, "#",50/(resolution));
			drawnote_text(context,canvas,x + photo_wide * 3f,line_gap * 4f+ chushi_y + line_gap/4f, "b",50/(resolution));
			break;
		case 24:
			drawnote_text(context,canvas,x + photo_wide ,line_gap * 4f+ chushi_y + line_gap/4f, "#",50/(resolution));
			canvas.drawBitmap(zoomBitmap(context,
					R.drawable.staff_11_5,
					photo_wide ,
						photo_long), photo_wide * 3
						+ x, chushi_y ,//Bitmap源位图  X坐标:开始绘制位图的左边 ,Y坐标: 开始绘制位图的上边
					paint_quanju);//一个用来描述图片风格的对象
			break;
		case 25:
			drawnote_text(context,canvas,x + photo_wide ,line_gap * 4f+chushi_y + line_gap/4f, "b",50/(resolution));
			break;
		case 26:
			drawnote_text(context,canvas,x + photo_wide ,line_gap * 4f+chushi_y + line_gap/4f, "b",50/(resolution));
			drawnote_text(context,canvas,x + photo_wide * 3f,line_gap * 4f+ chushi_y + line_gap/4f, "#",50/(resolution));
			break;
		case 27:
			drawnote_text(context,canvas,x + photo_wide ,line_gap * 4f+chushi_y + line_gap/4f, "b",50/(resolution));
			drawnote_text(context,canvas,x + photo_wide * 3f,line_gap * 4f+ chushi_y + line_gap/4f, "b",50/(resolution));
			break;
		case 28:
			drawnote_text(context,canvas,x+ photo_wide,line_gap * 4f+ chushi_y + line_gap/4f, "b",50/(resolution));
			canvas.drawBitmap(zoomBitmap(context,
					R.drawable.staff_11_5,
					photo_wide ,
					photo_long), photo_wide * 3
					+ x, chushi_y ,//Bitmap源位图  X坐标:开始绘制位图的左边 ,Y坐标: 开始绘制位图的上边
				paint_quanju);
			break;
		case 29:
			canvas.drawBitmap(zoomBitmap(context,
					R.drawable.staff_11_5,
					photo_wide ,
					photo_long), photo_wide + x, chushi_y ,
				 paint_quanju);
			break;
		case 30:
			canvas.drawBitmap(zoomBitmap(context,
					R.drawable.staff_11_5,
					photo_wide ,
					photo_long), photo_wide + x, chushi_y ,
				 paint_quanju);
			drawnote_text(context,canvas,x + photo_wide * 3f,line_gap * 4f+ chushi_y + line_gap/4f, "#",50/(resolution));
			break;
		case 31:
			canvas.drawBitmap(zoomBitmap(context,
					R.drawable.staff_11_5,
					photo_wide ,
					photo_long), photo_wide + x, chushi_y ,
				 paint_quanju);
			drawnote_text(context,canvas,x + photo_wide * 3f,line_gap * 4f+ chushi_y + line_gap/4f, "b",50/(resolution));
			break;
		case 32:
			canvas.drawBitmap(zoomBitmap(context,
					R.drawable.staff_11_5,
					photo_wide ,
					photo_long), photo_wide + x, chushi_y ,
					 paint_quanju);
			canvas.drawBitmap(zoomBitmap(context,
					R.drawable.staff_11_5,
					photo_wide ,
					photo_long), photo_wide * 3
					+ x, chushi_y ,
					paint_quanju);
				break;
			default: break;
		}
						
		//音符的位置
		x=shix;
		// Each weizhi step is half a line_gap. Below 13, notes use staff_zx, raised a further 3.5
		// gaps. For example, weizhi 12 puts the bitmap top at chushi_y - 1.5*line_gap +
		// 3/resolution.
		if(weizhi<13){//符干向上的
			for (int i = 0; i < 5; i++) {
				int yinfu_weizhi = 0;
				switch (i) {
				case 0:
				case 2:
				case 4:
					yinfu_weizhi = weizhi;
					break;
				// The second and fourth notes step one position against the others. Stem-down
				// notes step the opposite way.
				case 1:
					yinfu_weizhi = weizhi - 1;
					break;
				case 3:
					yinfu_weizhi = weizhi + 1;
					break;
				}
				hight=8*line_gap + chushi_y -line_gap/2*yinfu_weizhi-line_gap*3-line_gap/2 + 3f/resolution;
				Bitmap resizeBmp = zoomBitmap(
						context,
						R.drawable.staff_zx,
							75f/resolution, 75f/resolution);
				canvas.drawBitmap(resizeBmp, x, hight , paint_quanju);
				x = x + photo_wide ;
			}
		}
		else{//符干向下
			for (int i = 0; i < 5; i++) {
				int yinfu_weizhi = 0;
				switch (i) {
				case 0:
				case 2:
				case 4:
					yinfu_weizhi = weizhi;
					break;
				case 1:
					yinfu_weizhi = weizhi +1;
					break;
				case 3:
					yinfu_weizhi = weizhi -1;
					break;
				}
				hight=8*line_gap + chushi_y -line_gap/2*yinfu_weizhi + 1f/resolution;
				Bitmap resizeBmp = zoomBitmap(
						context,
						 R.drawable.staff_ys,
							75f/resolution, 75f/resolution);
				canvas.drawBitmap(resizeBmp, x, hight , paint_quanju);
				x = x + photo_wide ;
			}
		}
		//画符杠
		int num;
		// shichang 1, 2, 4 and 8 give 1 to 4 beams. Any other value gets 3.
		switch(shichang){
		case 1: num=1; break;
		case 2: num=2; break;
		case 4: num=3; break;
		case 8: num=4; break;
		default : num=3; break;
	}
		Paint mPaint = new Paint();
		float stroke=5;
	    mPaint.setStrokeWidth(stroke/resolution);  // 笔触的宽度
	        mPaint.setAntiAlias(true); // 根据对象是否抗锯齿 来绘制
        if(weizhi<13){//向上
        	hight=8f*line_gap + chushi_y -line_gap/2f*weizhi-line_gap*3-line_gap/2+4.8f/resolution;
        	// After the note loop, x is shix + 5*photo_wide, so the beams run past the last note.
        	// Each beam starts half a gap further from the first, and all of them meet at one
        	// point on the right.
        	for(int i=0;i<num;i++)
     	        canvas.drawLine((float)(shix), hight+line_gap/2f*i, (float)(x), hight, mPaint);//从第一个音符画到最后一个音符之后
        }else{
        	hight=8f*line_gap + chushi_y-line_gap/2f*weizhi  + 1f/resolution ;
        	for(int i=0;i<num;i++)
       	           canvas.drawLine((float)(shix), hight-line_gap/2f*i, (float)(x), hight, mPaint);
        }
        
}
}
