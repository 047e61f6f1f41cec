/*
 * Lets the user edit a name in a dialog and reports a change through ChangeInterface. setName
 * records the starting name, and onCreate binds the field and fills it. The OK button calls the
 * listener only when the text differs from that starting name. Each show() clears the changed flag
 * and schedules a delayed focus of the field that opens the soft keyboard.
 */
package com.tools.clone.dual.accounts.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.app.clone.paralle.accounts.R;
import com.core.lib.helper.Helper;

import java.util.Timer;
import java.util.TimerTask;

public class ChangeNameDialog extends Dialog {

    private EditText getNameEdit() {
        return nameEdit;
    }

    private EditText nameEdit;

    /**
     * Starts as an empty string so that onCreate can fill the field and place the cursor even if
     * setName was never called.
     */
    private String originalName = "";

    /**
     * True only when OK was pressed with different text since the latest show(). The value stays
     * readable after dismiss.
     */
    public boolean isNameChanged() {
        return nameChanged;
    }

    private boolean nameChanged = false;

    public void setChangeListener(ChangeInterface listener) {
        this.listener = listener;
    }

    private ChangeInterface listener;

    public interface ChangeInterface {
        void onNameChanged(String newName);
    }

    public ChangeNameDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Style);
    }

    /**
     * name must not be null. Its length is read here, or in onCreate if the field is not bound
     * yet.
     */
    public void setName(String name) {
        originalName = name;
        if (Helper.isNotNull(nameEdit)) {
            nameEdit.setText(name);
            nameEdit.setSelection(name.length());
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (nameChanged) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_name);
        nameEdit = findViewById(R.id.et_change_name);
        nameEdit.setText(originalName);
        nameEdit.setSelection(originalName.length());
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(view -> {
            if (Helper.isNotNull(listener) && Helper.isNotNull(nameEdit)) {
                // Compares against the name from setName: a field edited from "A" to "B" fires
                // onNameChanged("B"), and text left as "A" fires nothing.
                if (!nameEdit.getText().toString().equals(originalName)) {
                    nameChanged = true;
                    listener.onNameChanged(nameEdit.getText().toString());
                }
            }
            dismiss();
        });
    }

    @Override
    public void show() {
        super.show();
        nameChanged = false;
        // super.show() runs onCreate on the first call, so the field is already bound at this
        // point.
        if (Helper.isNotNull(nameEdit)) {
            // After 500 ms the Timer thread ends and posts to the UI thread, which adds a layout
            // listener. At the next layout pass it focuses the field, opens the keyboard and
            // removes itself, so later layout passes leave focus and keyboard alone.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    // Any exception while posting is ignored, and the dialog then opens without
                    // the keyboard.
                    try{
                        if (Helper.isNotNull(getNameEdit())){
                            getNameEdit().post(() -> getNameEdit().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    getNameEdit().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    // The field is made focusable first because requestFocus has
                                    // no effect on a view that cannot take focus.
                                    getNameEdit().setFocusable(true);
                                    getNameEdit().setFocusableInTouchMode(true);
                                    getNameEdit().requestFocus();
                                    InputMethodManager imm = (InputMethodManager) getNameEdit().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.showSoftInput(getNameEdit(), 0);
                                }
                            }));
                        }
                    }catch (Exception e){

                    }
                }
            }, 500);

        }
    }

}
