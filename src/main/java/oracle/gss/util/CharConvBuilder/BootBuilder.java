package oracle.gss.util.CharConvBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

/**
 *  BootBuilder builds the boot data, lx0boot.glb, from NAME = id lines:
 *  the character set names, upper case, with their ids.
 */

public class BootBuilder
{

  public BootBuilder(String outputDir, String archiveName, boolean isURN, InputStream stream)
    throws IOException
  {
    Properties nlt = CharConvBuilder.readNLT(stream);
    HashMap<String, Integer> boot = new HashMap<String, Integer>();
    // Names are upper-cased with Locale.US, as JNLS.getCharsetID does, so lookups ignore case;
    // when names differ only by case, one id is kept, and which one is not fixed.
    for (String name : nlt.stringPropertyNames())
      boot.put(name.toUpperCase(Locale.US), CharConvBuilder.decode(nlt, name));
    CharConvBuilder.writeGLB(boot, "lx0boot.glb", outputDir, archiveName, isURN);
  }

}
