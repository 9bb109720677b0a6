/*
 * Formats a second count as m:ss, or h:mm:ss when at least one hour; 3725 gives 1:02:05.
 */
package com.calrivik.library.ui.game

/** 75 gives "1:15", 3725 gives "1:02:05". */
fun formatDuration(seconds: Long): String {
    val h = seconds / 3600
    val m = seconds % 3600 / 60
    val s = seconds % 60
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
}
