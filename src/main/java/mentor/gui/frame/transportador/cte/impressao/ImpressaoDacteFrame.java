/*
 * Feeds the BI print panel with CT-e and points it at the DACTE BI. Without arguments it reads the
 * current object of the panel open in the main window. A billing lot contributes all its CT-e, and
 * a single CT-e contributes itself. Anything else gives an empty list, which the base class
 * rejects before printing.
 */
package mentor.gui.frame.transportador.cte.impressao;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

/**
 * Prints the DACTE of CT-e through the DACTE BI of the transport billing options.
 */
public class ImpressaoDacteFrame extends ImpressaoDocumentoBIFrame {

    /**
     * The CT-e of the screen that is open: its lot's, or its own.
     */
    public ImpressaoDacteFrame() {
        this(getCtesTela());
    }

    public ImpressaoDacteFrame(List<Cte> ctes) {
        super(ctes);
    }

    private static List<Cte> getCtesTela() {
        List<Cte> ret = new ArrayList<>();
        // With no body panel the content is null, so it fails the instanceof check and the list
        // stays empty.
        Component content = MainFrame.getInstance().getBodyPanel() != null ? MainFrame.getInstance().getBodyPanel().getContent() : null;
        if (content instanceof BasePanel) {
            Object o = ((BasePanel) content).getCurrentObject();
            if (o instanceof LoteFaturamentoCTe && ((LoteFaturamentoCTe) o).getCtes() != null) {
                ret.addAll(((LoteFaturamentoCTe) o).getCtes());
            } else if (o instanceof Cte) {
                ret.add((Cte) o);
            }
        }
        return ret;
    }

    @Override
    protected BusinessIntelligence getBI() {
        // Null here makes the base class show the message below and refuse to print.
        return StaticObjects.getOpcoesFaturamentoTransp().getBiDacte();
    }

    @Override
    protected String getMsgSemBI() {
        return "Primeiro informe o BI do DACTE nas Opções de Faturamento de Transporte!";
    }
}
