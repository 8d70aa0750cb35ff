/*
 * Edits the monthly lines of the Y690 register by overriding the hooks of SecfRegistroListaFrame.
 * currentObjectToScreen copies the month and gross revenue into the screen, and
 * screenToCurrentObject copies them back into a new SecfInfOptantePaes. That new object replaces
 * the inherited currentObject, which isValidBeforeSave then checks.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfInfOptantePaes;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPeriodTextField;

import mentor.gui.dialogs.DialogsHelper;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * The Y690 register of the SPED ECF (information of PAES optants): the gross revenue of each
 * month.
 */
public class SecfRegistroY690Frame extends SecfRegistroListaFrame {

    private ContatoPeriodTextField txtPeriodo;
    private ContatoDoubleTextField txtValorReceitaBruta;

    public SecfRegistroY690Frame() {
        // Property names periodo and valorReceitaBruta pair by position with the titles and match
        // the getters used below.
        super(new String[]{"periodo", "valorReceitaBruta"}, new String[]{"Mês", "Receita Bruta"});
    }

    @Override
    protected void initCampos() {
        txtPeriodo = new ContatoPeriodTextField();
        txtValorReceitaBruta = new ContatoDoubleTextField();
        adicionarCampo("Mês", txtPeriodo);
        adicionarCampo("Receita Bruta", txtValorReceitaBruta);
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves both fields unchanged.
        if (currentObject != null) {
            SecfInfOptantePaes vo = (SecfInfOptantePaes) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtPeriodo.setPeriod(vo.getPeriodo());
            txtValorReceitaBruta.setDouble(vo.getValorReceitaBruta());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Each call builds a new object with the screen identifier, so the loaded object is never
        // edited in place.
        SecfInfOptantePaes vo = new SecfInfOptantePaes();
        vo.setIdentificador(getIdentificadorTela());
        vo.setPeriodo(txtPeriodo.getPeriod());
        vo.setValorReceitaBruta(txtValorReceitaBruta.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(SecfInfOptantePaes.class);
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Only the month is required; the revenue is not checked. The object checked is the one
        // screenToCurrentObject last built.
        SecfInfOptantePaes vo = (SecfInfOptantePaes) currentObject;
        if (!TextValidation.validateRequired(vo.getPeriodo())) {
            DialogsHelper.showError("Informe o mês!");
            txtPeriodo.requestFocus();
            return false;
        }
        return true;
    }
}
