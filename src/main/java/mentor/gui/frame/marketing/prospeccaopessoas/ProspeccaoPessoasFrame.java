/*
 * Edits one person-prospection record in a Swing form. currentObjectToScreen spreads a loaded
 * ProspeccaoPessoas over the header fields, finder panels, combo boxes, the indicant table and the
 * embedded person, technical-sheet and event panels. screenToCurrentObject builds a fresh object
 * back from those widgets, linking each sheet and event to it and deriving the commercial phase,
 * last-event date and closing date from the event list. beforeConfirm then copies the sheet items
 * into the relationship of each event flagged to create one. afterShow fills the combo models that
 * loading later selects from, and dataAtualizacao carries the loaded update stamp through to the
 * rebuilt object.
 */
package mentor.gui.frame.marketing.prospeccaopessoas;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.fasecomercial.EnumConstStatusFaseComercial;
import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementor.model.vo.CampanhaVendas;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.FaseComercial;
import com.touchcomp.basementor.model.vo.FunilVendas;
import com.touchcomp.basementor.model.vo.ItemInfAdicionalItemRelPes;
import com.touchcomp.basementor.model.vo.MotivoDesistencia;
import com.touchcomp.basementor.model.vo.OrigemProspeccaoPessoas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PropostaComercial;
import com.touchcomp.basementor.model.vo.ProspPessoasModFichaTec;
import com.touchcomp.basementor.model.vo.ProspPessoasModFichaTecItem;
import com.touchcomp.basementor.model.vo.ProspeccaoPessoas;
import com.touchcomp.basementor.model.vo.ProspeccaoPessoasEvt;
import com.touchcomp.basementor.model.vo.ProspeccaoPessoasPessoa;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoProspeccaoVenda;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.motivodesistencia.ServiceMotivoDesistenciaImpl;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.prospeccaopessoas.ValidProspeccaoPessoas;

import contato.dialog.ContatoDialogsHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.marketing.prospeccaopessoas.model.ProspClientesPesIndicantesColumnModel;
import mentor.gui.frame.marketing.prospeccaopessoas.model.ProspClientesPesIndicantesTableModel;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;

/**
 * Listens to its own search and remove buttons and to the event panel's New button, and offers an
 * empty option menu. The base panel supplies currentObject, which the load, save, confirm and
 * indicant-lookup methods here read or replace.
 */
public class ProspeccaoPessoasFrame extends BasePanel implements ActionListener, OptionMenuClass {

    /**
     * Embedded person editor, created in initFields rather than initComponents and shown inside
     * scroolPessoa. Its current object is the prospected person that screenToCurrentObject copies
     * into the record and that a newly created event receives.
     */
    private PessoaFrame pnlPessoaFrame;
    private static TLogger logger = TLogger.get(ProspeccaoPessoasFrame.class);
    /**
     * Update stamp of the loaded record, held here because no widget shows it.
     * currentObjectToScreen stores it, screenToCurrentObject copies it into the rebuilt object,
     * and clearScreen resets it to null so a new record does not carry an old stamp.
     */
    private Timestamp dataAtualizacao;
    /**
     * Technical-sheet editor for the prospection sheet type, created and configured in initFields
     * and placed in the Características tab. Its list holds the record's sheets and is the source
     * of the items copied into relationships in beforeConfirm.
     */
    private ModeloFichaTecnicaObjFrame pnlFichaTecnica;

