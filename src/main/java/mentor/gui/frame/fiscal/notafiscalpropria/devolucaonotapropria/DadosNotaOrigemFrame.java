/*
 * Builds a new own invoice (NotaFiscalPropria) from one or more source notes the user picks, as
 * one step of a wizard. afterShow fills the nature, payment, situation and NFe indicator combos.
 * The three search buttons then add own notes, third-party notes or NFCe to the table, but only
 * those whose nature pairs with the selected nature and whose client or supplier matches the notes
 * already listed; the client panel is kept in step with them. The table is kept to a single kind
 * of note, judged by its first row, and several methods rely on that. isValidNext checks the
 * selections and the client, and closePanel(1) builds the new invoice and hands it to the next
 * step in a HashMap, together with the source notes and the address-copy flags.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeIndIntermediador;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeIndicadorPresConsumidor;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NFCe;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.condicoespagamento.HelperCondicoesPagamento;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfaturamento.HelperOpcoesFaturamento;
import com.touchcomp.basementorservice.helpers.impl.unidadefatcliente.HelperUnidadeFatCliente;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorservice.service.impl.finalidademnfe.ServiceFinalidadeEmNFeImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.model.NotaFiscalColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.model.NotaFiscalTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.OpcoesImpNotaTerceirosFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Acts as its own listener for every button, the parcel field and the two combos, and dispatches
 * on the event source. The table tblNotas and the client panel pnlUnidadeFatCliente are the shared
 * state that the search, remove, validation and build methods all read.
 */
public class DadosNotaOrigemFrame extends JPanel implements WizardInterface, ActionListener, FocusListener, ItemListener, AfterShow {

    HashMap map;
    private final TLogger logger = TLogger.get(OpcoesImpNotaTerceirosFrame.class);
    private NotaFiscalPropria notaPropria;

    private ContatoButton btnPesquisarNFCe;
    private ContatoButton btnPesquisarNotaPropria;
    private ContatoButton btnPesquisarNotaTerceiros;
    private ContatoButton btnRemover;
    private ContatoCheckBox chcCopiarEnderecoEntrega;
    private ContatoCheckBox chcCopiarEnderecoRetirada;
    private ContatoCheckBox chcFaturadoSuframa;
    protected ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbIndicadorIntermediador;
    private ContatoComboBox cmbIndicadorPresenca;
    protected ContatoComboBox cmbNaturezaOperacao;
    protected ContatoComboBox cmbSituacaoDocumento;
    private ContatoLabel contatoLabel84;
    private ContatoLabel contatoLabel86;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private JScrollPane jScrollPane1;
    protected ContatoLabel lblCondicoesPagamento;
    private ContatoLabel lblDataEmissao2;
    private ContatoLabel lblDataEntradaSaida;
    protected ContatoLabel lblModeloDocFiscal;
    private ContatoLabel lblNaturezaOperacao;
    private ContatoLabel lblParcelas;
    protected ContatoLabel lblSituacaoDocumento;
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private ContatoTable tblNotas;
    protected ContatoDateTextField txtDataEmissaoNotaPropria;
    protected ContatoDateTextField txtDataEntradaSaidaNotaPropria;
    private ContatoTextField txtInscricaoSuframa;
    private ContatoTextField txtModeloDocFiscalNotaPropria;
    private ContatoTextField txtParcelas;

