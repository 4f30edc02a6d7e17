/*
 * Subclasses RadioButton. Both constructors hand their arguments straight to RadioButton and add
 * nothing else, so it acts as a stock radio button.
 */
package com.talnora.app.support.widget.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/** The platform's radio button. */
public class MaterialRadioButton extends RadioButton {

    public MaterialRadioButton(Context context) {
        super(context);
    }

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
