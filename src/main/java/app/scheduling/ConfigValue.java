/*
 * Immutable value holding a delay step, a delay cap and a set of flags. Equality, hashing and the
 * text form all use these three fields, and two instances are equal only when both longs match and
 * the flag sets are equal by Set.equals.
 */
package app.scheduling;

import java.util.Set;

public final class ConfigValue {

    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ConfigValue) {
            ConfigValue other = (ConfigValue) o;
            return this.delta == other.delta &&
                this.maxAllowedDelay == other.maxAllowedDelay && this.flags.equals(other.flags);
        }
        return false;
    }


    @Override
    public final int hashCode() {
        long delta = this.delta;
        // Each long is folded to an int by XOR of its high and low 32 bits before mixing with the
        // 1000003 multiplier, so bits in the upper half still affect the hash.
        int partial = ((int) ((delta >>> 32) ^ delta) ^ 1000003) * 1000003;
        long maxAllowedDelay = this.maxAllowedDelay;
        return ((partial ^ ((int) ((maxAllowedDelay >>> 32) ^ maxAllowedDelay))) * 1000003) ^ this.flags
            .hashCode();
    }

    @Override
    public final String toString() {
        return "ConfigValue{delta=" + this.delta + ", maxAllowedDelay=" + this.maxAllowedDelay + ", flags=" + this.flags + "}";
    }
}
