package unnamed;

import java.util.ArrayList;

/**
 * Contract for deciding whether two lists match, returning true if so.
 */
public interface ListMatcher {
    boolean matchesLists(ArrayList leftList, ArrayList rightList);
}
