/*
 * Swing editing screen for agronomic prescriptions (ReceitaAgronomica), built on BasePanel's
 * current-object cycle. currentObjectToScreen fills the widgets from currentObject,
 * screenToCurrentObject builds a fresh entity from them, isValidBeforeSave checks that entity, and
 * confirmAction saves it either as one record or split into several by culture and size. A
 * prescription takes its items and customer unit from either an own invoice or an order, and the
 * save check rejects having both. Picking a source syncs the customer unit with the web producer
 * client, reloads its active plots and creates items only for products flagged for prescriptions.
 * Menu options run issue, cancel, query and print calls against the web prescription client on
 * background MentorRunnable tasks, reloading the record from the service afterwards where the code
 * does so.
 */
package mentor.gui.frame.agronegocio.receitaagronomica;

import com.touchcomp.basementor.constants.enums.configservicosterceiros.EnumConstConfigServicosTerceiros;
import com.touchcomp.basementor.constants.enums.configservicosterceiros.impl.ConstantsWebReceitaAgronomica;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.constants.enums.receitaagronomica.EnumConstProvedorRecAgro;
import com.touchcomp.basementor.constants.enums.receitaagronomica.EnumConstStatusReceitaAgro;
import com.touchcomp.basementor.model.vo.ConfigServicosTerceiros;
import com.touchcomp.basementor.model.vo.Cultura;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemReceitaAgronomica;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ReceitaAgronomica;
import com.touchcomp.basementor.model.vo.TalhaoPropriedade;
import com.touchcomp.basementor.model.vo.TecnicoAgricola;
import com.touchcomp.basementor.model.vo.TecnicoAgricolaART;
import com.touchcomp.basementor.model.vo.TecnicoAgricolaCREA;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaodados.ExceptionValidacaoDados;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.integracoesterceiros.webreceita.produtor.CliWebReceitaProdutorRuralImpl;
import com.touchcomp.basementorservice.integracoesterceiros.webreceita.receita.CliWebReceitaAgronomicaImpl;
import com.touchcomp.basementorservice.service.impl.configservicosterceiros.ServiceConfigServicosTerceirosImpl;
import com.touchcomp.basementorservice.service.impl.receitaagronomica.ServiceReceitaAgronomicaImpl;
import com.touchcomp.basementorservice.service.impl.tecnicoagricolaart.ServiceTecnicoAgricolaARTImpl;
import com.touchcomp.basementorservice.service.impl.tecnicoagricolacrea.ServiceTecnicoAgricolaCREAImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.clone.ToolClone;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.util.ContatoOpenToolsUtilities;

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
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.agronegocio.receitaagronomica.model.ItemRecAgroColumnModel;
import mentor.gui.frame.agronegocio.receitaagronomica.model.ItemRecAgroTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.util.ExceptionUtilities;

public class ReceitaAgronomicaFrame extends BasePanel implements AfterShow, ActionListener, FocusListener, ContatoButtonColumnListener, OptionMenuClass, EntityChangedListener {
    
    /**
     * Update timestamp of the loaded record, held here because no widget shows it;
     * screenToCurrentObject copies it onto the new entity so the save carries the value that was
     * read, and clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Own invoice chosen as the prescription source; set by findNotaPropria, setNotaFiscal or
     * loading, nulled by clearNotaPropria. The invoice widgets only show text, so
     * screenToCurrentObject reads this field, not the widgets.
     */
    private NotaFiscalPropria notaPropria;
    /**
     * Order accepted by selecionarPedido; criarItensReceitaAgronomica and registrarCliente fall
     * back to it only when notaPropria is null. currentObjectToScreen does not set it, so after
     * loading a record it keeps its previous value until clearScreen resets it.
     */
    private Pedido pedido;
    private final static TLogger logger = TLogger.get(ReceitaAgronomicaFrame.class);
    /**
     * Service bean taken once from the Spring context when the frame is built; isValidBeforeSave
     * and selecionarPedido use it to find other prescriptions already linked to an order.
     */
    private final ServiceReceitaAgronomicaImpl serviceReceitaAgronomica = (ServiceReceitaAgronomicaImpl) ConfApplicationContext.getBean(ServiceReceitaAgronomicaImpl.class);

    /**
     * initComponents must run first: initFields attaches listeners, models and read-only states to
     * the widgets it creates.
     */
    public ReceitaAgronomicaFrame() {
        initComponents();        
        initFields();
    }
    
