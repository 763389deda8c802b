/*
 * Checks that compareVersions compares dot-separated parts as numbers, not as text, so 17 ranks
 * above 9, returns -1, 0 or 1, and ranks a version with an extra trailing part above its prefix.
 */
package com.tellarel.theleague.util

import org.junit.Assert.assertEquals
import org.junit.Test

class VersionComparatorTest {
    @Test
    fun comparesDottedVersionsPartByPart() {
        assertEquals(-1, VersionComparator.compareVersions("1.17.1411", "1.18.0"))
        assertEquals(0, VersionComparator.compareVersions("1.17.1411", "1.17.1411"))
        assertEquals(1, VersionComparator.compareVersions("1.17.1411", "1.9.2000"))
    }

    @Test
    fun aMissingPartRanksBelowAPresentOne() {
        assertEquals(1, VersionComparator.compareVersions("1.17.1411", "1.17"))
        assertEquals(-1, VersionComparator.compareVersions("2", "2.0.1"))
    }
}
