package app.viewmodel;

import app.kotlin.KotlinArrays;

/**
 * Creation extras seeded with the entries of another extras object, which defaults to the empty
 * instance. The entries are added with putAll into the inherited map, so later puts here do not
 * change the source object's map.
 */
public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras() {
        this(CreationExtras.EmptyExtras.INSTANCE);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        KotlinArrays.checkParameter(initialExtras, "initialExtras");
        this.extras.putAll(initialExtras.extras);
    }
}
