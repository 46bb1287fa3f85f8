package oracle.gss.util.CharConvBuilder;

/**
 *  Builds Japanese EUC converters of one- to three-byte codes (group 2).
 */

public class CharConvJAEUCBuilder extends CharConvBuilder
{

  {
    groupId = 2;
    // Three-byte codes need five or six hex digits after 0x.
    widths = new int[] {1, 2, 3};
  }

}
