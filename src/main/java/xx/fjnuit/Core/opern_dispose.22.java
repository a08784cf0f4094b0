package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import fxyy.fjnuit.Activity.R;

import xx.fjnuit.Global.global;
import xx.fjnuit.interfaces.interData;

/*
 * 一个小节内的数据,首先进行总体处理,然后再进行对其中一些情况单独处理
 */
public class opern_dispose implements interData{
	
	/**
	 * Starts as null and is never assigned in this class. Every draw call in huizhi_yinfu passes
	 * it.
	 */
	Paint paint_quanju = null;//全局paint
	/*分辨率*/
	public float resolution;
	/*线间距*/
	public float line_gap;
	public float note;
	/**
	 * photo_wide is also the stretch length for a zero-length stem in huizhi_zuishang_fugan.
	 */
	public float photo_long;
	public float photo_wide;
	/*休止符缩放*/
	public float xiushi;
	
	/*辅干*/
	public void huizhi_zuishang_fugan( Canvas canvas,float zuo_x,float x1, float y1,float you_x,Paint mPaint, float k,String []opern  )// k 斜率
	{
		// A zero-length stem is stretched by photo_wide. It goes right when global.hang equals
		// opern[6] and left otherwise. opern[6] must parse as an integer or Integer.valueOf
		// throws.
		if (zuo_x==you_x) {
			if (global. hang==Integer.valueOf(opern[6].trim())) {
				float jiantou_length=photo_wide;
				canvas.drawLine(zuo_x, get_y(zuo_x,k,x1,y1), jiantou_length+you_x, get_y(jiantou_length+you_x, k, x1, y1),mPaint);//绘制
			} else {
				float jiantou_length=photo_wide;
				canvas.drawLine(zuo_x, get_y(zuo_x,k,x1,y1), you_x-jiantou_length, get_y(you_x-jiantou_length, k, x1, y1),mPaint);//绘制
			}
			
		}else {
		canvas.drawLine(zuo_x, get_y(zuo_x,k,x1,y1), you_x, get_y(you_x, k, x1, y1),mPaint);//绘制
		}
	}
	//已知一点和斜率,求之间的任意y
	public float get_y(float x,float k,float x1,float y1)
	{
		// This is the point-slope form. For example, x1=10, y1=50, k=0.5 and x=30 give 60.
		return (x-x1)*k+y1;
	}
	
	
	
