/*
 * Edits one PreFaturamentoNF in a single-column GridBag form: the identifier, two dates and four
 * entity finders, each finder wired to its DAO in the constructor. currentObjectToScreen fills the
 * fields from the object. screenToCurrentObject copies them back into the same object and stamps
 * the logged company, and isValidBeforeSave then checks that copied object.
 */
package mentor.gui.frame.fiscal.prefaturamentonf;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.PreFaturamentoNF;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Screen of the invoice pre-billings that the warehouse, transfer and production screens make:
 * their dates, operation nature, payment condition, billing unit and document situation. The
 * items that those screens made are kept.
 */
public class PreFaturamentoNFFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataSaida;
    private SearchEntityFrame pnlNaturezaOperacao;
    private SearchEntityFrame pnlCondicoesPagamento;
    private SearchEntityFrame pnlUnidadeFatCliente;
    private SearchEntityFrame pnlSituacaoDocumento;

    public PreFaturamentoNFFrame() {
        // initComponents must run first, since it creates the finder panels configured below. Each
        // finder searches through the DAO given to it and shows the text set on getTxtCustom as
        // its caption.
        initComponents();
        pnlNaturezaOperacao.setBaseDAO(new CoreBaseDAO(NaturezaOperacao.class));
        pnlNaturezaOperacao.getTxtCustom().setText("Natureza de Operação");
        pnlCondicoesPagamento.setBaseDAO(DAOFactory.getInstance().getDAOCondicoesPagamento());
        pnlCondicoesPagamento.getTxtCustom().setText("Condição de Pagamento");
        pnlUnidadeFatCliente.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente());
        pnlUnidadeFatCliente.getTxtCustom().setText("Unidade de Faturamento do Cliente");
        pnlSituacaoDocumento.setBaseDAO(DAOFactory.getInstance().getDAOSituacaoDocumento());
        pnlSituacaoDocumento.getTxtCustom().setText("Situação do Documento");
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        // The identifier is only shown here, and only a positive value in it is copied back to the
        // object.
        txtIdentificador.setReadOnly();
        // Each label takes a row and its field the next one. Identificador sits on rows 0 and 1,
        // the emission date on 2 and 3, and the departure date on 4 and 5. The four finders follow
        // on rows 6 to 9 with no separate label.
        int linha = rotulo("Identificador", 0);
        add(txtIdentificador, posicao(linha++));
        txtDataEmissao = new ContatoDateTextField();
        linha = rotulo("Data de Emissão", linha);
        add(txtDataEmissao, posicao(linha++));
        txtDataSaida = new ContatoDateTextField();
        linha = rotulo("Data de Saída", linha);
        add(txtDataSaida, posicao(linha++));
        pnlNaturezaOperacao = new SearchEntityFrame();
        add(pnlNaturezaOperacao, posicao(linha++));
        pnlCondicoesPagamento = new SearchEntityFrame();
        add(pnlCondicoesPagamento, posicao(linha++));
        pnlUnidadeFatCliente = new SearchEntityFrame();
        add(pnlUnidadeFatCliente, posicao(linha++));
        pnlSituacaoDocumento = new SearchEntityFrame();
        // The last cell gets nonzero weights so the grid's spare space goes to its row and column.
        // With the NORTHWEST anchor, the form stays at the top left instead of being centred.
        GridBagConstraints fim = posicao(linha);
        fim.weightx = 0.1;
        fim.weighty = 0.1;
        add(pnlSituacaoDocumento, fim);
    }

    /**
     * Adds a label on the given row and returns the next row, where the caller places the field.
     */
    private int rotulo(String texto, int linha) {
        ContatoLabel label = new ContatoLabel();
        label.setText(texto);
        add(label, posicao(linha));
        return linha + 1;
    }

    /**
     * Builds the constraints for one cell of column 0, anchored top left, with a small top and
     * left margin.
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
        // With no current object, the fields keep whatever they already show.
        if (currentObject != null) {
            PreFaturamentoNF vo = (PreFaturamentoNF) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtDataSaida.setCurrentDate(vo.getDataSaida());
            pnlNaturezaOperacao.setAndShowCurrentObject(vo.getNaturezaOperacao());
            pnlCondicoesPagamento.setAndShowCurrentObject(vo.getCondicoesPagamento());
            pnlUnidadeFatCliente.setAndShowCurrentObject(vo.getUnidadeFatCliente());
            pnlSituacaoDocumento.setAndShowCurrentObject(vo.getSituacaoDocumento());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // The existing object is updated in place, so properties this screen does not show stay on
        // it. A new object is built only when there is none.
        PreFaturamentoNF vo = currentObject != null ? (PreFaturamentoNF) currentObject : new PreFaturamentoNF();
        // A blank or zero identifier leaves the object's own identifier unchanged.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setDataSaida(txtDataSaida.getCurrentDate());
        vo.setNaturezaOperacao((NaturezaOperacao) pnlNaturezaOperacao.getCurrentObject());
        vo.setCondicoesPagamento((CondicoesPagamento) pnlCondicoesPagamento.getCurrentObject());
        vo.setUnidadeFatCliente((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject());
        vo.setSituacaoDocumento((SituacaoDocumento) pnlSituacaoDocumento.getCurrentObject());
        // The company is set to the logged one on every copy, replacing any the object already
        // had.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOPreFaturamentoNF();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the emission date because the identifier field is read-only.
        txtDataEmissao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the object, not the field, so it sees what the last screenToCurrentObject copied.
        // The emission date is the only required value; a missing one shows an error, moves focus
        // there and blocks the save.
        PreFaturamentoNF vo = (PreFaturamentoNF) currentObject;
        if (!TextValidation.validateRequired(vo.getDataEmissao())) {
            DialogsHelper.showError("Informe a data de emissão.");
            txtDataEmissao.requestFocus();
            return false;
        }
        return true;
    }
}
