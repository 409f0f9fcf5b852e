package unnamed;

import android.graphics.Rect;

/**
 * One of the two ops a PairedRenderOp moves together.
 */
public interface RenderOp {
    /** Lays this op out at the point (x, y) inside out, within margin and keeping to ratio. */
    void layout(float x, float y, Rect out, float margin, float ratio);

    /** Updates this op to follow the other op, keeping to ratio. */
    void update(float ratio);

    /** Whether this op lies outside out by more than margin. */
    boolean overflows(Rect out, float margin);

    /** Brings this op back inside out. */
    void fitTo(Rect out);
}
