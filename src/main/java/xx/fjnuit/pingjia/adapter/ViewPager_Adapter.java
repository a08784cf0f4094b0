package xx.fjnuit.pingjia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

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
	 * When the shown page changes, this pauses the fragment at the previously shown index and
	 * resumes the newly shown one if it is already added.
	 */
	@Override
	public void setPrimaryItem(ViewGroup container, int index, Object object) {
		super.setPrimaryItem(container, index, object);
		if (index != currentPageIndex) {
			fragments.get(currentPageIndex).onPause();
			if (fragments.get(index).isAdded()) {
				fragments.get(index).onResume();
			}
			currentPageIndex = index;
		}
	}

	@Override
	public Fragment getItem(int index) {
		return fragments.get(index);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
