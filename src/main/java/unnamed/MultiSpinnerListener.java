/*
 * Listener type that MultiSpinner.setListener takes.
 */
package unnamed;

public interface MultiSpinnerListener {
}
