/*
 * Downloads the content at a URL through a given proxy and writes it into a file.
 */
package com.touchcomp.basementortools.tools.downloadweb;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ToolDownloadWeb {

    /**
     * Saves what the address holds into the file, through the proxy.
     */
    public static void downloadFileToServer(File arquivo, String url, Proxy proxy) throws IOException {
        URLConnection con = new URL(url).openConnection(proxy);
        // Allows ten seconds to connect and thirty between reads; past them the call fails with an
        // IOException.
        con.setConnectTimeout(10000);
        con.setReadTimeout(30000);
        try (InputStream in = con.getInputStream()) {
            // An existing file is overwritten.
            Files.copy(in, arquivo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
