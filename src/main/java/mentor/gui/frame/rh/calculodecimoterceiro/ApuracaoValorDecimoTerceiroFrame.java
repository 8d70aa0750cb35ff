/*
 * Edits one yearly 13th-salary run (an Ano13oSalario) for the logged company, in either advance or
 * full-payment mode. The user sets the year, type, percentage, payment date and union, then a
 * filter action runs on a wait thread. That action fetches candidate employees from the service
 * layer, lets the user pick some, drops any already listed, and computes each one's months,
 * averages and payroll items before adding them as map rows. Selecting a row loads that employee's
 * averages and events into the side tables. Edits to averages, months or averages rows push a
 * recomputation of the selected employee's items. currentObjectToScreen and screenToCurrentObject
 * move data between the record and the widgets, and confirmAction saves it through the service.
 */
package mentor.gui.frame.rh.calculodecimoterceiro;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoMedias;
import com.touchcomp.basementor.model.vo.Ano13oSalario;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolhaDec;
import com.touchcomp.basementor.model.vo.Media13oSalarioColaborador;
import com.touchcomp.basementor.model.vo.Salario13oColaborador;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.ano13osalario.ValidAno13oSalario;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.pessoas.sindicato.SindicatoFrame;
import mentor.gui.frame.rh.calculodecimoterceiro.model.Colaborador13SalarioColumnModel;
import mentor.gui.frame.rh.calculodecimoterceiro.model.ColaboradorSalarioDecTableModel;
import mentor.gui.frame.rh.calculodecimoterceiro.model.EventosFixoSalario13oColumnModel;
import mentor.gui.frame.rh.calculodecimoterceiro.model.EventosFixoSalario13oTableModel;
import mentor.gui.frame.rh.calculodecimoterceiro.model.MediaSalario13ColumnModel;
import mentor.gui.frame.rh.calculodecimoterceiro.model.MediaSalario13TableModel;
import mentor.gui.frame.rh.calculodecimoterceiro.relatorio.ListagemMediaDecSalarioFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.salario13.Salario13oConstants;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.pagamentodecimoterceiro.UtilPagamentoDecTerceiroSalario;
import mentorcore.service.impl.rh.apuracaovalordecimoterceiro.UtilCalculoPagamentoDecimoTerceiro;
import mentorcore.tools.DateUtil;

/**
 * The panel is its own ActionListener and FocusListener. initEvents registers it on the buttons,
 * the two radio buttons and the months field. actionPerformed and focusLost then route each event
 * by comparing its source against those widgets.
 */
public class ApuracaoValorDecimoTerceiroFrame extends BasePanel implements FocusListener, ActionListener {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * No widget shows the update timestamp. It is kept here from currentObjectToScreen and written
     * back in screenToCurrentObject, so saving an existing record does not lose it. clearScreen
     * resets it to null for new records.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnAddEvento;
    private ContatoButton btnAddEventoMedia;
    private ContatoButton btnDeleteColaborador;
    private ContatoButton btnDeleteEvento;
    private ContatoButton btnDeleteEventoMedia;
    private ContatoButton btnFiltrarColaborador;
    private ContatoButton btnReprocessarMedias;
    private ContatoButton btnReprocessarMediasSel;
    private ContatoComboBox cmbSindicato;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup grupoPag13;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblCodigo31;
    private ContatoPanel pnlDados13;
    private ContatoPanel pnlEventoFixo13;
    private ContatoPanel pnlInss9;
    private ContatoPanel pnlMedia13;
    private ContatoRadioButton rdb13oSalario;
    private ContatoRadioButton rdbAdiantamento;
    private ContatoTable tblEventoFixo13;
    private ContatoTable tblMedia13o;
    private ContatoTable tblSalario13Colaborador;
    private ContatoIntegerTextField txtAno;
    private ContatoIntegerTextField txtAvosSalarioColaborador;
    private ContatoDateTextField txtDataAdmissao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataPagamento;
    private ContatoIntegerTextField txtDiasMaternidade;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtMaiorSalario;
    private ContatoTextField txtNomeColaborador;
    private ContatoDoubleTextField txtPercCalculo;
    private ContatoDateTextField txtPrevisaoPagamento;
    private ContatoDoubleTextField txtSalarioNominal;
    private ContatoDoubleTextField txtVlrLiquido;

    /**
     * Order matters here. initComponents must create the widgets before initEvents attaches
     * listeners to them. The three table setups then replace the placeholder DefaultTableModels
     * that initComponents installs with the real models and column models.
     */
    public ApuracaoValorDecimoTerceiroFrame() {
        initComponents();
        initEvents();
        inicializarTabelaSalario13Colaborador();
        inicializarTabelaMediaSalario13o();
        inicializarTabelaEventoSalario13o();
    }

    /**
     * Rows in this table are maps built by castData, not Salario13oColaborador objects. Every
     * reader of the table (getSalarios, getSalariosSel, getSalarioSel) therefore unwraps the
     * "salario" entry.
     */
    private void inicializarTabelaSalario13Colaborador() {
        tblSalario13Colaborador.setModel(
            new ColaboradorSalarioDecTableModel(new ArrayList()));
        tblSalario13Colaborador.setAutoKeyEventListener(true);
        tblSalario13Colaborador.getSelectionModel().addListSelectionListener(
            new ListSelectionListener() {
                @Override
                public void valueChanged(ListSelectionEvent e) {
                    // Each selection change reloads the averages and events tables and the detail
                    // fields from the newly highlighted employee. It also refreshes the large name
                    // field, which shows a single space when nothing is selected.
                    preencherTabelaPorColaborador();
                    txtNomeColaborador.setText(getNomeColaborador());
                }
            });
        tblSalario13Colaborador.setReadWrite();
        tblSalario13Colaborador.setColumnModel(new Colaborador13SalarioColumnModel());
    }

    /**
     * Returns " " rather than null or an empty string when no row is highlighted. setText then
     * overwrites the previous employee's name with a blank-looking value.
     */
    private String getNomeColaborador() {
        Salario13oColaborador vo = getSalarioSel();
        if (vo != null) {
            return vo.getColaborador().toString();
        }
        return " ";
    }

