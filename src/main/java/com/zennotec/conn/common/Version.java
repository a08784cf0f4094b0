/*
 * Wraps a dotted numeric version string, validated on construction, and orders versions part by
 * part. Missing trailing parts count as zero, so equals treats "1.2" and "1.2.0" as the same
 * version.
 */
package com.zennotec.conn.common;

public class Version implements Comparable {

    private String version;

    public final String get() {
        return this.version;
    }

    @Override
    public int compareTo(Object another) {
        // Casts to Version, so passing any other type throws ClassCastException.
        return compareTo((Version) another);
    }

    /**
     * 校验并保存传入的版本字符串
     */
    public Version(String version) {
        if (version == null)
            throw new IllegalArgumentException("Version can not be null");
        // Accepts digits separated by single dots, such as "2.10.1". An empty string, a leading or
        // trailing dot, or letters throw.
        if (!version.matches("[0-9]+(\\.[0-9]+)*"))
            throw new IllegalArgumentException("Invalid version format");
        this.version = version;
        new VersionParts().sum();
    }

    /**
     * 将此版本号与另一版本进行比较。 
     */
    public int compareTo(Version that) {
        // A null argument sorts below any version.
        if (that == null)
            return 1;
        // Parts compare as integers, not as text: "1.10" against "1.9" returns 1 because 10 > 9.
        String[] thisParts = this.get().split("\\.");
        String[] thatParts = that.get().split("\\.");
        int length = Math.max(thisParts.length, thatParts.length);
        for(int i = 0; i < length; i++) {
            int thisPart = i < thisParts.length ?
                    Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ?
                    Integer.parseInt(thatParts[i]) : 0;
            if(thisPart < thatPart)
                return -1;
            if(thisPart > thatPart)
                return 1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that)
            return true;
        if (that == null)
            return false;
        if (this.getClass() != that.getClass())
            return false;
        return this.compareTo((Version) that) == 0;
    }

    class VersionParts {
        int first;
        int second;
        int third;

        public int sum() {
            return first + second + third ;
        }
    }
}
