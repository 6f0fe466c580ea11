/*
 * Six-digit numeric password field that hides what is typed and calls a listener whenever a change
 * leaves exactly six digits.
 */
package com.raltefen.kuaikanba.app.widght;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The six-digit trade password: hidden digits, and the listener hears the password once all six are in.
 */
public class PasswordEditText extends AppCompatEditText {

    private static final int LENGTH = 6;

    private PasswordFullListener mListener;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The number-password variation hides each digit as it is typed.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces any filters set before, so six is the only length cap.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener fires after every edit that leaves the length at six, so replacing
                // a digit in a full field fires it again. Changes made while no listener is set
                // are not replayed.
                if (s.length() == LENGTH && mListener != null) {
                    mListener.passwordFull(s.toString());
                }
            }
        });
    }

    public void setPasswordFullListener(PasswordFullListener listener) {
        mListener = listener;
    }

    public interface PasswordFullListener {
        void passwordFull(String password);
    }
}
