// Stand-in for ML Kit's model-download parameters (R8-renamed i7.c): a = the model's storage helper input.
package i7;

public class c_2 {
    public Object a;
}
