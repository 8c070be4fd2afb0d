// Stand-in for FirebaseDynamicLinks (not served): its API client and the links received so far.
package b8;

import java.util.ArrayList;
import java.util.List;

public final class f_2 {
    public final LinkApi a = new LinkApi();
    public final List<String> b = new ArrayList<>();
}
