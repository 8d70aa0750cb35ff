/*
 * Helpers for temporary files and for reading and writing whole files, with text always encoded as
 * UTF-8. Every IOException is rethrown as an ExceptionIO that carries it as the cause.
 */
package com.touchcomp.basementortools.tools.file;

import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ToolFile {

    /**
     * A file of that name in the temporary folder, to be written.
     */
    public static File createTempFile(String nome) {
        // Only a path is built; no file is created here, and anything already at that path stays
        // until written over.
        File f = new File(System.getProperty("java.io.tmpdir"), nome);
        // Whatever is written to the path later is removed when the JVM exits normally.
        f.deleteOnExit();
        return f;
    }

    /**
     * A new temporary file with that start and extension (".pdf" or "pdf").
     */
    public static File createTempFile(String prefixo, String extensao) throws ExceptionIO {
        // Normalises the suffix, so "pdf" and ".pdf" both give ".pdf"; a null extension passes
        // through, and File.createTempFile then uses ".tmp".
        String sufixo = extensao == null ? null : extensao.startsWith(".") ? extensao : "." + extensao;
        try {
            // File.createTempFile rejects prefixes shorter than three characters, so a short one
            // is padded, e.g. "ab" becomes "ab___".
            File f = File.createTempFile(prefixo.length() < 3 ? prefixo + "___" : prefixo, sufixo);
            f.deleteOnExit();
            return f;
        } catch (IOException e) {
            throw new ExceptionIO(e.getMessage(), e);
        }
    }

    public static File getFileTMPDir() {
        return new File(System.getProperty("java.io.tmpdir"));
    }

    /**
     * The text of the file, read as UTF-8.
     */
    public static String getConteudoArquivo(File file) throws ExceptionIO {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new ExceptionIO(e.getMessage(), e);
        }
    }

    public static String getConteudoArquivo(InputStream in) throws ExceptionIO {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            // read returns -1 only at the end of the stream, so a zero-byte read just loops again;
            // the stream is left open for the caller to close.
            for (int n = in.read(buf); n >= 0; n = in.read(buf)) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            throw new ExceptionIO(e.getMessage(), e);
        }
        // Decoding happens once all bytes are collected, so a multi-byte UTF-8 character split
        // across two buffer reads still decodes correctly.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void writeStringInFile(File file, String text) throws ExceptionIO {
        try {
            // With no open options, Files.write creates the file or truncates an existing one.
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new ExceptionIO(e);
        }
    }

    public static void writeBytesOnFile(File file, byte[] bytes) throws ExceptionIO {
        try {
            Files.write(file.toPath(), bytes);
        } catch (IOException e) {
            throw new ExceptionIO(e.getMessage(), e);
        }
    }

    /**
     * The name without the characters that a file name can't hold (\ / : * ? " < > |).
     */
    public static String removeIlegalChars(String nome) {
        // The four backslashes in the Java literal match a single backslash; e.g. "a/b:c?" becomes
        // "abc".
        return nome == null ? null : nome.replaceAll("[\\\\/:*?\"<>|]", "");
    }
}
