/*
 * Names of persisted settings; stores pick the matching item by these constants.
 */
package zalvivia;

public enum PersistKey {
    ENABLE,
    FLUSH_SIZE,
    FLUSH_INTERVAL,
    IDENTIFY,
    LAST_INSTALL,
    LOGIN_ID,
    OPT_OUT,
    PAUSE_POST,
    DEVICE_ID,
    RANDOM_ID,
    SUPER_PROPERTIES,
    SESSION_ID
}
