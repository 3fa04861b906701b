/*
 * Hosts one SampleFragment at a time under a toolbar spinner that lists every sample as "Sample
 * N", with a banner ad beneath. Picking a spinner entry replaces the fragment in container_sample
 * with a new one for that sample's id. At start, the spinner moves to the position whose id
 * matches the intent extra. The font size menu stores the chosen size, then detaches and
 * reattaches the current fragment so its view is inflated again with the new scale.
 */
package com.dalvolia.ielts.reading.sample;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ThemedSpinnerAdapter;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.dalvolia.ielts.reading.R;
import com.dalvolia.ielts.reading.model.Sample;
import com.dalvolia.ielts.reading.model.SampleList;
import com.dalvolia.ielts.reading.settings.SharedPreferencesManager;

import java.util.ArrayList;

public class SamplePagerActivity extends AppCompatActivity {

    private Fragment currentFragment;
    public AdView mAdView;

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Pops a back stack entry if there is one; otherwise the activity finishes normally.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_pager_view);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        mAdView = findViewById(R.id.adViewSample);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);

        // The banner is shown only once an ad loads and is hidden when loading fails.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                mAdView.setVisibility(View.VISIBLE);
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbarSamplePager);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        // Labels are numbered by list position, not by sample id, and SampleSpinnerAdapter
        // rebuilds the same labels from the position.
        final ArrayList<Sample> samples = SampleList.get(this).getSamples();
        ArrayList<String> list = new ArrayList<String>(samples.size());
        for (int i = 0; i < samples.size(); ++i) {
            list.add("Sample " + (i + 1));
        }
        Spinner spinner = findViewById(R.id.spinner_sample);
        // The toolbar's context lets the spinner take the toolbar's theme.
        spinner.setAdapter(new SampleSpinnerAdapter(toolbar.getContext(), list));

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection builds a new fragment, and the replace drops the previous one
                // along with its engine.
                getSupportFragmentManager().beginTransaction().replace(R.id.container_sample, SampleFragment.newInstance(samples.get(position).getId())).commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The cast unboxes the id passed by the caller. If no sample matches, the spinner stays on
        // its first entry.
        int sampleId = (Integer) getIntent().getSerializableExtra(SampleFragment.EXTRA_Sample_ID);
        for (int i = 0; i < samples.size(); ++i) {
            if (samples.get(i).getId() == sampleId) {
                spinner.setSelection(i);
                break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        // The ad view is destroyed before super.onDestroy so it is released while the activity is
        // still valid.
        mAdView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_pager_sample, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_text_size_sample) {
            // The dialog opens with the stored size index preselected.
            new MaterialDialog.Builder(this)
                    .title("Font Size")
                    .items(R.array.pref_title_list_text_size)
                    .itemsCallbackSingleChoice(
                            SharedPreferencesManager.getTextSizeValue(this),
                            new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    // Stores the index of the chosen entry, which SampleFragment
                                    // later reads back as its text scale.
                                    SharedPreferencesManager.setTextSizeValue(getBaseContext(), which);

                                    Fragment frg = getSupportFragmentManager().findFragmentById(R.id.container_sample);
                                    if (frg != null) {
                                        // Two transactions: since androidx.fragment 1.3 a detach and
                                        // attach in one transaction leave the view as it is.
                                        getSupportFragmentManager().beginTransaction().detach(frg).commitNow();
                                        getSupportFragmentManager().beginTransaction().attach(frg).commitNow();
                                    }
                                    return true;
                                }
                            }
                    )
                    .autoDismiss(true)
                    .show();

        } else if (android.R.id.home == id) {
            // Up in the toolbar behaves like Back.
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Drop-down rows are inflated with the helper's inflater, so they follow the theme set through
     * setDropDownViewTheme rather than the spinner's own theme.
     */
    private static class SampleSpinnerAdapter extends ArrayAdapter<String> implements ThemedSpinnerAdapter {

        private final ThemedSpinnerAdapter.Helper mDropDownHelper;

        public SampleSpinnerAdapter(Context context, ArrayList<String> objects) {
            super(context, android.R.layout.simple_list_item_1, objects);
            mDropDownHelper = new ThemedSpinnerAdapter.Helper(context);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view;
            TextView textView;

            if (convertView == null) {
                LayoutInflater inflater = mDropDownHelper.getDropDownViewInflater();
                view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            } else {
                view = convertView;
            }

            textView = view.findViewById(android.R.id.text1);
            // The label comes from the position and matches the list built in onCreate.
            textView.setText("Sample " + (position + 1));

            return view;
        }

        @Override
        public Resources.Theme getDropDownViewTheme() {
            return mDropDownHelper.getDropDownViewTheme();
        }

        @Override
        public void setDropDownViewTheme(Resources.Theme theme) {
            mDropDownHelper.setDropDownViewTheme(theme);
        }
    }
}
