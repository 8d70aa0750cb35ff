/*
 * Keeps one Result per title in the order added, each holding the title, its slip, its PDF file
 * and an error message. A Result counts as failed only when its error is non-null. The summary
 * methods walk that list: isOnFailure is true if any result failed, and getAllErrors joins the
 * errors. getAllBoletos and getTodosArquivos gather the non-null slips and files. The merged PDF
 * is stored apart from the per-title results.
 */
package com.touchcomp.basementorservice.service.impl.boletotitulo;

import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.Titulo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of generating the bank slips of some titles: for each title its slip, its PDF file
 * when one was made, or the error that stopped it.
 */
public class ResultProcessGerBol {

    public static class Result {

        /**
         * Fixed at construction and possibly null; the other fields are filled in afterwards.
         */
        private final Titulo titulo;
        private BoletoTitulo boleto;
        private File file;
        private String erro;

        public Result(Titulo titulo) {
            this.titulo = titulo;
        }

        public Titulo getTitulo() {
            return titulo;
        }

        public BoletoTitulo getBoleto() {
            return boleto;
        }

        public void setBoleto(BoletoTitulo boleto) {
            this.boleto = boleto;
        }

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public String getErro() {
            return erro;
        }

        public void setErro(String erro) {
            this.erro = erro;
        }

        public boolean isOnFailure() {
            return erro != null;
        }

        /**
         * Returns the same value as getErro, just as getArquivoPDF returns the same file as
         * getFile.
         */
        public String getErrosGerados() {
            return erro;
        }

        public File getArquivoPDF() {
            return file;
        }
    }

    private final List<Result> boletos = new ArrayList<>();
    private File mergedPDFFiles;

    public void add(Result result) {
        boletos.add(result);
    }

    public List<Result> getBoletos() {
        return boletos;
    }

    public boolean isOnFailure() {
        for (Result r : boletos) {
            if (r.isOnFailure()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The errors, one a line, each with its title.
     */
    public String getAllErrors() {
        StringBuilder sb = new StringBuilder();
        for (Result r : boletos) {
            if (r.isOnFailure()) {
                // A null title prints an empty identifier, and each line ends in a newline; the
                // result is an empty string when nothing failed.
                sb.append("Título ").append(r.getTitulo() != null ? r.getTitulo().getIdentificador() : "").append(": ").append(r.getErro()).append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * The slips generated, without the titles that failed.
     */
    public List<BoletoTitulo> getAllBoletos() {
        List<BoletoTitulo> ret = new ArrayList<>();
        for (Result r : boletos) {
            // Filters on the slip alone, so a result that got its slip and then failed on its PDF
            // is still included.
            if (r.getBoleto() != null) {
                ret.add(r.getBoleto());
            }
        }
        return ret;
    }

    /**
     * The PDF file of each slip made.
     */
    public List<File> getTodosArquivos() {
        List<File> ret = new ArrayList<>();
        for (Result r : boletos) {
            if (r.getFile() != null) {
                ret.add(r.getFile());
            }
        }
        return ret;
    }

    /**
     * One PDF with every slip made.
     */
    public File getMergedPDFFiles() {
        return mergedPDFFiles;
    }

    public void setMergedPDFFiles(File mergedPDFFiles) {
        this.mergedPDFFiles = mergedPDFFiles;
    }
}
