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

        RenderOp laidOutOp = pair.first;
        RenderOp followingOp = pair.second;

        // The argument order differs from transform: layout takes (left, top, out, bottom, right).
        laidOutOp.layout(left, top, out, bottom, right);
        followingOp.update(right);
        // If the second op overflows the bounds, fit it and update the first op again
        if (followingOp.overflows(out, bottom)) {
            followingOp.fitTo(out);
            // There is no further pass, so laidOutOp's result after this update is not checked
            // against the bounds again.
            laidOutOp.update(right);
        }
    }

}