    /**
     * The anonymous model hooks every cell edit in the averages table. After the value is stored,
     * reference-based values are recomputed for all rows first. Then the highlighted employee's
     * payroll items are recomputed, so they run after the average values have been refreshed.
     */
    private void inicializarTabelaMediaSalario13o() {
        tblMedia13o.setModel(
            new MediaSalario13TableModel(new ArrayList()) {
                @Override
                public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                    super.setValueAt(aValue, rowIndex, columnIndex);
                    calcularValorReferencia();
                    calcularNovoValorLancamento();
                }
            });
        tblMedia13o.setAutoKeyEventListener(true);
        tblMedia13o.setReadWrite();
        tblMedia13o.setColumnModel(new MediaSalario13ColumnModel());
    }

    private void inicializarTabelaEventoSalario13o() {
        tblEventoFixo13.setModel(
            new EventosFixoSalario13oTableModel(new ArrayList()));
        tblEventoFixo13.setAutoKeyEventListener(true);
        tblEventoFixo13.setReadWrite();
        tblEventoFixo13.setColumnModel(new EventosFixoSalario13oColumnModel());
    }

    /**
     * Does nothing when no employee row is highlighted, leaving the side tables and fields as they
     * were. Callers such as removerSalario13Colaborador clear them beforehand for that reason.
     */
    private void preencherTabelaPorColaborador() {
        Salario13oColaborador vo = getSalarioSel();
        if (vo != null) {
            tblEventoFixo13.addRows(vo.getItemMovimentoFolha(), false);
            tblMedia13o.addRows(vo.getMedia13salario(), false);
            mostrarDados(vo);
        }
    }

    /**
     * Copies one employee's computed figures into the detail and totals fields. The employee's
     * colaborador must be non-null because its admission date is read. The highest-salary field is
     * filled even though initComponents hides it.
     */
    public void mostrarDados(Salario13oColaborador vo) {
        txtAvosSalarioColaborador.setInteger(vo.getNrAvos());
        txtDiasMaternidade.setInteger(vo.getNrAvosMaternidade());
        txtDataAdmissao.setCurrentDate(vo.getColaborador().getDataAdmissao());
        txtMaiorSalario.setDouble(vo.getValorMaiorSalario());
        txtDataPagamento.setCurrentDate(vo.getDataPagamento());
        txtSalarioNominal.setDouble(vo.getSalarioNominal());
        txtVlrLiquido.setDouble(vo.getVrLiquido());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */

    private void initComponents() {

        // All widgets are created first and only then configured and placed. Later layout code
        // refers to components such as the tables and tabs that must already exist.
        grupoPag13 = new contato.swing.ContatoButtonGroup();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        txtEmpresa = new contato.swing.ContatoTextField();
        txtDataCadastro = new contato.swing.ContatoDateTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtAno = new contato.swing.ContatoIntegerTextField();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbAdiantamento = new contato.swing.ContatoRadioButton();
        rdb13oSalario = new contato.swing.ContatoRadioButton();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtPercCalculo = new contato.swing.ContatoDoubleTextField();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtPrevisaoPagamento = new contato.swing.ContatoDateTextField();
        btnFiltrarColaborador = new contato.swing.ContatoButton();
        btnDeleteColaborador = new contato.swing.ContatoButton();
        btnReprocessarMedias = new contato.swing.ContatoButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblSalario13Colaborador = new contato.swing.ContatoTable();
        txtNomeColaborador = new contato.swing.ContatoTextField();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        pnlDados13 = new contato.swing.ContatoPanel();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtDataAdmissao = new contato.swing.ContatoDateTextField();
        contatoLabel7 = new contato.swing.ContatoLabel();
        txtMaiorSalario = new contato.swing.ContatoDoubleTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtAvosSalarioColaborador = new contato.swing.ContatoIntegerTextField();
        txtDataPagamento = new contato.swing.ContatoDateTextField();
        contatoLabel8 = new contato.swing.ContatoLabel();
        contatoLabel9 = new contato.swing.ContatoLabel();
        txtSalarioNominal = new contato.swing.ContatoDoubleTextField();
        contatoLabel11 = new contato.swing.ContatoLabel();
        txtDiasMaternidade = new contato.swing.ContatoIntegerTextField();
        pnlMedia13 = new contato.swing.ContatoPanel();
        btnAddEventoMedia = new contato.swing.ContatoButton();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblMedia13o = new contato.swing.ContatoTable();
        btnDeleteEventoMedia = new contato.swing.ContatoButton();
        pnlEventoFixo13 = new contato.swing.ContatoPanel();
        jScrollPane5 = new javax.swing.JScrollPane();
        tblEventoFixo13 = new contato.swing.ContatoTable();
        btnAddEvento = new contato.swing.ContatoButton();
        btnDeleteEvento = new contato.swing.ContatoButton();
        contatoPanel3 = new contato.swing.ContatoPanel();
        pnlInss9 = new contato.swing.ContatoPanel();
        lblCodigo31 = new contato.swing.ContatoLabel();
        txtVlrLiquido = new contato.swing.ContatoDoubleTextField();
        contatoLabel10 = new contato.swing.ContatoLabel();
        cmbSindicato = new contato.swing.ContatoComboBox();
        btnReprocessarMediasSel = new contato.swing.ContatoButton();

        // The main panel uses GridBagLayout. Rows 0–13 hold the header fields, calculation type,
        // percentage, payment date, union, the action buttons, and finally the employee table
        // beside the tabbed detail area.
        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Identifier, company and registration date are display-only. They are filled from the
        // record or by clearScreen, never typed by the user.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel2.setText("Ano");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(15, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtAno, gridBagConstraints);

        // Both radio buttons go into grupoPag13, which makes advance and full 13th mutually
        // exclusive. newAction clears this group so a new record starts with neither chosen.
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Cálculo"));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(100, 160));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(320, 50));

        grupoPag13.add(rdbAdiantamento);
        rdbAdiantamento.setText("Adiantamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(rdbAdiantamento, gridBagConstraints);

        grupoPag13.add(rdb13oSalario);
        rdb13oSalario.setText("13° Salario");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(rdb13oSalario, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoLabel4.setText("Percentual para Cálculo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        // The percentage field starts read-only. preencherPercCalculo later sets 50 or 100
        // depending on the chosen type and toggles whether it is enabled.
        txtPercCalculo.setMinimumSize(new java.awt.Dimension(50, 18));
        txtPercCalculo.setPreferredSize(new java.awt.Dimension(50, 18));
        txtPercCalculo.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtPercCalculo, gridBagConstraints);

        contatoLabel5.setText("Data de Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtPrevisaoPagamento, gridBagConstraints);

        // This button triggers filtrarColaboradores. Its icon and fixed 200×20 size match the
        // other action buttons on rows 11 and 12.
        btnFiltrarColaborador.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnFiltrarColaborador.setText("Filtrar Colaborador");
        btnFiltrarColaborador.setMaximumSize(new java.awt.Dimension(200, 20));
        btnFiltrarColaborador.setMinimumSize(new java.awt.Dimension(200, 20));
        btnFiltrarColaborador.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
        add(btnFiltrarColaborador, gridBagConstraints);

        btnDeleteColaborador.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnDeleteColaborador.setText("Remover Colaborador");
        btnDeleteColaborador.setMaximumSize(new java.awt.Dimension(200, 20));
        btnDeleteColaborador.setMinimumSize(new java.awt.Dimension(200, 20));
        btnDeleteColaborador.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
        add(btnDeleteColaborador, gridBagConstraints);

        btnReprocessarMedias.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/selectall.png"))); // NOI18N
        btnReprocessarMedias.setText("Reproc. Medias Geral");
        btnReprocessarMedias.setMaximumSize(new java.awt.Dimension(200, 20));
        btnReprocessarMedias.setMinimumSize(new java.awt.Dimension(200, 20));
        btnReprocessarMedias.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
        add(btnReprocessarMedias, gridBagConstraints);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(500, 500));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(500, 300));

        // This four-column placeholder model exists only until
        // inicializarTabelaSalario13Colaborador replaces it with ColaboradorSalarioDecTableModel
        // in the constructor.
        tblSalario13Colaborador.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblSalario13Colaborador);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(jScrollPane3, gridBagConstraints);

        // The selected employee's name is shown here in a larger font. It is written only by the
        // selection listener, removerSalario13Colaborador and reprocessar.
        txtNomeColaborador.setCaretColor(new java.awt.Color(0, 0, 204));
        txtNomeColaborador.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        txtNomeColaborador.setMinimumSize(new java.awt.Dimension(150, 36));
        txtNomeColaborador.setPreferredSize(new java.awt.Dimension(450, 36));
        txtNomeColaborador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
        add(txtNomeColaborador, gridBagConstraints);

        contatoTabbedPane1.setMinimumSize(new java.awt.Dimension(600, 300));

        contatoLabel6.setText("Data Admissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlDados13.add(contatoLabel6, gridBagConstraints);

        txtDataAdmissao.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados13.add(txtDataAdmissao, gridBagConstraints);

        // The highest-salary label and field are hidden. mostrarDados and currentObjectToScreen
        // still write to the field, so its value stays current even though it is not visible.
        contatoLabel7.setText("Maior Salario");
        contatoLabel7.setVisible(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlDados13.add(contatoLabel7, gridBagConstraints);

        txtMaiorSalario.setReadOnly();
        txtMaiorSalario.setVisible(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados13.add(txtMaiorSalario, gridBagConstraints);

        contatoLabel3.setText("Avos Colaborador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados13.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados13.add(txtAvosSalarioColaborador, gridBagConstraints);

        txtDataPagamento.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados13.add(txtDataPagamento, gridBagConstraints);

        contatoLabel8.setText("Data de Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados13.add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Salario Nominal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlDados13.add(contatoLabel9, gridBagConstraints);

        txtSalarioNominal.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados13.add(txtSalarioNominal, gridBagConstraints);

        contatoLabel11.setText("Dias Maternidade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados13.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados13.add(txtDiasMaternidade, gridBagConstraints);

        // The tabbed area holds four tabs: per-employee data, averages, events, and totals. All of
        // them are refilled from the highlighted employee rather than from the record as a whole.
        contatoTabbedPane1.addTab("13° Salario", pnlDados13);

        pnlMedia13.setMinimumSize(new java.awt.Dimension(450, 400));
        pnlMedia13.setPreferredSize(new java.awt.Dimension(450, 272));

        btnAddEventoMedia.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnAddEventoMedia.setText("Adicionar Media");
        btnAddEventoMedia.setMaximumSize(new java.awt.Dimension(140, 29));
        btnAddEventoMedia.setMinimumSize(new java.awt.Dimension(150, 20));
        btnAddEventoMedia.setPreferredSize(new java.awt.Dimension(140, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlMedia13.add(btnAddEventoMedia, gridBagConstraints);

        jScrollPane4.setMinimumSize(new java.awt.Dimension(500, 500));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(500, 300));

        // Placeholder for the averages table. It is replaced in the constructor by the
        // MediaSalario13TableModel subclass that recomputes values on edit.
        tblMedia13o.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane4.setViewportView(tblMedia13o);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlMedia13.add(jScrollPane4, gridBagConstraints);

        btnDeleteEventoMedia.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnDeleteEventoMedia.setText("Remover Media");
        btnDeleteEventoMedia.setMinimumSize(new java.awt.Dimension(150, 20));
        btnDeleteEventoMedia.setPreferredSize(new java.awt.Dimension(140, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlMedia13.add(btnDeleteEventoMedia, gridBagConstraints);

        contatoTabbedPane1.addTab("Media 13°. Salario ", pnlMedia13);

        jScrollPane5.setMinimumSize(new java.awt.Dimension(500, 500));
        jScrollPane5.setPreferredSize(new java.awt.Dimension(500, 300));

        // Placeholder for the events table. It is replaced by EventosFixoSalario13oTableModel in
        // inicializarTabelaEventoSalario13o.
        tblEventoFixo13.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane5.setViewportView(tblEventoFixo13);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlEventoFixo13.add(jScrollPane5, gridBagConstraints);

        btnAddEvento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnAddEvento.setText("Adicionar Evento");
        btnAddEvento.setMaximumSize(new java.awt.Dimension(140, 29));
        btnAddEvento.setMinimumSize(new java.awt.Dimension(150, 20));
        btnAddEvento.setPreferredSize(new java.awt.Dimension(140, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlEventoFixo13.add(btnAddEvento, gridBagConstraints);

        btnDeleteEvento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnDeleteEvento.setText("Remover Evento");
        btnDeleteEvento.setMinimumSize(new java.awt.Dimension(150, 20));
        btnDeleteEvento.setPreferredSize(new java.awt.Dimension(140, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEventoFixo13.add(btnDeleteEvento, gridBagConstraints);

        contatoTabbedPane1.addTab("Eventos 13° Salario", pnlEventoFixo13);

        // The totals tab currently shows only the net value, read from getVrLiquido of the
        // highlighted employee.
        pnlInss9.setBorder(javax.swing.BorderFactory.createTitledBorder("TOTALIZADORES"));
        pnlInss9.setMinimumSize(new java.awt.Dimension(100, 60));
        pnlInss9.setPreferredSize(new java.awt.Dimension(130, 60));

        lblCodigo31.setText("Vlr Liquido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlInss9.add(lblCodigo31, gridBagConstraints);

        txtVlrLiquido.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        pnlInss9.add(txtVlrLiquido, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel3.add(pnlInss9, gridBagConstraints);

        contatoTabbedPane1.addTab("Totalizadores", contatoPanel3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel10.setText("Sindicato");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(contatoLabel10, gridBagConstraints);

        // The union combo is empty at construction. afterShow fills it with unions sorted by name
        // and then clears the selection.
        cmbSindicato.setMinimumSize(new java.awt.Dimension(450, 25));
        cmbSindicato.setPreferredSize(new java.awt.Dimension(450, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(cmbSindicato, gridBagConstraints);

        // This button reprocesses averages only for rows whose selection flag is set. The button
        // beside it reprocesses every row.
        btnReprocessarMediasSel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/selectall.png"))); // NOI18N
        btnReprocessarMediasSel.setText("Reproc. Medias Selecionadas");
        btnReprocessarMediasSel.setMaximumSize(new java.awt.Dimension(200, 20));
        btnReprocessarMediasSel.setMinimumSize(new java.awt.Dimension(200, 20));
        btnReprocessarMediasSel.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
        add(btnReprocessarMediasSel, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // Fills the form from the loaded Ano13oSalario. The calculation type selects the matching
        // radio button; a value matching neither constant leaves the previous radio state
        // untouched. Employee rows are wrapped as unselected maps.
        if (currentObject != null) {
            Ano13oSalario vo = (Ano13oSalario) currentObject;
            if (vo != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            if (vo.getTipoCalculo().equals(Salario13oConstants.ADIANTAMENTO)) {
                rdbAdiantamento.setSelected(true);
            } else if (vo.getTipoCalculo().equals(Salario13oConstants.SALARIO13o)) {
                rdb13oSalario.setSelected(true);
            }
            txtPrevisaoPagamento.setCurrentDate(vo.getDataPagamento());
            txtAno.setInteger(vo.getAno());
            txtPercCalculo.setDouble(vo.getPercentualCalculo());
            tblSalario13Colaborador.addRows(castData(vo.getSalario13oColaborador()), false);
            cmbSindicato.setSelectedItem(vo.getSindicato());
            // This loop writes the detail fields once per employee, so after it ends they show the
            // last employee in the list. The averages and events tables receive addRows for each
            // employee in turn. An empty list leaves all of them unchanged.
            for (Object obj : vo.getSalario13oColaborador()) {
                Salario13oColaborador sal13 = (Salario13oColaborador) obj;
                txtAvosSalarioColaborador.setInteger(sal13.getNrAvos());
                txtDiasMaternidade.setInteger(sal13.getNrAvosMaternidade());
                txtDataAdmissao.setCurrentDate(sal13.getColaborador().getDataAdmissao());
                txtMaiorSalario.setDouble(sal13.getValorMaiorSalario());
                txtDataPagamento.setCurrentDate(sal13.getDataPagamento());
                tblMedia13o.addRows(sal13.getMedia13salario(), false);
                tblEventoFixo13.addRows(sal13.getItemMovimentoFolha(), false);
                txtSalarioNominal.setDouble(sal13.getSalarioNominal());
                txtVlrLiquido.setDouble(sal13.getVrLiquido());
            }
        }
    }

    // Each table row is a map holding the salary and its selection flag
    private List<Map> castData(List<Salario13oColaborador> salarios) {
        List<Map> data = new LinkedList<Map>();
        for (Salario13oColaborador salario : salarios) {
            Map map = new HashMap();
            map.put("salario", salario);
            map.put("selecionado", false);
            data.add(map);
        }
        return data;
    }

    /**
     * Collects employees whose row map has "selecionado" set to true, which is independent of the
     * highlighted row. A missing or null flag counts as not selected, and rows without a salary
     * are skipped.
     */
    private List<Salario13oColaborador> getSalariosSel() {
        List<Map> tableObjects = tblSalario13Colaborador.getObjects();
        List<Salario13oColaborador> salarios = new LinkedList<Salario13oColaborador>();
        Boolean selecionado;
        for (Map map : tableObjects) {
            selecionado = (Boolean) map.get("selecionado");
            if ((map.get("salario") != null)
                && ((selecionado != null) && (selecionado))) {
                salarios.add((Salario13oColaborador) map.get("salario"));
            }

        }
        return salarios;
    }

    /**
     * Returns every employee in table order, skipping rows without a "salario" entry. The objects
     * are the ones held by the table, so changes made to them show on screen after a repaint.
     */
    private List<Salario13oColaborador> getSalarios() {
        List<Map> tableObjects = tblSalario13Colaborador.getObjects();
        List<Salario13oColaborador> salarios = new LinkedList<Salario13oColaborador>();
        for (Map map : tableObjects) {
            if (map.get("salario") != null) {
                salarios.add((Salario13oColaborador) map.get("salario"));
            }

        }
        return salarios;
    }

    /**
     * Returns the employee in the highlighted row, or null when nothing is highlighted. Most
     * per-employee actions, such as recomputing items, adding averages or adding events, use this.
     */
    private Salario13oColaborador getSalarioSel() {
        Map selectedObject = (Map) tblSalario13Colaborador.getSelectedObject();
        if (selectedObject != null) {
            return (Salario13oColaborador) selectedObject.get("salario");
        }
        return null;
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh Ano13oSalario on every call instead of mutating currentObject. An
        // identifier of null or 0 is left unset, so the record is treated as new; for example, an
        // empty identifier field leaves getIdentificador null.
        Ano13oSalario vo = new Ano13oSalario();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company comes from the logged session, not from the read-only company text field.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataPagamento(txtPrevisaoPagamento.getCurrentDate());
        vo.setSindicato((Sindicato) cmbSindicato.getSelectedItem());
        List<Salario13oColaborador> salarios = getSalarios();
        // Each employee gets a back-reference to the new parent before the list is attached, so
        // the child rows point to the record being saved. If no radio is selected, tipoCalculo
        // stays unset.
        for (Salario13oColaborador salario13 : salarios) {
            salario13.setAno13Salario(vo);
        }
        vo.setSalario13oColaborador(salarios);
        vo.setAno(txtAno.getInteger());
        if (rdb13oSalario.isSelected()) {
            vo.setTipoCalculo(Salario13oConstants.SALARIO13o);
        } else if (rdbAdiantamento.isSelected()) {
            vo.setTipoCalculo(Salario13oConstants.ADIANTAMENTO);
        }
        vo.setPercentualCalculo(txtPercCalculo.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOApuracaoValoresDecimoTerceiro();
    }

    @Override
    public void getFirstFocus() {
        txtAno.requestFocus();
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Only the months field has this listener. Leaving it copies the typed value into the
     * highlighted employee and recomputes that employee's payroll items.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtAvosSalarioColaborador)) {
            recalcularAvos();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatch by event source. Both radio buttons share preencherPercCalculo, and the two
        // reprocess buttons share reprocessarMedia with a flag that picks either checked rows or
        // all rows.
        if (e.getSource().equals(btnFiltrarColaborador)) {
            filtrarColaboradores();
        } else if (e.getSource().equals(btnDeleteColaborador)) {
            removerSalario13Colaborador();
        } else if (e.getSource().equals(btnReprocessarMedias)) {
            reprocessarMedia(false);
        } else if (e.getSource().equals(btnReprocessarMediasSel)) {
            reprocessarMedia(true);
        } else if (e.getSource().equals(btnAddEventoMedia)) {
            addMediaDec();
        } else if (e.getSource().equals(btnDeleteEventoMedia)) {
            deletarMedia();
        } else if (e.getSource().equals(rdb13oSalario)) {
            preencherPercCalculo();
        } else if (e.getSource().equals(rdbAdiantamento)) {
            preencherPercCalculo();
        } else if (e.getSource().equals(btnDeleteEvento)) {
            deleteEvento();
        } else if (e.getSource().equals(btnAddEvento)) {
            adicionarEvento();
        }
    }

    private void filtrarColaboradores() {
        // The work runs inside ExecuteWithWait, so the service calls happen while
        // ThreadExecuteWithWait shows the wait message. Validation runs first, and nothing is
        // fetched when it fails.
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                if (validarCampos()) {
                    if (rdb13oSalario.isSelected()) {
                        // After either calculation the year, type, percentage and payment date
                        // inputs are disabled, so later filter runs reuse the same parameters. The
                        // calculation methods catch service errors themselves, so this disabling
                        // happens after an error too.
                        calcularPagamentoDecimoTerceiro();
                        desabilitarCampos();
                    } else if (rdbAdiantamento.isSelected()) {
                        calcularAdiantamentoDecimoTerceiro();
                        desabilitarCampos();
                    } else {
                        DialogsHelper.showInfo("Primeiro, selecione uma Opção de Pagamento de Decimo Terceiro.");
                    }
                }
            }

            private void desabilitarCampos() {
                txtAno.setEnabled(false);
                rdb13oSalario.setEnabled(false);
                rdbAdiantamento.setEnabled(false);
                txtPercCalculo.setEnabled(false);
                txtPrevisaoPagamento.setEnabled(false);
            }
        };
        ThreadExecuteWithWait.execute(e, "Buscando os colaboradores com Direito a 13°...!");

    }

    /**
     * Full 13th payment path. Unlike the advance path, it sends no union.
     */
    private void calcularPagamentoDecimoTerceiro() {
        try {
            // The same request serves three queries: employees eligible for payment, payments
            // already made, and active employees without the right. All three lists go to the
            // selection dialog.
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador());
            request.setAttribute("ano", txtAno.getInteger());
            request.setAttribute("dataPagamento", txtPrevisaoPagamento.getCurrentDate());
            // The advance event in the RH settings is optional on the full payment path, so its code
            // is sent only when it is set. validarCampos only checks the payment and discount events
            // for this path.
            request.setAttribute("eventoAddDec", StaticObjects.getEmpresaRh().getTpAddDec() == null
                    ? null : StaticObjects.getEmpresaRh().getTpAddDec().getEvento().getCodigo());
            List colaboradores = (List) CoreServiceFactory.getServiceApuracaoValorDecimoTerceiro()
                    .execute(request, "findColaboradoresPagamentoDecimoTerceiro");
            List pagamentosEfetuados = (List) CoreServiceFactory.getServiceApuracaoValorDecimoTerceiro()
                    .execute(request, "findPagamentosDecEfetuados");
            List colaboradoresSemDireito = (List) CoreServiceFactory.getServiceApuracaoValorDecimoTerceiro()
                    .execute(request, "colaboradoresAtivosSemDireitoAddDec");
            // The service turns raw employees into Salario13oColaborador objects before the dialog
            // shows them. The user's choice is then reduced by validarLista to employees not yet
            // in the table.
            List pagDecSalario = EscolherColaboradorSalario13Frame.showTipoCalculo(createSalario13Colaborador(colaboradores),
                    pagamentosEfetuados, colaboradoresSemDireito);
            pagDecSalario = validarLista(pagDecSalario);
            // The chosen employees are computed and appended as map rows. Selecting row 0 then
            // fires the selection listener, which loads the first row's details into the side
            // tables.
            tblSalario13Colaborador.addRows(castData(calcularDecimoTerceiro(pagDecSalario)), true);
            tblSalario13Colaborador.setSelectRows(0, 0);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void calcularAdiantamentoDecimoTerceiro() {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador());
            r.setAttribute("ano", txtAno.getInteger());
            r.setAttribute("dataPagamento", txtPrevisaoPagamento.getCurrentDate());
            r.setAttribute("sindicato", cmbSindicato.getSelectedItem());
            // Unlike the full path, the advance event code is read without a null check.
            // validarCampos has already refused the advance path when getTpAddDec is null.
            r.setAttribute("eventoAddDec", StaticObjects.getEmpresaRh().getTpAddDec().getEvento().getCodigo());
            List colaboradores = (List) CoreServiceFactory.getServiceApuracaoValorDecimoTerceiro()
                    .execute(r, "findColaboradoresAddDec");
            List pagamentosEfetuados = (List) CoreServiceFactory.getServiceApuracaoValorDecimoTerceiro()
                    .execute(r, "findPagamentosDecEfetuados");
            List colaboradoresSemDireito = (List) CoreServiceFactory.getServiceApuracaoValorDecimoTerceiro()
                    .execute(r, "colaboradoresAtivosSemDireitoAddDec");
            List pagDecSalario = EscolherColaboradorSalario13Frame.showTipoCalculo(createSalario13Colaborador(colaboradores),
                    pagamentosEfetuados, colaboradoresSemDireito);
            pagDecSalario = validarLista(pagDecSalario);
            tblSalario13Colaborador.addRows(castData(calcularAdiantamentoDecimoTerceiro(pagDecSalario)), true);
            tblSalario13Colaborador.setSelectRows(0, 0);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Sends the raw employee list and the forecast payment date to the service operation that
     * creates the per-employee 13th-salary objects. The returned list is passed straight to the
     * selection dialog.
     */
    private List createSalario13Colaborador(List colaboradores) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaboradores", colaboradores);
        request.setAttribute("dataPrevisaoPagamento", txtPrevisaoPagamento.getCurrentDate());
        return (List) CoreServiceFactory.getServiceApuracaoValorDecimoTerceiro().execute(request, "createDecimoTerceiroSalario");
    }

    private void initEvents() {
        btnAddEventoMedia.addActionListener(this);
        btnDeleteColaborador.addActionListener(this);
        btnDeleteEventoMedia.addActionListener(this);
        btnFiltrarColaborador.addActionListener(this);
        btnReprocessarMedias.addActionListener(this);
        btnReprocessarMediasSel.addActionListener(this);
        rdb13oSalario.addActionListener(this);
        rdbAdiantamento.addActionListener(this);
        txtAvosSalarioColaborador.addFocusListener(this);
        btnAddEvento.addActionListener(this);
        btnDeleteEvento.addActionListener(this);
    }

    /**
     * Advance defaults to 50% and leaves the field editable; full 13th forces 100% and disables
     * it. Either choice also re-enables the filter and average buttons.
     */
    private void preencherPercCalculo() {
        if (rdbAdiantamento.isSelected()) {
            txtPercCalculo.setDouble(50.00);
            txtPercCalculo.setEnabled(true);
        } else if (rdb13oSalario.isSelected()) {
            txtPercCalculo.setDouble(100.00);
            txtPercCalculo.setEnabled(false);
        }
        habilitarCampos();
    }

    public void habilitarCampos() {
        btnFiltrarColaborador.setEnabled(true);
        btnAddEventoMedia.setEnabled(true);
        btnDeleteEventoMedia.setEnabled(true);
    }

    @Override
    public void newAction() throws ExceptionService {
        // Starts a new record on the current year with no calculation type chosen. The radios are
        // deselected and the button group is cleared, so validarCampos will insist on a type.
        mostrarAnoAtual();
        rdb13oSalario.setSelected(false);
        rdbAdiantamento.setSelected(false);
        grupoPag13.clear();
    }

    public void mostrarAnoAtual() {
        // Reads the year from the system clock in the default time zone; for example, a run on any
        // day of a given year shows that year.
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(new Date());
        txtAno.setInteger(g.get(Calendar.YEAR));
    }

    /**
     * Computes each chosen employee for the full payment. The steps run in a fixed order: months,
     * then averages, then payroll items, then the advance discount.
     */
    private List calcularDecimoTerceiro(List pagDecSalario) throws ExceptionService {
        List lista = new ArrayList();
        int cont = 0;
        int size = pagDecSalario.size();
        for (Object obj : pagDecSalario) {
            Salario13oColaborador vo = (Salario13oColaborador) obj;
            System.err.println(vo.getColaborador().toString());
            cont++;
            // cont * 1.0 makes the division floating-point. For the 3rd of 8 employees, 3.0 / 8 *
            // 100 = 37.5, which is rounded to two decimals and shown in the wait message.
            double perc = ContatoFormatUtil.arrredondarNumero(cont * 1.0 / size * 100.0, 2);
            ThreadExecuteWithWait.setMessage("Calculando 13º: " + vo.getColaborador().toString() + " - " + perc + " %.");
            new UtilPagamentoDecTerceiroSalario().calcularAvosPagamentoDec(vo, txtAno.getInteger());
            vo.setMedia13salario(getMediaSalario13Colaborador(vo));
            getItensMovimentoFolha(vo);
            getValorDescontoAdiantamentoDecimoTerceiro(vo);
            lista.add(vo);
        }
        return lista;
    }

    /**
     * The advance variant computes advance months, averages and payroll items, with no progress
     * message and no advance-discount lookup.
     */
    private List calcularAdiantamentoDecimoTerceiro(List pagDecSalario) throws ExceptionService {
        List lista = new ArrayList();
        for (Object obj : pagDecSalario) {
            Salario13oColaborador vo = (Salario13oColaborador) obj;
            System.err.println(vo.getColaborador().toString());
            new UtilPagamentoDecTerceiroSalario().calcularAvosPagamentoDecAdiantamento(vo, txtAno.getInteger());
            vo.setMedia13salario(getMediaSalario13Colaborador(vo));
            getItensMovimentoFolha(vo);
            lista.add(vo);
        }
        return lista;
    }

    private List<Media13oSalarioColaborador> getMediaSalario13Colaborador(Salario13oColaborador vo) throws ExceptionService {
        List<Media13oSalarioColaborador> medias = new ArrayList();
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("ano", txtAno.getInteger());
        request.setAttribute("colaborador", vo.getColaborador());
        // Averages are looked up up to December 31 of the chosen year; for example, year 2 of the
        // field gives periodoFinal 31/12 of that year via DateUtil.intToDate.
        request.setAttribute("periodoFinal", DateUtil.intToDate(txtAno.getInteger(), 12, 31));
        List mediasVariaveis = (List) CoreServiceFactory.getServiceApuracaoValorDecimoTerceiro().execute(request, "findMediaVariavelApDc");
        if (!mediasVariaveis.isEmpty()) {
            for (Object object : mediasVariaveis) {
                HashMap hash = (HashMap) object;
                // Each variable-average row is a HashMap from the service. The employee is added
                // under "vo", and the list built so far is passed as "media13", so each
                // calculation can see earlier results. A null result is skipped.
                hash.put("vo", vo);
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("media13", medias);
                r.setAttribute("hash", hash);
                Media13oSalarioColaborador media = (Media13oSalarioColaborador) ServiceFactory.getServiceApuracaoValorDecimoTerceiro()
                        .execute(r, "calcularMediaDecimoTerceiro");
                if (media != null) {
                    medias.add(media);
                }
            }
        }
        // Fixed averages are computed after the variable ones and receive the same growing list
        // under "medias". The method returns the combined list, possibly empty when both queries
        // return nothing.
        List mediasFixas = (List) CoreServiceFactory.getServiceApuracaoValorDecimoTerceiro()
                .execute(request, "findMediaFixaApDec");
        if (!mediasFixas.isEmpty()) {
            for (Object object : mediasFixas) {
                EventoColaborador eventoColaborador = (EventoColaborador) object;
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("vo", vo);
                r.setAttribute("eventoColaborador", eventoColaborador);
                r.setAttribute("medias", medias);
                Media13oSalarioColaborador media = (Media13oSalarioColaborador) ServiceFactory.getServiceApuracaoValorDecimoTerceiro()
                        .execute(r, "calcularMediaDecimoTerceiroFixa");
                if (media != null) {
                    medias.add(media);
                }
            }
        }
        return medias;
    }

    /**
     * Checks run in order and stop at the first failure, which shows a message, usually moves
     * focus to the field, and returns false. A percentage of 0.0 is rejected like an empty one.
     */
    private boolean validarCampos() {
        if (txtAno.getInteger() == null) {
            DialogsHelper.showError("Primeiro, informe o ano.");
            txtAno.requestFocus();
            return false;
        }
        if ((rdb13oSalario.isSelected() == false) && (rdbAdiantamento.isSelected() == false)) {
            DialogsHelper.showError("Primeiro, informe o Tipo de Calculo.");
            rdbAdiantamento.requestFocus();
            return false;
        } else if ((txtPercCalculo.getDouble() == null) || (txtPercCalculo.getDouble() == 0.0)) {
            DialogsHelper.showError("Primeiro, informe o Percentual de Calculo.");
            txtPercCalculo.requestFocus();
            return false;
        } else if (txtPrevisaoPagamento.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe a data de Previsão de Pagamento.");
            txtPrevisaoPagamento.requestFocus();
            return false;
        } else if (rdb13oSalario.isSelected()) {
            if ((StaticObjects.getEmpresaRh().getTpEventoPagDecimoTerceiro() == null)
                || (StaticObjects.getEmpresaRh().getTpEventoDescAddDecTerceiro() == null)) {
                DialogsHelper.showError("Primeiro, informe os eventos de Pagamento 13º e Desconto de 13º na Empresa Rh.");
                return false;
            }
        } else if (rdbAdiantamento.isSelected()) {
            if (StaticObjects.getEmpresaRh().getTpAddDec() == null) {
                DialogsHelper.showError("Primeiro, informe os eventos de Pagamento De Adiantamento 13º ");
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the employee and percentage to the matching service operation. The return value is
     * discarded and only the events table is repainted, so any result has to reach the screen
     * through vo itself. With no radio selected nothing happens.
     */
    private void getItensMovimentoFolha(Salario13oColaborador vo) throws ExceptionService {
        if (rdbAdiantamento.isSelected()) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("vo", vo);
            request.setAttribute("percCalculo", txtPercCalculo.getDouble());
            CoreServiceFactory.getServiceApuracaoValorDecimoTerceiro().execute(request, "calcularLancamentosAddDec");
            tblEventoFixo13.repaint();
        } else if (rdb13oSalario.isSelected()) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("vo", vo);
            request.setAttribute("percCalculo", txtPercCalculo.getDouble());
            // The full path also sends the configured 13th payment event and the company's
            // maternity setting, which the advance path does not send.
            request.setAttribute("eventoPagDecimoTerceiro", StaticObjects.getEmpresaRh().getTpEventoPagDecimoTerceiro());
            request.setAttribute("maternidade", StaticObjects.getEmpresaRh().getMaternidadeDecPagoPrevidencia());
            CoreServiceFactory.getServiceApuracaoValorDecimoTerceiro().execute(request, "calcularLancamentoPagDec");
            tblEventoFixo13.repaint();
        }
    }

    @Override
    public void clearScreen() {
        // After the base clear, a new screen gets today's registration date, no update timestamp,
        // and the logged company's name.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    /**
     * Runs over every row of the averages table, not only the highlighted employee's. A row is
     * recomputed by the service only when its reference is above zero and informarValor is 0. For
     * example, a row with reference 0 keeps its current value.
     */
    private void calcularValorReferencia() {
        Media13oSalarioColaborador media;
        try {
            for (Object obj : tblMedia13o.getObjects()) {
                media = (Media13oSalarioColaborador) obj;
                System.err.println(media.getSalario13Colaborador().getColaborador().toString());
                if (media.getReferencia() != null && media.getReferencia() > 0) {
                    if (media.getInformarValor().equals((short) 0)) {
                        System.err.println(media.getTpCalculo().getEvento().getDescricao());
                        if (media.getReferencia() != null && media.getReferencia() > 0) {
                            Double valor = (Double) CoreServiceFactory.getServiceApuracaoValorDecimoTerceiro()
                                    .execute(CoreRequestContext.newInstance()
                                            .setAttribute("media", media),
                                            "calcularNovoValorMedia");
                            media.setValor(valor);
                        } else {
                            media.setValor(0.0);
                        }
                    }
                }
            }
            // A repaint is enough because the loop changes the row objects the model already
            // holds. A service error stops the loop and shows a generic message.
            tblMedia13o.repaint();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Calcular Referencia.");
        }
    }

    /**
     * Recomputes the highlighted employee's payroll items after an averages edit. Service errors
     * are only logged, so the user sees no dialog.
     */
    private void calcularNovoValorLancamento() {
        try {
            Salario13oColaborador vo = getSalarioSel();
            if ((vo != null && vo != null)) {
                getItensMovimentoFolha(vo);
                tblEventoFixo13.repaint();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    private void removerSalario13Colaborador() {
        // Removes the highlighted employee rows and clears the side tables and detail fields. The
        // refill that follows loads whatever row is highlighted afterwards, or leaves everything
        // empty if none is.
        tblSalario13Colaborador.deleteSelectedRowsFromStandardTableModel(true);
        tblMedia13o.clear();
        tblEventoFixo13.clear();
        txtNomeColaborador.clear();
        txtDiasMaternidade.clear();
        txtAvosSalarioColaborador.clear();
        txtSalarioNominal.clear();
        txtDataAdmissao.clear();
        txtDataPagamento.clear();
        preencherTabelaPorColaborador();
        txtNomeColaborador.setText(getNomeColaborador());
    }

    /**
     * The user picks calculation types in a finder. A type whose event already appears in the
     * averages table is skipped, and one notice is shown at the end. For example, picking A and B
     * while A is listed adds only B.
     */
    private void addMediaDec() {
        List medias = new ArrayList();
        List mediasInseridas = new ArrayList();
        Salario13oColaborador salario = getSalarioSel();
        boolean achou = false;
        boolean msg = false;
        medias = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
        for (Object obj : medias) {
            TipoCalculoEvento tipo = (TipoCalculoEvento) obj;
            for (Object objj : tblMedia13o.getObjects()) {
                Media13oSalarioColaborador m = (Media13oSalarioColaborador) objj;
                if (m.getTpCalculo().getEvento().equals(tipo.getEvento())) {
                    achou = true;
                    msg = true;
                    break;
                }
            }
            if (!achou) {
                Media13oSalarioColaborador media = createMediaDecimoTerceiro(salario, tipo);
                mediasInseridas.add(media);
            }
            // The flag is reset after each picked type, so one duplicate does not block the types
            // after it.
            achou = false;
        }
        if (msg) {
            DialogsHelper.showInfo("Algumas Medias jã estão na Tabela. ");
        }
        tblMedia13o.addRows(mediasInseridas, true);
    }

    /**
     * New averages start with zero reference, value and original value, and informarValor 0.
     * calcularValorReferencia recomputes their value once the user enters a reference above zero.
     * The owner is the highlighted employee.
     */
    private Media13oSalarioColaborador createMediaDecimoTerceiro(Salario13oColaborador vo, TipoCalculoEvento tipo) {
        Media13oSalarioColaborador media = new Media13oSalarioColaborador();
        media.setInformarValor((short) 0);
        media.setReferencia(0.0);
        media.setTipoEvento(getTipoEvento(tipo));
        media.setTpCalculo(tipo);
        media.setSalario13Colaborador(vo);
        media.setTipoRemuneracao((short) 2);
        media.setValor(0.0);
        media.setValorOriginal(0.0);
        return media;
    }

    /**
     * Only a type flagged MEDIA_REFERENCIA keeps that kind; every other flag value maps to
     * MEDIA_VALOR.
     */
    private Short getTipoEvento(TipoCalculoEvento tipo) {
        if (tipo.getMedia13Salario().equals(EnumConstEventoMedias.MEDIA_REFERENCIA.getValue())) {
            return EnumConstEventoMedias.MEDIA_REFERENCIA.getValue();
        } else {
            return EnumConstEventoMedias.MEDIA_VALOR.getValue();
        }
    }

    /**
     * After deleting the highlighted averages, the highlighted employee's payroll items are
     * recomputed. Errors are logged without a dialog.
     */
    private void deletarMedia() {
        tblMedia13o.deleteSelectedRowsFromStandardTableModel(true);
        Salario13oColaborador vo = getSalarioSel();
        if (vo != null) {
            try {
                getItensMovimentoFolha(vo);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
            }
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The service saves the record built by screenToCurrentObject and returns the stored
        // object, which replaces currentObject.
        Ano13oSalario vo = (Ano13oSalario) currentObject;
        currentObject = CoreServiceFactory.getServiceApuracaoValorDecimoTerceiro()
                .execute(CoreRequestContext.newInstance().setAttribute("vo", vo), "salvarFolhaDecimoTerceiro");
    }

    /**
     * Sends the employee and year along with the codes of the previous-month and next-month
     * rounding events. Each code falls back to 0 when that event is not configured. The service
     * result is discarded.
     */
    private void getValorDescontoAdiantamentoDecimoTerceiro(Salario13oColaborador vo) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("vo", vo);
        request.setAttribute("ano", txtAno.getInteger());
        request.setAttribute("arredAnt", StaticObjects.getEmpresaRh().getTipoCalculoEventoArredMesAnterior() == null
                ? 0L : StaticObjects.getEmpresaRh().getTipoCalculoEventoArredMesAnterior().getEvento().getCodigo().longValue());
        request.setAttribute("arredProx", StaticObjects.getEmpresaRh().getTipoCalculoEventoArred() == null
                ? 0L : StaticObjects.getEmpresaRh().getTipoCalculoEventoArred().getEvento().getCodigo().longValue());
        CoreServiceFactory.getServiceApuracaoValorDecimoTerceiro().execute(request, "findValorDescontoAddDec");
    }

    /**
     * Copies the typed months value into the highlighted employee as-is, including an empty field,
     * then recomputes that employee's payroll items. Errors are only logged.
     */
    private void recalcularAvos() {
        try {
            Salario13oColaborador vo = getSalarioSel();
            if (vo != null) {
                vo.setNrAvos(txtAvosSalarioColaborador.getInteger());
                getItensMovimentoFolha(vo);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the averages report panel in a shared report window, sized 1300×400 and centered
        // on the screen.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Relatorio Media de Pagamento de Dec. Terceiro", new ListagemMediaDecSalarioFrame());
        relatorio.setSize(1300, 400);
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);
    }

    /**
     * Keeps only picked employees whose colaborador is not already in the table, comparing with
     * equals. Picks are checked against the table rows only, not against each other. One notice is
     * shown if any pick was dropped.
     */
    private List validarLista(List pagDecSalario) {
        List ret = new ArrayList();
        boolean achou = false;
        boolean msg = false;
        for (Object objj : pagDecSalario) {
            Salario13oColaborador novo = (Salario13oColaborador) objj;
            for (Salario13oColaborador tabela : getSalarios()) {
                if (novo.getColaborador().equals(tabela.getColaborador())) {
                    achou = true;
                    msg = true;
                    break;
                }
            }
            if (!achou) {
                ret.add(novo);
            }
            achou = false;
        }
        if (msg) {
            DialogsHelper.showInfo("Alguns colaboradores já se encontram na Tabela.");
        }
        return ret;
    }

    /**
     * Returns silently when no employee is highlighted. Each picked type whose event is already in
     * the events table is skipped. Others become items with value 0 and a reference equal to the
     * employee's months, for example 12.0 for 12 months.
     */
    private void adicionarEvento() {
        List eventos = new ArrayList();
        List eventosInseridos = new ArrayList();
        Salario13oColaborador vo = getSalarioSel();
        if (vo == null) {
            return;
        }
        boolean achou = false;
        boolean msg = false;
        eventos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
        for (Object obj : eventos) {
            TipoCalculoEvento tipo = (TipoCalculoEvento) obj;
            for (Object objj : tblEventoFixo13.getObjects()) {
                ItemMovimentoFolhaDec e = (ItemMovimentoFolhaDec) objj;
                if (e.getEventoColaborador().getTipoCalculoEvento().getEvento().equals(tipo.getEvento())) {
                    achou = true;
                    msg = true;
                    break;
                }
            }
            if (!achou) {
                EventoColaborador evtC = new UtilCalculoPagamentoDecimoTerceiro().createEventoColaborador13o(tipo, vo);
                ItemMovimentoFolhaDec item = new UtilCalculoPagamentoDecimoTerceiro().createItemMovimentoFolha(evtC, 0.0, 0.0, (short) 1, vo);
                Double valorItem = 0.0;
                item.setValor(valorItem);
                item.setReferencia(vo.getNrAvos().doubleValue());
                eventosInseridos.add(item);
            }
            achou = false;
        }
        if (msg) {
            DialogsHelper.showInfo("Alguns Eventos jã estão na Tabela. ");
        }
        tblEventoFixo13.addRows(eventosInseridos, true);
        // After the new rows are appended, the side tables and fields are reloaded from the
        // highlighted employee.
        preencherTabelaPorColaborador();
    }

    /**
     * Unlike deletarMedia, deleting events triggers no recomputation of the employee's payroll
     * items.
     */
    private void deleteEvento() {
        tblEventoFixo13.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void reprocessarTodasMedias() throws ExceptionService {
        // A dialog answer of 1 cancels with a message; any other answer reprocesses every employee
        // row in the table.
        int resposta = DialogsHelper.showQuestion("Todas as medias da apuração de valores de pagamento de 13º serão atualizadas. Deseja Continuar?");
        if (resposta == 1) {
            DialogsHelper.showError("Operação Cancelada");
            return;
        }
        List<Salario13oColaborador> salarios = getSalarios();
        reprocessar(salarios);
    }

    /**
     * Requires at least one row with its selection flag set before asking for confirmation. It
     * uses the same cancel rule as the full reprocess.
     */
    private void reprocessarMediasSelecionadas() throws ExceptionService {
        List<Salario13oColaborador> salarios = getSalariosSel();
        if (!ToolMethods.isWithData(salarios)) {
            DialogsHelper.showError("Selecione ao menos um colaborador para continuar");
            return;
        }
        int resposta = DialogsHelper.showQuestion("As médias de apuração do 13º dos colaboradores selecionados serão reprocessadas. Deseja Continuar?");
        if (resposta == 1) {
            DialogsHelper.showError("Operação Cancelada");
            return;
        }
        reprocessar(salarios);
    }

    /**
     * For each employee the averages list is emptied, rebuilt from the service, and the payroll
     * items are recomputed. Afterwards the averages table is cleared and refilled from the
     * highlighted employee.
     */
    private void reprocessar(List<Salario13oColaborador> salarios) throws ExceptionService {
        for (Salario13oColaborador vo : salarios) {
            vo.setMedia13salario(new ArrayList<Media13oSalarioColaborador>());
            vo.setMedia13salario(getMediaSalario13Colaborador(vo));
            getItensMovimentoFolha(vo);
        }
        tblMedia13o.clearTable();
        preencherTabelaPorColaborador();
        txtNomeColaborador.setText(getNomeColaborador());
    }

    /**
     * Runs the chosen reprocess on the wait thread. A null flag is treated like false, meaning all
     * rows.
     */
    private void reprocessarMedia(final Boolean somenteMediasSel) {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    if ((somenteMediasSel != null) && (somenteMediasSel)) {
                        reprocessarMediasSelecionadas();
                    } else {
                        reprocessarTodasMedias();
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Efetuando o Reprocessamento das Medias...!");
    }

    /**
     * Same confirmation and recomputation as reprocessar, but inline and over every row returned
     * by getSalarios, followed by the same table refresh.
     */
    private void reprocessarMediaColaboradoresSel() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    int resposta = DialogsHelper.showQuestion("Todas as medias da apuração de valores de pagamento de 13º dos colaboradores selecionados serão atualizadas. Deseja Continuar?");
                    if (resposta == 1) {
                        DialogsHelper.showError("Operação Cancelada");
                        return;
                    }
                    for (Salario13oColaborador vo : getSalarios()) {
                        vo.setMedia13salario(new ArrayList<Media13oSalarioColaborador>());
                        vo.setMedia13salario(getMediaSalario13Colaborador(vo));
                        getItensMovimentoFolha(vo);
                    }
                    tblMedia13o.clearTable();
                    preencherTabelaPorColaborador();
                    txtNomeColaborador.setText(getNomeColaborador());
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Efetuando o Reprocessamento das Medias...!");
    }

    @Override
    public void afterShow() throws mentor.exception.FrameDependenceException {
        try {
            // Unions are loaded with their "pessoa" data. An empty or null result raises
            // FrameDependenceException with a link to the union screen, so the form cannot be used
            // until a union exists.
            List sindicato = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOSindicato(), "pessoa");
            if ((sindicato == null) || (sindicato.isEmpty())) {
                LinkClass l = new LinkClass(SindicatoFrame.class).setTexto("Primeiro cadastre os Sindicatos!");
                throw new FrameDependenceException(l);
            }
            // The sorted unions fill the combo, and the selection is then cleared so no union is
            // chosen by default. A service error becomes a FrameDependenceException.
            sindicato = getSindicatoOrdenados(sindicato);
            cmbSindicato.setModel(new DefaultComboBoxModel(sindicato.toArray()));
            cmbSindicato.setSelectedItem(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Sindicatos!");
        }
    }

    /**
     * Sorts the given list in place by the union person's name and returns that same list; null in
     * gives null out. String.compareTo is case-sensitive, so "Zeta" sorts before "alfa".
     */
    private List getSindicatoOrdenados(List sindicato) {
        if (sindicato != null) {
            Collections.sort(sindicato, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Sindicato item1;
                    Sindicato item2;
                    item1 = (Sindicato) o1;
                    item2 = (Sindicato) o2;
                    return item1.getPessoa().getNome().compareTo(item2.getPessoa().getNome());
                }
            });
            return sindicato;
        } else {
            return null;
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validation before save is delegated to the ValidAno13oSalario bean through the base
        // panel's isValidBefore.
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidAno13oSalario.class));
    }
}
