/*
 * Shows the History entries for one historyId in a RecyclerView, and swaps in an empty-state view
 * when there are none. newInstance stores the id in the arguments, and onCreateView reads it back
 * and finds the views. updateUI queries HistoryList and pushes the result into a
 * HistoryRecyclerAdapter. It runs from onViewCreated, onResume and onActivityResult, so the list
 * is reloaded whenever the screen comes back. After a row is deleted, the adapter calls back
 * through Callback to rerun the empty check.
 */
package com.dalvolia.ielts.reading.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvolia.ielts.reading.R;
import com.dalvolia.ielts.reading.model.History;
import com.dalvolia.ielts.reading.model.HistoryList;

import java.util.ArrayList;

public class HistoryListFragment extends Fragment {

    private RecyclerView recyclerView;
    private HistoryRecyclerAdapter recyclerAdapter;
    private int historyId;
    private static final String ARG_HISTORY_ID = "history_id";
    private View emptyView;

    /**
     * Lets the adapter ask for the empty-state check after it removes a row, without holding
     * references to this fragment's views.
     */
    public interface Callback {
        void checkEmptyView();
    }

    public void updateUI() {
        // The list is queried again on every call, so rows added or removed elsewhere show up on
        // the next refresh.
        ArrayList<History> histories = HistoryList.get(getActivity()).getHistories(historyId);
        checkIsEmpty(histories);
        // A retained instance outlives its activity, so the adapter is made again for a new one.
        if (recyclerAdapter == null || recyclerAdapter.mContext != getActivity()) {
            recyclerAdapter = new HistoryRecyclerAdapter(histories, getActivity());
            recyclerView.setAdapter(recyclerAdapter);
        } else {
            recyclerAdapter.setItemList(histories);
            recyclerView.setAdapter(recyclerAdapter);
            recyclerAdapter.notifyDataSetChanged();
        }
        // The callback checks the same list object the adapter was given, and removeItem removes
        // from that list. When the last row is deleted, the list becomes empty and the empty view
        // replaces the RecyclerView.
        recyclerAdapter.setCallback(new Callback() {
            @Override
            public void checkEmptyView() {
                checkIsEmpty(histories);
            }
        });
    }

    public static HistoryListFragment newInstance(int historyId) {
        Bundle args = new Bundle();
        // The int is boxed to an Integer to be stored, and onCreateView unboxes it with a cast.
        // The argument must be present, which newInstance guarantees.
        args.putSerializable(ARG_HISTORY_ID, historyId);
        HistoryListFragment fragment = new HistoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_history, container, false);
        // The id is read here, before onViewCreated calls updateUI, so the first query already
        // uses the right id.
        historyId = (int) getArguments().getSerializable(ARG_HISTORY_ID);
        recyclerView = view.findViewById(R.id.recyclerViewHistories);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyView = view.findViewById(R.id.history_empty_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps this fragment across configuration changes; updateUI then rebuilds the adapter for
        // the new activity.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        updateUI();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        updateUI();
    }

    /**
     * Exactly one of the two views is visible at a time. It must run after onCreateView, because
     * it uses the views found there.
     */
    public void checkIsEmpty(ArrayList<History> histories) {
        if (histories.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
