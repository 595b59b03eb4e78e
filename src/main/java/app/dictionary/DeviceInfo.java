/*
 * Mutable description of a device, identified only by deviceId: equals and hashCode ignore the
 * model, address, counters and timestamp. Two instances with the same id therefore take one slot
 * in a set or map, even if their other fields differ.
 */
package app.dictionary;

public final class DeviceInfo {
    public String address;
    public String deviceModel;
    public int deviceId;
    public int favorite;
    public int history;
    public int logview;
    public long lastReceivedInfoTime;

    public DeviceInfo() {
    }

    public DeviceInfo(String deviceModel, int deviceId, String address, int history, int favorite, int logview) {
        this.deviceModel = deviceModel;
        this.deviceId = deviceId;
        this.history = history;
        this.favorite = favorite;
        this.logview = logview;
        this.address = address;
        // Stamps construction time from the wall clock; the no-argument constructor leaves
        // lastReceivedInfoTime at 0.
        this.lastReceivedInfoTime = System.currentTimeMillis();
    }

    /**
     * Equal when both objects are DeviceInfo with the same deviceId; for example, ids 7 and 7 with
     * different addresses are equal.
     */
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() == obj.getClass()) {
            if (this.deviceId != ((DeviceInfo) obj).deviceId) {
                z = false;
            }
            return z;
        }
        return false;
    }

    public final int hashCode() {
        // The id itself is the hash, which matches equals comparing only deviceId.
        return this.deviceId;
    }

    public final String toString() {
        return "DeviceInfo{lastReceivedInfoTime=" + this.lastReceivedInfoTime + ", address='" + this.address + "', deviceModel='" + this.deviceModel + "', deviceId=" + this.deviceId + ", history=" + this.history + ", favorite=" + this.favorite + ", logview=" + this.logview + "}";
    }
}
