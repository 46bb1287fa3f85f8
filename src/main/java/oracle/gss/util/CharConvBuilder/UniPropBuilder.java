/*
 * Loads the lines with the shared NLT reader, decodes both sides of each into a map ordered by
 * code point, and passes the map to the shared writer for a plain file or zip entry.
 */
package oracle.gss.util.CharConvBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.TreeMap;

/**
 *  UniPropBuilder builds the Unicode property data, lx207d01.glb, from
 *  code point = property bits lines.
 */

public class UniPropBuilder
{

  public UniPropBuilder(String outputDir, String archiveName, boolean isURN, InputStream stream)
    throws IOException
  {
    Properties nlt = CharConvBuilder.readNLT(stream);
    TreeMap<Integer, Integer> props = new TreeMap<Integer, Integer>();
    // Integer.decode reads keys as decimal or 0x hex; an unparsable key throws
    // NumberFormatException.
    for (String code : nlt.stringPropertyNames())
      props.put(Integer.decode(code), CharConvBuilder.decode(nlt, code));
    CharConvBuilder.writeGLB(props, "lx207d01.glb", outputDir, archiveName, isURN);
  }

}
