/*
 * Holds one quiz question with its text, correct answer, details, a list of distinct options and
 * the user's current answer, and decides whether that answer is blank or right.
 */
package com.dalvolia.ielts.reading.model;

import java.util.ArrayList;

public class Question {
    private String text;
    private String answer;
    private String details;
    private String current;
    private ArrayList<String> options = new ArrayList<>();

    public String getAnswer() {
        return answer;
    }

    /**
     * Returns the live list, so changes the caller makes through it skip the filtering in
     * addOption.
     */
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
        this.answer = answer;
    }

    public void addOption(String option) {
        // Skips null, empty and repeated options, so adding "A", "", "A" leaves one entry. The
        // match is exact, so "a" and "A" both stay.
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

    public void setCurrent(String current) {
        this.current = current;
    }

    public void clearOptions() {
        options.clear();
    }

    public String getCurrent() {
        return current;
    }

    /**
     * Whitespace-only text counts as unanswered, for example "  ".
     */
    public boolean isUnanswered() {
        return current == null || current.trim().isEmpty();
    }

    /**
     * The grading rule of the quiz rows and the score: the same text as the answer, case and outer
     * spaces aside. Only for an answered question.
     */
    public boolean isRight() {
        return current.toLowerCase().trim().equals(answer.toLowerCase().trim());
    }

    @Override
    public String toString() {
        return "\ntext=" + text +
                ", \nanswers=" + answer +
                ", \noptions=" + options.toString() +
                ", \ndetails=" + details;
    }
}
