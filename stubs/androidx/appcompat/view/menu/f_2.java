// Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo (R8-renamed f; package-private
// in the real library): b = its menu.
package androidx.appcompat.view.menu;

public class f_2 {
    public MenuBuilder b;
}
