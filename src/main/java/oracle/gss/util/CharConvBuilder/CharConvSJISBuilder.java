package oracle.gss.util.CharConvBuilder;

/**
 *  Builds Shift-JIS converters of one- and two-byte codes (group 4).
 */

public class CharConvSJISBuilder extends CharConv12ByteBuilder
{

  {
    groupId = 4;
    widths = new int[] {1, 2};
  }

}
