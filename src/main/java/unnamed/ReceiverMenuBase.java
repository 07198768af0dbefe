/*
 * Each instance keeps two untyped slots, source and owner, and their roles depend on which
 * constructor built it. Every method casts those slots to the types it expects, so a method may
 * only be called on an instance made with the matching constructor. The ChartElement constructor
 * serves copyStoredValues, the ListenerRegistry constructor serves removeListener, and the Context
 * constructor serves wrapMenuItem. The ActivityDelegate constructor serves registerReceiver and
 * unregisterReceiver, which keep the current RefreshReceiver in source between calls.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.view.MenuItem;

public abstract class ReceiverMenuBase {

    /**
     * These slots have no fixed type; calling a method whose casts don't match the constructor
     * used throws ClassCastException.
     */
    public Object source, owner;

    public ReceiverMenuBase(ChartElement chartElement) {
        source = chartElement;
        // For any other ChartElement, owner stays null.
        if (chartElement instanceof LineChartModel) {
            owner = ((LineChartModel) chartElement).chartData;
        }
    }

    /**
     * Fills array[0..3] with min X, max X, min Y and max Y from the stored values at index, but
     * only for bounds chartData does not already have set, and records each one back into
     * chartData. Slots for bounds already set are left as they were. The array must have at least
     * four elements, and nothing happens when no values are stored at that index.
     */
    public void copyStoredValues(double[] array, int index) {
        ChartData chartData = (ChartData) owner;
        ChartElement chartElement = (ChartElement) source;
        double[] values;
        if (chartElement instanceof LineChartModel && (values = (double[]) ((LineChartModel) chartElement).storedValues.get(index)) != null) {
            if (!chartData.isMinXSet(index)) {
                array[0] = values[0];
                chartData.setMinX(array[0], index);
            }
            if (!chartData.isMaxXSet(index)) {
                array[1] = values[1];
                chartData.setMaxX(array[1], index);
            }
            if (!chartData.isMinYSet(index)) {
                array[2] = values[2];
                chartData.setMinY(array[2], index);
            }
            if (!chartData.isMaxYSet(index)) {
                array[3] = values[3];
                chartData.setMaxY(array[3], index);
            }
        }
    }

    public void unregisterReceiver() {
        RefreshReceiver refreshReceiver = (RefreshReceiver) source;
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so a repeated call is absorbed here. Clearing source makes the next
        // registerReceiver build a fresh receiver.
        if (refreshReceiver != null) {
            try {
                ((ActivityDelegate) owner).context.unregisterReceiver(refreshReceiver);
            } catch (IllegalArgumentException unused) {
            }
            source = null;
        }
    }

    public void removeListener() {
        ListenerRegistry registry = (ListenerRegistry) source;
        RegistryListener listener = (RegistryListener) owner;
        // The empty-list callback fires only when this call actually removed the listener and that
        // left the list empty.
        if (registry.listeners.remove(listener)) {
            if (registry.listeners.isEmpty()) {
                registry.onListenersEmpty();
            }
        }
    }

    public MenuItem wrapMenuItem(MenuItem menuItem) {
        // Items that are not WrappableMenuItem are passed through unwrapped.
        if (!(menuItem instanceof WrappableMenuItem)) {
            return menuItem;
        }
        WrappableMenuItem wrappable = (WrappableMenuItem) menuItem;
        // The wrapper cache is created on first use and keyed by the original item, so the same
        // item always gets the same wrapper back.
        if (((MenuItemArrayMap) owner) == null) {
            owner = new MenuItemArrayMap(0);
        }
        MenuItem menuItem2 = (MenuItem) ((MenuItemArrayMap) owner).get(wrappable);
        if (menuItem2 == null) {
            menuItem2 = new MenuItemWrapper((Context) source, wrappable);
            ((MenuItemArrayMap) owner).put(wrappable, menuItem2);
        }
        return menuItem2;
    }

    public ReceiverMenuBase(ListenerRegistry registry, RegistryListener listener) {
        source = registry;
        owner = listener;
    }

    public ReceiverMenuBase(Context context) {
        source = context;
    }

    public ReceiverMenuBase(ActivityDelegate delegate) {
        owner = delegate;
    }

    public void registerReceiver() {
        // Unregistering first keeps a second call from leaving the same receiver registered twice.
        // When the filter has no actions, the method returns with nothing registered and source
        // already null.
        unregisterReceiver();
        IntentFilter intentFilter = getIntentFilter();
        if (intentFilter.countActions() == 0) {
            return;
        }
        if (((RefreshReceiver) source) == null) {
            source = new RefreshReceiver(this);
        }
        ((ActivityDelegate) owner).context.registerReceiver((RefreshReceiver) source, intentFilter);
    }

    public abstract int getCount();

    public abstract IntentFilter getIntentFilter();

    public abstract void update();
}
