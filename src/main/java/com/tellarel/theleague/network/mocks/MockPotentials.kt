/*
 * Serves canned batches from app asset files. getBatch parses the next file in a rotating list
 * into a Batch with a one-day expiry, and getPendingBatch builds an empty pending batch. The
 * rotation counter is shared object state.
 */
package com.tellarel.theleague.network.mocks

import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.db.Batch
import org.apache.commons.lang3.time.DateUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Date

object MockPotentials{
    private var calls: Int = 1
    private var files: Array<String> = arrayOf("batch1.txt", "batch2.txt", "batch2.txt")

    @Throws(IOException::class)
    fun getBatch(): Batch {
        // calls starts at 1 and is post-incremented, so the files go batch2.txt, batch2.txt,
        // batch1.txt, then repeat.
        val batch = this.parse(files[calls++ % files.size], Batch::class.java)
        batch.expirationDate = DateUtils.addDays(Date(), 1)
        return batch
    }

    fun getPendingBatch(): Batch {
        val batch = Batch.createEmptyBatch()
        batch.status = Batch.pending
        return batch
    }

    @Throws(IOException::class)
    fun <T : Any> parse(fileName: String, ofClass: Class<T>): T{
        val inputStream: InputStream = LeagueApp.getInstance().getAssets().open(fileName)
        val streamReader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))
        // use closes the reader and the asset stream after reading.
        val content: String = streamReader.use { it.readText() }
        return LeagueApp.gson.fromJson(content, ofClass)
    }
}
