/*
 * Runs a TransactionCallable and, when it throws an Exception, calls execute again until a call
 * succeeds or the retries run out. With the default of 3, there are at most four attempts, made
 * with retryCount 0, 1, 2 and 3.
 */
package app.retry;

import app.device2.transaction.TransactionCallable;

public class RetryExecutor<T> {

    public int retryCount;
    public int maxRetryCount = 3;
    public TransactionCallable<T> call;

    public RetryExecutor(TransactionCallable<T> call) {
        this.call = call;
    }

    // Runs the call, retrying recursively until maxRetryCount retries have failed
    public T execute() throws Throwable {

        try {
            T result = call.call();
            if (retryCount > 0) {
                String msg = "Retry Succeed, currentCount: " + retryCount + ", retryTotalCount: " + maxRetryCount;
            }
            return result;

        } catch (Exception e) {
            // On the fourth failure retryCount is 3, so 3 >= 3 rethrows. retryCount is kept across
            // calls on one instance. Errors that are not Exceptions are not caught and get no
            // retry.
            if (retryCount >= maxRetryCount) {
                throw e;
            }
            retryCount ++;
            String msg = "retry count: " + retryCount + ", exception: " + e;
            return execute();
        }
    }

}
