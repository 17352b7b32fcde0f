package encoding;

/**
 * Handles errors.
 */
public interface ErrorListener {

    /**
     * Notifies the listener that an error has occurred.
     *
     * @param error the error
     */
    void onError(Exception error);

}//END INTERFACE ERRORLISTENER
