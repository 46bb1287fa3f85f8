package oracle.gss.util.CharConvBuilder;

/**
 *  Builds converters of one- and two-byte codes (group 1).
 */

public class CharConv12ByteBuilder extends CharConvBuilder
{

  {
    // SJIS and Shift builders inherit these widths and set only groupId.
    groupId = 1;
    widths = new int[] {1, 2};
  }

}
