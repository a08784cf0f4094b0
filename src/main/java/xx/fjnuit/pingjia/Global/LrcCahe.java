/*
 * Keeps one shared bitmap memory cache keyed by string, sized by each bitmap's byte count.
 */
package xx.fjnuit.pingjia.Global;

import android.graphics.Bitmap;
import android.util.LruCache;

public class LrcCahe {
	public static LruCache<String,Bitmap> mMemoryCache=null;
	public static LrcCahe lrcCahe=null;
	public static LrcCahe getInstance(int maxSize){
		// If the cache is missing, the next call here builds it.
		if(lrcCahe==null || mMemoryCache==null){
			lrcCahe=new LrcCahe();
			mMemoryCache = new LruCache<String,Bitmap>(maxSize){
				@Override
				protected int sizeOf (String key, Bitmap bitmap){
					return bitmap.getByteCount();
				}
			};
		}
		return lrcCahe;
	}
	public void put(String key,Bitmap bitmap){
		mMemoryCache.put(key, bitmap);
	}
	public Bitmap getBitmapFromMemoryCache(String key) {
		Bitmap bitmap=mMemoryCache.get(key);
		return bitmap;
	}
	//清空缓存
	public void clean(){
		mMemoryCache.evictAll();	//清空
	}
}
