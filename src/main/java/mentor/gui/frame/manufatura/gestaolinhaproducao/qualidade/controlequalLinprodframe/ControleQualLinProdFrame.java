/*
 * Provides the screen for creating and editing production-line quality-control records
 * (ControleQualLinProd) for a company. On the left, a date-range search asks the quality-control
 * service to find SubOS and generate records, which fill a results table. Selecting a result
 * copies it into the editor on the right, which has header fields, an events table whose selected
 * event drives an embedded specification-sheet panel, a SubOS table and an "other information"
 * tab. Saving goes through screenToCurrentObject, which builds a new record from the screen,
 * derives the released flag and verification date, and links every child row back to it;
 * isValidBeforeSave then checks that record. The inherited currentObject and the dataAtualizacao
 * field carry state between loading and saving.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe;

import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementor.model.vo.ControleQualLinProd;
import com.touchcomp.basementor.model.vo.ControleQualLinProdSubOS;
import com.touchcomp.basementor.model.vo.EspecificacoesContQualLinProd;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemTipoControleQual;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.ValorEspContQualLinProd;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.model.ContQualColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.model.ContQualTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.model.ItemContQualColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.model.ItemContQualTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.model.TipoContQualColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.model.TipoContQualTableModel;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Extends BasePanel for the standard record lifecycle (load to screen, screen to object, validate,
 * save through the DAO). Implements ActionListener for its three buttons and OptionMenuClass to
 * offer a single "search by OS" menu option.
 */
public class ControleQualLinProdFrame extends BasePanel implements ActionListener, OptionMenuClass {

    /**
     * Used only in catch blocks to record service and number-parsing failures before an error
     * dialog is shown.
     */
    private static TLogger logger = TLogger.get(ControleQualLinProdFrame.class);

    /**
     * Holds the loaded record's update timestamp, which no field on screen shows.
     * screenToCurrentObject builds a new object, so without this field the rebuilt record would
     * lose the value. clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Specification-sheet editor for the selected event. It is created in initFields, not
     * initComponents, and placed inside scrollEspecificacoes. Its list is replaced each time the
     * event selection changes.
     */
    private ModeloFichaTecnicaObjFrame pnlEspecificacoesTec;
    //Components 
    private ContatoButton btnAdicionarEvento;
    /**
     * Starts pesquisarGerarControlesQualidade, which validates txtDataInicial and txtDataFinal and
     * fills tblControleQualidade.
     */
    private ContatoSearchButton btnPesquisarSubOS;
    private ContatoDeleteButton btnRemoverEvento;
    /**
     * Read-only on screen. Its saved value is recomputed in screenToCurrentObject rather than read
     * from this box.
     */
    private ContatoCheckBox chcLiberado;
    /**
     * Toggles the visibility of the justification label and field. When set, it forces the record
     * to released and makes the justification mandatory.
     */
    private ContatoCheckBox chcLiberarManualmente;
    /**
     * Filled only in currentObjectToScreen, from the active phases of the loaded record's
     * production route.
     */
    private ContatoComboBox cmbFaseProdutiva;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblJustificativa;
    private SearchEntityFrame pnlFormulacao;
    private SearchEntityFrame pnlGradeCor;
    private SearchEntityFrame pnlRoteiroProduca;
    private SearchEntityFrame pnlUsuario;
    private ContatoScrollPane scrollEspecificacoes;
    /**
     * Results of the SubOS search. Selecting a row replaces the record being edited.
     */
    private ContatoTable tblControleQualidade;
    /**
     * Editable list of quality-control events. Edits here keep txtQtdTotalVer up to date.
     */
    private ContatoTable tblEventos;
    /**
     * Editable list of SubOS links that are saved with the record.
     */
    private ContatoTable tblSubdivisoes;
    private DataCadastroTextField txtDataCadastro;
    /**
     * Together with txtDataInicial, used only as the search range and never stored in the record.
     */
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataLiberacao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtJustificativa;
    private ContatoDoubleTextField txtPercVerificar;
    /**
     * Amount to verify. In screenToCurrentObject the record counts as released once txtQtdTotalVer
     * reaches this amount.
     */
    private ContatoDoubleTextField txtQtdAVerificar;
    private ContatoDoubleTextField txtQtdTotalSubOs;
    /**
     * Sum of the verified quantities of events whose type has status 10. It is recalculated on
     * every event cell edit and every removal.
     */
    private ContatoDoubleTextField txtQtdTotalVer;

