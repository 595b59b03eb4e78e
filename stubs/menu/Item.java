// Stand-in for a Google Mobile Ads internal item type (R8-renamed into package menu), passed to
// the GMA callback copied into the app (menu.ItemCallback).
package menu;

public class Item {
}
