/*
 * Supplies the rows and the Jasper file for the period report of the company's own cheques.
 * getLinhas runs an HQL query over Cheque, filtered by company and issue-date range taken from the
 * parameter map, and getRelatorio returns the compiled report path. The static imprimir uses the
 * same report path to export a list of cheque rows that is already loaded, so it can run without
 * the frame or a query.
 */
package mentor.gui.frame.financeiro.relatorios.impressaochequesproprios;

import com.touchcomp.basementorlogger.TLogger;

import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.relatorios.RelatorioPeriodoFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * The company's own cheques issued in a period: number, dates, payee, account and value.
 */
public class ImpressaoChequesPropriosFrame extends RelatorioPeriodoFrame {

    /**
     * Shared by all instances and by the static imprimir, which has no frame instance to log
     * through.
     */
    private static final TLogger logger = TLogger.get(ImpressaoChequesPropriosFrame.class);

    /**
     * The columns of the cheque report, read from the cheque "c" and its account "co".
     */
    public static final String CAMPOS_CHEQUE = "select new map(c.numero as numero, c.dataEmissao as dataEmissao,"
            + " c.dataValidade as dataValidade, c.favorecido as favorecido, co.descricao as conta, c.valor as valor,"
            + " c.cancelado as cancelado)";

    public ImpressaoChequesPropriosFrame() {
        // Passes the caption of the period fields and a prompt text to RelatorioPeriodoFrame.
        super("Data de Emissão", "Primeiro informe a Data de Emissão Inicial e Final!");
    }

    @Override
    protected List getLinhas(HashMap params) {
        // The map must carry the named parameters empresa, inicial and final. The left join keeps
        // cheques that have no account, with conta null. Rows come sorted by issue date and then
        // by number, e.g. two cheques issued the same day print as 101 before 102.
        return DAOFactory.getInstance().getChequeDAO().executeHQL(params, CAMPOS_CHEQUE
                + " from Cheque c left join c.conta co where c.empresa = :empresa"
                + " and c.dataEmissao between :inicial and :final order by c.dataEmissao, c.numero");
    }

    @Override
    protected String getRelatorio() {
        return getPathRelatorio();
    }

    private static String getPathRelatorio() {
        // The report utility is initialised with the logged-in company before the folder is read,
        // and the file name is then appended to that folder.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathRelatoriosIndividuais() + "IMPRESSAO_CHEQUES_PROPRIOS.jasper";
    }

    /**
     * Prints the cheques (rows of CAMPOS_CHEQUE) to the output chosen.
     */
    public static void imprimir(List cheques, int op) {
        try {
            // No report parameters are sent. op is handed unchanged to the exporter as the output
            // choice, and each element of cheques must be a row map with the CAMPOS_CHEQUE keys.
            RelatorioService.exportDataSource(getPathRelatorio(), new HashMap(), op, cheques);
        } catch (ExceptionService ex) {
            // The failure is logged and shown to the user but not rethrown, so the caller cannot
            // tell whether printing succeeded.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar a impressão dos cheques: " + ex.getMessage());
        }
    }
}
