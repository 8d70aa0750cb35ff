/*
 * Edits one EsocCondAmbTrabAtivid, a single text field for the activity, under a sub-resource
 * toolbar. currentObjectToScreen fills the field from the current object. screenToCurrentObject
 * writes it back, creating the object first when none is current. isValidBeforeSave then rejects a
 * null or blank activity.
 */
package mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho;

import com.touchcomp.basementor.model.vo.EsocCondAmbTrabAtivid;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JPanel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

/**
 * The hazardous, unhealthy or special activities of a record of working conditions, edited one at
 * a time.
 */
public class EsocCondAmbTrabAtividFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Built with this panel, so the toolbar drives the load, save and validation calls on it.
     */
    private final ContatoToolbarItens toolbar = new ContatoToolbarItens(this);
    private final ContatoTextField txtAtividade = new ContatoTextField();

    public EsocCondAmbTrabAtividFrame() {
        setLayout(new BorderLayout());
        txtAtividade.setColuns(100);
        JPanel campos = new JPanel(new FlowLayout(FlowLayout.LEFT));
        campos.add(new ContatoLabel("Atividade Perigosa, Insalubre ou Especial"));
        campos.add(txtAtividade);
        add(toolbar, BorderLayout.NORTH);
        add(campos, BorderLayout.CENTER);
    }

    @Override
    public void currentObjectToScreen() {
        EsocCondAmbTrabAtivid vo = (EsocCondAmbTrabAtivid) currentObject;
        if (vo != null) {
            txtAtividade.setText(vo.getEsocAtividadesPerigosasInsalubresEspeciais());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // When nothing is current, a new activity is created and becomes currentObject. After this
        // call currentObject is never null, which isValidBeforeSave relies on.
        EsocCondAmbTrabAtivid vo = currentObject != null ? (EsocCondAmbTrabAtivid) currentObject : new EsocCondAmbTrabAtivid();
        vo.setEsocAtividadesPerigosasInsalubresEspeciais(txtAtividade.getText());
        currentObject = vo;
    }

    /**
     * The row goes into the record's list, saved with it.
     */
    @Override
    public void confirmAction() {
    }

    @Override
    public boolean isValidBeforeSave() {
        EsocCondAmbTrabAtivid vo = (EsocCondAmbTrabAtivid) currentObject;
        // The activity is trimmed only for this check, so "  " is rejected while " x " is kept as
        // typed.
        if (vo.getEsocAtividadesPerigosasInsalubresEspeciais() == null || vo.getEsocAtividadesPerigosasInsalubresEspeciais().trim().isEmpty()) {
            DialogsHelper.showError("Informe a Atividade.");
            return false;
        }
        return true;
    }
}
