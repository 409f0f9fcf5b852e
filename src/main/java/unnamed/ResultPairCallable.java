/*
 * Waits on two futures and combines a JSON result and its details into one JsonResultPair.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class ResultPairCallable implements Callable {
    public final ResultFuture jsonFuture;
    public final ResultFuture detailsFuture;

    /**
     * call reads jsonFuture first.
     */
    public ResultPairCallable(ResultFuture jsonFuture, ResultFuture detailsFuture) {
        this.jsonFuture = jsonFuture;
        this.detailsFuture = detailsFuture;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        // An InterruptedException or ExecutionException from either get propagates out of call, so
        // no pair is built when either half fails.
        return new JsonResultPair((JSONObject) this.jsonFuture.get(), (ResultDetails) this.detailsFuture.get());
    }
}
