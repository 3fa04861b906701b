/*
 * Shows a score breakdown as a dialog holding a pie chart of empty, true and false answer counts.
 * Callers pass the counts to setyValues, then onCreate inflates the chart layout, attaches it as
 * the dialog view and builds slices pairing each count with the label and colour at the same
 * index.
 */
package com.dalvolia.ielts.reading.answer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.dalvolia.ielts.reading.R;

import java.util.ArrayList;

public class ResultFragment extends AlertDialog {
    private PieChart mChart;
    private String[] xValues = new String[]{"Empty", "True", "False"};
    /**
     * Counts in the same order as xValues and MY_COLORS; they stay all zeros unless setyValues is
     * called.
     */
    private int[] yValues = new int[]{0, 0, 0};
    public static final int[] MY_COLORS = {Color.rgb(158, 158, 158), Color.rgb(52, 168, 83), Color.rgb(244, 67, 54)};

    public ResultFragment(@NonNull Context context) {
        super(context);
    }

    /**
     * Call before the dialog is first shown, since onCreate builds the chart from these counts; at
     * most three counts fit, because each index also reads xValues.
     */
    public void setyValues(int[] yValues) {
        this.yValues = yValues;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_result, null);
        // Set before super.onCreate so the dialog installs this view as its content.
        setView(view);
        setTitle("Score");

        mChart = view.findViewById(R.id.idPieChart);

        mChart.getDescription().setEnabled(false);
        mChart.setRotationEnabled(true);
        setDataForPieChart();
        super.onCreate(savedInstanceState);
    }

    public void setDataForPieChart() {

        ArrayList<PieEntry> yEntry = new ArrayList<>();

        for (int i = 0; i < yValues.length; i++) {
            yEntry.add(new PieEntry(yValues[i], xValues[i]));
        }

        PieDataSet pieDataSet = new PieDataSet(yEntry, "");

        pieDataSet.setSliceSpace(3);
        pieDataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<>();

        for (int color : MY_COLORS) {
            colors.add(color);
        }

        pieDataSet.setColors(colors);

        PieData pieData = new PieData(pieDataSet);
        pieData.setValueTextSize(12f);
        pieData.setValueTextColor(Color.WHITE);

        mChart.setData(pieData);
        // Slice labels are hidden, so each slice shows only its count: counts {2, 5, 3} draw grey
        // 2, green 5 and red 3.
        mChart.setDrawSliceText(false);
        mChart.invalidate();
        mChart.animateXY(1500, 1500);
    }
}
