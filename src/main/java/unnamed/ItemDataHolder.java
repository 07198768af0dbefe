/*
 * Contract for objects that store and return a Request as item data.
 */
package unnamed;

public interface ItemDataHolder {
	public void setItemData(Request data);
	public Request getItemData();
}
