/*
 * Pairs a clock with a map from Priority to ConfigValue and derives a retry delay for a priority
 * from its config, the current time and an attempt count.
 */
package app.scheduling;

import clock.ResourceListener;

import priorities.Priority;

import java.util.HashMap;

public final class SchedulerConfig {

  public final ResourceListener clock;
  public final HashMap values;

  public SchedulerConfig(ResourceListener clock, HashMap values) {
    this.clock = clock;
    this.values = values;
  }

  // Exponential backoff, at least the remaining time and at most the configured maximum delay.
  public final long computeDelay(Priority key, long ticks, int attempts) {
    // remaining is how far ticks lies ahead of the clock. When it is negative, the backoff alone
    // sets the lower bound.
    long remaining = ticks - clock.getTime();
    // key must be present in values, otherwise config is null and reading delta throws
    // NullPointerException.
    ConfigValue config = (ConfigValue) values.get(key);
    long delta = config.delta;

    // With delta 1,000 and 3 attempts, the ratio is ln 10000 / ln 2000 ≈ 1.21, so the backoff is 9
    // × 1,000 × 1.21 ≈ 10,905. With 1 attempt the log of zero makes the ratio non-positive, so the
    // factor is 1.
    double logRatio = Math.log(10000.0) / Math.log(((delta > 1 ? delta : 2) * (attempts - 1)));
    long backoff = (long) (Math.pow(3.0, attempts - 1) * delta * Math.max(1.0, logRatio));
    long bounded = Math.max(backoff, remaining);
    return Math.min(bounded, config.maxAllowedDelay);
  }

  @Override
  public final boolean equals(Object o) {
    if (o != this) {
      if (o instanceof SchedulerConfig) {
        SchedulerConfig other = (SchedulerConfig) o;
        if (clock.equals(other.clock) && values.equals(other.values)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return ((clock.hashCode() ^ 1000003) * 1000003) ^ values.hashCode();
  }

  @Override
  public final String toString() {
    return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
  }
}
