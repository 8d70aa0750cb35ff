/*
 * Transfers a single file by building an ftp: URL that carries the login, a normalised path and
 * binary mode, then opening it as a URLConnection. Download copies the connection's input into the
 * target file, and upload copies the local file into the connection's output. Both rethrow an
 * IOException as ExceptionIO with the file name in the message.
 */
package com.touchcomp.basementortools.tools.ftp;

import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Downloads and uploads a file on an FTP server, through the JDK's ftp: URLs.
 */
public class ToolFTP {

    public static void getFileFTP(String servidor, String caminhoBase, String pasta, String nomeArquivo, File destino,
            String usuario, String senha) throws ExceptionIO {
        try {
            URLConnection con = getUrl(servidor, caminhoBase, pasta, nomeArquivo, usuario, senha).openConnection();
            try (InputStream in = con.getInputStream()) {
                // REPLACE_EXISTING lets the download overwrite an existing target; without it the
                // copy fails with FileAlreadyExistsException.
                Files.copy(in, destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException ex) {
            throw new ExceptionIO("Erro ao baixar o arquivo " + nomeArquivo + " do FTP: " + ex.getMessage(), ex);
        }
    }

    public static void useFTP(String servidor, String caminhoBase, String pasta, String nomeArquivo, File arquivo,
            String usuario, String senha) throws ExceptionIO {
        try {
            URLConnection con = getUrl(servidor, caminhoBase, pasta, nomeArquivo, usuario, senha).openConnection();
            // Must come before getOutputStream, since URLConnection refuses this change once
            // connected.
            con.setDoOutput(true);
            try (OutputStream out = con.getOutputStream()) {
                Files.copy(arquivo.toPath(), out);
            }
        } catch (IOException ex) {
            throw new ExceptionIO("Erro ao enviar o arquivo " + nomeArquivo + " ao FTP: " + ex.getMessage(), ex);
        }
    }

    static URL getUrl(String servidor, String caminhoBase, String pasta, String nomeArquivo, String usuario, String senha)
            throws IOException {
        // Each part is split on "/" and empty pieces dropped, so stray slashes vanish and null
        // parts are skipped; e.g. "/base/", "xml" and "a.txt" give "/base/xml/a.txt".
        StringBuilder caminho = new StringBuilder();
        for (String parte : new String[]{caminhoBase, pasta, nomeArquivo}) {
            if (parte == null) {
                continue;
            }
            for (String p : parte.split("/")) {
                if (!p.isEmpty()) {
                    caminho.append('/').append(p);
                }
            }
        }
        String host = servidor.replaceFirst("^ftp://", "");
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        // User and password are percent-encoded so characters such as "@" or ":" cannot break the
        // URL, and ";type=i" requests binary transfer so file bytes are not altered.
        return new URL("ftp://" + encode(usuario) + ":" + encode(senha) + "@" + host + caminho + ";type=i");
    }

    private static String encode(String valor) throws UnsupportedEncodingException {
        // URLEncoder writes a space as "+", which is not read as a space in a URL's user part, so
        // it becomes "%20"; a real plus is already "%2B". Null gives an empty string.
        return valor == null ? "" : URLEncoder.encode(valor, "UTF-8").replace("+", "%20");
    }
}
