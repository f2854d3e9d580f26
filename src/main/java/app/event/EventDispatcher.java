package app.event;

/** The app's EventBus under the name EventDispatcher that Java callers use. */
public class EventDispatcher extends EventBus {
}
