/*
 * Binds four switches, each to its getter and setter in SharedPreferencesManager. A switch shows
 * the saved value on open and writes each change as soon as it is toggled, so nothing is saved on
 * exit.
 */
package com.dalvolia.ielts.reading.settings;

import android.content.Context;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.dalvolia.ielts.reading.R;

/**
 * One switch a setting, each read and saved through SharedPreferencesManager.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * Lets bindSwitch take any of the manager's setters as a method reference.
     */
    private interface Setter {
        void set(Context context, boolean value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        bindSwitch(R.id.switch_academic_general, SharedPreferencesManager.getAcademicGeneralValue(this),
                SharedPreferencesManager::setAcademicGeneralValue);
        bindSwitch(R.id.switch_night_mode, SharedPreferencesManager.getNightModeValue(this),
                SharedPreferencesManager::setNightModeValue);
        bindSwitch(R.id.switch_tts_header, SharedPreferencesManager.getTTSHeaderValue(this),
                SharedPreferencesManager::setTTSHeaderValue);
        bindSwitch(R.id.switch_confirm_dialog, SharedPreferencesManager.getConfirmDialogValue(this),
                SharedPreferencesManager::setConfirmDialogValue);
    }

    private void bindSwitch(int id, boolean value, final Setter setter) {
        SwitchCompat settingSwitch = findViewById(id);
        // The value is set before the listener is attached, so showing the saved value does not
        // save it again.
        settingSwitch.setChecked(value);
        settingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once.
                setter.set(SettingsActivity.this, isChecked);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
