package app.event;

/** The event bus under the name part of the Java callers use; its members are EventBus's. */
public class AppEventBus extends EventBus {
    private AppEventBus() {
    }
}
