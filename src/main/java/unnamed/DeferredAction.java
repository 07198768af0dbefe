/*
 * Carries one deferred call, chosen by kind. Kind 0 sets a typeface and style on a TextView, and
 * kind 1 delivers a result through ResultRegistry's maps. Any other kind reports a
 * SendIntentException back as an intent-sender result. The first constructor always builds kind 0,
 * and the second stores its arguments as given.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.widget.TextView;

public final class DeferredAction implements Runnable {

    public final int kind;
    public final int index;
    public final Object target, payload;

    public DeferredAction(TextView textView, Typeface tf, int style) {
        this.kind = 0;
        this.target = textView;
        this.payload = tf;
        this.index = style;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ((TextView)this.target).setTypeface((Typeface)this.payload, this.index);
                break;
            case 1: {
                ResultHolder result = (ResultHolder)this.target;
                androidx.activity.result.a registry = (ResultRegistry)this.payload;
                int requestCode = this.index;
                Object oo = result.value;

                // The request code maps to a key. With no key, the result is dropped. A registered
                // contract gets the result only if the key could be removed from d, so one entry
                // in d allows one delivery. Without a contract, the result is parked in f under
                // the key.
                String key = (String) registry.a.get(requestCode);
                if (key != null) {
                    ResultContract dispatchResult = (ResultContract) registry.e.get(key);
                    if (dispatchResult != null) {
                        ResultLauncher callback = dispatchResult.callback;
                        if (registry.d.remove(key)) {
                            callback.onResult(oo);
                        }
                    } else {
                        registry.g.remove(key);
                        registry.f.put(key, oo);
                    }
                }
                break;
            }
            default: {
                ResultRegistry caller = (ResultRegistry) this.payload;
                IntentSender.SendIntentException errorCode = (IntentSender.SendIntentException) this.target;
                int requestCode = this.index;

                // Reports result code 0 with an intent whose extra carries the exception, so the
                // registry handles it like any other intent-sender result.
                caller.a(requestCode, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", errorCode));
            }
        }
    }


    public DeferredAction(ResultRegistry activityResultRegistry, int i, Object obj, int kind) {
        this.kind = kind;
        this.payload = activityResultRegistry;
        this.index = i;
        this.target = obj;
    }

}
