package app.device2.transaction;

public interface TransactionCallable<R> {
    R call() throws Throwable;
}
