// Stand-in for the ads SDK (not served): the builder an ad request is made from.
package adsdk;

public final class RequestBuilder {
    public final int kind;

    public RequestBuilder(int kind) {
        this.kind = kind;
    }
}
