package com.dalvolia.ielts.reading.model;

import java.util.ArrayList;

public class Utils {

    private Utils() {
    }

    /**
     * Builds a part's questions from its row. Questions, answers and details hold one entry a
     * line, in the same order. For the choice types (1, 2 and 9) the options hold one line a
     * question, split by "|", or a single line that every question shares; a choice answer is
     * the 1-based number of the right option.
     */
    public static ArrayList<Question> generateQuestion(int type, String questions, String answers,
                                                       String options, String details) {
        ArrayList<Question> result = new ArrayList<>();
        String[] texts = lines(questions);
        String[] answerLines = lines(answers);
        String[] detailLines = lines(details);
        String[] optionLines = lines(options);
        boolean choice = type == 1 || type == 2 || type == 9;

        for (int i = 0; i < texts.length; i++) {
            Question question = new Question();
            question.setText(texts[i].trim());
            question.setAnswer(line(answerLines, i));
            question.setDetails(line(detailLines, i));
            if (choice) {
                String optionLine = optionLines.length == 1 ? optionLines[0] : line(optionLines, i);
                for (String option : optionLine.split("\\|")) {
                    question.addOption(option.trim());
                }
            }
            result.add(question);
        }
        return result;
    }

    private static String[] lines(String column) {
        if (column == null || column.trim().isEmpty()) {
            return new String[0];
        }
        return column.trim().split("\\r?\\n");
    }

    private static String line(String[] lines, int index) {
        return index < lines.length ? lines[index].trim() : "";
    }
}
