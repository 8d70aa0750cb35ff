/*
 * Builds the standard parameter map passed to reports for one company, and resolves the report and
 * subreport folders under the working directory. A ReportUtil keeps the company given at
 * construction. getDefaultParams reads the company's name, CNPJ and state registration through the
 * private formatters, and its logo through getBytesImage, which falls back to a generated
 * placeholder file when the company has no report logo. The path getters are static and read the
 * user.dir property on each call; every path they return ends with the file separator, so callers
 * can append a file name directly.
 */
package mentor.util.report;

import com.touchcomp.basementor.helper.impl.empresa.HelperEmpresa;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorspringcontext.Context;

import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import mentor.service.StaticObjects;
import mentor.util.FormatUtil;

import net.sf.jasperreports.engine.JRImageRenderer;

/**
 * Utilidades para relatorios
 *
 *
 */
public class ReportUtil {

    /**
     * Parameter keys for the subreport folders under reports; the matching keys without NEW below
     * point at the folders under relatorios.
     */
    public static final String SUBREPORT_DIR_IND_NEW = "SUB_DIR_SINGLE";
    public static final String SUBREPORT_DIR_LIST_NEW = "SUB_DIR_LIST";
    public static final String SUBREPORT_DIR_OUTR_NEW = "SUB_DIR_OTHERS";

    /**
     * Report parameter names; getDefaultParams fills only a subset of them.
     */
    public static final String NOME_EMPRESA = "NOME_EMPRESA";
    public static final String CNPJ_NOME = "CNPJ_NOME";
    public static final String INSCRICAO_ESTADUAL_NOME = "INSCRICAO_ESTADUAL_NOME";
    public static final String CNPJ = "CNPJ";
    public static final String INSCRICAO_ESTADUAL = "INSCRICAO_ESTADUAL";
    public static final String INSCRICAO = "INSCRICAO";
    public static final String ID_INICIAL = "ID_INICIAL";
    public static final String ID_FINAL = "ID_FINAL";
    public static final String FECHO = "FECHO";
    public static final String LOGO = "LOGO";
    public static final String LOGO_RELATORIO = "LOGO_RELATORIO";
    public static final String SUBREPORT_DIR_IND = "SUBREPORT_DIR_IND";
    public static final String SUBREPORT_DIR_LIST = "SUBREPORT_DIR_LIST";
    public static final String SUBREPORT_DIR_OUTR = "SUBREPORT_DIR_OUTR";
    public static final String ENTRADA_SAIDA = "ENTRADA_SAIDA";
    public static final String DATA_INICIAL = "DATA_INICIAL";
    public static final String DATA_FINAL = "DATA_FINAL";
    public static final String EMPRESA_LOGADA = "EMPRESA_LOGADA";

    /**
     * Company that supplies every value; its pessoa must be non-null because getDefaultParams and
     * the formatters dereference it directly.
     */
    private final Empresa empresa;

    public ReportUtil(Empresa empresa) {
        this.empresa = empresa;
    }

    public static ReportUtil instance(Empresa empresa) {
        return new ReportUtil(empresa);
    }

    // <editor-fold defaultstate="collapsed" desc="Funcoes Auxiliares">
    private String getFormattedInscEst() {
        // Without a complement there is no registration to show, so an empty string is returned.
        if (empresa.getPessoa().getComplemento() == null) {
            return "";
        }
        // A missing value, or the literal ISENTO in any letter case, is returned unformatted, so
        // this method can return null. Only real numbers reach the formatter.
        if (empresa.getPessoa().getComplemento().getInscEst() == null || empresa.getPessoa().getComplemento().getInscEst().equalsIgnoreCase("ISENTO")) {
            return empresa.getPessoa().getComplemento().getInscEst();
        }
        // Formatting needs the state abbreviation of the company's address city, so the address,
        // city and UF must all be present whenever a numbered registration exists.
        return FormatUtil.formatIE(empresa.getPessoa().getEndereco().getCidade().getUf().getSigla(), empresa.getPessoa().getComplemento().getInscEst());
    }

    /**
     * Returns the complement's CNPJ as formatted by FormatUtil, or an empty string when the
     * company has no complement.
     */
    private String getFormattedCNPJ() {
        Complemento c = empresa.getPessoa().getComplemento();
        if (c != null) {
            return FormatUtil.formatCNPJCPF(c.getCnpj());
        }
        return "";
    }

    /**
     * Tries /images/LogoMentor.png and then img.png in the working directory. If neither exists,
     * it paints a 200 by 200 white PNG and writes it as img.png. Because f still names img.png,
     * the final read picks up the new file, and later calls reuse it. An IOException is printed
     * and yields null.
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
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the logo built by HelperEmpresa when getLogoRelatorios is set; otherwise uses the
     * placeholder from criarImagem.
     */
    private byte[] getBytesImage() {
        byte[] img = null;
        if (empresa.getEmpresaDados().getLogoRelatorios() == null) {
            img = criarImagem();
        } else {
            img = ((HelperEmpresa) Context.get(HelperEmpresa.class)).build(empresa).getLogoByteArray();
        }
        return img;
    }

