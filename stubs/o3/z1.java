// Stand-in for Google Mobile Ads' AdRequest data (R8-renamed o3.z1): k = the request time.
package o3;

public class z1 {
    public long k;
}
