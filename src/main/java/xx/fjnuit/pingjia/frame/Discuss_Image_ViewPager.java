/*
 * Shows the pictures of BuplicParameter.pictruesUrl full screen in a ViewPager. Its pages are
 * ImageViews created on demand by page() and kept in pages for reuse. One background thread loads
 * every URL in index order through PhotoWallAdapter.loadBitmap and posts each result to the main
 * thread to fill its page. destroyed stops both the loop and any posts still to run once the
 * activity ends.
 */
package xx.fjnuit.pingjia.frame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import pingjia.feixiang.wsl.activity.Util;

import xx.fjnuit.pingjia.adapter.PhotoWallAdapter;

/**
 * 点评图片全屏浏览：左右翻看 BuplicParameter.pictruesUrl（'#' 分隔）里的图片，从第
 * BuplicParameter.ID 张开始。取到的图片依次放进 BuplicParameter.bitmaps；点击图片返回。
 */
public class Discuss_Image_ViewPager extends Activity {

	private String[] urls;
	private ImageView[] pages;
	private final Handler handler = new Handler();
	private volatile boolean destroyed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		urls = Util.slpitImage(BuplicParameter.pictruesUrl);
		pages = new ImageView[urls.length];
		ViewPager pager = new ViewPager(this);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return urls.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// page() may return a kept view; destroyItem removed it from the container
				// earlier, so adding it again does not fail on an existing parent.
				container.addView(page(position));
				// The page view itself is the key object, which isViewFromObject then compares by
				// identity.
				return pages[position];
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		setContentView(pager);
		// Math.min keeps an ID beyond the list on the last picture.
		pager.setCurrentItem(Math.min(BuplicParameter.ID, urls.length - 1));
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Loading follows index order, not the page on screen, so opening at a later
				// picture waits for all earlier downloads.
				for (int i = 0; i < urls.length && !destroyed; i++) {
					final Bitmap bitmap = PhotoWallAdapter.loadBitmap(urls[i]);
					final int index = i;
					handler.post(new Runnable() {
						@Override
						public void run() {
							// Checked again on the main thread, because a post made by the thread
							// after onDestroy is not removed by removeCallbacksAndMessages.
							if (destroyed) {
								return;
							}
							if (bitmap != null) {
								BuplicParameter.bitmaps.add(bitmap);
							}
							// page() creates the view if it is not made yet, so a picture arriving
							// before the user swipes there is ready when the page is shown. A null
							// bitmap leaves the page blank.
							page(index).setImageBitmap(bitmap);
						}
					});
				}
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		// Drops the posts still queued at destroy time.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private ImageView page(int position) {
		if (pages[position] == null) {
			pages[position] = new ImageView(this);
			pages[position].setScaleType(ImageView.ScaleType.FIT_CENTER);
			pages[position].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		return pages[position];
	}
}
