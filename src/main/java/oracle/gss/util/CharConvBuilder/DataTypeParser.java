package oracle.gss.util.CharConvBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 *  DataTypeParser reads the header of a character set NLT file: its base
 *  character set id (base = id) and converter type (type = N), -1 where absent.
 */

public class DataTypeParser
{

  public int baseCharID;
  public int typeID;

  public DataTypeParser(InputStream stream) throws IOException
  {
    Properties nlt = CharConvBuilder.readNLT(stream);
    // A missing key gives -1; a present but non-numeric value throws NumberFormatException instead
    // of falling back.
    baseCharID = nlt.containsKey("base") ? CharConvBuilder.decode(nlt, "base") : -1;
    typeID = nlt.containsKey("type") ? CharConvBuilder.decode(nlt, "type") : -1;
  }

}
