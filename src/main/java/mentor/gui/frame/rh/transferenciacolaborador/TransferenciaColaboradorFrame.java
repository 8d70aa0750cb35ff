/*
 * Swing form that records the transfer of a collaborator from the logged-in company to a
 * destination company and establishment, stored as a TransferenciaColaborador. The user picks a
 * collaborator by registration number or through a finder, then picks the destination company,
 * which fills the new and previous registration numbers, and fills the CAGED, RAIS, SEFIP and
 * eSocial combos that afterShow loads. On save, screenToCurrentObject builds a fresh VO from the
 * fields and moves the collaborator in memory through atualiazarColaborador, isValidBeforeSave
 * checks the required fields and asks about existing payroll, and confirmAction then generates
 * eSocial events when the two companies are in different groups. deleteAction reverses the move
 * through the collaborator service. The fields colaborador, dataAtualizacao and
 * pesquisaColaborador carry state between these steps, and editAction turns off collaborator
 * search for an existing record.
 */
package mentor.gui.frame.rh.transferenciacolaborador;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstESocialStatus;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstEventoProducao;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.AfastamentoCaged;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.DesligamentoRais;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocCadastroEstabelcimento;
import com.touchcomp.basementor.model.vo.EsocIndicativoAdmissao;
import com.touchcomp.basementor.model.vo.EsocMotivoDesligamento;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocTipoAdmissao;
import com.touchcomp.basementor.model.vo.MovimentoSefip;
import com.touchcomp.basementor.model.vo.TransferenciaColaborador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

/**
 * The frame is its own listener: focus loss on the registration field, clicks on the two search
 * buttons, entity changes from the destination-company panel, the AfterShow hook that fills the
 * combos, and the option menu that opens the eSocial events dialog.
 */
public class TransferenciaColaboradorFrame extends BasePanel implements FocusListener, ActionListener, AfterShow, EntityChangedListener, OptionMenuClass {

    /**
     * Holds the update timestamp of the loaded record. screenToCurrentObject always builds a new
     * VO, so this field is the only way the loaded value reaches the saved object. clearScreen
     * resets it to null for a new record.
     */
    private Timestamp dataAtualizacao;
    /**
     * Selected collaborator, set by the finder, by the registration lookup or by a loaded record.
     * The same instance is put on the VO and then changed in place by atualiazarColaborador and
     * deleteAction.
     */
    private Colaborador colaborador;
    /**
     * Gate for findColaborador. It is set to true at construction and in newAction, and to false
     * in editAction; only findColaborador reads it.
     */
    private boolean pesquisaColaborador;
    private final TLogger logger = TLogger.get(TransferenciaColaboradorFrame.class);

    /**
     * initComponents must run first because every component field is null until it does. After
     * that the two search panels get their DAOs and the frame registers itself on the registration
     * field and both buttons.
     */
    public TransferenciaColaboradorFrame() {
        initComponents();
        pnlEmpresaNova.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
        pnlEstabelecimento.setBaseDAO(CoreDAOFactory.getInstance().getDAOEsocCadastroEstabelecimento());
        txtIdColaborador.addFocusListener(this);
        btnPesquisarColaborador.addActionListener(this);
        btnPesquisarSemEmpresa.addActionListener(this);
        pesquisaColaborador = true;
        // Makes the type-filtered search button visible and hides the unfiltered one, so only the
        // type-filtered search is reachable from the screen.
        verificarFiltroEmpresa();
        pnlEmpresaNova.addEntityChangedListener(this);
        // The previous registration number is filled by setarNumeroRegistro or from a loaded
        // record and is not typed by the user.
        txtMatriculAnterior.setReadOnly();
    }

