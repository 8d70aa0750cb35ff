/*
 * Edits a BaixaBem record: the asset, the own-invoice item, the disposed percentage and the total
 * depreciation. The adicionar helper stacks fields one per grid row, with an optional label on the
 * row above each field. currentObjectToScreen copies a loaded record into the fields.
 * screenToCurrentObject builds a fresh BaixaBem from them, and isValidBeforeSave then checks that
 * new object, including whether a new disposal's percentage fits in the balance the DAO reports
 * for the asset today.
 */
package mentor.gui.frame.patrimonio.baixabem;

import com.touchcomp.basementor.model.vo.BaixaBem;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Screen of the disposal of an asset: the asset, the item of the own invoice that disposed of it,
 * the percentage disposed and the depreciation that it carried; the management posting trace
 * opens a disposal on it.
 */
public class BaixaBemFrame2 extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private SearchEntityFrame pnlBem;
    private SearchEntityFrame pnlItemNotaFiscalPropria;
    private ContatoDoubleTextField txtPercentualBaixa;
    private ContatoDoubleTextField txtValorTotalDepreciacao;
    /**
     * Next free grid row. adicionar advances it once for a label and once for the field, so the
     * order of calls in the constructor is the order on screen.
     */
    private int linha = 0;

    public BaixaBemFrame2() {
        txtIdentificador = new ContatoLongTextField();
        pnlBem = new SearchEntityFrame();
        pnlItemNotaFiscalPropria = new SearchEntityFrame();
        txtPercentualBaixa = new ContatoDoubleTextField();
        txtValorTotalDepreciacao = new ContatoDoubleTextField();
        setLayout(new GridBagLayout());
        // The identifier only comes from loaded records; it is shown but cannot be typed.
        txtIdentificador.setReadOnly();
        adicionar("Identificador", txtIdentificador);
        pnlBem.setBaseDAO(CoreDAOFactory.getInstance().getDAOBem());
        pnlBem.getTxtCustom().setText("Bem");
        adicionar(null, pnlBem);
        pnlItemNotaFiscalPropria.setBaseDAO(CoreDAOFactory.getInstance().getDAOItemNotaPropria());
        pnlItemNotaFiscalPropria.getTxtCustom().setText("Item da Nota Fiscal Própria");
        adicionar(null, pnlItemNotaFiscalPropria);
        adicionar("Percentual da Baixa", txtPercentualBaixa);
        adicionar("Valor Total da Depreciação", txtValorTotalDepreciacao);
    }

    /**
     * Puts the label, when given, on its own row above the field. A null label, used for the two
     * search panels that carry their own caption, takes no row. For example, with linha at 0,
     * "Identificador" goes to row 0 and its field to row 1, and the Bem panel then takes row 2.
     */
    private void adicionar(String rotulo, Component campo) {
        if (rotulo != null) {
            ContatoLabel label = new ContatoLabel();
            label.setText(rotulo);
            add(label, posicao(linha++));
        }
        add(campo, posicao(linha++));
    }

    /**
     * Every component sits in column 0, anchored top-left with a 3-pixel top and 5-pixel left
     * inset, so the form is one left-aligned column.
     */
    private static GridBagConstraints posicao(int linha) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = linha;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        return g;
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the fields as they were.
        if (currentObject != null) {
            BaixaBem vo = (BaixaBem) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlBem.setAndShowCurrentObject(vo.getBem());
            pnlItemNotaFiscalPropria.setAndShowCurrentObject(vo.getItemNotaFiscalPropria());
            txtPercentualBaixa.setDouble(vo.getPercentualBaixa());
            txtValorTotalDepreciacao.setDouble(vo.getValorTotalDepreciacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built each time, so BaixaBem fields not shown on this screen are not
        // carried over from the loaded record.
        BaixaBem vo = new BaixaBem();
        // An empty or non-positive identifier leaves it null, and isValidBeforeSave treats null as
        // a new disposal.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setBem((Bem) pnlBem.getCurrentObject());
        vo.setItemNotaFiscalPropria((ItemNotaFiscalPropria) pnlItemNotaFiscalPropria.getCurrentObject());
        vo.setPercentualBaixa(txtPercentualBaixa.getDouble());
        vo.setValorTotalDepreciacao(txtValorTotalDepreciacao.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOBaixaBem();
    }

    @Override
    public void getFirstFocus() {
        pnlBem.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so it sees the typed values only after screenToCurrentObject has
        // rebuilt it.
        BaixaBem vo = (BaixaBem) currentObject;
        if (!TextValidation.validateRequired(vo.getBem())) {
            DialogsHelper.showError("Informe o bem.");
            pnlBem.requestFocus();
            return false;
        }
        // An empty, zero or negative percentage is refused before the balance lookup runs.
        if (vo.getPercentualBaixa() == null || vo.getPercentualBaixa() <= 0) {
            DialogsHelper.showError("Informe o percentual da baixa.");
            txtPercentualBaixa.requestFocus();
            return false;
        }
        // a new disposal takes at most what is left of the asset
        if (vo.getIdentificador() == null
                && vo.getPercentualBaixa() > CoreDAOFactory.getInstance().getDAOBaixaBem().getSaldoBaixaDisponivel(vo.getBem(), new Date())) {
            // Only new disposals are checked against the balance; an edited one skips this check.
            // For example, with a balance of 40, 50 is refused and 40 passes.
            DialogsHelper.showError("O percentual da baixa é maior que o saldo do bem ainda não baixado.");
            txtPercentualBaixa.requestFocus();
            return false;
        }
        return true;
    }
}
