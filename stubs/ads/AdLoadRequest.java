// Stand-in for Google Mobile Ads' AdRequest as the full-screen loaders take it: requestData = its data.
package ads;

public class AdLoadRequest {
    public Object requestData;
}
