package oracle.gss.util.CharConvBuilder;

/**
 *  Builds single-byte converters (group 0).
 */

public class CharConv1ByteBuilder extends CharConvBuilder
{

  {
    groupId = 0;
    // Only codes written as 0x and two hex digits pass buildGLB.
    widths = new int[] {1};
  }

}
