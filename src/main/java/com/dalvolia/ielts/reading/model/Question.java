package com.dalvolia.ielts.reading.model;

import java.util.ArrayList;

public class Question {
    private String text;
    private String answers;
    private String details;
    private String currents;
    private ArrayList<String> options = new ArrayList<>();

    public String getAnswer() {
        return answers;
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setAnswer(String answer) {
        this.answers = answer;
    }

    public void addOption(String option) {
        if (option != null && !option.isEmpty() && !options.contains(option)) {
            options.add(option);
        }
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }

    public void setCurrent(String mCurrent) {
        this.currents = mCurrent;
    }

    public void clearOptions() {
        options.clear();
    }

    public String getCurrent() {
        return currents;
    }

    @Override
    public String toString() {
        return "\ntext=" + text +
                ", \nanswers=" + answers +
                ", \noptions=" + options.toString() +
                ", \ndetails=" + details;
    }
}
