/*
 * Immutable value holding an operating system's release string, code name and rooted flag, as a
 * subtype of SessionData.OsInfo. The constructor rejects null strings, so equals and hashCode can
 * dereference both without checks. Equality compares all three fields, and the hash mixes the same
 * three fields.
 */
package unnamed;

public final class OsData extends SessionData.OsInfo {
    public final String osRelease;
    public final String osCodeName;
    public final boolean isRooted;

    public OsData(String osRelease, String osCodeName, boolean isRooted) {
        // Each null check throws a NullPointerException naming the field, so no instance ever
        // holds a null string.
        if (osRelease != null) {
            this.osRelease = osRelease;
            if (osCodeName != null) {
                this.osCodeName = osCodeName;
                this.isRooted = isRooted;
                return;
            }
            throw new NullPointerException("Null osCodeName");
        }
        throw new NullPointerException("Null osRelease");
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof SessionData.OsInfo) {
            OsData osData = (OsData) other;
            if (this.osRelease.equals(osData.osRelease) && this.osCodeName.equals(osData.osCodeName) && this.isRooted == osData.isRooted) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step XORs in a field's hash and multiplies by 1000003. The boolean contributes 1231
        // for true and 1237 for false, the same constants Boolean.hashCode uses.
        return ((((this.osRelease.hashCode() ^ 1000003) * 1000003) ^ this.osCodeName.hashCode()) * 1000003) ^ (this.isRooted ? 1231 : 1237);
    }

    @Override
    public String toString() {
        return "OsData{osRelease=" + this.osRelease + ", osCodeName=" + this.osCodeName + ", isRooted=" + this.isRooted + "}";
    }
}
