package app.callbacks

/** How the terminal was connected when a check ran. */
enum class ConnectionType {
    LAN,
    WIFI,
    SIM,
    NONE,
    UNKNOWN
}
