package mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentorcore.util.CoreReportUtil;

/**
 * Prints the made-to-order service order on the screen with its costs: planned quantity, hours
 * and the total cost of its production report.
 */
public class IndividualOPSobEncDetFrame extends RelatorioIndividualFrame {

    public IndividualOPSobEncDetFrame() {
        super(CoreReportUtil.getPathRelatoriosIndividuais() + "INDIVIDUAL_OS_PROD_SOB_ENC_DET.jasper");
    }
}
