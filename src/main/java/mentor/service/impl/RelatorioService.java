/*
 * Fills JasperReports templates with company-wide default parameters and data from a JDBC
 * connection, a database session parameter, a bean collection or an XML stream. It then sends the
 * filled report to a destination picked by an integer option code: a viewer, a print dialog, a
 * temporary file in one of several formats that is then opened, a save dialog or an e-mail form.
 * The static export methods pack their arguments into a CoreRequestContext under keys "0" to "5"
 * and pass it to execute with the name of the instance method that reads the same keys, merges
 * defaults, fills the report and calls export. Templates are loaded by relatorio, which falls back
 * to compiling a .jrxml from the class path. Before any output, export rewrites page-number
 * fields, and it stops with an info message when the report has no pages.
 */
package mentor.service.impl;

import com.touchcomp.basementor.constants.ConstantsJasperReports;
import com.touchcomp.basementor.helper.impl.empresa.HelperEmpresa;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.Context;

import contato.dialog.ContatoDialogsHelper;
import contato.exception.ContatoOpenToolsException;
import contato.jasperreports.java2d.Jaspers2DPagesFrame;
import contato.jasperreports.print.InfoPrintDialog;
import contato.swing.ContatoDialog;
import contato.util.ContatoOpenToolsUtilities;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.BaseDAO;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.email.SendEmailFrame;
import mentor.service.ExportReportToExcel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;
import mentor.utilities.report.ReportShowOptionsFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JRPrintHyperlink;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.data.JRXmlDataSource;
import net.sf.jasperreports.engine.export.HtmlExporter;
import net.sf.jasperreports.engine.export.JRCsvExporter;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.JRTextExporter;
import net.sf.jasperreports.engine.export.JRTextExporterParameter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.engine.export.JRXmlExporter;
import net.sf.jasperreports.engine.export.oasis.JROdtExporter;
import net.sf.jasperreports.engine.export.ooxml.JRDocxExporter;
import net.sf.jasperreports.engine.export.ooxml.JRXlsxExporter;
import net.sf.jasperreports.engine.fill.JRTemplatePrintText;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleHtmlExporterOutput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleXlsxExporterConfiguration;
import net.sf.jasperreports.view.JRHyperlinkListener;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Mixes static helpers called by screens with public instance methods reached by name through
 * execute on a context; the two sides agree on attribute keys and method names, so renaming a key
 * or a method on one side without the other breaks the call at run time rather than at compile
 * time.
 */
public class RelatorioService extends Service implements ConstantsJasperReports {
    
    /**
     * Shared by the static and instance methods; failures are logged with the exception's class as
     * the message and the exception itself attached.
     */
    private static final TLogger logger = TLogger.get(RelatorioService.class);
    /**
     * Created lazily by getInstance and used by the listing entry points to run their internal
     * methods through execute, while the export entry points go through ServiceFactory instead.
     */
    private static RelatorioService instance;
    
    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    private static RelatorioService getInstance() {
        if (instance == null) {
            instance = new RelatorioService();
        }
        return instance;
    }

    /**
     * Logo bytes for the logged-in company: its stored report logo, built through the company
     * helper, when one is set; otherwise the placeholder from criarImagem, which is null when that
     * image can't be read or written.
     */
    private static byte[] getBytesImage() {
        byte[] img = null;
        if (StaticObjects.getLogedEmpresa().getEmpresaDados().getLogoRelatorios() == null) {
            img = criarImagem();
        } else {
            img = Context.get(HelperEmpresa.class).build(StaticObjects.getLogedEmpresa()).getLogoByteArray();
        }
        return img;
    }
    /**
     * Named option codes understood by export; the file formats without constants use 0 to 6, 9 to
     * 11 and 14 (see the switch in export). PADRAO opens the viewer, IMPRIMIR the print dialog,
     * JAVA_2D the page frame, SALVAR_EXPORTAR the format picker, EXCEL_PURO the filtered
     * spreadsheet and EMAIL the mail form.
     */
    public static final int IMPRIMIR = 8;
    public static final int PADRAO = 7;
    public static final int JAVA_2D = 12;
    public static final int SALVAR_EXPORTAR = 13;
    public static final int EXCEL_PURO = 15;
    public static final int EMAIL = 16;

    /**
     * Builds a new combo model on each call, pairing each label shown with the option code that
     * saveExport receives. "Word" maps to 1, which export and saveExport write as RTF, while DOCX
     * is offered separately as 11. Code 14 (XLSX) is not in this list, so the save and e-mail
     * pickers can't produce it.
     */
    public static DefaultComboBoxModel getModelForExport() {
        DefaultComboBoxModel m = new DefaultComboBoxModel();
        m.addElement(new ReportOptionItem("PDF", 0));
        m.addElement(new ReportOptionItem("Word", 1));
        m.addElement(new ReportOptionItem("Excel", 4));
        m.addElement(new ReportOptionItem("Excel Puro", EXCEL_PURO));
        m.addElement(new ReportOptionItem("HTML", 3));
        m.addElement(new ReportOptionItem("TXT", 9));
        m.addElement(new ReportOptionItem("XHTML", 10));
        m.addElement(new ReportOptionItem("CSV", 5));
        m.addElement(new ReportOptionItem("XML", 6));
        m.addElement(new ReportOptionItem("ODT - OPEN OFFICE", 2));
        m.addElement(new ReportOptionItem("DOCX", 11));
        return m;
    }

    /**
     * Formatted CNPJ/CPF of the logged-in company taken from its complement record, or an empty
     * string when the company has no complement.
     */
    private static String getFormattedCNPJ() {
        Complemento c = StaticObjects.getLogedEmpresa().getPessoa().getComplemento();
        if (c != null) {
            return FormatUtil.formatCNPJCPF(c.getCnpj());
        }
        return "";
    }

    /**
     * State registration for report headers: empty when the company has no complement; the stored
     * value unformatted when it is null or "ISENTO" in any letter case; otherwise formatted by
     * FormatUtil.formatIE with the state abbreviation of the company's address city passed in. A
     * null registration is returned as null, not as an empty string.
     */
    private static String getFormattedInscEst() {
        Empresa empresa = StaticObjects.getLogedEmpresa();
        if (empresa.getPessoa().getComplemento() == null) {
            return "";
        }
        if (empresa.getPessoa().getComplemento().getInscEst() == null || empresa.getPessoa().getComplemento().getInscEst().equalsIgnoreCase("ISENTO")) {
            return empresa.getPessoa().getComplemento().getInscEst();
        } else {
            return FormatUtil.formatIE(empresa.getPessoa().getEndereco().getCidade().getUf().getSigla(),
                    empresa.getPessoa().getComplemento().getInscEst());
        }
    }

