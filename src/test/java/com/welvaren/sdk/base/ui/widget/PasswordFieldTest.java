/*
 * Tests the input rows: PasswordField's clear button and show/hide toggle, and TextInputField's
 * interceptor, which can keep a text change from marking the field dirty. In both cases the clear
 * button's visibility follows whether the change was taken.
 */
package com.welvaren.sdk.base.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.InputType;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An input row: its clear button and its show/hide toggle. */
@RunWith(RobolectricTestRunner.class)
public class PasswordFieldTest {

    @Test
    public void clearsItsTextAndTogglesThePasswordsVisibility() {
        PasswordField field = new PasswordField(Robolectric.setupActivity(Activity.class));
        field.editText.setText("secret1");
        // Non-empty text shows the clear button; clearing the text hides it with GONE, not
        // INVISIBLE.
        assertEquals(View.VISIBLE, field.clearButton.getVisibility());
        field.clearButton.performClick();
        assertEquals("", field.editText.getText().toString());
        assertEquals(View.GONE, field.clearButton.getVisibility());

        // Each click flips between the visible-password and password variations of
        // TYPE_CLASS_TEXT, starting from hidden.
        field.toggleButton.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                field.editText.getInputType());
        field.toggleButton.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                field.editText.getInputType());
    }

    @Test
    public void anInterceptedChangeLeavesTheFieldClean() {
        TextInputField field = new TextInputField(Robolectric.setupActivity(Activity.class));
        field.textDirty = false;
        // Returns true for texts shorter than 3 characters: "ab" is intercepted, so textDirty
        // stays false and the clear button stays hidden, while "abc" passes, sets textDirty and
        // shows the button.
        field.setInterceptor(new InputInterceptor() {
            @Override
            public boolean intercept(TextInputField f, CharSequence text) {
                return text.length() < 3;
            }
        });
        field.editText.setText("ab");
        assertEquals(false, field.textDirty);
        assertEquals(View.GONE, field.clearButton.getVisibility());
        field.editText.setText("abc");
        assertEquals(true, field.textDirty);
        assertEquals(View.VISIBLE, field.clearButton.getVisibility());
    }
}
