/*
 * Edits the sub-assessment indicator text of a SubApuracaoICMS record on a RegistroSubPanel.
 * currentObjectToScreen copies the indicator into the field, and screenToCurrentObject copies it
 * back, creating a record when none is loaded. The panel also holds a reference to an
 * ApuracaoIcmsFrame, which is set and read through its accessors.
 */
package mentor.gui.frame.fiscal.apuracaoIcms.mensal.subapuracao;

import com.touchcomp.basementor.model.vo.SubApuracaoICMS;

import contato.swing.ContatoTextField;

import mentor.gui.frame.fiscal.apuracaoIcms.mensal.ApuracaoIcmsFrame;
import mentor.gui.frame.fiscal.spedpiscofins.RegistroSubPanel;

/**
 * The ICMS sub-assessments (register 1900) of the assessment, one per sub-assessment indicator.
 */
public class SubApuracaoICMSFrame extends RegistroSubPanel {

    private ApuracaoIcmsFrame apuracaoIcmsFrame;
    private final ContatoTextField txtIndicadorSubApuracao = addCampo("Indicador Sub Apuração", new ContatoTextField());

    @Override
    public void currentObjectToScreen() {
        // Expects currentObject to hold a SubApuracaoICMS; if it is null, the getter call throws a
        // NullPointerException.
        SubApuracaoICMS vo = (SubApuracaoICMS) currentObject;
        txtIndicadorSubApuracao.setText(vo.getIndicadorSubApuracao());
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded record so its other fields survive the edit; only the indicator text
        // is written.
        SubApuracaoICMS vo = currentObject != null ? (SubApuracaoICMS) currentObject : new SubApuracaoICMS();
        vo.setIndicadorSubApuracao(txtIndicadorSubApuracao.getText());
        currentObject = vo;
    }

    public ApuracaoIcmsFrame getApuracaoIcmsFrame() {
        return apuracaoIcmsFrame;
    }

    public void setApuracaoIcmsFrame(ApuracaoIcmsFrame apuracaoIcmsFrame) {
        this.apuracaoIcmsFrame = apuracaoIcmsFrame;
    }
}
