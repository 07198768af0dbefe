/*
 * Creates Editable text through WrappedEditable whenever wrapperClass has been set, and otherwise
 * falls back to the platform's default Editable.
 */
package unnamed;

import android.text.Editable;

public final class WrappingEditableFactory extends Editable.Factory {

    public static final Object LOCK = new Object();
    public static volatile WrappingEditableFactory instance;
    public static Class wrapperClass;

    @Override
    public final Editable newEditable(CharSequence charSequence) {
        // Reading the static field once into a local means the null check and the constructor call
        // use the same value, even if another thread changes wrapperClass in between.
        Class cls = wrapperClass;
        if (cls != null) {
            return new WrappedEditable(cls, charSequence);
        }
        return super.newEditable(charSequence);
    }
}