    // End of variables declaration//GEN-END:variables

    public ControleQualLinProdFrame() {
        // Order matters: initComponents creates the widgets, the three table setups replace the
        // placeholder models, and initFields wires listeners and creates pnlEspecificacoesTec. The
        // events selection listener uses that panel, but it can only fire after construction ends.
        initComponents();
        initTableContQualidade();
        initTableEventos();
        initTableSubdivisoes();
        initFields();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds the layout: a split pane with the search side on the left and the record editor
        // on the right.
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblControleQualidade = new ContatoTable();
        btnPesquisarSubOS = new ContatoSearchButton();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoPanel3 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlGradeCor = new SearchEntityFrame();
        contatoPanel4 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel5 = new ContatoPanel();
        contatoPanel7 = new ContatoPanel();
        btnAdicionarEvento = new ContatoButton();
        btnRemoverEvento = new ContatoDeleteButton();
        jScrollPane3 = new JScrollPane();
        tblEventos = new ContatoTable();
        scrollEspecificacoes = new ContatoScrollPane();
        contatoPanel6 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblSubdivisoes = new ContatoTable();
        contatoPanel9 = new ContatoPanel();
        pnlFormulacao = new SearchEntityFrame();
        pnlRoteiroProduca = new SearchEntityFrame();
        pnlUsuario = new SearchEntityFrame();
        chcLiberado = new ContatoCheckBox();
        chcLiberarManualmente = new ContatoCheckBox();
        txtJustificativa = new ContatoTextField();
        lblJustificativa = new ContatoLabel();
        contatoPanel8 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtQtdTotalSubOs = new ContatoDoubleTextField(6);
        txtQtdTotalVer = new ContatoDoubleTextField(6);
        txtPercVerificar = new ContatoDoubleTextField(6);
        contatoLabel4 = new ContatoLabel();
        txtDataLiberacao = new ContatoDateTextField();
        contatoLabel8 = new ContatoLabel();
        txtQtdAVerificar = new ContatoDoubleTextField(6);
        contatoLabel9 = new ContatoLabel();
        cmbFaseProdutiva = new ContatoComboBox();

        setLayout(new GridBagLayout());

        // Placeholder model, replaced in initTableContQualidade by ContQualTableModel and its
        // column model.
        tblControleQualidade.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblControleQualidade);

        // The left panel stacks the search button at row 1 and the results table at row 2; the
        // table's weights let it take the spare space.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(btnPesquisarSubOS, gridBagConstraints);

        // The date-range panel holds its labels in the first row and the two date fields below
        // them.
        contatoLabel1.setText("Data Inicial");
        contatoPanel1.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        contatoPanel2.add(contatoPanel1, new GridBagConstraints());

        // Left half of the split pane: the search controls and results.
        contatoSplitPane1.setLeftComponent(contatoPanel2);

