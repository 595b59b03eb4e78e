// Stand-in for the GMS OnSuccessListener (R8-renamed q5.f): onSuccess(result).
package q5;

public interface f_2 {
    void onSuccess(Object result);
}
