package oracle.gss.util.CharConvBuilder;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Locale;
import java.util.Properties;

import oracle.sql.converter.CharacterConverter;

/**
 *  CharConvBuilder builds a converter (.glb) from a character set NLT file.
 *  Each subclass sets the group id of its converters and the native code
 *  widths, in bytes, that it takes; the NLT reader and the .glb writer
 *  here serve every builder.
 */

public class CharConvBuilder
{

  /**
   * This is both the entry prefix inside the archive and the class path folder JNLS reads; names
   * are appended directly, so the trailing slash is needed.
   */
  public static final String CONVERTERDIR = "oracle/sql/converter/";

  /** group id of the converters built */
  protected int groupId;

  /** native code widths, in bytes, taken */
  protected int[] widths = {};

  /** Returns the converter name of a character set id, as lx2 and 4 hex digits. */
  protected static String formatCharConvClassName(int id)
  {
    // For example, id 1000 gives lx203e8; ids above 0xffff give more than four digits.
    return String.format("lx2%04x", id);
  }

  /**
   *  Builds the converter from the NLT file nltfn, over the mappings of
   *  base when it is not null, and writes it as the file's name with .glb.
   */
  public void buildGLB(CharacterConverter base, String outputDir, String archiveName,
    String nltfn, boolean isURN) throws IOException
  {
    CharacterConverter conv = new CharacterConverter();
    // Base mappings go in first, so codes in the file replace base ones.
    if (base != null)
      conv.m_mappings.putAll(base.m_mappings);
    conv.m_groupId = groupId;

    Properties nlt;
    try (InputStream stream = new FileInputStream(nltfn))
    {
      nlt = readNLT(stream);
    }
    for (String key : nlt.stringPropertyNames())
    {
      // Header keys such as type and base are skipped here, and so are keys starting 0X.
      if (!key.startsWith("0x"))
        continue;
      // The key length includes 0x and odd digit counts round up: 0x41 gives 1, 0x841 gives 2,
      // 0x81308130 gives 4.
      int width = (key.length() - 1) / 2;
      boolean taken = false;
      for (int w : widths)
        taken |= w == width;
      if (!taken)
        throw new IOException("native code " + key + " of " + width + " bytes is not taken by "
          + getClass().getSimpleName());
      // Parsing as long and casting turns codes above 0x7fffffff, such as 0x81308130, into
      // negative ints instead of failing.
      conv.m_mappings.put((int) Long.parseLong(key.substring(2), 16), decode(nlt, key));
    }

    String name = Paths.get(nltfn).getFileName().toString().toLowerCase(Locale.US);
    // For example, LX2ABCD.NLT becomes lx2abcd.glb, and a name without .nlt just gains .glb.
    writeGLB(conv, name.replaceAll("\\.nlt$", "") + ".glb", outputDir, archiveName, isURN);
  }

  /** Reads an NLT file: key = value lines. */
  static Properties readNLT(InputStream stream) throws IOException
  {
    Properties nlt = new Properties();
    nlt.load(stream);
    return nlt;
  }

  /** Returns the number under key, decimal or 0x hex. */
  static int decode(Properties nlt, String key)
  {
    // A missing key throws NullPointerException; Integer.decode reads a leading 0 as octal, and
    // values outside int throw.
    return Integer.decode(nlt.getProperty(key).trim());
  }

  /**
   *  Writes obj as name in outputDir, or, unless isURN, as the entry
   *  CONVERTERDIR + name of the zip archiveName in outputDir.
   */
  static void writeGLB(Object obj, String name, String outputDir, String archiveName,
    boolean isURN) throws IOException
  {
    // outputDir is joined by concatenation, so it must end with a separator.
    if (isURN)
    {
      write(obj, new FileOutputStream(outputDir + name));
      return;
    }
    // create=true makes the archive when it is missing; closing the file system writes it, so the
    // entry is written inside this block.
    try (FileSystem zip = FileSystems.newFileSystem(Paths.get(outputDir + archiveName),
      Collections.singletonMap("create", "true")))
    {
      Path entry = zip.getPath(CONVERTERDIR + name);
      Files.createDirectories(entry.getParent());
      write(obj, Files.newOutputStream(entry));
    }
  }

  private static void write(Object obj, OutputStream stream) throws IOException
  {
    try (ObjectOutputStream out = new ObjectOutputStream(stream))
    {
      out.writeObject(obj);
    }
  }

}