        // The right panel uses grid rows as follows: identifier, registration date and company in
        // rows 0–1; colour grade in row 3; phase in rows 6–7; flags in row 8; justification in
        // rows 10–11; quantities in row 12; tabs in row 13.
        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        contatoPanel3.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 30, 3, 4);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(pnlGradeCor, gridBagConstraints);

        contatoPanel3.add(contatoPanel4, new GridBagConstraints());

        // The add button uses a clipboard icon and a fixed 99x20 size so it lines up with the
        // delete button in the same small panel.
        btnAdicionarEvento.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarEvento.setText("Adicionar");
        btnAdicionarEvento.setMinimumSize(new Dimension(99, 20));
        btnAdicionarEvento.setPreferredSize(new Dimension(99, 20));
        contatoPanel7.add(btnAdicionarEvento, new GridBagConstraints());

        contatoPanel7.add(btnRemoverEvento, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 27;
        contatoPanel5.add(contatoPanel7, gridBagConstraints);

        // The events table has a fixed 453x150 area, so the specification panel below it receives
        // the tab's extra height through its weights.
        jScrollPane3.setMinimumSize(new Dimension(453, 150));
        jScrollPane3.setPreferredSize(new Dimension(453, 150));

        // Placeholder model, replaced in initTableEventos.
        tblEventos.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblEventos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        // The specification-sheet editor sits under the events table in the "Eventos" tab and
        // shows the selected event's specifications.
        contatoPanel5.add(scrollEspecificacoes, gridBagConstraints);

        contatoTabbedPane1.addTab("Eventos", contatoPanel5);

        // Placeholder model, replaced in initTableSubdivisoes.
        tblSubdivisoes.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblSubdivisoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("SubOS", contatoPanel6);

        // The "Outras informações" tab holds the user in row 2, the formulation in row 4 and the
        // production route in row 5. All three are read-only lookups.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel9.add(pnlFormulacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel9.add(pnlRoteiroProduca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel9.add(pnlUsuario, gridBagConstraints);

        contatoTabbedPane1.addTab("Outras informações", contatoPanel9);

        // The tabbed pane sits at the bottom (row 13) and is the only part of the right panel that
        // stretches.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel3.add(contatoTabbedPane1, gridBagConstraints);

        // Both flags share row 8: the computed released flag in column 0 and the manual override
        // in column 3.
        chcLiberado.setText("Controle de qualidade liberado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(chcLiberado, gridBagConstraints);

        chcLiberarManualmente.setText("Liberar manualmente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(chcLiberarManualmente, gridBagConstraints);

        // The justification field is shown only while the manual-release box is checked; see
        // initFields.
        txtJustificativa.setMinimumSize(new Dimension(350, 18));
        txtJustificativa.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(txtJustificativa, gridBagConstraints);

        lblJustificativa.setText("Justificativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(lblJustificativa, gridBagConstraints);

        // Quantity row layout by column: 0 release date, 1 total SubOS, 3 percentage, 4 amount to
        // verify, 5 total verified. Each label sits in row 0 above its field in row 1.
        contatoLabel5.setText("Qtd Total SubOS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Qtd Total Ver.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Perc. Verificar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(contatoLabel7, gridBagConstraints);

        txtQtdTotalSubOs.setMinimumSize(new Dimension(100, 18));
        txtQtdTotalSubOs.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(txtQtdTotalSubOs, gridBagConstraints);

        txtQtdTotalVer.setMinimumSize(new Dimension(100, 18));
        txtQtdTotalVer.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(txtQtdTotalVer, gridBagConstraints);

        txtPercVerificar.setMinimumSize(new Dimension(100, 18));
        txtPercVerificar.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(txtPercVerificar, gridBagConstraints);

        contatoLabel4.setText("Data Liberação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel8.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel8.add(txtDataLiberacao, gridBagConstraints);

        contatoLabel8.setText("Qtd a Verificar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(contatoLabel8, gridBagConstraints);

        txtQtdAVerificar.setMinimumSize(new Dimension(100, 18));
        txtQtdAVerificar.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(txtQtdAVerificar, gridBagConstraints);

        // The quantity panel goes in row 12, just above the tabs.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoPanel8, gridBagConstraints);

        // This label sits above cmbFaseProdutiva, whose items are FaseProdutiva objects.
        contatoLabel9.setText("Celula Produtiva");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(cmbFaseProdutiva, gridBagConstraints);

        // Right half of the split pane: the record editor.
        contatoSplitPane1.setRightComponent(contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane1, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    /**
     * Copies the current record into the widgets. It does nothing when no record is set. The
     * "false" flag passed with each child list to addRows is handed over as given.
     */
    @Override
    public void currentObjectToScreen() {
        ControleQualLinProd vo = (ControleQualLinProd) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataLiberacao.setCurrentDate(vo.getDataVerificacao());
            // Kept so that screenToCurrentObject can copy it into the new object it builds.
            dataAtualizacao = vo.getDataAtualizacao();
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtJustificativa.setText(vo.getJustificativa());
            // Each lookup panel needs setCurrentObject followed by currentObjectToScreen to
            // refresh what it shows.
            pnlGradeCor.setCurrentObject(vo.getGradeCor());
            pnlGradeCor.currentObjectToScreen();
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            chcLiberado.setSelectedFlag(vo.getLiberado());
            chcLiberarManualmente.setSelectedFlag(vo.getLiberarManual());
            tblEventos.addRows(vo.getItemTipoControleQual(), false);
            tblSubdivisoes.addRows(vo.getControleQualSubOS(), false);
            txtQtdTotalSubOs.setDouble(vo.getQtdTotalSubOS());
            txtQtdTotalVer.setDouble(vo.getQtdVerificada());
            txtQtdAVerificar.setDouble(vo.getQtdAVerificar());
            txtPercVerificar.setDouble(vo.getPercVerificar());
            pnlFormulacao.setCurrentObject(vo.getGradeFormulaProduto());
            pnlFormulacao.currentObjectToScreen();
            pnlRoteiroProduca.setCurrentObject(vo.getRoteiroProducao());
            pnlRoteiroProduca.currentObjectToScreen();
            // The phase combo is rebuilt only when the record has a route. Its items are that
            // route's active phases from CompRoteiroProducao, and the saved phase is then
            // selected.
            if (vo.getRoteiroProducao() != null) {
                DefaultComboBoxModel d = new DefaultComboBoxModel(CompRoteiroProducao.getFasesAtivas(vo.getRoteiroProducao()).toArray());
                cmbFaseProdutiva.setModel(d);
                cmbFaseProdutiva.setSelectedItem(vo.getFaseProdutiva());
            }
        }
    }

    /**
     * Builds a new ControleQualLinProd from the screen instead of changing the loaded object, then
     * makes it the current object. Child rows from both tables are re-linked to this new instance
     * before it is stored.
     */
    @Override
    public void screenToCurrentObject() {
        ControleQualLinProd vo = new ControleQualLinProd();
        vo.setDataAtualizacao(dataAtualizacao);
        // Child lists are gathered first. Each helper sets the back-reference on every row to this
        // vo, so the rows point at the object that will be saved.
        vo.setControleQualSubOS(getControleQualSubOS(vo));
        vo.setItemTipoControleQual(getItemTipoControleQual(vo));
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setGradeCor((GradeCor) pnlGradeCor.getCurrentObject());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setJustificativa(txtJustificativa.getText());
        vo.setLiberarManual(chcLiberarManualmente.isSelectedFlag());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setQtdTotalSubOS(txtQtdTotalSubOs.getDouble());
        vo.setQtdAVerificar(txtQtdAVerificar.getDouble());
        vo.setQtdVerificada(txtQtdTotalVer.getDouble());
        vo.setPercVerificar(txtPercVerificar.getDouble());
        // Derived release rule: released is 1 when the verified amount reaches the amount to
        // verify, or when manual release is set. Example: verified 40 and to verify 50 without
        // manual release gives 0; verified 50 gives 1; verified 10 with manual release gives 1.
        if ((vo.getQtdVerificada() >= vo.getQtdAVerificar()) || (vo.getLiberarManual().shortValue() == (short) 1)) {
            vo.setLiberado((short) 1);
        } else {
            vo.setLiberado((short) 0);
        }
        // For a released record, the verification date is the latest event verification date.
        // Example: events dated on the 3rd and the 7th give the 7th. For an unreleased record, or
        // one with no events, the date stays null.
        if (vo.getLiberado().shortValue() == (short) 1) {
            Date c = null;
            for (ItemTipoControleQual o : vo.getItemTipoControleQual()) {
                if (c == null || c.before(o.getDataVerificacao())) {
                    c = o.getDataVerificacao();
                }
            }
            vo.setDataVerificacao(c);
        }
        vo.setRoteiroProducao((RoteiroProducao) pnlRoteiroProduca.getCurrentObject());
        vo.setGradeFormulaProduto((GradeFormulaProduto) pnlFormulacao.getCurrentObject());
        // The selected combo item is stored directly as the production phase; with no selection it
        // is null, which isValidBeforeSave rejects.
        vo.setFaseProdutiva((FaseProdutiva) cmbFaseProdutiva.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the DAO that the inherited save and search actions use for this record type.
        return DAOFactory.getInstance().getDAOControleQualLinProd();
    }

    @Override
    public void getFirstFocus() {

    }

    /**
     * Sets up the search-results table. Selecting a row loads that record into the editor through
     * setCurrentObject and callCurrentObjectToScreen. A cleared selection gives null and leaves
     * the editor unchanged.
     */
    private void initTableContQualidade() {
        tblControleQualidade.setModel(new ContQualTableModel(null));
        tblControleQualidade.setColumnModel(new ContQualColumnModel());
        tblControleQualidade.setDontController();
        tblControleQualidade.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                ControleQualLinProd cl = (ControleQualLinProd) tblControleQualidade.getSelectedObject();
                if (cl != null) {
                    setCurrentObject(cl);
                    callCurrentObjectToScreen();
                }
            }
        });
    }

    /**
     * The SubOS table uses the item column model and allows in-place editing. Its rows are saved
     * through getControleQualSubOS.
     */
    private void initTableSubdivisoes() {
        tblSubdivisoes.setModel(new ItemContQualTableModel(null));
        tblSubdivisoes.setColumnModel(new ItemContQualColumnModel());
        tblSubdivisoes.setReadWrite();
    }

    /**
     * The events model is subclassed so that every cell edit recalculates the verified total right
     * after the value is stored.
     */
    private void initTableEventos() {
        tblEventos.setModel(new TipoContQualTableModel(null) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                calcularTotalVerificado();
            }

            // Sums the verified quantity of events whose type has status 10. Events without a
            // type, or with another status, are skipped. Example: events of 5 (status 10), 3
            // (other status) and 4 (no type) give 5. removerEvento repeats this loop.
            private void calcularTotalVerificado() {
                double d = 0.0;
                for (Object o : tblEventos.getObjects()) {
                    ItemTipoControleQual i = (ItemTipoControleQual) o;
                    if (i.getTipoControleQualidade() != null && i.getTipoControleQualidade().getStatus().shortValue() == (short) 10) {
                        d += i.getQtdVerificada();
                    }
                }
                txtQtdTotalVer.setDouble(d);
            }
        });
        tblEventos.setColumnModel(new TipoContQualColumnModel());
        tblEventos.setReadWrite();
        // When the selected event changes, the specification panel is emptied first and then
        // loaded with that event's specifications. With no selection the panel stays empty instead
        // of showing the previous event's sheet.
        tblEventos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                ItemTipoControleQual it = (ItemTipoControleQual) tblEventos.getSelectedObject();
                pnlEspecificacoesTec.setList(new ArrayList());
                pnlEspecificacoesTec.clear();
                if (it != null) {
                    pnlEspecificacoesTec.setList(it.getEspecificacoesContQual());
                    pnlEspecificacoesTec.first();
                }
            }
        });
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches by event source; clicks from any other source are ignored.
        if (e.getSource().equals(btnPesquisarSubOS)) {
            pesquisarGerarControlesQualidade();
        } else if (e.getSource().equals(btnAdicionarEvento)) {
            adicionarEvento();
        } else if (e.getSource().equals(btnRemoverEvento)) {
            removerEvento();
        }
    }

    /**
     * Wires the buttons and lookups and sets up the embedded specification panel. It must run
     * after initComponents, because it uses the widgets created there.
     */
    private void initFields() {
        btnPesquisarSubOS.addActionListener(this);
        btnAdicionarEvento.addActionListener(this);
        btnRemoverEvento.addActionListener(this);
        // Ties the justification label and field to the manual-release box, so they appear only
        // when it is checked.
        chcLiberarManualmente.addComponentToControlVisibility(lblJustificativa);
        chcLiberarManualmente.addComponentToControlVisibility(txtJustificativa);
        // Each lookup panel is given the DAO it searches with.
        pnlGradeCor.setBaseDAO(DAOFactory.getInstance().getDAOGradeCor());
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlFormulacao.setBaseDAO(DAOFactory.getInstance().getDAOGradeFormulaProduto());
        pnlRoteiroProduca.setBaseDAO(DAOFactory.getInstance().getRoteiroProducaoDAO());
        // These fields either come from the loaded or generated record or are computed on screen,
        // so they are read-only here.
        pnlUsuario.setReadOnly();
        pnlGradeCor.setReadOnly();
        chcLiberado.setReadOnly();
        txtDataLiberacao.setReadOnly();
        txtQtdTotalSubOs.setReadOnly();
        txtQtdTotalVer.setReadOnly();
        txtQtdAVerificar.setReadOnly();
        txtPercVerificar.setReadOnly();
        pnlRoteiroProduca.setReadOnly();
        pnlFormulacao.setReadOnly();

        // The specification panel is configured for the quality-control specification sheet type,
        // with the specification class and the value class. The property names are passed as
        // strings, so the compiler does not check them against those classes.
        pnlEspecificacoesTec = new ModeloFichaTecnicaObjFrame();
        pnlEspecificacoesTec.configFicha(EnumConstTipoModFichaTec.CONTROLE_QUAL_ESPECIFICACOES, EspecificacoesContQualLinProd.class, "modeloFichaTecnica", "identificador", "valorEspContQualLinProd");
        pnlEspecificacoesTec.configItem(EnumConstTipoModFichaTec.CONTROLE_QUAL_ESPECIFICACOES, ValorEspContQualLinProd.class, "chave", "valor", "valorObrigatorio", "itemModeloFicha", "especificacoesContQualLinProd", "vlrPadraoSelecionado");
        scrollEspecificacoes.setViewportView(pnlEspecificacoesTec);
    }

    /**
     * Runs the search as a MentorRunnable registered with the main frame, labelled "Processando
     * Subos...". Both dates are required and the final date may equal the initial one, because
     * before() is strict. The first failing check shows a message, moves focus and ends the run.
     */
    private void pesquisarGerarControlesQualidade() {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Processando Subos...") {
            @Override
            public void run() {
                try {
                    Date dataIn = txtDataInicial.getCurrentDate();
                    Date dataFinal = txtDataFinal.getCurrentDate();

                    if (dataIn == null) {
                        DialogsHelper.showInfo("Data inicial é obrigatório.");
                        txtDataInicial.requestFocus();
                        return;
                    }

                    if (dataFinal == null) {
                        DialogsHelper.showInfo("Data final é obrigatório.");
                        txtDataFinal.requestFocus();
                        return;
                    }

                    if (dataFinal.before(dataIn)) {
                        DialogsHelper.showInfo("Data final deve ser maior ou igual a data inicial.");
                        txtDataFinal.requestFocus();
                        return;
                    }
                    // The service receives the date range, the logged user and company, and the
                    // PCP option that sets how SubOS are grouped. Its result list is given to the
                    // results table. Only ExceptionService is caught here.
                    CoreRequestContext cq = new CoreRequestContext();
                    cq.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                    cq.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                    cq.setAttribute("usuario", StaticObjects.getUsuario());
                    cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    cq.setAttribute("agruparOSProdutos", StaticObjects.getOpcoesPCP().getTipoPesqSubosQualLP());
                    List aux = (List) CoreServiceFactory.getServiceControleQualLinProd().execute(cq, "pesquisarSubosContQualidade");
                    tblControleQualidade.addRows(aux, false);
                    DialogsHelper.showInfo("Processo realizado.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as Subos e gerar o controle de qualidade");
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Points each SubOS row at the given record and returns the table's own list. The returned
     * rows are the same objects that were just updated.
     */
    private List<ControleQualLinProdSubOS> getControleQualSubOS(ControleQualLinProd vo) {
        for (Object o : tblSubdivisoes.getObjects()) {
            ((ControleQualLinProdSubOS) o).setControleQualLinProd(vo);
        }
        return tblSubdivisoes.getObjects();
    }

    /**
     * Links each event to the record, and each of its specifications to that event, so the whole
     * tree references the object being saved. It returns the table's list of events.
     */
    private List<ItemTipoControleQual> getItemTipoControleQual(ControleQualLinProd vo) {
        for (Object o : tblEventos.getObjects()) {
            ItemTipoControleQual it = (ItemTipoControleQual) o;
            it.setContQualLinProd(vo);
            for (EspecificacoesContQualLinProd es : it.getEspecificacoesContQual()) {
                es.setItemTipoControleQual(it);
            }
        }
        return tblEventos.getObjects();
    }

    /**
     * Deleting rows does not go through the model's setValueAt, so the status-10 verified total is
     * recalculated here after the removal.
     */
    private void removerEvento() {
        tblEventos.deleteSelectedRowsFromStandardTableModel();
        double d = 0.0;
        for (Object o : tblEventos.getObjects()) {
            ItemTipoControleQual i = (ItemTipoControleQual) o;
            if (i.getTipoControleQualidade() != null && i.getTipoControleQualidade().getStatus().shortValue() == (short) 10) {
                d += i.getQtdVerificada();
            }
        }
        txtQtdTotalVer.setDouble(d);
    }

    /**
     * A new event starts with the current date as its verification date. Its type and quantity are
     * left for the user, and isValidBeforeSave requires both.
     */
    private void adicionarEvento() {
        ItemTipoControleQual it = new ItemTipoControleQual();
        it.setDataVerificacao(new Date());
        tblEventos.addRow(it);
    }

    /**
     * After the base class prepares a new record, the user lookup is filled with the logged user,
     * because that field is read-only.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
    }

    /**
     * Also clears the carried update timestamp and empties the specification panel, so a new
     * record does not inherit them from the previous one.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        pnlEspecificacoesTec.setList(new ArrayList());
    }

    /**
     * Checks the object built by screenToCurrentObject in a fixed order: user, colour grade,
     * formulation, route, phase, at least one SubOS, at least one event, quantity limit,
     * justification, then each event. The first failure shows a message and returns false. When
     * all pass, the last event check leaves retValue true.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        ControleQualLinProd vo = (ControleQualLinProd) currentObject;
        retValue = TextValidation.validateRequired(vo.getUsuario());
        if (!retValue) {
            DialogsHelper.showError("Campo usuário é obrigatório.");
            pnlUsuario.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getGradeCor());
        if (!retValue) {
            DialogsHelper.showError("Campo grade cor é obrigatório.");
            pnlGradeCor.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getGradeFormulaProduto());
        if (!retValue) {
            DialogsHelper.showError("Campo Formulação é obrigatório.");
            pnlFormulacao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getRoteiroProducao());
        if (!retValue) {
            DialogsHelper.showError("Campo roteiro de produção é obrigatório.");
            pnlRoteiroProduca.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getFaseProdutiva());
        if (!retValue) {
            DialogsHelper.showError("Campo fase produtiva é obrigatório.");
            cmbFaseProdutiva.requestFocus();
            return false;
        }

        // A null or empty SubOS list blocks the save.
        retValue = (vo.getControleQualSubOS() != null && vo.getControleQualSubOS().size() > 0);
        if (!retValue) {
            DialogsHelper.showError("SubOS é obrigatório.");
            return false;
        }

        retValue = (vo.getItemTipoControleQual() != null && vo.getItemTipoControleQual().size() > 0);
        if (!retValue) {
            DialogsHelper.showError("Evento é obrigatório.");
            return false;
        }

        // The verified amount may equal the SubOS total but not exceed it. Example: a total of 100
        // with 100 verified passes; 101 fails.
        retValue = vo.getQtdVerificada() > vo.getQtdTotalSubOS();
        if (retValue) {
            DialogsHelper.showError("Quantidade verificada não pode ser maior que a quantidade total das SubOS.");
            return false;
        }

        // The justification is required only when manual release is set.
        if (vo.getLiberarManual().shortValue() == 1) {
            retValue = TextValidation.validateRequired(vo.getJustificativa());
            if (!retValue) {
                DialogsHelper.showError("Campo justificativa é obrigatório.");
                return false;
            }
        }

        // Each event needs a type, a verification date and a verified quantity above zero. A
        // quantity of 0.0 or null is rejected.
        for (ItemTipoControleQual i : vo.getItemTipoControleQual()) {
            retValue = TextValidation.validateRequired(i.getTipoControleQualidade());
            if (!retValue) {
                DialogsHelper.showError("Campo tipo de evento do evento é obrigatório.");
                return false;
            }
            retValue = TextValidation.validateRequired(i.getDataVerificacao());
            if (!retValue) {
                DialogsHelper.showError("Campo data verificação do evento é obrigatório.");
                return false;
            }
            retValue = (i.getQtdVerificada() != null && i.getQtdVerificada() > 0.0);
            if (!retValue) {
                DialogsHelper.showError("Campo quantidade verificada do evento é obrigatório.");
                return false;
            }
        }

        return retValue;
    }

    @Override
    public List getOptions() {
        // One menu entry, id 1, for searching by OS.
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar por OS"));
        return op;
    }

    /**
     * There is only one option, so the option argument is not inspected. An empty or cancelled
     * input returns without a search.
     */
    @Override
    public void processOption(OptionMenu option) {
        String s = DialogsHelper.showInputDialog("Informe o código da OS", "Informe o código da OS");
        if (s == null || s.trim().length() <= 0) {
            return;
        }
        try {
            // Non-numeric input throws NumberFormatException, which is reported to the user below.
            Long l = new Long(s);
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("codigo", l);
            // The results replace the panel's navigation list and the first one is shown. Unlike
            // the SubOS search, this uses ServiceFactory rather than CoreServiceFactory.
            List cont = (List) ServiceFactory.getServiceControleQualLinProd().execute(cq, "pesquisarContQualPorOS");
            setList(cont);
            first();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os controles de qualidade vinculados a OS.");
        } catch (NumberFormatException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Código da OS inválido.");
        }
    }

    /**
     * The embedded specification panel gets its own afterShow call after the base class has run.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        pnlEspecificacoesTec.afterShow();
    }

}
