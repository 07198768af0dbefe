/*
 * Wraps the given Thread and returns it unchanged from getThread.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ThreadWrapper extends BaseThreadHolder
{
    public final Thread thread;

    public ThreadWrapper(@NonNull Thread thread)
    {
        this.thread = thread;
    }

    @Override
    public @NonNull Thread getThread()
    {
        return thread;
    }


}
