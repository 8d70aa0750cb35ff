/*
 * Wraps the communiqué item panel and keeps the communiqué and SubOS it belongs to.
 * setComunicadoProducao loads the items into the panel, and getComunicadoProducao writes the
 * panel's list back onto the communiqué. When none was loaded but items were entered,
 * getComunicadoProducao creates one for the SubOS given to setSubdivisao, so setSubdivisao must
 * come first in that case.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.auxiliar;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;

import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.estoque.comunicadoproducao.ItemComunicadoProducaoFrame;
import mentor.utilities.ordemservproducaosobenc.OrdemServicoProdSobEncUtilities;

/**
 * The production communiqué of an on-order OS event: its items, edited in the communiqué item
 * panel. Items entered with no communiqué yet go to a new empty communiqué of the SubOS.
 */
public class ComProdEvtOSSobEncFrame extends ContatoPanel {

    private final ItemComunicadoProducaoFrame pnlItemComunicadoProdFrame = new ItemComunicadoProducaoFrame();
    private ComunicadoProducao comunicadoProducao;
    private SubdivisaoOSProdSobEnc subdivisao;

    public ComProdEvtOSSobEncFrame() {
        setLayout(new BorderLayout());
        add(pnlItemComunicadoProdFrame, BorderLayout.CENTER);
    }

    public ItemComunicadoProducaoFrame getPnlItemComunicadoProdFrame() {
        return pnlItemComunicadoProdFrame;
    }

    public void setComunicadoProducao(ComunicadoProducao comunicadoProducao) {
        this.comunicadoProducao = comunicadoProducao;
        // The panel is cleared before loading so values of a previously shown communiqué do not
        // remain.
        pnlItemComunicadoProdFrame.clearScreen();
        if (comunicadoProducao != null && comunicadoProducao.getItemComunicadoProducao() != null) {
            // The items go in as a new list, so rows added or removed in the panel reach the
            // communiqué only through getComunicadoProducao.
            pnlItemComunicadoProdFrame.setList(new ArrayList<>(comunicadoProducao.getItemComunicadoProducao()));
            pnlItemComunicadoProdFrame.first();
        } else {
            pnlItemComunicadoProdFrame.setList(new ArrayList<>());
        }
    }

    public ComunicadoProducao getComunicadoProducao() {
        List itens = pnlItemComunicadoProdFrame.getList();
        // With no communiqué and either no SubOS or no items, nothing is created and null is
        // returned.
        if (comunicadoProducao == null && subdivisao != null && itens != null && !itens.isEmpty()) {
            comunicadoProducao = OrdemServicoProdSobEncUtilities.getComunicadoProducaoVazio(subdivisao, null);
        }
        if (comunicadoProducao != null && itens != null) {
            comunicadoProducao.setItemComunicadoProducao(itens);
        }
        return comunicadoProducao;
    }

    public void setSubdivisao(SubdivisaoOSProdSobEnc subdivisao) {
        this.subdivisao = subdivisao;
    }

    public void afterShow() throws FrameDependenceException {
        pnlItemComunicadoProdFrame.afterShow();
    }
}
