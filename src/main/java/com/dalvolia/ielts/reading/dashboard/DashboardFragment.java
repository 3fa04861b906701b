/*
 * Shows a two-tab pager inside this fragment. onCreateView inflates the layout, builds a
 * SectionsPagerAdapter on the child fragment manager, attaches it to the ViewPager and links the
 * TabLayout to that pager. It then sets the host's action bar title, which needs the host activity
 * to be a BaseFragmentActivity. The inner adapter maps position 0 to SectionListFragment
 * ("Practice") and position 1 to LessonListFragment ("Lessons").
 */
package com.dalvolia.ielts.reading.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalvolia.ielts.reading.R;
import com.dalvolia.ielts.reading.app.BaseFragmentActivity;
import com.dalvolia.ielts.reading.lesson.LessonListFragment;
import com.dalvolia.ielts.reading.part.SectionListFragment;

public class DashboardFragment extends Fragment {
    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ViewPager mViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_dashboard, container,
                false);
        // The child fragment manager makes the page fragments belong to this fragment, so they are
        // kept and removed along with it rather than with the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(
                getChildFragmentManager());
        mViewPager = v.findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.setCurrentItem(0);
        TabLayout tabLayout = v.findViewById(R.id.tabs);
        // Tabs are created from the adapter's page count and getPageTitle, so the two tabs read
        // "Practice" and "Lessons".
        tabLayout.setupWithViewPager(mViewPager);
        ((BaseFragmentActivity) getActivity()).getSupportActionBar().setTitle("IELTS Reading");
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action; every other item goes to the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new SectionListFragment();
                case 1:
                    return new LessonListFragment();
            }
            // Only positions 0 and 1 produce a page; getCount returning 2 keeps the pager from
            // asking for any other position.
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Practice";
                case 1:
                    return "Lessons";
            }
            return null;
        }
    }
}
