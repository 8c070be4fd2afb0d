// Stand-in for FirebaseDynamicLinks (not served): its API client and the links received so far.
package com.google.firebase.dynamiclinks;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseDynamicLinks {
    public final LinkApi api = new LinkApi();
    public final List<String> links = new ArrayList<>();
}
