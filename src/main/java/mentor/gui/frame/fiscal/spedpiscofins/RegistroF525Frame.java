/*
 * Edits one ReceitaRegimeCaixaSpedPisCofins through a short field for the revenue indicator and a
 * double field for the total revenue. The fields sit in rows 1 and 2 in declaration order. Loading
 * reads currentObject unchecked, and saving writes into it or into a new object when it is null.
 */
package mentor.gui.frame.fiscal.spedpiscofins;

import com.touchcomp.basementor.model.vo.ReceitaRegimeCaixaSpedPisCofins;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoShortTextField;

/**
 * Register F525: cash-basis revenue itemised by customer.
 */
public class RegistroF525Frame extends RegistroSubPanel {

    private final ContatoShortTextField txtIndicadorReceita = addCampo("Indicador Receita", new ContatoShortTextField());
    private final ContatoDoubleTextField txtValorTotalReceita = addCampo("Valor Total Receita", new ContatoDoubleTextField());

    @Override
    public void currentObjectToScreen() {
        // currentObject must be a ReceitaRegimeCaixaSpedPisCofins; a null fails at
        // getIndicadorReceita.
        ReceitaRegimeCaixaSpedPisCofins vo = (ReceitaRegimeCaixaSpedPisCofins) currentObject;
        txtIndicadorReceita.setShort(vo.getIndicadorReceita());
        txtValorTotalReceita.setDouble(vo.getValorTotalReceita());
    }

    @Override
    public void screenToCurrentObject() {
        // With no current object a new one is created and, on the last line, becomes
        // currentObject.
        ReceitaRegimeCaixaSpedPisCofins vo = currentObject != null ? (ReceitaRegimeCaixaSpedPisCofins) currentObject : new ReceitaRegimeCaixaSpedPisCofins();
        vo.setIndicadorReceita(txtIndicadorReceita.getShort());
        vo.setValorTotalReceita(txtValorTotalReceita.getDouble());
        currentObject = vo;
    }
}
