package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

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
        Future future1 = this.jsonFuture;
        Future future2 = this.detailsFuture;
        // Blocks on each future in turn. Their exceptions propagate, and the results must be a
        // JSONObject and a ResultDetails.
        return new JsonResultPair((JSONObject)future1.get(), (ResultDetails)future2.get());
    }
}
