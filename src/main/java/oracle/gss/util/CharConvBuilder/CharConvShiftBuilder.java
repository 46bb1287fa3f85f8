package oracle.gss.util.CharConvBuilder;

/**
 *  Builds shift-code converters (group 7), of the one- and two-byte codes its parent takes.
 */

public class CharConvShiftBuilder extends CharConv12ByteBuilder
{

  {
    // This keeps the parent's widths {1, 2}; only the group id changes.
    groupId = 7;
  }

}
