package oracle.gss.util.CharConvBuilder;

/**
 *  Builds the GB18030 converter of one-, two- and four-byte codes (group 8).
 */

public class CharConvGB18030Builder extends CharConvBuilder
{

  {
    // Four-byte codes such as 0x81308130 are stored as negative ints.
    groupId = 8;
    widths = new int[] {1, 2, 4};
  }

}
