// Stand-in for the shape library's style reader (not served under this name): builds on Material's ShapeAppearanceModel.
package common;

import android.content.Context;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class ShapeAppearanceFactory {
    private ShapeAppearanceFactory() {
    }

    public static ShapeAppearanceModel.Builder create(Context context, int shapeId, int overlayId, CornerSize defaultSize) {
        if (shapeId == 0) {
            return ShapeAppearanceModel.builder().setAllCornerSizes(defaultSize);
        }
        // Ignores defaultSize: corners the style leaves unset get Material's default, zero.
        return ShapeAppearanceModel.builder(context, shapeId, overlayId);
    }
}
