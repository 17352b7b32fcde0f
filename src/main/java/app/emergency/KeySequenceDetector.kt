package app.emergency

import android.os.SystemClock

/**
 * Watches the back key for the emergency-close sequence: the back key pressed and released
 * [requiredPresses] times in a row, each press within [maxPauseMillis] of the previous one. Any
 * other key resets the count. When the sequence completes, [closeAction] runs once and the count
 * starts again.
 */
class KeySequenceDetector(
    private val logger: (String) -> Unit,
    private val closeAction: () -> Unit,
    private val requiredPresses: Int = 5,
    private val maxPauseMillis: Long = 1000L
) {
    private var pressCount = 0
    private var lastPressTime = 0L
    private var backDown = false

    fun onBackDown() {
        val now = SystemClock.elapsedRealtime()
        // A pause longer than maxPauseMillis starts a new sequence.
        if (pressCount > 0 && now - lastPressTime > maxPauseMillis) {
            logger("Back key sequence timed out after $pressCount presses")
            pressCount = 0
        }
        lastPressTime = now
        backDown = true
    }

    fun onBackUp() {
        // An up without its down (e.g. after a reset) does not count.
        if (!backDown) {
            return
        }
        backDown = false
        pressCount++
        if (pressCount >= requiredPresses) {
            logger("Back key sequence complete, closing")
            pressCount = 0
            closeAction()
        }
    }

    fun reset() {
        pressCount = 0
        backDown = false
    }
}
