/*
 * Puts drawable resources on a view as its background, with the view type and the effect chosen by
 * leixing. UI_start does the work at once on the caller's thread. run decodes the images on this
 * thread and posts the view change to the handler, so views are touched only on the handler's
 * thread. Both paths go through readBitmap, which keeps every decoded image in a static map shared
 * by all instances, so each resource is decoded once per process and later requests reuse it. Code
 * 0 only fills that cache.
 */
package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import fxyy.fjnuit.Activity.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 多线程类
 */
public class UI_Thread extends Thread{
	
	Context context;
	Handler handler;
	int leixing;
	
	int img_id[];
	View view;
	
	/**
	 * Keyed by resource id and never cleared by this class, so cached images stay in memory for
	 * the life of the process.
	 */
	static HashMap<Integer, BitmapDrawable> hashMap = new HashMap<Integer, BitmapDrawable>();
	
	/**
	 *  图片资源
	 * @param context
	 * @param handler
	 * @param leixing  1: Button;  2: LinearLayout;  3: ImageView;  4: RelativeLayout;  5: ImageButton;  0: 仅预加载
	 * @param img_id
	 * @param view
	 */
	public UI_Thread(Context context, Handler handler, int leixing,int[] img_id, View view) {
		super();
		this.context = context;
		this.handler = handler;
		this.leixing = leixing;
		
		this.img_id = img_id;
		this.view = view;
		System.out.println(hashMap.size());
	}
	
	
	/**
	 * 正常启动
	 */
	public void UI_start(){
		if (leixing==1) {
			// A length other than the one each code expects makes the call do nothing; for
			// example, code 1 with two ids sets no background.
			if (img_id.length==3) {
				StateListDrawable bg =addStateDrawable(context,img_id[0], img_id[1], img_id[2]);
				((Button)view).setBackgroundDrawable(bg);
			}
		}else if (leixing==5) {
			if (img_id.length==3) {
				StateListDrawable bg =addStateDrawable(context,img_id[0], img_id[1], img_id[2]);
				((ImageButton)view).setBackgroundDrawable(bg);
			}
		}else if (leixing==2) {
			if (img_id.length==1) {
				BitmapDrawable bg=readBitmap(context,img_id[0]);
				((LinearLayout)view).setBackgroundDrawable(bg);
			}
		}else if (leixing==3) {
			if (img_id.length==1) {
				BitmapDrawable bg=readBitmap(context,img_id[0]);
				((ImageView)view).setBackgroundDrawable(bg);
			}	
		}else if (leixing==4) {
			if (img_id.length==1) {
				BitmapDrawable bg=readBitmap(context,img_id[0]);
				((RelativeLayout)view).setBackgroundDrawable(bg);
			}
		}else if (leixing==0) {
			if (img_id.length==1) {
				readBitmap(context,img_id[0]);
			}
		}
	}
	
