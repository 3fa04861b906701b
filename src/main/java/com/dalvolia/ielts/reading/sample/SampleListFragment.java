/*
 * Inflates a list layout and, on each resume, fetches the samples from SampleList. The first
 * resume creates the adapter, and later resumes hand it the new list.
 */
package com.dalvolia.ielts.reading.sample;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvolia.ielts.reading.R;
import com.dalvolia.ielts.reading.model.Sample;
import com.dalvolia.ielts.reading.model.SampleList;

import java.util.ArrayList;

/**
 * Lists the samples. The list is read again on every resume, so changes made on the sample
 * screen show when the user comes back.
 */
public class SampleListFragment extends Fragment {

    private RecyclerView recyclerView;
    private SampleRecyclerAdapter recyclerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A fresh view is inflated here, so the adapter is dropped. The next resume then attaches
        // a new adapter to this RecyclerView instead of updating one bound to the old view.
        recyclerAdapter = null;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ArrayList<Sample> samples = SampleList.get(getActivity()).getSamples();
        if (recyclerAdapter == null) {
            recyclerAdapter = new SampleRecyclerAdapter(samples, getActivity());
            recyclerView.setAdapter(recyclerAdapter);
        } else {
            // No per-item diff is computed, so every row is redrawn.
            recyclerAdapter.setItemList(samples);
            recyclerAdapter.notifyDataSetChanged();
        }
    }
}
