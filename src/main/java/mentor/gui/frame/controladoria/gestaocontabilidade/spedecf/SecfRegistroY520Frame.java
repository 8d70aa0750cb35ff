/*
 * Edits Y520 lines: a short code for the kind (payment or receipt), a country name typed as free
 * text, and a value. Each is copied to and from a SecfPagRecExterior. The public isValidBeforeSave
 * overload checks any such record, not only the one on screen, and shows an error but leaves focus
 * alone.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfPagRecExterior;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.dao.CoreBaseDAO;

/**
 * The Y520 register of the SPED ECF (payments and receipts abroad): the lines that "Recarregar"
 * sums from the settlements, each with its kind, country and value, which the user may correct.
 */
public class SecfRegistroY520Frame extends SecfRegistroListaFrame {

    /**
     * Holds the kind as a Short and checks no range; only a null kind fails validation.
     */
    private ContatoShortTextField txtTipoPagRec;
    private ContatoTextField txtNomePais;
    private ContatoDoubleTextField txtValor;

    public SecfRegistroY520Frame() {
        super(new String[]{"tipoPagRec", "nomePais", "valor"}, new String[]{"Tipo", "País", "Valor"});
    }

    @Override
    protected void initCampos() {
        txtTipoPagRec = new ContatoShortTextField();
        // Unlike X340 and X450, the country here is typed as a name and not picked as a Pais
        // entity.
        txtNomePais = texto(100, 300);
        txtValor = new ContatoDoubleTextField();
        adicionarCampo("Tipo (Pagamento/Recebimento)", txtTipoPagRec);
        adicionarCampo("País", txtNomePais);
        adicionarCampo("Valor", txtValor);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SecfPagRecExterior vo = (SecfPagRecExterior) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtTipoPagRec.setShort(vo.getTipoPagRec());
            txtNomePais.setText(vo.getNomePais());
            txtValor.setDouble(vo.getValor());
        }
    }

    @Override
    public void screenToCurrentObject() {
        SecfPagRecExterior vo = new SecfPagRecExterior();
        vo.setIdentificador(getIdentificadorTela());
        vo.setTipoPagRec(txtTipoPagRec.getShort());
        vo.setNomePais(txtNomePais.getText());
        vo.setValor(txtValor.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(SecfPagRecExterior.class);
    }

    @Override
    public void getFirstFocus() {
        txtTipoPagRec.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the record screenToCurrentObject left in currentObject, using the same rules as
        // for any other line.
        return isValidBeforeSave((SecfPagRecExterior) currentObject);
    }

    public boolean isValidBeforeSave(SecfPagRecExterior vo) {
        if (vo.getTipoPagRec() == null) {
            DialogsHelper.showError("Informe o tipo (pagamento ou recebimento) de todos os registros Y520!");
            return false;
        }
        // A name made only of spaces fails too: "  " trims to "" and is rejected.
        if (vo.getNomePais() == null || vo.getNomePais().trim().isEmpty()) {
            DialogsHelper.showError("Informe o país de todos os registros Y520!");
            return false;
        }
        // Only a missing value fails; a zero value is accepted.
        if (vo.getValor() == null) {
            DialogsHelper.showError("Informe o valor de todos os registros Y520!");
            return false;
        }
        return true;
    }
}
