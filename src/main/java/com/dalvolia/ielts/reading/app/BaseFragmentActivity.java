/*
 * Subclasses supply the first screen through createFragment. onCreate loads the database, inflates
 * the container layout and adds that fragment only when the container is empty, so a recreated
 * activity keeps the fragment the system restored. Each menu pick either swaps a list into the
 * same container or starts the settings activity. Any item id not handled here goes to the
 * superclass.
 */
package com.dalvolia.ielts.reading.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalvolia.ielts.reading.R;
import com.dalvolia.ielts.reading.database.DataBaseHelper;
import com.dalvolia.ielts.reading.history.HistoryListFragment;
import com.dalvolia.ielts.reading.links.LinkFragment;
import com.dalvolia.ielts.reading.model.ApplicationModules;
import com.dalvolia.ielts.reading.sample.SampleListFragment;
import com.dalvolia.ielts.reading.settings.SettingsActivity;

/**
 * Hosts the fragment of createFragment under the action bar, after the database is in place. The
 * options menu opens the other lists in the same container, and Back returns to the first one.
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {

    /**
     * Called from onCreate only while fragment_container is empty, so it is not called after a
     * recreation that restored a fragment.
     */
    public abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restored fragments read the database in super.onCreate, so it is loaded first.
        DataBaseHelper.getInstance(getApplicationContext()).load();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        FragmentManager fm = getSupportFragmentManager();
        // Without this check, a rotation would add a second first fragment over the restored one.
        if (fm.findFragmentById(R.id.fragment_container) == null) {
            fm.beginTransaction().add(R.id.fragment_container, createFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_samples) {
            showFragment(new SampleListFragment());
        } else if (id == R.id.action_done) {
            // The Done and Pin lists use the same fragment type, and the module value passed to
            // newInstance chooses which list it shows.
            showFragment(HistoryListFragment.newInstance(ApplicationModules.DONE.getValue()));
        } else if (id == R.id.action_pin) {
            showFragment(HistoryListFragment.newInstance(ApplicationModules.PIN.getValue()));
        } else if (id == R.id.action_links) {
            showFragment(new LinkFragment());
        } else if (id == R.id.action_settings) {
            // Settings is a separate activity, so it adds no entry to this back stack.
            startActivity(new Intent(this, SettingsActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Each pick adds one back-stack entry, so after two picks it takes two Backs to return to the
     * first fragment.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
