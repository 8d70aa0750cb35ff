/*
 * Edits one adjustment of an ICMS assessment, a type picked from a combo plus a value, moving both
 * between the fields and the AjusteApuracaoIcms in currentObject. The combo's choices come from
 * setTipoAjuste, which queries the adjustment types whose tipo equals the given code. So
 * setTipoAjuste must run before a type can be picked or shown. The assessment screen, date and
 * federative unit kept here are only stored and returned by their accessors.
 */
package mentor.gui.frame.fiscal.apuracaoIcms.mensal;

import com.touchcomp.basementor.model.vo.AjusteApuracaoIcms;
import com.touchcomp.basementor.model.vo.TipoAjusteApIcms;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import java.util.Date;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.spedpiscofins.RegistroSubPanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

/**
 * The adjustments (register E111) of the ICMS assessment: the adjustment type, among those of the
 * assessment's tax (ICMS or ICMS ST), and its value.
 */
public class AjusteApuracaoIcmsFrame extends RegistroSubPanel {

    private ApuracaoIcmsFrame apuracaoIcms;
    private Date dataApuracao;
    /**
     * The tax code that filters the adjustment types offered in the combo.
     */
    private Short tipoAjuste;
    private UnidadeFederativa unidadeFederativa;
    /**
     * Both inputs are kept as fields through the value addCampo returns, so the mapping methods
     * can reach them.
     */
    private final ContatoComboBox cmbTipoAjuste = addCampo("Tipo Ajuste", new ContatoComboBox());
    private final ContatoDoubleTextField txtValorAjuste = addCampo("Valor Ajuste", new ContatoDoubleTextField());

    @Override
    public void currentObjectToScreen() {
        AjusteApuracaoIcms vo = (AjusteApuracaoIcms) currentObject;
        // The type is looked up among the items that setTipoAjuste loaded into the combo.
        cmbTipoAjuste.setSelectedItem(vo.getTipoAjusteApIcms());
        txtValorAjuste.setDouble(vo.getValorAjuste());
    }

    @Override
    public void screenToCurrentObject() {
        // A new adjustment is made when none is current, so the fields always end up in
        // currentObject.
        AjusteApuracaoIcms vo = currentObject != null ? (AjusteApuracaoIcms) currentObject : new AjusteApuracaoIcms();
        vo.setTipoAjusteApIcms((TipoAjusteApIcms) cmbTipoAjuste.getSelectedItem());
        vo.setValorAjuste(txtValorAjuste.getDouble());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        AjusteApuracaoIcms vo = (AjusteApuracaoIcms) currentObject;
        if (vo.getTipoAjusteApIcms() == null) {
            DialogsHelper.showError("Informe o tipo de ajuste.");
            return false;
        }
        // Only a missing value is refused. Unlike the type, 0.0 or a negative value passes.
        if (vo.getValorAjuste() == null) {
            DialogsHelper.showError("Informe o valor do ajuste.");
            return false;
        }
        return true;
    }

    public ApuracaoIcmsFrame getApuracaoIcms() {
        return apuracaoIcms;
    }

    public void setApuracaoIcms(ApuracaoIcmsFrame apuracaoIcms) {
        this.apuracaoIcms = apuracaoIcms;
    }

    public Date getDataApuracao() {
        return dataApuracao;
    }

    public void setDataApuracao(Date dataApuracao) {
        this.dataApuracao = dataApuracao;
    }

    public Short getTipoAjuste() {
        return tipoAjuste;
    }

    /**
     * Sets the assessment's tax and offers only the adjustment types of that tax.
     */
    public void setTipoAjuste(Short tipoAjuste) {
        // Stored before the query, so the new code is kept even if loading the types fails.
        this.tipoAjuste = tipoAjuste;
        try {
            // Loads the types whose tipo field equals the code, using the EQUAL criterion.
            List tipos = new CoreBaseDAO(TipoAjusteApIcms.class)
                    .findByCriteria("tipo", tipoAjuste, EnumConstantsCriteria.EQUAL.getValue(), "identificador", true);
            cmbTipoAjuste.setObjects(tipos);
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os tipos de ajuste: " + ex.getMessage());
        }
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }
}
