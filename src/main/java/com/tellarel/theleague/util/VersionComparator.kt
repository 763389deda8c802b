package com.tellarel.theleague.util

/**
 * Compares two triple[.] strings
 */
object VersionComparator {
    fun compareVersions(first: String, second: String): Int {
        val vals1 = first.split('.')
        val vals2 = second.split('.')
        var i = 0
        while (true) {
            val val1 = vals1.getOrNull(i)?.toIntOrNull()
            val val2 = vals2.getOrNull(i)?.toIntOrNull()
            // a numeric part ranks above a non-numeric one
            if (val1 != null && val2 == null) {
                return 1
            } else if (val1 == null && val2 != null) {
                return -1
            } else if (val1 != null) {
                if (val1 > val2!!) {
                    return 1
                } else if (val1 < val2) {
                    return -1
                }
            }
            i++

            // compare the first three parts only
            if (i > 2) {
                return 0
            }
        }
    }
}