    /**
     * Fills the given map, or a new HashMap when null, and returns that same map; existing entries
     * under these keys are overwritten. CNPJ and CNPJ_NOME get the same string, as do the three
     * registration keys. Each put calls its formatter again.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Map getDefaultParams(Map params) {

        if (params == null) {
            params = new HashMap<>();
        }
        params.put(SUBREPORT_DIR_IND_NEW, getNewSubReportDirIndividual());
        params.put(SUBREPORT_DIR_LIST_NEW, getNewSubReportDirListagens());
        params.put(SUBREPORT_DIR_OUTR_NEW, getNewSubReportDirOutros());

        params.put(NOME_EMPRESA, empresa.getPessoa().getNome());
        params.put(EMPRESA_LOGADA, empresa);
        params.put(CNPJ_NOME, getFormattedCNPJ());
        params.put(CNPJ, getFormattedCNPJ());
        params.put(INSCRICAO_ESTADUAL_NOME, getFormattedInscEst());
        params.put(INSCRICAO_ESTADUAL, getFormattedInscEst());
        params.put(INSCRICAO, getFormattedInscEst());
        params.put(SUBREPORT_DIR_IND, getSubReportDirIndividual());
        params.put(SUBREPORT_DIR_LIST, getSubReportDirListagens());
        params.put(SUBREPORT_DIR_OUTR, getSubReportDirOutros());
        // Wraps the logo bytes in a JasperReports image renderer that the template can draw; a
        // null array from criarImagem is passed straight in.
        params.put(LOGO_RELATORIO, JRImageRenderer.getInstance(getBytesImage()));

        return params;
    }

    /**
     * Old-layout folder for single-record reports; for example, with user.dir /opt/app on Unix
     * this returns /opt/app/relatorios/individuais/.
     */
    public static String getPathRelatoriosIndividuais() {
        String path = System.getProperty("user.dir");
        return path + File.separator + "relatorios" + File.separator + "individuais" + File.separator;
    }

    public static String getPathListagens() {
        String path = System.getProperty("user.dir");
        return path + File.separator + "relatorios" + File.separator + "listagens" + File.separator;
    }

    public static String getPathOutros() {
        String path = System.getProperty("user.dir");
        return path + File.separator + "relatorios" + File.separator + "outros" + File.separator;
    }

    /**
     * The new layout uses reports with single, list and others in place of relatorios with
     * individuais, listagens and outros.
     */
    public static String getNewPathIndividuais() {
        String path = System.getProperty("user.dir");
        return path + File.separator + "reports" + File.separator + "single" + File.separator;
    }

    public static String getNewPathListagens() {
        String path = System.getProperty("user.dir");
        return path + File.separator + "reports" + File.separator + "list" + File.separator;
    }

    public static String getNewPathOutros() {
        String path = System.getProperty("user.dir");
        return path + File.separator + "reports" + File.separator + "others" + File.separator;
    }

    public static String getPathReports() {
        String path = System.getProperty("user.dir");
        return path + File.separator + "reports" + File.separator;
    }

    /**
     * Subreport folders add subreports to the matching report folder, e.g.
     * /opt/app/relatorios/individuais/subreports/.
     */
    public static String getSubReportDirIndividual() {
        String path = System.getProperty("user.dir");
        return path + File.separator + "relatorios" + File.separator + "individuais" + File.separator + "subreports" + File.separator;
    }

    public static String getSubReportDirOutros() {
        String path = System.getProperty("user.dir");
        return path + File.separator + "relatorios" + File.separator + "outros" + File.separator + "subreports" + File.separator;
    }

    public static String getSubReportDirListagens() {
        String path = System.getProperty("user.dir");
        return path + File.separator + "relatorios" + File.separator + "listagens" + File.separator + "subreports" + File.separator;
    }

    public static String getNewSubReportDirIndividual() {
        String path = System.getProperty("user.dir");
        return path + File.separator + "reports" + File.separator + "single" + File.separator + "subreports" + File.separator;
    }

    public static String getNewSubReportDirOutros() {
        String path = System.getProperty("user.dir");
        return path + File.separator + "reports" + File.separator + "others" + File.separator + "subreports" + File.separator;
    }

    public static String getNewSubReportDirListagens() {
        String path = System.getProperty("user.dir");
        return path + File.separator + "reports" + File.separator + "list" + File.separator + "subreports" + File.separator;
    }
    // </editor-fold>
}
