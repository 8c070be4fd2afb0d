// Stand-in for the consent SDK (not served): the failure callback of a consent info request.
package callbacks;

public final class FailureCallback {
    public final int kind;

    public FailureCallback(int kind) {
        this.kind = kind;
    }
}
