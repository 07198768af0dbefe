/*
 * Reads a widget's styled attributes into four public fields, leaving a field unchanged when its
 * attribute is absent.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * A data class for parsing styled widget attributes
 */
public final class WidgetAttributes {
    public float startValue;
    public int mode;
    public int flags;
    public float endValue;

    /**
     * Parse the raw attributes object into this object, keeping the current
     * values as defaults
     *
     * @param context The context
     * @param attributeSet The attributes to read
     */
    public final void parseAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray =
                context.obtainStyledAttributes(attributeSet, WidgetStyleable.attrs);
        final int indexCount = typedArray.getIndexCount();
        // getIndex yields only the attributes actually set, so the current field values act as
        // defaults for the rest.
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == 1) {
                this.startValue = typedArray.getFloat(attr, this.startValue);
            } else if (attr == 0) {
                this.mode = typedArray.getInt(attr, this.mode);
                // The raw integer is used as an index into ModeTable.modes and replaced by the
                // entry found there; a value outside the table throws
                // ArrayIndexOutOfBoundsException.
                this.mode = ModeTable.modes[this.mode];
            } else if (attr == 4) {
                this.flags = typedArray.getInt(attr, this.flags);
            } else if (attr == 3) {
                this.endValue = typedArray.getFloat(attr, this.endValue);
            }
        }
        // Returns the TypedArray for reuse; it must not be read after this call.
        typedArray.recycle();
    }
}
