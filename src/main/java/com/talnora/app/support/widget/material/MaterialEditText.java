/*
 * Subclasses EditText. Both constructors pass their arguments straight to EditText and add
 * nothing, so the field acts as a stock EditText.
 */
package com.talnora.app.support.widget.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The platform's text field. */
public class MaterialEditText extends EditText {

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
