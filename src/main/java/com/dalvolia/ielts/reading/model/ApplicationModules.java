/*
 * Lists the app's modules, each with a fixed integer code that other classes use as the module key
 * in pin and done rows and as a request code. The constructor derives a display name, icon and
 * description from the code through a switch. valueOf(int) goes back from a code to its constant,
 * and features gives the modules shown as main features.
 */
package com.dalvolia.ielts.reading.model;

import com.dalvolia.ielts.reading.R;

import java.util.ArrayList;

public enum ApplicationModules {
    LESSON(1),
    QUESTIONS(2),
    PRACTICE(3),
    EXAM(4),
    FAQ(6),
    LINKS(7),
    DONE(8),
    PIN(9),
    ;

    private final int value;
    private final String name;
    private final int image;
    private final String desc;

    public static ArrayList<ApplicationModules> features() {
        ArrayList<ApplicationModules> modules = new ArrayList<>();

        // A new list on each call, in this order: EXAM, PRACTICE, LESSON.
        modules.add(EXAM);
        modules.add(PRACTICE);
        modules.add(LESSON);

        return modules;
    }

    /**
     * Overloads the enum's valueOf(String). It searches the codes one by one and returns null for
     * a code no constant has, such as 5.
     */
    public static ApplicationModules valueOf(int value) {
        for (ApplicationModules m : ApplicationModules.values()) {
            if (m.getValue() == value) {
                return m;
            }
        }

        return null;
    }

    ApplicationModules(int value) {
        this.value = value;

        String nameTemp = "";
        String descTemp = "";
        int imageTemp = R.drawable.ic_folder_grey600_36dp;
        // Keyed on the code, not the constant name: code 3 gives "Sample" and 4 gives "Questions
        // and Answers". A code without a case, such as 2, keeps an empty name and description and
        // the folder icon.
        switch (value) {

            case 1:
                nameTemp = "Lesson";
                imageTemp = R.drawable.ic_folder_grey600_36dp;
                descTemp = "Develop your speaking techniques for IELTS";
                break;

            case 3:
                nameTemp = "Sample";
                imageTemp = R.drawable.ic_microphone_grey600_36dp;
                descTemp = "Practice Practice Practice ...";
                break;

            case 4:
                nameTemp = "Questions and Answers";
                imageTemp = R.drawable.ic_voice_grey600_36dp;
                descTemp = "Introduction";
                break;

            case 6:
                nameTemp = "FAQ";
                imageTemp = R.drawable.ic_comment_question_outline_grey600_36dp;
                descTemp = "Find your answers to common questions about the IELTS Speaking";
                break;

            case 7:
                nameTemp = "Link";
                imageTemp = R.drawable.ic_link_variant_grey600_36dp;
                descTemp = "Find useful links about the IELTS Speaking";
                break;

            case 8:
                nameTemp = "Done";
                imageTemp = R.drawable.ic_check_all_grey600_36dp;
                descTemp = "";
                break;

            case 9:
                nameTemp = "Pin";
                imageTemp = R.drawable.ic_pin_grey600_36dp;
                descTemp = "";
                break;

        }

        this.image = imageTemp;
        this.name = nameTemp;
        this.desc = descTemp;
    }

    public String getDesc() { return desc; }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
