// Stand-in for Dynamic Links' PendingDynamicLinkData (not served): wraps the link data.
package com.google.firebase.dynamiclinks;

public final class PendingDynamicLinkData {
    public final DynamicLinkData data;

    public PendingDynamicLinkData(DynamicLinkData data) {
        this.data = data;
    }
}
