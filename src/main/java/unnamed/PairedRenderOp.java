/*
 * Holds two RenderOps and leaves transform to subclasses; orderOps returns them as a RenderOpPair
 * in lead order.
 */
package unnamed;

import android.graphics.Rect;

/**
 * Two ops moved together: one is laid out from a point, the other follows it.
 */
public abstract class PairedRenderOp {
    public final RenderOp op1;
    public final RenderOp op2;

    public PairedRenderOp(RenderOp op1, RenderOp op2) {
        this.op1 = op1;
        this.op2 = op2;
    }

    public abstract void transform(float left, float top, float right, Rect out, float bottom);

    /**
     * op1 lays out first when the point is wider than the ratio (x > y * ratio), else op2 does.
     */
    public RenderOpPair orderOps(float x, float y, float ratio) {
        // Example: x 300, y 100, ratio 2 gives 300 > 200, so op1 leads; with x 150 it is 150 >
        // 200, false, so op2 leads.
        return x > y * ratio ? new RenderOpPair(this.op1, this.op2) : new RenderOpPair(this.op2, this.op1);
    }
}
