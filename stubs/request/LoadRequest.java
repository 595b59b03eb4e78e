// Stand-in for Google Mobile Ads' AdRequest as the interstitial loader takes it: an empty request.
package request;

public class LoadRequest {
}