	/*处理音符*/
	public float huizhi_yinfu(Context context,Canvas canvas,String []opern,float chushi_x,float chushi_y,
			int lei)
	{
		float hight=0;
		// The image size argument is yinfudx/resolution. It becomes 55 when opern[9] is "1".
		int yinfudx=100;
		int weizhi=Integer.valueOf(opern[4].trim());//位置
		/*修正需要*/
		float wucha_x_y=-7.8F/resolution;//由于加图片而造成的偏差
		int drawable = 0;//图片序号
		// If opern[13] is not "0" to "3" and lei is not 2 to 5, drawable stays 0 when it reaches
		// zoomBitmap.
		if  (opern[13].trim().equals("0")   ) {//正常
				// A note takes the upper layout when opern[12] is "0" and weizhi is below 13, or
				// when opern[12] is "1". Otherwise it uses the lower layout with the staff_N2
				// images. The same test recurs through this method and must stay identical
				// everywhere.
				if ( (opern[12].trim().equals("0") && weizhi<13 ) || opern[12].trim().equals("1") ) {
				//将音符放在平台上
				//整体上调半个音符和截取的图像
				hight=4*line_gap+chushi_y-line_gap/2*weizhi+wucha_x_y;
				//俩误差一个是图像截取的误差,一个是音调的误差//总误差
				switch (Integer.valueOf(opern[5])) {
				case 0:
					drawable=R.drawable.staff_64;
					break;
				case 1:
					drawable=R.drawable.staff_0;
					break;
				case 2:
					drawable=R.drawable.staff_2;
					break;
				case 4:
					drawable=R.drawable.staff_4;
					break;
				case 8:
					drawable=R.drawable.staff_8;
					break;
				case 16:
					drawable=R.drawable.staff_16;
					break;
				case 32:
					drawable=R.drawable.staff_32;
					break;
				// Durations other than 0, 1, 2, 4, 8, 16 and 32 fall back to the staff_64 image.
				default:
					drawable=R.drawable.staff_64;
					break;
				}
			} else {
				//要完美体现5-7与3-5的区别
				hight=8*line_gap+chushi_y-line_gap/2*weizhi+(float) (1/resolution);
				switch (Integer.valueOf(opern[5])) {
				case 0:
					drawable=R.drawable.staff_64;
					break;
				case 1:
					drawable=R.drawable.staff_0;
					break;
				case 2:
					drawable=R.drawable.staff_22;
					break;
				case 4:
					drawable=R.drawable.staff_42;
					break;
				case 8:
					drawable=R.drawable.staff_82;
					break;
				case 16:
					drawable=R.drawable.staff_162;
					break;
				case 32:
					drawable=R.drawable.staff_322;
					break;
				default:
					drawable=R.drawable.staff_64;
					break;
				}
			}
		} else if (opern[13].trim().equals("1")) {//升
			if (  (opern[12].trim().equals("0") && weizhi<13 ) || opern[12].trim().equals("1")) {
				//将音符放在平台上
				//整体上调半个音符和截取的图像
				hight=4*line_gap+chushi_y-line_gap/2*weizhi+wucha_x_y;
				switch (Integer.valueOf(opern[5])) {
				case 0:
					drawable=R.drawable.staff_64_s;
					break;
				case 1:
					drawable=R.drawable.staff_0_s;
					break;
				case 2:
					drawable=R.drawable.staff_2_s;
					break;
				case 4:
					drawable=R.drawable.staff_4_s;
					break;
				case 8:
					drawable=R.drawable.staff_8_s;
					break;
				case 16:
					drawable=R.drawable.staff_16_s;
					break;
				case 32:
					drawable=R.drawable.staff_32_s;
					break;
				default:
					drawable=R.drawable.staff_64_s;
					break;
				}
			} else {
				//要完美体现5-7与3-5的区别
				hight=8*line_gap+chushi_y-line_gap/2*weizhi+(float) (1/resolution);
				switch (Integer.valueOf(opern[5])) {
				case 0:
					drawable=R.drawable.staff_64_s;
					break;
				case 1:
					drawable=R.drawable.staff_0_s;
					break;
				case 2:
					drawable=R.drawable.staff_22_s;
					break;
				case 4:
					drawable=R.drawable.staff_42_s;
					break;
				case 8:
					drawable=R.drawable.staff_82_s;
					break;
				case 16:
					drawable=R.drawable.staff_162_s;
					break;
				case 32:
					drawable=R.drawable.staff_322_s;
					break;
				default:
					drawable=R.drawable.staff_64_s;
					break;
				}
			}
		} else if (opern[13].trim().equals("2")) {//降
			if ( ( opern[12].trim().equals("0") && weizhi<13 ) || opern[12].trim().equals("1")) {
				//将音符放在平台上
				//整体上调半个音符和截取的图像
				hight=4*line_gap+chushi_y-line_gap/2*weizhi+wucha_x_y;
				switch (Integer.valueOf(opern[5])) {
				case 0:
					drawable=R.drawable.staff_64_l;
					break;
				case 1:
					drawable=R.drawable.staff_0_l;
					break;
				case 2:
					drawable=R.drawable.staff_2_l;
					break;
				case 4:
					drawable=R.drawable.staff_4_l;
					break;
				case 8:
					drawable=R.drawable.staff_8_l;
					break;
				case 16:
					drawable=R.drawable.staff_16_l;
					break;
				case 32:
					drawable=R.drawable.staff_32_l;
					break;
				default:
					drawable=R.drawable.staff_64_l;
					break;
				}
			} else {
				//要完美体现5-7与3-5的区别
				hight=8*line_gap+chushi_y-line_gap/2*weizhi+(float) (1/resolution);
				switch (Integer.valueOf(opern[5])) {
				case 0:
					drawable=R.drawable.staff_64_l;
					break;
				case 1:
					drawable=R.drawable.staff_0_l;
					break;
				case 2:
					drawable=R.drawable.staff_22_l;
					break;
				case 4:
					drawable=R.drawable.staff_42_l;
					break;
				case 8:
					drawable=R.drawable.staff_82_l;
					break;
				case 16:
					drawable=R.drawable.staff_162_l;
					break;
				case 32:
					drawable=R.drawable.staff_322_l;
					break;
				default:
					drawable=R.drawable.staff_64_l;
					break;
				}
			}
		} else if (opern[13].trim().equals("3")) {//自然
			if ( ( opern[12].trim().equals("0") && weizhi<13 ) || opern[12].trim().equals("1")) {
				//将音符放在平台上
				//整体上调半个音符和截取的图像
				hight=4*line_gap+chushi_y-line_gap/2*weizhi+wucha_x_y;
				switch (Integer.valueOf(opern[5])) {
				case 0:
					drawable=R.drawable.staff_64_h;
					break;
				case 1:
					drawable=R.drawable.staff_0_h;
					break;
				case 2:
					drawable=R.drawable.staff_2_h;
					break;
				case 4:
					drawable=R.drawable.staff_4_h;
					break;
				case 8:
					drawable=R.drawable.staff_8_h;
					break;
				case 16:
					drawable=R.drawable.staff_16_h;
					break;
				case 32:
					drawable=R.drawable.staff_32_h;
					break;
				default:
					drawable=R.drawable.staff_64_h;
					break;
				}
			} else {
				//要完美体现5-7与3-5的区别
				hight=8*line_gap+chushi_y-line_gap/2*weizhi+(float) (1/resolution);
				switch (Integer.valueOf(opern[5])) {
				case 0:
					drawable=R.drawable.staff_64_h;
					break;
				case 1:
					drawable=R.drawable.staff_0_h;
					break;
				case 2:
					drawable=R.drawable.staff_22_h;
					break;
				case 4:
					drawable=R.drawable.staff_42_h;
					break;
				case 8:
					drawable=R.drawable.staff_82_h;
					break;
				case 16:
					drawable=R.drawable.staff_162_h;
					break;
				case 32:
					drawable=R.drawable.staff_322_h;
					break;
				default:
					drawable=R.drawable.staff_64_h;
					break;
				}
			}
		}
		// A whole note always uses the lower-layout height, overriding whichever branch ran above.
		if (Integer.valueOf(opern[5])==1) {//全音符
			hight=8*line_gap+chushi_y-line_gap/2*weizhi+(float) (1/resolution);
		}
		
		float dx=0;//符干的偏移量
		// Types 2 to 5 replace the image picked above. Type 2 also recomputes hight; types 3, 4
		// and 5 keep it.
		if (lei==2) {//中休
			//从普通音符演化而来
			if ( (opern[12].trim().equals("0") && weizhi<13 )  || opern[12].trim().equals("1") ) {
				hight=4*line_gap+chushi_y-line_gap/2*weizhi+wucha_x_y;
				if (opern[13].trim().equals("0")) {//正常
					drawable=R.drawable.staff_zx;
				} else if (opern[13].trim().equals("1")) {//升
					drawable=R.drawable.staff_zx_s;
				} else if (opern[13].trim().equals("2")) {//降
					drawable=R.drawable.staff_zx_l;
				} else if (opern[13].trim().equals("3")) {//自然
					drawable=R.drawable.staff_zx_h;
				} else {
					drawable=R.drawable.staff_zx;
				}
			} else if (opern[12].trim().equals("2")) {//下加线
				hight=8*line_gap+chushi_y-line_gap/2*weizhi+(float) (1/resolution);
				if (opern[13].trim().equals("0")) {//正常
					drawable=R.drawable.staff_ys;
				} else if (opern[13].trim().equals("1")) {//升
					drawable=R.drawable.staff_ys_s;
				} else if (opern[13].trim().equals("2")) {//降
					drawable=R.drawable.staff_ys_l;
				} else if (opern[13].trim().equals("3")) {//自然
					drawable=R.drawable.staff_ys_h;
				} else {
					drawable=R.drawable.staff_ys;
				}
			} else {
				//要完美体现5-7与3-5的区别
				if ( weizhi<13 ) {
					hight=4*line_gap+chushi_y-line_gap/2*weizhi+wucha_x_y;
					if (opern[13].trim().equals("0")) {//正常
						drawable=R.drawable.staff_zx;
					} else if (opern[13].trim().equals("1")) {//升
						drawable=R.drawable.staff_zx_s;
					} else if (opern[13].trim().equals("2")) {//降
						drawable=R.drawable.staff_zx_l;
					} else if (opern[13].trim().equals("3")) {//自然
						drawable=R.drawable.staff_zx_h;
					} else {
						drawable=R.drawable.staff_zx;
					}
				} else {
					//要完美体现5-7与3-5的区别
					hight=8*line_gap+chushi_y-line_gap/2*weizhi+(float) (1/resolution);
					if (opern[13].trim().equals("0")) {//正常
						drawable=R.drawable.staff_ys;
					} else if (opern[13].trim().equals("1")) {//升
						drawable=R.drawable.staff_ys_s;
					} else if (opern[13].trim().equals("2")) {//降
						drawable=R.drawable.staff_ys_l;
					} else if (opern[13].trim().equals("3")) {//自然
						drawable=R.drawable.staff_ys_h;
					} else {
						drawable=R.drawable.staff_ys;
					}
				}
			}
		} else if (lei==3) {//单休止符
			//从普通音符演化而来
			int shichang=Integer. valueOf(opern[5]);
			// Images are chosen by duration: 1, below 4, then everything else. Each group has a
			// separate pair for the two layouts.
			if (shichang==1) {//全休止符
				if (opern[13].trim().equals("0")) {
					drawable=R.drawable.staff_z0;
				} else if (opern[13].trim().equals("1")) {//升
					drawable=R.drawable.staff_z0_s;
				} else if (opern[13].trim().equals("2")) {//降
					drawable=R.drawable.staff_z0_l;
				} else if (opern[13].trim().equals("3")) {//自然
					drawable=R.drawable.staff_z0_h;
				} else {
					drawable=R.drawable.staff_z0;
				}
			} else if (shichang<4) {
				if ( ( opern[12].trim().equals("0") && weizhi<13 ) || opern[12].trim().equals("1") ) {
					if (opern[13].trim().equals("0")) {//正常
						drawable=R.drawable.staff_y1_d;
					} else if (opern[13].trim().equals("1")) {//升
						drawable=R.drawable.staff_y1_s_d;
					} else if (opern[13].trim().equals("2")) {//降
						drawable=R.drawable.staff_y1_l_d;
					} else if (opern[13].trim().equals("3")) {//自然
						drawable=R.drawable.staff_y1_h_d;
					} else {
						drawable=R.drawable.staff_y1_d;
					}
				} else {
					if (opern[13].trim().equals("0")) {//正常
						drawable=R.drawable.staff_z1_d;
					} else if (opern[13].trim().equals("1")) {//升
						drawable=R.drawable.staff_z1_s_d;
					} else if (opern[13].trim().equals("2")) {//降
						drawable=R.drawable.staff_z1_l_d;
					} else if (opern[13].trim().equals("3")) {//自然
						drawable=R.drawable.staff_z1_h_d;
					} else {
						drawable=R.drawable.staff_z1_d;
					}
				}
				
			} else {
				if ( (opern[12].trim().equals("0") && weizhi<13 ) || opern[12].trim().equals("1")) {
					if (opern[13].trim().equals("0")) {//正常
						drawable=R.drawable.staff_y_d;
					} else if (opern[13].trim().equals("1")) {//升
						drawable=R.drawable.staff_y_s_d;
					} else if (opern[13].trim().equals("2")) {//降
						drawable=R.drawable.staff_y_l_d;
					} else if (opern[13].trim().equals("3")) {//自然
						drawable=R.drawable.staff_y_h_d;
					} else {
						drawable=R.drawable.staff_y_d;
					}
				} else {
					if (opern[13].trim().equals("0")) {//正常
						drawable=R.drawable.staff_z_d;
					} else if (opern[13].trim().equals("1")) {//升
						drawable=R.drawable.staff_z_s_d;
					} else if (opern[13].trim().equals("2")) {//降
						drawable=R.drawable.staff_z_l_d;
					} else if (opern[13].trim().equals("3")) {//自然
						drawable=R.drawable.staff_z_h_d;
					} else {
						drawable=R.drawable.staff_z_d;
					}
				}
			}
		} else if (lei==4) {
			if (opern[13].trim().equals("0")) {//正常
				drawable=R.drawable.staff_4;
			} else if (opern[13].trim().equals("1")) {//升
				drawable=R.drawable.staff_4_s;
			} else if (opern[13].trim().equals("2")) {//降
				drawable=R.drawable.staff_4_l;
			} else if (opern[13].trim().equals("3")) {//自然
				drawable=R.drawable.staff_4_h;
			} else {
				drawable=R.drawable.staff_4;
			}
		} else if (lei==5) {
			if (opern[13].trim().equals("0")) {//正常
				drawable=R.drawable.staff_42;
			} else if (opern[13].trim().equals("1")) {//升
				drawable=R.drawable.staff_42_s;
			} else if (opern[13].trim().equals("2")) {//降
				drawable=R.drawable.staff_42_l;
			} else if (opern[13].trim().equals("3")) {//自然
				drawable=R.drawable.staff_42_h;
			} else {
				drawable=R.drawable.staff_42;
			}
		}
		
		/*画延音符杠*/
		if (opern[9].trim().equals("1")) {
			yinfudx=55;
			dx=(float) (15/resolution);
			
			if (opern[7].trim().equals("0")) {//向下
				if (  (opern[12].trim().equals("0") && weizhi<13 ) || opern[12].trim().equals("1") ) {
					hight=(float) (20/resolution)+hight+line_gap;
					// This line reads hight after the shift just applied, so its ends follow the
					// lowered image.
					canvas.drawLine(chushi_x+(float) (13/resolution), hight+(float) (27/resolution)+14.4F/resolution, chushi_x+dx+(float) (27/resolution), hight+(float) (15/resolution)+14.4F/resolution, paint_quanju);
				} else {
					hight=hight+1.8F/resolution;
					canvas.drawLine(chushi_x+dx+(float) (13/resolution), hight+(float) (3/resolution)+(float) (27/resolution), chushi_x+dx+(float) (27/resolution), hight+(float) (9/resolution), paint_quanju);
				}
			} else {//向上
				if (  (opern[12].trim().equals("0") && weizhi<13 ) || opern[12].trim().equals("1") ) {
					hight=(float) (20/resolution)+hight+line_gap;
					dx=(float) (9/resolution);
				}
			}
		}
		// The whole-note shift changes chushi_x itself, so the note image, the marks, the dots and
		// the ledger lines below all start one line_gap further left.
		if (opern[5].trim().equals("1")) {//全音符
			chushi_x-=line_gap;
		}
		Bitmap d=zoomBitmap(context, drawable, yinfudx/resolution, yinfudx/resolution);//手动截去空白部分的同时,图片仍需缩放ZoomIn
		// Every note image is drawn 18/resolution left of chushi_x+dx.
		float wuchax=(float) (-18/resolution);
		canvas.drawBitmap(d, chushi_x+dx+wuchax, hight,  paint_quanju);
		
		float long_xian_y;
		// This is the only check here that reads opern[6] rather than opern[12].
		if (weizhi>=13 && opern[6].trim().equals("0")) {//是翻转休止音符
			long_xian_y=hight-line_gap/2+(float) (5/resolution);
		} else {
			long_xian_y=hight+photo_long+line_gap/2+(float) (5/resolution);
		}
		
		float i;
		/*休止符*/
		float xiushi_baifen;
		i=chushi_y;
		// xiushi_baifen depends only on chushi_y and weizhi, not on hight. The opern[9] adjustment
		// above therefore moves the note image but not the marks or dots placed from this value.
		xiushi_baifen=5*line_gap+i-line_gap/2*weizhi+(float) (3/resolution);//下碰撞
		
		if ( (opern[12].trim().equals("0") && weizhi<13 ) || opern[12].trim().equals("1") ) {
			float shang_y=7*line_gap+i-line_gap/2*weizhi-line_gap/2+(float) (3/resolution)+photo_long;
			float wuucha_xiushi_x=(float) (9/resolution);
			float yinfu_1_wucha=0;
			// A whole note nudges its marks by a separate amount, shifted a further
			// 21.6/resolution left for type 3.
			if (opern[5].trim().equals("1")) {//全休止符
				yinfu_1_wucha=3.6F/resolution;
				if (lei==3) {//单休止符
					yinfu_1_wucha-=21.6F/resolution;
				}
			}
			if (opern[8].trim().equals("1")) {//0 正常,1 全休,2 顶休,3 x,4 双x,5 附点
				canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_1, xiushi, xiushi), chushi_x-(float) (31/resolution)+yinfu_1_wucha, xiushi_baifen+line_gap/2*3, paint_quanju);
			} else if (opern[8].trim().equals("2")) {//顶休
				canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_2, xiushi, xiushi),  chushi_x-note/2*5-5.4F/resolution+yinfu_1_wucha, xiushi_baifen+line_gap, paint_quanju);
			} else if (opern[8].trim().equals("3")) {//x
				drawnote_text(context, canvas, chushi_x-wuucha_xiushi_x+yinfu_1_wucha, xiushi_baifen+line_gap*4+line_gap/4, "x",40/resolution);
			} else if (opern[8].trim().equals("4")) {//双x
				drawnote_text(context, canvas, chushi_x-wuucha_xiushi_x+yinfu_1_wucha, xiushi_baifen+line_gap*4+line_gap/4, "bb",40/resolution);
			} else if (opern[8].trim().equals("5")) {//附点
				canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5, xiushi, xiushi), chushi_x-(float) (31/resolution)+yinfu_1_wucha, xiushi_baifen+line_gap/2*3, paint_quanju);
			}
		} else {//正常
			float xia_y=8*line_gap+i-line_gap/2*weizhi+(float) (1/resolution);//下碰撞
			float wuucha_xiushi_x=(float) (8/resolution);
			float wuucha_xiushi_x1=-note/2*3+4.8F/resolution;
			// Type 3 moves both the text marks and the image marks one line gap further left in
			// the lower layout.
			if (lei==3) {//单休止符
				wuucha_xiushi_x-=line_gap;
				wuucha_xiushi_x1-=line_gap;
			}
			float yinfu_1_wucha=0;
			if (opern[5].trim().equals("1")) {//全休止符
				yinfu_1_wucha=-14.6F/resolution;
				if (lei==3) {//单休止符
					yinfu_1_wucha-=21.6F/resolution;
				}
			}
			if (opern[8].trim().equals("1")) {//0 正常,1 全休,2 顶休,3 x,4 双x,5 附点
				canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_1, xiushi, xiushi), chushi_x+yinfu_1_wucha+wuucha_xiushi_x1, xiushi_baifen+line_gap/2*3, paint_quanju);
			} else if (opern[8].trim().equals("2")) {//顶休
				canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_2, xiushi, xiushi),  chushi_x+yinfu_1_wucha+wuucha_xiushi_x1, xiushi_baifen+line_gap, paint_quanju);
			} else if (opern[8].trim().equals("3")) {//x
				drawnote_text(context, canvas, chushi_x+yinfu_1_wucha+wuucha_xiushi_x, xiushi_baifen+line_gap*4+line_gap/4, "x",40/resolution);
			} else if (opern[8].trim().equals("4")) {//双x
				drawnote_text(context, canvas, chushi_x+yinfu_1_wucha+wuucha_xiushi_x, xiushi_baifen+line_gap*4+line_gap/4, "bb",40/resolution);
			} else if (opern[8].trim().equals("5")) {//附点
				canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5, xiushi, xiushi), chushi_x+yinfu_1_wucha+wuucha_xiushi_x1, xiushi_baifen+line_gap/2*3, paint_quanju);
			}
		}
		
		/*画附点*/
		int fudian=Integer. valueOf(opern[11].trim());//附点
		// Only counts 1 to 3 draw an image. Larger counts draw nothing. A non-numeric opern[11]
		// throws NumberFormatException.
		if (fudian>0) {
			float fudianwucha; 
			float fudianwucha_y; 
			if (  (opern[12].trim().equals("0") && weizhi<13 ) ||opern[12].trim().equals("1") ) {
				fudianwucha=(float) (photo_wide/2+note);
				fudianwucha_y=line_gap/4;
				// Type 6 lifts the dots by 14.4/resolution. Type 3 moves them right instead, but
				// only in the upper layout.
				if (lei==6) {//休止符
					fudianwucha_y-=14.4F/resolution;
				} else if (lei==3) {//单休止符
					fudianwucha+=14.4F/resolution;
				}
				if (opern[5].trim().equals("1")) {//全音符
					fudianwucha+=12.6F/resolution;
				} 
				if (fudian==1) {
					canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_fudian1, 100/resolution, 100/resolution), chushi_x+fudianwucha, xiushi_baifen+fudianwucha_y,  paint_quanju);
				} else if (fudian==2) {
					canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_fudian2, 100/resolution, 100/resolution), chushi_x+fudianwucha, xiushi_baifen+fudianwucha_y,  paint_quanju);
				} else if (fudian==3) {
					canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_fudian3, 100/resolution, 100/resolution), chushi_x+fudianwucha, xiushi_baifen+fudianwucha_y,  paint_quanju);
				}
			} else {
				// The lower layout puts dots one extra note width plus 7.2/resolution further
				// right and half a line gap lower.
				fudianwucha=note+photo_wide/2+note+7.2F/resolution;
				fudianwucha_y=line_gap/2;
				if (lei==6) {//休止符
					fudianwucha_y-=14.4F/resolution;
				}
				if (opern[5].trim().equals("1")) {//全音符
					fudianwucha-=3.6F/resolution;
				}
				if (fudian==1) {
					canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_fudian1, 100/resolution, 100/resolution), chushi_x+fudianwucha, xiushi_baifen+fudianwucha_y,  paint_quanju);
				} else if (fudian==2) {
					canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_fudian2, 100/resolution, 100/resolution), chushi_x+fudianwucha, xiushi_baifen+fudianwucha_y,  paint_quanju);
				} else if (fudian==3) {
					canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_fudian3, 100/resolution, 100/resolution), chushi_x+fudianwucha, xiushi_baifen+fudianwucha_y,  paint_quanju);
				}
			}
		}//附点结束
		
		/*画小横线*/
		if (weizhi>=19) {
			if (opern[5].trim().equals("1")) {
				// The whole-note lines start at a different x and run longer than the others,
				// because the image was shifted left by line_gap above.
				for (int i1 = 0; i1 <= (weizhi-19)/2; i1++) {
					canvas.drawLine(chushi_x+(-18.8F/resolution)+photo_wide/2, chushi_y-(i1+1)*line_gap, 7.2F/resolution+(chushi_x+photo_wide/2+line_gap), chushi_y-(i1+1)*line_gap, paint_quanju);
				}
			} else {
				if (lei==3) {//单休止符
					if ( (opern[12].trim().equals("0") && weizhi<13 ) || opern[12].trim().equals("1") ) {
						for (int i1 = 0; i1 <= (weizhi-19)/2; i1++) {
							canvas.drawLine(chushi_x, chushi_y-(i1+1)*line_gap, chushi_x+photo_wide/2+line_gap/2, chushi_y-(i1+1)*line_gap, paint_quanju);
						}
					} else {
						for (int i1 = 0; i1 <= (weizhi-19)/2; i1++) {
							canvas.drawLine(chushi_x, chushi_y-(i1+1)*line_gap, chushi_x+photo_wide/2+14.4F/resolution, chushi_y-(i1+1)*line_gap, paint_quanju);
						}
					}
				} else {
					if ( (opern[12].trim().equals("0") && weizhi<13 )  || opern[12].trim().equals("1") ) {
					for (int i1 = 0; i1 <= (weizhi-19)/2; i1++) {
						canvas.drawLine(chushi_x, chushi_y-(i1+1)*line_gap, chushi_x+photo_wide/2+line_gap/2, chushi_y-(i1+1)*line_gap, paint_quanju);
					}
					} else {
						for (int i1 = 0; i1 <= (weizhi-19)/2; i1++) {
							canvas.drawLine((float) (chushi_x-7.2F/resolution+photo_wide/2), chushi_y-(i1+1)*line_gap, chushi_x+photo_wide/2+line_gap+14.4F/resolution, chushi_y-(i1+1)*line_gap, paint_quanju);
						}
					}
					
				}
			}
		} else if (weizhi<=7) {
			if (opern[5].trim().equals("1")) {
				for (int i1 = 0; i1 <= (7-weizhi)/2; i1++) {
					canvas.drawLine(chushi_x+(-22.4F/resolution)+photo_wide/2, chushi_y+line_gap*4+(i1+1)*line_gap, 10.8F/resolution+(chushi_x+photo_wide/2+line_gap), chushi_y+line_gap*4+(i1+1)*line_gap, paint_quanju);
				}
			} else {
				// The upper and lower layouts start these lines at different x positions relative
				// to photo_wide.
				if ( (opern[12].trim().equals("0") && weizhi<13 ) || opern[12].trim().equals("1") ) {
					for (int i1 = 0; i1 <= (7-weizhi)/2; i1++) {
						canvas.drawLine(chushi_x-7.2F/resolution+photo_wide/4, chushi_y+line_gap*4+(i1+1)*line_gap, chushi_x+photo_wide/2+7.2F/resolution, chushi_y+line_gap*4+(i1+1)*line_gap, paint_quanju);
					}
				} else {
					for (int i1 = 0; i1 <= (7-weizhi)/2; i1++) {
						canvas.drawLine(chushi_x+(-7.2F/resolution)+photo_wide/2, chushi_y+line_gap*4+(i1+1)*line_gap, chushi_x+photo_wide/2+line_gap+7.2F/resolution, chushi_y+line_gap*4+(i1+1)*line_gap, paint_quanju);
					}
				}
			}
		}
		
		// Always returns 0; the computed height is not passed back.
		return 0;
	}

}
