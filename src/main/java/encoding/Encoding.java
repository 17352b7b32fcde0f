/*
 * Wraps a non-null encoding name as a value object: two Encodings are equal exactly when their
 * names are equal, and the hash mixes the name's hash with a fixed constant, so equal names always
 * hash alike.
 */
package encoding;


/**
 * Represents an encoding, identified by its name.
 */
public final class Encoding {

    /**
     * The encoding name.
     */
    public final String name;

    public Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so only an Encoding can pass this check.
        if (!(o instanceof Encoding)) {
            return false;
        }
        String name = ((Encoding) o).name;
        return this.name.equals(name);
    }

    @Override
    public final int hashCode() {
        return name.hashCode() ^ 0xf4243;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Encoding{name=\"").append(name).append("\"}").toString();
    }

}//END CLASS ENCODING
