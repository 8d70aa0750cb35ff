package com.touchcomp.basementortools.tools.ftp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The address of a file on the FTP server, from the server's settings and the folder the callers
 * name: slashes at the joins do not double, and the credentials are escaped.
 */
class ToolFTPTest {

    @Test
    void montaEnderecoDoArquivo() throws Exception {
        assertEquals("ftp://envio%40empresa:p%3Ass@ftp.empresa.com/base/mentor/patch/paths.touch;type=i",
                ToolFTP.getUrl("ftp://ftp.empresa.com/", "/base/", "/mentor/patch/", "paths.touch", "envio@empresa", "p:ss").toString());
        assertEquals("ftp://:@ftp.empresa.com/mentor/portal_noticias/portal_noticias.xml;type=i",
                ToolFTP.getUrl("ftp.empresa.com", null, "/mentor/portal_noticias/", "portal_noticias.xml", null, null).toString());
    }
}
