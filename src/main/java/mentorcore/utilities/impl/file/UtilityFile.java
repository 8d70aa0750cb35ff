/*
 * Thin wrappers over ToolFile that turn its ExceptionIO into IOException, or into
 * ExceptionFileManipulation when writing text.
 */
package mentorcore.utilities.impl.file;

import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementortools.tools.file.ToolFile;

import java.io.File;
import java.io.IOException;

import mentorcore.exceptions.ExceptionFileManipulation;

/**
 * Files: names with their extension, the temporary folder, reading and writing.
 */
public class UtilityFile {

    /**
     * The file of that name, with the extension added when it doesn't end with it.
     */
    public String getFileName(String nome, String extensao) {
        // A missing leading dot is added and the match ignores case: ("rel.PDF", "pdf") stays as
        // is, ("rel", "pdf") becomes "rel.pdf".
        String ext = extensao.startsWith(".") ? extensao : "." + extensao;
        return nome.toLowerCase().endsWith(ext.toLowerCase()) ? nome : nome + ext;
    }

    public File getFileName(File file, String extensao) {
        // Works on the whole path, so the parent folders are kept.
        return new File(getFileName(file.getPath(), extensao));
    }

    /**
     * Same temporary folder as getFileTMPDir, given as an absolute path string.
     */
    public String getTMPDir() {
        return ToolFile.getFileTMPDir().getAbsolutePath();
    }

    public File getFileTMPDir() {
        return ToolFile.getFileTMPDir();
    }

    public String getConteudoArquivo(String path) throws IOException {
        try {
            return ToolFile.getConteudoArquivo(new File(path));
        } catch (ExceptionIO e) {
            // Message and cause of the ExceptionIO are kept.
            throw new IOException(e.getMessage(), e);
        }
    }

    public void writeStringInFile(String path, String text) throws ExceptionFileManipulation {
        try {
            ToolFile.writeStringInFile(new File(path), text);
        } catch (ExceptionIO e) {
            throw new ExceptionFileManipulation(e);
        }
    }

    public void writeBytesOnFile(File file, byte[] bytes) throws IOException {
        try {
            ToolFile.writeBytesOnFile(file, bytes);
        } catch (ExceptionIO e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
