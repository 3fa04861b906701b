/*
 * Inflates a list layout and, on each resume, fetches the lessons from LessonList. The first
 * resume creates the adapter, and later resumes hand it the new list.
 */
package com.dalvolia.ielts.reading.lesson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvolia.ielts.reading.R;
import com.dalvolia.ielts.reading.model.Lesson;
import com.dalvolia.ielts.reading.model.LessonList;

import java.util.ArrayList;

/**
 * Lists the lessons. The list is read again on every resume, so changes made on the lesson
 * screen show when the user comes back.
 */
public class LessonListFragment extends Fragment {

    private RecyclerView recyclerView;
    private LessonRecyclerAdapter recyclerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A fresh view is inflated here, for example when the fragment comes back from the back
        // stack, so the adapter is dropped. The next resume then attaches a new adapter to this
        // RecyclerView instead of updating one bound to the old view.
        recyclerAdapter = null;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ArrayList<Lesson> lessons = LessonList.get(getActivity()).getLessons();
        if (recyclerAdapter == null) {
            recyclerAdapter = new LessonRecyclerAdapter(lessons, getActivity());
            recyclerView.setAdapter(recyclerAdapter);
        } else {
            // No per-item diff is computed, so every row is redrawn.
            recyclerAdapter.setItemList(lessons);
            recyclerAdapter.notifyDataSetChanged();
        }
    }
}
