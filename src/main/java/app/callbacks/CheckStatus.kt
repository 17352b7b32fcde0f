package app.callbacks

/** Outcome of one network check. */
enum class CheckStatus {
    OK,
    TIMEOUT,
    UNREACHABLE,
    NO_NETWORK,
    ERROR
}
