package encoding;

import component.ComponentHandle;

/**
 * This interface is used to create a component handle.
 */
public interface ComponentFactory {

    /**
     * Each call creates a handle for the given name, encoding and transformer.
     */
    ComponentHandle create(String name, Encoding encoding, PayloadTransformer transformer);

}//END INTERFACE COMPONENTFACTORY
