/*
 * Saved view state that adds an int value and a checked flag after the base state, writing the
 * flag as 1 or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CheckedSavedState extends SavedStateBase {
    public static final Parcelable.Creator<CheckedSavedState> CREATOR = new SavedStateCreator(4);
    public boolean checked;
    public int value;

    public CheckedSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        // Reads in the same order that writeToParcel writes, value first and then the flag; any
        // nonzero int counts as checked.
        this.value = parcel.readInt();
        this.checked = parcel.readInt() != 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.value);
        out.writeInt(this.checked ? 1 : 0);
    }

    public CheckedSavedState(Parcelable superState) {
        super(superState);
    }
}