    /**
     * Placeholder logo bytes when the company has none. It reads the image at the absolute path,
     * else img.png in the working directory; if neither exists, it first draws a 200 by 200 white
     * PNG into img.png, so later calls find that file. On an IOException it logs, warns the user
     * that the logo is missing and returns null.
     */
    private static byte[] criarImagem() {
        try {
            File f = new File("/images/LogoMentor.png");
            if (!f.exists()) {
                f = new File("img.png");
            }
            if (!f.exists()) {
                int width = 200;
                int height = 200;
                BufferedImage buffer = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                Graphics g = buffer.createGraphics();
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, width, height);
                g.setColor(Color.BLACK);
                ImageIO.write(buffer, "png", new File("img.png"));
            }
            return ContatoFileChooserUtilities.getBytesOfFile(f.getAbsolutePath());
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Logomarca ainda não informada no cadastro da empresa. Isto pode causar erro nos relatórios.");
            return null;
        }
    }

    /**
     * Delegates to the core report helper built for the logged-in company. Callers merge the
     * result into their own map with putAll, so any key present in the result takes the result's
     * value over the one the caller set.
     */
    public static Map getDefaultParams(Map params) {
        return CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(params);
    }

    /**
     * Writes the logo bytes to a new file in the system temporary folder and returns its absolute
     * path; null when there are no bytes or writing fails. Each call with a logo creates another
     * temporary file.
     */
    public static String getImage() {
        try {
            byte[] img = getBytesImage();
            if (img == null) {
                return null;
            }
            File tmp = File.createTempFile("logo", "png", new File(System.getProperty("java.io.tmpdir")));
            FileOutputStream f = null;
            // The stream is closed in finally, so a failed write does not leave the file handle
            // open; the IOException still reaches the outer catch and turns into a null result.
            try {
                f = new FileOutputStream(tmp);
                f.write(img);
                f.flush();
            } finally {
                if (f != null) {
                    f.close();
                }
            }
            return tmp.getAbsolutePath();
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            return null;
        }
    }

    /**
     * The compiled report at the path; where no compiled file stands there, the template that
     * ships with the program: the path's part after its "relatorios" or "reports" folder, as a
     * .jrxml under "relatorios" on the class path.
     */
    static JasperReport relatorio(String path) throws JRException {
        // A compiled file on disk is checked first, so a file placed at the path takes precedence
        // over the design that ships on the class path.
        File f = new File(path);
        if (f.isFile()) {
            return (JasperReport) JRLoader.loadObject(f);
        }
        // The class-path design is compiled on each call, with no cache here, so every fill
        // through this branch pays the compile cost. A missing resource becomes a JRException
        // naming the original path, and an IOException from reading or closing is wrapped in a
        // JRException.
        try (InputStream in = RelatorioService.class.getClassLoader().getResourceAsStream(recurso(path))) {
            if (in == null) {
                throw new JRException("Relatório não encontrado: " + path);
            }
            return JasperCompileManager.compileReport(in);
        } catch (IOException ex) {
            throw new JRException(ex);
        }
    }

    // callers that add a separator to the folder's own give a doubled one
    private static String recurso(String path) {
        // Separators become forward slashes and runs of slashes collapse to one so the folder
        // markers below can match; for example "/opt/app/relatorios//vendas/lista.jasper" becomes
        // "/opt/app/relatorios/vendas/lista.jasper".
        String p = path.replace(File.separatorChar, '/').replaceAll("/+", "/");
        // Of the two markers, the one found later in the path is used. With neither marker
        // present, i is -1, so the slash search below starts at 0 and an absolute path loses only
        // its leading slash.
        int i = Math.max(p.lastIndexOf("/relatorios/"), p.lastIndexOf("/reports/"));
        // Tracing the example: the marker starts at 8, the next slash after it is at 19, and the
        // substring from 20 is "vendas/lista.jasper", returned as "relatorios/vendas/lista.jrxml".
        // A name ending in anything other than .jasper keeps its extension.
        return "relatorios/" + p.substring(p.indexOf('/', i + 1) + 1).replaceAll("\\.jasper$", ".jrxml");
    }

    /**
     * Fills the template with the database connection from CoreBdUtil, so the SQL inside the
     * template runs on it. A null params becomes a new map, and defaults are merged before
     * filling. Any JRException, including a missing template, is logged and replaced by an
     * ExceptionService with a generic message, so the caller sees no detail of the cause.
     */
    public static JasperPrint getJasperPrintSQL(String path, Map params) throws ExceptionService {
        try {
            if (params == null) {
                params = new HashMap();
            }
            params.putAll(getDefaultParams(params));
            JasperPrint jp = JasperFillManager.fillReport(relatorio(path), params, CoreBdUtil.getInstance().getConnection());
            return jp;
        } catch (JRException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar o relatorio.");
        }
    }

    /**
     * Same as getJasperPrintSQL but without a connection: the current database session goes in as
     * the HIBERNATE_SESSION parameter. Because it is added after the defaults, it replaces any
     * value under that key that the defaults or the caller supplied.
     */
    public static JasperPrint getJasperPrintHibernate(String path, Map params) throws ExceptionService {
        try {
            if (params == null) {
                params = new HashMap();
            }
            params.putAll(getDefaultParams(params));
            params.put("HIBERNATE_SESSION", CoreBdUtil.getInstance().getSession());
            return JasperFillManager.fillReport(relatorio(path), params);
        } catch (JRException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar o relatorio.");
        }
    }

    /**
     * Fills from a bean collection, with each element read as one record. The option code goes
     * through getParamsOfOption, so EXCEL_PURO fills without pagination. JRExceptions reach the
     * caller unwrapped, unlike in the SQL and session variants.
     */
    public static JasperPrint getJasperPrintDataSource(String path, Map params, Collection ds, int opOutput) throws JRException {
        if (params == null) {
            params = new HashMap();
        }
        params.putAll(getDefaultParams(params));
        params.putAll(getParamsOfOption(params, opOutput));
        System.out.println(path);
        return JasperFillManager.fillReport(relatorio(path), params, new JRBeanCollectionDataSource(ds));
    }

    /**
     * Variant for a template already opened as a stream: the stream goes straight to the fill
     * manager, so relatorio's file and class-path lookup is skipped. The printed line shows the
     * stream object, not a path.
     */
    public static JasperPrint getJasperPrintDataSource(InputStream path, Map params, Collection ds, int opOutput) throws JRException {
        if (params == null) {
            params = new HashMap();
        }
        params.putAll(getDefaultParams(params));
        params.putAll(getParamsOfOption(params, opOutput));
        System.out.println(path);
        return JasperFillManager.fillReport(path, params, new JRBeanCollectionDataSource(ds));
    }

    /**
     * Fills from an XML stream; start is the select expression that picks the nodes used as
     * records. Option settings such as no pagination are not applied here; exportInternalXMLSource
     * adds them before calling.
     */
    public static JasperPrint getJasperPrintXMLSource(String path, Map params, InputStream xml, String start) throws JRException {
        if (params == null) {
            params = new HashMap();
        }
        params.putAll(getDefaultParams(params));
        return JasperFillManager.fillReport(relatorio(path), params, new JRXmlDataSource(xml, start));
    }

    /**
     * Packs the arguments under the keys exportInternalHibernate reads: "0" path, "1" parameters,
     * "2" option code, "3" the map stored in params under "otherParams". Here key "1" holds the
     * map returned by getDefaultParams, not params itself, so the caller's entries reach the fill
     * only through that result.
     */
    public static void exportHibernate(String path, Map params, int destino) throws ExceptionService {
        CoreRequestContext requestContext = new CoreRequestContext();
        requestContext.setAttribute("0", path);
        requestContext.setAttribute("1", getDefaultParams(params));
        requestContext.setAttribute("2", destino);
        requestContext.setAttribute("3", params.get("otherParams"));
        System.out.println(path);
        ServiceFactory.getRelatorioService().execute(requestContext, "exportInternalHibernate");
    }

    /**
     * Same packing for the JDBC path. Here params goes in as given, and exportInternalSQL merges
     * the defaults. params must not be null, since otherParams is read from it before the call.
     */
    public static void exportSQL(String path, Map params, int destino) throws ExceptionService {
        CoreRequestContext requestContext = new CoreRequestContext();
        requestContext.setAttribute("0", path);
        requestContext.setAttribute("1", params);
        requestContext.setAttribute("2", destino);
        requestContext.setAttribute("3", params.get("otherParams"));
        System.out.println(path);
        ServiceFactory.getRelatorioService().execute(requestContext, "exportInternalSQL");
    }

    /**
     * Fills from a collection and returns the filled print after exporting it. Key "4" is left
     * unset in this overload, so "5" carries otherParams. A null params is allowed because
     * otherParams is only read when params is present.
     */
    public static JasperPrint exportDataSource(String path, Map params, int destino, Collection data) throws ExceptionService {
        CoreRequestContext requestContext = new CoreRequestContext();
        requestContext.setAttribute("0", path);
        requestContext.setAttribute("1", params);
        requestContext.setAttribute("2", destino);
        requestContext.setAttribute("3", data);
        if (params != null) {
            requestContext.setAttribute("5", params.get("otherParams"));
        }
        System.out.println(path);
        return (JasperPrint) ServiceFactory.getRelatorioService().execute(requestContext, "exportInternalDataSource");
    }

    /**
     * As the overload above, with the flag stored under key "4"; params must not be null here,
     * because otherParams is read from it unconditionally.
     */
    public static JasperPrint exportDataSource(String path, Map params, int destino, Collection data, boolean load) throws ExceptionService {
        CoreRequestContext requestContext = new CoreRequestContext();
        requestContext.setAttribute("0", path);
        requestContext.setAttribute("1", params);
        requestContext.setAttribute("2", destino);
        requestContext.setAttribute("3", data);
        requestContext.setAttribute("4", load);
        requestContext.setAttribute("5", params.get("otherParams"));
        System.out.println(path);
        return (JasperPrint) ServiceFactory.getRelatorioService().execute(requestContext, "exportInternalDataSource");
    }

    /**
     * Packs an XML source: "3" the stream, "4" the select expression, "5" otherParams. The fill
     * reads the stream when the internal method runs, so the caller must not consume it
     * beforehand.
     */
    public static void exportXMLSource(String path, Map params, int destino, InputStream xml, String start) throws ExceptionService {
        CoreRequestContext requestContext = new CoreRequestContext();
        requestContext.setAttribute("0", path);
        requestContext.setAttribute("1", params);
        requestContext.setAttribute("2", destino);
        requestContext.setAttribute("3", xml);
        requestContext.setAttribute("4", start);
        requestContext.setAttribute("5", params.get("otherParams"));
        System.out.println(path);
        ServiceFactory.getRelatorioService().execute(requestContext, "exportInternalXMLSource");
    }

    /**
     * Wraps a single object in a one-element list so a report about one record can use the
     * collection data source. Unlike the collection overloads, it replaces a null params and
     * merges defaults before packing; exportInternalDataSource merges them once more into the same
     * map.
     */
    public static JasperPrint exportDataSource(String path, Map params, int destino, Object data) throws ExceptionService {
        CoreRequestContext requestContext = new CoreRequestContext();
        ArrayList lista = new ArrayList();
        lista.add(data);
        requestContext.setAttribute("0", path);
        System.out.println(path);
        if (params == null) {
            params = new HashMap();
        }
        params.putAll(getDefaultParams(params));
        requestContext.setAttribute("1", params);
        requestContext.setAttribute("2", destino);
        requestContext.setAttribute("3", lista);
        requestContext.setAttribute("5", params.get("otherParams"));
        return (JasperPrint) ServiceFactory.getRelatorioService().execute(requestContext, "exportInternalDataSource");
    }

    /**
     * Single-object variant with the flag under "4". A null params becomes an empty map, and
     * merging the defaults is left to exportInternalDataSource.
     */
    public static JasperPrint exportDataSource(String path, Map params, int destino, Object data, boolean load) throws ExceptionService {
        CoreRequestContext requestContext = new CoreRequestContext();
        ArrayList lista = new ArrayList();
        lista.add(data);
        requestContext.setAttribute("0", path);
        System.out.println(path);
        if (params == null) {
            params = new HashMap();
        }
        requestContext.setAttribute("1", params);
        requestContext.setAttribute("2", destino);
        requestContext.setAttribute("3", lista);
        requestContext.setAttribute("4", load);
        requestContext.setAttribute("5", params.get("otherParams"));
        return (JasperPrint) ServiceFactory.getRelatorioService().execute(requestContext, "exportInternalDataSource");
    }

    /**
     * Runs on the instance reached through execute: reads the packed keys, merges defaults and the
     * option's fill settings, fills through getJasperPrintHibernate and exports. The keys
     * reportfilename, reportfilepath and reportexportop in params, when the caller set them, are
     * forwarded to export, so the save option can skip its picker.
     */
    @SuppressWarnings("unchecked")
    public void exportInternalHibernate(CoreRequestContext request) throws JRException, IOException, ExceptionService {
        String path = (String) request.getAttribute("0");
        Map params = (Map) request.getAttribute("1");
        if (params == null) {
            params = new HashMap();
        }
        params.putAll(getDefaultParams(params));
        Integer destino = (Integer) request.getAttribute("2");

        // The otherParams entry must be a HashMap or null; any other Map type stored under
        // "otherParams" makes this cast throw ClassCastException.
        HashMap otherParams = (HashMap) request.getAttribute("3");
        // Defaults are merged before the option settings, so EXCEL_PURO's no-pagination flag
        // cannot be replaced by a default value under the same key.
        params.putAll(getParamsOfOption(params, destino));
        // getJasperPrintHibernate merges defaults into the same map once more. The three report
        // keys below are read after the fill, from whatever params then holds.
        JasperPrint jp = getJasperPrintHibernate(path, params);
        String exportName = (String) params.get("reportfilename");
        String exportPath = (String) params.get("reportfilepath");
        Integer exportOp = (Integer) params.get("reportexportop");
        export(destino, jp, otherParams, exportName, exportPath, exportOp);
    }

    /**
     * JDBC counterpart of exportInternalHibernate, with the same keys, merge order and forwarding
     * of the report file keys to export.
     */
    @SuppressWarnings("unchecked")
    public void exportInternalSQL(CoreRequestContext request) throws JRException, IOException, ExceptionService {
        String path = (String) request.getAttribute("0");
        Map params = (Map) request.getAttribute("1");
        if (params == null) {
            params = new HashMap();
        }
        params.putAll(getDefaultParams(params));
        Integer destino = (Integer) request.getAttribute("2");
        HashMap otherParams = (HashMap) request.getAttribute("3");
        params.putAll(getParamsOfOption(params, destino));
        JasperPrint jp = getJasperPrintSQL(path, params);
        String exportName = (String) params.get("reportfilename");
        String exportPath = (String) params.get("reportfilepath");
        Integer exportOp = (Integer) params.get("reportexportop");
        export(destino, jp, otherParams, exportName, exportPath, exportOp);
    }

    /**
     * Collection counterpart that also returns the filled print, so the static exportDataSource
     * callers get it back after the export has already run. Its otherParams comes from key "5",
     * not "3", because "3" holds the rows.
     */
    @SuppressWarnings("unchecked")
    public JasperPrint exportInternalDataSource(CoreRequestContext request) throws JRException, IOException, ExceptionService {
        String path = (String) request.getAttribute("0");
        Map params = (Map) request.getAttribute("1");
        if (params == null) {
            params = new HashMap();
        }
        params.putAll(getDefaultParams(params));
        Integer destino = (Integer) request.getAttribute("2");
        params.putAll(getParamsOfOption(params, destino));
        Collection source = (Collection) request.getAttribute("3");
        Boolean init = (Boolean) request.getAttribute("4");
        HashMap otherParams = (HashMap) request.getAttribute("5");

        JasperPrint jp = getJasperPrintDataSource(path, params, source, destino);
        String exportName = (String) params.get("reportfilename");
        String exportPath = (String) params.get("reportfilepath");
        Integer exportOp = (Integer) params.get("reportexportop");
        export(destino, jp, otherParams, exportName, exportPath, exportOp);
        return jp;
    }

    /**
     * XML counterpart: the stream under "3" and the select expression under "4" go to
     * getJasperPrintXMLSource after defaults and option settings are merged.
     */
    @SuppressWarnings("unchecked")
    public void exportInternalXMLSource(CoreRequestContext request) throws JRException, IOException, ExceptionService {
        String path = (String) request.getAttribute("0");
        Map params = (Map) request.getAttribute("1");
        if (params == null) {
            params = new HashMap();
        }
        Integer destino = (Integer) request.getAttribute("2");
        params.putAll(getDefaultParams(params));
        params.putAll(getParamsOfOption(params, destino));
        InputStream source = (InputStream) request.getAttribute("3");
        String start = (String) request.getAttribute("4");
        HashMap otherParams = (HashMap) request.getAttribute("5");
        System.out.println(path);
        JasperPrint jp = getJasperPrintXMLSource(path, params, source, start);
        String exportName = (String) params.get("reportfilename");
        String exportPath = (String) params.get("reportfilepath");
        Integer exportOp = (Integer) params.get("reportexportop");
        export(destino, jp, otherParams, exportName, exportPath, exportOp);
    }

    // Rewrites the page number fields keyed "textFieldCurrentPage" and "textFieldNumberOfPages" in the filled report
    protected static void correctPageNumbers(JasperPrint jasperPrint) {
        // The page count is taken once before the loop. For a three-page report, the second page's
        // current-page field becomes "2" and every total field becomes "3". Keys match regardless
        // of letter case, and elements without a key are skipped. Only each page's direct elements
        // are visited, so matching fields nested inside frames keep their filled text.
        List<JRPrintPage> listPages = jasperPrint.getPages();
        int numberOfPages = listPages.size();
        JRPrintPage currentPage;
        // Counting starts at 1 so the first page shows "1" rather than "0".
        int currentPageIndex = 1;
        JRTemplatePrintText templatePrintText;
        for (Iterator it = listPages.iterator(); it.hasNext();) {
            currentPage = (JRPrintPage) it.next();
            List listElements = currentPage.getElements();
            for (Object element : listElements) {
                if (element instanceof JRTemplatePrintText) {
                    templatePrintText = (JRTemplatePrintText) element;
                    if (templatePrintText.getKey() != null && templatePrintText.getKey().equalsIgnoreCase("textFieldCurrentPage")) {
                        templatePrintText.setText(String.valueOf(currentPageIndex));
                    }
                    if (templatePrintText.getKey() != null && templatePrintText.getKey().equalsIgnoreCase("textFieldNumberOfPages")) {
                        templatePrintText.setText(String.valueOf(numberOfPages));
                    }
                }
            }
            currentPageIndex++;
        }
    }

    /**
     * Shortcut with an empty side map; the save and e-mail options then get no preset name, folder
     * or format.
     */
    public static void export(int option, JasperPrint jp) throws ExceptionService {
        export(option, jp, new HashMap());
    }

    /**
     * Copies the requested file name, folder and format into otherParams, creating the map when it
     * is null, but only when a name is given; a folder or format without a name is dropped.
     * Slashes and backslashes are removed from the name so it stays one file name: "vendas/maio"
     * becomes "vendasmaio".
     */
    public static void export(int option, JasperPrint jp, HashMap otherParams, String exportName, String exportPath, Integer exportOP) throws ExceptionService {
        if (exportName != null) {
            otherParams = otherParams != null ? otherParams : new HashMap();
            otherParams.put("reportfilename", exportName.replace("\\", "").replace("/", ""));
            otherParams.put("reportfilepath", exportPath);
            otherParams.put("reportexportop", exportOP);
        }
        export(option, jp, otherParams);
    }

    /**
     * Dispatches the option code. Codes 3 and 10 both write HTML through exportToXHTML, and a code
     * with no case does nothing and shows no message. The file-writing cases pass a null file and
     * open=true, so each writes a new temporary file and opens it. Any exception inside, including
     * one from the dialogs, is logged and replaced by an ExceptionService with a generic message.
     */
    public static void export(int option, JasperPrint jp, HashMap otherParams) throws ExceptionService {
        // An empty report shows an info message and returns normally, so callers can't tell from
        // the result that nothing was produced.
        if (!jp.getPages().isEmpty()) {
            // Page fields are rewritten before every destination, including the viewer and the
            // printer, and the change is made in the print object itself.
            correctPageNumbers(jp);
            try {
                switch (option) {
                    case 0:
                        exportToPdf(jp, null, true);
                        break;
                    case 1:
                        exportToRtf(jp, null, true);
                        break;
                    case 2:
                        exportToOdt(jp, null, true);
                        break;
                    case 3:
                        exportToXHTML(jp, null, true);
                        break;
                    case 4:
                        exportToXls(jp, null, true);
                        break;
                    case 5:
                        exportToCsv(jp, null, true);
                        break;
                    case 6:
                        exportToXML(jp, null, true);
                        break;
                    case PADRAO:
                        previewJasper(jp);
                        break;
                    case IMPRIMIR:
                        imprimirDireto(jp);
                        break;
                    case 9:
                        exportToTxt(jp, null, true);
                        break;
                    case 10:
                        exportToXHTML(jp, null, true);
                        break;
                    case 11:
                        exportToDocx(jp, null, true);
                        break;
                    case JAVA_2D:
                        preview2D(jp);
                        break;
                    case SALVAR_EXPORTAR:
                        salvarExportar(jp, otherParams);
                        break;
                    case 14:
                        exportToXlsx(jp, null, true);
                        break;
                    case EXCEL_PURO:
                        exportToExcelPuro(jp, null, true);
                        break;
                    case EMAIL:
                        salvarEnviarEmail(jp, otherParams);
                        break;
                }
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                throw new ExceptionService("Erro ao gerar o relatório.");
            }
        } else {
            DialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros.");
        }
    }

    /**
     * Writes the print as PDF. A null output becomes a new temporary .pdf file, the exporter
     * writes into a stream on it, and with open=true the file is opened with the system's
     * associated program. A failure to open is logged and becomes an ExceptionService, while
     * exporter and I/O failures propagate as they are.
     */
    private static File exportToPdf(JasperPrint jp, File output, boolean open) throws IOException, JRException, ExceptionService {
        if (output == null) {
            output = File.createTempFile("Mentordoc", ".pdf", new File(System.getProperty("java.io.tmpdir")));
        }
        JRPdfExporter saida = new JRPdfExporter();
        saida.setParameter(JRTextExporterParameter.CHARACTER_ENCODING, "iso-8859-1");
        saida.setParameter(JRTextExporterParameter.JASPER_PRINT, jp);
        // createNewFile only matters for a caller-supplied file; a file from createTempFile
        // already exists.
        if (!output.exists()) {
            output.createNewFile();
        }
        // The stream is closed after the export, whether or not the exporter throws.
        FileOutputStream out = new FileOutputStream(output);
        saida.setParameter(JRTextExporterParameter.OUTPUT_STREAM, out);
        saida.setParameter(JRTextExporterParameter.PAGE_WIDTH, 150);
        saida.setParameter(JRTextExporterParameter.PAGE_HEIGHT, 71);
        try {
            // The stream is flushed and closed before the file is opened, so the external program
            // reads the complete document.
            saida.exportReport();
            out.flush();
            out.close();
            if (open) {
                ContatoOpenToolsUtilities.openFile(output.getAbsolutePath());
            }
            return output;
        } catch (ContatoOpenToolsException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao abrir o arquivo!");
        } finally {
            out.close();
        }
    }

    /**
     * Opens the modal print dialog for the filled report, 400 by 200 and centred, with focus on
     * its print button. Any failure is logged and shown with the exception's message and is not
     * passed to the caller, so export treats the print as done.
     */
    private static void imprimirDireto(JasperPrint jp) throws IOException, JRException, ExceptionService {
        try {
            InfoPrintDialog in = new InfoPrintDialog(jp, null);
            in.setSize(400, 200);
            in.setLocationRelativeTo(null);
            in.setModal(true);

            in.getBtnImprimir().requestFocus();
            in.setVisible(true);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao enviar o documento para a impressora." + ex.getMessage());
        }
    }

    /**
     * XML export following the PDF pattern: a temporary .xml when no file is given, ISO-8859-1
     * encoding, an optional open, and open failures turned into an ExceptionService.
     */
    private static File exportToXML(JasperPrint jp, File output, boolean open) throws IOException, JRException, ExceptionService {
        if (output == null) {
            output = File.createTempFile("Mentordoc", ".xml", new File(System.getProperty("java.io.tmpdir")));
        }
        JRXmlExporter saida = new JRXmlExporter();
        saida.setParameter(JRTextExporterParameter.CHARACTER_ENCODING, "iso-8859-1");
        saida.setParameter(JRTextExporterParameter.JASPER_PRINT, jp);
        if (!output.exists()) {
            output.createNewFile();
        }
        FileOutputStream out = new FileOutputStream(output);
        saida.setParameter(JRTextExporterParameter.OUTPUT_STREAM, out);
        try {
            saida.exportReport();
            out.flush();
            out.close();
            if (open) {
                ContatoOpenToolsUtilities.openFile(output.getAbsolutePath());
            }
            return output;
        } catch (ContatoOpenToolsException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao abrir o arquivo!");
        } finally {
            out.close();
        }
    }

    /**
     * RTF export, reached for option 1, which the format picker labels "Word"; file handling
     * matches the PDF export.
     */
    private static File exportToRtf(JasperPrint jp, File output, boolean open) throws IOException, JRException, ExceptionService {
        if (output == null) {
            output = File.createTempFile("Mentordoc", ".rtf", new File(System.getProperty("java.io.tmpdir")));
        }
        JRRtfExporter saida = new JRRtfExporter();
        saida.setParameter(JRTextExporterParameter.CHARACTER_ENCODING, "iso-8859-1");
        saida.setParameter(JRTextExporterParameter.JASPER_PRINT, jp);
        if (!output.exists()) {
            output.createNewFile();
        }
        FileOutputStream out = new FileOutputStream(output);
        saida.setParameter(JRTextExporterParameter.OUTPUT_STREAM, out);
        try {
            saida.exportReport();
            out.flush();
            out.close();
            if (open) {
                ContatoOpenToolsUtilities.openFile(output.getAbsolutePath());
            }
            return output;
        } catch (ContatoOpenToolsException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao abrir o arquivo!");
        } finally {
            out.close();
        }
    }

    /**
     * Shows the report in the 2D page frame, passing the page count along with the print.
     */
    private static void preview2D(JasperPrint jp) {
        Jaspers2DPagesFrame j = new Jaspers2DPagesFrame(jp, jp.getPages().size());
        j.setVisible(true);
    }

    /**
     * HTML goes through the same exporter as XHTML. saveExport calls this for option 3 and
     * exportToXHTML directly for option 10, and the two differ only in the extension added to the
     * name.
     */
    private static File exportToHtml(JasperPrint jp, File output, boolean open) throws IOException, JRException, ExceptionService {
        return exportToXHTML(jp, output, open);
    }

    /**
     * Plain-text export with the same file handling. For the text exporter, PAGE_WIDTH counts
     * characters and PAGE_HEIGHT counts lines, here both 100.
     */
    private static File exportToTxt(JasperPrint jp, File output, boolean open) throws IOException, JRException, ExceptionService {
        if (output == null) {
            output = File.createTempFile("Mentordoc", ".txt", new File(System.getProperty("java.io.tmpdir")));
        }
        JRTextExporter saida = new JRTextExporter();
        saida.setParameter(JRTextExporterParameter.CHARACTER_ENCODING, "iso-8859-1");
        saida.setParameter(JRTextExporterParameter.JASPER_PRINT, jp);
        saida.setParameter(JRTextExporterParameter.PAGE_HEIGHT, 100);
        saida.setParameter(JRTextExporterParameter.PAGE_WIDTH, 100);
        if (!output.exists()) {
            output.createNewFile();
        }
        FileOutputStream out = new FileOutputStream(output);
        saida.setParameter(JRTextExporterParameter.OUTPUT_STREAM, out);
        try {
            saida.exportReport();
            out.flush();
            out.close();
            if (open) {
                ContatoOpenToolsUtilities.openFile(output.getAbsolutePath());
            }
            return output;
        } catch (ContatoOpenToolsException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao abrir o arquivo!");
        } finally {
            out.close();
        }
    }

    /**
     * OpenDocument text export with the same temporary file, encoding and open handling as the
     * others.
     */
    private static File exportToOdt(JasperPrint jp, File output, boolean open) throws IOException, JRException, ExceptionService {
        if (output == null) {
            output = File.createTempFile("Mentordoc", ".odt", new File(System.getProperty("java.io.tmpdir")));
        }
        JROdtExporter saida = new JROdtExporter();
        saida.setParameter(JRTextExporterParameter.CHARACTER_ENCODING, "iso-8859-1");
        saida.setParameter(JRTextExporterParameter.JASPER_PRINT, jp);
        if (!output.exists()) {
            output.createNewFile();
        }
        FileOutputStream out = new FileOutputStream(output);
        saida.setParameter(JRTextExporterParameter.OUTPUT_STREAM, out);
        try {
            saida.exportReport();
            out.flush();
            out.close();
            if (open) {
                ContatoOpenToolsUtilities.openFile(output.getAbsolutePath());
            }
            return output;
        } catch (ContatoOpenToolsException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao abrir o arquivo!");
        } finally {
            out.close();
        }
    }

    /**
     * CSV export; as with the others, a null file becomes a temporary .csv and open=true opens it
     * afterwards.
     */
    private static File exportToCsv(JasperPrint jp, File output, boolean open) throws IOException, JRException, ExceptionService {
        if (output == null) {
            output = File.createTempFile("Mentordoc", ".csv", new File(System.getProperty("java.io.tmpdir")));
        }
        JRCsvExporter saida = new JRCsvExporter();
        saida.setParameter(JRTextExporterParameter.CHARACTER_ENCODING, "iso-8859-1");
        saida.setParameter(JRTextExporterParameter.JASPER_PRINT, jp);
        if (!output.exists()) {
            output.createNewFile();
        }
        FileOutputStream out = new FileOutputStream(output);
        saida.setParameter(JRTextExporterParameter.OUTPUT_STREAM, out);
        try {
            saida.exportReport();
            out.flush();
            out.close();
            if (open) {
                ContatoOpenToolsUtilities.openFile(output.getAbsolutePath());
            }
            return output;
        } catch (ContatoOpenToolsException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao abrir o arquivo!");
        } finally {
            out.close();
        }
    }

    /**
     * DOCX export for option 11, with the same stream and open handling.
     */
    private static File exportToDocx(JasperPrint jp, File output, boolean open) throws IOException, JRException, ExceptionService {
        if (output == null) {
            output = File.createTempFile("Mentordoc", ".docx", new File(System.getProperty("java.io.tmpdir")));
        }
        JRDocxExporter saida = new JRDocxExporter();
        saida.setParameter(JRTextExporterParameter.CHARACTER_ENCODING, "iso-8859-1");
        saida.setParameter(JRTextExporterParameter.JASPER_PRINT, jp);
        if (!output.exists()) {
            output.createNewFile();
        }
        FileOutputStream out = new FileOutputStream(output);
        saida.setParameter(JRTextExporterParameter.OUTPUT_STREAM, out);
        try {
            saida.exportReport();
            out.flush();
            out.close();
            if (open) {
                ContatoOpenToolsUtilities.openFile(output.getAbsolutePath());
            }
            return output;
        } catch (ContatoOpenToolsException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao abrir o arquivo!");
        } finally {
            out.close();
        }
    }

    /**
     * Uses the exporter input/output API rather than setParameter. The .html temporary suffix
     * serves both HTML codes. The file is opened for writing directly, which truncates any
     * existing content, so no createNewFile step is needed.
     */
    private static File exportToXHTML(JasperPrint jp, File file, boolean open) throws IOException, JRException, ExceptionService {
        if (file == null) {
            file = File.createTempFile("Mentordoc", ".html", new File(System.getProperty("java.io.tmpdir")));
        }
        FileOutputStream out = new FileOutputStream(file);
        try {

            HtmlExporter exporter = new HtmlExporter();
            exporter.setExporterInput(new SimpleExporterInput(jp));
            SimpleHtmlExporterOutput output = new SimpleHtmlExporterOutput(out);
            exporter.setExporterOutput(output);
            
            
            exporter.exportReport();
            
            out.flush();
            out.close();
            if (open) {
                ContatoOpenToolsUtilities.openFile(file.getAbsolutePath());
            }
            return file;
        } catch (ContatoOpenToolsException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao abrir o arquivo!");
        } finally {
            out.close();
        }
    }

    /**
     * Binary XLS export for option 4. Unlike EXCEL_PURO, the report reaching it was filled with
     * pagination.
     */
    private static File exportToXls(JasperPrint jp, File output, boolean open) throws IOException, JRException, ExceptionService {
        if (output == null) {
            output = File.createTempFile("Mentordoc", ".xls", new File(System.getProperty("java.io.tmpdir")));
        }
        JRXlsExporter saida = new JRXlsExporter();
        saida.setParameter(JRTextExporterParameter.CHARACTER_ENCODING, "iso-8859-1");
        saida.setParameter(JRTextExporterParameter.JASPER_PRINT, jp);
        if (!output.exists()) {
            output.createNewFile();
        }
        FileOutputStream out = new FileOutputStream(output);
        saida.setParameter(JRTextExporterParameter.OUTPUT_STREAM, out);
        try {
            saida.exportReport();
            out.flush();
            out.close();
            if (open) {
                ContatoOpenToolsUtilities.openFile(output.getAbsolutePath());
            }
            return output;
        } catch (ContatoOpenToolsException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao abrir o arquivo!");
        } finally {
            out.close();
        }
    }

    /**
     * XLSX export through the exporter input/output API with a default configuration. The output
     * object is built on the file itself rather than on a stream opened here. It is reached only
     * from option 14 in export; saveExport has no case for it.
     */
    private static File exportToXlsx(JasperPrint jp, File output, boolean open) throws IOException, JRException, ExceptionService {
	if (output == null) {
	    output = File.createTempFile("Mentordoc", ".xlsx", new File(System.getProperty("java.io.tmpdir")));
	}
	if (!output.exists()) {
	    output.createNewFile();
	}
	try {
	    JRXlsxExporter exporter = new JRXlsxExporter();

	    exporter.setExporterInput(new SimpleExporterInput(jp));
	    // output
	    exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(output));

	    // configuration
	    SimpleXlsxExporterConfiguration config = new SimpleXlsxExporterConfiguration();

	    exporter.setConfiguration(config);

	    exporter.exportReport();

	    if (open) {
		ContatoOpenToolsUtilities.openFile(output.getAbsolutePath());
	    }

	    return output;
	} catch (ContatoOpenToolsException ex) {
	    logger.error(ex.getClass(), ex);
	    throw new ExceptionService("Erro ao abrir o arquivo!");
	}
    }

    /**
     * Filtered spreadsheet export. The ReportShowOptionsFrame dialog asks for the filter list
     * before any writing, and ExportReportToExcel receives those filters together with the XLS
     * flags for page margins, empty column space and row spans.
     */
    private static File exportToExcelPuro(JasperPrint jp, File output, boolean open) throws IOException, JRException, ExceptionService {
        if (output == null) {
            output = File.createTempFile("Mentordoc", ".xls", new File(System.getProperty("java.io.tmpdir")));
        }
        // Cancelling or choosing nothing returns null without exporting; export discards the
        // return value, so that case ends silently.
        List ret = ReportShowOptionsFrame.showDialog();
        if ((ret == null) || ret.isEmpty()) {
            return null;
        }
        ExportReportToExcel saida = new ExportReportToExcel(DefaultJasperReportsContext.getInstance());
        saida.setFiltros(ret);
        saida.setParameter(JRTextExporterParameter.CHARACTER_ENCODING, "iso-8859-1");
        saida.setParameter(JRTextExporterParameter.JASPER_PRINT, jp);
        saida.setParameter(JRXlsExporterParameter.IGNORE_PAGE_MARGINS, true);
        saida.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_COLUMNS, true);
        saida.setParameter(JRXlsExporterParameter.IS_COLLAPSE_ROW_SPAN, true);
        if (!output.exists()) {
            output.createNewFile();
        }
        FileOutputStream out = new FileOutputStream(output);
        saida.setParameter(JRTextExporterParameter.OUTPUT_STREAM, out);
        try {
            saida.exportReport();
            out.flush();
            out.close();
            if (open) {
                ContatoOpenToolsUtilities.openFile(output.getAbsolutePath());
            }
            return output;
        } catch (ContatoOpenToolsException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao abrir o arquivo!");
        } finally {
            out.close();
        }
    }

    /**
     * Opens the viewer sized to the main frame and centred on it. Fit-width is the last zoom call,
     * so it is the zoom the viewer ends with, and the window is then brought to the front.
     */
    private static void previewJasper(JasperPrint jp) {
        JasperViewer jasper = new JasperViewer(jp, false);
        jasper.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        jasper.setLocationRelativeTo(MainFrame.getInstance());
        jasper.setFitPageZoomRatio();
        jasper.setFitPageZoomRatio();
        jasper.setFitWidthZoomRatio();
        jasper.setVisible(true);
        jasper.toFront();
    }

    // The plain Excel export is filled without pagination
    private static Map getParamsOfOption(Map params, Integer destino) {
        // Writes into and returns the caller's own map; any other code leaves it unchanged.
        if (destino == EXCEL_PURO) {
            params.put(JRParameter.IS_IGNORE_PAGINATION, true);
        }
        return params;
    }

    /**
     * Opens a clicked hyperlink's reference in the desktop browser; a malformed URI or a failed
     * launch is only logged, and nothing is shown to the user.
     */
    private static class HyperlinkListener implements JRHyperlinkListener {

        public void gotoHyperlink(JRPrintHyperlink arg0) throws JRException {
            try {
                try {
                    Desktop.getDesktop().browse(new URI(arg0.getHyperlinkReference()));
                } catch (IOException ex) {
                    logger.error(ex.getClass(), ex);
                }
            } catch (URISyntaxException ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Adds the company header parameters to the caller's map, then reports whether the listing
     * file exists under the listings folder. When the file is missing, the error is logged and
     * shown and false is returned.
     */
    public boolean printReportListsInternal(CoreRequestContext request) {
        String fileName = (String) request.getAttribute("file");
        File file = new File(CoreReportUtil.getPathListagens() + fileName);
        Map params = (Map) request.getAttribute("parameters");
        params.put("CNPJ_NOME", getFormattedCNPJ());
        params.put("INSCRICAO", getFormattedInscEst());
        params.put("NOME_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getNome());
        params.put("EMPRESA_LOGADA", StaticObjects.getLogedEmpresa());
        params.put("SUBREPORT_DIR", CoreReportUtil.getSubReportDirListagens());
        if (file.exists()) {
            new JasperPrint();
            return true;
        } else {
            logger.error(file.getAbsolutePath(), new FileNotFoundException());
            ContatoDialogsHelper.showError("Arquivo não encontrado " + file.getAbsolutePath());
            return false;
        }
    }

    /**
     * Runs printReportListsInternal through execute on the shared instance. The caller's params
     * map gains the header entries in place, so it must be mutable and not null.
     */
    public static boolean printReportLists(Map params, String fileName) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("parameters", params);
        request.setAttribute("file", fileName);
        return (Boolean) getInstance().execute(request, "printReportListsInternal");
    }

    /**
     * Loads the objects for the id range through the DAO and query and stores them under "list".
     * It stores a new params map holding only FECHO, then passes the same context to
     * printReportListByCollectionsInternal, which also reads "file" and "sub" as set by the
     * caller.
     */
    public boolean printReportListWithHibernateInternal(CoreRequestContext r) throws ExceptionService {
        Collection objects = Service.getObjectsToListReport(
                (CoreBaseDAO) r.getAttribute("dao"),
                (String) r.getAttribute("query"),
                (Long) r.getAttribute("idInicial"),
                (Long) r.getAttribute("idFinal"));
        r.setAttribute("list", objects);
        HashMap map = new HashMap();
        map.put("FECHO", r.getAttribute("fecho"));
        r.setAttribute("params", map);
        return printReportListByCollectionsInternal(r);
    }

    /**
     * Builds the context for a listing: "file" is the full template path under the listings folder
     * and "sub" the subreport folder. idInicial and idFinal bound the records passed to
     * getObjectsToListReport, and the internal method runs by name on the shared instance.
     */
    public static boolean printReportListsWithHibernate(CoreBaseDAO dao, Long idInicial, Long idFinal, String query, String fileName, String fecho) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("file", CoreReportUtil.getPathListagens() + fileName);
        request.setAttribute("sub", CoreReportUtil.getSubReportDirListagens());
        request.setAttribute("idInicial", idInicial);
        request.setAttribute("idFinal", idFinal);
        request.setAttribute("dao", dao);
        request.setAttribute("query", query);
        request.setAttribute("fecho", fecho);
        return (Boolean) getInstance().execute(request, "printReportListWithHibernateInternal");
    }

    public boolean printSingleReportInternal(CoreRequestContext request)
            throws JRException {
        String fileName = (String) request.getAttribute("file");
        File file = new File(CoreReportUtil.getPathRelatoriosIndividuais()
                + fileName);
        Map params = new HashMap();
        params.put("CNPJ", getFormattedCNPJ());
        params.put("INSCRICAO", getFormattedInscEst());
        params.put("NOME_EMPRESA", StaticObjects.getLogedEmpresa()
                .getPessoa().getNome());
        params.put("EMPRESA_LOGADA", StaticObjects.getLogedEmpresa());
        params.put("SUBREPORT_DIR", CoreReportUtil.getPathListagens());
        System.out.println(file.getAbsolutePath());
        return true;
    }

    /**
     * Fills the compiled file under the single-reports folder directly by path, with the database
     * session and the listings folder as subreport folder, and shows it in a viewer. Company
     * default parameters are not added here, and a JRException reaches the caller of execute.
     */
    public boolean printReportHibernateInternal(CoreRequestContext request)
            throws JRException {
        String fileName = (String) request.getAttribute("file");
        File file = new File(CoreReportUtil.getPathRelatoriosIndividuais()
                + fileName);
        JasperPrint jp;
        Map params = new HashMap();
        System.out.println(file.getAbsolutePath());
        params.put("HIBERNATE_SESSION", CoreBdUtil.getInstance().getSession());
        params.put("SUBREPORT_DIR", CoreReportUtil.getPathListagens());
        jp = JasperFillManager.fillReport(file.getPath(), params);
        showReport(jp, false);
        return true;
    }

    /**
     * The caller supplies the whole context, which must carry the template name under "file".
     */
    public static boolean printReportHibernate(CoreRequestContext request)
            throws ExceptionService {
        return (Boolean) getInstance().execute(request, "printReportHibernateInternal");
    }

    /**
     * The flag goes to the JasperViewer constructor, whose second argument sets whether closing
     * the window exits the application; callers here pass false. The window is centred on the
     * screen.
     */
    private static void showReport(JasperPrint jasper, boolean modal) {
        JasperViewer j = new JasperViewer(jasper, modal);
        j.setLocationRelativeTo(null);
        j.setVisible(true);
    }

    /**
     * Adds company header parameters and the subreport folder from "sub" to the params map held in
     * the context, then runs initialize on the list. A failure there is only logged, and the fill
     * still goes ahead.
     */
    @SuppressWarnings("unchecked")
    public boolean printReportListByCollectionsInternal(CoreRequestContext request) {
        String fileName = (String) request.getAttribute("file");
        Map params = (Map) request.getAttribute("params");
        File file = new File(fileName);
        params.put("CNPJ", getFormattedCNPJ());
        params.put("INSCRICAO", getFormattedInscEst());
        params.put("NOME_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getNome());
        params.put("EMPRESA_LOGADA", StaticObjects.getLogedEmpresa());
        params.put("SUBREPORT_DIR", request.getAttribute("sub"));
        JRDataSource ds;
        JasperPrint jp;
        Collection list = (Collection) request.getAttribute("list");
        try {
            initialize(BaseDAO.GENERIC_DAO, list, 1);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        // A template found neither at the path nor among the designs that ship with the program
        // is logged and shown to the user, and false is returned without filling.
        if (file.exists() || RelatorioService.class.getClassLoader().getResource(recurso(fileName)) != null) {
            ds = new JRBeanCollectionDataSource(list);
            try {
                System.out.println(file.getAbsolutePath());
                logger.debug(file.getAbsolutePath());
                // relatorio resolves the same name again: a file at the path is loaded as
                // compiled, otherwise the class-path design is compiled. A fill error is logged,
                // shown to the user and makes the method return false.
                jp = JasperFillManager.fillReport(relatorio(fileName), params, ds);
                showReport(jp, false);
            } catch (JRException ex) {
                logger.error(ex.getClass(), ex);
                ex.printStackTrace();
                ContatoDialogsHelper.showError("Não foi possível gerar o relatório!");
                return false;
            }
            return true;
        } else {
            logger.error(file.getAbsolutePath(), new FileNotFoundException());
            ContatoDialogsHelper.showError("Arquivo não encontrado "
                    + file.getAbsolutePath());
            return false;
        }
    }

    /**
     * Writes the print to out in the format for op, adding the extension when the name lacks it;
     * the comparison is in lower case, so "Vendas" with op 4 becomes "Vendas.xls" and "Vendas.PDF"
     * with op 0 is kept. A null out returns null with nothing written. Codes without a case return
     * out unchanged and write nothing. PDF and RTF return the exporter's file, the rest return
     * out.
     */
    public static File saveExport(File out, int op, JasperPrint jp) throws IOException, JRException, ExceptionService {
        if (out != null) {
            switch (op) {
                case 0:
                    if (!out.getName().toLowerCase().endsWith(".pdf")) {
                        out = new File(out.getAbsolutePath() + ".pdf");
                    }
                    return exportToPdf(jp, out, false);
                case 1:
                    if (!out.getName().toLowerCase().endsWith(".rtf")) {
                        out = new File(out.getAbsolutePath() + ".rtf");
                    }
                    return exportToRtf(jp, out, false);
                case 2:
                    if (!out.getName().toLowerCase().endsWith(".odt")) {
                        out = new File(out.getAbsolutePath() + ".odt");
                    }
                    exportToOdt(jp, out, false);
                    break;
                case 3:
                    if (!out.getName().toLowerCase().endsWith(".html")) {
                        out = new File(out.getAbsolutePath() + ".html");
                    }
                    exportToHtml(jp, out, false);
                    break;
                case 4:
                    if (!out.getName().toLowerCase().endsWith(".xls")) {
                        out = new File(out.getAbsolutePath() + ".xls");
                    }
                    exportToXls(jp, out, false);
                    break;
                case 5:
                    if (!out.getName().toLowerCase().endsWith(".csv")) {
                        out = new File(out.getAbsolutePath() + ".csv");
                    }
                    exportToCsv(jp, out, false);
                    break;
                case 6:
                    if (!out.getName().toLowerCase().endsWith(".xml")) {
                        out = new File(out.getAbsolutePath() + ".xml");
                    }
                    exportToXML(jp, out, false);
                    break;
                case 9:
                    if (!out.getName().toLowerCase().endsWith(".txt")) {
                        out = new File(out.getAbsolutePath() + ".txt");
                    }
                    exportToTxt(jp, out, false);
                    break;
                case 10:
                    if (!out.getName().toLowerCase().endsWith(".xhtml")) {
                        out = new File(out.getAbsolutePath() + ".xhtml");
                    }
                    exportToXHTML(jp, out, false);
                    break;
                case 11:
                    if (!out.getName().toLowerCase().endsWith(".docx")) {
                        out = new File(out.getAbsolutePath() + ".docx");
                    }
                    exportToDocx(jp, out, false);
                    break;
                case EXCEL_PURO:
                    if (!out.getName().toLowerCase().endsWith(".xls")) {
                        out = new File(out.getAbsolutePath() + ".xls");
                    }
                    exportToExcelPuro(jp, out, false);
                    break;
            }
        }
        return out;
    }

    /**
     * Saves the report and then opens the folder that holds the file.
     */
    public static void saveExport(int op, JasperPrint jp, String path, String reportName) throws IOException, JRException, ExceptionService, ContatoOpenToolsException {
        saveExport(op, jp, true, path, reportName);
    }

    /**
     * When both a folder and a name are given, the file is that name inside that folder. Otherwise
     * the user chooses through the file chooser, which is passed reportName. After writing, and
     * only when open is set and a file came back, the containing folder is opened, not the file.
     */
    public static void saveExport(int op, JasperPrint jp, boolean open, String path, String reportName) throws IOException, JRException, ExceptionService, ContatoOpenToolsException {
        File out;
        if ((path == null) || (reportName == null)) {
            out = ContatoFileChooserUtilities.getDirectoryAndFileToSave(reportName);
        } else {
            // The platform separator is removed from the name so it cannot point into a subfolder:
            // on a slash platform, "a/b" becomes "ab".
            out = new File(path + File.separator + reportName.replace(File.separator, ""));
        }
        out = saveExport(out, op, jp);
        if (open && out != null) {
            ContatoOpenToolsUtilities.openFile(out.getParent());
        }
    }

    private static void salvarExportar(final JasperPrint jp, HashMap otherParams) {
        final ContatoDialog d = new ContatoDialog(MainFrame.getInstance(), true);
        DefaultComboBoxModel m = getModelForExport();
        PrintReportPanel p = new PrintReportPanel();
        p.setModelInCombo(m);
        // These three values come from export's six-argument overload, which copies them from the
        // params keys reportexportop, reportfilepath and reportfilename.
        Integer exportOP = (Integer) (otherParams != null ? otherParams.get("reportexportop") : null);
        final String reportName = (String) (otherParams != null ? otherParams.get("reportfilename") : null);
        final String reportPath = (String) (otherParams != null ? otherParams.get("reportfilepath") : null);
        // With a preset format, the report is written at once, using the preset folder and name or
        // the file chooser when either is missing, and the folder is not opened. Without one, a
        // modal 300 by 80 picker lets the user choose a format.
        if (exportOP != null) {
            try {
                saveExport(exportOP, jp, false, reportPath, reportName);
            } catch (IOException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao exportar o arquivo.");
            } catch (JRException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao exportar o arquivo.");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao exportar o arquivo.");
            } catch (ContatoOpenToolsException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("O arquivo foi exportado, porém não foi possível abrir o diretório.");
            }
        } else {
            // Runs when the user confirms in the picker; validation accepts any name, and this
            // save path opens the containing folder afterwards.
            PrintReportListener r = new PrintReportListener() {

                public void print(String name, int op) {
                    try {
                        saveExport(op, jp, reportPath, reportName);
                    } catch (IOException ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao exportar o arquivo.");
                    } catch (JRException ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao exportar o arquivo.");
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao exportar o arquivo.");
                    } catch (ContatoOpenToolsException ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("O arquivo foi exportado, porém não foi possível abrir o diretório.");
                    }
                }

                public boolean isValidBeforePrint(String name) {
                    return true;
                }
            };
            p.setListener(r);
            d.setContentPane(p);
            d.setSize(300, 80);
            d.setLocationRelativeTo(null);
            d.setVisible(true);
        }
    }

    /**
     * Asks for a format in a modal picker and writes the report to a file named after a new
     * temporary file plus the format's extension. It then opens the e-mail form in a new dialog
     * with that file attached and otherParams passed through. The picker is disposed once
     * setVisible on the form dialog returns, and any failure is logged and shown.
     */
    private static void salvarEnviarEmail(final JasperPrint jp, final HashMap otherParams) {
        final ContatoDialog d = new ContatoDialog(MainFrame.getInstance(), true);
        DefaultComboBoxModel m = getModelForExport();
        PrintReportPanel p = new PrintReportPanel();
        p.setModelInCombo(m);
        PrintReportListener r = new PrintReportListener() {

            public void print(String name, int op) {
                try {
                    // The empty suffix leaves the extension to saveExport, which appends the one
                    // for the chosen format, so the attached file carries the right extension.
                    File out = File.createTempFile("Mentordoc", "", new File(System.getProperty("java.io.tmpdir")));
                    out = saveExport(out, op, jp);
                    List files = new ArrayList();
                    files.add(out);
                    ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
                    SendEmailFrame s = new SendEmailFrame();
                    s.afterShow();
                    s.preConstructNotValidate(otherParams, files);
                    cd.setContentPane(s);
                    cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
                    cd.setLocationRelativeTo(null);
                    cd.setVisible(true);
                    d.dispose();
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao exportar o arquivo.");
                }
            }

            public boolean isValidBeforePrint(String name) {
                return true;
            }
        };
        p.setListener(r);
        d.setContentPane(p);
        d.setSize(300, 80);
        d.setLocationRelativeTo(null);
        d.setVisible(true);
    }
}
