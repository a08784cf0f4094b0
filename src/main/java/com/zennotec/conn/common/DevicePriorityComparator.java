/*
 * Orders DeviceModel objects by mPriority, so BTProfile.lookup can take the maximum with
 * Collections.max.
 */
package com.zennotec.conn.common;

import java.util.Comparator;

/**
 * 设备优先级比较器
 * 
 */
class DevicePriorityComparator implements Comparator {

    final BTProfile profile;

    DevicePriorityComparator(BTProfile profile) {
        this.profile = profile;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return this.comparePriority((DeviceModel)lhs, (DeviceModel)rhs);
    }

    /**
     * 根据 设备优先级比较
     * @param t1
     * @param t2
     * @return {0,-1,1}
     */
    public int comparePriority(DeviceModel t1, DeviceModel t2) {

        // Only the sign of the difference is returned: priorities 300 and 100 give 1, and equal
        // priorities give 0.
        long res = t1.mPriority - t2.mPriority;
        if (res > 0) {
            return 1;
        } else if (res < 0) {
            return -1;
        } else {
            return 0;
        }
    }
}
