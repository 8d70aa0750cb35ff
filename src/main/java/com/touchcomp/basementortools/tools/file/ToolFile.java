package com.touchcomp.basementortools.tools.file;

import java.io.File;

public class ToolFile {

    /**
     * A file of that name in the temporary folder, to be written.
     */
    public static File createTempFile(String nome) {
        File f = new File(System.getProperty("java.io.tmpdir"), nome);
        f.deleteOnExit();
        return f;
    }
}
