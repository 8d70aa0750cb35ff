/*
 * Edits one EsocCondAmbTrabFatRisco under a sub-resource toolbar, using nine free-text fields.
 * currentObjectToScreen copies the object's nine strings into the fields. screenToCurrentObject
 * copies them back, creating a new object when none is current and making it currentObject.
 * isValidBeforeSave requires only the risk factor to be non-blank, so the other eight fields may
 * stay empty.
 */
package mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho;

import com.touchcomp.basementor.model.vo.EsocCondAmbTrabFatRisco;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JPanel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

/**
 * The risk factors of a record of working conditions, edited one at a time: the factor, how it is
 * assessed and measured, and whether it makes the work unhealthy, dangerous or gives special
 * retirement.
 */
public class EsocCondAmbTrabFatRiscoFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Built with this panel, so the toolbar calls this panel's screen, save and validation
     * methods.
     */
    private final ContatoToolbarItens toolbar = new ContatoToolbarItens(this);
    private final ContatoTextField txtFatorRisco = new ContatoTextField();
    private final ContatoTextField txtTipoAvaliacao = new ContatoTextField();
    private final ContatoTextField txtIntensidade = new ContatoTextField();
    private final ContatoTextField txtLimiteTolerancia = new ContatoTextField();
    private final ContatoTextField txtUnidadeMedida = new ContatoTextField();
    private final ContatoTextField txtTecnicaMedicao = new ContatoTextField();
    private final ContatoTextField txtInsalubridade = new ContatoTextField();
    private final ContatoTextField txtPericulosidade = new ContatoTextField();
    private final ContatoTextField txtAposentadoriaEspecial = new ContatoTextField();

    public EsocCondAmbTrabFatRiscoFrame() {
        setLayout(new BorderLayout());
        // Zero rows and two columns: the grid grows one row per campo call, with the label on the
        // left and the field on the right, so nine calls give nine rows.
        JPanel campos = new JPanel(new GridLayout(0, 2, 5, 5));
        campo(campos, "Fator de Risco", txtFatorRisco);
        campo(campos, "Tipo de Avaliação", txtTipoAvaliacao);
        campo(campos, "Intensidade / Concentração", txtIntensidade);
        campo(campos, "Limite de Tolerância", txtLimiteTolerancia);
        campo(campos, "Unidade de Medida", txtUnidadeMedida);
        campo(campos, "Técnica de Medição", txtTecnicaMedicao);
        campo(campos, "Insalubridade", txtInsalubridade);
        campo(campos, "Periculosidade", txtPericulosidade);
        campo(campos, "Aposentadoria Especial", txtAposentadoriaEspecial);
        add(toolbar, BorderLayout.NORTH);
        add(campos, BorderLayout.CENTER);
    }

    /**
     * Adds the label first and then the field, which keeps each label in the left column of the
     * two-column grid.
     */
    private void campo(JPanel pnl, String rotulo, ContatoTextField txt) {
        pnl.add(new ContatoLabel(rotulo));
        pnl.add(txt);
    }

    @Override
    public void currentObjectToScreen() {
        EsocCondAmbTrabFatRisco vo = (EsocCondAmbTrabFatRisco) currentObject;
        // A null object leaves the fields with whatever they held before.
        if (vo != null) {
            txtFatorRisco.setText(vo.getEsocFatoresRiscosMeioAmbTrab());
            txtTipoAvaliacao.setText(vo.getEsocTipoAvaliacaoFatorRisco());
            txtIntensidade.setText(vo.getIntensidadeConcentracao());
            txtLimiteTolerancia.setText(vo.getLimiteTolerancia());
            txtUnidadeMedida.setText(vo.getEsocDoseUnidadeMedida());
            txtTecnicaMedicao.setText(vo.getTecnicaMedicao());
            txtInsalubridade.setText(vo.getInsalubridade());
            txtPericulosidade.setText(vo.getPericulosidade());
            txtAposentadoriaEspecial.setText(vo.getAposentadoriaEspecial());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Every field is copied as typed, including empty text. Creating the object when none is
        // current means currentObject is set before isValidBeforeSave reads it.
        EsocCondAmbTrabFatRisco vo = currentObject != null ? (EsocCondAmbTrabFatRisco) currentObject : new EsocCondAmbTrabFatRisco();
        vo.setEsocFatoresRiscosMeioAmbTrab(txtFatorRisco.getText());
        vo.setEsocTipoAvaliacaoFatorRisco(txtTipoAvaliacao.getText());
        vo.setIntensidadeConcentracao(txtIntensidade.getText());
        vo.setLimiteTolerancia(txtLimiteTolerancia.getText());
        vo.setEsocDoseUnidadeMedida(txtUnidadeMedida.getText());
        vo.setTecnicaMedicao(txtTecnicaMedicao.getText());
        vo.setInsalubridade(txtInsalubridade.getText());
        vo.setPericulosidade(txtPericulosidade.getText());
        vo.setAposentadoriaEspecial(txtAposentadoriaEspecial.getText());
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
        EsocCondAmbTrabFatRisco vo = (EsocCondAmbTrabFatRisco) currentObject;
        // Only the risk factor is checked. A null or whitespace-only value shows the error and
        // returns false; trimming is used only for the test, not stored.
        if (vo.getEsocFatoresRiscosMeioAmbTrab() == null || vo.getEsocFatoresRiscosMeioAmbTrab().trim().isEmpty()) {
            DialogsHelper.showError("Informe o Fator de Risco.");
            return false;
        }
        return true;
    }
}
