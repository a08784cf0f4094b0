/*
 * Supplies 120-pixel square ImageViews for a GridView of image URLs, one per cell. getView shows a
 * cached bitmap at once; otherwise it clears the cell and queues a download on ThreadPool.
 * loadBitmap fetches the image over HTTP, decodes it and stores it in the shared LruCache. The
 * result is posted to the main thread and placed in whichever view currently carries that URL as
 * its tag. The cache is static in BuplicParameter and is shared with Discuss_Image_ViewPager,
 * which also calls loadBitmap.
 */
package xx.fjnuit.pingjia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import xx.fjnuit.pingjia.frame.BuplicParameter;
import xx.fjnuit.pingjia.Global.ThreadPool;

/**
 * 点评图片墙：网格里每格一张图片的缩略图。图片在后台线程下载，按地址存入
 * BuplicParameter.mMemoryCache（没有时按可用内存的 1/8 建立），下次直接取用。
 */
public class PhotoWallAdapter extends BaseAdapter {

	private final Context mContext;
	private final String[] mUrls;
	private final GridView mGridView;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public PhotoWallAdapter(Context context, String[] urls, GridView gridView) {
		mContext = context;
		mUrls = urls;
		mGridView = gridView;
		// The first adapter built in the process creates the cache. Later adapters reuse it, and
		// cacheSize is set only at that moment.
		if (BuplicParameter.mMemoryCache == null) {
			BuplicParameter.cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
			BuplicParameter.mMemoryCache = new LruCache<String, Bitmap>(BuplicParameter.cacheSize) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					// Sizes are counted in bytes to match the byte budget. For example, a 64 MB
					// heap gives 8 MB, which holds 32 bitmaps of 256x256 ARGB_8888 at 256 KB each.
					return bitmap.getByteCount();
				}
			};
		}
	}

	@Override
	public int getCount() {
		return mUrls.length;
	}

	@Override
	public Object getItem(int position) {
		return mUrls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView is always one of the ImageViews made below, so the cast holds.
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = new ImageView(mContext);
			image.setLayoutParams(new AbsListView.LayoutParams(120, 120));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		final String url = mUrls[position];
		// The tag ties the view to its current URL. If the view is recycled for another position,
		// a late download for the old URL finds no matching view and is dropped instead of showing
		// the wrong picture.
		image.setTag(url);
		Bitmap bitmap = BuplicParameter.mMemoryCache.get(url);
		if (bitmap != null) {
			image.setImageBitmap(bitmap);
		} else {
			// Clearing the image keeps a recycled cell from showing its previous picture while the
			// new one loads.
			image.setImageDrawable(null);
			ThreadPool.addThread(new Thread(new Runnable() {
				@Override
				public void run() {
					final Bitmap loaded = loadBitmap(url);
					// A failed download leaves the cell empty; nothing is retried until getView
					// runs again for that position.
					if (loaded == null) {
						return;
					}
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							// The view is looked up by tag when the bitmap arrives, not captured
							// earlier, for the recycling reason given at setTag.
							View view = mGridView.findViewWithTag(url);
							if (view instanceof ImageView) {
								((ImageView) view).setImageBitmap(loaded);
							}
						}
					});
				}
			}));
		}
		return image;
	}

	/** 从缓存或网络取一张图片，取不到时为 null。 */
	public static Bitmap loadBitmap(String url) {
		LruCache<String, Bitmap> cache = BuplicParameter.mMemoryCache;
		// The cache may not exist yet when another screen calls this first; in that case the image
		// is only downloaded.
		Bitmap bitmap = cache == null ? null : cache.get(url);
		if (bitmap != null) {
			return bitmap;
		}
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// An unreachable host fails after 5 s and a stalled read after 10 s. The exception
			// leaves bitmap null, so nothing is cached.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			in = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignored) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		if (bitmap != null && cache != null) {
			cache.put(url, bitmap);
		}
		return bitmap;
	}
}
