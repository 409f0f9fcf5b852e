package unnamed;

import android.graphics.Rect;

public class DualRenderOp extends PairedRenderOp {

    public DualRenderOp(RenderOp op1, RenderOp op2) {
        super(op1, op2);
    }

    @Override
    public void transform(float left, float top, float right, Rect out, float bottom) {

        // orderOps decides which op is laid out and which is only updated.
        RenderOpPair pair = orderOps(left, top, right);

        RenderOp op0 = pair.first;
        RenderOp op1 = pair.second;

        // The argument order differs from transform: layout takes (left, top, out, bottom, right).
        op0.layout(left, top, out, bottom, right);
        op1.update(right);
        // If the second op overflows the bounds, fit it and update the first op again
        if (op1.overflows(out, bottom)) {
            op1.fitTo(out);
            // There is no further pass, so op0's result after this update is not checked against
            // the bounds again.
            op0.update(right);
        }
    }

}
