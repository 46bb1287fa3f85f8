package oracle.gss.util;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import oracle.gss.util.CharConvBuilder.CharConvBuilder;
import oracle.sql.ConverterArchive;

/**
 *  JNLS looks character sets up in the boot data on the class path.
 */

public class JNLS
{

  /** Returns the id of the named character set, or -1 where it or the boot data is missing. */
  public static int getCharsetID(String name) throws IOException
  {
    // The boot data is read anew on every call; a missing resource gives null and so -1.
    Object boot = new ConverterArchive().readObj(CharConvBuilder.CONVERTERDIR + "lx0boot.glb");
    // Upper-cased with Locale.US, as BootBuilder stored the names.
    Object id = boot == null ? null : ((Map<?, ?>) boot).get(name.toUpperCase(Locale.US));
    return id == null ? -1 : (Integer) id;
  }

}
