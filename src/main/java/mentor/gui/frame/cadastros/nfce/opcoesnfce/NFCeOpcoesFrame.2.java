package mentor.gui.frame.cadastros.nfce.opcoesnfce;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import java.awt.event.ActionListener;
import java.util.Arrays;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.CondicoesPagamentoNFCeOpcoesColumnModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.CondicoesPagamentoNFCeOpcoesTableModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GerenciamentoMaquinasColumnModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GerenciamentoMaquinasTableModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GrupoAbastecimentoAfericaoColumnModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GrupoAbastecimentoAfericaoTableModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GrupoCancelamentoNFCeOpcoesColumnModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GrupoCancelamentoNFCeOpcoesTableModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GrupoDescontosNFCeOpcoesColumnModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GrupoDescontosNFCeOpcoesTableModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GrupoFinanceiroNFCeOpcoesColumnModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GrupoFinanceiroNFCeOpcoesTableModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GrupoOpcoesBombaNFCeOpcoesColumnModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GrupoOpcoesBombaNFCeOpcoesTableModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.TipoPagNFCeOpcoesColumnModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.TipoPagNFCeOpcoesTableModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.ValidacaoMeioPagamentoColumnModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.ValidacaoMeioPagamentoTableModel;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;

/**
 * Settings panel for NFC-e options: it binds each lookup field and combo box to its DAO, gives
 * each table its models, and sends button and checkbox events to this instance.
 */
public class NFCeOpcoesFrame extends BasePanel implements ActionListener {

    private SearchEntityFrame pnlEmbagalem;
    private ContatoTable tblGrupoCancelamentos;
    private SearchEntityFrame pnlTabelaDinamica;
    private SearchEntityFrame pnlCertificado;
    private MentorComboBox cmbTipoFrete;

    private ContatoTable tblGrupoAvaliacoesFinanceiras;
    private MentorComboBox cmbRegiao;
    private MentorComboBox cmbCategoriaPessoa;
    private MentorComboBox cmbClassificacaoClientes;
    private ContatoTable tblGrupoDescontos;
    private SearchEntityFrame pnlModeloEmail;
    private SearchEntityFrame pnlServidorEmail;
    private SearchEntityFrame pnlTabelaPrecosBase;
    private SearchEntityFrame pnlRepresentante;
    private MentorComboBox cmbTipoPagPref1;
    private MentorComboBox cmbTipoPagPref2;
    private MentorComboBox cmbTipoPagPref3;
    private MentorComboBox cmbTipoPagPref4;
    private ContatoTable tblAnaliseFinanceira;
    private SearchEntityFrame pnlObsFaturamentoNFe;
    private SearchEntityFrame pnlObservacaoGeralFisco;
    private SearchEntityFrame pnlObservacaoGeralContrib;
    private ContatoCheckBox chcUtilizarPreVenda;
    private ContatoPanel pnlSituacaoPedido;

    private ContatoCheckBox chcGerarTitulosDebitoCredito;
    private ContatoTable tblCondicoesPagamento;
    private ContatoTable tblGrupoOpcoesAvancadas;
    private ContatoCheckBox chcPermitirAlterarCliente;
    private ContatoCheckBox chcAvaliarCliente;
    private ContatoPanel pnlTiposBloqueio;
    private ContatoTable tblAbastecimentoAfericao;
    private ContatoTable tblGerenciamentoMaquinas;

    private SearchEntityFrame pnlCentroEstoque;
    private ContatoSearchButton btnPesquisarGrCancelamento;
    private ContatoSearchButton btnPesquisarGrDescontos;
    private ContatoSearchButton btnPesquisarCondicaoPagamento;
    private ContatoSearchButton btnPesquisarGrOpAvancadas;
    private ContatoSearchButton btnAdiconarMaquinas;
    private ContatoSearchButton btnAddMeioPagamento;
    private ContatoSearchButton btnAdiconarGrupoAfericao;
    private ContatoTable tblTiposPagamento;
    private ContatoSearchButton btnPesquisarGrupoAvaliacaoFinanceira;
    private ContatoCheckBox chkGerarMovimentosBancariosPIX;

