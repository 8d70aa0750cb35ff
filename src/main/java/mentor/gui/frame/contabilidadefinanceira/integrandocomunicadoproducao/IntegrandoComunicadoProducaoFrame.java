/*
 * Lays out a one-field panel that shows the identifier of an IntegracaoComunicadoProducao and
 * offers no editing. currentObjectToScreen copies the identifier into the read-only field.
 * screenToCurrentObject only makes sure a current object exists. getDAO points the base panel's
 * persistence at the integration's class.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao;

import com.touchcomp.basementor.model.vo.IntegracaoComunicadoProducao;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * The screen of the integrations of production notices, which the managerial postings'
 * traceability opens on one of them; the integration holds only its identifier.
 */
public class IntegrandoComunicadoProducaoFrame extends BasePanel {

    /**
     * Made read-only in the constructor; within this class only currentObjectToScreen sets its
     * value.
     */
    private final ContatoLongTextField txtIdentificador = new ContatoLongTextField();

    public IntegrandoComunicadoProducaoFrame() {
        setLayout(new GridBagLayout());
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        add(new ContatoLabel("Identificador"), g);
        // The weights are set after the label is added, so only the field claims the spare space,
        // and both stay anchored to the top-left.
        g.weightx = 1.0;
        g.weighty = 1.0;
        txtIdentificador.setReadOnly();
        add(txtIdentificador, g);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the field keeps whatever value it already showed.
        if (currentObject != null) {
            txtIdentificador.setLong(((IntegracaoComunicadoProducao) currentObject).getIdentificador());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Creates an empty integration when none is current. Nothing is copied from the screen,
        // because its only field is read-only.
        if (currentObject == null) {
            currentObject = new IntegracaoComunicadoProducao();
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(IntegracaoComunicadoProducao.class);
    }
}
