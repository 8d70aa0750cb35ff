/*
 * Lays out one label above a read-only identifier field, then fills the field from the inherited
 * currentObject, cast to LancamentoFreteOcorrencias.
 */
package mentor.personalizacao.polar.lancamentofreteocorrencias;

import com.touchcomp.basementor.model.vo.LancamentoFreteOcorrencias;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.frame.BasePanel;

/**
 * The tab of a freight entry's occurrences: the entry's list of LancamentoFreteOcorrencias,
 * navigated and shown through the BasePanel; an occurrence holds only its identifier.
 */
public class LancamentoFreteOcorrenciasFrame extends BasePanel {

    private final ContatoLongTextField txtIdentificador = new ContatoLongTextField();

    public LancamentoFreteOcorrenciasFrame() {
        setLayout(new GridBagLayout());
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        add(new ContatoLabel("Identificador"), g);
        // Weights set after the label apply only to the field, so the field takes the spare space
        // and, anchored NORTHWEST, both stay in the top-left corner.
        g.weightx = 1.0;
        g.weighty = 1.0;
        // Read only because the screen just shows the occurrence's id.
        txtIdentificador.setReadOnly();
        add(txtIdentificador, g);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the field keeps whatever value it last showed.
        if (currentObject != null) {
            txtIdentificador.setLong(((LancamentoFreteOcorrencias) currentObject).getIdentificador());
        }
    }
}
