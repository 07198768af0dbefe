/*
 * An abstract subclass of LayoutHelperBase that declares no members of its own.
 */
package unnamed;

public abstract class AbstractLayoutHelper extends LayoutHelperBase {
}
