package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONObject;

public final class ResultPairCallable implements Callable {
    public final ResultFuture future2var;
    public final ResultFuture future1var;

    /**
     * The first argument is stored in future2var and the second in future1var; call reads
     * future2var first.
     */
    public ResultPairCallable(ResultFuture sourceFuture, ResultFuture destDir) {
        this.future2var = sourceFuture;
        this.future1var = destDir;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        Future future1 = this.future2var;
        Future future2 = this.future1var;
        // Blocks on each future in turn. Their exceptions propagate, and the results must be a
        // JSONObject and a ResultDetails.
        return new JsonResultPair((JSONObject)future1.get(), (ResultDetails)future2.get());
    }
}