    /**
     * Builds the GridBag layout. Row 2-3 holds the identifier, registration date and origin
     * company; row 4 holds the collaborator panel; rows 5-6 hold the exit and entry dates; rows
     * 8-9 hold the destination company and establishment; rows 10-11 hold the registration
     * numbers; rows 12-19 hold the combos; rows 22-25 hold the observation and user.
     */
    private void initComponents() {

        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        lblCodigo = new ContatoLabel();
        pnlColaborador = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtIdColaborador = new ContatoTextField();
        txtColaborador = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        btnPesquisarColaborador = new ContatoButton();
        btnPesquisarSemEmpresa = new ContatoButton();
        pnlEmpresaNova = new SearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        txtDataTransferencia = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        jLabel5 = new JLabel();
        cmbAfastamentoCagedEntrada = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        cmbAfastamentoCagedSaida = new ContatoComboBox();
        contatoLabel5 = new ContatoLabel();
        txtUsuario = new ContatoTextField();
        contatoLabel6 = new ContatoLabel();
        cmbDesligamentoRais = new ContatoComboBox();
        contatoLabel7 = new ContatoLabel();
        cmbMovimentoSefip = new ContatoComboBox();
        contatoLabel8 = new ContatoLabel();
        txtDataEntrada = new ContatoDateTextField();
        cmbMovimentoSefipEntrada = new ContatoComboBox();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtNovaMatricula = new ContatoTextField();
        contatoLabel11 = new ContatoLabel();
        txtMatriculAnterior = new ContatoTextField();
        txtObservacao = new ContatoTextField();
        contatoLabel80 = new ContatoLabel();
        cmbDesligamentoEsoc = new ContatoComboBox();
        contatoLabel12 = new ContatoLabel();
        cmbIndicativoAdmissao = new ContatoComboBox();
        contatoLabel13 = new ContatoLabel();
        cmbTipoAdmissaoEsocial = new ContatoComboBox();
        contatoLabel14 = new ContatoLabel();
        pnlEstabelecimento = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 128, 0, 5);
        add(txtDataCadastro, gridBagConstraints);

        lblCodigo.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        // The collaborator panel has its own grid. Labels go on the first row, and on the second
        // row the registration field, name, and the two search buttons sit in columns 0 to 3.
        pnlColaborador.setMinimumSize(new java.awt.Dimension(500, 48));
        pnlColaborador.setPreferredSize(new java.awt.Dimension(600, 48));

