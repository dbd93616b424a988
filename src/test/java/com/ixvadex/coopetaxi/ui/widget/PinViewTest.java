/*
 * Checks that PinView shows its hidden EditText in four digit boxes and reports through
 * PinViewCallback. onCodeChanged receives each new value of the code. onCodeCompleted receives the
 * code once all four digits are present.
 */
package com.ixvadex.coopetaxi.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvadex.coopetaxi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinViewTest {

    /**
     * Joins the text of the four boxes in order; the assertions below show that an empty box
     * displays a single space.
     */
    private static String boxes(PinView pin) {
        String shown = "";
        for (int id : new int[]{R.id.code1, R.id.code2, R.id.code3, R.id.code4}) {
            shown += ((TextView) pin.findViewById(id)).getText();
        }
        return shown;
    }

    @Test
    public void fourBoxesFollowTheHiddenFieldAndTheFourthDigitCompletesTheCode() {
        PinView pin = new PinView(Robolectric.setupActivity(Activity.class));
        List<String> changed = new ArrayList<>(), completed = new ArrayList<>();
        pin.setCallback(new PinView.PinViewCallback() {
            @Override
            public void onCodeChanged(String number) {
                changed.add(number);
            }

            @Override
            public void onCodeCompleted(String code) {
                completed.add(code);
            }
        });
        EditText field = pin.findViewById(R.id.editText);

        field.append("1");
        field.append("2");
        assertEquals("12  ", boxes(pin));
        // Appending "345" after "12" keeps only the first four digits, giving "1234". It also
        // fires a single change event, for "1234", with none for a five-digit value.
        field.append("345");
        assertEquals("1234", boxes(pin));
        assertEquals("1234", pin.getPin());
        // Deleting the character at index 3 removes the fourth digit and empties the fourth box.
        field.getText().delete(3, 4);
        assertEquals("123 ", boxes(pin));
        pin.clearText();
        assertEquals("    ", boxes(pin));

        assertEquals(Arrays.asList("1", "12", "1234", "123", ""), changed);
        // The completion callback fires once, when the fourth digit arrives, and not again after
        // the deletion or clearText.
        assertEquals(Arrays.asList("1234"), completed);
    }
}
