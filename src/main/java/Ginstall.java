/*
 * Converts each NLT file named on the command line into converter data, written to a directory or
 * to the gss_custom.zip archive. Options starting with '-' are parsed first. Each remaining file
 * is then dispatched by its name suffix: two suffixes go to the boot and Unicode-property
 * builders, one goes to the GB18030 builder, and all others are classified by a base character
 * set. That base comes from -b or is parsed from the file, and the group id of its archived
 * converter picks a builder. baseConv and typeID carry over from one file to the next, so argument
 * order can change results.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

import oracle.gss.util.CharConvBuilder.BootBuilder;
import oracle.gss.util.CharConvBuilder.CharConv12ByteBuilder;
import oracle.gss.util.CharConvBuilder.CharConv1ByteBuilder;
import oracle.gss.util.CharConvBuilder.CharConv2ByteFixedBuilder;
import oracle.gss.util.CharConvBuilder.CharConvBuilder;
import oracle.gss.util.CharConvBuilder.CharConvGB18030Builder;
import oracle.gss.util.CharConvBuilder.CharConvJAEUCBuilder;
import oracle.gss.util.CharConvBuilder.CharConvLCFixedBuilder;
import oracle.gss.util.CharConvBuilder.CharConvSJISBuilder;
import oracle.gss.util.CharConvBuilder.CharConvShiftBuilder;
import oracle.gss.util.CharConvBuilder.CharConvZHTEUCBuilder;
import oracle.gss.util.CharConvBuilder.DataTypeParser;
import oracle.gss.util.CharConvBuilder.UniPropBuilder;
import oracle.gss.util.JNLS;
import oracle.sql.ConverterArchive;
import oracle.sql.converter.CharacterConverter;

/**
 *  Ginstall builds character set data from NLT files, either into an
 *  output directory or into a ZIP file called gss_custom.zip.
 *  Boot files and the Unicode property file get their own builders;
 *  for other character sets the converter type is taken from the base
 *  character set's converter or from the NLT file itself.
 */

public final class Ginstall extends CharConvBuilder
{

  /**
   * Archive name passed to every builder call together with isURN, which tells the builder whether
   * -d was given.
   */
  final static String ARCHIVENAME = "gss_custom.zip";

