package app.callbacks

/**
 * What a network check measured. LOCAL and MASTER are LAN targets and use the local thresholds,
 * the others the web thresholds (SyncOutbox.processResults switches on the ordinal).
 */
enum class CheckTarget {
    WEB,
    LOCAL,
    MASTER,
    WEB_ELDEVEX,
    FISCAL_DEVICE,
    BON_DEVICE,
    PAYMENT_TERMINAL
}
