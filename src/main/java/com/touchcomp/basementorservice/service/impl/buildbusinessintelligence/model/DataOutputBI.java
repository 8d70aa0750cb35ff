package com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model;

import java.io.File;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * A generated BI report: the filled report and, when it was exported, the file.
 */
public class DataOutputBI {

    private JasperPrint jasperPrint;

    private File file;

    public DataOutputBI(JasperPrint jasperPrint) {
        this.jasperPrint = jasperPrint;
    }

    public DataOutputBI(JasperPrint jasperPrint, File file) {
        this.jasperPrint = jasperPrint;
        this.file = file;
    }

    public JasperPrint getJasperPrint() {
        return jasperPrint;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
