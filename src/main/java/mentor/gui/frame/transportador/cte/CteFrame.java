/*
 * Shows a CT-e with its identity fields read-only and lets the user change the issue date, taker,
 * fiscal model, the three values and the observation. Fields are stacked in one column by
 * adicionar, which advances the shared row counter linha. currentObjectToScreen and
 * screenToCurrentObject work in place on the current CT-e. isValidBeforeSave and criarTitulosCte
 * take the CT-e as an argument, and criarTitulosCte dereferences the taker and the values that
 * isValidBeforeSave requires.
 */
package mentor.gui.frame.transportador.cte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Titulos;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * The CT-e screen, embedded where the CT-e generated from the imported notes are checked and
 * where a CT-e is viewed: its number, series, key, sender and receiver, issue date, taker, fiscal
 * model, values and observation.
 */
public class CteFrame extends BasePanel {

    private final CompFreteCtePanel pnlCompFrete = new CompFreteCtePanel();
    private final ContatoLongTextField txtIdentificador = new ContatoLongTextField();
    private final ContatoLongTextField txtNumero = new ContatoLongTextField();
    private final ContatoTextField txtSerie = new ContatoTextField();
    private final ContatoTextField txtChaveCte = new ContatoTextField();
    private final ContatoTextField txtRemetente = new ContatoTextField();
    private final ContatoTextField txtDestinatario = new ContatoTextField();
    private final ContatoDateTextField txtDataEmissao = new ContatoDateTextField();
    private final SearchEntityFrame pnlClienteTomador = new SearchEntityFrame();
    private final SearchEntityFrame pnlModeloFiscalCte = new SearchEntityFrame();
    private final ContatoDoubleTextField txtVrPrestacao = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtVrIcms = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtVrReceber = new ContatoDoubleTextField();
    private final ContatoTextArea txtObservacaoGeral = new ContatoTextArea();
    /**
     * Next free grid row; each adicionar call uses one row, or two with a label, so the
     * constructor's call order is the screen's top-to-bottom order.
     */
    private int linha = 0;

