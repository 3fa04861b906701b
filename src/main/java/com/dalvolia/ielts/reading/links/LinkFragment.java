/*
 * Builds the link list from three string arrays in the resources and shows it with
 * LinkRecyclerViewAdapter.
 */
package com.dalvolia.ielts.reading.links;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvolia.ielts.reading.R;

/**
 * Lists the useful links: their titles, descriptions and app ids come from the resources.
 */
public class LinkFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // The return value is not used. The adapter below reads the static LinkContent.ITEMS, so
        // this call must run before the adapter is built.
        LinkContent.getInstance(getResources().getStringArray(R.array.link_titles),
                getResources().getStringArray(R.array.link_descriptions),
                getResources().getStringArray(R.array.link_ids));

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new LinkRecyclerViewAdapter(getActivity(), LinkContent.ITEMS));
        return view;
    }
}
