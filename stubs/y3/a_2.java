// Stand-in for Google Mobile Ads' QueryInfoGenerationCallback (R8-renamed y3.a): a(error).
package y3;

public abstract class a_2 {
    public abstract void a(String error);
}
