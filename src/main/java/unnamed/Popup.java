/*
 * Contract for a popup that can be shown, dismissed, checked for visibility and asked for its
 * content.
 */
package unnamed;

public interface Popup {
    public boolean isShowing();

    void show();

    PopupContent getContent();

    void dismiss();
}
