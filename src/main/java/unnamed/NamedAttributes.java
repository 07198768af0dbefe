/*
 * Mutable holder pairing a name with a raw, untyped attribute Map.
 */
package unnamed;

import java.util.Map;

public final class NamedAttributes {
    public String name;
    public Map attributes;
}
