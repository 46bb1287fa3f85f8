package oracle.gss.util.CharConvBuilder;

/**
 *  Builds Shift-JIS converters (group 4), of the one- and two-byte codes its parent takes.
 */

public class CharConvSJISBuilder extends CharConv12ByteBuilder
{

  {
    // Widths come from CharConv12ByteBuilder's initializer, which runs first.
    groupId = 4;
  }

}
