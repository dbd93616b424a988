/*
 * Checks form fields and reports failures as error messages on the fields, with the message text
 * taken from string resources through the stored Context. Each validator returns whether its input
 * passed, and most take a setError flag that decides whether a failure is also shown on the
 * widget. The varargs overloads run the single-field checks over many fields and combine the
 * results. setupMandatory attaches watchers that update a TextInputLayout's error as the user
 * types, and so pairs with validateMandatory(TextInputLayout), which turns the error on. Two
 * static helpers, MD5 and hideKeyboard, need no instance.
 */
package com.ixvadex.jarvis.util;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.ixvadex.jarvis.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UserInputUtils {
    /**
     * Used only to look up error message strings.
     */
    private Context mContext;

    public UserInputUtils(Context context) {
        mContext = context;
    }

    public boolean validateMandatory(EditText editText, boolean setError) {
        boolean valid = true;
        // Trimming makes a field holding only spaces count as empty.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            valid = false;
            if (setError) {
                editText.setError(mContext.getString(R.string.error_mandatory_field));
            }
        }
        return valid;
    }

    public boolean validateMandatory(boolean setError, EditText... editTexts) {
        boolean valid = true;
        for (EditText editText : editTexts) {
            // The &= operator does not short-circuit, so every field is checked and given its
            // error even after an earlier one fails; for example, with three empty fields all
            // three show the message.
            valid &= validateMandatory(editText, setError);
        }
        return valid;
    }

    public boolean validateMandatory(final TextInputLayout input) {
        boolean valid;
        // A layout with no EditText fails the check but gets no error message.
        if (input.getEditText() == null) {
            valid = false;
        } else {
            valid = true;
            if (TextUtils.isEmpty(input.getEditText().getText().toString().trim())) {
                valid = false;
                // Error display is enabled before the message is set; the watcher from
                // setupMandatory turns it off again once the field has text.
                input.setErrorEnabled(true);
                input.setError(mContext.getString(R.string.error_mandatory_field));
            }
        }
        return valid;
    }

    public void setupMandatory(final TextInputLayout input) {
        if (input.getEditText() != null) {
            input.getEditText().addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Whitespace-only text counts as empty here too, so the error comes back when
                    // the field is cleared or holds only spaces.
                    if (TextUtils.isEmpty(s.toString().trim())) {
                        input.setError(mContext.getString(R.string.error_mandatory_field));
                    } else if (input.isErrorEnabled()) {
                        input.setError(null);
                        input.setErrorEnabled(false);
                    }
                }
            });
        }
    }

    public boolean validateMandatory(TextInputLayout... layouts) {
        boolean valid = true;
        for (TextInputLayout input : layouts) {
            valid &= validateMandatory(input);
        }
        return valid;
    }

    public void setupMandatory(TextInputLayout... layouts) {
        for (TextInputLayout input : layouts) {
            setupMandatory(input);
        }
    }

    public boolean validateMinLength(EditText editText, int minLength, boolean setError) {
        boolean valid = true;
        // The length is taken without trimming, so spaces count toward the minimum.
        if (editText.getText().length() < minLength) {
            valid = false;
            if (setError) {
                String msg = mContext.getString(R.string.error_field_min_length);
                // The resource string is used as a format pattern with minLength as its only
                // argument.
                msg = String.format(msg, minLength);
                editText.setError(msg);
            }
        }
        return valid;
    }

    public boolean validateMatchingPasswords(EditText password, EditText confirm, boolean setError) {
        boolean valid = true;
        // The comparison is exact and untrimmed; on a mismatch the error goes on the confirmation
        // field, not the password.
        if (!password.getText().toString().equals(confirm.getText().toString())) {
            valid = false;
            if (setError) {
                confirm.setError(mContext.getString(R.string.error_passwords_dont_match));
            }
        }
        return valid;
    }

    public boolean validateAgreeTerms(final CompoundButton check, boolean setError) {
        if (!check.isChecked() && setError) {
            check.setError(mContext.getString(R.string.error_terms_agree));
            // This listener takes the place of any listener already on the button, and it clears
            // the error on any change, including unchecking.
            check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    check.setError(null);
                }
            });
        }
        // The result depends only on the checked state; setError affects just the message and
        // listener.
        return check.isChecked();
    }

    public boolean validateEmail(EditText editText, boolean setError) {
        boolean valid = true;
        CharSequence email = editText.getText().toString();
        // The text is matched whole and untrimmed against the Android email pattern, and empty
        // text fails before the pattern runs.
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            valid = false;
            if (setError) {
                editText.setError(mContext.getString(R.string.error_invalid_email));
            }
        }
        return valid;
    }

    public static String MD5(String input) {
        MessageDigest md;
        String hash = null;
        try {
            md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash depends on how that charset
            // encodes the input.
            byte[] array = md.digest(input.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte anArray : array) {
                // OR-ing in 0x100 forces three hex digits, and substring(1, 3) keeps the last two,
                // so each byte becomes two digits with any leading zero kept; for example 0x0A
                // gives "10a", then "0a".
                sb.append(Integer.toHexString((anArray & 0xFF) | 0x100).substring(1, 3));
            }
            hash = sb.toString();
        } catch (NoSuchAlgorithmException ignored) {
        }
        return hash;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Empty implementations of all three callbacks let subclasses override only the one they need;
     * as an inner class it needs an enclosing UserInputUtils instance.
     */
    public abstract class TextWatcherAdapter implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

}
