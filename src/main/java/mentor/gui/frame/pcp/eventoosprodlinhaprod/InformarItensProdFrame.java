/*
 * Runs a modal dialog where the user records production for one production-line work-order
 * subdivision, possibly as several entries, and gets them back as a single result. showDialog
 * creates the dialog and calls processarDados to fill the product/grade combo with ItemProducao
 * choices and the storage-centre combo. It then shows the dialog and blocks until it is disposed,
 * and afterwards calls processaDados to wrap the table rows and their summed quantities in a
 * TempOSLinhaResultado. While the dialog is open, addItem turns the entry fields into
 * TempOSLinhaProducao rows, and the remove toggle deletes selected rows. The instance fields
 * subOS, dataApontamento, currentTempOSProducao, enableSelectionTable and process carry state
 * between these steps.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod;

import com.touchcomp.basementor.constants.enums.opcoespcp.EnumConstOpcoesPCPOP;
import com.touchcomp.basementor.constants.enums.tipoproducao.EnumConstTipoProducao;
import com.touchcomp.basementor.constants.enums.tipoproducaosped.EnumConstTipoProducaoSped;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FichaTecItemComProducao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementor.model.vo.TiposDefeitos;
import com.touchcomp.basementor.model.vo.ValorFichaTecItemComProducao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorrules.opcoesdinamicas.CompOpcoes;
import com.touchcomp.basementorservice.components.comunicadoproducao.model.TempOSLinhaProducao;
import com.touchcomp.basementorservice.components.comunicadoproducao.model.TempOSLinhaResultado;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoespcp.HelperOpcoesPCP;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.textdynamic.ToolTextDynamic;
import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.util.ContatoClearUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.especificos.lotefabricacao.SearchLoteFabricacaoFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.cadastros.conversoresdinamicos.ConversorExpressoesPanelFrame;
import mentor.gui.frame.estoque.comunicadoproducao.EspecificacoesItemComProdFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.ItemProdrucaoColumnModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.ItemProducaoTableModel;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;
import mentor.utilities.tipoproducao.TipoProducaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;
import mentorcore.utilities.impl.lotefabricacao.UtilityLoteFabricacao;

public class InformarItensProdFrame
extends JDialog {

    /**
     * Starts true and turns false only when the window-closing event fires, so processaDados
     * returns null for a dialog dismissed through the window's close control but a result for one
     * closed by confirmar.
     */
    private boolean process = true;
    private TLogger logger = TLogger.get(getClass());
    private SubdivisaoOSProdLinhaProd subOS;
    /**
     * Becomes the manufacturing date of any lot that getLoteFabricacao receives without an
     * identifier, meaning one not yet stored.
     */
    private Date dataApontamento;
    /**
     * Set by the table selection listener and by addItem, and set back to null once addItem has
     * added its rows.
     */
    private TempOSLinhaProducao currentTempOSProducao;
    /**
     * Mirrors the remove toggle. When true, selecting a row keeps it selected and clears the entry
     * fields. When false, the selection listener removes every selection at once, so only rows
     * picked while the toggle is pressed can be deleted.
     */
    private boolean enableSelectionTable;

    /**
     * Creates new form InformarItensProdFrame
     */
    public InformarItensProdFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initTable();
        // windowClosing fires for the close control but not for the dispose() call in confirmar,
        // which is what separates cancelling from confirming.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {

                process = false;

            }
        });

        ContatoManageComponents.manageComponentsState(pnlEspecificacoes, 0, true, 4);
        // Traversal-key id 0 is KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS. The set returned by
        // getFocusTraversalKeys cannot be modified, so it is copied into a HashSet before ENTER is
        // added, which makes Enter move focus forward like Tab.
        HashSet conj = new HashSet(getFocusTraversalKeys(0));
        conj.add(KeyStroke.getKeyStroke("ENTER"));
        setFocusTraversalKeys(0, conj);
        btnConfirmar.setFocusable(true);
    }

    /**
     * Builds two tabs and a confirm bar below them. The "Produção" tab holds the result table and
     * pnlDados, which contains the product, defect-type and storage-centre combos, the lot panel,
     * and a row with quantity fields and buttons. The "Especificações" tab holds the
     * specifications panel. Every listener only forwards to a handler method of this class.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblProducao = new ContatoTable();
        pnlDados = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        cmbProdutoGrade = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        cmbCentroEstocagem = new ContatoComboBox();
        pnlLoteFabricacao = new SearchLoteFabricacaoFrame();
        contatoPanel5 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtProducao = new ContatoDoubleTextField(6);
        txtProducaoReferencia = new ContatoDoubleTextField(6);
        contatoLabel4 = new ContatoLabel();
        btnConverterProducao = new ContatoConfirmButton();
        btnConverterReferencia = new ContatoConfirmButton();
        btnAdicionarProducao = new ContatoConfirmButton();
        btnRemover = new JToggleButton();
        lblTiposDefeitos = new ContatoLabel();
        cmbTiposDefeitos = new ContatoComboBox();
        pnlEspecificacoes = new EspecificacoesItemComProdFrame();
        contatoPanel4 = new ContatoPanel();
        btnConfirmar = new ContatoConfirmButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        // initTable replaces this four-column model, and the constructor calls initTable right
        // after initComponents.
        tblProducao.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane4.setViewportView(tblProducao);

        // The table's scroll pane gets non-zero weights and fills both directions, so it takes the
        // space pnlDados leaves free in contatoPanel1.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(jScrollPane4, gridBagConstraints);

        contatoLabel5.setText("Produto/Grade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDados.add(contatoLabel5, gridBagConstraints);

        cmbProdutoGrade.setMinimumSize(new Dimension(600, 25));
        cmbProdutoGrade.setPreferredSize(new Dimension(600, 25));
        // An ItemListener receives both a DESELECTED and a SELECTED event for one change of
        // choice, so processarLoteFabricacao can run twice per change.
        cmbProdutoGrade.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbProdutoGradeItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        pnlDados.add(cmbProdutoGrade, gridBagConstraints);

        contatoLabel3.setText("Caso n\u00e3o informe o centro de estocagem, o sistema pesquisar\u00e1 o primeiro dispon\u00edvel na c\u00e9lula");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        pnlDados.add(contatoLabel3, gridBagConstraints);

        contatoLabel2.setText("Centro de Estocagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        pnlDados.add(contatoLabel2, gridBagConstraints);

        cmbCentroEstocagem.setMinimumSize(new Dimension(600, 25));
        cmbCentroEstocagem.setPreferredSize(new Dimension(600, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDados.add(cmbCentroEstocagem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        pnlDados.add(pnlLoteFabricacao, gridBagConstraints);

        contatoLabel1.setText("Produ\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        contatoPanel5.add(contatoLabel1, gridBagConstraints);

        txtProducao.setMinimumSize(new Dimension(140, 18));
        txtProducao.setPreferredSize(new Dimension(140, 18));
        // Losing focus copies the production quantity into the reference field and overwrites
        // whatever reference value was there.
        txtProducao.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtProducaoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        contatoPanel5.add(txtProducao, gridBagConstraints);

        txtProducaoReferencia.setMinimumSize(new Dimension(140, 18));
        txtProducaoReferencia.setPreferredSize(new Dimension(140, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtProducaoReferencia, gridBagConstraints);

        contatoLabel4.setText("Produ\u00e7\u00e3o Refer\u00eancia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(contatoLabel4, gridBagConstraints);

        // Both Converter buttons call getConversao. They differ only in which quantity field
        // receives the result.
        btnConverterProducao.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnConverterProducao.setText("Converter");
        btnConverterProducao.setMinimumSize(new Dimension(130, 20));
        btnConverterProducao.setPreferredSize(new Dimension(130, 20));
        btnConverterProducao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConverterProducaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        contatoPanel5.add(btnConverterProducao, gridBagConstraints);

        btnConverterReferencia.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnConverterReferencia.setText("Converter");
        btnConverterReferencia.setMinimumSize(new Dimension(130, 20));
        btnConverterReferencia.setPreferredSize(new Dimension(130, 20));
        btnConverterReferencia.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConverterReferenciaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        contatoPanel5.add(btnConverterReferencia, gridBagConstraints);

        btnAdicionarProducao.setMinimumSize(new Dimension(40, 20));
        btnAdicionarProducao.setPreferredSize(new Dimension(40, 20));
        btnAdicionarProducao.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                btnAdicionarProducaoFocusLost(evt);
            }
        });
        btnAdicionarProducao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarProducaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        contatoPanel5.add(btnAdicionarProducao, gridBagConstraints);

        // A toggle, not a plain button: the first press arms removal, and releasing it deletes the
        // rows selected meanwhile (see btnRemoverActionPerformed).
        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemover.setMaximumSize(new Dimension(40, 25));
        btnRemover.setMinimumSize(new Dimension(40, 25));
        btnRemover.setPreferredSize(new Dimension(40, 25));
        btnRemover.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        contatoPanel5.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        pnlDados.add(contatoPanel5, gridBagConstraints);

        lblTiposDefeitos.setText("Tipos de Defeitos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDados.add(lblTiposDefeitos, gridBagConstraints);

        cmbTiposDefeitos.setMinimumSize(new Dimension(600, 25));
        cmbTiposDefeitos.setPreferredSize(new Dimension(600, 25));
        cmbTiposDefeitos.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbTiposDefeitosItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        pnlDados.add(cmbTiposDefeitos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlDados, gridBagConstraints);

        contatoTabbedPane1.addTab("Produ\u00e7\u00e3o", contatoPanel1);

        contatoTabbedPane1.addTab("Especifica\u00e7\u00f5es", pnlEspecificacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 95;
        gridBagConstraints.ipady = 95;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // ipadx and ipady of 95 enlarge the tabbed pane's minimum size by that many pixels on each
        // axis beyond its own minimum.
        getContentPane().add(contatoTabbedPane1, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(130, 20));
        btnConfirmar.setPreferredSize(new Dimension(130, 20));
        btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });

        GroupLayout contatoPanel4Layout = new GroupLayout(contatoPanel4);
        contatoPanel4.setLayout(contatoPanel4Layout);
        contatoPanel4Layout.setHorizontalGroup(
            contatoPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 130, Short.MAX_VALUE)
            .addGroup(contatoPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel4Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(btnConfirmar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
        contatoPanel4Layout.setVerticalGroup(
            contatoPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
            .addGroup(contatoPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel4Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(btnConfirmar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );

        getContentPane().add(contatoPanel4, new GridBagConstraints());

        // showDialog later sets the final size to the main frame's on-screen size, which overrides
        // the size packed here.
        pack();
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        confirmar();
    }

    /**
     * Having the reference equal the real quantity by default means a user who fills in only the
     * first field still passes addItem's check on the reference field.
     */
    private void txtProducaoFocusLost(FocusEvent evt) {
        txtProducaoReferencia.setDouble(txtProducao.getDouble());
    }

    private void btnConverterProducaoActionPerformed(ActionEvent evt) {
        txtProducao.setDouble(getConversao());
    }

    private void btnConverterReferenciaActionPerformed(ActionEvent evt) {
        txtProducaoReferencia.setDouble(getConversao());
    }

    private void btnAdicionarProducaoActionPerformed(ActionEvent evt) {
        addItem();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    /**
     * Reloads the lot, the defect-type list and the lot panel's state for the newly selected
     * product/grade entry.
     */
    private void cmbProdutoGradeItemStateChanged(ItemEvent evt) {
        processarLoteFabricacao();
    }

    private void btnAdicionarProducaoFocusLost(FocusEvent evt) {
    }

    private void cmbTiposDefeitosItemStateChanged(ItemEvent evt) {
    }

    /**
     * If the specifications panel reports invalid data, the dialog stays open. Otherwise dispose()
     * ends the modal setVisible call in showDialog, and process is still true.
     */
    private void confirmar() {
        boolean ret = pnlEspecificacoes.isValidBeforeSave();
        if (!ret) {
            return;
        }
        this.dispose();
    }

    /**
     * The order of calls matters. processarDados must fill the combos before afterShow prepares
     * the specifications panel. setVisible(true) blocks because the dialog is modal, and
     * processaDados reads the table only after the dialog has been disposed. An ExceptionService
     * thrown while loading the production type escapes before the dialog appears.
     */
    public static TempOSLinhaResultado showDialog(
        SubdivisaoOSProdLinhaProd sub
        , FaseProdutiva fase
        , Date dataApontamento
    ) throws ExceptionService {
        InformarItensProdFrame i = new InformarItensProdFrame(null, true);
        i.processarDados(sub, fase, dataApontamento);
        i.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        i.setLocationRelativeTo(null);
        i.afterShow();
        i.setVisible(true);
        return i.processaDados();
    }

    /**
     * Sums the real and reference quantities over every table row. For example, rows with real 10
     * and 2.5 and reference 12 and 3 give totals 12.5 and 15.0. A table with no rows gives 0.0 for
     * both totals, but a closed-by-window dialog gives null.
     */
    private TempOSLinhaResultado processaDados() {
        if (process) {
            TempOSLinhaResultado t = new TempOSLinhaResultado(subOS, tblProducao.getObjects());

            Double quantidadeTotalReal = 0.0;
            Double quantidadeTotalRef = 0.0;
            for (TempOSLinhaProducao i : t.getProducao()) {
                quantidadeTotalReal = quantidadeTotalReal + i.getQuantidadeReal();
                quantidadeTotalRef = quantidadeTotalRef + i.getQuantidadeReferencia();
            }
            t.setQuantidadeTotalReal(quantidadeTotalReal);
            t.setQuantidadeTotalRef(quantidadeTotalRef);
            return t;
        } else {
            return null;
        }
    }

    /**
     * Installs the item model and its column model, then uses the selection listener to decide
     * what a click does according to enableSelectionTable.
     */
    private void initTable() {
        tblProducao.setModel(new ItemProducaoTableModel(null));
        tblProducao.setColumnModel(new ItemProdrucaoColumnModel());
        tblProducao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // clearSelection below fires this listener again with no selected object, and the
                // null check ends that second call.
                currentTempOSProducao = (TempOSLinhaProducao) tblProducao.getSelectedObject();
                if (currentTempOSProducao == null) {
                    return;
                }
                if (enableSelectionTable) {
                    clearFields();
                } else {
                    showTempOSProducao();
                    tblProducao.clearSelection();
                }
            }
        });
    }

    /**
     * When nothing is current, it selects the first row and shows a notice. The selection listener
     * calls it only after confirming currentTempOSProducao is non-null.
     */
    private void showTempOSProducao() {
        if (currentTempOSProducao == null) {
            tblProducao.setSelectRows(0, 0);
        }
        if (currentTempOSProducao == null) {
            DialogsHelper.showInfo("Selecione um apontamento producao.");
            return;
        }
    }

    /**
     * Returns 0.0 until processarDados has set subOS. Otherwise it passes the specification values
     * as tokens to the product's own dynamic converter when one is configured, and opens the
     * converter dialog for manual input when none is.
     */
    private Double getConversao() {
        if (subOS == null) {
            return 0.0;
        }

        List<StringToken> valores = getValores();
        Double valor = 0.0;
            if (subOS.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico() != null) {
                valor = ConversorExpressoesPanelFrame.getValue(subOS, subOS.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico(), valores);
            } else {
                valor = ConversorExpressoesPanelFrame.showDialog(subOS, valores);
            }
        return valor;
    }

    /**
     * Produces one token per value of each specification sheet, in list order. Each key is wrapped
     * by ToolTextDynamic.getAuxToken so the converter expression can refer to it.
     */
    private List<StringToken> getValores() {
        List<StringToken> aux = new ArrayList<>();

        List<FichaTecItemComProducao> fichas = pnlEspecificacoes.getList();
        for (FichaTecItemComProducao ficha : fichas) {
            for (ValorFichaTecItemComProducao vlr : ficha.getValoresFichaTec()) {
                StringToken st = new StringToken(ToolTextDynamic.getAuxToken(vlr.getChave()), vlr.getValor());
                aux.add(st);
            }
        }

        return aux;
    }

    /**
     * A dependency failure in the specifications panel is logged and shown to the user, but the
     * dialog still opens.
     */
    private void afterShow() {
        try {
            pnlEspecificacoes.afterShow();
        } catch (FrameDependenceException ex) {
            Logger.getLogger(InformarItensProdFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * verificaCriaLoteAutoProduto returns the lot for the product, starting from the given lot,
     * which may be null. A lot without an identifier, or with identifier 0, gets the event date as
     * its manufacturing date. On ExceptionService the user sees an error and the method returns
     * null, and callers store that null in ItemProducao or TempOSLinhaProducao.
     */
    private LoteFabricacao getLoteFabricacao(GradeCor gradeCor, LoteFabricacao lote) {
        try {
            //Cria o lote ou ja busca o lote corrente.
            LoteFabricacao loteFabricacao = new UtilityLoteFabricacao().verificaCriaLoteAutoProduto(gradeCor.getProdutoGrade().getProduto(), lote);
            if (loteFabricacao.getIdentificador() == null || loteFabricacao.getIdentificador() == 0) {
                loteFabricacao.setDataFabricacao(dataApontamento);
            }
            return loteFabricacao;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Lote de fabricação.\n" + ex.getMessage());
            return null;
        }
    }

    /**
     * subOS and dataApontamento are stored first because getLoteFabricacao and
     * processarLoteFabricacao read them.
     */
    private void processarDados(SubdivisaoOSProdLinhaProd sub, FaseProdutiva fase, Date dataApontamento) throws ExceptionService {
        subOS = sub;
        this.dataApontamento = dataApontamento;

        List<ItemProducao> itens = new LinkedList<>();
        // When the PCP option PERMITIR_APONT_PROD_CONJ_PROD_PRINCIPAL is affirmative and the
        // subdivision has a formula, only the main product is offered. Its loss and leftover
        // entries are then derived in addItem from the quantity typed.
        Short preencherApenasProdPrincipal = (Short) CompOpcoes.getOption(((HelperOpcoesPCP) ConfApplicationContext.getBean(HelperOpcoesPCP.class)).build(StaticObjects.getOpcoesPCP()).getItens(), EnumConstOpcoesPCPOP.PERMITIR_APONT_PROD_CONJ_PROD_PRINCIPAL, Short.class);
        if (TMethods.isAffirmative(preencherApenasProdPrincipal) && TMethods.isNotNull(sub.getGradeFormulaProduto())) {
            // The entry passes a null formula even though the lot comes from the formula's
            // grade/colour.
            itens.add(new ItemProducao(sub.getGradeFormulaProduto().getGradeCor(), getTipoProducaoProducao(), null, getLoteFabricacao(sub.getGradeFormulaProduto().getGradeCor(), null), 0.0));
        } else {
            // The main product is offered only for the three SPED production types tested here.
            // For any other type the combo holds only the formula's loss and leftover items. This
            // branch reads getGradeFormulaProduto() without a null check, so it requires the
            // subdivision to have a formula.
            if ((sub.getOrdemServicoProdLinhaProd().getTipoProducaoSped().getCodigo().equals(EnumConstTipoProducaoSped.PRODUCAO_EXTERNA_INDUSTRIALIZACAO.value))
                    || (sub.getOrdemServicoProdLinhaProd().getTipoProducaoSped().getCodigo().equals(EnumConstTipoProducaoSped.PRODUCAO_EXTERNA_INDUSTRIALIZACAO_CONJUNTA.value))
                    || (sub.getOrdemServicoProdLinhaProd().getTipoProducaoSped().getCodigo().equals(EnumConstTipoProducaoSped.PRODUCAO_INTERNA.value))) {
                ItemProducao item = new ItemProducao(
                    sub.getGradeCor()
                    , getTipoProducaoProducao()
                    , sub.getGradeFormulaProduto()
                    , getLoteFabricacao(sub.getGradeFormulaProduto().getGradeCor(), sub.getLoteFabricacao())
                    , 0.0
                );
                itens.add(item);
            }
            sub.getGradeFormulaProduto().getItemPerda().forEach((i) -> {
                itens.add(new ItemProducao(i.getGradeFormulaProdutoPerda().getGradeCor(), i.getTipoProducao(), i.getGradeFormulaProdutoPerda(), getLoteFabricacao(i.getGradeFormulaProdutoPerda().getGradeCor(), null), 0.0));
            });
            sub.getGradeFormulaProduto().getItemSobra().forEach((i) -> {
                // Leftover entries carry the item's dismantling-cost percentage, which addItem
                // copies into the row. Loss entries and the main product carry 0.0.
                itens.add(new ItemProducao(i.getGradeCor(), i.getTipoProducao(), null, getLoteFabricacao(i.getGradeCor(), null), i.getPercentualCustoDesmanche().doubleValue()));
            });
        }

        // itens must hold at least one entry, because JComboBox.setSelectedIndex(0) throws
        // IllegalArgumentException on an empty model.
        cmbProdutoGrade.setModel(new DefaultComboBoxModel<>(itens.toArray()));
        cmbProdutoGrade.setSelectedIndex(0);
        cmbCentroEstocagem.setModel(new DefaultComboBoxModel<>(OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueComunicado(fase.getCelulaProdutiva()).toArray()));
        // Called only after the storage-centre combo has its model, because
        // processarLoteFabricacao ends by selecting that combo's first entry.
        processarLoteFabricacao();
    }

    /**
     * Looks up the TipoProducao record for the PRODUCAO constant. It is given to the main-product
     * entries, while loss and leftover entries use their own types.
     */
    private TipoProducao getTipoProducaoProducao() throws ExceptionService {
        return TipoProducaoUtilities.getTipoProducao(EnumConstTipoProducao.PRODUCAO.getValue());
    }

    /**
     * Checks run in this order: item, storage centre, defect type (required only for
     * refuse/leftover production types), lot, then the two quantities, which must each be above
     * zero. The first failing check shows its message and returns false.
     */
    private boolean addItem() {
        ItemProducao item = (ItemProducao) cmbProdutoGrade.getSelectedItem();
        if (cmbProdutoGrade.getSelectedItem() == null) {
            DialogsHelper.showInfo("Selecione um item.");
            return false;
        } else if (cmbCentroEstocagem.getSelectedItem() == null) {
            DialogsHelper.showInfo("Selecione um centro de estocagem.");
            return false;
        } else if (EnumConstTipoProducao.get(item.tipoProducao.getTipo()).isRefugoSobra() && cmbTiposDefeitos.getSelectedItem() == null) {
            DialogsHelper.showInfo("Selecione um Tipo de Defeito.");
            return false;
        }
        else if (pnlLoteFabricacao.getLoteFabricacao() == null) {
            DialogsHelper.showInfo("Informe um lote de fabricação.");
            return false;
        } else if (txtProducao.getDouble() <= 0) {
            DialogsHelper.showInfo("Informe a quantidade produzida.");
            return false;
        } else if (txtProducaoReferencia.getDouble() <= 0) {
            DialogsHelper.showInfo("Informe a quantidade produzida - referencia.");
            return false;

        }

        // The new rows are appended to the list from getObjects and handed back to the table
        // through addRows.
        List<TempOSLinhaProducao> producoes = tblProducao.getObjects();
        currentTempOSProducao = new TempOSLinhaProducao(
            txtProducao.getDouble()
            , txtProducaoReferencia.getDouble()
            , (CentroEstoque) cmbCentroEstocagem.getSelectedItem()
            , pnlLoteFabricacao.getLoteFabricacao()
            , item.tipoProducao
            , (TiposDefeitos) cmbTiposDefeitos.getSelectedItem()
            , item.gradeFormula
            , item.gradeCor
            , pnlEspecificacoes.getList()
            , item.percentualCustoDesmanche
        );
        producoes.add(currentTempOSProducao);

        Short preencherApenasProdPrincipal = (Short) CompOpcoes.getOption(((HelperOpcoesPCP) ConfApplicationContext.getBean(HelperOpcoesPCP.class)).build(StaticObjects.getOpcoesPCP()).getItens(), EnumConstOpcoesPCPOP.PERMITIR_APONT_PROD_CONJ_PROD_PRINCIPAL, Short.class);
        // In the main-product mode, each loss and leftover of the formula adds its own row with
        // quantities scaled by its estimate. For example, a quantity of 100 with an estimate of
        // 0.05 gives a row with 5.0. These rows share the main row's storage centre, defect type
        // and specification list, but each gets its own lot through getLoteFabricacao.
        if (TMethods.isAffirmative(preencherApenasProdPrincipal) && TMethods.isNotNull(subOS.getGradeFormulaProduto())) {
            subOS.getGradeFormulaProduto().getItemPerda().forEach((i) -> {
                TempOSLinhaProducao itemProdPerda = new TempOSLinhaProducao(
                    txtProducao.getDouble() * i.getEstimativa()
                    , txtProducaoReferencia.getDouble() * i.getEstimativa()
                    , (CentroEstoque) cmbCentroEstocagem.getSelectedItem()
                    , getLoteFabricacao(i.getGradeFormulaProdutoPerda().getGradeCor(), null)
                    , i.getTipoProducao()
                    , (TiposDefeitos) cmbTiposDefeitos.getSelectedItem()
                    , i.getGradeFormulaProdutoPerda()
                    , i.getGradeFormulaProdutoPerda().getGradeCor()
                    , pnlEspecificacoes.getList()
                    , 0.0
                );
                producoes.add(itemProdPerda);
            });

            // Leftover rows pass a null formula and the leftover's dismantling-cost percentage,
            // matching how processarDados builds leftover entries.
            subOS.getGradeFormulaProduto().getItemSobra().forEach((i) -> {
                TempOSLinhaProducao itemProdPerda = new TempOSLinhaProducao(
                    txtProducao.getDouble() * i.getEstimativa()
                    , txtProducaoReferencia.getDouble() * i.getEstimativa()
                    , (CentroEstoque) cmbCentroEstocagem.getSelectedItem()
                    , getLoteFabricacao(i.getGradeCor(), null)
                    , i.getTipoProducao()
                    , (TiposDefeitos) cmbTiposDefeitos.getSelectedItem()
                    , null
                    , i.getGradeCor()
                    , pnlEspecificacoes.getList()
                    , i.getPercentualCustoDesmanche()
                );
                producoes.add(itemProdPerda);
            });
        }
        // After the rows are added, the selection, the current row and the remove toggle are
        // reset, so the next table click goes through the unarmed branch of the selection
        // listener.
        tblProducao.addRows(producoes, false);
        tblProducao.clearSelection();
        currentTempOSProducao = null;
        btnRemover.setSelected(false);
        enableSelectionTable = false;
        clearFields();
        cmbProdutoGrade.requestFocus();
        return true;
    }

    /**
     * Pressing the toggle arms selection, so the listener keeps the rows the user clicks.
     * Releasing it disarms selection and deletes whatever rows are still selected.
     */
    private void btnRemoverActionPerformed() {
        if (btnRemover.isSelected()) {
            enableSelectionTable = true;
        } else {
            enableSelectionTable = false;
            tblProducao.deleteSelectedRowsFromStandardTableModel(true);
        }
    }

    /**
     * Resets the Contato widgets in pnlDados, replaces the specification list with an empty one,
     * and resets the widgets of the specifications panel.
     */
    private void clearFields() {
        ContatoClearUtil.clearContainerContatoComponents(pnlDados);
        pnlEspecificacoes.setList(new LinkedList<>());
        ContatoClearUtil.clearContainerContatoComponents(pnlEspecificacoes);
    }

    /**
     * A choice in the product/grade combo that keeps what addItem and processarLoteFabricacao
     * need: grade/colour, production type, an optional formula, the initial lot and the
     * dismantling-cost percentage. The outer class reads the fields directly.
     */
    class ItemProducao {

        private GradeCor gradeCor;
        private TipoProducao tipoProducao;
        private GradeFormulaProduto gradeFormula;
        private LoteFabricacao loteFabricacao;
        private double percentualCustoDesmanche;

        public ItemProducao(GradeCor gradeCor, TipoProducao tipoProducao, GradeFormulaProduto gradeFormula, LoteFabricacao loteFabricacao, double percentualCustoDesmanche) {
            this.gradeCor = gradeCor;
            this.tipoProducao = tipoProducao;
            this.gradeFormula = gradeFormula;
            this.loteFabricacao = loteFabricacao;
            this.percentualCustoDesmanche = percentualCustoDesmanche;
        }

        @Override
        public String toString() {
            // The label shows the production type description, the product identifier, the
            // auxiliary code in parentheses, the product name, and the colour name in parentheses.
            return ToolBaseMethodsVO.toString(
                "{0} - {1}  ({2}) {3} ({4})"
                , tipoProducao.getDescricao()
                , gradeCor.getProdutoGrade().getProduto().getIdentificador()
                , gradeCor.getProdutoGrade().getProduto().getCodigoAuxiliar()
                , gradeCor.getProdutoGrade().getProduto().getNome()
                , gradeCor.getCor().getNome()
            );
        }

        public double getPercentualCustoDesmanche() {
            return percentualCustoDesmanche;
        }

        public void setPercentualCustoDesmanche(double percentualCustoDesmanche) {
            this.percentualCustoDesmanche = percentualCustoDesmanche;
        }
    }

    /**
     * Reloads the lot for the selected entry and decides the lot panel's state. The variable
     * visible starts true. For the PRODUCAO type it becomes true only when the subdivision's
     * lot-event flag equals 1. It is then forced to false if the subdivision's product has
     * loteUnico 1 or the lot has an automatic-generation setting. For example, a PRODUCAO entry
     * with flag 1, loteUnico 0 and no such setting gives state 1, while the same entry with
     * loteUnico 1 gives state 0.
     */
    private void processarLoteFabricacao() {
        try {
            ItemProducao item = (ItemProducao) cmbProdutoGrade.getSelectedItem();
            if (item == null) {
                return;
            }
            LoteFabricacao lote = getLoteFabricacao(item.gradeCor, item.loteFabricacao);
            pnlLoteFabricacao.setGradeCor(item.gradeCor);
            pnlLoteFabricacao.setLoteFabricacao(lote);
            pnlLoteFabricacao.currentObjectToScreen();
            boolean visible = true;
            // Refuse/leftover types load every defect type and preselect the first, because
            // addItem demands a defect type for them.
            if (EnumConstTipoProducao.get(item.tipoProducao.getTipo()).isRefugoSobra()) {
                List listTiposDefeitos = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOTiposDefeitos());
                cmbTiposDefeitos.setModel(new DefaultComboBoxModel(listTiposDefeitos.toArray()));
                cmbTiposDefeitos.setSelectedIndex(0);
            }
            if (item.tipoProducao.getTipo() == EnumConstTipoProducao.PRODUCAO.getValue()) {
                cmbTiposDefeitos.clearData();
                visible = subOS.getInfLoteFabricaoEvt() != null && subOS.getInfLoteFabricaoEvt() == 1;
            }

            // This test uses the subdivision's own product, not the selected entry's product, so
            // it applies to every entry in the combo.
            if (subOS.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                visible = false;
            }

            if (lote != null && lote.getConfiGerarLoteAuto() != null) {
                visible = false;
            }

            if (visible) {
                pnlLoteFabricacao.setCurrentState(1);
            } else {
                pnlLoteFabricacao.setCurrentState(0);
            }
            pnlLoteFabricacao.manageStateComponents();

            cmbCentroEstocagem.setSelectedIndex(0);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Tipos de Defeitos. " + ex.getMessage());
        }
    }

    private ContatoConfirmButton btnAdicionarProducao;
    private ContatoConfirmButton btnConfirmar;
    private ContatoConfirmButton btnConverterProducao;
    private ContatoConfirmButton btnConverterReferencia;
    private JToggleButton btnRemover;
    private ContatoComboBox cmbCentroEstocagem;
    private ContatoComboBox cmbProdutoGrade;
    private ContatoComboBox cmbTiposDefeitos;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblTiposDefeitos;
    private ContatoPanel pnlDados;
    /**
     * Its list is attached to every row addItem creates and supplies the tokens used by
     * getConversao.
     */
    private EspecificacoesItemComProdFrame pnlEspecificacoes;
    private SearchLoteFabricacaoFrame pnlLoteFabricacao;
    /**
     * Holds the TempOSLinhaProducao rows that processaDados turns into the result.
     */
    private ContatoTable tblProducao;
    private ContatoDoubleTextField txtProducao;
    private ContatoDoubleTextField txtProducaoReferencia;

}
