/*
 * A ContextWrapper base constructed with no wrapped context, plus a static check on whether a
 * context's resources are ThemedResources.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class ThemedContextWrapper extends ContextWrapper {
    public static final Object LOCK = null;

    protected ThemedContextWrapper() {
        super(null);
    }

    public static void ensureThemedResources(Context context) {
        if (!(context.getResources() instanceof ThemedResources)) {
            context.getResources();
            int level = CompatLevel.value;
        }
    }
}
