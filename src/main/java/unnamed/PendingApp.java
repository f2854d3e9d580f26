package unnamed;

/** An app that a push message had downloaded and whose install is awaited. */
public class PendingApp {

    private final String packageName;
    private final long messageId;

    public PendingApp(String packageName, long messageId) {
        this.packageName = packageName;
        this.messageId = messageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getMessageId() {
        return messageId;
    }
}
