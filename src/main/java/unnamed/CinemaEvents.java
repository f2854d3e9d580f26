package unnamed;

/** The cinema detail page's events (written from CinemaDetailActivity). */
public final class CinemaEvents {

    private CinemaEvents() {
    }

    /** Asks an open cinema detail page to load its film again. */
    public static class Refresh {
    }
}