    /**
     * Creates new form ProspeccaoPessoasFrame
     */
    public ProspeccaoPessoasFrame() {
        // initComponents has to run first, because initFields registers listeners on the widgets
        // it creates and replaces their models; reversing the two calls would fail on null fields.
        initComponents();
        initFields();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel1 = new contato.swing.ContatoPanel();
        scroolPessoa = new contato.swing.ContatoScrollPane();
        btnPesquisarPessoa = new contato.swing.ContatoButton();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoPanel4 = new contato.swing.ContatoPanel();
        btnPesquisarIndicante = new contato.swing.ContatoSearchButton();
        btnRemoverIndicante = new contato.swing.ContatoDeleteButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblIndicantes = new contato.swing.ContatoTable();
        contatoPanel3 = new contato.swing.ContatoPanel();
        scrollEspecificacoes = new contato.swing.ContatoScrollPane();
        contatoPanel5 = new contato.swing.ContatoPanel();
        pnlEventos = new mentor.gui.frame.marketing.prospeccaopessoas.ProspeccaoPessoasEventoFrame();
        contatoPanel9 = new contato.swing.ContatoPanel();
        pnlCotacaoVendas = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoLabel1 = new contato.swing.ContatoLabel();
        pnlRepresentante = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlFaseComercial = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoPanel6 = new contato.swing.ContatoPanel();
        lblEspecie1 = new contato.swing.ContatoLabel();
        cmbTipoProspeccao = new MentorComboBox();
        lblEspecie3 = new contato.swing.ContatoLabel();
        cmbCampanhaVendas = new MentorComboBox();
        lblEspecie = new contato.swing.ContatoLabel();
        cmbOrigemProspeccao = new MentorComboBox();
        lblEspecie2 = new contato.swing.ContatoLabel();
        cmbMotivoDesistencia = new MentorComboBox();
        lblEspecie4 = new contato.swing.ContatoLabel();
        cmbFunilVendas = new MentorComboBox();
        contatoPanel7 = new contato.swing.ContatoPanel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtDataUltimoEvento = new contato.swing.ContatoDateTimeTextField();
        txtObservacao = new contato.swing.ContatoTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtDataEncerramento = new contato.swing.ContatoDateTextField();
        txtDataAbertura = new contato.swing.ContatoDateTextField();
        contatoPanel8 = new contato.swing.ContatoPanel();
        pnlPropostaComercial = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();

        // Rows of the outer grid from top to bottom: the identifier label at 0, identifier,
        // registration date and company at 1, proposal finder at 2, the account and dates panel at
        // 3, phase finder at 4, representative finder at 5, the combo panel at 9 and the tabbed
        // pane at 19.
        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 33, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        add(txtEmpresa, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Tabs run down the left edge in the order they are added below: Pessoa, Indicantes,
        // Características, Eventos and Outros.
        contatoTabbedPane1.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(scroolPessoa, gridBagConstraints);

        btnPesquisarPessoa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarPessoa.setText("Pesquisar");
        btnPesquisarPessoa.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarPessoa.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnPesquisarPessoa, gridBagConstraints);

        contatoTabbedPane1.addTab("Pessoa", contatoPanel1);

        contatoPanel4.add(btnPesquisarIndicante, new java.awt.GridBagConstraints());

        contatoPanel4.add(btnRemoverIndicante, new java.awt.GridBagConstraints());

        contatoPanel2.add(contatoPanel4, new java.awt.GridBagConstraints());

        // Four-column placeholder model from the designer; initFields swaps in the indicant table
        // model and column model before any row is added.
        tblIndicantes.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblIndicantes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Indicantes", contatoPanel2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(scrollEspecificacoes, gridBagConstraints);

        contatoTabbedPane1.addTab("Características", contatoPanel3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(pnlEventos, gridBagConstraints);

        contatoTabbedPane1.addTab("Eventos", contatoPanel5);

        contatoPanel9.setToolTipText("");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
        // The Outros tab holds only the sales-quotation finder, whose DAO is set in initFields.
        contatoPanel9.add(pnlCotacaoVendas, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", contatoPanel9);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.gridheight = 18;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 3, 0);
        add(pnlRepresentante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 3, 0);
        add(pnlFaseComercial, gridBagConstraints);

        lblEspecie1.setText("Tipo Prospecção");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel6.add(lblEspecie1, gridBagConstraints);

        cmbTipoProspeccao.setMaximumSize(new java.awt.Dimension(400, 20));
        cmbTipoProspeccao.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbTipoProspeccao.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(cmbTipoProspeccao, gridBagConstraints);

        lblEspecie3.setText("Campanha Vendas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel6.add(lblEspecie3, gridBagConstraints);

        cmbCampanhaVendas.setMaximumSize(new java.awt.Dimension(400, 20));
        cmbCampanhaVendas.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbCampanhaVendas.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(cmbCampanhaVendas, gridBagConstraints);

        lblEspecie.setText("Origem (Onde nos conheceu?)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel6.add(lblEspecie, gridBagConstraints);

        cmbOrigemProspeccao.setMaximumSize(new java.awt.Dimension(400, 20));
        cmbOrigemProspeccao.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbOrigemProspeccao.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(cmbOrigemProspeccao, gridBagConstraints);

        lblEspecie2.setText("Motivo Desistência");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel6.add(lblEspecie2, gridBagConstraints);

        cmbMotivoDesistencia.setMaximumSize(new java.awt.Dimension(400, 20));
        cmbMotivoDesistencia.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbMotivoDesistencia.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel6.add(cmbMotivoDesistencia, gridBagConstraints);

        lblEspecie4.setText("Funil Vendas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel6.add(lblEspecie4, gridBagConstraints);

        cmbFunilVendas.setMaximumSize(new java.awt.Dimension(400, 20));
        cmbFunilVendas.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbFunilVendas.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel6.add(cmbFunilVendas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel6, gridBagConstraints);

        contatoLabel3.setText("Data Últ. Evento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        contatoPanel7.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        contatoPanel7.add(txtDataUltimoEvento, gridBagConstraints);

        // Designer placeholder text; currentObjectToScreen overwrites it with the record's
        // observation whenever a record is shown.
        txtObservacao.setText("contatoTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        contatoPanel7.add(txtObservacao, gridBagConstraints);

        contatoLabel2.setText("Conta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel7.add(contatoLabel2, gridBagConstraints);

        contatoLabel4.setText("Dt Encerramento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Dt. Abertura");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(txtDataEncerramento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(txtDataAbertura, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel7, gridBagConstraints);

        add(contatoPanel8, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlPropostaComercial, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        ProspeccaoPessoas vo = (ProspeccaoPessoas) currentObject;
        // When currentObject is null nothing is touched, so every widget keeps whatever it showed
        // before.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlRepresentante.setCurrentObject(vo.getRepresentante());
            pnlRepresentante.currentObjectToScreen();
            txtObservacao.setText(vo.getObservacao());
            pnlPessoaFrame.setCurrentObject(vo.getPessoa());
            pnlPessoaFrame.currentObjectToScreen();
            tblIndicantes.addRows(vo.getIndicantes(), false);
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            // Each list panel gets the record's list and is then moved to its first element, so
            // the sheet and event editors open on the first entry.
            pnlFichaTecnica.setList(vo.getProspPessoasModFichaTec());
            pnlFichaTecnica.first();
            pnlEventos.setList(vo.getEventosProspeccao());
            pnlEventos.first();
            // The phase is shown as stored on the record; it is recomputed from the events only on
            // save or when an event is confirmed or deleted through the event panel.
            pnlFaseComercial.setCurrentObject(vo.getFaseComercial());
            pnlFaseComercial.currentObjectToScreen();
            txtDataUltimoEvento.setCurrentDate(vo.getDataUltEvento());
            cmbOrigemProspeccao.setSelectedItem(vo.getOrigemProspeccaoPessoas());
            cmbCampanhaVendas.setSelectedItem(vo.getCampanhaVendas());
            cmbTipoProspeccao.setSelectedItem(vo.getTipoProspeccao());
            cmbMotivoDesistencia.setSelectedItem(vo.getMotivoDesistencia());
            // The combo model holds only the active motives loaded in afterShow, so a record whose
            // motive is not in that list ends up with no selection. In that case the stored motive
            // is appended to the model and selected, so the saved value stays visible and is
            // written back unchanged on save. The cast is valid because afterShow installs a
            // DefaultComboBoxModel.
            if (cmbMotivoDesistencia.getSelectedItem() == null && vo.getMotivoDesistencia() != null) {
                DefaultComboBoxModel df = (DefaultComboBoxModel) cmbMotivoDesistencia.getModel();
                df.addElement(vo.getMotivoDesistencia());
                cmbMotivoDesistencia.setSelectedItem(vo.getMotivoDesistencia());
            }
            txtDataAbertura.setCurrentDate(vo.getDataAberturaProspeccao());
            txtDataEncerramento.setCurrentDate(vo.getDataEncerramentoProspeccao());
            cmbFunilVendas.setSelectedItem(vo.getFunilVendas());
            // setAndShowCurrentObject sets and displays the finder's object in one call, the same
            // pair of steps the representative and phase finders do separately above.
            pnlPropostaComercial.setAndShowCurrentObject(vo.getPropostaComercial());
            pnlCotacaoVendas.setAndShowCurrentObject(vo.getCotacaoVendas());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built instead of editing the loaded one; the identifier, registration
        // date and dataAtualizacao copied below are what tie it to the stored record.
        ProspeccaoPessoas vo = new ProspeccaoPessoas();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setIndicantes(tblIndicantes.getObjects());
        vo.setObservacao(txtObservacao.getText());
        vo.setDataAberturaProspeccao(txtDataAbertura.getCurrentDate());
        // The person panel must write its widgets back to its own object first, otherwise
        // getCurrentObject would return the person without the edits made in the embedded form.
        pnlPessoaFrame.screenToCurrentObject();
        vo.setPessoa((Pessoa) pnlPessoaFrame.getCurrentObject());
        vo.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
        // Sheets and events get their back-reference set to this new vo before anything is derived
        // from them; the phase is then taken from the event list just assigned.
        vo.setProspPessoasModFichaTec(getModelosFichaTecnica(vo));
        vo.setEventosProspeccao(getEventos(vo));
        // getFaseComercial runs before getDataUltEvento and both set origemRel on each event's
        // relationship. Since getDataUltEvento runs last, the relationships end up with the
        // prospection's observation, not the event's own.
        vo.setFaseComercial(getFaseComercial(vo.getEventosProspeccao()));
        vo.setDataUltEvento(getDataUltEvento(vo));

        // A closing date is set only when a phase exists and its status differs from ANDAMENTO; it
        // is then the last event's date. Example: events on the 3rd and the 9th, where the 9th
        // carries a closed phase, give a closing date of the 9th. A phase still in ANDAMENTO or no
        // phase at all leaves the new object's closing date unset, since the read-only closing
        // field is never read.
        if ((vo.getFaseComercial() != null) && (vo.getFaseComercial().getStatusProspeccaoComercial() != EnumConstStatusFaseComercial.ANDAMENTO.getValue())) {
            vo.setDataEncerramentoProspeccao(vo.getDataUltEvento());
        }

        // Each combo's selection is cast to its entity type; an empty selection gives null on the
        // record.
        vo.setOrigemProspeccaoPessoas(((OrigemProspeccaoPessoas) cmbOrigemProspeccao.getSelectedItem()));
        vo.setCampanhaVendas(((CampanhaVendas) cmbCampanhaVendas.getSelectedItem()));
        vo.setTipoProspeccao(((TipoProspeccaoVenda) cmbTipoProspeccao.getSelectedItem()));
        vo.setMotivoDesistencia((MotivoDesistencia) cmbMotivoDesistencia.getSelectedItem());
        vo.setFunilVendas(((FunilVendas) cmbFunilVendas.getSelectedItem()));

        vo.setPropostaComercial((PropostaComercial) pnlPropostaComercial.getCurrentObject());
        vo.setCotacaoVendas((CotacaoVendas) pnlCotacaoVendas.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // DAO the base panel uses to load and store ProspeccaoPessoas records.
        return DAOFactory.getInstance().getDAOProspeccaoPessoas();
    }

    @Override
    public void getFirstFocus() {
        this.pnlRepresentante.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The source object decides the action, so each button must be registered with this
        // listener in initFields to reach its branch.
        if (e.getSource().equals(btnPesquisarPessoa)) {
            findPessoa(null);
        } else if (e.getSource().equals(btnPesquisarIndicante)) {
            findIndicante();
        } else if (e.getSource().equals(btnRemoverIndicante)) {
            removerIndicante();
        } else if (pnlEventos.getContatoToolbarItens().getBtnNew().equals(e.getSource())) {
            // The event panel's New button is handled here as well, so the event being created
            // receives the person currently in the embedded person form; when that form holds no
            // person, null is passed on.
            pnlEventos.setPessoa((Pessoa) pnlPessoaFrame.getCurrentObject());
        }
    }

    @Override
    public void beforeConfirm() throws Exception {
        // Works on whatever object currentObject holds, the one screenToCurrentObject last built.
        // Each event gets its back-reference to it again, and only events flagged to create a
        // relationship that also carry one get the technical-sheet items copied in.
        ProspeccaoPessoas vo = (ProspeccaoPessoas) currentObject;
        if (vo.getEventosProspeccao() != null) {
            for (ProspeccaoPessoasEvt evt : vo.getEventosProspeccao()) {
                evt.setProspeccaoPessoas(vo);
                if (ToolMethods.isAffirmative(evt.getCriarRelacionamento()) && (evt.getRelacionamentoPessoa() != null)) {
                    criaItensInfAdProspPessoas(evt.getRelacionamentoPessoa());
                }
            }
        }
    }

    /**
     * Gives the relationship a freshly built list with one item per technical-sheet item of every
     * sheet on the form, copying key, value, required flag, model item and selected default. Each
     * call replaces any list the relationship had, so repeated calls do not pile up items; with no
     * sheets, or sheets without items, the relationship gets an empty list.
     */
    private void criaItensInfAdProspPessoas(RelacionamentoPessoa rel) {
        List<ItemInfAdicionalItemRelPes> itensInfAd = new ArrayList<ItemInfAdicionalItemRelPes>();
        // The sheets are read from the panel through getModelosFichaTecnica, which also points
        // each one back at currentObject before the items are copied.
        List<ProspPessoasModFichaTec> prospPessoasModFichaTec = getModelosFichaTecnica(((ProspeccaoPessoas) currentObject));
        if (prospPessoasModFichaTec != null) {
            for (ProspPessoasModFichaTec pm : prospPessoasModFichaTec) {
                if (pm.getItensModFichaTecnica() != null) {
                    for (ProspPessoasModFichaTecItem pmi : pm.getItensModFichaTecnica()) {
                        ItemInfAdicionalItemRelPes i = new ItemInfAdicionalItemRelPes();
                        i.setRelacionamentoPessoa(rel);
                        i.setValor(pmi.getValor());
                        i.setChave(pmi.getChave());
                        i.setValorObrigatorio(pmi.getValorObrigatorio());
                        i.setItensModeloFichaTecnica(pmi.getItensModeloFichaTecnica());
                        i.setVlrPadraoSelecionado(pmi.getVlrPadraoSelecionado());
                        itensInfAd.add(i);
                    }
                }

            }
        }
        rel.setItensInfAdicional(itensInfAd);
    }

    /**
     * Wires listeners and data sources once, right after the widgets exist; the person and
     * technical-sheet panels are built here and placed into their scroll panes.
     */
    private void initFields() {
        this.btnPesquisarPessoa.addActionListener(this);
        this.btnPesquisarIndicante.addActionListener(this);
        this.btnRemoverIndicante.addActionListener(this);
        // The indicant table gets its own model and column model in place of the designer
        // placeholder and is made editable.
        tblIndicantes.setModel(new ProspClientesPesIndicantesTableModel(null));
        tblIndicantes.setColumnModel(new ProspClientesPesIndicantesColumnModel());
        tblIndicantes.setReadWrite();
        // The representative finder is restricted to rows whose ativo flag equals the SIM value.
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        pnlPropostaComercial.setBaseDAO(CoreDAOFactory.getInstance().getDAOPropostaComercial());
        pnlCotacaoVendas.setBaseDAO(CoreDAOFactory.getInstance().getDAOCotacaoVendas());
        pnlPessoaFrame = new PessoaFrame();

        scroolPessoa.setViewportView(pnlPessoaFrame);
        pnlFaseComercial.setBaseDAO(DAOFactory.getInstance().getDAOFaseComercial());
        // The phase finder is read-only because its value is derived from the latest event rather
        // than typed in.
        pnlFaseComercial.setReadOnly();
        // Confirming or deleting an event in the event panel recomputes and shows the phase at
        // once, before the record itself is saved.
        pnlEventos.getBtnConfirmar().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                mostrarUltEvento();
            }
        });
        pnlEventos.getBtnExcluir().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                mostrarUltEvento();
            }
        });
        pnlEventos.getContatoToolbarItens().getBtnNew().addActionListener(this);
        this.txtDataUltimoEvento.setReadOnly();
        pnlFichaTecnica = new ModeloFichaTecnicaObjFrame();
        // Maps the sheet panel onto ProspPessoasModFichaTec and ProspPessoasModFichaTecItem
        // through the listed property names, for the PROSPECCAO sheet type; these strings must
        // match the entity properties.
        this.pnlFichaTecnica.configFicha(EnumConstTipoModFichaTec.PROSPECCAO, ProspPessoasModFichaTec.class, "modeloFichaTecnica", "identificador", "itensModFichaTecnica");
        this.pnlFichaTecnica.configItem(EnumConstTipoModFichaTec.PROSPECCAO, ProspPessoasModFichaTecItem.class, "chave", "valor", "valorObrigatorio", "itensModeloFichaTecnica", "prospPessoasModFichaTec", "vlrPadraoSelecionado");
        scrollEspecificacoes.setViewportView(this.pnlFichaTecnica);
        // Filter on ativo equal to 1, passed with the origin, campaign and prospection-type combos
        // so each lists only active rows ordered by descricao.
        List<BaseFilter> restrictions = new ArrayList<BaseFilter>();
        restrictions.add(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1));

        this.cmbOrigemProspeccao.setCoreBaseDAO(DAOFactory.getInstance().getDAOOrigemProspeccaoPessoas(), restrictions, Arrays.asList(new BaseOrder("descricao")));

        restrictions.add(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1));

        this.cmbCampanhaVendas.setCoreBaseDAO(DAOFactory.getInstance().getDAOCampanhaVendas(), restrictions, Arrays.asList(new BaseOrder("descricao")));

        restrictions.add(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1));

        this.cmbTipoProspeccao.setCoreBaseDAO(DAOFactory.getInstance().getDAOTipoProspeccaoVenda(), restrictions, Arrays.asList(new BaseOrder("descricao")));

        // Read-only because the closing date comes only from the phase rule in
        // screenToCurrentObject.
        this.txtDataEncerramento.setReadOnly();

        // The sales-funnel combo gets its DAO with no filter or ordering.
        cmbFunilVendas.setCoreBaseDAO(DAOFactory.getInstance().getDaoFunilVendas());

    }

    /**
     * Looks up a person and shows it in the embedded form. Not-found and inactive results show a
     * message and clear the person form; a service error is logged and reported but leaves the
     * form as it was.
     */
    private void findPessoa(Long id) {
        try {
            Pessoa p = PessoaUtilities.findPessoa(id);
            if (p != null) {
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

    /**
     * Unlike preencherPessoa, a null person is passed straight to the embedded form instead of
     * clearing it.
     */
    public void setPessoa(Pessoa pessoa) {
        this.pnlPessoaFrame.setCurrentObject(pessoa);
        this.pnlPessoaFrame.callCurrentObjectToScreen();
    }

    /**
     * A null person clears the embedded form through clearPessoa; otherwise the person is set and
     * displayed.
     */
    public void preencherPessoa(Pessoa p) {
        if (p != null) {
            pnlPessoaFrame.setCurrentObject(p);
            pnlPessoaFrame.callCurrentObjectToScreen();
        } else {
            clearPessoa();
        }
    }

    /**
     * Drops the embedded person's object and empties its widgets, used when a lookup fails or
     * finds nothing.
     */
    private void clearPessoa() {
        pnlPessoaFrame.setCurrentObject(null);
        pnlPessoaFrame.clearScreen();

    }

    /**
     * Removes the rows selected in the indicant table; with no selection the table is left
     * unchanged.
     */
    private void removerIndicante() {
        tblIndicantes.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Looks up a person and appends it as an indicant row, wrapped in a ProspeccaoPessoasPessoa
     * pointing at the current record. Any lookup failure shows a message and adds no row.
     */
    private void findIndicante() {
        try {
            Pessoa p = PessoaUtilities.findPessoa(null);
            if (p != null) {
                ProspeccaoPessoasPessoa vo = new ProspeccaoPessoasPessoa();
                vo.setProspeccaoPessoas((ProspeccaoPessoas) this.currentObject);
                vo.setPessoa(p);
                tblIndicantes.addRow(vo);
            }
        } catch (ExceptionNotFound ex) {
            ContatoDialogsHelper.showError("Pessoa Inexistente!");
        } catch (ExceptionNotActive ex) {
            ContatoDialogsHelper.showError("Pessoa Inativa!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");

        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        this.pnlPessoaFrame.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Sets each sheet's back-reference to the given record and returns the panel's own list, not a
     * copy; changes to the returned list change the panel's list.
     */
    private List<ProspPessoasModFichaTec> getModelosFichaTecnica(ProspeccaoPessoas vo) {
        for (Object o : this.pnlFichaTecnica.getList()) {
            ((ProspPessoasModFichaTec) o).setProspeccaoPessoas(vo);
        }
        return this.pnlFichaTecnica.getList();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validation is delegated to the ValidProspeccaoPessoas bean through the base panel's
        // isValidBefore.
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidProspeccaoPessoas.class));
    }

    /**
     * Loads the combo data each time the form is shown, so currentObjectToScreen has options to
     * select from. Origins, campaigns and prospection types are required: a missing list stops the
     * form with a FrameDependenceException that links to the registration screen, and a service
     * error stops it with the error text.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            this.cmbOrigemProspeccao.updateComboBox();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Origens de Prospecção de Pessoas." + e.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException(new LinkClass(OrigemProspeccaoPessoasFrame.class).setTexto("Primeiro, cadastre as Origens de Prospecção de Pessoas!"));
        }
        try {
            // A service error still stops the form, but an empty funnel list does not.
            this.cmbFunilVendas.updateComboBox();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar o Funil de Venda." + e.getMessage());
        } catch (ExceptionNotFound ex) {
            // sem funis de venda cadastrados a tela abre normalmente
        }

        try {
            this.cmbCampanhaVendas.updateComboBox();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Campanhas de Vendas." + e.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException(new LinkClass(OrigemProspeccaoPessoasFrame.class).setTexto("Primeiro, cadastre as Campanhas de Vendas!"));
        }
        try {
            this.cmbTipoProspeccao.updateComboBox();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Prospecção de Pessoas." + e.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException(new LinkClass(OrigemProspeccaoPessoasFrame.class).setTexto("Primeiro, cadastre os Tipos de Prospecção de Pessoas!"));
        }

        try {
            // The motive combo gets a new DefaultComboBoxModel holding only the active motives;
            // currentObjectToScreen relies on that model type to append a stored inactive motive.
            // Any failure here stops the form.
            List motivos = getBean(ServiceMotivoDesistenciaImpl.class).getMotivosAtivos();
            cmbMotivoDesistencia.setModel(new DefaultComboBoxModel(motivos.toArray()));
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Motivos de Desisteência." + e.getMessage());
        }

        // The embedded person, sheet and event panels run their own afterShow after the combos are
        // filled.
        this.pnlPessoaFrame.afterShow();
        pnlFichaTecnica.afterShow();
        pnlEventos.afterShow();
    }

    /**
     * Sets each event's back-reference to the given record and returns the event panel's own list,
     * not a copy.
     */
    private List<ProspeccaoPessoasEvt> getEventos(ProspeccaoPessoas vo) {
        for (Object o : this.pnlEventos.getList()) {
            ((ProspeccaoPessoasEvt) o).setProspeccaoPessoas(vo);
        }
        return this.pnlEventos.getList();
    }

    /**
     * Picks the event with the latest date and returns its phase, or null for an empty list.
     * Because the comparison is strict, a later event with the same date does not replace the
     * earlier one. Example: events dated the 2nd, 5th and 5th yield the first of the 5th events.
     * Each event date must be set for the comparison; each event's relationship also gets the
     * event's observation as origemRel.
     */
    private FaseComercial getFaseComercial(List<ProspeccaoPessoasEvt> eventos) {
        ProspeccaoPessoasEvt found = null;
        for (ProspeccaoPessoasEvt evt : eventos) {
            if ((found == null)
                    || (found.getDataEvento().before(evt.getDataEvento()))) {
                found = evt;
            }
            if (evt.getRelacionamentoPessoa() != null) {
                evt.getRelacionamentoPessoa().setOrigemRel(evt.getObservacao());
            }
        }
        if (found != null) {
            return found.getFaseComercial();
        }
        return null;
    }

    /**
     * Returns the latest event date in the record's event list, or null when the list is empty.
     * Example: events on the 1st and the 7th give the 7th. Each event's relationship gets the
     * prospection's observation as origemRel.
     */
    private java.util.Date getDataUltEvento(ProspeccaoPessoas vo) {
        java.util.Date found = null;
        for (ProspeccaoPessoasEvt evt : vo.getEventosProspeccao()) {
            if ((found == null)
                    || (found.before(evt.getDataEvento()))) {
                found = evt.getDataEvento();
            }
            if (evt.getRelacionamentoPessoa() != null) {
                evt.getRelacionamentoPessoa().setOrigemRel(vo.getObservacao());
            }
        }
        if (found != null) {
            return found;
        }
        return null;
    }

    @Override
    public List getOptions() {
        List menus = new ArrayList();
        return menus;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {

        }
    }

    /**
     * Recomputes the phase from the event panel's current list and displays it in the read-only
     * phase finder.
     */
    private void mostrarUltEvento() {
        this.pnlFaseComercial.setAndShowCurrentObject(getFaseComercial(this.pnlEventos.getList()));

    }

    @Override
    public void newAction() throws ExceptionService {
        this.txtDataAbertura.setCurrentDate(new Date());

    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnPesquisarPessoa;
    private contato.swing.ContatoSearchButton btnPesquisarIndicante;
    private contato.swing.ContatoDeleteButton btnRemoverIndicante;
    private MentorComboBox cmbCampanhaVendas;
    private MentorComboBox cmbFunilVendas;
    private MentorComboBox cmbMotivoDesistencia;
    private MentorComboBox cmbOrigemProspeccao;
    private MentorComboBox cmbTipoProspeccao;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoPanel contatoPanel9;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoLabel lblEspecie;
    private contato.swing.ContatoLabel lblEspecie1;
    private contato.swing.ContatoLabel lblEspecie2;
    private contato.swing.ContatoLabel lblEspecie3;
    private contato.swing.ContatoLabel lblEspecie4;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlCotacaoVendas;
    /**
     * Event editor in the Eventos tab; its list is the record's event list, and its confirm,
     * delete and New buttons are hooked in initFields.
     */
    private mentor.gui.frame.marketing.prospeccaopessoas.ProspeccaoPessoasEventoFrame pnlEventos;
    /**
     * Read-only phase finder showing the phase taken from the latest event.
     */
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlFaseComercial;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlPropostaComercial;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlRepresentante;
    private contato.swing.ContatoScrollPane scrollEspecificacoes;
    private contato.swing.ContatoScrollPane scroolPessoa;
    /**
     * Indicant table whose rows are ProspeccaoPessoasPessoa objects built in findIndicante and
     * saved with the record.
     */
    private contato.swing.ContatoTable tblIndicantes;
    private contato.swing.ContatoDateTextField txtDataAbertura;
    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;
    /**
     * Read-only; shows the closing date stored on the record.
     */
    private contato.swing.ContatoDateTextField txtDataEncerramento;
    /**
     * Read-only; shows the last-event date derived from the events when the record was saved.
     */
    private contato.swing.ContatoDateTimeTextField txtDataUltimoEvento;
    private mentor.gui.components.swing.EmpresaTextField txtEmpresa;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    private contato.swing.ContatoTextField txtObservacao;
    // End of variables declaration//GEN-END:variables

}
