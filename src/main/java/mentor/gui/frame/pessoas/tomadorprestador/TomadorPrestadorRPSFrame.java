/*
 * Provides the Swing form that creates and edits a TomadorPrestadorRps record. Its tabs cover the
 * person, the tomador's own fields, billing units, cost centres and CBS/IBS choices. The base
 * panel drives the lifecycle through clearScreen, newAction, editAction, currentObjectToScreen,
 * screenToCurrentObject and confirmAction. currentObjectToScreen copies the entity into the
 * widgets, and screenToCurrentObject builds a fresh entity from them and points every child row
 * back at it. afterShow fills the combo boxes from services and DAOs and can refuse to open the
 * form, so it must run before any editing. The freight table panel and the operation type combo
 * are shown only when the logged company's type code is 5.
 */
package mentor.gui.frame.pessoas.tomadorprestador;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.configservicosterceiros.EnumConstConfigServicosTerceiros;
import com.touchcomp.basementor.constants.enums.configservicosterceiros.impl.ConstantsGoogleAPI;
import com.touchcomp.basementor.constants.enums.proxy.EnumConstTipoProxy;
import com.touchcomp.basementor.model.vo.CategoriaCbsIbs;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.ConfigServicosTerceiros;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ReinfServicoConstrucaoCivil;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.TipoContribuinteCbsIbs;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRpsCentroCusto;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.proxy.CompProxy;
import com.touchcomp.basementorservice.helpers.impl.configservicosterceiros.HelperConfigServicosTerceiros;
import com.touchcomp.basementorservice.service.impl.categoriacbsibs.ServiceCategoriaCbsIbsImpl;
import com.touchcomp.basementorservice.service.impl.configservicosterceiros.ServiceConfigServicosTerceirosImpl;
import com.touchcomp.basementorservice.service.impl.tipocontribuintecbsibs.ServiceTipoContribuinteCbsIbsImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.googlelocations.ToolGoogleLocations;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleAddress;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.tomadorprestadorrps.ValidTomadorPrestadorRps;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.tipooperacaofrete.TipoOperacaoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.frame.pessoas.tomadorprestador.model.TomadorCentroCustoColumnModel;
import mentor.gui.frame.pessoas.tomadorprestador.model.TomadorCentroCustoTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * Implements New and Edit, so the base panel calls newAction or editAction to prepare the screen
 * before the user starts typing.
 */
public class TomadorPrestadorRPSFrame extends BasePanel implements New, Edit {

    /**
     * Has no widget of its own. currentObjectToScreen loads it from the entity, clearScreen resets
     * it to null, and screenToCurrentObject copies it onto each rebuilt entity so the stored
     * timestamp is not lost.
     */
    private Timestamp dataAtualizacao;

    private static final TLogger logger = TLogger.get(TomadorPrestadorRPSFrame.class);
    /**
     * Child panel that edits the billing unit list. The constructor hands it this frame and places
     * it in the scroll pane, and its list is what screenToCurrentObject saves on the entity.
     */
    private final UnidadeFatTomPrestRPSFrame pnlUnidadesFaturamento = new UnidadeFatTomPrestRPSFrame();
    /**
     * The chosen freight calculation table. The search button, the id field's focus-lost lookup or
     * the loaded entity set it, and tabelaFreteToScreen mirrors it into the id and description
     * fields. clearTabelaFrete sets it back to null.
     */
    private TabelaCalculoFrete tabelaFrete;
    /**
     * Final and created in the constructor after initComponents. The embedded person form's
     * current object becomes the entity's pessoa on save.
     */
    private final PessoaFrame pnlPessoa;
    private ContatoButton btnCalcularDistancia;
    private ContatoButton btnPesqTabFrete;
    private ContatoButton btnPesquisarPessoa;
    private ContatoCheckBox chkAtivo;
    private ContatoComboBox cmbCategoriaCbsIbs;
    private ContatoComboBox cmbCategoriaPessoa;
    private ContatoComboBox cmbClassificacaoPessoa;
    private ContatoComboBox cmbServicoObra;
    private ContatoComboBox cmbTipoContribCbsIbs;
    private ContatoComboBox cmbTipoOperacao;
    private ContatoButton contatoButton1;
    private ContatoButton contatoButton2;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel7;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupTipoIss;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCategoriaCbsIbs;
    private ContatoLabel lblCategoriaPessoa;
    private ContatoLabel lblClassificacaoClientes;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblTipoContribCbsIbs;
    private ContatoLabel lblTipoOperacao;
    private ContatoLabel lblTipoOperacao4;
    private ContatoPanel pnlCadastro;
    private SearchEntityFrame pnlCentroCusto;
    private ContatoPanel pnlPessoas;
    private ContatoPanel pnlTabelaFrete;
    private ContatoPanel pnlTipoIss;
    private ContatoRadioButton rdbIssModeloFiscal;
    private ContatoRadioButton rdbIssNormal;
    private ContatoRadioButton rdbIssRetido;
    private ContatoScrollPane scrollUnidadesFaturamento;
    private ContatoScrollPane scroolPessoa;
    private ContatoTable tblCentroCusto;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricaoTabFrete;
    private ContatoDoubleTextField txtDistancia;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIDTabFrete;
    private ContatoLongTextField txtIdentificador;
    private ContatoIntegerTextField txtNrDiasVencimento;
    private ContatoDoubleTextField txtTaxa;