        contatoLabel3.setText("Nr Registro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlColaborador.add(contatoLabel3, gridBagConstraints);

        txtIdColaborador.setMinimumSize(new java.awt.Dimension(50, 18));
        txtIdColaborador.setPreferredSize(new java.awt.Dimension(60, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlColaborador.add(txtIdColaborador, gridBagConstraints);

        txtColaborador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlColaborador.add(txtColaborador, gridBagConstraints);

        contatoLabel4.setText("Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlColaborador.add(contatoLabel4, gridBagConstraints);

        btnPesquisarColaborador.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarColaborador.setText("Pesquisar");
        btnPesquisarColaborador.setMaximumSize(new java.awt.Dimension(110, 18));
        btnPesquisarColaborador.setMinimumSize(new java.awt.Dimension(120, 18));
        btnPesquisarColaborador.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlColaborador.add(btnPesquisarColaborador, gridBagConstraints);

        btnPesquisarSemEmpresa.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarSemEmpresa.setText("Pesquisar");
        btnPesquisarSemEmpresa.setMaximumSize(new java.awt.Dimension(120, 18));
        btnPesquisarSemEmpresa.setMinimumSize(new java.awt.Dimension(120, 18));
        btnPesquisarSemEmpresa.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlColaborador.add(btnPesquisarSemEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlColaborador, gridBagConstraints);

        pnlEmpresaNova.setBorder(javax.swing.BorderFactory.createTitledBorder("NOVA EMPRESA"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlEmpresaNova, gridBagConstraints);

        contatoLabel1.setText("Data Saida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // When the exit date loses focus, setarDataTransferencia proposes an entry date derived
        // from it.
        txtDataTransferencia.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataTransferenciaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        add(txtDataTransferencia, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        jLabel5.setText("Afastamento CAGED Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        add(jLabel5, gridBagConstraints);

        // Starts with an empty model. afterShow replaces it only when the CAGED lookup returns
        // rows.
        cmbAfastamentoCagedEntrada.setModel(new DefaultComboBoxModel<>());
        cmbAfastamentoCagedEntrada.setMaximumSize(new java.awt.Dimension(450, 20));
        cmbAfastamentoCagedEntrada.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbAfastamentoCagedEntrada.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        add(cmbAfastamentoCagedEntrada, gridBagConstraints);

        contatoLabel2.setText("Afastamento CAGED Saida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        cmbAfastamentoCagedSaida.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbAfastamentoCagedSaida.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        add(cmbAfastamentoCagedSaida, gridBagConstraints);

        contatoLabel5.setText("Usuario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        txtUsuario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on the last row takes the spare vertical space, so the rows above stay
        // packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        add(txtUsuario, gridBagConstraints);

        contatoLabel6.setText("Desligamento RAIS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        cmbDesligamentoRais.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbDesligamentoRais.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        add(cmbDesligamentoRais, gridBagConstraints);

        contatoLabel7.setText("Movimento SEFIP Saida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        cmbMovimentoSefip.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbMovimentoSefip.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbMovimentoSefip, gridBagConstraints);

        contatoLabel8.setText("Data Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataEntrada, gridBagConstraints);

        cmbMovimentoSefipEntrada.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbMovimentoSefipEntrada.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbMovimentoSefipEntrada, gridBagConstraints);

        contatoLabel9.setText("Movimento SEFIP Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 5, 0, 0);
        add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Nova Matricula");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel10, gridBagConstraints);

        txtNovaMatricula.setMinimumSize(new java.awt.Dimension(100, 25));
        txtNovaMatricula.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNovaMatricula, gridBagConstraints);

        contatoLabel11.setText("Matricula Anterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel11, gridBagConstraints);

        txtMatriculAnterior.setMinimumSize(new java.awt.Dimension(100, 25));
        txtMatriculAnterior.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtMatriculAnterior, gridBagConstraints);

        txtObservacao.setMaximumSize(new java.awt.Dimension(450, Integer.MAX_VALUE));
        txtObservacao.setMinimumSize(new java.awt.Dimension(450, 25));
        txtObservacao.setPreferredSize(new java.awt.Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtObservacao, gridBagConstraints);

        contatoLabel80.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel80, gridBagConstraints);

        cmbDesligamentoEsoc.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbDesligamentoEsoc.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        add(cmbDesligamentoEsoc, gridBagConstraints);

        contatoLabel12.setText("Desligamento ESocial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        add(contatoLabel12, gridBagConstraints);

        cmbIndicativoAdmissao.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbIndicativoAdmissao.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        add(cmbIndicativoAdmissao, gridBagConstraints);

        contatoLabel13.setText("Indicativo Admissao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        add(contatoLabel13, gridBagConstraints);

        cmbTipoAdmissaoEsocial.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbTipoAdmissaoEsocial.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        add(cmbTipoAdmissaoEsocial, gridBagConstraints);

        contatoLabel14.setText("Tipo Admissao Esocial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        add(contatoLabel14, gridBagConstraints);

        // Bound in the constructor to the eSocial establishment DAO. Its selection becomes the
        // VO's establishment and, through atualiazarColaborador, the collaborator's establishment.
        pnlEstabelecimento.setBorder(javax.swing.BorderFactory.createTitledBorder("ESTABELECIMENTO 1005"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlEstabelecimento, gridBagConstraints);
        pnlEstabelecimento.getAccessibleContext().setAccessibleName("ESTABELECIMENTO  - 1005");
    }

    private void txtDataTransferenciaFocusLost(FocusEvent evt) {
        setarDataTransferencia();
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when no record is loaded. It expects the origin company and its person to
        // be present, because their name is read without a null check.
        if (currentObject != null) {
            TransferenciaColaborador vo = (TransferenciaColaborador) currentObject;
            // The identifier is shown only when it is positive; otherwise the field keeps whatever
            // it held.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            //DADOS PARA COLABORADOR       
            colaborador = vo.getColaborador();
            colaboradortoScreen();
            //DADOS PARA NOVA EMPRESA
            pnlEmpresaNova.setCurrentObject(vo.getEmpresaNova());
            pnlEmpresaNova.currentObjectToScreen();
            //DADOS PARA NOVO COLABORADOR
            txtDataTransferencia.setCurrentDate(vo.getDataTransferencia());
            // When the record has no responsible user, txtUsuario is left unchanged and is not
            // cleared.
            if (vo.getUsuarioResponsavel() != null) {
                txtUsuario.setText(vo.getUsuarioResponsavel().getUsuarioBasico().getPessoa().getNome().toUpperCase());
            }
            cmbAfastamentoCagedSaida.setSelectedItem(vo.getAfastamentoCagedSaida());
            cmbAfastamentoCagedEntrada.setSelectedItem(vo.getAfastamentoCaged());
            cmbDesligamentoRais.setSelectedItem(vo.getDesligamentoRais());
            cmbMovimentoSefip.setSelectedItem(vo.getMovimentoSefip());
            cmbMovimentoSefipEntrada.setSelectedItem(vo.getMovimentoSefipEntrada());
            txtDataEntrada.setCurrentDate(vo.getDataTransferenciaEntrada());
            txtNovaMatricula.setText(vo.getNovaMatricula());
            txtMatriculAnterior.setText(vo.getMatriculaAnterior());
            txtObservacao.setText(vo.getObservacao());
            cmbDesligamentoEsoc.setSelectedItem(vo.getEsocMotivoDesligamento());
            cmbIndicativoAdmissao.setSelectedItem(vo.getIndicativoAdmissao());
            cmbTipoAdmissaoEsocial.setSelectedItem(vo.getTipoAdmissaoEsocial());
            pnlEstabelecimento.setCurrentObject(vo.getEstabelecimento());
            pnlEstabelecimento.currentObjectToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        TransferenciaColaborador vo = null;
        vo = new TransferenciaColaborador();
        // Copied only when positive, so a new record reaches the save with a null identifier.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The origin company is always the logged-in company, including when an existing record is
        // edited.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setColaborador(colaborador);
        vo.setEmpresaNova((Empresa) pnlEmpresaNova.getCurrentObject());
        vo.setEstabelecimento((EsocCadastroEstabelcimento) pnlEstabelecimento.getCurrentObject());
        vo.setDataTransferencia(txtDataTransferencia.getCurrentDate());
        // Runs after colaborador, empresaNova, estabelecimento and the transfer date are set on the
        // VO, because it reads them from the VO; without a collaborator or a destination company
        // isValidBeforeSave reports the missing field.
        if (vo.getColaborador() != null && vo.getEmpresaNova() != null) {
            atualiazarColaborador(vo);
        }
        vo.setAfastamentoCaged((AfastamentoCaged) cmbAfastamentoCagedEntrada.getSelectedItem());
        vo.setAfastamentoCagedSaida((AfastamentoCaged) cmbAfastamentoCagedSaida.getSelectedItem());
        // The responsible user is overwritten with the current user on every save, not kept from
        // the loaded record.
        vo.setUsuarioResponsavel(StaticObjects.getUsuario());
        vo.setDesligamentoRais((DesligamentoRais) cmbDesligamentoRais.getSelectedItem());
        vo.setMovimentoSefip((MovimentoSefip) cmbMovimentoSefip.getSelectedItem());
        vo.setMovimentoSefipEntrada((MovimentoSefip) cmbMovimentoSefipEntrada.getSelectedItem());
        vo.setDataTransferenciaEntrada(txtDataEntrada.getCurrentDate());
        vo.setNovaMatricula(txtNovaMatricula.getText());
        vo.setMatriculaAnterior(txtMatriculAnterior.getText());
        vo.setObservacao(txtObservacao.getText());
        vo.setEsocMotivoDesligamento((EsocMotivoDesligamento) cmbDesligamentoEsoc.getSelectedItem());
        vo.setIndicativoAdmissao((EsocIndicativoAdmissao) cmbIndicativoAdmissao.getSelectedItem());
        vo.setTipoAdmissaoEsocial((EsocTipoAdmissao) cmbTipoAdmissaoEsocial.getSelectedItem());
        // Assigned last on purpose. atualiazarColaborador, called earlier, reads the previous
        // currentObject to decide the previous establishment, so moving this line above that call
        // would change the result.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTransferenciaColaborador();
    }

    @Override
    public void getFirstFocus() {
        txtIdColaborador.requestFocus();
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdColaborador)) {
            findColaborador(txtIdColaborador.getText());
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarColaborador)) {
            findColaborador(null);
        } else if (e.getSource().equals(btnPesquisarSemEmpresa)) {
            findColaboradorSemFiltroEmpresaa();
        }
    }

    /**
     * Shows the registration number and name of the selected collaborator, or clears both fields
     * when none is selected.
     */
    private void colaboradortoScreen() {
        if (colaborador != null) {
            txtIdColaborador.setText(colaborador.getNumeroRegistro());
            txtColaborador.setText(colaborador.getPessoa().getNome());
        } else {
            txtColaborador.clear();
            txtIdColaborador.clear();
        }
    }

    /**
     * A null argument opens the finder; a string looks up that registration number in the
     * logged-in company. Example: "0042" parses to 42, which is above zero, so the original text
     * "0042" (not the parsed number) is sent to the lookup. "abc" causes an error message. " 12"
     * also fails, because parseLong does not trim, and the error message is shown because the
     * trimmed text is not empty. Nothing runs while pesquisaColaborador is false.
     */
    private void findColaborador(String nrRegistro) {
        if (pesquisaColaborador) {
            try {
                if (nrRegistro == null) {
                    // The finder excludes collaborators whose type identifier equals the
                    // SOCIO_DIRETOR value. Whatever it returns, including null, replaces the
                    // current collaborator.
                    colaborador = (Colaborador) FinderFrame.findOne(DAOFactory.getInstance().getColaboradorDAO(),
                            ToolMethods.toList(
                                    new Object[]{new BaseFilter("tipoColaborador.identificador", EnumConstantsCriteria.NOT_EQUAL, Long.valueOf(EnumConstTipoColaborador.SOCIO_DIRETOR.getValue()))}
                            ));
                    colaboradortoScreen();
                    return;
                }
                // A non-numeric text or an empty field makes parseLong throw
                // NumberFormatException; an empty field is ignored and other text is reported. Zero
                // or a negative number is ignored and the previous collaborator is kept.
                if (Long.parseLong(nrRegistro) > 0) {
                    // The lookup is limited to the logged-in company's identifier. Failures
                    // surface as the two exceptions handled below.
                    Colaborador colab = ColaboradorUtilities.findColaboradorNumeroRegistro(nrRegistro, StaticObjects.getLogedEmpresa().getIdentificador());
                    // A collaborator of the SOCIO_DIRETOR type is rejected: the error is shown and
                    // both the selection and the fields are cleared.
                    if (!isEquals(colab.getTipoColaborador().getIdentificador(), EnumConstTipoColaborador.SOCIO_DIRETOR.getValue())) {
                        colaborador = colab;
                        colaboradortoScreen();
                    } else {
                        DialogsHelper.showError("Tipo de Colaborador não pode ser Socio/Diretor");
                        txtIdColaborador.clear();
                        txtColaborador.clear();
                        colaborador = null;
                    }
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
                txtIdColaborador.requestFocus();
            } catch (ColaboradorNotFoundException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
                txtIdColaborador.requestFocus();
            } catch (NumberFormatException ex) {
                // nrRegistro cannot be null here, because the null case returned before the parse.
                if (!nrRegistro.trim().isEmpty()) {
                    DialogsHelper.showError("Número de registro inválido.");
                    txtIdColaborador.requestFocus();
                }
            }
        }
    }

    @Override
    public void clearScreen() {
        // The base class clears the fields first. The registration date, the origin company name
        // and dataAtualizacao are then reset for a new record.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    /**
     * A new transfer may choose its collaborator and destination company again, which editAction
     * locks for an existing one.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        pnlColaborador.setEnabled(true);
        pnlEmpresaNova.setEnabled(true);
        pesquisaColaborador = true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The base save runs first, so the record has an identifier when criarEventosESocial
        // reloads it by primary key.
        super.confirmAction();
        criarEventosESocial();
        // Shown after every confirmation, whether or not eSocial events were generated.
        DialogsHelper.showInfo("Saia do Sistema para que as alterações tenham Efeito.");
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks run in a fixed order and stop at the first failure, moving focus to the field
        // concerned. Observation is the only entered field that is never required.
        boolean retValue = true;
        TransferenciaColaborador vo = (TransferenciaColaborador) currentObject;
        retValue = TextValidation.validateRequired(vo.getColaborador());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe um colaborador.");
            txtIdColaborador.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getEmpresaNova());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informa a Empresa de Destino.");
            pnlEmpresaNova.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataTransferencia());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a data de Transferencia.");
            txtDataTransferencia.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNovaMatricula());
        if (!retValue) {
            DialogsHelper.showError("Informe o numero da nova matricula");
            txtNovaMatricula.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getMatriculaAnterior());
        if (!retValue) {
            DialogsHelper.showError("Informe o numero da matricula anterior");
            txtMatriculAnterior.requestFocus();
            return retValue;
        }
        // Both CAGED combos are checked together; focus goes to the entry combo even when only the
        // exit combo is empty.
        if (vo.getAfastamentoCaged() == null || vo.getAfastamentoCagedSaida() == null) {
            DialogsHelper.showError("Primeiro, informe as informações para o CAGED.");
            cmbAfastamentoCagedEntrada.requestFocus();
            return false;
        }
        if (vo.getDesligamentoRais() == null) {
            DialogsHelper.showError("Primeiro, informe as informações para a RAIS.");
            cmbDesligamentoRais.requestFocus();
            return false;
        }
        if (vo.getEsocMotivoDesligamento() == null) {
            DialogsHelper.showError("Informe o Motivo de Desligamento referente ao eSocial");
            cmbDesligamentoEsoc.requestFocus();
            return false;
        }
        if (vo.getTipoAdmissaoEsocial() == null) {
            DialogsHelper.showError("Tipo Admissao Esocial é obrigatorio");
            cmbTipoAdmissaoEsocial.requestFocus();
            return false;
        }
        if (vo.getIndicativoAdmissao() == null) {
            DialogsHelper.showError("Indicativo Admissao é obrigatorio");
            cmbIndicativoAdmissao.requestFocus();
            return false;
        }
        if (vo.getMovimentoSefip() == null) {
            DialogsHelper.showError("Primeiro, informe o Movimento SEFIP.");
            cmbMovimentoSefip.requestFocus();
            return false;
        }
        // screenToCurrentObject always fills this from the logged user, so it fails only when no
        // user is logged. There is no field to focus.
        if (vo.getUsuarioResponsavel() == null) {
            DialogsHelper.showError("Primeiro, informe um usuario Valido");
            return false;
        }
        if (vo.getDataTransferenciaEntrada() == null) {
            DialogsHelper.showError("Informe a Data da Transferencia de Entrada");
            txtDataEntrada.requestFocus();
            return false;
        }
        if (vo.getMovimentoSefipEntrada() == null) {
            DialogsHelper.showError("Informe o Movimento da SEFIP de Entrada");
            cmbMovimentoSefipEntrada.requestFocus();
            return false;
        }
        if (vo.getEstabelecimento() == null) {
            DialogsHelper.showError("Informe o Estabelecimento ");
            pnlEstabelecimento.requestFocus();
            return false;
        }
        // The payroll query runs last, after every field check has passed. A query error makes it
        // return false, so the error alone does not block the save. A reply of 1 to the question
        // stops the save; any other reply continues.
        if (verificarFolhaColaborador(vo)) {
            int ret = DialogsHelper.showQuestion("Existe Folha de Pagamento para o colaborador. Deseja continuar?");
            if (ret == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Undoes a transfer: puts the collaborator back in the origin company and establishment with
     * the previous registration number and clears its transfer date. It mirrors
     * atualiazarColaborador, so the eSocial number is restored only when the groups differ, the
     * same rule used when the transfer was made. Removing the transfer record itself is left to the service operation.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        // The collaborator referenced by the stored transfer is reverted in place before being
        // handed to the service together with the transfer.
        TransferenciaColaborador vo = (TransferenciaColaborador) currentObject;
        Colaborador c = vo.getColaborador();
        c.setEmpresa(vo.getEmpresa());
        c.setEstabelecimento(vo.getEstabelecimentoAnterior());
        c.setNumeroRegistro(vo.getMatriculaAnterior());
        // This uses the same group comparison as atualiazarColaborador and criarEventosESocial.
        // Because of it, a transfer within one company group never touched the eSocial number and
        // does not restore it.
        if (!vo.getEmpresa().getGrupoEmpresa().equals(vo.getEmpresaNova().getGrupoEmpresa())) {
            c.setNumeroRegistroESocial(vo.getMatriculaAnterior());
        }
        c.setDataTransferencia(null);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("colaborador", c);
        r.setAttribute("vo", vo);
        c = (Colaborador) ServiceFactory.getColaboradorService().execute(r, "exclusaoTransferenciaColaborador");
    }

    /**
     * Loads the option lists for the combos. For CAGED, RAIS and SEFIP, an empty result keeps the
     * current model, so the CAGED combos can remain empty. The
     * eSocial combos are always replaced, even by an empty list. The SEFIP list is fetched twice
     * so each combo gets its own model instance.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        // One collection variable is reused for every lookup, so each block reads only the result
        // of the query just above it.
        Collection lista = null;
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getAfastamentoCagedDAO());
            if (lista != null && !lista.isEmpty()) {
                cmbAfastamentoCagedEntrada.setModel(new DefaultComboBoxModel<>(lista.toArray()));
                cmbAfastamentoCagedSaida.setModel(new DefaultComboBoxModel<>(lista.toArray()));
            }
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAODesligamentoRais());
            if (lista != null && !lista.isEmpty()) {
                cmbDesligamentoRais.setModel(new DefaultComboBoxModel<>(lista.toArray()));
            }
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getMovimentoSefipDAO());
            if (lista != null && !lista.isEmpty()) {
                cmbMovimentoSefip.setModel(new DefaultComboBoxModel<>(lista.toArray()));
            }
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getMovimentoSefipDAO());
            if (lista != null && !lista.isEmpty()) {
                cmbMovimentoSefipEntrada.setModel(new DefaultComboBoxModel<>(lista.toArray()));
            }
            // The eSocial lists are set without an empty check, so these combos always get a fresh
            // model.
            lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocIndicativoAdmissao());
            cmbIndicativoAdmissao.setModel(new DefaultComboBoxModel<>(lista.toArray()));

            lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocTipoAdmissao());
            cmbTipoAdmissaoEsocial.setModel(new DefaultComboBoxModel<>(lista.toArray()));

            lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocMotivoDesligamento());
            cmbDesligamentoEsoc.setModel(new DefaultComboBoxModel<>(lista.toArray()));
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            // The same message prefix is used whichever of the seven lookups failed, with the
            // service message appended.
            throw new FrameDependenceException("Não foi possível encontrar um Afastamento Caged." + e.getMessage());
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        // Locks the collaborator panel and the destination company of an existing transfer and
        // stops findColaborador. The dates, registration numbers and combos stay editable.
        super.editAction();
        pnlColaborador.setEnabled(false);
        pnlEmpresaNova.setEnabled(false);
        pesquisaColaborador = false;
    }

    private void verificarFiltroEmpresa() {
        // The visibility is fixed: this is the only code that shows or hides the two search
        // buttons.
        btnPesquisarColaborador.setVisible(true);
        btnPesquisarSemEmpresa.setVisible(false);
    }

    private void findColaboradorSemFiltroEmpresaa() {
        // Searches all collaborators through the core DAO, with no type or company filter, and
        // does not check pesquisaColaborador. The result, including null, replaces the selection.
        colaborador = (Colaborador) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOColaborador());
        colaboradortoScreen();
    }

    private void setarDataTransferencia() {
        // Fills the entry date only when it is empty, so a date the user already typed is never
        // overwritten. The value is DateUtil.nextDays applied to the exit date with 1.
        if (txtDataTransferencia.getCurrentDate() != null && txtDataEntrada.getCurrentDate() == null) {
            txtDataEntrada.setCurrentDate(DateUtil.nextDays(txtDataTransferencia.getCurrentDate(), 1));
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
        // Only events from the destination-company panel matter; both events lead to the same
        // registration-number lookup.
        if (source.equals(pnlEmpresaNova)) {
            setarNumeroRegistro();
        }
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlEmpresaNova)) {
            setarNumeroRegistro();
        }
    }

    /**
     * Needs both a destination company and a selected collaborator. The service
     * findUltimoRegistroColaborador receives the company identifier and the collaborator's type
     * identifier, and its result becomes the new registration number. The collaborator's current
     * number becomes the previous one. Because only destination-company events call this, choosing
     * the collaborator after the company fills nothing until the company is chosen again.
     */
    private void setarNumeroRegistro() {
        try {
            if (pnlEmpresaNova.getCurrentObject() == null) {
                return;
            }
            Empresa empresa = (Empresa) pnlEmpresaNova.getCurrentObject();
            if (colaborador != null) {
                String numeroRegistro = (String) CoreServiceFactory.getServiceColaborador().execute(
                        CoreRequestContext.newInstance().setAttribute("idEmpresa", empresa.getIdentificador()).setAttribute("tipo", colaborador.getTipoColaborador().getIdentificador()),
                        "findUltimoRegistroColaborador");
                txtNovaMatricula.setText(numeroRegistro);
                txtMatriculAnterior.setText(colaborador.getNumeroRegistro());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public List getOptions() {
        // A single option with identifier 1, which processOption maps to the eSocial events
        // dialog.
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Eventos Esocial");
        return Arrays.asList(op1);
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            showEventosEsocial();
        }
    }

    private void showEventosEsocial() {
        // Opens only when getCurrentState returns 0; any other state gets an informational message
        // and stops.
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        // Casting a null currentObject is allowed, so the null check after the cast still catches
        // a screen with no record.
        InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        PreEventosEsocialDialog.showDialog(vo);
    }

    private void criarEventosESocial() throws ExceptionService {
        // Events are generated only when origin and destination belong to different company
        // groups; within one group nothing happens here.
        if (currentObject != null) {
            TransferenciaColaborador vo = (TransferenciaColaborador) currentObject;
            if (!vo.getEmpresa().getGrupoEmpresa().equals(vo.getEmpresaNova().getGrupoEmpresa())) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("vo", vo);
                r.setAttribute("usuario", StaticObjects.getUsuario());
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                // The service receives the saved transfer, the current user and the logged-in
                // company.
                CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoTransferencia");
                // The transfer is reloaded by its identifier and redrawn, so the screen shows what
                // the service stored, including any pre-events linked to the record.
                currentObject = CoreService.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOTransferenciaColaborador(), ((TransferenciaColaborador) currentObject).getIdentificador());
                callCurrentObjectToScreen();
            }
        }
    }

    /**
     * Returns true as soon as one of the collaborator's pre-events has the REGISTRO_2200 type, a
     * linked event whose status is success or success with warning, and the production flag.
     * Pre-events without a linked event are skipped.
     */
    private boolean colaboradorEnviado(TransferenciaColaborador t) {
        for (EsocPreEvento esocPreEvento : t.getColaborador().getPreEventosEsocial()) {
            if (esocPreEvento.getTipoEventoEsocial().getIdentificador().equals(ConstantsESocial.REGISTRO_2200)) {
                if (esocPreEvento.getEsocEvento() != null) {
                    if (esocPreEvento.getEsocEvento().getStatus().equals(EnumConstESocialStatus.STATUS_SUCESSO.getValue()) || esocPreEvento.getEsocEvento().getStatus().equals(EnumConstESocialStatus.STATUS_SUCESSO_ADVERTENCIA.getValue())) {
                        if (esocPreEvento.getEventoProdRestritaProducao().equals(EnumConstEventoProducao.EVENTO_PRODUCAO.getValue())) {
                            return true;
                        }
                    }

                }
            }
        }
        return false;
    }

    /**
     * Moves the collaborator to the destination company: company, transfer date, registration
     * number and establishment are overwritten on the same Colaborador instance the VO references.
     * The eSocial registration number is replaced only when the two companies belong to different
     * company groups; inside one group it stays as it was. Runs during screenToCurrentObject, so
     * the collaborator is already changed in memory before validation runs. The origin
     * establishment is kept on the transfer for deleteAction; once the collaborator has moved (an
     * edit, a second save), the transfer shown already holds it.
     */
    private void atualiazarColaborador(TransferenciaColaborador vo) {
        // anterior is the previous currentObject: the loaded record, or the VO built by an earlier
        // call. If it refers to the same collaborator, its stored previous establishment is kept.
        // Otherwise the collaborator's current establishment is taken, which must happen before it
        // is overwritten below. Example: a collaborator in establishment A moves to B. The first
        // build stores A and sets the collaborator to B; a second build for the same collaborator
        // keeps A instead of reading B.
        TransferenciaColaborador anterior = (TransferenciaColaborador) currentObject;
        vo.setEstabelecimentoAnterior(anterior != null && vo.getColaborador().equals(anterior.getColaborador())
                ? anterior.getEstabelecimentoAnterior() : vo.getColaborador().getEstabelecimento());
        vo.getColaborador().setEmpresa(vo.getEmpresaNova());
        vo.getColaborador().setDataTransferencia(vo.getDataTransferencia());
        // The new number is read from the text field directly, because the VO's novaMatricula is
        // set only later in screenToCurrentObject.
        vo.getColaborador().setNumeroRegistro(txtNovaMatricula.getText());
        vo.getColaborador().setEstabelecimento(vo.getEstabelecimento());
        if (!vo.getEmpresaNova().getGrupoEmpresa().equals(vo.getEmpresa().getGrupoEmpresa())) {
            vo.getColaborador().setNumeroRegistroESocial(txtNovaMatricula.getText());
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Variables Declaration">
    private ContatoButton btnPesquisarColaborador;
    private ContatoButton btnPesquisarSemEmpresa;
    private ContatoComboBox cmbAfastamentoCagedEntrada;
    private ContatoComboBox cmbAfastamentoCagedSaida;
    private ContatoComboBox cmbDesligamentoEsoc;
    private ContatoComboBox cmbDesligamentoRais;
    private ContatoComboBox cmbIndicativoAdmissao;
    private ContatoComboBox cmbMovimentoSefip;
    private ContatoComboBox cmbMovimentoSefipEntrada;
    private ContatoComboBox cmbTipoAdmissaoEsocial;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel80;
    private ContatoLabel contatoLabel9;
    private JLabel jLabel5;
    private ContatoLabel lblCodigo;
    private ContatoPanel pnlColaborador;
    /**
     * This panel supplies the destination company and is the only event source that triggers
     * setarNumeroRegistro.
     */
    private SearchEntityFrame pnlEmpresaNova;
    private SearchEntityFrame pnlEstabelecimento;
    private ContatoTextField txtColaborador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEntrada;
    private ContatoDateTextField txtDataTransferencia;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtIdColaborador;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtMatriculAnterior;
    /**
     * Read both by setarNumeroRegistro, which writes to it, and by atualiazarColaborador, which
     * copies it to the collaborator.
     */
    private ContatoTextField txtNovaMatricula;
    private ContatoTextField txtObservacao;
    private ContatoTextField txtUsuario;
    // End of variables declaration

    private boolean verificarFolhaColaborador(TransferenciaColaborador vo) {
        try {
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOMovimentoFolha().getVOClass());
            // The collaborator instance given here has already been changed by
            // atualiazarColaborador, but the criteria compare it as an entity, while the company
            // filter uses the VO's origin company.
            bc.and().equal("colaborador", vo.getColaborador());
            bc.and().equal("empresa", vo.getEmpresa());
            bc.and().between("aberturaPeriodo.dataFinal",
                    ToolDate.getDateFirstMonthDay(vo.getDataTransferenciaEntrada()),
                    ToolDate.getDateLastMonthDay(vo.getDataTransferenciaEntrada()));
            List retorno = Service.executeSearch(bc);
            // Any returned row, even one, counts as existing payroll.
            if (retorno == null || retorno.isEmpty()) {
                return false;
            }
            return true;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao verificar transferencias " + ex.getMessage());
            return false;
        }
    }

}
