package oracle.gss.util.CharConvBuilder;

/**
 *  Builds converters of fixed four-byte codes (group 3).
 */

public class CharConvLCFixedBuilder extends CharConvBuilder
{

  {
    groupId = 3;
    // Keys need seven or eight hex digits after 0x; fewer fail buildGLB.
    widths = new int[] {4};
  }

}
