package app.statistics.client;

import statistics.StatisticsManager2;

/** The page statistics under the name the sport tab uses; its members are StatisticsManager2's. */
public class StatisticsManager extends StatisticsManager2 {
}
