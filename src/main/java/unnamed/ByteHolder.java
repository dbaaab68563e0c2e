/*
 * Serializable wrapper around a raw byte array, exposed through its public bytes field.
 */
package unnamed;

import java.io.Serializable;

public class ByteHolder implements Serializable{
    public byte[] bytes;
}
