/*
 * Supplies a fresh dashboard fragment through createFragment for the base fragment-hosting
 * activity to display.
 */
package com.dalvolia.ielts.reading;

import androidx.fragment.app.Fragment;

import com.dalvolia.ielts.reading.app.BaseFragmentActivity;
import com.dalvolia.ielts.reading.dashboard.DashboardFragment;

public class MainActivity extends BaseFragmentActivity {
    @Override
    public Fragment createFragment() {
        return new DashboardFragment();
    }
}