    public NFCeOpcoesFrame() {
        // Fields are null until this call creates them, so every statement below depends on it
        // running first.
        initComponents();

        pnlEmbagalem.setBaseDAO(DAOFactory.getInstance().getEmbalagemDAO());
        pnlTabelaDinamica.setBaseDAO(CoreDAOFactory.getInstance().getDAOTabelaPrecosFinamica());
        pnlCertificado.setBaseDAO(CoreDAOFactory.getInstance().getDAOConfiguracaoCertificado());
        cmbTipoFrete.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoFrete());
        cmbRegiao.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAORegiao());
        cmbCategoriaPessoa.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOCategoriaPessoa());
        cmbClassificacaoClientes.setCoreBaseDAO(DAOFactory.getInstance().getClassificacaoClientesDAO());

        pnlServidorEmail.setBaseDAO(CoreDAOFactory.getInstance().getDAOServidorEmail());
        pnlModeloEmail.setBaseDAO(CoreDAOFactory.getInstance().getDAOModeloEmail());
        pnlObsFaturamentoNFe.setBaseDAO(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento());
        pnlTabelaPrecosBase.setBaseDAO(CoreDAOFactory.getInstance().getDAOTabelaPrecoBase());
        // Only representatives whose "ativo" flag equals the SIM value (cast to short to match the
        // field type) can be found through this lookup.
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) EnumConstantsMentorSimNao.SIM.value)));
        // All four preferred payment-type combos read from the same DAO, so each one offers the
        // same list of choices.
        cmbTipoPagPref1.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe());
        cmbTipoPagPref2.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe());
        cmbTipoPagPref3.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe());
        cmbTipoPagPref4.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe());

        // The fiscal and taxpayer observation lookups share one DAO and differ only in which field
        // their choice fills.
        pnlObservacaoGeralFisco.setBaseDAO(CoreDAOFactory.getInstance().getDAOObjectObsDinamica());
        pnlObservacaoGeralContrib.setBaseDAO(CoreDAOFactory.getInstance().getDAOObjectObsDinamica());

        // Each table gets its model before its column model, and every model starts with null.
        // setReadWrite then makes the table editable.
        tblGrupoCancelamentos.setModel(new GrupoCancelamentoNFCeOpcoesTableModel(null));
        tblGrupoCancelamentos.setColumnModel(new GrupoCancelamentoNFCeOpcoesColumnModel());
        tblGrupoCancelamentos.setReadWrite();

        tblGrupoAvaliacoesFinanceiras.setModel(new GrupoFinanceiroNFCeOpcoesTableModel(null));
        tblGrupoAvaliacoesFinanceiras.setColumnModel(new GrupoFinanceiroNFCeOpcoesColumnModel());
        tblGrupoAvaliacoesFinanceiras.setReadWrite();

        tblGrupoDescontos.setModel(new GrupoDescontosNFCeOpcoesTableModel(null));
        tblGrupoDescontos.setColumnModel(new GrupoDescontosNFCeOpcoesColumnModel());
        tblGrupoDescontos.setReadWrite();

        tblCondicoesPagamento.setModel(new CondicoesPagamentoNFCeOpcoesTableModel(null));
        tblCondicoesPagamento.setColumnModel(new CondicoesPagamentoNFCeOpcoesColumnModel());
        tblCondicoesPagamento.setReadWrite();

        tblGrupoOpcoesAvancadas.setModel(new GrupoOpcoesBombaNFCeOpcoesTableModel(null));
        tblGrupoOpcoesAvancadas.setColumnModel(new GrupoOpcoesBombaNFCeOpcoesColumnModel());
        tblGrupoOpcoesAvancadas.setReadWrite();

        tblAnaliseFinanceira.setModel(new ValidacaoMeioPagamentoTableModel(null));
        tblAnaliseFinanceira.setColumnModel(new ValidacaoMeioPagamentoColumnModel());
        tblAnaliseFinanceira.setReadWrite();

        tblTiposPagamento.setModel(new TipoPagNFCeOpcoesTableModel(null));
        tblTiposPagamento.setColumnModel(new TipoPagNFCeOpcoesColumnModel());
        tblTiposPagamento.setReadWrite();

        tblAbastecimentoAfericao.setModel(new GrupoAbastecimentoAfericaoTableModel(null));
        tblAbastecimentoAfericao.setColumnModel(new GrupoAbastecimentoAfericaoColumnModel());
        tblAbastecimentoAfericao.setReadWrite();

        tblGerenciamentoMaquinas.setModel(new GerenciamentoMaquinasTableModel(null));
        tblGerenciamentoMaquinas.setColumnModel(new GerenciamentoMaquinasColumnModel());
        tblGerenciamentoMaquinas.setReadWrite();

        // Column 3 holds a button; its clicks are handled by the table model
        ContatoButtonColumn bt = new ContatoButtonColumn(tblGerenciamentoMaquinas, 3, "Carregar MAC");
        // The cast needs GerenciamentoMaquinasTableModel to implement ContatoButtonColumnListener,
        // or the constructor throws ClassCastException. The model must be set above before this
        // line, because the listener is read from getModel().
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblGerenciamentoMaquinas.getModel());


        pnlCentroEstoque.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroEstoque());
        // This instance receives events from all of these buttons and checkboxes, so
        // actionPerformed has to check the event source to tell them apart.
        btnPesquisarGrCancelamento.addActionListener(this);
        btnPesquisarGrDescontos.addActionListener(this);
        btnPesquisarCondicaoPagamento.addActionListener(this);
        btnPesquisarGrOpAvancadas.addActionListener(this);
        btnAdiconarMaquinas.addActionListener(this);
        btnAddMeioPagamento.addActionListener(this);
        btnAdiconarGrupoAfericao.addActionListener(this);
        btnPesquisarGrupoAvaliacaoFinanceira.addActionListener(this);
        chcGerarTitulosDebitoCredito.addActionListener(this);
        // The blocking-types panel shows only while chcAvaliarCliente is checked, and the
        // order-status panel shows only while chcUtilizarPreVenda is checked.
        chcAvaliarCliente.addComponentToControlVisibility(pnlTiposBloqueio);
        chcUtilizarPreVenda.addComponentToControlVisibility(pnlSituacaoPedido);

        // The user cannot change this checkbox from the panel; its value is display-only here.
        chcPermitirAlterarCliente.setReadOnly();

        // The PIX checkbox is registered after the tables and lookups are set up, so its events
        // always reach a fully built panel.
        chkGerarMovimentosBancariosPIX.addActionListener(this);
    }

}
