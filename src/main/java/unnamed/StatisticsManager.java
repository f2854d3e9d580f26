package unnamed;

import app.common.track.StatsTracker;

/** The event tracker under the name part of the views use; its members are StatsTracker's. */
public class StatisticsManager extends StatsTracker {
}
