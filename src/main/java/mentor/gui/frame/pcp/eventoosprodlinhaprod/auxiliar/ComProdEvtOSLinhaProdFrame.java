/*
 * Wraps ItemComunicadoProducaoFrame and keeps the communiqué whose items it lists. The items are
 * copied into the frame on set and written back to the communiqué on get, so edits made in the
 * frame reach the communiqué only through getComunicadoProducao.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.auxiliar;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;

import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.util.ArrayList;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.estoque.comunicadoproducao.ItemComunicadoProducaoFrame;

/**
 * The production communiqué of a line production OS event: its items, shown in the communiqué
 * item panel.
 */
public class ComProdEvtOSLinhaProdFrame extends ContatoPanel {

    private final ItemComunicadoProducaoFrame pnlItemComunicadoProdFrame = new ItemComunicadoProducaoFrame();
    private ComunicadoProducao comunicadoProducao;

    public ComProdEvtOSLinhaProdFrame() {
        setLayout(new BorderLayout());
        add(pnlItemComunicadoProdFrame, BorderLayout.CENTER);
    }

    public ItemComunicadoProducaoFrame getPnlItemComunicadoProdFrame() {
        return pnlItemComunicadoProdFrame;
    }

    public void setComunicadoProducao(ComunicadoProducao comunicadoProducao) {
        this.comunicadoProducao = comunicadoProducao;
        // The frame is cleared before the new list, so items of a previous communiqué never
        // remain.
        pnlItemComunicadoProdFrame.clearScreen();
        if (comunicadoProducao != null && comunicadoProducao.getItemComunicadoProducao() != null) {
            // A copy is handed to the frame, and first() moves it to the first item. A null
            // communiqué or item list gives an empty list.
            pnlItemComunicadoProdFrame.setList(new ArrayList<>(comunicadoProducao.getItemComunicadoProducao()));
            pnlItemComunicadoProdFrame.first();
        } else {
            pnlItemComunicadoProdFrame.setList(new ArrayList<>());
        }
    }

    public ComunicadoProducao getComunicadoProducao() {
        // The frame's list replaces the communiqué's items only when both exist; with no
        // communiqué this returns null.
        if (comunicadoProducao != null && pnlItemComunicadoProdFrame.getList() != null) {
            comunicadoProducao.setItemComunicadoProducao(pnlItemComunicadoProdFrame.getList());
        }
        return comunicadoProducao;
    }

    public void afterShow() throws FrameDependenceException {
        pnlItemComunicadoProdFrame.afterShow();
    }
}
