/*
 * Single-method callback that receives a Result through onResult.
 */
package util.callback;

public interface ResultCallback {
    void onResult(Result result);
}