	@Override
	public void run() {
		super.run();
		if (leixing==1) {
			if (img_id.length==3) {
				final StateListDrawable bg =addStateDrawable(context,img_id[0], img_id[1], img_id[2]);
				handler.post(new Runnable() {
					@Override
					public void run() {
						((Button)view).setBackgroundDrawable(bg);
					}
				});
			}
		}else if (leixing==5) {
			if (img_id.length==3) {
				final StateListDrawable bg =addStateDrawable(context,img_id[0], img_id[1], img_id[2]);
				handler.post(new Runnable() {
					@Override
					public void run() {
						((ImageButton)view).setBackgroundDrawable(bg);
					}
				});
			}
		}else if (leixing==2) {
			if (img_id.length==1) {
				final BitmapDrawable bg=readBitmap(context,img_id[0]);
				handler.post(new Runnable() {
					@Override
					public void run() {
						((LinearLayout)view).setBackgroundDrawable(bg);
					}
				});
			}
		}else if (leixing==3) {
			if (img_id.length==1) {
				final BitmapDrawable bg=readBitmap(context,img_id[0]);
				handler.post(new Runnable() {
					@Override
					public void run() {
						((ImageView)view).setBackgroundDrawable(bg);
					}
				});
			}else{
				
				// With several ids, the frames are decoded inside the posted runnable, so on the
				// handler's thread, and shown as a looping animation of 200 ms per frame; a
				// zero-length array gives an animation with no frames.
				handler.post(new Runnable() {
					@Override
					public void run() {
						AnimationDrawable ad=new AnimationDrawable();
						for (int i=0;i<img_id.length;i++)
						{
							BitmapDrawable bg=readBitmap(context,img_id[i]);
							ad.addFrame(bg,200);
						}
						ad.setOneShot(false);
						((ImageView)view).setBackgroundDrawable(ad);
						// Once the background is set, message 2 or 3 is sent for the two named
						// image views; any other view id sends nothing.
						if(view.getId()==R.id.imageView6){
							Message msg=handler.obtainMessage(2);
							handler.sendMessage(msg);
							
						}else if(view.getId()==R.id.imageView7){
							Message msg=handler.obtainMessage(3);
							handler.sendMessage(msg);
						}
					}
				});
			}
		}else if (leixing==4) {
			if (img_id.length==1) {
				final BitmapDrawable bg=readBitmap(context,img_id[0]);
				handler.post(new Runnable() {
					@Override
					public void run() {
						((RelativeLayout)view).setBackgroundDrawable(bg);
					}
				});
			}else {
				handler.post(new Runnable() {
					@Override
					public void run() {
						AnimationDrawable ad=new AnimationDrawable();
						for (int i=0;i<img_id.length;i++)
						{
							BitmapDrawable bg=readBitmap(context,img_id[i]);
							// Frames here last 45 ms each, and message 1 always follows once the
							// background is set.
							ad.addFrame(bg,45);
						}
						ad.setOneShot(false);
						((RelativeLayout) view).setBackgroundDrawable(ad);
						Message msg=handler.obtainMessage(1);
						handler.sendMessage(msg);
						
					}
				});
			}
		}else if (leixing==0) {
			if (img_id.length==1) {
				readBitmap(context,img_id[0]);
			}
		}
	}
	
	
	/**
	 * 读取图片资源
	 * @param context
	 * @param resID
	 * @return
	 */
	public BitmapDrawable readBitmap(Context context, int resID){
		BitmapDrawable dBitmapDrawable = hashMap.get(resID);
		if(dBitmapDrawable == null){
			BitmapFactory.Options opt = new BitmapFactory.Options();  
			// RGB_565 stores two bytes per pixel instead of four and drops alpha, which halves the
			// memory of each cached image.
			opt.inPreferredConfig = Bitmap.Config.RGB_565;   
			opt.inPurgeable = true;  
			opt.inInputShareable = true;  
			InputStream is = context.getResources().openRawResource(resID);  
			try {
				dBitmapDrawable = new BitmapDrawable(BitmapFactory.decodeStream(is,null,opt));  
			} finally {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
			// Stored after the decode, so the next call for the same id returns this same drawable
			// instance.
			hashMap.put(resID, dBitmapDrawable);
		}
		return dBitmapDrawable;
	}
	
	
	public StateListDrawable addStateDrawable(Context context,int idNormal, int idPressed, int idFocused) {
        StateListDrawable sd = new StateListDrawable();
        // An id of -1 leaves that state without a drawable.
        Drawable normal = idNormal == -1 ? null : readBitmap(context,idNormal);
        Drawable pressed = idPressed == -1 ? null : readBitmap(context,idPressed);
        Drawable focused = idFocused == -1 ? null :readBitmap(context,idFocused);
        // A state list picks the first entry whose states all match, so order matters. An enabled
        // view that is both focused and pressed shows the focused image, and the empty set at the
        // end catches every other case with the normal image.
        sd.addState(new int[] { android.R.attr.state_enabled,android.R.attr.state_focused }, focused);
        sd.addState(new int[] { android.R.attr.state_pressed,android.R.attr.state_enabled }, pressed);
        sd.addState(new int[] { android.R.attr.state_focused }, focused);
        sd.addState(new int[] { android.R.attr.state_pressed }, pressed);
        sd.addState(new int[] { android.R.attr.state_enabled }, normal);
        sd.addState(new int[] {}, normal);
        
        return sd;
    }
}