    /**
     * Creates every widget and places it with GridBagLayout; some settings here are replaced
     * later, e.g. initFields swaps the table's placeholder model for ItemRecAgroTableModel and its
     * column model.
     */
    private void initComponents() {

        groupStatus = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        pnlNota = new ContatoPanel();
        lblNumeroNota = new ContatoLabel();
        lblSerie = new ContatoLabel();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissaoNota = new ContatoDateTextField();
        txtNrNota = new ContatoIntegerTextField();
        txtSerieNota = new ContatoTextField();
        pnlPessoa = new ContatoPanel();
        btnPesquisarNotaPropria = new ContatoSearchButton();
        pnlUnidadeFatCliente = new UnidadeFatClienteSearchFrame();
        cmbTalhaoPropriedade = new ContatoComboBox();
        contatoLabel16 = new ContatoLabel();
        pnlPedido = new SearchEntityFrame();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoPanel1 = new ContatoPanel();
        cmbCREA = new ContatoComboBox();
        cmbART = new ContatoComboBox();
        pnlTecnicoAgricola = new SearchEntityFrame();
        contatoLabel19 = new ContatoLabel();
        contatoLabel20 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        rdbAberta = new ContatoRadioButton();
        rdbFechada = new ContatoRadioButton();
        rdbCancelada = new ContatoRadioButton();
        rdbEmitida = new ContatoRadioButton();
        contatoLabel15 = new ContatoLabel();
        cmbProvedorServico = new ContatoComboBox();
        lblMotivoCancelamento = new ContatoLabel();
        txtMotivoCancelamento = new ContatoTextField();
        txtCodigoSincronizacao = new ContatoTextField();
        contatoPanel4 = new ContatoPanel();
        txtNrReceita = new ContatoLongTextField();
        contatoLabel7 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtART = new ContatoTextField();
        contatoLabel8 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel5 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblItensRecAgronomica = new ContatoTable();
        pnlItensReceitas = new ItemReceitaAgronomicaFrame();
        contatoPanel6 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        txtObservacoesEmissao = new ContatoTextArea();
        jScrollPane3 = new JScrollPane();
        txtObservacoes = new ContatoTextArea();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The identifier is assigned by persistence, so the user can never type it.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Groups the invoice series, number and date, the invoice search button, the customer-unit
        // search, the order search and the plot combo in one bordered grid.
        pnlNota.setBorder(BorderFactory.createTitledBorder("Pedido/Nota Fiscal"));
        pnlNota.setMinimumSize(new Dimension(550, 230));
        pnlNota.setPreferredSize(new Dimension(550, 210));
        
        lblNumeroNota.setText("Nr. da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlNota.add(lblNumeroNota, gridBagConstraints);
        
        lblSerie.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlNota.add(lblSerie, gridBagConstraints);
        
        lblDataEmissao.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlNota.add(lblDataEmissao, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlNota.add(txtDataEmissaoNota, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlNota.add(txtNrNota, gridBagConstraints);
        
        txtSerieNota.setMinimumSize(new Dimension(70, 18));
        txtSerieNota.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);    
        pnlNota.add(txtSerieNota, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlNota.add(pnlPessoa, gridBagConstraints);

        // This button is the only source registered for actionPerformed; pressing it runs
        // findNotaPropria.
        btnPesquisarNotaPropria.setToolTipText("Clique para pesquisar um Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        pnlNota.add(btnPesquisarNotaPropria, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNota.add(pnlUnidadeFatCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlNota.add(cmbTalhaoPropriedade, gridBagConstraints);

        contatoLabel16.setText("Talhão Propriedade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlNota.add(contatoLabel16, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNota.add(pnlPedido, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlNota, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 70, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        // Each item event on the CREA combo reloads the ART combo through findARTs; Swing sends
        // both a deselect and a select event per change, and findARTs reads the current selection
        // each time, so the result is the same.
        cmbCREA.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbCREAItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);      
        contatoPanel1.add(cmbCREA, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);  
        contatoPanel1.add(cmbART, gridBagConstraints);
        contatoPanel1.add(pnlTecnicoAgricola, new GridBagConstraints());

        contatoLabel19.setText("CREA / Identificação / Órgão Registro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel19, gridBagConstraints);
        
        contatoLabel20.setText("ART");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel20, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 25;
        add(contatoPanel2, gridBagConstraints);
        
        contatoLabel5.setText("Código Sincronização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        // The four status buttons share groupStatus so exactly one is selected; initFields makes
        // them read-only, so status changes only through code such as currentObjectToScreen,
        // cancelarReceita and alterarStatus.
        groupStatus.add(rdbAberta);
        rdbAberta.setSelected(true);
        rdbAberta.setText("Aberta");
        contatoPanel3.add(rdbAberta, new GridBagConstraints());

        groupStatus.add(rdbFechada);
        rdbFechada.setText("Fechada");
        contatoPanel3.add(rdbFechada, new GridBagConstraints());

        groupStatus.add(rdbCancelada);
        rdbCancelada.setText("Cancelada");
        contatoPanel3.add(rdbCancelada, new GridBagConstraints());

        groupStatus.add(rdbEmitida);
        rdbEmitida.setText("Emitida");
        contatoPanel3.add(rdbEmitida, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        add(contatoPanel3, gridBagConstraints);

        contatoLabel15.setText("Provedor Servico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbProvedorServico, gridBagConstraints);

        lblMotivoCancelamento.setText("Motivo Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(lblMotivoCancelamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtMotivoCancelamento, gridBagConstraints);

        txtCodigoSincronizacao.setText("contatoTextField1");
        txtCodigoSincronizacao.setMinimumSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtCodigoSincronizacao, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtNrReceita, gridBagConstraints);

        contatoLabel7.setText("Nr Receita");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel4.add(contatoLabel7, gridBagConstraints);

        contatoLabel6.setText("Nr ART");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel4.add(contatoLabel6, gridBagConstraints);

        txtART.setText("contatoTextField1");
        txtART.setMinimumSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtART, gridBagConstraints);

        contatoLabel8.setText("Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel4.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel4, gridBagConstraints);

        // Four-column default model only fills the layout at design time; initFields replaces it
        // with ItemRecAgroTableModel and ItemRecAgroColumnModel.
        tblItensRecAgronomica.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItensRecAgronomica);

        // The item table sits to the right of the item detail panel in the Items tab and takes all
        // extra space through its weights.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // pnlItensReceitas edits one item at a time; the table's selection listener in initFields
        // keeps it on the row the user picks.
        contatoPanel5.add(pnlItensReceitas, gridBagConstraints);

        contatoTabbedPane1.addTab("Itens", contatoPanel5);

        txtObservacoesEmissao.setColumns(20);
        txtObservacoesEmissao.setRows(5);
        jScrollPane2.setViewportView(txtObservacoesEmissao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Observações Emissão", contatoPanel6);

        txtObservacoes.setColumns(20);
        txtObservacoes.setRows(5);
        jScrollPane3.setViewportView(txtObservacoes);

        contatoTabbedPane1.addTab("Observação Receita", jScrollPane3);

        // The tab pane holds items, issue notes and general notes, and takes the remaining height
        // of the frame.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Runs on every CREA selection change; findARTs itself skips the reload when the combo is
     * disabled or empty.
     */
    private void cmbCREAItemStateChanged(ItemEvent evt) {
        findARTs();
    }
    
    /**
     * Widget references created in initComponents; the protected ones (invoice fields, search
     * button and panels) are reachable from subclasses and from this package.
     */
    private ContatoButtonGroup groupStatus;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblMotivoCancelamento;
    protected ContatoSearchButton btnPesquisarNotaPropria;
    private ContatoComboBox cmbART;
    private ContatoComboBox cmbCREA;
    private ContatoComboBox cmbProvedorServico;
    private ContatoComboBox cmbTalhaoPropriedade;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ItemReceitaAgronomicaFrame pnlItensReceitas;
    private SearchEntityFrame pnlPedido;
    protected ContatoPanel pnlNota;
    protected ContatoPanel pnlPessoa;
    private SearchEntityFrame pnlTecnicoAgricola;
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private ContatoRadioButton rdbAberta;
    private ContatoRadioButton rdbCancelada;
    private ContatoRadioButton rdbEmitida;
    private ContatoRadioButton rdbFechada;
    private ContatoTable tblItensRecAgronomica;
    private ContatoTextField txtART;
    private ContatoTextField txtCodigoSincronizacao;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    protected ContatoDateTextField txtDataEmissaoNota;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtMotivoCancelamento;
    protected ContatoIntegerTextField txtNrNota;
    private ContatoLongTextField txtNrReceita;
    private ContatoTextArea txtObservacoes;
    private ContatoTextArea txtObservacoesEmissao;
    private ContatoLabel lblNumeroNota;
    private ContatoLabel lblSerie;
    protected ContatoTextField txtSerieNota;
    

    /**
     * Copies the loaded ReceitaAgronomica into the widgets; a null currentObject leaves the screen
     * as it is.
     */
    @Override
    public void currentObjectToScreen() {
        ReceitaAgronomica vo = (ReceitaAgronomica) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // The technician is shown before the CREA and ART because showDadosTecAgricola fills
            // cmbCREA from that technician's active CREAs plus the stored one, and findArts then
            // fills cmbART from the stored CREA; stored entries are added even when no longer
            // active, so old records still display them.
            pnlTecnicoAgricola.setAndShowCurrentObject(vo.getTecnicoAgricola());
            //Dados Técnico agricola
            showDadosTecAgricola(vo.getTecnicoAgricola(), vo.getTecnicoAgricCREA());
            findArts(vo.getTecnicoAgricCREA(), vo.getTecnicoAgricART());
            // The field must be set before notaFiscalPropriaToScreen, which reads it; a record
            // with no invoice blanks the invoice widgets.
            notaPropria = vo.getNotaPropria();
            // Maps the stored status code to one radio button; a code matching none of the four
            // leaves the previous selection in place.
            if (isEquals(vo.getStatus(), EnumConstStatusReceitaAgro.ABERTA.getValue())) {
                rdbAberta.setSelected(true);
            } else if (isEquals(vo.getStatus(), EnumConstStatusReceitaAgro.FECHADA.getValue())) {
                rdbFechada.setSelected(true);
            } else if (isEquals(vo.getStatus(), EnumConstStatusReceitaAgro.CANCELADA.getValue())) {
                rdbCancelada.setSelected(true);
            } else if (isEquals(vo.getStatus(), EnumConstStatusReceitaAgro.EMITIDA.getValue())) {
                rdbEmitida.setSelected(true);
            }
            notaFiscalPropriaToScreen();
            pnlUnidadeFatCliente.setAndShowCurrentObject(vo.getUnidadeFatCliente());
            pnlPedido.setAndShowCurrentObject(vo.getPedido());
            // The same item list feeds the detail panel, placed on its first item, and the table.
            pnlItensReceitas.setList(vo.getItemReceitaAgronomica());
            pnlItensReceitas.first();
            tblItensRecAgronomica.addRows(vo.getItemReceitaAgronomica(), false);
            //Campos da emissão
            txtCodigoSincronizacao.setText(vo.getCodSincronizacao());
            txtNrReceita.setLong(vo.getNrReceita());            
            txtART.setText(vo.getNrARTVinculada());
            // Runs after showDadosTecAgricola, so the record's own provider code overrides any
            // provider taken from the technician; with no code the combo keeps whatever it held.
            if (vo.getCodProvServicoRec() != null) {
                EnumConstProvedorRecAgro val = EnumConstProvedorRecAgro.valueOfCodigo(vo.getCodProvServicoRec());
                cmbProvedorServico.setSelectedItem(val);
            }                        
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());            
            txtObservacoesEmissao.setText(vo.getObservacoesEmissao());
            txtObservacoes.setText(vo.getObservacoes());
            txtMotivoCancelamento.setText(vo.getMotivoCancelamento());
            // The plot combo is rebuilt from the record's unit, keeping the stored plot selectable
            // and selected even if it is no longer active.
            setTalhoes(vo.getUnidadeFatCliente(), vo.getTalhaoPropriedade());
        }
    }

    /**
     * Builds a new entity from the widgets rather than editing the loaded one, then replaces
     * currentObject with it; values with no widget come from the dataAtualizacao and notaPropria
     * fields.
     */
    @Override
    public void screenToCurrentObject() {
        ReceitaAgronomica vo = new ReceitaAgronomica();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        //Dados Técnico Agricola
        vo.setTecnicoAgricola((TecnicoAgricola) pnlTecnicoAgricola.getCurrentObject());
        // Dados Nota
        vo.setNotaPropria(notaPropria);
        // The order is read from the search panel, not from the pedido field, so it is whatever
        // the panel shows.
        vo.setPedido((Pedido) pnlPedido.getCurrentObject());
        // Emissão
        vo.setNrReceita(txtNrReceita.getLong());        
        vo.setNrARTVinculada(txtART.getText());
        // Items come from the detail panel's list, and each is pointed back to the new entity so
        // the parent link matches the object being saved.
        vo.setItemReceitaAgronomica(pnlItensReceitas.getList());
        vo.getItemReceitaAgronomica().forEach((i) -> {
            i.setReceitaAgronomica(vo);
        });

        // Status
        if (rdbAberta.isSelected()) {
            vo.setStatus(EnumConstStatusReceitaAgro.ABERTA.getValue());
        } else if (rdbCancelada.isSelected()) {
            vo.setStatus(EnumConstStatusReceitaAgro.CANCELADA.getValue());
        } else if (rdbEmitida.isSelected()) {
            vo.setStatus(EnumConstStatusReceitaAgro.EMITIDA.getValue());
        } else {
            vo.setStatus(EnumConstStatusReceitaAgro.FECHADA.getValue());
        }
        vo.setCodSincronizacao(txtCodigoSincronizacao.getText());
        vo.setUnidadeFatCliente((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject());
        //Provedor de Servico
        EnumConstProvedorRecAgro sel = (EnumConstProvedorRecAgro) cmbProvedorServico.getSelectedItem();
        if (sel != null) {
            vo.setCodProvServicoRec(sel.getValue());
        }
        // Caso não exista uma unidade de faturamento, a mesma será 
        // preenchida com a unidade de faturamento da nota.
        if (vo.getUnidadeFatCliente() == null && vo.getNotaPropria() != null) {
            vo.setUnidadeFatCliente(vo.getNotaPropria().getUnidadeFatCliente());
        }
        //Dados emissão
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());        
        // The combos are read as they stand; an empty combo yields null, which isValidBeforeSave
        // then reports as missing.
        vo.setTalhaoPropriedade((TalhaoPropriedade) cmbTalhaoPropriedade.getSelectedItem());
        vo.setTecnicoAgricART((TecnicoAgricolaART) cmbART.getSelectedItem());
        vo.setTecnicoAgricCREA((TecnicoAgricolaCREA) cmbCREA.getSelectedItem());
        vo.setObservacoesEmissao(txtObservacoesEmissao.getText());
        vo.setObservacoes(txtObservacoes.getText());
        vo.setMotivoCancelamento(txtMotivoCancelamento.getText());
        // Runs after the radio mapping so it can override it: items with statuses 1 and 1 turn the
        // entity FECHADA whatever button was chosen, while statuses 1 and 0 keep the radio status.
        fecharReceita(vo);
        currentObject = vo;
    }
    
    @Override
    public BaseDAO getDAO() {
        // DAO used by the base panel for save and delete, and by alterarStatus for its direct
        // save.
        return DAOFactory.getInstance().getReceitaAgronomicaDAO();
    }
    
    @Override
    public void getFirstFocus() {
        // Focus starts on the technician search, the first field isValidBeforeSave requires after
        // the source.
        pnlTecnicoAgricola.requestFocus();
    }
    
    @Override
    public void afterShow() throws FrameDependenceException {
        // Fills the provider combo with every EnumConstProvedorRecAgro value; clearScreen later
        // selects index 0 of this model, so this must run before a clear.
        pnlItensReceitas.afterShow();
        cmbProvedorServico.setModel(new DefaultComboBoxModel<>(EnumConstProvedorRecAgro.values()));
    }
    
    /**
     * Checks the entity built by screenToCurrentObject, stopping at the first failure with a
     * message and, for most checks, moving focus to the matching widget; a null entity fails
     * without a message.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean value;
        ReceitaAgronomica vo = (ReceitaAgronomica) currentObject;
        if (vo == null) {
            return false;
        }
        // Validar se informou a NF ou Pedido
        value = TextValidation.validateRequired(vo.getNotaPropria());
        if (!value) {
            value = TextValidation.validateRequired(vo.getPedido());
            if (!value) {
                DialogsHelper.showError("Campo Pedido/Nota Fiscal Própria é obrigatório.");
                txtNrNota.requestFocus();
                return false;
            }
            if (ToolMethods.isWithData(vo.getPedido().getExpedicao())) {
                DialogsHelper.showError("O pedido selecionado já foi expedido.");
                pnlPedido.requestFocus();
                return false;
            }
            // An order whose situation has cancelarTitulos set fails here without a message, while
            // selecionarPedido shows one for the same case.
            if (ToolMethods.isAffirmative(vo.getPedido().getSituacaoPedido().getCancelarTitulos())) {
                pnlPedido.requestFocus();
                return false;
            }
            // The lookup uses the pedido field; answering anything but Yes clears both that field
            // and the order panel, so the user has to pick a source again.
            List<ReceitaAgronomica> receitas = serviceReceitaAgronomica.getReceitas(pedido);
            if (ToolMethods.isWithData(receitas)) {
                int option = DialogsHelper.showQuestion("O pedido " + pedido.getIdentificador() + "já foi relacionado a uma outra receita agronômica. Deseja continuar mesmo assim?");
                if (option != JOptionPane.YES_OPTION) {
                    pedido = null;
                    pnlPedido.clearScreen();
                    return false;
                }
            }
        }
        
        // Both sources together are refused; since the first block only runs without an invoice,
        // this is what catches an invoice plus an order.
        if (TextValidation.validateRequired(vo.getPedido()) && TextValidation.validateRequired(vo.getNotaPropria())) {
            DialogsHelper.showError("Não é permitido informar um Pedido e uma Nota Fiscal Própria ao mesmo tempo.");
            txtNrNota.requestFocus();
            return false;
        }
        
        // Técnico Agricola
        value = TextValidation.validateRequired(vo.getTecnicoAgricola());
        if (!value) {
            DialogsHelper.showError("Campo Técnico Agrícola é obrigatório.");
            pnlTecnicoAgricola.requestFocus();
            return false;
        }
        // ART e CREA
        value = TextValidation.validateRequired(vo.getTecnicoAgricART());
        if (!value) {
            DialogsHelper.showError("ART Técnico Agrícola é obrigatório.");
            cmbART.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getTecnicoAgricCREA());
        if (!value) {
            DialogsHelper.showError("CREA Técnico Agrícola é obrigatório.");
            cmbCREA.requestFocus();
            return false;
        }
        // Data Emissão        
        value = TextValidation.validateRequired(vo.getDataEmissao());
        if (!value) {
            DialogsHelper.showError("Data Emissão é obrigatório.");            
            return false;
        }        
        value = TextValidation.validateRequired(vo.getUnidadeFatCliente());
        if (!value) {
            DialogsHelper.showError("Campo Unidade de Faturamento obrigatório.");
            return false;
        }
        value = TextValidation.validateRequired(vo.getTalhaoPropriedade());
        if (!value) {
            DialogsHelper.showError("Talhão de Propriedade é obrigatório.");
            return false;
        }        
        // Items must be a non-null, non-empty list; reaching the end returns true.
        value = vo.getItemReceitaAgronomica() != null && vo.getItemReceitaAgronomica().size() > 0;
        if (!value) {
            DialogsHelper.showError("Informe os itens da Receita Agronômica.");
            return false;
        }
        return value;
    }
    
    /**
     * After the base clear, resets the source fields and timestamp so a previous invoice, order or
     * dataAtualizacao cannot reach the next record, and restores the order panel and invoice
     * controls that desabilitarPedido or desabilitarNotaPropria may have hidden or locked.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        notaPropria = null;
        pedido = null;
        dataAtualizacao = null;
        // Resetando o provedor de serviço
        cmbProvedorServico.setSelectedIndex(0);
        pnlPedido.setVisible(true);
        txtSerieNota.setEditable(true);
        txtNrNota.setEditable(true);
        txtDataEmissaoNota.setEditable(true);
        btnPesquisarNotaPropria.setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarNotaPropria)) {
            findNotaPropria();
        }
    }

    /**
     * With an invoice chosen, the order search is cleared and hidden so both sources cannot be
     * set; with none, it is cleared and shown again, so either way it loses its value.
     */
    private void desabilitarPedido(NotaFiscalPropria nota) {
        if (nota != null) {
            pnlPedido.clear();
            pnlPedido.setVisible(false);
        } else {
            pnlPedido.clear();
            pnlPedido.setVisible(true);
        }
    }

    /**
     * Counterpart of desabilitarPedido for the invoice: a chosen order locks and blanks the
     * invoice fields, hides the search button and shows the order's customer unit; a null order
     * only unlocks them without clearing.
     */
    private void desabilitarNotaPropria(Pedido pedido) {
        if (pedido != null) {
            txtSerieNota.setEditable(false); 
            txtNrNota.clear();
            txtNrNota.setEditable(false);
            txtDataEmissaoNota.clear();
            txtDataEmissaoNota.setEditable(false);
            btnPesquisarNotaPropria.setVisible(false);
            pnlUnidadeFatCliente.setAndShowCurrentObject(pedido.getUnidadeFatCliente());
        } else {
            txtSerieNota.setEditable(true); 
            txtNrNota.setEditable(true);
            txtDataEmissaoNota.setEditable(true);
            btnPesquisarNotaPropria.setVisible(true);
        }
    }
    
    /**
     * Wires listeners and models after initComponents; the technician, customer-unit and order
     * searches report selections to objectFindChanged, and the invoice button reports to
     * actionPerformed.
     */
    private void initFields() {
        btnPesquisarNotaPropria.addActionListener(this);
        pnlTecnicoAgricola.addEntityChangedListener(this);
        pnlTecnicoAgricola.setBaseDAO(DAOFactory.getInstance().getTecnicoAgricolaDAO());
        // These fields are filled only by code from the invoice, the web service or the record, so
        // the user cannot edit them.
        txtSerieNota.setReadOnly();
        txtObservacoesEmissao.setReadOnly();
        txtNrReceita.setReadOnly();
        txtNrNota.setReadOnly();
        txtART.setReadOnly();
        txtIdentificador.setReadOnly();        
        txtDataEmissaoNota.setReadOnly();
        txtMotivoCancelamento.setReadOnly();
        txtCodigoSincronizacao.setReadOnly();
        rdbAberta.setReadOnly();
        rdbFechada.setReadOnly();
        rdbCancelada.setReadOnly();
        rdbEmitida.setReadOnly();
        rdbCancelada.addComponentToControlVisibility(txtMotivoCancelamento);
        rdbCancelada.addComponentToControlVisibility(lblMotivoCancelamento);
        pnlUnidadeFatCliente.setReadWriteDontUpdate();
        pnlUnidadeFatCliente.addEntityChangedListener(this);
        // The real item model and column model replace the placeholder set in initComponents.
        tblItensRecAgronomica.setModel(new ItemRecAgroTableModel(null));
        tblItensRecAgronomica.setColumnModel(new ItemRecAgroColumnModel());
        tblItensRecAgronomica.setDontController();
        // Selecting a row loads that item into the detail panel, shows it and aligns the panel's
        // index with the row, so the table and panel stay on the same item.
        tblItensRecAgronomica.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                ItemReceitaAgronomica item = (ItemReceitaAgronomica) tblItensRecAgronomica.getSelectedObject();
                pnlItensReceitas.setCurrentObject(item);
                pnlItensReceitas.currentObjectToScreen();
                pnlItensReceitas.setCurrentIndex(tblItensRecAgronomica.getSelectedRow());
                pnlItensReceitas.manageItens();
            }
        });
        // Gives the items panel a back reference; the package-private getUnidadeFatCliente,
        // getNotaFiscal and upgateTableItens exist for callers in this package.
        pnlItensReceitas.setPnlReceita(this);  
        pnlPedido.addEntityChangedListener(this);
        // The order search excludes orders whose situation has cancelarTitulos equal to 1, the
        // same flag selecionarPedido and isValidBeforeSave reject.
        pnlPedido.setBaseDAO(CoreDAOFactory.getInstance().getDAOPedido(), Arrays.asList(new BaseFilter("situacaoPedido.cancelarTitulos", EnumConstantsCriteria.NOT_EQUAL, (short) 1)));
    }
    
    /**
     * Opens the invoice finder and drops any order. A valid invoice shows and syncs its customer
     * unit, fills the invoice fields, rebuilds the items and locks the unit search; otherwise
     * items and invoice are cleared and the unit search unlocked. Closing the finder without a
     * choice gives null, which isValidNota rejects with its message.
     */
    private void findNotaPropria() {
        notaPropria = (NotaFiscalPropria) FinderFrame.findOne(DAOFactory.getInstance().getNotaFiscalPropriaDAO());
        pedido = null;
        if (isValidNota()) {            
            showCliente(notaPropria.getUnidadeFatCliente());
            // registrarCliente reads the unit from the panel, so showCliente must run first; the
            // synced unit is then written back into notaPropria.
            registrarCliente();
            notaFiscalPropriaToScreen();
            criarItensReceitaAgronomica();
            pnlUnidadeFatCliente.setReadOnly();
            pnlUnidadeFatCliente.manageStateComponents();
        } else {            
            pnlItensReceitas.setList(new LinkedList<>());
            pnlItensReceitas.clear();
            pnlUnidadeFatCliente.setReadWrite();
            pnlUnidadeFatCliente.manageStateComponents();
            clearNotaPropria();
        }
        // Runs in both branches: the order panel is hidden while an invoice remains and shown
        // again after it was cleared.
        desabilitarPedido(notaPropria);
    }
    
    /**
     * Prepares a blank record: unit search editable, emission date set to now, invoice controls
     * unlocked and the search button visible.
     */
    @Override
    public void newAction() throws ExceptionService {        
        pnlUnidadeFatCliente.setReadWrite();
        pnlUnidadeFatCliente.manageStateComponents();
        txtDataEmissao.setCurrentDate(new Date());
        txtSerieNota.setEditable(true);
        txtNrNota.setEditable(true);
        txtDataEmissaoNota.setEditable(true);
        btnPesquisarNotaPropria.setVisible(true);
    }
    
    /**
     * Shows series, number and emission date of the current invoice; with none, clearNotaPropria
     * blanks the widgets.
     */
    private void notaFiscalPropriaToScreen() {
        if (notaPropria != null) {
            txtSerieNota.setText(notaPropria.getSerie()); 
            txtNrNota.setInteger(notaPropria.getNumeroNota());
            txtDataEmissaoNota.setCurrentDate(notaPropria.getDataEmissaoNota());
        } else {
            clearNotaPropria();
        }
    }

    /**
     * Also nulls the notaPropria field, so a caller that only wants to blank the widgets loses the
     * invoice too.
     */
    private void clearNotaPropria() {
        txtSerieNota.clear();
        txtDataEmissaoNota.clear();
        txtNrNota.clear();
        notaPropria = null;
    }
    
    @Override
    public void focusGained(FocusEvent e) {
    }
    
    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Saves the entity either as one record through the base panel or as a split set. An existing
     * record (identifier neither null nor 0) is saved as one; a new one only when
     * isValidUnicaReceita allows, which may ask the user.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        ReceitaAgronomica vo = (ReceitaAgronomica) currentObject;
        if ((vo.getIdentificador() != null && vo.getIdentificador() != 0) || isValidUnicaReceita(vo)) { // Editando ou gerando apenas uma receita. 
            try {
                super.confirmAction();
            } catch (ExceptionService ex) {
                // A failure mentioning the UNQ2_RECEITA_AGRONOMICA constraint becomes a readable
                // duplicate-number message; any other ExceptionService is rethrown unchanged.
                if (ExceptionUtilities.findMessage(ex, "UNQ2_RECEITA_AGRONOMICA")) {
                    throw new ExceptionService("J\u00e1 existe uma Receita Agron\u00f4mica cadastrada com este n\u00famero.");
                } else {
                    throw ex;
                }
            }
        } else {
            try {
                // The entity is split by culture and size, all parts are saved in one collection
                // call, and the screen list is replaced with the saved parts, positioned on the
                // first.
                List<ReceitaAgronomica> receitas = agruparReceitasPorCultura(vo);
                receitas = (List<ReceitaAgronomica>) Service.saveOrUpdateCollection(receitas);
                DialogsHelper.showInfo("Foram geradas mais de uma receita, conforme o n\u00famero de itens e culturas diversas!");
                setList(receitas);
                first();
            } catch (ExceptionReflection ex) {
                // Cloning failures from the split are rethrown as ExceptionService with the same
                // message.
                throw new ExceptionService(ex.getMessage());
            }
        }
    }

    /**
     * Sets the invoice from outside the frame and rebuilds the items, without isValidNota, without
     * the customer sync and without hiding the order panel.
     */
    public void setNotaFiscal(NotaFiscalPropria nota) {
        notaPropria = nota;
        notaFiscalPropriaToScreen();
        criarItensReceitaAgronomica();
    }
    
    /**
     * Accepts a non-null invoice with a status when EnumConstNFeStatus reports it as authorised or
     * when the emission type code of its period is 2, 3 or 5; anything else shows the error and
     * returns false.
     */
    private boolean isValidNota() {
        if ((notaPropria != null) && (notaPropria.getStatus() != null)
                && ((EnumConstNFeStatus.isStatusAutorizada(notaPropria.getStatus()) || 
                        (notaPropria.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo() == 3) || 
                        (notaPropria.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo() == 2) ||
                        (notaPropria.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo() == 5)))) {
            return true;
        }
        DialogsHelper.showError("O status da nota \u00e9 inv\u00e1lido para efetuar o cancelamento. Para cancelar a nota a mesma deve ter sido enviada a Sefaz e ter sido autorizado o seu uso.");
        return false;
    }
    
    /**
     * Button-column callback required by ContatoButtonColumnListener; nothing is done.
     */
    public void action(JTable table, int row, int column) {}
    
    /**
     * Builds items from the invoice lines, or from the order lines when there is no invoice,
     * keeping only products verificaItem accepts and linking each to its source line. For an
     * invoice with three lines of which two products are flagged, two items result; with neither
     * source an empty list is passed to the table and the detail panel.
     */
    private void criarItensReceitaAgronomica() {
        List aux = new LinkedList<>();
        if (notaPropria != null) {
            for (ItemNotaFiscalPropria item : notaPropria.getItensNotaPropria()) {
                ItemReceitaAgronomica it = verificaItem(item.getProduto(), item.getQuantidadeTotal());
                if (it != null) {
                    it.setItemNotaFiscalPropria(item);
                    aux.add(it);
                }
            }
        } else if (pedido != null) {
            for (ItemPedido item : pedido.getItemPedido()) {
                ItemReceitaAgronomica it = verificaItem(item.getProduto(), item.getQuantidadeTotal());
                if (it != null) {
                    it.setItemPedido(item);
                    aux.add(it);
                }
            }
        }
        tblItensRecAgronomica.addRows(aux, false);
        pnlItensReceitas.setList(aux);
        pnlItensReceitas.first();
    }
    
    /**
     * Returns null unless the product's emitirReceitaAgro equals 1; otherwise a new item with the
     * product and its total quantity as the sold quantity. The web prescription config is looked
     * up for each item, and its observation entry sets the item's observation to its value, or to
     * an empty string when the value is blank.
     */
    private ItemReceitaAgronomica verificaItem(Produto produto, Double quantidadeTotal) {
        if (!isEquals(produto.getEmitirReceitaAgro(), (short) 1)) {
            return null;
        }
        ItemReceitaAgronomica it = new ItemReceitaAgronomica();
        it.setQuantidadeVendida(quantidadeTotal);
        it.setProduto(produto);                
        ConfigServicosTerceiros configServicosTerceiros = getBean(ServiceConfigServicosTerceirosImpl.class).get(EnumConstConfigServicosTerceiros.WEB_RECEITA_AGRONOMICA);
        if (ToolMethods.isNotNull(configServicosTerceiros)) {
            configServicosTerceiros.getItensConfig().forEach(a -> {
                if (isEquals(a.getItem(), ConstantsWebReceitaAgronomica.WEB_RECEITA_ITEM_OBSERVACAO.getChave())) {
                    it.setObservacao("");
                    if (ToolMethods.isStrWithData(a.getValor())) {
                        it.setObservacao(a.getValor());
                    }
                }
            });
        }
        return it;
    }
    
    @Override
    public void cloneObject() throws Exception {
        // Cloning is refused for prescriptions.
        throw new ExceptionService("Opera\u00e7\u00e3o n\u00e3o permitida.");
    }

    /**
     * Menu entries 1 to 6; processOption dispatches on the same ids.
     */
    @Override
    public List getOptions() {
        return Arrays.asList(
                OptionMenu.newInstance()
                .setIdOption(1)
                .setTexto("Emitir Receita")
                , OptionMenu.newInstance()
                .setIdOption(2)
                .setTexto("Cancelar Receita")
                , OptionMenu.newInstance()
                .setIdOption(3)
                .setTexto("Consultar Receita")
                , OptionMenu.newInstance()
                .setIdOption(4)
                .setTexto("Alterar Status")
                , OptionMenu.newInstance()
                .setIdOption(5)
                .setTexto("Imprimir(Remotamente)")
                , OptionMenu.newInstance()
                .setIdOption(6)
                .setTexto("Imprimir Assinatura Digital(Remotamente)")
        );
    }

    @Override
    public void processOption(OptionMenu option) {
        // An id outside 1 to 6 does nothing.
        switch (option.getIdOption()) {
            case 1: 
                emitirReceita();
                break;
            case 2: 
                cancelarReceita();
                break;
            case 3: 
                consultarReceita();
                break;
            case 4:
                alterarStatus();
                break;
            case 5:
                imprimirReceita();
                break;
            case 6:
                imprimirReceitaAssDigital();
                break;
        }
    }

    /**
     * Runs as a background task: asks for a reason (a cancelled or empty answer aborts), marks the
     * entity CANCELADA with that reason, sends it to excluirReceita and shows the entity it
     * returns. On failure the error is logged and shown, and the status and reason already set on
     * the in-memory entity stay there.
     */
    private void cancelarReceita() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Cancelando Receita") {
            @Override
            public void run() {
                try {
                    ReceitaAgronomica vo = (ReceitaAgronomica) currentObject;
                    if (vo == null) {
                        DialogsHelper.showInfo("Selecione uma receita.");
                        return;
                    }
                    String res = DialogsHelper.showInputDialog("Informe o motivo do cancelamento", "Informe o motivo do cancelamento");
                    if ((res == null) || (res.length() <= 0)) {
                        return;
                    }
                    vo.setStatus(EnumConstStatusReceitaAgro.CANCELADA.getValue());
                    vo.setMotivoCancelamento(res);
                    currentObject = getBean(CliWebReceitaAgronomicaImpl.class).excluirReceita(vo);                    
                    callCurrentObjectToScreen();
                    DialogsHelper.showInfo("Processo concluido.");
                } catch (ExceptionValidacaoDados ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo(ex.getFormattedMessage());
                    return;
                } catch (ExceptionIO ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo(ex.getFormattedMessage());
                    return;
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo(ex.getMessage());
                    return;
                }
            }
        };
        registerStartMentorRunnable(mr);
    }
    
    /**
     * Runs as a background task for FECHADA recipes only, after a confirmation where only answer 0
     * continues, and stores the entity returned by emitirReceita. The finally block reloads the
     * record by identifier whenever currentObject is non-null, including after errors and after
     * the status or confirmation returns, so the screen matches what is stored.
     */
    private void emitirReceita() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Emitindo Receita") {
            @Override
            public void run() {
                try {
                    ReceitaAgronomica vo = (ReceitaAgronomica) currentObject;
                    if (vo == null) {
                        DialogsHelper.showInfo("Selecione uma receita.");
                        return;
                    }
                    if (!isEquals(vo.getStatus(), EnumConstStatusReceitaAgro.FECHADA.getValue())) {
                        DialogsHelper.showInfo("A receita deve estar fechada para que a mesma possa ser emitida.");
                        return;
                    }
                    if (0 != DialogsHelper.showQuestion("Uma vez emitida a Receita, n\u00e3o ser\u00e1 poss\u00edvel alter\u00e1-la. Continuar?")) {
                        return;
                    }
                    currentObject = getBean(CliWebReceitaAgronomicaImpl.class).emitirReceita(vo);
                    DialogsHelper.showInfo("Processo concluido.");
                } catch (ExceptionValidacaoDados ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo(ex.getFormattedMessage());
                    return;
                } catch (ExceptionIO ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo(ex.getFormattedMessage());
                    return;
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo(ex.getMessage());
                    return;
                } finally {
                    if (currentObject != null) {
                        ReceitaAgronomica rec = (ReceitaAgronomica) currentObject;
                        ServiceReceitaAgronomicaImpl service = getBean(ServiceReceitaAgronomicaImpl.class);
                        currentObject = service.get(rec.getIdentificador());
                        callCurrentObjectToScreen();
                    }
                }
            }
        };
        registerStartMentorRunnable(mr);
    }
    
    /**
     * Package-private access to the customer unit currently in the search panel.
     */
    UnidadeFatCliente getUnidadeFatCliente() {
        return (UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject();
    }
    
    /**
     * Sends the unit to the web producer service for the logged-in company and returns the unit it
     * gives back, which replaces the one shown.
     */
    private UnidadeFatCliente registrarCliente(UnidadeFatCliente unidadeFatCliente) throws ExceptionValidacaoDados, ExceptionIO {
        CliWebReceitaProdutorRuralImpl web = getBean(CliWebReceitaProdutorRuralImpl.class);
        return web.sincronizarProdutor(unidadeFatCliente, StaticObjects.getLogedEmpresa());
    }
    
    /**
     * Marks the entity FECHADA when every item has status 1; an empty item list or any item with
     * another status leaves the status untouched.
     */
    private void fecharReceita(ReceitaAgronomica vo) {
        if (vo.getItemReceitaAgronomica().isEmpty()) {
            return;
        }
        boolean aux = true;
        for (ItemReceitaAgronomica item : vo.getItemReceitaAgronomica()) {
            if (!isEquals(item.getStatus(), (short) 1)) {
                aux = false;
                break;
            }
        }
        if (aux) {
            vo.setStatus(EnumConstStatusReceitaAgro.FECHADA.getValue());
        }
    }

    /**
     * Only shows the unit; the web sync is a separate registrarCliente call.
     */
    private void showCliente(UnidadeFatCliente unidadeFatCliente) {
        pnlUnidadeFatCliente.setAndShowCurrentObject(unidadeFatCliente);
    }

    /**
     * Plain changes in the search panels are ignored; only finder selections in objectFindChanged
     * act.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        
    }

    /**
     * Routes finder selections: a new customer unit is synced, a new technician reloads CREAs with
     * no preselection, and a new order goes through selecionarPedido.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlUnidadeFatCliente)) {
            registrarCliente();
        } else if (source.equals(pnlTecnicoAgricola)) {
            showDadosTecAgricola((TecnicoAgricola) change, null);
        } else if (source.equals(pnlPedido)) {
            selecionarPedido((Pedido) change);
        }
    }

    /**
     * Accepts an order only if it is not shipped, its situation does not cancel titles, and the
     * user agrees when it is already linked to another prescription; refusing that question clears
     * the field and the order panel. A null selection returns at once.
     */
    private void selecionarPedido(Pedido pedido) {
        if (ToolMethods.isNull(pedido)) return;
        if (ToolMethods.isWithData(pedido.getExpedicao())) {
            DialogsHelper.showError("N\u00e3o foi poss\u00edvel selecionar este pedido pois ele j\u00e1 foi expedido.");
            return;
        }
        if (ToolMethods.isAffirmative(pedido.getSituacaoPedido().getCancelarTitulos())) {
            DialogsHelper.showError("O pedido selecionado n\u00e3o pode ser vinculado \u00e0 Receita Agron\u00f4mica. Verifique a Situa\u00e7\u00e3o do Pedido!");
            return;
        }
        List<ReceitaAgronomica> receitas = serviceReceitaAgronomica.getReceitas(pedido);
        if (ToolMethods.isWithData(receitas)) {
            int option = DialogsHelper.showQuestion("O pedido " + pedido.getIdentificador() + "j\u00e1 foi relacionado a uma outra receita agron\u00f4mica. Deseja continuar mesmo assim?");
            if (option != JOptionPane.YES_OPTION) {
                this.pedido = null;
                pnlPedido.clearScreen();
                return;
            }
        }
        // The field is set before registrarCliente, which writes the synced unit back into the
        // order only when notaPropria is null, so clearNotaPropria must also run first.
        this.pedido = pedido;
        clearNotaPropria();
        showCliente(pedido.getUnidadeFatCliente());
        registrarCliente();
        pnlPedido.setAndShowCurrentObject(pedido);
        criarItensReceitaAgronomica();
        // Like the invoice path, the unit search is locked once a source supplies the unit, and
        // the invoice controls are then disabled.
        pnlUnidadeFatCliente.setReadOnly();
        pnlUnidadeFatCliente.manageStateComponents();
        desabilitarNotaPropria(pedido);
    }

    /**
     * Package-private access to the current invoice, typed as Object.
     */
    Object getNotaFiscal() {
        return notaPropria;
    }

    /**
     * Deletion is refused for a recipe that has a sync code, is FECHADA, or whose order has been
     * shipped; otherwise the base panel deletes it.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        ReceitaAgronomica vo = (ReceitaAgronomica) currentObject;
        if (ToolMethods.isStrWithData(vo.getCodSincronizacao())) {
            throw new ExceptionService("Item j\u00e1 enviado/sincronizado.");
        }
        if (isEquals(vo.getStatus(), EnumConstStatusReceitaAgro.FECHADA.getValue())) {
            throw new ExceptionService("Receita j\u00e1 emitida.");
        }
        if (ToolMethods.isNotNull(vo.getPedido()) && ToolMethods.isWithData(vo.getPedido().getExpedicao())) {
            throw new ExceptionService("N\u00e3o foi poss\u00edvel excluir esta Receita Agron\u00f4mica, pois o Pedido relacionado a ela j\u00e1 foi expedido.");
        }
        super.deleteAction();
    }

    /**
     * Syncs the unit shown in the search panel with the web producer service, shows the returned
     * unit, stores it in the invoice or else the order, and rebuilds the plots with no
     * preselection, so the first active plot by description is chosen. On failure the error is
     * logged and shown and the panel keeps the unsynced unit.
     */
    private void registrarCliente() {
        UnidadeFatCliente unidadeFatCliente = (UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject();
        if (unidadeFatCliente == null) {
            return;
        }
        try {
            unidadeFatCliente = registrarCliente(unidadeFatCliente);
            pnlUnidadeFatCliente.setAndShowCurrentObject(unidadeFatCliente);
            if (notaPropria != null) {
                notaPropria.setUnidadeFatCliente(unidadeFatCliente);
            } else if (pedido != null) {
                pedido.setUnidadeFatCliente(unidadeFatCliente);
            }
            setTalhoes(unidadeFatCliente, null);
        } catch (ExceptionValidacaoDados ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao registrar o cliente " + ex.getMessage());
        } catch (ExceptionIO ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao registrar o cliente " + ex.getMessage());
        }
    }

    /**
     * Background query that needs a sync code, since only recipes sent to the web service can be
     * looked up there; like emitirReceita, its finally block reloads the record by identifier
     * whenever currentObject is non-null.
     */
    private void consultarReceita() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Consultando Receita") {
            @Override
            public void run() {
                try {
                    ReceitaAgronomica vo = (ReceitaAgronomica) currentObject;
                    if (vo == null) {
                        DialogsHelper.showInfo("Selecione uma receita.");
                        return;
                    }
                    if (!ToolMethods.isStrWithData(vo.getCodSincronizacao())) {
                        DialogsHelper.showInfo("Receita n\u00e3o enviada.");
                        return;
                    }
                    currentObject = getBean(CliWebReceitaAgronomicaImpl.class).consultarReceita(vo);
                    DialogsHelper.showInfo("Processo concluido.");
                } catch (ExceptionValidacaoDados ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo(ex.getFormattedMessage());
                    return;
                } catch (ExceptionIO ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo(ex.getFormattedMessage());
                    return;
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo(ex.getMessage());
                    return;
                } finally {
                    if (currentObject != null) {
                        ReceitaAgronomica rec = (ReceitaAgronomica) currentObject;
                        ServiceReceitaAgronomicaImpl service = getBean(ServiceReceitaAgronomicaImpl.class);
                        currentObject = service.get(rec.getIdentificador());
                        callCurrentObjectToScreen();
                    }
                }
            }
        };
        registerStartMentorRunnable(mr);
    }

    /**
     * Editing is blocked for FECHADA and EMITIDA recipes and for recipes whose order was already shipped.
     * Synchronised recipes are not blocked here, unlike in deleteAction.
     */
    @Override
    public void editAction() throws ExceptionService {
        ReceitaAgronomica vo = (ReceitaAgronomica) currentObject;
        if (isEquals(vo.getStatus(), EnumConstStatusReceitaAgro.FECHADA.getValue())
                || isEquals(vo.getStatus(), EnumConstStatusReceitaAgro.EMITIDA.getValue())) {
            throw new ExceptionService("Receita j\u00e1 emitida.");
        }
        if (ToolMethods.isNotNull(vo.getPedido()) && ToolMethods.isWithData(vo.getPedido().getExpedicao())) {
            throw new ExceptionService("N\u00e3o \u00e9 poss\u00edvel editar esta Receita Agron\u00f4mica, pois o Pedido relacionado a ela j\u00e1 foi expedido.");
        }
    }

    /**
     * Runs on the calling thread: after a warning and a status pick, saves the new status directly
     * through the DAO, bypassing isValidBeforeSave and fecharReceita, then reloads the screen from
     * the saved entity. Declining either dialog changes nothing.
     */
    private void alterarStatus() {
        try {
            ReceitaAgronomica vo = (ReceitaAgronomica) currentObject;
            if (vo == null) {
                return;
            }
            int op = DialogsHelper.showQuestion("Tenha cuidado ao alterar o status da Receita. Deseja continuar?");
            if (op != JOptionPane.YES_OPTION) {
                return;
            }
            EnumConstStatusReceitaAgro sel = (EnumConstStatusReceitaAgro) DialogsHelper.showInputDialog("Selecione um status", "", EnumConstStatusReceitaAgro.values());
            if (sel == null) {
                return;
            }
            vo.setStatus(sel.getValue());
            currentObject = Service.simpleSave(getDAO(), vo);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showInfo("Erro ao atualizar o status da receita.");
        }
    }
    
    /**
     * Lists the unit's active plots sorted by description and appends the requested plot if it is
     * not among them. Example: active B and A, inactive C requested gives A, B, C with C selected;
     * with no request, A is selected.
     */
    private void setTalhoes(UnidadeFatCliente unidadeFatCliente, TalhaoPropriedade sel) {
        List<TalhaoPropriedade> aux = new LinkedList<>();
        for (TalhaoPropriedade t : unidadeFatCliente.getTalhoes()) {
            if (ToolMethods.isAffirmative(t.getAtivo())) {
                aux.add(t);
            }
        }
        Collections.sort(aux, (a1, a2) -> {
            return a1.getDescricao().compareTo(a2.getDescricao());
        });
        if (ToolMethods.isNotNull(sel) && !aux.contains(sel)) {
            aux.add(sel);
        }
        cmbTalhaoPropriedade.setObjects(aux);
        cmbTalhaoPropriedade.setSelectedItem(sel);
        // The first entry is chosen only when nothing was requested and nothing ended up selected.
        if ((cmbTalhaoPropriedade.getSelectedItem() == null) && (sel == null)) {
            if (ToolMethods.isWithData(aux)) {
                cmbTalhaoPropriedade.setSelectedItem(aux.get(0));
            }
        }
    }
    
    /**
     * Fills the CREA combo with the technician's active CREAs, adding the requested one if it is
     * inactive, selects it or else the first entry, and copies the technician's provider code into
     * the provider combo when it has one.
     */
    private void showDadosTecAgricola(TecnicoAgricola change, TecnicoAgricolaCREA crea) {
        List<TecnicoAgricolaCREA> creas = getBean(ServiceTecnicoAgricolaCREAImpl.class).getCREAsAtivos(change);
        if (ToolMethods.isNotNull(crea) && !creas.contains(crea)) {
            creas.add(crea);
        }
        cmbCREA.setObjects(creas);
        cmbCREA.setSelectedItem(crea);
        if ((cmbCREA.getSelectedItem() == null) && (crea == null)) {
            if (ToolMethods.isWithData(creas)) {
                cmbCREA.setSelectedItem(creas.get(0));
            }
        }
        if (change != null && change.getCodProvServicoRec() != null) {
            EnumConstProvedorRecAgro val = EnumConstProvedorRecAgro.valueOfCodigo(change.getCodProvServicoRec());
            cmbProvedorServico.setSelectedItem(val);
        }
    }
    
    /**
     * Reloads ARTs for the selected CREA with no preselection, so the first active ART gets
     * selected; a disabled combo or no selection skips it.
     */
    private void findARTs() {
        if (!cmbCREA.isEnabled()) {
            return;
        }
        TecnicoAgricolaCREA crea = (TecnicoAgricolaCREA) cmbCREA.getSelectedItem();
        if (crea == null) {
            return;
        }
        findArts(crea, null);
    }
    
    /**
     * Same pattern as setTalhoes for ARTs: active ARTs of the CREA, plus the requested one if
     * absent, with the first entry selected only when nothing was requested.
     */
    private void findArts(TecnicoAgricolaCREA crea, TecnicoAgricolaART art) {
        List<TecnicoAgricolaART> arts = getBean(ServiceTecnicoAgricolaARTImpl.class).getARTsAtivas(crea);
        if (ToolMethods.isNotNull(art) && !arts.contains(art)) {
            arts.add(art);
        }
        cmbART.setObjects(arts);
        cmbART.setSelectedItem(art);
        if ((cmbART.getSelectedItem() == null) && (art == null)) {
            if (ToolMethods.isWithData(arts)) {
                cmbART.setSelectedItem(arts.get(0));
            }
        }
    }

    /**
     * Background task for EMITIDA recipes: the web client returns the printable files, and each is
     * opened with the system viewer.
     */
    private void imprimirReceita() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Imprimindo Receita") {
            @Override
            public void run() {
                try {
                    ReceitaAgronomica vo = (ReceitaAgronomica) currentObject;
                    if (vo == null) {
                        DialogsHelper.showInfo("Selecione uma receita.");
                        return;
                    }
                    if (!isEquals(vo.getStatus(), EnumConstStatusReceitaAgro.EMITIDA.getValue())) {
                        DialogsHelper.showInfo("A receita deve estar emitida para que a mesma possa ser emitida.");
                        return;
                    }
                    List<File> aux = getBean(CliWebReceitaAgronomicaImpl.class).imprimirReceita(vo);
                    for (File file : aux) {
                        ContatoOpenToolsUtilities.openFile(file.getAbsolutePath());
                    }
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo(ex.getMessage());
                    return;
                }
            }
        };
        registerStartMentorRunnable(mr);
    }

    /**
     * Same as imprimirReceita but for the digitally signed version, which the web client returns
     * as a single file.
     */
    private void imprimirReceitaAssDigital() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Imprimindo Receita") {
            @Override
            public void run() {
                try {
                    ReceitaAgronomica vo = (ReceitaAgronomica) currentObject;
                    if (vo == null) {
                        DialogsHelper.showInfo("Selecione uma receita.");
                        return;
                    }
                    if (!isEquals(vo.getStatus(), EnumConstStatusReceitaAgro.EMITIDA.getValue())) {
                        DialogsHelper.showInfo("A receita deve estar emitida para que a mesma possa ser emitida.");
                        return;
                    }
                    File ret = getBean(CliWebReceitaAgronomicaImpl.class).imprimirReceitaAssDigital(vo);
                    ContatoOpenToolsUtilities.openFile(ret.getAbsolutePath());
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo(ex.getMessage());
                    return;
                }
            }
        };
        registerStartMentorRunnable(mr);
    }

    /**
     * Pushes the detail panel's current item list into the table after the panel changes it.
     */
    void upgateTableItens() {
        tblItensRecAgronomica.addRows(pnlItensReceitas.getList(), false);
    }
    
    /**
     * Groups items by culture, keeping the order in which cultures first appear (items with no
     * culture form their own group), then cuts each group into chunks of at most the CREA's
     * qtdProdReceita, or 3 when it is missing or not positive. Each chunk becomes a clone of the
     * entity holding only that chunk. Example: 7 items of one culture and 2 of another with a
     * limit of 3 give chunks of 3, 3, 1 and 2, so four recipes.
     */
    private List<ReceitaAgronomica> agruparReceitasPorCultura(ReceitaAgronomica vo) throws ExceptionReflection {
        List<ReceitaAgronomica> receitas = new ArrayList<>();

        HashMap hash = new HashMap();
        List<Cultura> culturas = new ArrayList<>();

        for (ItemReceitaAgronomica item : vo.getItemReceitaAgronomica()) {
            Cultura c = item.getCultura();
            // The HashMap has no order, so the culturas list records each culture when first seen
            // and drives the output order.
            if (hash.get(c) != null) {
                List<ItemReceitaAgronomica> itens = (List<ItemReceitaAgronomica>) hash.get(c);
                itens.add(item);
                hash.put(c, itens);
            } else {
                List<ItemReceitaAgronomica> itens = new ArrayList<>();
                itens.add(item);
                hash.put(c, itens);
                culturas.add(c);
            }
        }

        Integer limite = 3;
        if ((vo.getTecnicoAgricCREA() != null) && (vo.getTecnicoAgricCREA().getQtdProdReceita() > 0)) {
            limite = vo.getTecnicoAgricCREA().getQtdProdReceita();
        }

        for (Cultura cultura : culturas) {
            List<ItemReceitaAgronomica> itens = (List<ItemReceitaAgronomica>) hash.get(cultura);
            // Step of limite with fim capped at the list size: for 7 items and limit 3, the ranges
            // are 0 to 3, 3 to 6 and 6 to 7.
            for (int i = 0; i < itens.size(); i += limite) {
                int fim = Math.min(i + limite, itens.size());
                List<ItemReceitaAgronomica> subLista = itens.subList(i, fim);
                // The clone carries every other field of the entity; its item list is emptied and
                // replaced by the chunk, and each item is pointed to its new parent.
                ReceitaAgronomica r = (ReceitaAgronomica) ToolClone.clone(vo);
                r.getItemReceitaAgronomica().clear();
                r.setItemReceitaAgronomica(subLista);
                for (ItemReceitaAgronomica item : r.getItemReceitaAgronomica()) {
                    item.setReceitaAgronomica(r);
                }
                receitas.add(r);
            }
        }
        return receitas;
    }

    /**
     * Returns true to save one recipe and false to split. A single item is always true; otherwise
     * more items than the limit (CREA qtdProdReceita or 3) or mixed cultures trigger a question,
     * where Yes splits and any other answer saves one. Example: limit 3 and 4 items of one culture
     * asks; answering No saves all 4 together.
     */
    private boolean isValidUnicaReceita(ReceitaAgronomica vo) {
        Boolean retValue = true;
        if (vo.getItemReceitaAgronomica().size() == 1) {
            return true;
        }
        Integer qtdeProdutos = 3;
        if ((vo.getTecnicoAgricCREA() != null) && (vo.getTecnicoAgricCREA().getQtdProdReceita() > 0)) {
            qtdeProdutos = vo.getTecnicoAgricCREA().getQtdProdReceita();
        }
        // A receita possui mais itens que o limite por receita
        if (vo.getItemReceitaAgronomica().size() > qtdeProdutos) {
            retValue = false;
        }
        // Validar se todos os itens possuem mesma cultura.        
        Cultura c = vo.getItemReceitaAgronomica().get(0).getCultura();
        for (ItemReceitaAgronomica item : vo.getItemReceitaAgronomica()) {
            if (!ToolMethods.isEquals(c, item.getCultura())) {
                retValue = false;
            }
        }
        if (retValue == false) {
            int option = DialogsHelper.showQuestion("A Receita cont\u00e9m mais de " + qtdeProdutos + " itens ou itens com culturas diferentes. Ao salvar, deseja gerar mais de uma receita (SIM) ou uma \u00fanica receita com todos os itens (N\u00c3O)?");
            if (option == JOptionPane.YES_OPTION) {
                return false;
            }
        }
        return true;
    }
}
