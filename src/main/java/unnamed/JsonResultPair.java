/*
 * Immutable pair of a JSON object and the ResultDetails that go with it.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonResultPair {
    public final JSONObject json;
    public final ResultDetails details;

    public JsonResultPair(JSONObject json, ResultDetails details) {
        this.json = json;
        this.details = details;
    }
}
