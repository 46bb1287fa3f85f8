package oracle.gss.util.CharConvBuilder;

/**
 *  Builds shift-code converters of one- and two-byte codes (group 7).
 */

public class CharConvShiftBuilder extends CharConv12ByteBuilder
{

  {
    groupId = 7;
    widths = new int[] {1, 2};
  }

}
