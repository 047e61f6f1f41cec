/*
 * Shows the cleaner settings screen from its layout and wires three controls: a back control that
 * finishes the activity, a check box for the enabled flag, and a seek bar for the clean level.
 * Each control is first set from the current SDK state and only then given its listener. Every
 * change is written straight back through CleanerSdk, so the screen keeps no state of its own.
 */
package com.google.android.aio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.google.android.aio.interf.CleanerSdk;
import com.google.android.aio.util.CleanerConfigUtil;

import mobi.melvono.adlibrary.R;

/**
 * The cleaner's settings, opened by CleanerSdk.openCleanSettings: the cleaner on or off, and its
 * clean level.
 */
public class CleanSettingActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cleanersdk_activity_clean_setting);
        findViewById(R.id.cleanersdk_setting_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CheckBox enabled = (CheckBox) findViewById(R.id.cleanersdk_setting_enabled);
        // Set before the listener is attached, so showing the stored value does not call
        // setCleanerEnabled.
        enabled.setChecked(CleanerSdk.isCleanerEnabled());
        enabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CleanerSdk.setCleanerEnabled(isChecked);
            }
        });
        SeekBar level = (SeekBar) findViewById(R.id.cleanersdk_setting_level);
        // The bar shows a level that CleanerConfigUtil derives from the configured memory
        // threshold, again set before any listener exists.
        level.setProgress(CleanerConfigUtil.getCleanLevel(CleanerSdk.config.getMemoryThreshold()));
        level.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the final position is saved, when the user lets go; onProgressChanged stays
                // empty so dragging does not write every intermediate level.
                CleanerSdk.setCleanLevel(seekBar.getProgress());
            }
        });
    }
}
