/*
 * Carries an install time, an active flag and a start time filled in on demand; equality uses the
 * install time alone.
 */
package app.info;

public final class RunningInfo {
    public boolean active;
    public final long installTime;
    public long cachedStartTime;

    public RunningInfo(long installTime) {
        this.installTime = installTime;
        this.cachedStartTime = -1;
    }

    public final long getStartTime() {
        // Any non-positive value, including the constructor's -1, counts as unset, so the first
        // call stamps the current time and later calls return it.
        if (this.cachedStartTime <= 0) {
            this.cachedStartTime = System.currentTimeMillis();
        }
        return this.cachedStartTime;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RunningInfo)) return false;
        return this.installTime == ((RunningInfo) other).installTime;
    }

    public final String toString() {
        return "RunningInfo(installTime=" + this.installTime + ")";
    }

    public final int hashCode() {
        return Long.hashCode(installTime);
    }
}
