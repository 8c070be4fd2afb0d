// Stand-in for the ads SDK (not served): one ad request.
package adsdk;

public final class LoadRequest {
    public final RequestBuilder builder;

    public LoadRequest(RequestBuilder builder) {
        this.builder = builder;
    }
}
