package oracle.gss.util.CharConvBuilder;

/**
 *  Builds converters of fixed two-byte codes (group 6).
 */

public class CharConv2ByteFixedBuilder extends CharConv12ByteBuilder
{

  {
    groupId = 6;
    // This runs after the parent's initializer and replaces its widths, so one-byte codes fail.
    widths = new int[] {2};
  }

}
