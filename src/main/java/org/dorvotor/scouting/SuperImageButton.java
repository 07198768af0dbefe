/*
 * The image button that shows the field art on the 2024 auto page (mirrored with setScaleX/Y).
 */
package org.dorvotor.scouting;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class SuperImageButton extends AppCompatImageButton {

    public SuperImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
