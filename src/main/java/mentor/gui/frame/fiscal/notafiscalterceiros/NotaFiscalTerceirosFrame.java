/*
 * Builds a read-only form of labelled fields stacked in one GridBag column and fills it from the
 * current NotaFiscalTerceiros in currentObjectToScreen. New, edit and delete are all refused with
 * one message. confirmAction may create payable titles before the inherited save runs. Other
 * screens reach in through the panel getters, calcularTotalizadoresItens and the XML setters,
 * which only store what they are given.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.interfaces.ContatoControllerComponent;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * The supplier's invoice screen that the traceability, the releases and the XML import open: it
 * finds and shows the invoice with its supplier, dates, totals and items. Invoices come from the
 * XML import and are changed by the releases.
 */
public class NotaFiscalTerceirosFrame extends BasePanel {

    /**
     * One message shared by the three refused actions.
     */
    private static final String NAO_PERMITIDO = "Operação não permitida. A nota de terceiros é lançada pela importação do XML e alterada pelas liberações.";

    private final ContatoLongTextField txtIdentificador = new ContatoLongTextField();
    private final ContatoLongTextField txtNumero = new ContatoLongTextField();
    private final ContatoTextField txtSerie = new ContatoTextField();
    private final ContatoTextField txtChave = new ContatoTextField();
    private final ContatoTextField txtFornecedor = new ContatoTextField();
    private final ContatoDateTextField txtDataEmissao = new ContatoDateTextField();
    private final ContatoDateTextField txtDataEntrada = new ContatoDateTextField();
    private final ContatoDoubleTextField txtValorTotal = new ContatoDoubleTextField();
    private final ContatoTextField txtObservacao = new ContatoTextField();
    /**
     * Holds the items as text lines built in currentObjectToScreen, not as item objects.
     */
    private final ContatoList lstItens = new ContatoList();
    /**
     * Next free GridBag row; each adicionar call takes two rows, one for the label and one for the
     * field.
     */
    private int linha = 0;

    private XMLNfeTerceiros xmlNfeTerceiros;
    private List<HashMap> xmlNfeTerceirosHash;
    private File xmlFile;
    // The sections of the note that the return wizard locks; this screen shows its fields without them.
    private final ContatoPanel pnlItens = new ContatoPanel();
    private final ContatoPanel pnlDadosNota = new ContatoPanel();
    private final ContatoPanel pnlTotalizadores = new ContatoPanel();
    private final ContatoPanel pnlTitulos = new ContatoPanel();
    private final ContatoPanel pnlLivros = new ContatoPanel();

    public NotaFiscalTerceirosFrame() {
        // The order of the calls below is the order on screen, since each field takes the next
        // free rows.
        setLayout(new GridBagLayout());
        adicionar("Identificador", txtIdentificador);
        adicionar("Número", txtNumero);
        adicionar("Série", txtSerie);
        adicionar("Chave da NF-e", txtChave);
        adicionar("Fornecedor", txtFornecedor);
        adicionar("Data de Emissão", txtDataEmissao);
        adicionar("Data de Entrada", txtDataEntrada);
        adicionar("Valor Total", txtValorTotal);
        adicionar("Observação", txtObservacao);
        adicionar("Itens", new JScrollPane(lstItens));
    }

    private void adicionar(String rotulo, Component campo) {
        ((ContatoControllerComponent) (campo instanceof JScrollPane ? lstItens : campo)).setReadOnly();
        // Fields are 500 wide; the list's scroll pane is 150 high and every other field 25.
        campo.setPreferredSize(new Dimension(500, campo instanceof JScrollPane ? 150 : 25));
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        // The first call puts its label at row 0 and its field at row 1, the second uses rows 2
        // and 3, and after the ten fields linha is 20.
        g.gridy = linha++;
        add(new ContatoLabel(rotulo), g);
        g.gridy = linha++;
        add(campo, g);
    }

