/*
 * Opens files with the desktop's programs and prints JasperReports reports, turning each failure
 * it checks for or catches into a ContatoOpenToolsException. Files go to the program the desktop
 * links to them, after checks that the file exists and that the desktop supports the action.
 * Reports print in one of two ways: through the dialog that JasperPrintManager shows, or through a
 * print-service exporter aimed at one printer. That printer is picked by findPrinter, by name or
 * else the default, and the exporter either shows the print dialog or skips it. The two-copy
 * method prints both reports in turn on the same printer.
 */
package contato.util;

import contato.exception.ContatoOpenToolsException;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimplePrintServiceExporterConfiguration;

/**
 * Opens files with the desktop's programs and prints reports.
 */
public class ContatoOpenToolsUtilities {

    /**
     * No instances are made, since every member is static.
     */
    private ContatoOpenToolsUtilities() {
    }

    /**
     * Opens the file (or folder) with the program that the desktop uses for it.
     */
    public static void openFile(String path) throws ContatoOpenToolsException {
        // A null path is refused here because new File(null) would throw a NullPointerException
        // instead of the program's own exception.
        if (path == null) {
            throw new ContatoOpenToolsException("Arquivo não informado.");
        }
        File file = new File(path);
        // Existence is checked first, so a missing file gets its own message rather than an
        // IOException from the desktop.
        if (!file.exists()) {
            throw new ContatoOpenToolsException("Arquivo não encontrado: " + path);
        }
        // isDesktopSupported is tested first because getDesktop throws when it is false. A
        // headless machine, or a desktop without an OPEN action, is refused before any launch.
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
            throw new ContatoOpenToolsException("Não há programa para abrir o arquivo " + path);
        }
        try {
            // Returns once the desktop has handed the file over, without waiting for that program
            // to finish.
            Desktop.getDesktop().open(file);
        } catch (IOException ex) {
            throw new ContatoOpenToolsException("Erro ao abrir o arquivo " + path, ex);
        }
    }

    /**
     * Prints the report, after the print dialog.
     */
    public static void printFile(JasperPrint jasperPrint) throws ContatoOpenToolsException {
        try {
            // The second argument, true, makes JasperReports show the system print dialog before
            // the job is sent.
            JasperPrintManager.printReport(jasperPrint, true);
        } catch (JRException ex) {
            throw new ContatoOpenToolsException("Erro ao imprimir.", ex);
        }
    }

    /**
     * Prints the file with the desktop's program for it.
     */
    public static void printFile(File file) throws ContatoOpenToolsException {
        // Same guard as openFile, but for the PRINT action. The desktop's own print command for
        // that file type does the printing.
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.PRINT)) {
            throw new ContatoOpenToolsException("Não há programa para imprimir o arquivo " + file);
        }
        try {
            Desktop.getDesktop().print(file);
        } catch (IOException ex) {
            throw new ContatoOpenToolsException("Erro ao imprimir o arquivo " + file, ex);
        }
    }

    /**
     * Prints the report on the named printer (the default one when no name is given), showing the
     * print dialog first.
     */
    public static void printFileInPrinter(JasperPrint jasperPrint, String printerName) throws ContatoOpenToolsException {
        // The printer is resolved before the exporter is built, so an unknown printer name fails
        // without starting a job.
        PrintService service = findPrinter(printerName);
        try {
            JRPrintServiceExporter exporter = new JRPrintServiceExporter();
            exporter.setExporterInput(new SimpleExporterInput(jasperPrint));
            SimplePrintServiceExporterConfiguration conf = new SimplePrintServiceExporterConfiguration();
            conf.setPrintService(service);
            // The print dialog opens preset to the resolved service. The page setup dialog stays
            // off.
            conf.setDisplayPrintDialog(true);
            conf.setDisplayPageDialog(false);
            exporter.setConfiguration(conf);
            exporter.exportReport();
        } catch (JRException ex) {
            // Any export failure comes back as the program's exception, with the JRException kept
            // as its cause.
            throw new ContatoOpenToolsException("Erro ao imprimir na impressora " + printerName, ex);
        }
    }

    /**
     * Prints the report on the named printer without asking; on the default printer when no name
     * is given.
     */
    public static void printFileInPrinterDirect(JasperPrint jasperPrint, String printerName) throws ContatoOpenToolsException {
        // Differs from printFileInPrinter only in the dialog flag: here the job goes straight to
        // the resolved service.
        PrintService service = findPrinter(printerName);
        try {
            JRPrintServiceExporter exporter = new JRPrintServiceExporter();
            exporter.setExporterInput(new SimpleExporterInput(jasperPrint));
            SimplePrintServiceExporterConfiguration conf = new SimplePrintServiceExporterConfiguration();
            conf.setPrintService(service);
            conf.setDisplayPrintDialog(false);
            conf.setDisplayPageDialog(false);
            exporter.setConfiguration(conf);
            exporter.exportReport();
        } catch (JRException ex) {
            throw new ContatoOpenToolsException("Erro ao imprimir na impressora " + printerName, ex);
        }
    }

    /**
     * Prints two reports (two copies of a document) on the named printer.
     */
    public static void printFileInPrinterDuasVias(JasperPrint primeira, JasperPrint segunda, String printerName) throws ContatoOpenToolsException {
        // The copies print one after the other. Each call looks the printer up again, and if the
        // first one throws, the second is never sent.
        printFileInPrinterDirect(primeira, printerName);
        printFileInPrinterDirect(segunda, printerName);
    }

    private static PrintService findPrinter(String printerName) throws ContatoOpenToolsException {
        // Null and blank names both mean the default printer. A name is trimmed and compared
        // without regard to case, so " hp laser " finds a service named "HP Laser".
        if (printerName != null && !printerName.trim().isEmpty()) {
            // Asks for every service the system knows, with no document flavor or attribute
            // filter.
            for (PrintService s : PrintServiceLookup.lookupPrintServices(null, null)) {
                if (s.getName().equalsIgnoreCase(printerName.trim())) {
                    return s;
                }
            }
            // A name that matches no service fails here; it does not fall back to the default
            // printer.
            throw new ContatoOpenToolsException("Impressora não encontrada: " + printerName);
        }
        PrintService service = PrintServiceLookup.lookupDefaultPrintService();
        // lookupDefaultPrintService returns null when the system has no default printer set, which
        // is why this check is needed.
        if (service == null) {
            throw new ContatoOpenToolsException("Nenhuma impressora disponível.");
        }
        return service;
    }
}
