/*
 * Combines a one-way open flag with a builder for FlagSet. awaitOpen and open synchronize on the
 * instance, so waiters sleep on its monitor until open flips the flag. storage holds what the
 * chosen constructor gives it: a default holder, an application context, a list, or a
 * SparseBooleanArray when paramInt is 2. add and build work only on that array and before opening,
 * and build opens the gate, so later add or build calls fail checkState. The companion reads a
 * text file into one string.
 */
package analytics.track

import android.content.Context
import android.util.SparseBooleanArray
import checks.Assertions
import flags.DefaultHolder
import flags.FlagSet
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

class OpenGate {
    @JvmField
    val storage: Any
    @JvmField
    var opened = false

    constructor() {
        storage = DefaultHolder.DEFAULT
    }

    companion object {
        @JvmField
        var instance: OpenGate? = null

        /**
         * Each line gets a trailing \n, so a file holding a\nb returns a\nb\n. An IOException
         * returns what was read so far, possibly empty; other throwables close the reader and
         * rethrow.
         */
        @JvmStatic
        fun readFileToString(file: File): String {
            val sb = StringBuffer()
            var bufferedReader: BufferedReader? = null
            return try {
                bufferedReader = BufferedReader(FileReader(file))
                while (true) {
                    val line = bufferedReader.readLine() ?: break
                    sb.append(line)
                    sb.append("\n")
                }
                bufferedReader.close()
                sb.toString()
            } catch (e: IOException) {
                try {
                    bufferedReader?.close()
                } catch (e: IOException) {
                }
                sb.toString()
            } catch (th: Throwable) {
                try {
                    bufferedReader?.close()
                } catch (e: IOException) {
                }
                throw th
            }
        }
    }

    // Blocks until the gate has been opened.
    @Synchronized
    @Throws(InterruptedException::class)
    fun awaitOpen() {
        // The loop re-checks the flag after every wakeup, and wait releases the monitor so open
        // can run.
        while (!opened) {
            (this as Object).wait()
        }
    }

    /**
     * A null context throws at once, and only the application context is kept.
     */
    constructor(context: Context?) {
        storage = context!!.applicationContext
    }

    constructor(descriptors: List<*>, opened: Boolean) {
        storage = descriptors
        this.opened = opened
    }
    /**
     * Repeating a key leaves it true.
     */
    fun add(key: Int) {
        Assertions.checkState(!opened)
        (storage as SparseBooleanArray).append(key, true)
    }
    fun build(): FlagSet {
        Assertions.checkState(!opened)
        opened = true
        return FlagSet(storage as SparseBooleanArray)
    }
    // Opens the gate and wakes all waiters; returns false if it was already open.
    @Synchronized
    fun open(): Boolean {
        if (opened) {
            return false
        }
        opened = true
        (this as Object).notifyAll()
        return true
    }
    /**
     * Only paramInt 2 gives the SparseBooleanArray that add and build need.
     */
    constructor(paramInt: Int) {
        storage = if (paramInt != 2) {
            DefaultHolder.DEFAULT
        } else {
            SparseBooleanArray()
        }
    }
}