    public CteFrame() {
        setLayout(new GridBagLayout());
        txtIdentificador.setReadOnly();
        adicionar("Identificador", txtIdentificador);
        txtNumero.setReadOnly();
        adicionar("Número", txtNumero);
        txtSerie.setReadOnly();
        adicionar("Série", txtSerie);
        // largo returns the very component it sizes, so setReadOnly on the next line still acts on
        // the field just added.
        adicionar("Chave CT-e", largo(txtChaveCte));
        txtChaveCte.setReadOnly();
        adicionar("Remetente", largo(txtRemetente));
        txtRemetente.setReadOnly();
        adicionar("Destinatário", largo(txtDestinatario));
        txtDestinatario.setReadOnly();
        adicionar("Data de Emissão", txtDataEmissao);
        pnlClienteTomador.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente());
        pnlClienteTomador.getLblCustom().setText("Cliente Tomador");
        // Search panels get a null label because they show their own text through getLblCustom, so
        // each takes a single row.
        adicionar(null, pnlClienteTomador);
        pnlModeloFiscalCte.setBaseDAO(DAOFactory.getInstance().getModeloFiscalCteDAO());
        pnlModeloFiscalCte.getLblCustom().setText("Modelo Fiscal CT-e");
        adicionar(null, pnlModeloFiscalCte);
        adicionar("Valor da Prestação", txtVrPrestacao);
        adicionar("Valor do ICMS", txtVrIcms);
        adicionar("Valor a Receber", txtVrReceber);
        txtObservacaoGeral.setLineWrap(true);
        JScrollPane scroll = new JScrollPane(txtObservacaoGeral);
        scroll.setMinimumSize(new Dimension(500, 80));
        scroll.setPreferredSize(new Dimension(500, 80));
        adicionar("Observação", scroll);
        adicionar("Componentes do Frete", pnlCompFrete);
    }

    /**
     * Fixes the minimum and preferred size at 400 by 25 and returns its argument, so it can be
     * used inside adicionar.
     */
    private static Component largo(Component campo) {
        campo.setMinimumSize(new Dimension(400, 25));
        campo.setPreferredSize(new Dimension(400, 25));
        return campo;
    }

    /**
     * With a label, the label goes on the current row and the field on the next; for example, from
     * linha 0 the Identificador label lands on 0, the field on 1, and linha becomes 2.
     */
    private void adicionar(String rotulo, Component campo) {
        if (rotulo != null) {
            add(new ContatoLabel(rotulo), posicao(linha++));
        }
        add(campo, posicao(linha++));
    }

    /**
     * Every cell is in column 0, anchored top-left with the same insets; only the row varies.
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
        Cte vo = (Cte) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtNumero.setLong(vo.getNumero());
        txtSerie.setText(vo.getSerie());
        txtChaveCte.setText(vo.getChaveCte());
        // Sender and receiver descriptions are set only when the CT-e has the pair, and each is
        // null when its person is missing.
        if (vo.getRemetenteDestinatario() != null) {
            txtRemetente.setText(vo.getRemetenteDestinatario().getPessoaRemetente() != null
                    ? vo.getRemetenteDestinatario().getPessoaRemetente().getDescricao() : null);
            txtDestinatario.setText(vo.getRemetenteDestinatario().getPessoaDestinatario() != null
                    ? vo.getRemetenteDestinatario().getPessoaDestinatario().getDescricao() : null);
        }
        txtDataEmissao.setCurrentDate(vo.getDataEmissao());
        pnlClienteTomador.setAndShowCurrentObject(vo.getClienteTomador());
        pnlModeloFiscalCte.setAndShowCurrentObject(vo.getModeloFiscalCte());
        // The three values are set only when the CT-e has its tax-values record.
        if (vo.getCteVlrImpostos() != null) {
            txtVrPrestacao.setDouble(vo.getCteVlrImpostos().getVrPrestacao());
            txtVrIcms.setDouble(vo.getCteVlrImpostos().getVrIcms());
            txtVrReceber.setDouble(vo.getCteVlrImpostos().getVrReceber());
        }
        txtObservacaoGeral.setText(vo.getObservacaoGeral());
    }

    /**
     * Changes on the CT-e shown what the screen edits; the rest stays as the generation left it.
     */
    @Override
    public void screenToCurrentObject() {
        // Works on the current CT-e itself; with none, nothing is written.
        Cte vo = (Cte) currentObject;
        if (vo == null) {
            return;
        }
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setClienteTomador((UnidadeFatCliente) pnlClienteTomador.getCurrentObject());
        vo.setModeloFiscalCte((ModeloFiscalCte) pnlModeloFiscalCte.getCurrentObject());
        // A CT-e without a values record gets a new one linked back to it, so the three values
        // below always have a place to go.
        if (vo.getCteVlrImpostos() == null) {
            vo.setCteVlrImpostos(new CteVlrImpostos());
            vo.getCteVlrImpostos().setCte(vo);
        }
        vo.getCteVlrImpostos().setVrPrestacao(txtVrPrestacao.getDouble());
        vo.getCteVlrImpostos().setVrIcms(txtVrIcms.getDouble());
        vo.getCteVlrImpostos().setVrReceber(txtVrReceber.getDouble());
        vo.setObservacaoGeral(txtObservacaoGeral.getText());
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getCteDAO();
    }

    public CompFreteCtePanel getPnlCompFrete() {
        return pnlCompFrete;
    }

    /**
     * A CT-e can be saved when it has its sender/receiver, taker, fiscal model, issue date and
     * a value to receive.
     */
    public boolean isValidBeforeSave(Cte c) {
        // Every test must pass; for example, an otherwise complete CT-e with vrReceber 0.0 or null
        // returns false at the last test.
        return c.getRemetenteDestinatario() != null && c.getClienteTomador() != null && c.getModeloFiscalCte() != null
                && c.getDataEmissao() != null && c.getCteVlrImpostos() != null && c.getCteVlrImpostos().getVrReceber() != null
                && c.getCteVlrImpostos().getVrReceber() > 0;
    }

    /**
     * The receivable title of the CT-e when its fiscal model generates the financial part: its
     * value to receive, due on the issue date, to the taker, on the debited account; else null.
     */
    public Titulos criarTitulosCte(Cte c) {
        // Only gerarFinanceiro equal to 1 goes on; null or any other value returns null without
        // touching the CT-e.
        if (c.getModeloFiscalCte() == null || c.getModeloFiscalCte().getGerarFinanceiro() == null
                || c.getModeloFiscalCte().getGerarFinanceiro() != 1) {
            return null;
        }
        // Assumes the taker and the values record are present, as isValidBeforeSave checks;
        // without them the calls below throw NullPointerException.
        Titulo t = new Titulo();
        t.setPessoa(c.getClienteTomador().getPessoa());
        t.setEmpresa(c.getEmpresa());
        t.setPagRec((short) 1);
        t.setProvisao((short) 1);
        t.setValor(c.getCteVlrImpostos().getVrReceber());
        t.setDataCadastro(new Date());
        // Issue, entry, competence and due dates all equal the CT-e issue date, while the
        // registration date is the current moment.
        t.setDataEmissao(c.getDataEmissao());
        t.setDataEntradaSaida(c.getDataEmissao());
        t.setDataCompetencia(c.getDataEmissao());
        t.setDataVencimento(c.getDataEmissao());
        t.setPlanoConta(c.getPlanoContaDevedor());
        // For example, numero 123 gives the observation "CT-e nr. 123"; with no number the text
        // ends after "nr.".
        t.setObservacao("CT-e nr. " + (c.getNumero() != null ? c.getNumero() : ""));
        // The CT-e's own Titulos is reused when present, otherwise a new one is made, and the
        // title is passed to its setFirst.
        Titulos titulos = c.getTitulos() != null ? c.getTitulos() : new Titulos();
        titulos.setFirst(t);
        return titulos;
    }
}