  /**
   * Each option is a dash, one letter and a value attached with no space, so "-bXYZ" sets the base
   * name to "XYZ".
   */
  public static void main(String [] argv)
  {
    CharacterConverter baseConv = null;
    String outputDir;
    String baseCharName;
    String nltfn;
    boolean isURN = false;
    // Used only to make sure the -d directory ends in a separator.
    String fileSeparator = System.getProperty("file.separator");

    // kept from one input file to the next
    int typeID = -1;

    // An empty string means the option was not given; later code compares against "" to detect
    // that.
    outputDir = "";
    baseCharName = "";
    int i = 0;
    // The loop stops at the first argument not starting with '-', leaving i at the first file
    // name.
    while (i<argv.length && argv[i].charAt(0) == '-')
    {
      switch (argv[i].charAt(1))
      {
        case 'b':
          baseCharName = argv[i].substring(2);
          break;
        case 'd':
          // to specify directory for converter object be built in to
          // do UDC, put gss_custom.zip in current directory
          outputDir = argv[i].substring(2);
          // With "/" as separator, "-dout" becomes "out/".
          if (!outputDir.endsWith(fileSeparator))
            outputDir += fileSeparator;
          // A missing directory is only reported; processing continues.
          if (!new File(outputDir).isDirectory())
            System.err.println("directory " + outputDir + " doesn't exist");
          isURN = true;
          break;
        case 'n':
          // level 1 key width is parsed but not applied
          Integer.parseInt(argv[i].substring(2));
          break;
        case 'u':
          // level 1 key width is parsed but not applied
          Integer.parseInt(argv[i].substring(2));
          break;
        // Any other option letter prints usage and stops before any file is read.
        default:
          printUsage();
          return;
      }
      i++;
    }

    // At least one file name must follow the options.
    if (i>=argv.length)
    {
      printUsage();
      return;    // no filename
    }

    FileInputStream stream;
    for (int filen=i; filen<argv.length; filen++)
    {
      nltfn = argv[filen];
      try
      {
        // The stream is opened before the name is checked, so a missing file exits with status 1
        // even on branches that never read it.
        stream = new FileInputStream(nltfn);
        //check first if it is boot.nlt file
        if (nltfn.toUpperCase(Locale.US).endsWith("BOOT.NLT"))
        {
          // Combining -b with a boot file ends the whole run, including files not yet processed.
          if (!baseCharName.equals(""))
          {
            stream.close();
            printUsage();
            return;
          }
          new BootBuilder(outputDir, Ginstall.ARCHIVENAME, isURN, stream);
          stream.close();
          stream = null;
          // Skips the converter logic; baseConv and typeID stay as they were.
          continue;
        }
        else if (nltfn.toUpperCase(Locale.US).endsWith("LX207D01.NLT"))
        {
          new UniPropBuilder(outputDir, Ginstall.ARCHIVENAME, isURN, stream);
          stream.close();
          stream = null;
          continue;
         }
        else if (nltfn.toUpperCase(Locale.US).endsWith("LX20356.NLT"))
        {
          // This builder takes the file name, not the stream, so the stream is closed unread.
          stream.close();
          // baseConv is null here unless an earlier file in the same run loaded a base converter.
          new CharConvGB18030Builder().buildGLB(baseConv, outputDir, Ginstall.ARCHIVENAME, nltfn, isURN);
          System.out.println("CharConvGB18030Builder "+nltfn);
        } 
       else
        {
          // -1 means no base character set is known yet for this file.
          int baseCharID = -1;
          // With -b the base is known, so the stream is not needed; without -b it stays open for
          // DataTypeParser.
          if (!baseCharName.equals(""))
            stream.close();
          // The lookup runs only when -b was given, because of short-circuit evaluation; an
          // unknown name ends main normally rather than with exit status 1.
          if (!baseCharName.equals("") && (baseCharID = JNLS.getCharsetID(baseCharName)) == -1)
          {
            System.err.println("Base character set doesn't exit");
            return;
          }

          if (baseCharID == -1)
          {
            // Both the base id and the type id come from the NLT file, and typeID is overwritten
            // for this file.
            DataTypeParser dtp = new DataTypeParser(stream);
            stream.close();
            stream = null;
            baseCharID = dtp.baseCharID;
            typeID = dtp.typeID;
          }

          // When neither -b nor the NLT file names a base, baseConv keeps the converter loaded for
          // an earlier file in this run, or null for the first.
          if (baseCharID != -1)
          {
            // The base converter is read from the archive under CONVERTERDIR, and a null result
            // means no such .glb entry was found.
            Object obj = new ConverterArchive().readObj(
              Ginstall.CONVERTERDIR+formatCharConvClassName(baseCharID)+".glb");
            if (obj == null)
            {
              System.err.println("Base character set glb file cannot be located");
              return;
            }
            baseConv = (CharacterConverter) obj;
            // The base group wins unless it is 0 and typeID is already set to something else. For
            // example, file type 4 with base group 1 gives 1, file type 4 with base group 0 keeps
            // 4, and an unset type with base group 0 gives 0.
            if (typeID == -1 || typeID == baseConv.m_groupId)
              typeID = baseConv.m_groupId;
            else if (baseConv.m_groupId != 0)
              typeID = baseConv.m_groupId;
          }

          // Each builder gets baseConv, which may be null when no base has been loaded yet in this
          // run.
          switch (typeID)
          {
            case 0:
              CharConv1ByteBuilder con1ByteBldr = new CharConv1ByteBuilder();
              con1ByteBldr.buildGLB(baseConv, outputDir, Ginstall.ARCHIVENAME, nltfn, isURN);
              System.out.println("CharConv1ByteBuilder "+nltfn);
              break;
            case 1:
              CharConv12ByteBuilder con12ByteBldr = new CharConv12ByteBuilder();
              con12ByteBldr.buildGLB(baseConv, outputDir, Ginstall.ARCHIVENAME, nltfn, isURN);
              System.out.println("CharConv12ByteBuilder "+nltfn);
              break;
            case 2:
              CharConvJAEUCBuilder conJABldr = new CharConvJAEUCBuilder();
              conJABldr.buildGLB(baseConv, outputDir, Ginstall.ARCHIVENAME, nltfn, isURN);
              System.out.println("CharConvJAEUCBuilder "+nltfn);
              break;
            case 3:
              CharConvLCFixedBuilder conLCFixedBldr = new CharConvLCFixedBuilder();
              conLCFixedBldr.buildGLB(baseConv, outputDir, Ginstall.ARCHIVENAME, nltfn, isURN);
              System.out.println("CharConvLCFixedBuilder "+nltfn);
              break;
            case 4:
              // Builders for types 4, 6 and 7 are held as CharConv12ByteBuilder, so they are
              // subclasses of it.
              CharConv12ByteBuilder conSJISBldr = new CharConvSJISBuilder();
              conSJISBldr.buildGLB(baseConv, outputDir, Ginstall.ARCHIVENAME, nltfn, isURN);
              System.out.println("CharConvSJISBuilder "+nltfn);
              break;
            case 5:
              CharConvZHTEUCBuilder conZHTEUCBldr = new CharConvZHTEUCBuilder();
              conZHTEUCBldr.buildGLB(baseConv, outputDir, Ginstall.ARCHIVENAME, nltfn, isURN);
              System.out.println("CharConvZHTEUCBuilder "+nltfn);
              break;
            case 6:
              CharConv12ByteBuilder conFixedBldr = new CharConv2ByteFixedBuilder();
              conFixedBldr.buildGLB(baseConv, outputDir, Ginstall.ARCHIVENAME, nltfn, isURN);
              System.out.println("CharConv2ByteFixedBuilder "+nltfn);
              break;
            case 7:
              CharConv12ByteBuilder conShiftBldr = new CharConvShiftBuilder();
              conShiftBldr.buildGLB(baseConv, outputDir, Ginstall.ARCHIVENAME, nltfn, isURN);
              System.out.println("CharConvShiftBuilder "+nltfn);
              break;
            // An unsupported type only prints a message, and the loop moves on to the next file.
            default:
              System.err.println("The format type of this character set is not supported: "+nltfn);
          } // switch
        } // else
      } // try
      catch (FileNotFoundException ex)
      {
        System.err.println("Error, File not found: "+nltfn);
        System.exit(1);
      }
      catch (IOException ex)
      {
        System.err.println("Error, "+ ex.getMessage());
        System.exit(1);
      }
   } // for filen
  }  // main

  /**
   * Writes to standard error, and each caller returns from main right after calling it.
   */
  private static final void printUsage()
  {
    System.err.println("Usage: Ginstall [-nN] [-uM] [-bcharset] [-dOutputDir] lx20XXX.nlt");
    System.err.println("Usage: Ginstall [-dOutputDir|-aZipfile] lx0boot.nlt");
    System.err.println("       where 'nN' specifies number 'N' as the width of the");
    System.err.println("                  level 1 key for Unicode to Oracle conversion.");
    System.err.println("             'uM' specifies number 'M' as the width of the");
    System.err.println("                  level 1 key for Oracle to Unicode conversion.");
    System.err.println("             'd' indicates the directory where the output file is written to");
    System.err.println("                  do not specify 'd' for UDC, a zip file gss_custom.zip will");
    System.err.println("                  written to the current directory");
    System.err.println("             'b' indicates the base character set to use, do not use with boot files");
  }

}
