// Stand-in for a Google Mobile Ads internal result (R8-renamed w3.j).
package w3;

public class j_2 {
}
