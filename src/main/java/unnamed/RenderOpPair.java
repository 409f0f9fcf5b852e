/*
 * Immutable pair of ops in lead order, as PairedRenderOp.orderOps returns it.
 */
package unnamed;

public class RenderOpPair {
    public final RenderOp first;
    public final RenderOp second;

    public RenderOpPair(RenderOp first, RenderOp second) {
        this.first = first;
        this.second = second;
    }
}
