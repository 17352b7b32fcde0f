package app.notification.model

// The channel of the app's information notifications (NotificationHelper). The id is the one the
// notifications are posted with.
const val GROUP_IN_CHANNEL_ID = "GOKDS_INFO_CHANEL_ID"
const val GROUP_IN_CHANNEL_NAME = "Info"
