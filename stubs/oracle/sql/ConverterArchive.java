/*
 * Stand-in for the database driver's runtime class of this name: only the member Ginstall and
 * JNLS call, written from their calls.
 */
package oracle.sql;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 *  Reads serialized character set data from the class path.
 */

public class ConverterArchive
{

  /** Returns the object serialized at class path resource name, or null where there is none. */
  public Object readObj(String name) throws IOException
  {
    InputStream stream = ConverterArchive.class.getClassLoader().getResourceAsStream(name);
    if (stream == null)
      return null;
    try (ObjectInputStream in = new ObjectInputStream(stream))
    {
      return in.readObject();
    }
    catch (ClassNotFoundException ex)
    {
      throw new IOException(ex);
    }
  }

}
