package hu.elrodex.android.library.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Returns the part of the name after the last dot, without the dot, e.g. "a.b.jpg" gives
     * "jpg"; a name without a dot gives "".
     */
    public static String getFileExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // A leading dot, as in ".nomedia", gives "nomedia"; a trailing dot gives "".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * Copies src over dst. An I/O error is only printed; dst may then be missing or partial.
     */
    public static void copy(File src, File dst) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            // Opened after src, so a missing src leaves dst untouched; otherwise an existing dst
            // is truncated here.
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Writes only the bytes read; the last chunk is usually shorter than the buffer.
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
