/*
 * A mutable holder with no logic. Each field keeps its default (0, null or false) until its setter
 * runs.
 */
package com.dalvolia.ielts.reading.model;

/**
 * A sample of the practice module: a question, its answer and the text that is read aloud.
 */
public class Sample {
    /**
     * The key that SampleList uses for this sample's done and pin rows.
     */
    private int mId;
    private int mModule;
    private int mSection;
    private String mQuestions;
    private String mAnswerDetails;
    private String mText;
    private String mStatus;
    /**
     * Flags held in memory only: SampleList.updateSampleDone and updateSamplePin write them to the
     * database.
     */
    private boolean mDone;
    private boolean mPin;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setModule(int module) {
        this.mModule = module;
    }

    public int getSection() {
        return mSection;
    }

    public void setSection(int section) {
        this.mSection = section;
    }

    public String getQuestions() {
        return mQuestions;
    }

    public void setQuestions(String questions) {
        this.mQuestions = questions;
    }

    public String getAnswerDetails() {
        return mAnswerDetails;
    }

    public void setAnswerDetails(String answerDetails) {
        this.mAnswerDetails = answerDetails;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    public boolean isDone() {
        return mDone;
    }

    public void setDone(boolean done) {
        this.mDone = done;
    }

    public boolean isPin() {
        return mPin;
    }

    public void setPin(boolean pin) {
        this.mPin = pin;
    }
}
