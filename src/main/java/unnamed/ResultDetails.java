/*
 * Class with no members; JsonResultPair carries one beside its JSON.
 */
package unnamed;

public class ResultDetails {
}
