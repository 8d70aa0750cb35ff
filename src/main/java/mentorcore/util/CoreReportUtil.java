package mentorcore.util;

import com.touchcomp.basementor.model.vo.Empresa;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import mentorcore.properties.LocalProperties;
import mentorcore.tools.ContatoFormatUtil;

/**
 * Where the reports are and the parameters that every report of a company gets. The reports are
 * under the folder of the setting "relatorios.dir" ("relatorios" in the working directory): the
 * listings in "listagens", the others in "outros", the single-record ones in "individuais"; a
 * company may have its own versions under "empresa_<id>".
 */
public class CoreReportUtil {

    private static Empresa empresa;

    private final Empresa empresaRelatorio;

    private CoreReportUtil(Empresa empresa) {
        this.empresaRelatorio = empresa;
    }

    /**
     * The reports of this company; the "new" paths then look first in its own folder.
     */
    public static CoreReportUtil instance(Empresa empresa) {
        CoreReportUtil.empresa = empresa;
        return new CoreReportUtil(empresa);
    }

    /**
     * The given parameters with those of the company that they don't set: its name, CNPJ, state
     * registration, the company itself and the sub-report folder.
     */
    public Map getDefaultParams(Map params) {
        Map ret = params != null ? new HashMap(params) : new HashMap();
        if (empresaRelatorio != null && empresaRelatorio.getPessoa() != null) {
            ret.putIfAbsent("NOME_EMPRESA", empresaRelatorio.getPessoa().getNome());
            if (empresaRelatorio.getPessoa().getComplemento() != null) {
                ret.putIfAbsent("CNPJ", ContatoFormatUtil.formatCNPJCPF(empresaRelatorio.getPessoa().getComplemento().getCnpj()));
                ret.putIfAbsent("INSCRICAO", empresaRelatorio.getPessoa().getComplemento().getInscEst());
            }
        }
        ret.putIfAbsent("EMPRESA_LOGADA", empresaRelatorio);
        ret.putIfAbsent("SUBREPORT_DIR", getSubReportDirListagens());
        return ret;
    }

    /**
     * The reports' folder, ending with a separator: callers append a folder name to it.
     */
    public static String getPathReports() {
        return new File(LocalProperties.getInstance().getProperty("relatorios.dir", "relatorios")).getAbsolutePath() + File.separator;
    }

    private static String getPath(String folder) {
        return getPathReports() + folder + File.separator;
    }

    public static String getPathListagens() {
        return getPath("listagens");
    }

    public static String getPathOutros() {
        return getPath("outros");
    }

    public static String getPathRelatoriosIndividuais() {
        return getPath("individuais");
    }

    public static String getSubReportDirListagens() {
        return getPathListagens();
    }

    public static String getNewPathListagens() {
        return getPathEmpresa("listagens");
    }

    public static String getNewPathOutros() {
        return getPathEmpresa("outros");
    }

    private static String getPathEmpresa(String folder) {
        if (empresa != null && empresa.getIdentificador() != null) {
            File own = new File(getPathReports(), "empresa_" + empresa.getIdentificador() + File.separator + folder);
            if (own.isDirectory()) {
                return own.getAbsolutePath() + File.separator;
            }
        }
        return getPath(folder);
    }
}
