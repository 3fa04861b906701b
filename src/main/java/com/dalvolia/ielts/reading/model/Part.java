/*
 * Holds one part as a mutable bean filled through setters, with its own list of questions and
 * in-memory done and pin flags.
 */
package com.dalvolia.ielts.reading.model;

import java.util.ArrayList;

public class Part {
    private int id;
    private int type;
    private int typeName;
    private String desc;
    private String partDesc;
    private String partText;
    private boolean mDone;
    private boolean mPin;
    /**
     * Starts empty, so getQuestions gives null only if setQuestions was passed null. setQuestions
     * keeps the given list itself and getQuestions returns that same list, so changes made through
     * either reach the part.
     */
    private ArrayList<Question> questions = new ArrayList<>();

    public boolean isPin() {
        return mPin;
    }

    public boolean isDone() {
        return mDone;
    }

    public void setPin(boolean pin) {
        this.mPin = pin;
    }

    public void setDone(boolean done) {
        this.mDone = done;
    }

    public void setTypeName(int name) {
        this.typeName = name;
    }

    public int getTypeName() {
        return typeName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPartDesc(String desc) {
        partDesc = desc;
    }

    public String getPartDesc() {
        return partDesc;
    }

    public void setPartText(String text) {
        partText = text;
    }

    public String getPartText() {
        return partText;
    }

    public String getDesc() {
        return desc;
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<Question> questions) {
        this.questions = questions;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    /**
     * Multi-line text for logging; the questions appear through each Question's own toString.
     */
    @Override
    public String toString() {
        return "\nid=" + id +
                ", \ntype=" + type +
                ", \ndesc=" + desc +
                ", \nparts=" + questions;
    }
}
