package xx.fjnuit.pingjia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment页面适配器
 * 
 * 
 */
public class ViewPager_Adapter extends FragmentPagerAdapter {

	List<Fragment> fragments = null;
	private int currentPageIndex = 0;

	public ViewPager_Adapter(FragmentManager fragmentManager,
			List<Fragment> fragment) {
		super(fragmentManager);
		fragments = fragment;
	}

	/**
	 * This pauses the fragment at the last requested index and resumes the target if it is already
	 * added. The first call pauses fragment 0.
	 */
	@Override
	public Fragment getItem(int index) {
		fragments.get(currentPageIndex).onPause();
		if (fragments.get(index).isAdded()) {
			fragments.get(index).onResume();
		}
		currentPageIndex = index;
		return fragments.get(index);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
