/*
 * An OrientationHelperBase whose single ScrapPool, built with 15, is static and so shared by every
 * instance.
 */
package unnamed;

public final class PooledOrientationHelper extends OrientationHelperBase {
    public static final ScrapPool SCRAP_POOL = new ScrapPool(15);

    public PooledOrientationHelper(LayoutManagerBase layoutManager) {
        super(layoutManager);
    }
}
