/*
 * One static counter shared by every caller, starting at 1.
 */
package com.ixlemex.whvk.constant;

public class PushConstants {
    /**
     * Sequence number of push alias calls, increased by each caller.
     */
    public static int sequence = 1;
}
