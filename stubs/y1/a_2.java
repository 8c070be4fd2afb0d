// Stand-in for the SQLite open-helper factory (not served under this name).
package y1;

import com.google.android.gms.internal.ads.r5_2;

public interface a_2 {
    b_2 b(r5_2 configuration);
}
