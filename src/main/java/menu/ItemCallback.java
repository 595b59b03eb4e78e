/*
 * Single-method callback that receives a single Item object.
 */
package menu;

public interface ItemCallback {
	
    void onItem(Item item);
}
