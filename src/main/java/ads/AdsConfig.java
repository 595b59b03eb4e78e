/*
 * Holds a reference to the shared AdHelper in an Object-typed field.
 */
package ads;

/** The ad configuration of the app: adHelper = the shared AdHelper (AsyncActionTask 16 reloads it). */
public final class AdsConfig {
    public Object adHelper = AdHelper.instance;
}
