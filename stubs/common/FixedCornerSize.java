// Stand-in for the shape library's fixed corner size (not served under this name): one size for every corner.
package common;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

public final class FixedCornerSize implements CornerSize {
    private final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return size;
    }
}
