package oracle.gss.util.CharConvBuilder;

/**
 *  Builds Traditional Chinese EUC converters of one-, two- and four-byte codes (group 5).
 */

public class CharConvZHTEUCBuilder extends CharConvBuilder
{

  {
    groupId = 5;
    // Codes of three bytes, five or six hex digits, fail buildGLB.
    widths = new int[] {1, 2, 4};
  }

}
