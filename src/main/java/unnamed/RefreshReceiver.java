/*
 * Broadcast receiver that calls update on its ReceiverMenuBase for every broadcast it gets,
 * without looking at the intent.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class RefreshReceiver extends BroadcastReceiver {
    public final ReceiverMenuBase refresher;

    public RefreshReceiver(ReceiverMenuBase refresher) {
        this.refresher = refresher;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.refresher.update();
    }
}