    /**
     * Order matters here. initComponents must run first because every widget used below is created
     * there. setVisibleTabela and setVisibleComp read the logged company, so StaticObjects must
     * already hold one when the frame is built.
     */
    public TomadorPrestadorRPSFrame() {
        initComponents();
        // Gives the billing unit panel a reference back to this frame before it is shown.
        pnlUnidadesFaturamento.setPessoaTransporteFrame(this);
        scrollUnidadesFaturamento.setViewportView(pnlUnidadesFaturamento);
        // Read only because the description is filled only from tabelaFrete, never typed.
        txtDescricaoTabFrete.setReadOnly();
        setVisibleTabela();
        setVisibleComp();
        pnlPessoa = new PessoaFrame();
        scroolPessoa.setViewportView(pnlPessoa);
        // The single cost centre search field looks entities up through the cost centre DAO. The
        // table below holds the separate list of cost centres.
        pnlCentroCusto.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroCusto());
        // Replaces the placeholder 4x4 model built in initComponents with the real cost centre
        // model.
        initTable();
    }

    /**
     * Builds every widget and lays out five tabs: Pessoa, Tomador, Unidade de Faturamento, Centro
     * de Custo and CBS/IBS. It is plain layout code. The behaviour lives in the listeners it
     * registers, which forward to the private handlers further down.
     */
    private void initComponents() {

        groupTipoIss = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlPessoas = new ContatoPanel();
        scroolPessoa = new ContatoScrollPane();
        btnPesquisarPessoa = new ContatoButton();
        pnlCadastro = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoPanel7 = new ContatoPanel();
        txtTaxa = new ContatoDoubleTextField(6);
        contatoLabel2 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        pnlTabelaFrete = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        btnPesqTabFrete = new ContatoButton();
        txtIDTabFrete = new ContatoLongTextField();
        txtDescricaoTabFrete = new ContatoTextField();
        btnCalcularDistancia = new ContatoButton();
        txtDistancia = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtNrDiasVencimento = new ContatoIntegerTextField();
        cmbTipoOperacao = new ContatoComboBox();
        lblTipoOperacao = new ContatoLabel();
        pnlTipoIss = new ContatoPanel();
        rdbIssRetido = new ContatoRadioButton();
        rdbIssNormal = new ContatoRadioButton();
        rdbIssModeloFiscal = new ContatoRadioButton();
        lblCategoriaPessoa = new ContatoLabel();
        cmbServicoObra = new ContatoComboBox();
        lblClassificacaoClientes = new ContatoLabel();
        cmbCategoriaPessoa = new ContatoComboBox();
        lblTipoOperacao4 = new ContatoLabel();
        cmbClassificacaoPessoa = new ContatoComboBox();
        chkAtivo = new ContatoCheckBox();
        contatoPanel4 = new ContatoPanel();
        scrollUnidadesFaturamento = new ContatoScrollPane();
        contatoPanel2 = new ContatoPanel();
        pnlCentroCusto = new SearchEntityFrame();
        contatoButton1 = new ContatoButton();
        contatoButton2 = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblCentroCusto = new ContatoTable();
        contatoPanel18 = new ContatoPanel();
        contatoPanel19 = new ContatoPanel();
        lblCategoriaCbsIbs = new ContatoLabel();
        cmbCategoriaCbsIbs = new ContatoComboBox();
        lblTipoContribCbsIbs = new ContatoLabel();
        cmbTipoContribCbsIbs = new ContatoComboBox();

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The person form sits in row 1 and takes all spare space (fill BOTH, weights 0.1). The
        // search button goes above it in row 0.
        pnlPessoas.add(scroolPessoa, gridBagConstraints);

        btnPesquisarPessoa.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarPessoa.setText("Pesquisar");
        btnPesquisarPessoa.setMinimumSize(new Dimension(120, 20));
        btnPesquisarPessoa.setPreferredSize(new Dimension(120, 20));
        btnPesquisarPessoa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPessoas.add(btnPesquisarPessoa, gridBagConstraints);

        contatoTabbedPane1.addTab("Pessoa", pnlPessoas);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.putClientProperty("ACCESS", 0);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.putClientProperty("ACCESS", 0);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 128, 0, 5);
        pnlCadastro.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.putClientProperty("ACCESS", 0);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCadastro.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(txtTaxa, gridBagConstraints);

        contatoLabel2.setText("Distancia KM");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(contatoLabel2, gridBagConstraints);

        contatoLabel1.setText("Taxa");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(contatoLabel1, gridBagConstraints);

        contatoLabel3.setText("Identificador");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTabelaFrete.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Descrição");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTabelaFrete.add(contatoLabel4, gridBagConstraints);

        btnPesqTabFrete.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesqTabFrete.setText("Pesquisar");
        btnPesqTabFrete.setMinimumSize(new Dimension(101, 20));
        btnPesqTabFrete.setPreferredSize(new Dimension(101, 20));
        btnPesqTabFrete.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesqTabFreteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTabelaFrete.add(btnPesqTabFrete, gridBagConstraints);

        // Leaving the freight table id field triggers a lookup by primary key, so typing an id
        // works as an alternative to the search button.
        txtIDTabFrete.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIDTabFreteFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTabelaFrete.add(txtIDTabFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTabelaFrete.add(txtDescricaoTabFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        contatoPanel7.add(pnlTabelaFrete, gridBagConstraints);

        // The distance button queries the maps service and writes kilometres into txtDistancia,
        // which sits beside it in row 3 of the same sub-panel.
        btnCalcularDistancia.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnCalcularDistancia.setText("Calcular");
        btnCalcularDistancia.setMinimumSize(new Dimension(93, 20));
        btnCalcularDistancia.setPreferredSize(new Dimension(93, 20));
        btnCalcularDistancia.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCalcularDistanciaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(btnCalcularDistancia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel7.add(txtDistancia, gridBagConstraints);

        contatoLabel5.setText("Nr. Dias Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel7.add(txtNrDiasVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // contatoPanel7 groups due days, rate, distance and the freight table sub-panel into one
        // block that spans five columns of the Tomador tab.
        pnlCadastro.add(contatoPanel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbTipoOperacao, gridBagConstraints);

        lblTipoOperacao.setText("Tipo de Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 6, 0, 0);
        pnlCadastro.add(lblTipoOperacao, gridBagConstraints);

        pnlTipoIss.setBorder(BorderFactory.createTitledBorder("Tipo ISS"));

        // The three ISS radio buttons share one group, so at most one is selected.
        // screenToCurrentObject turns that choice into tipoIss 0, 1 or 2.
        groupTipoIss.add(rdbIssRetido);
        rdbIssRetido.setText("ISS Retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoIss.add(rdbIssRetido, gridBagConstraints);

        groupTipoIss.add(rdbIssNormal);
        rdbIssNormal.setText("ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoIss.add(rdbIssNormal, gridBagConstraints);

        groupTipoIss.add(rdbIssModeloFiscal);
        rdbIssModeloFiscal.setText("ISS calculado conforme Modelo Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoIss.add(rdbIssModeloFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        // weighty 1.1 lets this last row take the tab's spare vertical space, which keeps the rows
        // above it packed at the top.
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(pnlTipoIss, gridBagConstraints);

        lblCategoriaPessoa.setText("Categoria Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 6, 0, 0);
        pnlCadastro.add(lblCategoriaPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbServicoObra, gridBagConstraints);

        lblClassificacaoClientes.setText("Classificação Pessoa/Clientes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 6, 0, 0);
        pnlCadastro.add(lblClassificacaoClientes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbCategoriaPessoa, gridBagConstraints);

        lblTipoOperacao4.setText("Indicativo de Obra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 6, 0, 0);
        pnlCadastro.add(lblTipoOperacao4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbClassificacaoPessoa, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 26, 0, 0);
        // The Ativo check box shares grid cell (1,1) with the registration date and is pushed
        // right by a 26 pixel left inset.
        pnlCadastro.add(chkAtivo, gridBagConstraints);

        contatoTabbedPane1.addTab("Tomador", pnlCadastro);

        contatoPanel4.setPreferredSize(new Dimension(721, 460));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(scrollUnidadesFaturamento, gridBagConstraints);

        contatoTabbedPane1.addTab("Unidade de Faturamento", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlCentroCusto, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        contatoButton1.setText("Adicionar");
        contatoButton1.setMaximumSize(new Dimension(130, 23));
        contatoButton1.setMinimumSize(new Dimension(130, 23));
        contatoButton1.setPreferredSize(new Dimension(130, 23));
        contatoButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        contatoPanel2.add(contatoButton1, gridBagConstraints);

        contatoButton2.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        contatoButton2.setText("Remover");
        contatoButton2.setMaximumSize(new Dimension(130, 23));
        contatoButton2.setMinimumSize(new Dimension(130, 23));
        contatoButton2.setPreferredSize(new Dimension(130, 23));
        contatoButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                contatoButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoButton2, gridBagConstraints);

        // Placeholder model only. The constructor calls initTable, which swaps in the cost centre
        // table and column models.
        tblCentroCusto.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblCentroCusto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Centro de Custo", contatoPanel2);

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        // contatoPanel19 is an empty panel at (1,1). The labels and combos for CBS/IBS stack in
        // column 0, rows 0 to 3.
        contatoPanel18.add(contatoPanel19, gridBagConstraints1);

        lblCategoriaCbsIbs.setText("Categoria CBS/IBS");
        lblCategoriaCbsIbs.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel18.add(lblCategoriaCbsIbs, gridBagConstraints1);

        cmbCategoriaCbsIbs.setMaximumSize(new Dimension(1000, 22));
        cmbCategoriaCbsIbs.setPreferredSize(new Dimension(280, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(cmbCategoriaCbsIbs, gridBagConstraints1);


        lblTipoContribCbsIbs.setText("Tipo Contribuinte CBS/IBS");
        lblTipoContribCbsIbs.setPreferredSize(new Dimension(200, 16));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel18.add(lblTipoContribCbsIbs, gridBagConstraints1);

        cmbTipoContribCbsIbs.setMaximumSize(new Dimension(1000, 22));
        cmbTipoContribCbsIbs.setPreferredSize(new Dimension(280, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1;
        gridBagConstraints1.weighty = 1;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        // Weights of 1 on the last combo take the spare space, so the CBS/IBS fields stay packed
        // at the top left.
        contatoPanel18.add(cmbTipoContribCbsIbs, gridBagConstraints1);

        contatoTabbedPane1.addTab("CBS/IBS", contatoPanel18);

        // The tabbed pane fills the full width. Its height is fixed at 788, followed by a gap that
        // starts at 65 and may grow to Short.MAX_VALUE.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(contatoTabbedPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(contatoTabbedPane1, GroupLayout.PREFERRED_SIZE, 788, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(65, Short.MAX_VALUE))
        );
    }

    /**
     * Forwards to the overload with no arguments, which does the maps lookup.
     */
    private void btnCalcularDistanciaActionPerformed(ActionEvent evt) {
        btnCalcularDistanciaActionPerformed();
    }

    /**
     * Forwards to the overload with no arguments, which looks up the freight table by the typed
     * id.
     */
    private void txtIDTabFreteFocusLost(FocusEvent evt) {
        txtIDTabFreteFocusLost();
    }

    /**
     * Forwards to the overload with no arguments, which opens the freight table finder.
     */
    private void btnPesqTabFreteActionPerformed(ActionEvent evt) {
        btnPesqTabFreteActionPerformed();
    }

    /**
     * Starts a person search with a null id and leaves the lookup to findPessoa.
     */
    private void btnPesquisarPessoaActionPerformed(ActionEvent evt) {
        findPessoa(null);
    }

    /**
     * The Remover button removes the selected cost centre rows.
     */
    private void contatoButton2ActionPerformed(ActionEvent evt) {
        deletarCentroCusto();
    }

    /**
     * The Adicionar button opens a multi-select finder and appends cost centres not already in the
     * table.
     */
    private void contatoButton1ActionPerformed(ActionEvent evt) {
        adicionarCentroCusto();
    }

    /**
     * Does nothing when currentObject is null. Otherwise the entity must have an empresa with a
     * pessoa, because its name is read without a null check.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            TomadorPrestadorRps vo = (TomadorPrestadorRps) currentObject;
            // The identifier is written only when present, so a record that was never saved leaves
            // the field as it is.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            // A null pessoa clears the person form instead of failing.
            preencherPessoa(vo.getPessoa());
            // The unit panel is filled only when the list is non-null. first() selects the first
            // unit, and currentObjectToScreen then displays it.
            if (vo.getUnidadesFat() != null) {
                pnlUnidadesFaturamento.setList(vo.getUnidadesFat());
                pnlUnidadesFaturamento.first();
                pnlUnidadesFaturamento.currentObjectToScreen();
            }
            // The field is assigned before tabelaFreteToScreen because that method reads it. A
            // null table clears both fields.
            tabelaFrete = vo.getTabelaCalcFrete();
            tabelaFreteToScreen();
            cmbServicoObra.setSelectedItem(vo.getServicoObra());
            txtTaxa.setDouble(vo.getTaxaServico());
            txtDistancia.setDouble(vo.getDistanciaKM());
            dataAtualizacao = vo.getDataAtualizacao();
            cmbTipoOperacao.setSelectedItem(vo.getTipoOperacao());
            // tipoIss mapping: 0 selects plain ISS, 1 selects ISS Retido, and any other value,
            // such as 2, selects the fiscal model option.
            if (vo.getTipoIss() == 0) {
                rdbIssNormal.setSelected(true);
            } else if (vo.getTipoIss() == 1) {
                rdbIssRetido.setSelected(true);
            } else {
                rdbIssModeloFiscal.setSelected(true);
            }
            txtNrDiasVencimento.setInteger(vo.getNumDiasVenc());
            // The single cost centre goes into the search field, and the list of cost centres is
            // added to the table on the next lines.
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            tblCentroCusto.addRows(vo.getCentroCustos(), false);
            cmbCategoriaPessoa.setSelectedItem(vo.getCategoriaPessoa());
            cmbClassificacaoPessoa.setSelectedItem(vo.getClassificacaoPessoa());
            chkAtivo.setSelectedFlag(vo.getAtivo());
            cmbCategoriaCbsIbs.setSelectedItem(vo.getCategoriaCbsIbs());
            cmbTipoContribCbsIbs.setSelectedItem(vo.getTipoContribuinteCbsIbs());
        }
    }

    /**
     * After the base class clears the widgets, this restores the defaults for a new record:
     * today's date, the logged company's name, no timestamp and an empty unit list with no current
     * unit.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        clearPessoa();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        // The panel gets a new empty list rather than keeping the previous record's units.
        pnlUnidadesFaturamento.setList(new ArrayList());
        pnlUnidadesFaturamento.setCurrentObject(null);
    }

    /**
     * Builds a new TomadorPrestadorRps on every call instead of changing the loaded one, so every
     * field and child link must be set here. Anything not copied from the screen or from the held
     * fields is lost on save.
     */
    @Override
    public void screenToCurrentObject() {
        TomadorPrestadorRps vo = new TomadorPrestadorRps();

        // Only a positive identifier is copied. Empty or 0 leaves it null, which marks the record
        // as new. For example, 0 gives null and 42 gives 42.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0L)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The empresa always comes from the logged company, whatever the loaded record held.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        // The person form must push its own widgets into its current object first, or the pessoa
        // read on the next line would miss the latest edits.
        pnlPessoa.screenToCurrentObject();
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setDistanciaKM(txtDistancia.getDouble());
        // The freight table comes from the held field, not from the id text. A typed id counts
        // only once focus-lost has resolved it.
        vo.setTabelaCalcFrete(tabelaFrete);
        vo.setTaxaServico(txtTaxa.getDouble());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setNumDiasVenc(txtNrDiasVencimento.getInteger());
        vo.setTipoOperacao((TipoOperacao) cmbTipoOperacao.getSelectedItem());
        // The reverse of the mapping in currentObjectToScreen: Retido gives 1, plain ISS gives 0,
        // and otherwise 2. That covers the fiscal model option and also the case where nothing is
        // selected.
        if (rdbIssRetido.isSelected()) {
            vo.setTipoIss((short) 1);
        } else if (rdbIssNormal.isSelected()) {
            vo.setTipoIss((short) 0);
        } else {
            vo.setTipoIss((short) 2);
        }
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        // Takes the rows currently in the table as the entity's cost centre list.
        vo.setCentroCustos(tblCentroCusto.getObjects());
        vo.setServicoObra((ReinfServicoConstrucaoCivil) cmbServicoObra.getSelectedItem());
        // Each cost centre row is pointed at this newly built vo, since the entity instance is new
        // on every call.
        for (TomadorPrestadorRpsCentroCusto item : vo.getCentroCustos()) {
            item.setTomador(vo);
        }
        vo.setClassificacaoPessoa((ClassificacaoClientes) cmbClassificacaoPessoa.getSelectedItem());
        vo.setCategoriaPessoa((CategoriaPessoa) cmbCategoriaPessoa.getSelectedItem());
        vo.setCategoriaCbsIbs((CategoriaCbsIbs) cmbCategoriaCbsIbs.getSelectedItem());
        vo.setTipoContribuinteCbsIbs((TipoContribuinteCbsIbs) cmbTipoContribCbsIbs.getSelectedItem());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        if (vo.getUnidadesFat() == null || vo.getUnidadesFat().isEmpty()) {
            createUnidadeFat(vo);
        }
        // The billing units saved are exactly the unit panel's list.
        vo.setUnidadesFat(pnlUnidadesFaturamento.getList());


        // Each billing unit is pointed back at the new vo, for the same reason as the cost centre
        // rows.
        for (UnidadeFatTomPrestRPS v : vo.getUnidadesFat()) {
            v.setTomadorPrestadorRPS(vo);
        }

        // Replaces the held object. Later steps such as getChavePrimaria and validation read this
        // instance.
        currentObject = vo;
    }

    /**
     * Persistence for this form goes through the TomadorPrestadorRps DAO from the core factory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTomadorPrestadorRps();
    }

    /**
     * The first focus goes to the embedded person form, since the person is chosen first.
     */
    @Override
    public void getFirstFocus() {
        pnlPessoa.getFirstFocus();
    }

    /**
     * Sets the defaults for a new record. The person search is enabled, ISS uses the fiscal model
     * option, the person form gets its own new state, and the record starts active.
     */
    @Override
    public void newAction() throws ExceptionService {
        btnPesquisarPessoa.setEnabled(true);
        rdbIssModeloFiscal.setSelected(true);
        pnlPessoa.newAction();
        chkAtivo.setSelected(true);
    }

    /**
     * Disables the person search while editing, so an existing record's person is not swapped
     * through the search button.
     */
    @Override
    public void editAction() throws ExceptionService {
        btnPesquisarPessoa.setEnabled(false);
    }

    /**
     * Assumes currentObject is a TomadorPrestadorRps. Returns null when the record has no
     * identifier yet.
     */
    @Override
    protected Long getChavePrimaria() {
        return ((TomadorPrestadorRps) currentObject).getIdentificador();
    }

    /**
     * Runs only when the unit panel's list is empty, so an existing list is never replaced. The
     * person must have an address and a complement, because both are read without checks.
     */
    public void criarUnidadeFaturamentoPadrao(Pessoa p) {
        if (pnlUnidadesFaturamento.getList().isEmpty()) {
            UnidadeFatTomPrestRPS vo = new UnidadeFatTomPrestRPS();
            // Builds a new Endereco and copies bairro, cep, cidade, complemento, logradouro and
            // numero, so the unit does not hold the person's own address object.
            Endereco end = new Endereco();
            end.setBairro(p.getEndereco().getBairro());
            end.setCep(p.getEndereco().getCep());
            end.setCidade(p.getEndereco().getCidade());
            end.setComplemento(p.getEndereco().getComplemento());
            end.setLogradouro(p.getEndereco().getLogradouro());
            end.setNumero(p.getEndereco().getNumero());
            // Unlike createUnidadeFat, the description keeps the person's name in its original
            // case.
            vo.setDescricao(p.getNome());
            vo.setInscricaoEstadual(p.getComplemento().getInscEst());
            vo.setEndereco(end);
            List aux = new ArrayList();
            aux.add(vo);
            // A one-item list becomes the panel's list. first() and callCurrentObjectToScreen then
            // show that unit.
            pnlUnidadesFaturamento.setList(aux);
            pnlUnidadesFaturamento.first();
            pnlUnidadesFaturamento.callCurrentObjectToScreen();
        }
    }

    /**
     * Validation runs on the object that screenToCurrentObject built, by way of the public
     * overload.
     */
    @Override
    public boolean isValidBeforeSave() {
        TomadorPrestadorRps vo = (TomadorPrestadorRps) currentObject;
        return isValidBeforeSave(vo);
    }

    public boolean isValidBeforeSave(TomadorPrestadorRps vo) {
        // Fetches the ValidTomadorPrestadorRps bean and hands it to the base class's
        // isValidBefore, which decides whether saving goes ahead.
        return super.isValidBefore((ValidGenericEntitiesImpl) this.getBean(ValidTomadorPrestadorRps.class));
    }

    /**
     * Lets the base class save. When the failure message contains the unique key name
     * UNQ1_TOMADOR_PRESTADOR_RPS, it is replaced with a message saying a record for that person
     * already exists. Any other ExceptionService is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_TOMADOR_PRESTADOR_RPS")) {
                throw new ExceptionService("Já existe Pessoa Transporte cadastrado com a mesma Pessoa!");
            }
            throw ex;
        }
    }

    /**
     * Needs a person first: with none selected it shows an error and returns without touching the
     * distance field.
     */
    private void btnCalcularDistanciaActionPerformed() {
        if (pnlPessoa.getCurrentObject() == null) {
            DialogsHelper.showError("Informe a pessoa.");
            return;
        }
        try {
            // The origin is the logged company's address and the destination is the selected
            // person's address. Each needs a city with a UF, because descricao and sigla are read
            // without checks.
            Endereco endOrig = StaticObjects.getLogedEmpresa().getPessoa().getEndereco();
            Endereco endDest = ((Pessoa) pnlPessoa.getCurrentObject()).getEndereco();

            // getOrThrow fails when no GOOGLE_API third-party configuration exists. The broad
            // catch below reports that like any other failure.
            ConfigServicosTerceiros configServicosTerceiros = ((ServiceConfigServicosTerceirosImpl) Context.get(ServiceConfigServicosTerceirosImpl.class)).getOrThrow(EnumConstConfigServicosTerceiros.GOOGLE_API);
            // The Maps key is read from the configuration's values under the API_GOOGLE_MAPS key
            // name.
            String api = ((HelperConfigServicosTerceiros) Context.get(HelperConfigServicosTerceiros.class)).build(configServicosTerceiros).getValue(ConstantsGoogleAPI.API_GOOGLE_MAPS.getChave());
            // The HTTP browsing proxy from StaticObjects is passed along so the request goes
            // through the configured proxy.
            double d = ToolGoogleLocations.getDistance(
                    api,
                    new GoogleAddress(endOrig.getLogradouro(), endOrig.getNumero(), endOrig.getBairro(), endOrig.getCidade().getDescricao(), endOrig.getCidade().getUf().getSigla()),
                    new GoogleAddress(endDest.getLogradouro(), endDest.getNumero(), endDest.getBairro(), endDest.getCidade().getDescricao(), endDest.getCidade().getUf().getSigla()),
                    CompProxy.getProxyNet(StaticObjects.getProxy(EnumConstTipoProxy.NAVEGACAO_HTTP)));
            txtDistancia.setDouble(d);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular as distancias: " + ex.getMessage());
        }
    }

    /**
     * Whatever the finder returns replaces tabelaFrete. A null result makes tabelaFreteToScreen
     * clear the field and both text fields.
     */
    private void btnPesqTabFreteActionPerformed() {
        tabelaFrete = (TabelaCalculoFrete) finder(CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete());
        tabelaFreteToScreen();
    }

    private void txtIDTabFreteFocusLost() {
        // Only a positive id triggers a lookup. Empty, 0 or a negative id clears the selection
        // instead.
        if ((txtIDTabFrete.getLong() != null) && (txtIDTabFrete.getLong() > 0L)) {
            try {
                // If the lookup returns null, tabelaFreteToScreen clears both fields and
                // tabelaFrete. A service error is logged and shown, and the selection is cleared
                // as well.
                tabelaFrete = (TabelaCalculoFrete) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete(), txtIDTabFrete.getLong());
                tabelaFreteToScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a tabela de frete.");
                clearTabelaFrete();
            }
        } else {
            clearTabelaFrete();
        }

    }

    /**
     * Keeps the two fields in step with tabelaFrete. Non-null shows the id and description, and
     * null goes through clearTabelaFrete.
     */
    private void tabelaFreteToScreen() {
        if (tabelaFrete != null) {
            txtIDTabFrete.setLong(tabelaFrete.getIdentificador());
            txtDescricaoTabFrete.setText(tabelaFrete.getDescricao());
        } else {
            clearTabelaFrete();
        }
    }

    /**
     * Resets the held table and both of its fields together, so the screen never shows a table
     * that tabelaFrete does not hold.
     */
    private void clearTabelaFrete() {
        tabelaFrete = null;
        txtIDTabFrete.clear();
        txtDescricaoTabFrete.clear();
    }

    /**
     * Hides the freight table sub-panel unless the logged company's type code is 5.
     */
    private void setVisibleTabela() {
        boolean enable = isTransportadora();
        pnlTabelaFrete.setVisible(enable);
    }

    private boolean isTransportadora() {
        // True when the logged company's type code equals 5. The literal is cast to short so it
        // boxes to a Short, since equals on boxed numbers also compares their type. The chain
        // needs the company, its dados and its tipo to be non-null.
        return StaticObjects.getLogedEmpresa().getEmpresaDados().getTipoEmpresa().getCodigo().equals((short) 5);
    }

    /**
     * Fills every combo box before the form is used. Any failure throws FrameDependenceException,
     * which keeps the form from opening. The base class and the person form run their own
     * afterShow first.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        pnlPessoa.afterShow();
        try {
            ServiceTipoContribuinteCbsIbsImpl serviceTipoContribCbsIbs = this.getBean(ServiceTipoContribuinteCbsIbsImpl.class);
            Collection lista = serviceTipoContribCbsIbs.getTiposValidosCadastro();
            // The tipo contribuinte and categoria CBS/IBS models are replaced only when their
            // lists are non-empty. The next three combos are set even from an empty list.
            if (lista != null && !lista.isEmpty()) {
                DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
                cmbTipoContribCbsIbs.setModel(model);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar Tipo de Operação de Frete." + ex.getMessage());
        }

        try {
            ServiceCategoriaCbsIbsImpl serviceCategoriaCbsIbs = this.getBean(ServiceCategoriaCbsIbsImpl.class);
            Collection lista = serviceCategoriaCbsIbs.findAll();
            if (lista != null && !lista.isEmpty()) {
                DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
                cmbCategoriaCbsIbs.setModel(model);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar Tipo de Operação de Frete." + ex.getMessage());
        }

        try {
            // Loads the list for the obra indicator combo from the Reinf construction service DAO.
            List lista = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfServicoConstrucaoCivil());
            cmbServicoObra.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar Tipo de Operação de Frete." + ex.getMessage());
        }

        try {
            List lista = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCategoriaPessoa());
            cmbCategoriaPessoa.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as categorias de Pessoas." + ex.getMessage());
        }

        try {
            // This classification DAO comes from DAOFactory rather than CoreDAOFactory.
            List lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getClassificacaoClientesDAO());
            cmbClassificacaoPessoa.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as classificações de Clientes/Pessoas." + ex.getMessage());
        }

        // Operation types are loaded only for company type code 5. For other companies
        // setVisibleComp has already hidden this combo.
        if (isTransportadora()) {
            List objects;
            try {
                BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOTipoOperacao().getVOClass());
                // Keeps operation types linked to the logged company, through the empresas
                // collection, that are marked active with SIM.
                b.and().equal("empresas.identificador", StaticObjects.getLogedEmpresa().getIdentificador());
                b.and().equal("ativo", EnumConstantsMentorSimNao.SIM.value);
                objects = Service.executeSearch(b);
            } catch (ExceptionService e) {
                logger.error(e.getMessage(), e);
                throw new FrameDependenceException("Erro ao pesquisar Tipo de Operação de Frete." + e.getMessage());
            }
            // An empty result blocks the form with a link to TipoOperacaoFrame, so the user
            // registers operation types first.
            if (objects == null || objects.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(TipoOperacaoFrame.class).setTexto("Primeiro, cadastre os Tipos de Operação."));
            }
            DefaultComboBoxModel model = new DefaultComboBoxModel(objects.toArray());
            cmbTipoOperacao.setModel(model);
        }
    }

    /**
     * For companies whose type code is not 5, hides the operation type label and combo. The
     * constructor calls this once, and nothing here shows them again.
     */
    private void setVisibleComp() {
        if (!isTransportadora()) {
            lblTipoOperacao.setVisible(false);
            cmbTipoOperacao.setVisible(false);
        }
    }

    /**
     * Shows the given person in the embedded form, or clears that form when the person is null.
     * setPessoa routes through here too.
     */
    public void preencherPessoa(Pessoa p) {
        if (p != null) {
            pnlPessoa.setCurrentObject(p);
            pnlPessoa.callCurrentObjectToScreen();
        } else {
            clearPessoa();
        }
    }

    /**
     * Empties both the person form's object and its widgets, so neither keeps the earlier person.
     */
    private void clearPessoa() {
        pnlPessoa.setCurrentObject(null);
        pnlPessoa.clearScreen();
    }

    /**
     * Returns true only when no TomadorPrestadorRps already uses this person. On a match it shows
     * an error, clears the person form and returns false. A search failure also clears the form
     * and returns false.
     */
    public boolean validarPessoa(Pessoa p) {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOTomadorPrestadorRps().getVOClass());
            b.and().equal("pessoa", p);
            // Uses a unique-result search because each person should have at most one tomador. The
            // unique key handled in confirmAction enforces the same rule when saving.
            Object ret = Service.executeSearchUniqueResult(b);
            if (ret == null) {
                return true;
            } else {
                DialogsHelper.showError("Já existe um Tomador cadastrado com esta pessoa.");
                pnlPessoa.setCurrentObject(null);
                pnlPessoa.clearScreen();
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar a pessoa do cliente.");
            clearPessoa();
            return false;
        }
    }

    /**
     * Accepts a found person only when its CNPJ passes PessoaUtilities.validarCNPJ. The default
     * billing unit is built from it before the person form is filled. A rejected CNPJ changes
     * nothing here.
     */
    private void findPessoa(Long id) {
        try {
            Pessoa p = PessoaUtilities.findPessoa(id);
            if (p != null && PessoaUtilities.validarCNPJ(p.getComplemento().getCnpj())) {
                criarUnidadeFaturamentoPadrao(p);
                preencherPessoa(p);
            }
        } catch (ExceptionNotFound ex) {
            ContatoDialogsHelper.showError("Pessoa Inexistente!");
            clearPessoa();
        } catch (ExceptionNotActive ex) {
            ContatoDialogsHelper.showError("Pessoa Inativa!");
            clearPessoa();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
        }
    }

    public PessoaFrame getPnlPessoa() {
        return pnlPessoa;
    }

    public void setPnlPessoa(PessoaFrame pnlPessoa) {
    }

    /**
     * Builds one billing unit from the entity's person, with the name upper-cased (for example
     * "loja centro" becomes "LOJA CENTRO"). The unit holds the same Endereco object as the person,
     * not a copy, and is linked back to t and appended to t's unit list.
     */
    private void createUnidadeFat(TomadorPrestadorRps t) {
        UnidadeFatTomPrestRPS unidade = new UnidadeFatTomPrestRPS();
        unidade.setDescricao(t.getPessoa().getNome().toUpperCase());
        unidade.setEndereco(t.getPessoa().getEndereco());
        unidade.setInscricaoEstadual(t.getPessoa().getComplemento().getInscEst());
        unidade.setTomadorPrestadorRPS(t);
        t.getUnidadesFat().add(unidade);
    }

    /**
     * Public entry point that another form can use to set the person. It only fills the form and
     * does not check for an existing tomador.
     */
    public void setPessoa(Pessoa pessoa) {
        preencherPessoa(pessoa);
    }

    /**
     * Installs the real cost centre model on an empty list with its own column model, turns on the
     * table's key listener and makes the table editable.
     */
    private void initTable() {
        tblCentroCusto.setModel(new TomadorCentroCustoTableModel(new ArrayList<>()));
        tblCentroCusto.setColumnModel(new TomadorCentroCustoColumnModel());
        tblCentroCusto.setAutoKeyEventListener(true);
        tblCentroCusto.setReadWrite();
    }

    /**
     * Removes whichever rows are selected. Nothing happens when no row is selected.
     */
    private void deletarCentroCusto() {
        tblCentroCusto.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Appends each cost centre picked in the finder that is not already in the table. A null or
     * empty selection adds nothing. Each new row gets only its centroCusto; the tomador link is
     * set in screenToCurrentObject.
     */
    private void adicionarCentroCusto() {
        List aux = FinderFrame.find(CoreDAOFactory.getInstance().getDAOCentroCusto());
        if (aux != null && !aux.isEmpty()) {
            for (Object object : aux) {
                CentroCusto centroCusto = (CentroCusto) object;
                // Each new row is checked against rows added earlier in the same loop, so
                // duplicates in one pick are skipped too. For example, with A in the table,
                // picking A, B, B adds B once.
                if (!existeTabela(centroCusto)) {
                    TomadorPrestadorRpsCentroCusto newTomadorCC = new TomadorPrestadorRpsCentroCusto();
                    newTomadorCC.setCentroCusto(centroCusto);
                    tblCentroCusto.addRow(newTomadorCC);
                }
            }
        }
    }

    /**
     * Linear scan over the table's rows using CentroCusto.equals. Every row needs a non-null
     * centroCusto, which holds for rows added through adicionarCentroCusto.
     */
    private boolean existeTabela(CentroCusto centroCusto) {
        for (Object obj : tblCentroCusto.getObjects()) {
            TomadorPrestadorRpsCentroCusto t = (TomadorPrestadorRpsCentroCusto) obj;
            if (t.getCentroCusto().equals(centroCusto)) {
                return true;
            }
        }
        return false;
    }

}
