/*
 * Interface for a component that matches events and requests, holds an active state, and is set up
 * from a context and config.
 */
package unnamed;

import android.content.Context;

public interface ValueCallback
{
    boolean matches(Event event);

    void setState(Config config, boolean shouldTrigger);

    boolean isActive();

    void reset();

    void setListener(Listener listener);

    void init(Context context, Config config);

    boolean canHandle(Request request);

    boolean accepts(Request request);
}
