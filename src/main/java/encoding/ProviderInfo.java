package encoding;

import com.google.auto.value.AutoValue;

/**
 * Holds a payload together with its encoding type and priority.
 */
@AutoValue
public abstract class ProviderInfo<T> {


    public abstract EncodingType encoding();


    public abstract T payload();


    /**
     * AutoValue rejects a null priority, since the property is not marked nullable.
     */
    public abstract Integer priority();
}
