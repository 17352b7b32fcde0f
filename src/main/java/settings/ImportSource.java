package settings;

/**
 * Data sync mode stored under SettingKey.P2P_DATA_SYNC_MODE: where this terminal takes its data
 * from (the remote server, or a master terminal over P2P).
 */
public enum ImportSource {
    OFF,
    REMOTE_SERVER,
    P2P,
    ENABLED_IF_MASTER_SET
}
