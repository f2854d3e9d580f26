package app.event;

/** The app's EventBus under the name RxEventBus that Java callers use. */
public class RxEventBus extends EventBus {
}
