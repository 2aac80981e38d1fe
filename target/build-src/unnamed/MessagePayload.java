package unnamed;

import java.io.IOException;

/**
 * Provides the data, encoding and content type of a notification payload.
 */
public interface MessagePayload {
    /** Fetch method for getting the encoding information of the
      * payload.
      * @return a String containing the type of encoding for the 
      * payload.
      */
    public String getEncoding();    
    
    /** Fetch method for getting a type of payload.  
      * @return a String containing the type of payload.
      */
    public String getType();
    
    /** Fetch method for getting a actual payload as String.
      * @return a String containing the payload.
      */    
    public String getData();

    /** Fetch method for getting a payload as byte-array.
      * @return a byte-array containing the payload.
      * @throws IOException if the payload cannot be decoded
      */
    public byte[] getBase64Data() throws IOException;   
}
