package com.dalvolia.ielts.reading.part;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvolia.ielts.reading.R;
import com.dalvolia.ielts.reading.model.PartList;

/**
 * Lists the parts of the chosen module under their question types. It is read again on every
 * resume, so a change of module in the settings shows when the user comes back.
 */
public class SectionListFragment extends Fragment {

    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        recyclerView.setAdapter(new SectionRecyclerAdapter(PartList.get(getActivity()).getPartListByType(), getActivity()));
    }
}
