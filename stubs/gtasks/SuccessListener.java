// Stand-in for the GMS OnSuccessListener interface (R8-renamed).
package gtasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
