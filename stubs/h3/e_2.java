// Stand-in for Google Mobile Ads' AdRequest (R8-renamed h3.e): a = its data.
package h3;

public class e_2 {
    public o3.z1 a;
}
