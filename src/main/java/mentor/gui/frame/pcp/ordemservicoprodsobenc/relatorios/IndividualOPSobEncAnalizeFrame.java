package mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentorcore.util.CoreReportUtil;

/**
 * Prints the made-to-order service order on the screen with its analysis: planned against done
 * dates, quantity and hours.
 */
public class IndividualOPSobEncAnalizeFrame extends RelatorioIndividualFrame {

    public IndividualOPSobEncAnalizeFrame() {
        super(CoreReportUtil.getPathRelatoriosIndividuais() + "INDIVIDUAL_OS_PROD_SOB_ENC_ANALISE.jasper");
    }
}
