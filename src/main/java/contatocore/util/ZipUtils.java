package contatocore.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes files into a zip file.
 */
public class ZipUtils {

    public ZipUtils() {
    }

    /**
     * Writes the files, by their names, into the zip file.
     */
    public void criarZip(File zip, File[] files) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File f : files) {
                out.putNextEntry(new ZipEntry(f.getName()));
                Files.copy(f.toPath(), out);
                out.closeEntry();
            }
        }
    }
}
