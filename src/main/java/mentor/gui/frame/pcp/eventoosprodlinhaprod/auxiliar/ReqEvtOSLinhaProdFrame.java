/*
 * Wraps RequisicaoFrame and passes the requisition as its current object. setRequisicao shows or
 * clears it, and getRequisicao returns whatever object the frame holds.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.auxiliar;

import com.touchcomp.basementor.model.vo.Requisicao;

import contato.swing.ContatoPanel;

import java.awt.BorderLayout;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.estoque.requisicao.RequisicaoFrame;

/**
 * The requisition of a line production OS event, shown in the requisition screen.
 */
public class ReqEvtOSLinhaProdFrame extends ContatoPanel {

    private final RequisicaoFrame pnlRequisicaoFrame = new RequisicaoFrame();

    public ReqEvtOSLinhaProdFrame() {
        setLayout(new BorderLayout());
        add(pnlRequisicaoFrame, BorderLayout.CENTER);
    }

    public void setRequisicao(Requisicao requisicao) {
        // Null is stored too, so after a clear getRequisicao returns null.
        pnlRequisicaoFrame.setCurrentObject(requisicao);
        if (requisicao != null) {
            pnlRequisicaoFrame.currentObjectToScreen();
        } else {
            pnlRequisicaoFrame.clearScreen();
        }
    }

    public Requisicao getRequisicao() {
        // No screenToCurrentObject runs here, so values typed into the frame appear only if the
        // frame writes them to that object itself.
        return (Requisicao) pnlRequisicaoFrame.getCurrentObject();
    }

    public void afterShow() throws FrameDependenceException {
        pnlRequisicaoFrame.afterShow();
    }
}
