package com.dalvolia.ielts.reading.settings;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.dalvolia.ielts.reading.R;

/**
 * One switch a setting, each read and saved through SharedPreferencesManager.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SwitchCompat academic = (SwitchCompat) findViewById(R.id.switch_academic_general);
        academic.setChecked(SharedPreferencesManager.getAcademicGeneralValue(this));
        academic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesManager.setAcademicGeneralValue(SettingsActivity.this, isChecked);
            }
        });

        SwitchCompat nightMode = (SwitchCompat) findViewById(R.id.switch_night_mode);
        nightMode.setChecked(SharedPreferencesManager.getNightModeValue(this));
        nightMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesManager.setNightModeValue(SettingsActivity.this, isChecked);
            }
        });

        SwitchCompat ttsHeader = (SwitchCompat) findViewById(R.id.switch_tts_header);
        ttsHeader.setChecked(SharedPreferencesManager.getTTSHeaderValue(this));
        ttsHeader.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesManager.setTTSHeaderValue(SettingsActivity.this, isChecked);
            }
        });

        SwitchCompat confirmDialog = (SwitchCompat) findViewById(R.id.switch_confirm_dialog);
        confirmDialog.setChecked(SharedPreferencesManager.getConfirmDialogValue(this));
        confirmDialog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesManager.setConfirmDialogValue(SettingsActivity.this, isChecked);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
