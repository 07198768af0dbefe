/*
 * Services the screens share: the loader of a team's per-match values for the graph.
 */
package unnamed;

public final class AppServices {
    public static final DataLoader dataLoader = new DataLoader();

    private AppServices() {
    }
}
