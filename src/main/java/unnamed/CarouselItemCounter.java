/*
 * Reports an item count for a carousel according to strategy: strategy 0 always gives 0, and any
 * other strategy gives the layout manager's n when its F0() is true, else 0.
 */
package unnamed;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselItemCounter {

    public final int kind;
    public int strategy;
    public CarouselLayoutManager layoutManager;

    public CarouselItemCounter(CarouselLayoutManager layoutManager, int strategy) {
        // kind is set to 0 for strategy 1 and to 1 for any other strategy, before strategy and
        // layoutManager are stored.
        this(strategy == 1 ? 0 : 1);
        this.strategy = strategy;
        this.layoutManager = layoutManager;
    }

    public final int getItemCount() {
        int strategy = this.strategy;
        switch (strategy) {
            case 0:
                return 0;

            default:
                CarouselLayoutManager layoutManager = this.layoutManager;
                return layoutManager.F0() ? layoutManager.n : 0;
        }
    }

    /**
     * Built this way, strategy stays 0 and layoutManager stays null, so getItemCount returns 0
     * without touching the manager.
     */
    public CarouselItemCounter(int kind) {
        this.kind = kind;
    }
}
