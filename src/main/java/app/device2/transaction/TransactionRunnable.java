package app.device2.transaction;

public interface TransactionRunnable {
    void run() throws Throwable;
}
