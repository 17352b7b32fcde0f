package app.callbacks;

/**
 * One tier of the ping change thresholds: for a last ping below value (the limit), a new ping is
 * logged only when it differs by at least tolerance ms.
 */
public final class NetworkThreshold {
    public final Long value;
    public final Long tolerance;

    public NetworkThreshold(Long value, Long tolerance) {
        this.value = value;
        this.tolerance = tolerance;
    }

    public Long limit() {
        return value;
    }

    public Long tolerance() {
        return tolerance;
    }
}