    /**
     * The order matters: initComponents creates the widgets, initFields attaches listeners to
     * them, and initTable then replaces the designer's placeholder table model. Calling either of
     * the last two first would touch null fields.
     */
    public DadosNotaOrigemFrame() {
        initComponents();
        initFields();
        initTable();
        // The Suframa widgets stay hidden because putDados takes both Suframa values from the
        // client's registration, not from these fields.
        chcFaturadoSuframa.setVisible(false);
        txtInscricaoSuframa.setVisible(false);
        // Gives the client search panel the DAO it uses to look up UnidadeFatCliente records, both
        // when the user searches by hand and when the find methods set a client.
        pnlUnidadeFatCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFatCliente());

    }

    /**
     * Swaps the four-row "Title 1..4" placeholder from initComponents for the real note model and
     * column model. Rows added later by the find methods are the domain objects themselves, which
     * is why other methods can cast getObject results.
     */
    private void initTable() {
        tblNotas.setModel(new NotaFiscalTableModel(null));
        tblNotas.setColumnModel(new NotaFiscalColumnModel());
        tblNotas.setReadWrite();
    }

    /**
     * Top rows of the panel hold the nature label and combo (y 0-1), then the Nota Própria, Nota
     * Terceiros, NFCe and Remover buttons (y 2, x 0-3), then the note table (y 3). The titled
     * "Nota Própria" panel at y 5 groups the fields of the note to be generated.
     */
    private void initComponents() {

        contatoPanel5 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        lblModeloDocFiscal = new ContatoLabel();
        txtModeloDocFiscalNotaPropria = new ContatoTextField();
        lblCondicoesPagamento = new ContatoLabel();
        cmbCondicoesPagamento = new ContatoComboBox();
        lblParcelas = new ContatoLabel();
        txtParcelas = new ContatoTextField();
        lblDataEmissao2 = new ContatoLabel();
        txtDataEmissaoNotaPropria = new ContatoDateTextField();
        lblDataEntradaSaida = new ContatoLabel();
        txtDataEntradaSaidaNotaPropria = new ContatoDateTextField();
        contatoPanel4 = new ContatoPanel();
        chcFaturadoSuframa = new ContatoCheckBox();
        txtInscricaoSuframa = new ContatoTextField();
        lblSituacaoDocumento = new ContatoLabel();
        cmbSituacaoDocumento = new ContatoComboBox();
        chcCopiarEnderecoRetirada = new ContatoCheckBox();
        chcCopiarEnderecoEntrega = new ContatoCheckBox();
        pnlUnidadeFatCliente = new UnidadeFatClienteSearchFrame();
        cmbIndicadorPresenca = new ContatoComboBox();
        contatoLabel84 = new ContatoLabel();
        contatoLabel86 = new ContatoLabel();
        cmbIndicadorIntermediador = new ContatoComboBox();
        lblNaturezaOperacao = new ContatoLabel();
        cmbNaturezaOperacao = new ContatoComboBox();
        btnPesquisarNotaPropria = new ContatoButton();
        btnPesquisarNotaTerceiros = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblNotas = new ContatoTable();
        btnRemover = new ContatoButton();
        btnPesquisarNFCe = new ContatoButton();

        setLayout(new GridBagLayout());
        add(contatoPanel5, new GridBagConstraints());

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Nota Própria"));

        lblModeloDocFiscal.setText("Modelo de Documento Fiscal");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel2.add(lblModeloDocFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel2.add(txtModeloDocFiscalNotaPropria, gridBagConstraints);

        lblCondicoesPagamento.setText("Condições de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel2.add(lblCondicoesPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel2.add(cmbCondicoesPagamento, gridBagConstraints);

        lblParcelas.setText("Parcelas (Ex: 30;60;90;)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(lblParcelas, gridBagConstraints);

        txtParcelas.setToolTipText("Informe o Número de Parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtParcelas, gridBagConstraints);

        lblDataEmissao2.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel2.add(lblDataEmissao2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel2.add(txtDataEmissaoNotaPropria, gridBagConstraints);

        lblDataEntradaSaida.setText("Data Entrada/Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel2.add(lblDataEntradaSaida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel2.add(txtDataEntradaSaidaNotaPropria, gridBagConstraints);

        chcFaturadoSuframa.setText("Faturado Suframa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(chcFaturadoSuframa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtInscricaoSuframa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel2.add(contatoPanel4, gridBagConstraints);

        lblSituacaoDocumento.setText("Situação de Documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(lblSituacaoDocumento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbSituacaoDocumento, gridBagConstraints);

        chcCopiarEnderecoRetirada.setText("Copiar endereço retirada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(chcCopiarEnderecoRetirada, gridBagConstraints);

        chcCopiarEnderecoEntrega.setText("Copiar endereço entrega");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(chcCopiarEnderecoEntrega, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlUnidadeFatCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbIndicadorPresenca, gridBagConstraints);

        contatoLabel84.setText("Indicador Presença");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel84, gridBagConstraints);

        contatoLabel86.setText("Indicador Intermediador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel86, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(cmbIndicadorIntermediador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        lblNaturezaOperacao.setText("Natureza de Operação (Tipo Estoque: 0-Movimentos Convencionais, 2-Saida Retorno para Terceiros e 11-Entrega Futura Transmissão Mercadoria (Nota Filha).");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblNaturezaOperacao, gridBagConstraints);

        cmbNaturezaOperacao.setToolTipText("Selecione uma Natureza de Operação");
        cmbNaturezaOperacao.setMinimumSize(new Dimension(500, 20));
        cmbNaturezaOperacao.setPreferredSize(new Dimension(500, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbNaturezaOperacao, gridBagConstraints);

        btnPesquisarNotaPropria.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarNotaPropria.setText("Nota Própria");
        btnPesquisarNotaPropria.setMinimumSize(new Dimension(140, 20));
        btnPesquisarNotaPropria.setPreferredSize(new Dimension(140, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(btnPesquisarNotaPropria, gridBagConstraints);

        btnPesquisarNotaTerceiros.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarNotaTerceiros.setText("Nota Terceiros");
        btnPesquisarNotaTerceiros.setMinimumSize(new Dimension(140, 20));
        btnPesquisarNotaTerceiros.setPreferredSize(new Dimension(140, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(btnPesquisarNotaTerceiros, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(652, 200));
        jScrollPane1.setPreferredSize(new Dimension(652, 200));

        // Designer placeholder only; initTable replaces this model right after construction.
        tblNotas.setModel(new DefaultTableModel(new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblNotas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(140, 20));
        btnRemover.setPreferredSize(new Dimension(140, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(btnRemover, gridBagConstraints);

        btnPesquisarNFCe.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarNFCe.setText("NFCe");
        btnPesquisarNFCe.setMinimumSize(new Dimension(140, 20));
        btnPesquisarNFCe.setPreferredSize(new Dimension(140, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(btnPesquisarNFCe, gridBagConstraints);
    }

    /* Implementação da Interface WizardInterface. */
    /**
     * @param parameters Parâmetros da tela anterior.
     * @param action Ação do wizard; 2 limpa os dados da tela.
     */
    @Override
    public void showPanel(HashMap parameters, int action) {
        if (action == 2) {
            clearNotaPropria();
        }
    }

    /**
     * Only action 1 fills the map through putDados; any other action returns an empty map, so the
     * next step gets no note data.
     */
    @Override
    public HashMap closePanel(int action) {
        HashMap h = new HashMap();
        if (action == 1) {
            putDados(h);
        }
        return h;
    }

    @Override
    public boolean isValidNext() {
        // The checks run in a fixed order: source notes, nature, situation, payment condition,
        // parcels, client. Each failure shows a message, moves focus to the widget concerned and
        // stops at the first problem.
        if (tblNotas.getObjects() == null) {
            DialogsHelper.showError("Informe uma Nota Propria ou uma Nota de Terceiros!");
            btnPesquisarNotaTerceiros.requestFocus();
            return false;
        }
        if (cmbNaturezaOperacao.getSelectedItem() == null) {
            DialogsHelper.showError("Informe a Natureza de operacao!");
            cmbNaturezaOperacao.requestFocus();
            return false;
        }
        if (cmbSituacaoDocumento.getSelectedItem() == null) {
            DialogsHelper.showError("Informe a Situacaao do Documento!");
            cmbSituacaoDocumento.requestFocus();
            return false;
        }
        // The cast is safe for the combo's contents because afterShow loads it only with
        // CondicoesPagamento objects.
        CondicoesPagamento c = ((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        if (c == null) {
            DialogsHelper.showError("Informe a Condicao de Pagamento!");
            cmbCondicoesPagamento.requestFocus();
            return false;
        }
        // Parcels are checked only for a "mutante" condition (condMutante 1); for other conditions
        // the parcel field is disabled and left empty by enableDisableCondMutante.
        if (c.getCondMutante() != null && c.getCondMutante().shortValue() == 1) {
            if (!verificarParcelasMutantes()) {
                return false;
            }
        }

        // Runs last because it walks the table rows and reads the client panel, which the earlier
        // checks do not guarantee are consistent with each other.
        if (!validarCliente()) {
            return false;
        }
        return true;
    }

    /**
     * Returns false in every case, so this step never reports that moving back is valid.
     */
    @Override
    public boolean isValidPrior() {
        return false;
    }

    /**
     * Fields that only show derived data (document model, Suframa) are disabled so the user cannot
     * edit them.
     */
    private void initFields() {
        txtModeloDocFiscalNotaPropria.setEnabled(false);
        txtInscricaoSuframa.setEnabled(false);
        chcFaturadoSuframa.setEnabled(false);
        // Every listener is this panel; actionPerformed, focusLost and itemStateChanged tell the
        // widgets apart by comparing the event source.
        btnPesquisarNotaTerceiros.addActionListener(this);
        btnPesquisarNotaPropria.addActionListener(this);
        btnPesquisarNFCe.addActionListener(this);
        btnRemover.addActionListener(this);
        txtParcelas.addFocusListener(this);
        cmbNaturezaOperacao.addItemListener(this);
        cmbCondicoesPagamento.addItemListener(this);

    }

    /**
     * Loads all combo contents each time the step is shown. If no nature is found, it shows a
     * message and loads nothing else, so the other combos keep what they had before.
     */
    @Override
    public void afterShow() {
        List objects = null;
        try {
            // Fetches the active exit/entry invoicing natures of the logged-in company; on a
            // service error the list stays null and the empty-list branch below runs.
            objects = NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtiva(StaticObjects.getLogedEmpresa());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de operacao." + ex.getMessage());
        }
        if (objects == null || objects.isEmpty()) {
            DialogsHelper.showInfo("Primeiro, cadastre as Naturezas de operacao");
        } else {
            List naturezas = new ArrayList();
            for (Object o : objects) {
                NaturezaOperacao n = (NaturezaOperacao) o;
                // Keeps only natures with stock type 0, 2, 11 or 9. These are the selected-side
                // values that the find methods pair with the natures of source notes.
                if (n.getTipoEstoque().equals((short) 0)
                        || n.getTipoEstoque().equals((short) 2)
                        || n.getTipoEstoque().equals((short) 11)
                        || n.getTipoEstoque().equals((short) 9)) {
                    naturezas.add(n);
                }
            }
            cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(naturezas.toArray()));
            // Clearing the selection forces the user to choose a nature, and every search button
            // refuses to run until one is chosen.
            cmbNaturezaOperacao.setSelectedIndex(-1);

            try {
                // Payment conditions for outgoing documents, taken from the Spring context bean.
                objects = ConfApplicationContext.getBean(ServiceCondicoesPagamentoImpl.class).getCondicoesPagamentoSaida();
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as Condições de Pagamento." + ex.getMessage());
            }
            if (objects == null || objects.isEmpty()) {
                DialogsHelper.showInfo("Primeiro, cadastre as Condições de Pagamento.");
            }
            cmbCondicoesPagamento.setModel(new DefaultComboBoxModel(objects.toArray()));
            // No condition starts selected, so the parcel field stays disabled until the user
            // picks one, and isValidNext rejects an empty choice.
            cmbCondicoesPagamento.setSelectedIndex(-1);

            // Only warns. Loading continues, and the indicator code below reads the invoicing
            // options again.
            if (StaticObjects.getOpcoesFaturamento() == null) {
                DialogsHelper.showError("Primeiro cadastre a Opção de Faturamento.");
            }

            try {
                // Loads every document situation, with no filter.
                objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOSituacaoDocumento());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as Situação de Documento." + ex.getMessage());
            }
            // No selectedIndex(-1) follows, so DefaultComboBoxModel's default of selecting the
            // first element applies. naturezaOperacaoStateChanged also selects index 0 when a
            // nature is picked.
            cmbSituacaoDocumento.setModel(new DefaultComboBoxModel<>(objects.toArray()));

            /* Carregando valores dos Indicadores da Opção Faturamento */
            cmbIndicadorPresenca.setModel(new DefaultComboBoxModel<>(EnumConstNFeIndicadorPresConsumidor.values()));
            // Both indicator combos list every constant of their enum, and with
            // DefaultComboBoxModel the first constant starts selected.
            cmbIndicadorIntermediador.setModel(new DefaultComboBoxModel<>(EnumConstNFeIndIntermediador.values()));

            // The presence indicator starts from the stored invoicing-option code, mapped through
            // valueOfCodigo. Without a stored code it defaults to
            // OPERACAO_PRESENCIAL_FORA_ESTABELECIMENTO.
            if (StaticObjects.getOpcoesFaturamento().getIndicadorPresencaConsumidor() != null) {
                cmbIndicadorPresenca.setSelectedItem(EnumConstNFeIndicadorPresConsumidor.valueOfCodigo(StaticObjects.getOpcoesFaturamento().getIndicadorPresencaConsumidor()));
            } else {
                cmbIndicadorPresenca.setSelectedItem(EnumConstNFeIndicadorPresConsumidor.OPERACAO_PRESENCIAL_FORA_ESTABELECIMENTO);
            }

            // The intermediary indicator changes only when the options hold a value; otherwise the
            // combo keeps the enum's first constant.
            if (!ToolMethods.isNull(StaticObjects.getOpcoesFaturamento().getTipoIntermediadorComercial())) {
                cmbIndicadorIntermediador.setSelectedItem(EnumConstNFeIndIntermediador.valueOfCodigo(StaticObjects.getOpcoesFaturamento().getTipoIntermediadorComercial()));
            }
        }
    }

    /**
     * The wizard shows this panel itself as the step's view.
     */
    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "";
    }

    /* Fim Implementação da Interface WizardInterface. */
    /* Listeners */
    @Override
    public void actionPerformed(ActionEvent e) {
        // After each search button, preencherDadosNotaPropria resets both dates to now. This
        // happens even when the finder is cancelled or nothing is added.
        if (e.getSource().equals(btnPesquisarNotaTerceiros)) {
            findNotaTerceiros();
            preencherDadosNotaPropria();
        } else if (e.getSource().equals(btnPesquisarNotaPropria)) {
            findNotaProprias();
            preencherDadosNotaPropria();
        } else if (e.getSource().equals(btnPesquisarNFCe)) {
            findNFCe();
            preencherDadosNotaPropria();
        } else if (e.getSource().equals(btnRemover)) {
            // Remove does not touch the dates; it only deletes rows and may clear the client.
            removerNotas();
        }
    }

    /**
     * Adds third-party notes in four stages: check that insertion is allowed, let the user pick
     * notes, keep those whose items pair with the selected nature, then keep those from the same
     * supplier as the reference note.
     */
    private void findNotaTerceiros() {
        if (validarInsercaoNotaTerceiros()) {
            // FinderFrame returns the user's selection; a null result means nothing was chosen and
            // the table is left unchanged.
            List notas = FinderFrame.find(DAOFactory.getInstance().getNotaFiscalTerceirosDAO());
            if (notas != null) {
                boolean validar = true;
                List lista = new ArrayList();
                // validarInsercaoNotaTerceiros has already ensured a nature is selected, so
                // naturezaSelecionada is non-null here.
                NaturezaOperacao naturezaSelecionada = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
                for (Object o : notas) {
                    boolean verificarNatureza = false;
                    NotaFiscalTerceiros n = (NotaFiscalTerceiros) o;
                    // Pairing of selected stock type with item stock type: 0 with 0, 2 with 4, 11
                    // with 10, 9 with 8. A note is kept if at least one item pairs. Any item that
                    // does not pair, in any note, triggers the info message. Example: selected
                    // type 2, note A with items 4 and 0 is kept but still triggers the message;
                    // note B with only type 0 items is dropped.
                    for (ItemNotaTerceiros i : n.getItemNotaTerceiros()) {
                        if (naturezaSelecionada.getTipoEstoque().equals((short) 0) && i.getNaturezaOperacao().getTipoEstoque().equals((short) 0)) {
                            verificarNatureza = true;
                        } else if (naturezaSelecionada.getTipoEstoque().equals((short) 2) && i.getNaturezaOperacao().getTipoEstoque().equals((short) 4)) {
                            verificarNatureza = true;
                        } else if (naturezaSelecionada.getTipoEstoque().equals((short) 11) && i.getNaturezaOperacao().getTipoEstoque().equals((short) 10)) {
                            verificarNatureza = true;
                        } else if (naturezaSelecionada.getTipoEstoque().equals((short) 9) && i.getNaturezaOperacao().getTipoEstoque().equals((short) 8)) {
                            verificarNatureza = true;
                        } else {
                            validar = false;
                        }
                    }
                    if (verificarNatureza) {
                        lista.add(n);
                    }
                }

                if (!validar) {
                    DialogsHelper.showInfo("Algumas notas contïem itens com  Natureza de operacao diferentes: 0-Movimentos Convencionais, 4-Entrada de Terceiros ou 10-Saida - Entrega Futura Simples Faturamento (Nota Mae)");
                }
                validar = true;
                Pessoa p1 = null;
                // The reference supplier is the first row already in the table, or else the first
                // note that passed the nature filter. This keeps every row of the table tied to
                // one supplier person.
                if (tblNotas.getObjects() != null && !tblNotas.getObjects().isEmpty()) {
                    p1 = ((NotaFiscalTerceiros) tblNotas.getObject(0)).getUnidadeFatFornecedor().getFornecedor().getPessoa();
                } else {
                    p1 = ((NotaFiscalTerceiros) lista.get(0)).getUnidadeFatFornecedor().getFornecedor().getPessoa();
                }
                List lista2 = new ArrayList();
                // Compares supplier persons with equals; notes from other persons are dropped and
                // reported once after the loop.
                for (Object o : lista) {
                    NotaFiscalTerceiros n = (NotaFiscalTerceiros) o;
                    Pessoa p2 = n.getUnidadeFatFornecedor().getFornecedor().getPessoa();
                    if (p1.equals(p2)) {
                        lista2.add(n);
                    } else {
                        validar = false;
                    }

                }
                if (!validar) {
                    DialogsHelper.showError("Algumas notas nao puderam ser adicionadas, pois os fornecedores das notas sao diferentes!");
                }
                tblNotas.addRows(lista2, true);
                // Only fills the client when none is set. It looks up the client unit by the
                // reference supplier's CNPJ, so the supplier becomes the client of the new note.
                // If the lookup fails, it logs, shows the message and leaves the panel empty.
                if (pnlUnidadeFatCliente.getCurrentObject() == null) {
                    try {
                        UnidadeFatCliente cliente = ClienteUtilities.findUnidadeFatCliente(p1.getComplemento().getCnpj());
                        pnlUnidadeFatCliente.setAndShowCurrentObject(cliente);
                    } catch (ExceptionService | ClienteNotFoundException ex) {
                        logger.error(ex.getMessage());
                        DialogsHelper.showError(ex.getMessage());
                        pnlUnidadeFatCliente.setAndShowCurrentObject(null);
                    }
                }
            }
        }
    }

    /**
     * Adds own notes. The pairing is judged on each note's own nature rather than per item:
     * selected 0 with 0, 2 with 4, 11 with 10. Notes without such a pair are dropped, with an
     * error message.
     */
    private void findNotaProprias() {
        if (validarInsercaoNotaPropria()) {
            List notas = FinderFrame.find(DAOFactory.getInstance().getNotaFiscalPropriaDAO());
            if (notas != null) {
                boolean validar = true;
                List lista = new ArrayList();
                NaturezaOperacao naturezaSelecionada = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
                for (Object o : notas) {
                    NotaFiscalPropria n = (NotaFiscalPropria) o;
                    if (naturezaSelecionada.getTipoEstoque().equals((short) 0) && n.getNaturezaOperacao().getTipoEstoque().equals((short) 0)) {
                        lista.add(n);
                    } else if (naturezaSelecionada.getTipoEstoque().equals((short) 2) && n.getNaturezaOperacao().getTipoEstoque().equals((short) 4)) {
                        lista.add(n);
                    } else if (naturezaSelecionada.getTipoEstoque().equals((short) 11) && n.getNaturezaOperacao().getTipoEstoque().equals((short) 10)) {
                        lista.add(n);
                    } else {
                        validar = false;
                    }
                }
                if (!validar) {
                    DialogsHelper.showError("Algumas notas nao puderam ser adicionadas, pois a Natureza de Operacao tem que ser: 0-Movimentos Convencionais, 4-Entrada de Terceiros ou 10-Saida - Entrega Futura Simples Faturamento (Nota Mae)");
                }
                validar = true;
                // The reference client is row 0 of the table, or else the first accepted note,
                // compared by UnidadeFatCliente equals.
                UnidadeFatCliente p1 = null;
                if (tblNotas.getObjects() != null && !tblNotas.getObjects().isEmpty()) {
                    p1 = ((NotaFiscalPropria) tblNotas.getObject(0)).getUnidadeFatCliente();
                } else {
                    p1 = ((NotaFiscalPropria) lista.get(0)).getUnidadeFatCliente();
                }
                List lista2 = new ArrayList();
                for (Object o : lista) {
                    NotaFiscalPropria n = (NotaFiscalPropria) o;
                    UnidadeFatCliente p2 = n.getUnidadeFatCliente();
                    if (p1.equals(p2)) {
                        lista2.add(n);
                    } else {
                        validar = false;
                    }
                }
                if (!validar) {
                    DialogsHelper.showError("Algumas notas nao puderam ser adicionadas, pois os clientes das notas sao diferentes!");
                }
                tblNotas.addRows(lista2, true);
                // Always overwrites the client panel with the reference client, replacing any
                // client the user picked by hand.
                pnlUnidadeFatCliente.setAndShowCurrentObject(p1);
            }
        }
    }

    /**
     * Adds NFCe using the same nature pairs as own notes (0 with 0, 2 with 4, 11 with 10). An NFCe
     * may carry no client, and the client filter below treats that case separately.
     */
    private void findNFCe() {
        if (validarInsercaoNFCe()) {
            List notas = FinderFrame.find(DAOFactory.getInstance().getDAONFCe());
            if (notas != null) {
                boolean validar = true;
                List lista = new ArrayList();
                NaturezaOperacao naturezaSelecionada = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
                for (Object o : notas) {
                    NFCe n = (NFCe) o;
                    if (naturezaSelecionada.getTipoEstoque().equals((short) 0) && n.getNaturezaOperacao().getTipoEstoque().equals((short) 0)) {
                        lista.add(n);
                    } else if (naturezaSelecionada.getTipoEstoque().equals((short) 2) && n.getNaturezaOperacao().getTipoEstoque().equals((short) 4)) {
                        lista.add(n);
                    } else if (naturezaSelecionada.getTipoEstoque().equals((short) 11) && n.getNaturezaOperacao().getTipoEstoque().equals((short) 10)) {
                        lista.add(n);
                    } else {
                        validar = false;
                    }
                }
                if (!validar) {
                    DialogsHelper.showError("Algumas notas nao puderam ser adicionadas, pois a Natureza de Operacao tem que ser: 0-Movimentos Convencionais, 4-Entrada de Terceiros ou 10-Saida - Entrega Futura Simples Faturamento (Nota Mae)");
                }
                validar = true;
                // The reference client is the last non-null client among the table rows, or among
                // the accepted NFCe when the table is empty. It stays null if none has a client.
                UnidadeFatCliente p1 = null;
                if (tblNotas.getObjects() != null && !tblNotas.getObjects().isEmpty()) {
                    for (Object ob : tblNotas.getObjects()) {
                        NFCe nfce = (NFCe) ob;
                        if (nfce.getUnidadeFatCliente() != null) {
                            p1 = nfce.getUnidadeFatCliente();
                        }
                    }
                } else {
                    for (Object ob : lista) {
                        NFCe nfce = (NFCe) ob;
                        if (nfce.getUnidadeFatCliente() != null) {
                            p1 = nfce.getUnidadeFatCliente();
                        }
                    }
                }
                List lista2 = new ArrayList();
                // An NFCe without a client is always added; one with a client is added when the
                // reference is null or equal. Example: empty table, accepted [X no client, Y
                // client C1, Z client C2] gives reference C2, so X and Z are added and Y is
                // rejected with the message.
                for (Object o : lista) {
                    NFCe n = (NFCe) o;
                    if (n.getUnidadeFatCliente() == null) {
                        lista2.add(n);
                    } else {
                        UnidadeFatCliente p2 = n.getUnidadeFatCliente();
                        if (p1 == null || p1.equals(p2)) {
                            lista2.add(n);
                        } else {
                            validar = false;
                        }
                    }

                }
                if (!validar) {
                    DialogsHelper.showError("Algumas notas nao puderam ser adicionadas, pois os clientes das notas sao diferentes!");
                }
                tblNotas.addRows(lista2, true);
                // Sets the panel to the reference, which may be null and then clears the client.
                pnlUnidadeFatCliente.setAndShowCurrentObject(p1);
            }
        }
    }

    /**
     * Both dates of the new note are set to the current date; putDados reads them back from these
     * fields.
     */
    private void preencherDadosNotaPropria() {
        txtDataEntradaSaidaNotaPropria.setCurrentDate(new Date());
        txtDataEmissaoNotaPropria.setCurrentDate(new Date());
    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    @Override
    public void focusLost(FocusEvent e) {
        // Validates the parcel text only when it is not blank, so leaving an empty field raises no
        // message here; isValidNext checks it again.
        if (e.getSource().equals(txtParcelas)) {
            if (txtParcelas.getText() != null && txtParcelas.getText().trim().length() > 0) {
                verificarParcelasMutantes();
            }
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Nature changes are handled only while the combo is enabled. ItemEvent fires for both
        // deselection and selection, but both handlers read the current selection, so repeated
        // calls give the same result.
        if (e.getSource().equals(cmbNaturezaOperacao)) {
            if (cmbNaturezaOperacao.isEnabled()) {
                naturezaOperacaoStateChanged();
            }
        } else if (e.getSource().equals(cmbCondicoesPagamento)) {
            cmbCondicoesPagamentoItemStateChanged();
        }
    }

    /**
     * Shows the nature's document model and selects the first document situation. A null
     * selection, such as after setSelectedIndex(-1) or a deselect event, changes nothing.
     */
    private void naturezaOperacaoStateChanged() {
        NaturezaOperacao nat = ((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        if (nat != null) {
            txtModeloDocFiscalNotaPropria.setText(nat.getModeloDocFiscal().getDescricao());
            cmbSituacaoDocumento.setSelectedIndex(0);
        }
    }

    private void cmbCondicoesPagamentoItemStateChanged() {
        cmbCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
    }

    /**
     * Parcels are editable only for a condition whose condMutante is 1; a null condition, such as
     * after clearing, disables them.
     */
    private void cmbCondicoesPagamento(CondicoesPagamento cp) {
        if (cp != null && cp.getCondMutante() != null && cp.getCondMutante().shortValue() == 1) {
            enableDisableCondMutante(true, cp);
        } else {
            enableDisableCondMutante(false, cp);
        }
    }

    /**
     * b enables the parcel field and its label. A fixed mutante condition (mutanteFixa 1) then
     * overrides this by disabling the field and filling in its preset parcels; every other case
     * clears the field. Example: condMutante 1 and mutanteFixa 0 gives an enabled empty field;
     * condMutante 0 gives a disabled empty field.
     */
    private void enableDisableCondMutante(boolean b, CondicoesPagamento cp) {
        txtParcelas.setEnabled(b);
        lblParcelas.setEnabled(b);
        if (cp != null && (cp.getMutanteFixa() != null && cp.getMutanteFixa().shortValue() == 1)) {
            txtParcelas.setEnabled(false);
            txtParcelas.setText(cp.getParcelasMutante());
        } else {
            txtParcelas.clear();
        }
    }

    /**
     * Expects a selected condition whose condMutante is set. The return value comes only from the
     * average-days check. A failed format check shows a message and clears the field, so the days
     * check then runs on empty text.
     */
    private Boolean verificarParcelasMutantes() {
        CondicoesPagamento condicao = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        if (condicao.getCondMutante().shortValue() == 1) {
            if (!verificarTextoCondMutante(txtParcelas.getText())) {
                DialogsHelper.showInfo("Condicao invalida!");
                txtParcelas.clear();
                txtParcelas.requestFocus();
            }
            // HelperCondicoesPagamento decides whether the parcels' average days fit the
            // condition; the message quotes the condition's nrMaximoDiasMedios.
            if (!Context.get(HelperCondicoesPagamento.class).validaNrDiasMedios(condicao, txtParcelas.getText())) {
                DialogsHelper.showInfo("Numero maximo de dias medios deve ser menor ou igual a " + condicao.getNrMaximoDiasMedios().toString());
                txtParcelas.requestFocus();
                return false;
            }
        } else {
            return true;
        }
        return true;
    }

    /**
     * Requires the text to end in ";" and to be a run of integer pieces, each followed by ";".
     * Trace for "30;60;90;": pieces 30, 60 and 90 are parsed, the rest becomes "", the loop stops
     * and it returns true. "30;60" fails the suffix test.
     */
    private boolean verificarTextoCondMutante(String parcelas) {
        List<Integer> p = new ArrayList<>();
        String temp = "";

        if (!parcelas.endsWith(";")) {
            return false;
        }

        do {
            int indice = parcelas.indexOf(";");

            // An index below 1 means an empty piece, as in ";30;" or "30;;", which is rejected.
            if (indice < 1) {
                return false;
            }

            temp = parcelas.substring(0, indice);

            // The parse serves as the numeric check for each piece; the collected list is not read
            // afterwards.
            p.add(Integer.parseInt(temp));
            parcelas = parcelas.substring(indice + 1, parcelas.length());

        } while (parcelas.contains(";"));

        return true;
    }

    /**
     * Builds the new note from the form, the source notes and the session options, then stores it
     * in h. An ExceptionService raised before the puts leaves h with none of these entries, so
     * closePanel returns an empty map.
     */
    private void putDados(HashMap h) {
        try {
            NotaFiscalPropria vo = new NotaFiscalPropria();

            /* Preenchendo Opções Faturamento */
            vo.setInformarDadosReformaTributaria(Context.get(HelperOpcoesFaturamento.class).build(StaticObjects.getOpcoesFaturamento()).getInformarDadosReforma());
            vo.setMeioPagamento(StaticObjects.getOpcaoFinanceira().getMeioPagamento());

            vo.setDataCadastro(new Date());
            // The company comes from the first source note; this needs at least one row in the
            // table.
            vo.setEmpresa(getEmpresaDaNota());
            vo.setDataEmissaoNota(txtDataEmissaoNotaPropria.getCurrentDate());
            vo.setDataEntradaSaida(txtDataEntradaSaidaNotaPropria.getCurrentDate());
            vo.setHoraEmissao(new Date());
            vo.setHoraEntradaSaida(new Date());

            vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
            // The document model always follows the chosen nature, matching what
            // naturezaOperacaoStateChanged showed in the read-only field.
            vo.setModeloDocFiscal(vo.getNaturezaOperacao().getModeloDocFiscal());
            vo.setUnidadeFatCliente((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject());
            // The lines after this block read the client without this check. validarCliente in
            // isValidNext rejects an empty client panel before the wizard advances.
            if (vo.getUnidadeFatCliente() != null) {
                vo.setClassificacaoCliente(vo.getUnidadeFatCliente().getCliente().getClassificacaoClientes());
                vo.setCategoriaPessoa(vo.getUnidadeFatCliente().getCliente().getFaturamento().getCategoriaPessoa());
            }
            vo.setIndicadorConsumidorFinal(vo.getUnidadeFatCliente().getCliente().getFaturamento().getTipoConsumidor());
            vo.setCondicaoPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
            vo.setFaturadoSuframa(vo.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa());
            vo.setInscricaoSuframa(vo.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getSuframa());
            vo.setNotaManual((short) 0);
            vo.setParcelas(txtParcelas.getText());
            vo.setPeriodoEmissaoNFe(getPeriodoEmissaoAtivo());
            vo.setVersaoNfe(StaticObjects.getOpcoesFaturamento().getVersaoNFe());
            // The access-key code is produced by the NFe utility for the NFe version taken from
            // the invoicing options just above, so the version must be set first.
            vo.setCodChaveAcesso(CoreUtilityFactory.getUtilityNFe().getCodAcesso(vo.getVersaoNfe()));
            vo.setSituacaoDocumento((SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem());
            // The new note starts with the status value of the REJ_NFE_NAO_CONSTA_BASE_DADOS_SEFAZ
            // constant.
            vo.setStatus(EnumConstNFeStatus.REJ_NFE_NAO_CONSTA_BASE_DADOS_SEFAZ.getValueShort());
            // Carrier and freight type are copied from the client's invoicing data into the note's
            // transport data.
            vo.getDadosTransNfPropria().setTransportador(vo.getUnidadeFatCliente().getCliente().getFaturamento().getTransportadora());
            vo.getDadosTransNfPropria().setTipoFrete(vo.getUnidadeFatCliente().getCliente().getFaturamento().getTipoFrete());
            vo.setFinalidadeEmNFe(Context.get(ServiceFinalidadeEmNFeImpl.class).getFinalidadeNormal());
            vo.setContribuinteEstado(Context.get(HelperUnidadeFatCliente.class).build(vo.getUnidadeFatCliente()).getContribuinteEstado());

            h.put("copiarEndRetirada", chcCopiarEnderecoRetirada.isSelectedFlag());
            h.put("copiarEndEntrega", chcCopiarEnderecoEntrega.isSelectedFlag());

            // Row 0 decides the key because the validarInsercao methods keep the table to one kind
            // of note: third-party notes go under "notasTerceirosOld", NFCe under "nfceOld", and
            // anything else under "notasPropriasOld".
            Object o2 = tblNotas.getObject(0);
            if (o2 instanceof NotaFiscalTerceiros) {
                h.put("notasTerceirosOld", tblNotas.getObjects());
            } else if (o2 instanceof NFCe) {
                h.put("nfceOld", tblNotas.getObjects());
            } else {
                h.put("notasPropriasOld", tblNotas.getObjects());
            }
            // vo is stored before the indicator fields below are set. The map holds the same
            // object, so those later setters still reach the next step.
            h.put("notaPropriaNew", vo);

            EnumConstNFeIndicadorPresConsumidor sel = (EnumConstNFeIndicadorPresConsumidor) cmbIndicadorPresenca.getSelectedItem();
            // The enum's value string becomes the stored Short code; no selection stores null.
            vo.setIndicadorPresencaConsumidor(sel != null ? Short.valueOf(sel.getValue()) : null);

            EnumConstNFeIndIntermediador selInd = (EnumConstNFeIndIntermediador) cmbIndicadorIntermediador.getSelectedItem();
            vo.setTipoIntermediadorComercial(selInd != null ? Short.valueOf(selInd.getValue()) : null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Asks the emission-period service for the active period of the logged-in company, through the
     * "findPeriodoEmissaoNFeAtivo" operation with an "empresa" attribute.
     */
    private PeriodoEmissaoNFe getPeriodoEmissaoAtivo() throws ExceptionService {
        return (PeriodoEmissaoNFe) CoreServiceFactory.getServicePeriodoEmissaoNFe().execute(
                CoreRequestContext.newInstance().setAttribute("empresa", StaticObjects.getLogedEmpresa()),
                "findPeriodoEmissaoNFeAtivo");
    }

    /**
     * Clears the fields and the table but leaves the client panel, the address-copy boxes and the
     * indicator combos as they were.
     */
    private void clearNotaPropria() {
        notaPropria = null;
        cmbNaturezaOperacao.setSelectedIndex(-1);
        cmbCondicoesPagamento.setSelectedIndex(-1);
        cmbSituacaoDocumento.setSelectedIndex(-1);
        txtModeloDocFiscalNotaPropria.clear();
        txtParcelas.clear();
        txtDataEmissaoNotaPropria.clear();
        txtDataEntradaSaidaNotaPropria.clear();
        chcFaturadoSuframa.clear();
        txtInscricaoSuframa.clear();
        tblNotas.clearTable();
    }

    /**
     * A nature must be chosen first. When the table already has rows, own notes may be added only
     * if row 0 is neither a third-party note nor an NFCe. Only the first row is inspected, which
     * is enough because these three checks keep the table to one kind.
     */
    private boolean validarInsercaoNotaPropria() {
        if (cmbNaturezaOperacao.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro informe a Natureza de Operacao!");
            return false;
        } else {
            List lista = tblNotas.getObjects();
            if (lista != null && !lista.isEmpty()) {
                Object o = tblNotas.getObjects().get(0);
                if (o instanceof NotaFiscalTerceiros) {
                    DialogsHelper.showError("Ja foram adicionadas Notas de Terceiros, primeiro exclua as Notas de Terceiros da tabela!");
                    return false;
                }
                if (o instanceof NFCe) {
                    DialogsHelper.showError("Ja foram adicionadas NFCe, primeiro exclua as NFCe da tabela!");
                    return false;
                }
                return true;
            } else {
                return true;
            }
        }
    }

    /**
     * Same rule as for own notes: a nature is required, and NFCe may be added only when the table
     * is empty or already holds NFCe.
     */
    private boolean validarInsercaoNFCe() {
        if (cmbNaturezaOperacao.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro informe a Natureza de Operacao!");
            return false;
        } else {
            List lista = tblNotas.getObjects();
            if (lista != null && !lista.isEmpty()) {
                Object o = tblNotas.getObjects().get(0);
                if (o instanceof NotaFiscalTerceiros) {
                    DialogsHelper.showError("Ja foram adicionadas Notas de Terceiros, primeiro exclua as Notas de Terceiros da tabela!");
                    return false;
                }
                if (o instanceof NotaFiscalPropria) {
                    DialogsHelper.showError("Ja foram adicionadas Notas Proprias, primeiro exclua as Notas Proprias da tabela!");
                    return false;
                }
                return true;
            } else {
                return true;
            }
        }
    }

    /**
     * Same rule again: a nature is required, and third-party notes may be added only when the
     * table is empty or already holds third-party notes.
     */
    private boolean validarInsercaoNotaTerceiros() {
        if (cmbNaturezaOperacao.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro informe a Natureza de Operacao!");
            return false;
        } else {
            List lista = tblNotas.getObjects();
            if (lista != null && !lista.isEmpty()) {
                Object o = tblNotas.getObjects().get(0);
                if (o instanceof NotaFiscalPropria) {
                    DialogsHelper.showError("Ja foram adicionadas Notas Proprias, primeiro exclua as Notas Proprias da tabela!");
                    return false;
                }
                if (o instanceof NFCe) {
                    DialogsHelper.showError("Ja foram adicionadas NFCe, primeiro exclua as NFCe da tabela!");
                    return false;
                }
                return true;
            } else {
                return true;
            }
        }
    }

    /**
     * Once the table is empty the client is cleared, so the next search sets a fresh reference
     * client or supplier.
     */
    private void removerNotas() {
        tblNotas.deleteSelectedRowsFromStandardTableModel(true);
        if (tblNotas.getObjects() == null || tblNotas.getObjects().isEmpty()) {
            pnlUnidadeFatCliente.setAndShowCurrentObject(null);
        }
    }

    /**
     * Chooses the company by the type of row 0; any row that is neither an own note nor an NFCe is
     * cast to NotaFiscalTerceiros.
     */
    private Empresa getEmpresaDaNota() {
        Object o = tblNotas.getObject(0);
        if (o instanceof NotaFiscalPropria) {
            return ((NotaFiscalPropria) o).getEmpresa();
        } else if (o instanceof NFCe) {
            return ((NFCe) o).getEmpresa();
        } else {
            return ((NotaFiscalTerceiros) o).getEmpresa();
        }
    }

    /**
     * The client panel must be filled, and every row must match it. Own notes compare client
     * units. NFCe compare only when they carry a client. Third-party notes compare the supplier
     * unit's person with the client's person. Example: client unit U of person P passes with a
     * third-party note whose supplier unit belongs to P.
     */
    private boolean validarCliente() {
        if (pnlUnidadeFatCliente.getCurrentObject() == null) {
            DialogsHelper.showError("Informe o cliente da nota a ser gerada!");
            return false;
        }
        UnidadeFatCliente cliente = (UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject();
        boolean pessoaIgual = true;
        for (Object o : tblNotas.getObjects()) {
            if (o instanceof NotaFiscalPropria) {
                UnidadeFatCliente cliente2 = ((NotaFiscalPropria) o).getUnidadeFatCliente();
                if (!cliente2.equals(cliente)) {
                    pessoaIgual = false;
                }
            } else if (o instanceof NFCe) {
                UnidadeFatCliente cliente2 = ((NFCe) o).getUnidadeFatCliente();
                if (cliente2 != null) {
                    if (!cliente2.equals(cliente)) {
                        pessoaIgual = false;
                    }
                }
            } else {
                Pessoa pessoa2 = ((NotaFiscalTerceiros) o).getUnidadeFatFornecedor().getPessoa();
                if (!pessoa2.equals(cliente.getPessoa())) {
                    pessoaIgual = false;
                }
            }
        }
        // A single message covers all mismatches; it is shown once after the loop, not once per
        // row.
        if (!pessoaIgual) {
            DialogsHelper.showError("O cliente informado nao e o mesmo cliente das notas informadas!");
        }
        return pessoaIgual;
    }
}
