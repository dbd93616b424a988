/*
 * A four-cell PIN entry: typing goes into a single EditText, and this view, as that field's text
 * watcher, copies each character into one of four TextViews, padding unused cells with spaces. On
 * every change the optional callback receives the whole text, and it also receives onCodeCompleted
 * when the length reaches exactly four. The soft keyboard is requested for the EditText 200 ms
 * after construction. getPin and clearText read and reset that same EditText, and clearing runs
 * through the watcher like any other edit.
 */
package com.ixvadex.coopetaxi.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvadex.coopetaxi.R;

import java.util.ArrayList;

public class PinView extends LinearLayout implements TextWatcher {

    private TextView code1, code2, code3, code4;
    /**
     * Holds code1 to code4 in display order, so index i shows character i of the text.
     */
    ArrayList<TextView> textViews;
    private EditText editText;

    /**
     * Optional; while null, text changes only update the four cells.
     */
    PinViewCallback mCallback;

    public PinView(Context context) {
        super(context, null);
        init(context);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors; the pin_confirmation layout must contain code1 to code4
     * and editText, or the casts and listener registration below fail.
     */
    private void init(final Context context) {
        inflate(getContext(), R.layout.pin_confirmation, this);
        code1 = (TextView) findViewById(R.id.code1);
        code2 = (TextView) findViewById(R.id.code2);
        code3 = (TextView) findViewById(R.id.code3);
        code4 = (TextView) findViewById(R.id.code4);
        editText = (EditText) findViewById(R.id.editText);
        editText.addTextChangedListener(this);
        textViews = new ArrayList<>();
        textViews.add(code1);
        textViews.add(code2);
        textViews.add(code3);
        textViews.add(code4);

        // The keyboard request is posted 200 ms later instead of being made here, during
        // construction.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(editText, 0);
            }
        }, 200);
    }

    public String getPin() {
        return editText.getText().toString();
    }

    /**
     * Setting empty text fires onTextChanged, so the callback gets "" and all four cells are
     * blanked.
     */
    public void clearText() {
        editText.setText("");
    }

    public void setCodeBackground(int id) {
        code1.setBackgroundResource(id);
        code2.setBackgroundResource(id);
        code3.setBackgroundResource(id);
        code4.setBackgroundResource(id);
    }

    public void setTextColor(int color) {
        code1.setTextColor(color);
        code2.setTextColor(color);
        code3.setTextColor(color);
        code4.setTextColor(color);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //Do Nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String number = s.toString();
        if (mCallback != null) {
            mCallback.onCodeChanged(number);
            // Fires after onCodeChanged each time the length is exactly 4, so re-reaching four
            // characters after a deletion reports completion again.
            if (number.length() == 4)
                mCallback.onCodeCompleted(number);
        }
        // Pads to four characters so stale digits are cleared; for example "12" becomes "12  " and
        // cells three and four show spaces.
        for (int k = number.length(); k < 4; k++) {
            number += " ";
        }
        for (int i = 0; i < number.length(); i++) {
            TextView textView = textViews.get(i);
            textView.setText(String.valueOf(number.charAt(i)));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public PinViewCallback getCallback() {
        return mCallback;
    }

    public void setCallback(PinViewCallback mCallback) {
        this.mCallback = mCallback;
    }

    public interface PinViewCallback {
        void onCodeChanged(String number);

        void onCodeCompleted(String code);
    }
}
