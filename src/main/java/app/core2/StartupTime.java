/*
 * Immutable value holding three long time readings, each returned by the matching TimeSnapshot
 * getter, with equality, hashing and a text form built from all three fields.
 */
package app.core2;

public final class StartupTime extends TimeSnapshot {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final long getElapsedRealtime() {
        return this.elapsedRealtime;
    }

    @Override
    public final long getEpochMillis() {
        return this.epochMillis;
    }

    @Override
    public final long getUptimeMillis() {
        return this.uptimeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal to itself, or to any TimeSnapshot, not only a StartupTime, whose three getters
        // return the same values; null and other types give false.
        if (obj != this) {
            if (obj instanceof TimeSnapshot) {
                TimeSnapshot timeSnapshot = (TimeSnapshot) obj;
                long epochMillis = this.epochMillis;
                if (epochMillis == timeSnapshot.getEpochMillis() && this.elapsedRealtime == timeSnapshot.getElapsedRealtime() && this.uptimeMillis == timeSnapshot.getUptimeMillis()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long epochMillis = this.epochMillis;
        long elapsedRealtime = this.elapsedRealtime;
        long uptimeMillis = this.uptimeMillis;
        // Each long is folded into an int by xoring its high and low halves, and the three results
        // are mixed in the order epoch, elapsed, uptime with the multiplier 1000003, letting int
        // overflow wrap. Two StartupTime objects that are equal under equals therefore hash alike.
        return (int) (uptimeMillis ^ (uptimeMillis >>> 32)) ^ ((((int) (epochMillis ^ (epochMillis >>> 32)) ^ 1000003) * 1000003 ^ (int) (elapsedRealtime ^ (elapsedRealtime >>> 32))) * 1000003);
    }

    @Override
    public final String toString() {
        return "StartupTime{epochMillis=" + this.epochMillis + ", elapsedRealtime=" + this.elapsedRealtime + ", uptimeMillis=" + this.uptimeMillis + "}";
    }
}
