package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * fragmentList and titleList are parallel lists, so callers must add to both in the same order. The
 * count comes from fragmentList, so a shorter titleList makes getPageTitle throw.
 */
public class FragmentTabAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public final List<Fragment> fragmentList;
    public final List<String> titleList;
    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