    @Override
    public void currentObjectToScreen() {
        // currentObject comes from BasePanel; with no invoice set, the fields keep what they last
        // showed.
        NotaFiscalTerceiros vo = (NotaFiscalTerceiros) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // The note number is widened to long for the Long field, and a missing number is
            // passed as null.
            txtNumero.setLong(vo.getNumeroNota() != null ? vo.getNumeroNota().longValue() : null);
            txtSerie.setText(vo.getSerie());
            txtChave.setText(vo.getChaveNFE());
            // The supplier, and the total further down, fall back to null when their objects are
            // missing.
            txtFornecedor.setText(vo.getUnidadeFatFornecedor() != null ? vo.getUnidadeFatFornecedor().toString() : null);
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtDataEntrada.setCurrentDate(vo.getDataEntrada());
            txtValorTotal.setDouble(vo.getValoresNfTerceiros() != null ? vo.getValoresNfTerceiros().getValorTotal() : null);
            txtObservacao.setText(vo.getObservacao());
            // Each item becomes one line of number, product text, quantity and unit value, such as
            // "1 - <product> - 2.0 x 10.5".
            List itens = new ArrayList();
            if (vo.getItemNotaTerceiros() != null) {
                for (ItemNotaTerceiros i : vo.getItemNotaTerceiros()) {
                    itens.add(i.getNumeroItem() + " - " + i.getProduto() + " - " + i.getQuantidadeTotal() + " x " + i.getValorUnitario());
                }
            }
            lstItens.addObjects(itens, false);
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // New, edit and delete all throw, so this form never starts a record or changes one
        // itself.
        throw new ExceptionService(NAO_PERMITIDO);
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService(NAO_PERMITIDO);
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService(NAO_PERMITIDO);
    }

    /**
     * Saves the invoice shown; one whose items generate the financial part and that has no titles
     * yet (a CT-e's) gets its payable titles from its payment condition first.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        NotaFiscalTerceiros nota = (NotaFiscalTerceiros) currentObject;
        // Titles are created only when all of these hold: a note is shown, it has a payment
        // condition, it has no payment entries yet, and at least one item has gerarFinanceiro
        // equal to 1.
        if (nota != null && nota.getCondicoesPagamento() != null
                && (nota.getInfPagamentoNfTerceiros() == null || nota.getInfPagamentoNfTerceiros().isEmpty())
                && nota.getItemNotaTerceiros() != null && nota.getItemNotaTerceiros().stream().anyMatch(i -> isEquals(i.getGerarFinanceiro(), (short) 1))) {
            try {
                // Titles are built from the note and the logged financial options. A generation
                // failure is rethrown as ExceptionService, keeping the original as cause.
                CoreUtilityFactory.getUtilityTitulos().criarTitulos(nota, StaticObjects.getOpcaoFinanceira());
            } catch (ExceptionGeracaoTitulos ex) {
                throw new ExceptionService(ex.getMessage(), ex);
            }
        }
        // Title generation runs before this save; a failure above throws and never reaches it.
        super.confirmAction();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAONotaFiscalTerceiros();
    }

    /**
     * Sums the invoice shown's totals from the given items and its freight documents.
     */
    public void calcularTotalizadoresItens(List<ItemNotaTerceiros> itens) {
        // Works on the current note; with no note shown the call does nothing.
        NotaFiscalTerceiros nota = (NotaFiscalTerceiros) currentObject;
        if (nota != null) {
            // The utility gets the note's existing totals, the items passed in and the note's
            // freight records, and its result replaces the note's totals. The items passed, not
            // the note's own list, drive the sum.
            nota.setValoresNfTerceiros(CoreUtilityFactory.getUtilityNotaFiscalTerceiros()
                    .calcularTotalizadores(nota.getValoresNfTerceiros(), itens, nota.getNotaTerceirosFreteCtrc()));
        }
    }

    public ContatoPanel getPnlItens() {
        return pnlItens;
    }

    public ContatoPanel getPnlDadosNota() {
        return pnlDadosNota;
    }

    public ContatoPanel getPnlTotalizadores() {
        return pnlTotalizadores;
    }

    public ContatoPanel getPnlTitulos() {
        return pnlTitulos;
    }

    public ContatoPanel getPnlLivros() {
        return pnlLivros;
    }

    /**
     * The XML of the invoice shown, when it came from one.
     */
    public XMLNfeTerceiros getXmlNfeTerceiros() {
        return xmlNfeTerceiros;
    }

    public void setXmlNfeTerceiros(XMLNfeTerceiros xmlNfeTerceiros) {
        this.xmlNfeTerceiros = xmlNfeTerceiros;
    }

    /**
     * The XML of each invoice of the list: one single-entry map (invoice, XML) per invoice.
     */
    public void setXmlNfeTerceirosHash(List<HashMap> xmlNfeTerceirosHash) {
        // Stores the list as given, without copying it.
        this.xmlNfeTerceirosHash = xmlNfeTerceirosHash;
    }

    /**
     * The XML file the invoice shown was imported from.
     */
    public void setXMLFile(File xmlFile) {
        this.xmlFile = xmlFile;
    }
}
