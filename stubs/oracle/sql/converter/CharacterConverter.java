/*
 * Stand-in for the database driver's runtime class of this name: only the members Ginstall and
 * the converter builders use, written from their uses.
 */
package oracle.sql.converter;

import java.io.Serializable;
import java.util.TreeMap;

/**
 *  A character set converter: its group id and its native code to Unicode mappings.
 */

public class CharacterConverter implements Serializable
{

  private static final long serialVersionUID = 1L;

  public int m_groupId;

  /** native code -> Unicode code point */
  public TreeMap<Integer, Integer> m_mappings = new TreeMap<Integer, Integer>();

}
