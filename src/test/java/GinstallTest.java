/*
 * Writes NLT files into a temporary folder, runs Ginstall.main on them with System.err captured,
 * then deserializes the .glb output, from the folder or from the zip archive, to check group ids
 * and mappings. Cases cover a header type, GB18030 four-byte codes, boot data, Unicode properties,
 * bases named by option or by header, a rejected code width and an unsupported type.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.zip.ZipFile;

import oracle.gss.util.CharConvBuilder.CharConv1ByteBuilder;
import oracle.sql.converter.CharacterConverter;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 *  Runs Ginstall on NLT files and reads back what it wrote.
 */

public class GinstallTest
{

  /**
   * JUnit makes a fresh folder before each test and deletes it after, so .glb files written there
   * don't carry over between tests.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Writes the lines as UTF-8 and returns the path, ready to pass to Ginstall as an argument.
   */
  private String nlt(String name, String... lines) throws IOException
  {
    File file = new File(tmp.getRoot(), name);
    Files.write(file.toPath(), Arrays.asList(lines));
    return file.getPath();
  }

  private String dir()
  {
    // The -d option is joined to the folder path with no space between them.
    return "-d" + tmp.getRoot();
  }

  private static Object read(InputStream stream) throws Exception
  {
    try (ObjectInputStream in = new ObjectInputStream(stream))
    {
      return in.readObject();
    }
  }

  private Object glb(String name) throws Exception
  {
    return read(new FileInputStream(new File(tmp.getRoot(), name)));
  }

  /** Runs Ginstall and returns what it printed to System.err. */
  private static String run(String... argv)
  {
    // The real stream is kept so the finally block can restore it even when main throws.
    PrintStream err = System.err;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Autoflush is on, so everything printed reaches the buffer before it is read.
    System.setErr(new PrintStream(out, true));
    try
    {
      Ginstall.main(argv);
    }
    finally
    {
      System.setErr(err);
    }
    return out.toString();
  }

  @Test
  public void buildsConverterOfHeaderType() throws Exception
  {
    run(dir(), nlt("LX2ABCD.NLT", "type = 1", "0x41 = 0x41", "0x8140 = 0x3000"));
    CharacterConverter conv = (CharacterConverter) glb("lx2abcd.glb");
    assertEquals(1, conv.m_groupId);
    assertEquals(Map.of(0x41, 0x41, 0x8140, 0x3000), conv.m_mappings);
  }

  @Test
  public void buildsGB18030WithFourByteCodes() throws Exception
  {
    run(dir(), nlt("lx20356.nlt", "0x81308130 = 0x80"));
    CharacterConverter conv = (CharacterConverter) glb("lx20356.glb");
    assertEquals(8, conv.m_groupId);
    assertEquals(Map.of(0x81308130, 0x80), conv.m_mappings);
  }

  @Test
  public void writesBootDataAndConvertersIntoZip() throws Exception
  {
    // No -d is given, so the archive is expected in the working directory; deleting it first stops
    // entries from an earlier run from passing the test.
    File zip = new File(Ginstall.ARCHIVENAME);
    zip.delete();
    run(nlt("lx0boot.nlt", "us7ascii = 1"), nlt("lx20001.nlt", "type = 0", "0x41 = 0x41"));
    try (ZipFile archive = new ZipFile(zip))
    {
      assertEquals(Map.of("US7ASCII", 1),
        read(archive.getInputStream(archive.getEntry("oracle/sql/converter/lx0boot.glb"))));
      assertEquals(0, ((CharacterConverter) read(archive.getInputStream(
        archive.getEntry("oracle/sql/converter/lx20001.glb")))).m_groupId);
    }
  }

  @Test
  public void buildsUnicodeProperties() throws Exception
  {
    run(dir(), nlt("lx207d01.nlt", "0x0041 = 0x3", "0x3042 = 0x10"));
    assertEquals(Map.of(0x41, 3, 0x3042, 0x10), glb("lx207d01.glb"));
  }

  @Test
  public void extendsBaseByNameAndByHeader() throws Exception
  {
    // Boot data and the base converter go into the class path's converter directory, where
    // ConverterArchive finds them as resources.
    File classes = new File(GinstallTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    File converters = new File(classes, Ginstall.CONVERTERDIR);
    converters.mkdirs();
    // Id 1000 is 0x3e8, so lx203e8.nlt is the converter that MYBASE names.
    run("-d" + converters, nlt("lx0boot.nlt", "MYBASE = 1000"),
      nlt("lx203e8.nlt", "type = 1", "0x41 = 0x41", "0x8140 = 0x3000"));

    // The boot key is MYBASE, so the lower-case name resolves only if it is upper-cased on lookup.
    run("-bmybase", dir(), nlt("byname.nlt", "0x42 = 0x42"));
    CharacterConverter conv = (CharacterConverter) glb("byname.glb");
    assertEquals(1, conv.m_groupId);
    assertEquals(Map.of(0x41, 0x41, 0x8140, 0x3000, 0x42, 0x42), conv.m_mappings);

    run(dir(), nlt("byheader.nlt", "type = 0", "base = 1000", "0x8141 = 0x3001"));
    conv = (CharacterConverter) glb("byheader.glb");
    // The header says type = 0, yet group 1 is expected, the group of the base.
    assertEquals(1, conv.m_groupId);
    assertEquals(Map.of(0x41, 0x41, 0x8140, 0x3000, 0x8141, 0x3001), conv.m_mappings);

    assertTrue(run("-bnosuch", dir(), nlt("x.nlt", "0x43 = 0x43")).contains("doesn't exit"));
  }

  @Test
  public void rejectsCodeOfWidthTheTypeDoesNotTake() throws Exception
  {
    try
    {
      // The key 0x8140 has (6 - 1) / 2 = 2 bytes, which the single-byte builder's widths {1} don't
      // take.
      new CharConv1ByteBuilder().buildGLB(null, tmp.getRoot() + "/", Ginstall.ARCHIVENAME,
        nlt("w.nlt", "0x8140 = 0x3000"), true);
      fail();
    }
    catch (IOException ex)
    {
      assertTrue(ex.getMessage(), ex.getMessage().contains("0x8140"));
    }
  }

  @Test
  public void reportsUnsupportedTypeAndBuildsNextFile() throws Exception
  {
    // No builder takes type 9; the run must report it and still build t0.nlt.
    String err = run(dir(), nlt("t9.nlt", "type = 9", "0x41 = 0x41"), nlt("t0.nlt", "type = 0"));
    assertTrue(err.contains("not supported"));
    assertEquals(0, ((CharacterConverter) glb("t0.glb")).m_groupId);
  }

}
