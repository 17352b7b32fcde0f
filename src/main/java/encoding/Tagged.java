package encoding;

/**
 * Marker interface with no members; its type parameter is not used here.
 */
public interface Tagged<T>{

}//END INTERFACE TAGGED
