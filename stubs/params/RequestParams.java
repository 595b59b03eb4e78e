// Stand-in for Play Billing's AcknowledgePurchaseParams (R8-renamed): token = the purchase token.
package params;

public final class RequestParams {
    public String token;

    public RequestParams(int kind, boolean flag) {
    }
}
