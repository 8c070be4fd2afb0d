// Stand-in for Dynamic Links' PendingDynamicLinkData (not served): wraps the link data.
package q6;

import b8.a_2;

public final class e_2 {
    public final a_2 data;

    public e_2(a_2 data) {
        this.data = data;
    }
}
