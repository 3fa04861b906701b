package com.dalvolia.ielts.reading.app;

/**
 * One sentence of a text read aloud, with where it starts and ends in that text.
 */
public class TTSSpanableContent {
    private final String mSentence;
    private final int mEnd;
    private final int mStart;

    public TTSSpanableContent(String sentence, int end, int start) {
        mSentence = sentence;
        mEnd = end;
        mStart = start;
    }

    public String getSentence() {
        return mSentence;
    }

    public int getEnd() {
        return mEnd;
    }
}
