package installation;

import java.util.Date;

/**
 * A key/value entry as it is stored, with the date it was written and a flag.
 */
public final class StoredKeyValue {
    public final Date date;
    public final String key;
    public final String value;
    public final boolean flag;

    public StoredKeyValue(Date date, String key, String value, boolean flag) {
        this.date = date;
        this.key = key;
        this.value = value;
        this.flag = flag;
    }
}
