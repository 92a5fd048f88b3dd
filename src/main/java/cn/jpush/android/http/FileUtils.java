/*
 * Static file helpers: reading trimmed, non-blank lines from a stream, packing files and directory
 * trees into a zip archive, deleting a tree, writing text or bytes to a path, and cutting pieces
 * out of a path string. zipFiles hands each file to the recursive addFileToZip, which builds each
 * entry name from the directories walked so far. readLines and writeText use the same charset
 * entry of the string table, so text written by one reads back with the other. The only state is
 * the string table, filled once at class load.
 */
package cn.jpush.android.http;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class FileUtils {

    /**
     * Filled once by the static block; each method reads entries by fixed index, so reordering the
     * entries changes which charset or message a call site gets.
     */
    private static final String[] STRINGS;

    // Decodes the obfuscated string table.
    static {
        String[] encoded = { "", "", "", "", "", "" };
        STRINGS = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int pos = 0;
            do {
                int key;
                // The key cycles with period five over character positions, so positions 0 and 5
                // both use key 2.
                switch (pos % 5) {
                    case 0:
                        key = 2;
                        break;
                    case 1:
                        key = 53;
                        break;
                    case 2:
                        key = 24;
                        break;
                    case 3:
                        key = 98;
                        break;
                    default:
                        key = 59;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            } while (pos < chars.length);
            STRINGS[index] = new String(chars).intern();
        }
    }

    /**
     * Never throws: if reading fails, the lines collected before the failure are returned.
     */
    public static ArrayList<String> readLines(InputStream inputStream) {
        ArrayList<String> lines = new ArrayList<String>();

        try {
            InputStreamReader reader = new InputStreamReader(inputStream,
                    STRINGS[2]);
            BufferedReader br = new BufferedReader(reader, 2048);
            String line;
            while ((line = br.readLine()) != null) {
                // Trimming comes before the emptiness check, so whitespace-only lines are dropped
                // and kept lines lose their surrounding spaces.
                line = line.trim();
                if (!"".equals(line)) {
                    lines.add(line);
                }
            }
            reader.close();
            br.close();
        } catch (Exception e) {
            e.getMessage();
            Logger.error();
        }

        return lines;
    }

    /**
     * Directories get no entry of their own, only their files do, so an empty directory leaves
     * nothing in the archive.
     */
    private static void addFileToZip(File f, ZipOutputStream zipOutputStream,
            String zipEntryPath) throws IOException {

        // A blank prefix gives a top-level entry; prefix "logs" with file "a.txt" gives "logs" +
        // File.separator + "a.txt".
        String path = zipEntryPath + ((zipEntryPath.trim().length() == 0) ? ""
                : File.separator) + f.getName();

        // The name passes through two charsets from the string table, and the recursive call uses
        // this converted name as the next prefix.
        String name = new String(path.getBytes(STRINGS[1]),
                STRINGS[0]);

        if (f.isDirectory()) {
            for (File nested : f.listFiles()) {
                addFileToZip(nested, zipOutputStream, name);
            }
        } else {
            // Copies in 1 MiB chunks; write takes numReaded so a shorter final chunk adds no stale
            // bytes.
            byte[] buffer = new byte[1048576];
            BufferedInputStream inputStream = new BufferedInputStream(
                    new FileInputStream(f), 1048576);

            zipOutputStream.putNextEntry(new ZipEntry(name));

            int numReaded = 0;
            while ((numReaded = inputStream.read(buffer)) != -1)
                zipOutputStream.write(buffer, 0, numReaded);

            inputStream.close();
            zipOutputStream.flush();
            zipOutputStream.closeEntry();
        }
    }

    /**
     * Children go first because File.delete fails on a non-empty directory; a missing path does
     * nothing, and failed deletes are not reported.
     */
    public static void deleteRecursively(String filePath) {
        File file = new File(filePath);

        if (file.exists()) {

            if (file.isDirectory()) {
                for (File dirFile : file.listFiles()) {
                    deleteRecursively(dirFile.getAbsolutePath());
                    dirFile.delete();
                }
            }

            file.delete();
        }
    }

    /**
     * Every element lands at the archive root; an existing zippedFile is truncated, and the
     * archive is only complete after close writes the zip directory.
     */
    public static void zipFiles(Collection<File> files, File zippedFile)
            throws IOException {

        ZipOutputStream zipOutputStream = new ZipOutputStream(
                new BufferedOutputStream(new FileOutputStream(zippedFile),
                        1048576));

        for (File f : files) {
            addFileToZip(f, zipOutputStream, "");
        }

        zipOutputStream.close();
    }

    /**
     * Only a null context throws; empty input or any IOException returns false, and existing
     * contents are replaced.
     */
    public static boolean writeText(String outputFile, String text,
            Context context) {

        if (context == null) {
            throw new IllegalArgumentException(STRINGS[3]);
        }
        new StringBuilder(STRINGS[4]).append(outputFile).append(STRINGS[5]).append(text);
        Logger.verbose();
        if (TextUtils.isEmpty(outputFile) || TextUtils.isEmpty(text)) {
            return false;
        }

        File file = null;
        try {
            file = new File(outputFile);

            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            Logger.ioError();
            return false;
        }

        FileOutputStream stream = null;
        try {
            try {
                stream = new FileOutputStream(file);
                stream.write(text.getBytes(STRINGS[2]));
                stream.flush();
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
        } catch (IOException e) {
            Logger.ioError();
            return false;
        }

        return true;
    }

    /**
     * Unlike writeText, I/O errors reach the caller; an empty array returns false before the file
     * is created.
     */
    public static boolean writeBytes(String outputFile, byte[] text)
            throws IOException {
        if (TextUtils.isEmpty(outputFile) || text.length <= 0) {
            return false;
        }

        File file = new File(outputFile);

        if (!file.exists()) {
            file.createNewFile();
        }

        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            stream.write(text);
            stream.flush();
        } finally {
            if (stream != null) {
                stream.close();
            }
        }

        return true;
    }

    public static String getExtension(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return "";
        }

        int index = filePath.lastIndexOf("");
        int length = filePath.length();

        if (index <= 0) {
            return "";
        }

        if (index + 1 == length) {
            return "";
        }

        return filePath.substring(index, filePath.length());
    }

    public static String getFileName(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return "";
        }

        return filePath.substring(filePath.lastIndexOf("") + 1,
                filePath.length());
    }

}
