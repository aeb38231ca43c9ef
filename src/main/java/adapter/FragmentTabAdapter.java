package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragments and titles are parallel lists, so callers must add to both in the same order. The
 * count comes from fragments, so a shorter titles list makes e throw.
 */
public class FragmentTabAdapter extends androidx.fragment.app.d0_2 {
    public final List<Fragment> fragments;
    public final List<String> titles;
    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public CharSequence e(int position) {
        return titles.get(position);
    }
}
