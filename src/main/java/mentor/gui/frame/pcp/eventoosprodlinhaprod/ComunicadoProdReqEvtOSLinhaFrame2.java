/*
 * Shows a production communiqué's grade rows in an upper table and, for the selected row, the
 * grade rows of its requisition in a lower table, writing edits back into the communiqué,
 * requisition and lot entities in memory. Selecting a communiqué row sets currentRequisicao
 * through showRequisicao and refills the lower table through showItensGradesRequisicao, which
 * recomputes running totals. Most buttons walk the chain from communiqué item to requisition,
 * requisition item and grade. They need setFaseProdutiva or setComunicadoProducao, setSubdivisao
 * and setEventoOsProdLinhaProdFrame to have been called first, because their handlers read these
 * fields without checking for null.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.tipoproducao.EnumConstTipoProducao;
import com.touchcomp.basementor.constants.enums.tipoproducaosped.EnumConstTipoProducaoSped;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemPerdaFormProduto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.ExceptionRuntimeBase;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.requisicao.auxcomp.AuxGradesQtd;
import com.touchcomp.basementorservice.components.requisicao.auxcomp.CacheSaldoProduto;
import com.touchcomp.basementorservice.components.requisicao.impl.comunicadoproducao.CompRequisicaoComunicadoProducao;
import com.touchcomp.basementorservice.service.impl.itemrequisicao.SCompItemRequisicaoImpl;
import com.touchcomp.basementorspringcontext.Context;

import static com.touchcomp.basementortools.tools.methods.ToolMethods.isEquals;
import static com.touchcomp.basementortools.tools.methods.ToolMethods.isNotNull;
import static com.touchcomp.basementortools.tools.methods.ToolMethods.isNull;
import static com.touchcomp.basementortools.tools.methods.ToolMethods.isWithData;

import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.util.ContatoClearUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.comunicadoproducao.ComunicadoProducaoFrame;
import mentor.gui.frame.estoque.comunicadoproducao.OutrosCustosPanel;
import mentor.gui.frame.estoque.requisicao.RequisicaoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model2.ItemGradeComProdColumnModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model2.ItemGradeComProdTableModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model2.ItemReqGradeColumnModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model2.ItemReqGradeTableModel;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Swing panel that listens to its own buttons and to mouse clicks on the requisition table, so
 * actionPerformed and mouseClicked dispatch by event source.
 */
public class ComunicadoProdReqEvtOSLinhaFrame2 extends JPanel implements ActionListener, MouseListener {

    /**
     * Communiqué being edited. Every button handler reads or changes it, and getComunicadoProducao
     * copies the table quantities back into it.
     */
    private ComunicadoProducao comunicadoProducao;
    /**
     * Phase whose productive cell sets up the column models of both tables and limits the
     * stock-centre choices in setarCentroEstoque.
     */
    private FaseProdutiva faseProdutiva;
    /**
     * Supplies the cost centre, the formula grade and the production order that the add-item
     * handlers use. It must be set before those buttons are used.
     */
    private SubdivisaoOSProdLinhaProd subdivisao;
    /**
     * Created once in initFields and reused each time abrirComunicado shows the communiqué in a
     * dialog.
     */
    private ComunicadoProducaoFrame pnlComunicadoProducaoFrame;
    /**
     * Created once in initFields and reused each time abrirRequisicao shows a requisition in a
     * dialog.
     */
    private RequisicaoFrame pnlRequisicaoFrame;
    protected final TLogger logger = TLogger.get(this.getClass());
    /**
     * Requisition whose grades fill the lower table. showRequisicao and the add-item handlers set
     * it, and the remove and refresh methods read it.
     */
    private Requisicao currentRequisicao;
    /**
     * Owning frame. btnRemoverGradesComunicado calls it after the item list changes, so it must be
     * set through the setter first.
     */
    private EventoOsProdLinhaProdFrame eventoOsProdLinhaProdFrame;
    private ContatoSearchButton btnAddGradeRequisicao;
    private ContatoSearchButton btnAdicionarItemRequisicao;
    private ContatoSearchButton btnAdicionarItemRequisicaoAvulso;
    private ContatoDeleteButton btnRemoverGradeComunicado;
    private ContatoDeleteButton btnRemoverGradeRequisicao;
    private ContatoButton btnReplicarLote;
    private ContatoButton btnReplicarLote1;
    private ContatoButton btnSetarCentroEstoque;
    private ContatoButton btnSetarLoteUnico;
    private ContatoButton btnVerComunicado;
    private ContatoButton btnVerRequisicao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoSplitPane contatoSplitPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane4;
    private ContatoPanel pnlItensComunicado;
    private ContatoPanel pnlItensRequisicao;
    private OutrosCustosPanel pnlOutrosCustos;
    private ContatoSplitPane splitItens;
    private ContatoTable tblGradesItemComunicado;
    private ContatoTable tblGradesItemRequisicao;
    private ContatoLongTextField txtIdComunicado;
    private ContatoLongTextField txtIdRequisicao;

    /**
     * Order matters: initComponents builds the widgets, initTable replaces their default models
     * with the grade models, and initFields registers listeners on the finished components.
     */
    public ComunicadoProdReqEvtOSLinhaFrame2() {
        initComponents();
        initTable();
        initFields();
    }

    private void initFields() {
        // Keeps both tables from moving focus to the first cell on entry or out of the table at
        // the last cell, so edits stay inside the grid.
        getTblGradesItemComunicado().setProcessFocusFirstCell(false);
        tblGradesItemRequisicao.setProcessFocusFirstCell(false);
        getTblGradesItemComunicado().setGetOutTableLastCell(false);
        tblGradesItemRequisicao.setGetOutTableLastCell(false);
        // The embedded communiqué and requisition frames are built here once and shown later in
        // dialogs.
        pnlComunicadoProducaoFrame = new ComunicadoProducaoFrame();
        pnlRequisicaoFrame = new RequisicaoFrame();

        txtIdComunicado.setReadOnly();
        txtIdRequisicao.setReadOnly();

        // Only these buttons route through actionPerformed. The lot, stock-centre and reload
        // buttons got their own anonymous listeners in initComponents.
        btnVerComunicado.addActionListener(this);
        btnVerRequisicao.addActionListener(this);
        btnRemoverGradeComunicado.addActionListener(this);
        btnAddGradeRequisicao.addActionListener(this);
        btnRemoverGradeRequisicao.addActionListener(this);
        btnAdicionarItemRequisicaoAvulso.addActionListener(this);
        btnAdicionarItemRequisicao.addActionListener(this);

        btnVerComunicado.setDontController();
        btnVerRequisicao.setDontController();

        // Puts the divider close to the right edge of the main frame, 100 pixels short of its
        // width, so the other-costs panel starts mostly hidden.
        contatoSplitPane1.setDividerLocation(MainFrame.getInstance().getMainFrameSizeOnScreen().width - 100);

        // Lets mouseClicked open the substitute-product popup on a right click.
        tblGradesItemRequisicao.addMouseListener(this);
        
    }

    /**
     * With a null phase, both tables get column models built from a null productive cell.
     * setFaseProdutiva rebuilds them later with the real cell.
     */
    private void initTable() {
        initTableComunicado(null);
        initTableRequisicao(null);

        // The loose-item button stays visible only when the PCP option is exactly 1. A null option
        // hides it as well.
        if (StaticObjects.getOpcoesPCP().getPermInfItensAvulEvtOSLinProd() == null || StaticObjects.getOpcoesPCP().getPermInfItensAvulEvtOSLinProd().shortValue() != (short) 1) {
            btnAdicionarItemRequisicaoAvulso.setVisible(false);
        }
    }

    /**
     * Builds the layout: a vertical split with the communiqué header, buttons and grade table
     * above and the requisition grade table below.
     */
    private void initComponents() {
        splitItens = new ContatoSplitPane();
        pnlItensComunicado = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtIdComunicado = new ContatoLongTextField();
        contatoPanel11 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        btnRemoverGradeComunicado = new ContatoDeleteButton();
        contatoPanel3 = new ContatoPanel();
        btnVerComunicado = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        txtIdRequisicao = new ContatoLongTextField();
        contatoPanel10 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnVerRequisicao = new ContatoButton();
        btnAdicionarItemRequisicao = new ContatoSearchButton();
        btnAdicionarItemRequisicaoAvulso = new ContatoSearchButton();
        contatoPanel9 = new ContatoPanel();
        btnAddGradeRequisicao = new ContatoSearchButton();
        btnRemoverGradeRequisicao = new ContatoDeleteButton();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel5 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblGradesItemComunicado = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        pnlOutrosCustos = new OutrosCustosPanel();
        contatoPanel12 = new ContatoPanel();
        btnSetarLoteUnico = new ContatoButton();
        btnSetarCentroEstoque = new ContatoButton();
        btnReplicarLote = new ContatoButton();
        contatoLabel2 = new ContatoLabel();
        btnReplicarLote1 = new ContatoButton();
        pnlItensRequisicao = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblGradesItemRequisicao = new ContatoTable();

        // Both halves sit in splitItens, which is the only component added directly to this panel.
        setLayout(new GridBagLayout());

        // The divider starts at 200 pixels, so the communiqué area opens short, and one-touch
        // buttons let the user expand either side.
        splitItens.setDividerLocation(200);
        splitItens.setDividerSize(8);
        splitItens.setLeftComponent(pnlItensComunicado);
        splitItens.setOrientation(JSplitPane.VERTICAL_SPLIT);
        splitItens.setRightComponent(pnlItensRequisicao);
        splitItens.setMinimumSize(new Dimension(100, 100));
        splitItens.setOneTouchExpandable(true);
        splitItens.setPreferredSize(new Dimension(100, 100));

        contatoLabel1.setText("Id. Comunicado");

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(txtIdComunicado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        contatoPanel2.add(contatoPanel11, gridBagConstraints);

        contatoPanel8.setBorder(BorderFactory.createTitledBorder("Grade"));
        contatoPanel8.setMinimumSize(new Dimension(98, 48));
        contatoPanel8.setPreferredSize(new Dimension(98, 48));

        btnRemoverGradeComunicado.setText("");
        btnRemoverGradeComunicado.setToolTipText("Remover Grade Comunicado");
        btnRemoverGradeComunicado.setMinimumSize(new Dimension(40, 25));
        btnRemoverGradeComunicado.setPreferredSize(new Dimension(40, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel8.add(btnRemoverGradeComunicado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoPanel8, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Item"));

        btnVerComunicado.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnVerComunicado.setToolTipText("Abrir Comunicado");
        btnVerComunicado.setMinimumSize(new Dimension(40, 25));
        btnVerComunicado.setPreferredSize(new Dimension(40, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(btnVerComunicado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        contatoPanel2.add(contatoPanel3, gridBagConstraints);

        pnlItensComunicado.add(contatoPanel2, new GridBagConstraints());

        contatoLabel6.setText("Id Requisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtIdRequisicao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        contatoPanel1.add(contatoPanel10, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Item"));

        btnVerRequisicao.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnVerRequisicao.setToolTipText("Abrir Requisição");
        btnVerRequisicao.setMinimumSize(new Dimension(40, 25));
        btnVerRequisicao.setPreferredSize(new Dimension(40, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(btnVerRequisicao, gridBagConstraints);

        btnAdicionarItemRequisicao.setText("");
        btnAdicionarItemRequisicao.setToolTipText("Adicionar Item Requisição");
        btnAdicionarItemRequisicao.setMinimumSize(new Dimension(40, 25));
        btnAdicionarItemRequisicao.setPreferredSize(new Dimension(40, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(btnAdicionarItemRequisicao, gridBagConstraints);

        btnAdicionarItemRequisicaoAvulso.setIcon(new ImageIcon(getClass().getResource("/images/list.png"))); // NOI18N
        btnAdicionarItemRequisicaoAvulso.setText("");
        btnAdicionarItemRequisicaoAvulso.setToolTipText("Adicionar Produto Requisição Avulso");
        btnAdicionarItemRequisicaoAvulso.setPreferredSize(new Dimension(40, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(btnAdicionarItemRequisicaoAvulso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        contatoPanel1.add(contatoPanel4, gridBagConstraints);

        contatoPanel9.setBorder(BorderFactory.createTitledBorder("Grade"));
        contatoPanel9.setMinimumSize(new Dimension(98, 48));
        contatoPanel9.setPreferredSize(new Dimension(98, 48));

        btnAddGradeRequisicao.setText("");
        btnAddGradeRequisicao.setToolTipText("Duplicar Grade Requisição");
        btnAddGradeRequisicao.setMinimumSize(new Dimension(40, 25));
        btnAddGradeRequisicao.setPreferredSize(new Dimension(40, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel9.add(btnAddGradeRequisicao, gridBagConstraints);

        btnRemoverGradeRequisicao.setText("");
        btnRemoverGradeRequisicao.setToolTipText("Remover Grade Requisição");
        btnRemoverGradeRequisicao.setMinimumSize(new Dimension(40, 25));
        btnRemoverGradeRequisicao.setPreferredSize(new Dimension(40, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel9.add(btnRemoverGradeRequisicao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        contatoPanel1.add(contatoPanel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlItensComunicado.add(contatoPanel1, gridBagConstraints);

        contatoSplitPane1.setDividerLocation(1000);
        contatoSplitPane1.setLeftComponent(contatoPanel5);
        contatoSplitPane1.setRightComponent(contatoPanel6);
        contatoSplitPane1.setOneTouchExpandable(true);

        contatoPanel5.setPreferredSize(new Dimension(800, 100));

        // initTable replaces this default four-column model with the communiqué grade model.
        tblGradesItemComunicado.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblGradesItemComunicado);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;

        contatoPanel5.add(jScrollPane1, gridBagConstraints);

        // Sets the left side again after filling contatoPanel5. The split already held this panel
        // from the earlier call, so the component does not change.
        contatoSplitPane1.setLeftComponent(contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(pnlOutrosCustos, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlItensComunicado.add(contatoSplitPane1, gridBagConstraints);

        // The lot, stock-centre and reload buttons get their own listeners here, not the shared
        // actionPerformed dispatch.
        btnSetarLoteUnico.setText("Setar Lote Unico");
        btnSetarLoteUnico.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSetarLoteUnicoActionPerformed(evt);
            }
        });
        contatoPanel12.add(btnSetarLoteUnico, new GridBagConstraints());

        btnSetarCentroEstoque.setText("Setar Centro Estoque");
        btnSetarCentroEstoque.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSetarCentroEstoqueActionPerformed(evt);
            }
        });
        contatoPanel12.add(btnSetarCentroEstoque, new GridBagConstraints());

        btnReplicarLote.setText("Rep. Lote/Centro Estoque");
        btnReplicarLote.setMinimumSize(new Dimension(187, 25));
        btnReplicarLote.setPreferredSize(new Dimension(187, 25));
        btnReplicarLote.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnReplicarLoteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel12.add(btnReplicarLote, gridBagConstraints);

        contatoLabel2.setText("Outros Custos(Abra o painel)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        contatoPanel12.add(contatoLabel2, gridBagConstraints);

        btnReplicarLote1.setText("Recarregar Lote");
        btnReplicarLote1.setMinimumSize(new Dimension(187, 25));
        btnReplicarLote1.setPreferredSize(new Dimension(187, 25));
        btnReplicarLote1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnReplicarLote1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel12.add(btnReplicarLote1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlItensComunicado.add(contatoPanel12, gridBagConstraints);

        splitItens.setLeftComponent(pnlItensComunicado);

        jScrollPane4.setPreferredSize(new Dimension(100, 100));

        // initTable replaces this default model with the requisition grade model.
        tblGradesItemRequisicao.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane4.setViewportView(tblGradesItemRequisicao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;

        pnlItensRequisicao.add(jScrollPane4, gridBagConstraints);

        splitItens.setRightComponent(pnlItensRequisicao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(splitItens, gridBagConstraints);

    }

    /**
     * Applies the single lot to every requisition grade of the communiqué.
     */
    private void btnSetarLoteUnicoActionPerformed(ActionEvent evt) {
        setarLoteUnico();
    }

    /**
     * Asks for a stock centre and applies it to every requisition item and grade.
     */
    private void btnSetarCentroEstoqueActionPerformed(ActionEvent evt) {
        setarCentroEstoque();
    }

    /**
     * Copies lot and stock centre from the selected row's requisition grades to grades of the same
     * colour in the other rows.
     */
    private void btnReplicarLoteActionPerformed(ActionEvent evt) {
        replicarLoteCentroEstoque();
    }

    /**
     * Reloads the selected communiqué grade's lot from the stored record.
     */
    private void btnReplicarLote1ActionPerformed(ActionEvent evt) {
        recarregarLoteFab();
    }

    /*
     Alimenta os campos com as grades dos itens ja gerados
     */
    public void setComunicadoProducao(ComunicadoProducao comunicadoProducao) {
        // The field is set before the null check, so a null argument also clears the stored
        // communiqué.
        this.comunicadoProducao = comunicadoProducao;
        if (comunicadoProducao != null) {
            txtIdComunicado.setLong(comunicadoProducao.getIdentificador());

            List<GradeItemComunicadoProducao> grades = new LinkedList<>();

            // Flattens the grades of every item into one list, in item order, so each table row is
            // one grade and not one item.
            comunicadoProducao.getItemComunicadoProducao()
                    .forEach(item -> grades.addAll(item.getGradeItemComunicadoProducao()));

            if (!grades.isEmpty()) {
                getTblGradesItemComunicado().addRows(grades, false);
                // Selecting row 0 fires the selection listener from initTableComunicado, which
                // loads the matching requisition into the lower table.
                getTblGradesItemComunicado().setSelectRows(0, 0);
            }
        } else {
            // A null communiqué clears every contato component in this panel, text fields and
            // tables included.
            ContatoClearUtil.clearContainerContatoComponents(this);
        }
    }

    /*
     Popula a tabela com as grades dos itens da requisicao corrente,
     acumulando as quantidades.
     */
    private void showItensGradesRequisicao() {
        // With no current requisition the lower table is left untouched.
        if (getCurrentRequisicao() == null) {
            return;
        }

        List<GradeItemRequisicao> grades = new LinkedList<>();

        getCurrentRequisicao().getItensRequisicao().forEach(item -> grades.addAll(item.getGradeItemRequisicao()));
        // The running total follows row order. For grade quantities 3, 5 and 2 the rows get
        // accumulated values 3, 8 and 10, while the reference quantity of each row keeps its own
        // value.
        Double qtdeAcumulada = 0.0;

        List<TempGradeItemRequisicao> lista = new ArrayList<>();
        for (GradeItemRequisicao grade : grades) {
            TempGradeItemRequisicao t = new TempGradeItemRequisicao();
            t.setGradeItemRequisicao(grade);
            t.setQtdeReferencia(grade.getQuantidade());

            qtdeAcumulada = qtdeAcumulada + grade.getQuantidade();
            t.setQtdeAcumulada(qtdeAcumulada);

            lista.add(t);
        }

        tblGradesItemRequisicao.addRows(lista, false);
        tblGradesItemRequisicao.repaint();

    }

    /**
     * Moves the communiqué's final date, every requisition date and the fabrication date of new
     * lots to the given date, then reloads the communiqué rows.
     */
    public void updateDataComReq(Date data) {
        if (comunicadoProducao != null) {
            comunicadoProducao.setDataFinal(data);

            for (ItemComunicadoProducao itemC : comunicadoProducao.getItemComunicadoProducao()) {
                for (Requisicao req : itemC.getRequisicoes()) {
                    req.setDataRequisicao(data);
                }

            }

            // Reads the lower table, so only lots of the requisition now on screen get the new
            // fabrication date.
            List<TempGradeItemRequisicao> grades = tblGradesItemRequisicao.getObjects();

            for (TempGradeItemRequisicao temp : grades) {
                GradeItemRequisicao grade = temp.getGradeItemRequisicao();

                if (grade != null) {
                    // Lots that already have a saved identifier keep their fabrication date. Only
                    // new lots, with a null or zero identifier, are moved.
                    if (!loteCadastrado(grade.getLoteFabricacao())) {
                        grade.getLoteFabricacao().setDataFabricacao(data);
                    }
                }
            }

            List<GradeItemComunicadoProducao> gradesCom = tblGradesItemComunicado.getObjects();

            for (GradeItemComunicadoProducao grade : gradesCom) {
                if (grade != null) {
                    if (!loteCadastrado(grade.getLoteFabricacao())) {
                        grade.getLoteFabricacao().setDataFabricacao(data);
                    }
                }
            }

            tblGradesItemRequisicao.repaint();
            tblGradesItemComunicado.repaint();

            // Calling the setter again refills the upper table and selects its first row, which
            // reloads the requisition table.
            setComunicadoProducao(comunicadoProducao);
        }
    }

    /**
     * Returns false only for a lot that exists and has a null or 0 identifier. A null lot counts
     * as registered, so the callers never call setDataFabricacao on a null lot. For example, a lot
     * with identifier 0 returns false and one with identifier 57 returns true.
     */
    private Boolean loteCadastrado(LoteFabricacao lote) {
        if (isNotNull(lote)
                && (isNull(lote.getIdentificador())
                || isEquals(lote.getIdentificador(), 0L))) {
            return false;
        }
        return true;
    }

    /**
     * Rebuilds both tables with column models tied to the phase's productive cell. It then passes
     * the stored communiqué through setComunicadoProducao again to fill the new models.
     */
    public void setFaseProdutiva(FaseProdutiva fase) {
        this.faseProdutiva = fase;

        initTableComunicado(fase);
        initTableRequisicao(fase);

        setComunicadoProducao(comunicadoProducao);
    }

    /**
     * Before returning, copies quantities from the table into each item. Only the first row whose
     * grade belongs to the item counts, so an item with two grade rows of 4 and 6 gets a total of
     * 4. Items with no row keep their previous totals.
     */
    ComunicadoProducao getComunicadoProducao() {
        if (this.comunicadoProducao != null) {
            for (ItemComunicadoProducao item : this.comunicadoProducao.getItemComunicadoProducao()) {
                Optional<GradeItemComunicadoProducao> opt = this.tblGradesItemComunicado.getObjects().stream()
                        .filter(i -> isEquals(item, ((GradeItemComunicadoProducao) i).getItemComunicadoProducao()))
                        .findFirst();
                if (opt.isPresent()) {
                    item.setQuantidadeTotal(opt.get().getQuantidade());
                    item.setQuantidadeTotalRef(opt.get().getQuantidadeReferencia());
                }

            }
        }
        return comunicadoProducao;
    }

    /**
     * Passes the after-show step to both embedded frames so they are ready before the dialogs open
     * them.
     */
    void afterShow() throws FrameDependenceException {
        pnlComunicadoProducaoFrame.afterShow();
        pnlRequisicaoFrame.afterShow();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnVerComunicado)) {
            abrirComunicado();
        } else if (e.getSource().equals(btnVerRequisicao)) {
            abrirRequisicao();
        } else if (e.getSource().equals(btnAddGradeRequisicao)) {
            btnAddGradesRequisicao();
        } else if (e.getSource().equals(btnRemoverGradeRequisicao)) {
            btnRemoverGradesRequisicao();
        } else if (e.getSource().equals(btnRemoverGradeComunicado)) {
            btnRemoverGradesComunicado();
        } else if (e.getSource().equals(btnAdicionarItemRequisicao)) {
            btnAdicionarItemRequisicao();
        } else if (e.getSource().equals(btnAdicionarItemRequisicaoAvulso)) {
            btnAdicionarItemRequisicaoAvulso();
        }
    }

    /* Se existir o comunicado, abre o frame do comunicado com ele. */
    private void abrirComunicado() {
        // Shows a message and stops when there is no communiqué or when the user lacks access to
        // the communiqué frame.
        if (comunicadoProducao == null) {
            DialogsHelper.showInfo("Nenhum comunicado produção a ser exibido.");
            return;
        } else if (!MenuDispatcher.canAcess(ComunicadoProducaoFrame.class)) {
            DialogsHelper.showInfo("Voce nao tem acesso ao comunicado de produção.");
            return;
        }
        // The shared frame gets the communiqué, draws it, and has its component state set before
        // it goes into a dialog the size of the main frame.
        pnlComunicadoProducaoFrame.setCurrentObject(comunicadoProducao);
        pnlComunicadoProducaoFrame.currentObjectToScreen();
        ContatoManageComponents.manageComponentsState(pnlComunicadoProducaoFrame, 0, false, 4);
        ContatoDialog cd = new ContatoDialog();
        cd.setContentPane(pnlComunicadoProducaoFrame);
        cd.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
    }

    private void abrirRequisicao() {
        // The requisition is reached through the selected communiqué grade, not through
        // currentRequisicao.
        GradeItemComunicadoProducao i = (GradeItemComunicadoProducao) getTblGradesItemComunicado().getSelectedObject();
        if (i == null) {
            DialogsHelper.showInfo("Selecione um item comunicado produção.");
        } else if (i.getItemComunicadoProducao().getRequisicoes() == null || i.getItemComunicadoProducao().getRequisicoes().isEmpty()) {
            DialogsHelper.showInfo("Item sem requisição.");
        } else {
            if (!MenuDispatcher.canAcess(RequisicaoFrame.class)) {
                DialogsHelper.showInfo("Voce nao tem acesso a requisição.");
                return;
            }
            // Only the first requisition of the item is opened, even when the item has more than
            // one.
            Requisicao r = (Requisicao) i.getItemComunicadoProducao().getRequisicoes().get(0);
            pnlRequisicaoFrame.setCurrentObject(r);
            pnlRequisicaoFrame.currentObjectToScreen();
            ContatoManageComponents.manageComponentsState(pnlRequisicaoFrame, 0, false, 4);

            ContatoDialog cd = new ContatoDialog();
            cd.setContentPane(pnlRequisicaoFrame);
            cd.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
            cd.setLocationRelativeTo(null);
            cd.setVisible(true);

        }
    }

    /**
     * After the selected rows are removed, the communiqué's item list is rebuilt from the
     * remaining rows. Each item is taken once, however many grades remain, and the owning frame then
     * refreshes which fields are enabled.
     */
    private void btnRemoverGradesComunicado() {

        // The communiqué is rebuilt from what is left in the table, so comunicadoProducao must be
        // non-null here.
        getTblGradesItemComunicado().deleteSelectedRowsFromStandardTableModel();

        List<ItemComunicadoProducao> itens = new ArrayList<>();

        for (Object o : getTblGradesItemComunicado().getObjects()) {
            GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) o;
            if (!itens.contains(g.getItemComunicadoProducao())) {
                itens.add(g.getItemComunicadoProducao());
            }
        }

        comunicadoProducao.setItemComunicadoProducao(itens);

        // eventoOsProdLinhaProdFrame must have been set, because the owning frame refreshes its
        // code fields after items may have disappeared.
        eventoOsProdLinhaProdFrame.habilitarDesabilitarCodOsSubOs();
    }

    /**
     * Copies the selected requisition grade into a new grade of the same requisition item. The
     * copy's quantity is whatever the formula still requires for that colour.
     */
    private void btnAddGradesRequisicao() {

        TempGradeItemRequisicao t = (TempGradeItemRequisicao) tblGradesItemRequisicao.getSelectedObject();
        if (t == null) {
            return;
        }
        GradeItemRequisicao g = t.getGradeItemRequisicao();
        // A communiqué grade must also be selected, because its quantity and formula set the
        // target for the copy.
        GradeItemComunicadoProducao gcp = (GradeItemComunicadoProducao) getTblGradesItemComunicado().getSelectedObject();
        if (gcp == null) {
            return;
        }

        // This line runs before g is checked for null, so the communiqué item's formula grade must
        // be present.
        List<ItemGradeFormulaProduto> itemGradeFormulaProduto = gcp.getItemComunicadoProducao().getGradeFormulaProduto().getItemGradeFormulaProduto();

        if (g == null) {
            return;
        }

        try {

            // Stays 0.0 when no formula item has the same GradeCor, so the copy then starts with
            // zero quantity.
            Double qtdFatante = 0.0;
            Optional<ItemGradeFormulaProduto> i
                    = itemGradeFormulaProduto
                    .stream().filter(ifp -> isEquals(ifp.getGradeCor(), g.getGradeCor()))
                    .findFirst();
            if (i.isPresent()) {
                Double qtdJaDefinida = 0.0;
                List<TempGradeItemRequisicao> list = tblGradesItemRequisicao.getObjects();
                List<GradeItemRequisicao> listGrades = new ArrayList<>();
                for (TempGradeItemRequisicao tmp : list) {
                    listGrades.add(tmp.getGradeItemRequisicao());
                }

                // Sums the quantities of every row in the lower table with the same GradeCor as
                // the selected grade.
                qtdJaDefinida = listGrades.stream()
                        .filter(aux -> isEquals(aux.getGradeCor(), g.getGradeCor()))
                        .map(aux2 -> aux2.getQuantidade())
                        .reduce(0.0, Double::sum);

                // The missing quantity is the formula quantity per unit times the communiqué
                // quantity, minus what is already requested. For example, 2.0 per unit times 10
                // units gives 20, and with 15 already present the copy gets 5.
                qtdFatante = (i.get().getQuantidade() * gcp.getQuantidade()) - qtdJaDefinida;
            }

            // The clone gets the original's lot and requisition item set again explicitly, and it
            // takes the logged company.
            GradeItemRequisicao g1 = (GradeItemRequisicao) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(g);
            g1.setLoteFabricacao(g.getLoteFabricacao());
            g1.setItemRequisicao(g.getItemRequisicao());
            g1.setQuantidade(qtdFatante);
            g1.setEmpresa(StaticObjects.getLogedEmpresa());
            // The copy is added to the original's requisition item, then the table is rebuilt from
            // the current requisition to show it with new running totals.
            g.getItemRequisicao().getGradeItemRequisicao().add(g1);
            showItensGradesRequisicao();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao duplicar:\n" + ex.getMessage());
        }
    }

    /*
     Remove as linhas selecionadas da grade de requisicao
     */
    private void btnRemoverGradesRequisicao() {
        if (getCurrentRequisicao() == null) {
            return;
        }

        // Removal is only allowed when the PCP option equals SIM. A null option value is refused
        // as well.
        if (StaticObjects.getOpcoesPCP().getPermRemItensReqEvtOSLinProd() == null || StaticObjects.getOpcoesPCP().getPermRemItensReqEvtOSLinProd().shortValue() != ((short) EnumConstantsMentorSimNao.SIM.getValue())) {
            DialogsHelper.showError("Opcoes PCP não permite remover itens da Grade!");
            return;
        }

        // The remaining rows rebuild the requisition's item list from each grade's requisition
        // item. An item that has several remaining grades is added only once.
        List<TempGradeItemRequisicao> all = tblGradesItemRequisicao.getObjects();
        List<TempGradeItemRequisicao> lista = tblGradesItemRequisicao.getSelectedObjects();
        all.removeAll(lista);
        List<ItemRequisicao> newListItens = new ArrayList<>();
        all.forEach(i -> {
            ItemRequisicao ir = i.getGradeItemRequisicao().getItemRequisicao();
            if (!newListItens.contains(ir)) {
                newListItens.add(ir);
            }
        });
        getCurrentRequisicao().setItensRequisicao(newListItens);

        // The table is refilled with the remaining rows and then rebuilt by
        // showItensGradesRequisicao from the requisition's new item list, which also recomputes
        // running totals.
        tblGradesItemRequisicao.clear();
        tblGradesItemRequisicao.addRows(all, true);
        tblGradesItemRequisicao.repaint();

        showItensGradesRequisicao();
    }

    /**
     * A null phase gives a null productive cell to the column model.
     */
    private void initTableComunicado(FaseProdutiva fa) {
        CelulaProdutiva cel = null;
        if (fa != null) {
            cel = fa.getCelulaProdutiva();
        }

        getTblGradesItemComunicado().setModel(new ItemGradeComProdTableModel(null));
        getTblGradesItemComunicado().setColumnModel(new ItemGradeComProdColumnModel(cel));

        getTblGradesItemComunicado().setReadWrite();
        // Without a sorter, view row indexes equal model indexes. replicarLoteCentroEstoque
        // compares getSelectedRow with positions in getObjects, so it depends on this.
        getTblGradesItemComunicado().setRowSorter(null);

        // Each selection change shows the selected grade's requisition and other costs. An empty
        // selection clears the requisition table and the other-costs panel.
        getTblGradesItemComunicado().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                GradeItemComunicadoProducao i = (GradeItemComunicadoProducao) getTblGradesItemComunicado().getSelectedObject();
                if (i != null) {
                    showRequisicao(i);
                    pnlOutrosCustos.setItemComunicadoProducao(i.getItemComunicadoProducao());
                } else {
                    tblGradesItemRequisicao.clearTable();
                    pnlOutrosCustos.clear();
                }
            }
        });
    }

    /*
     Mostra a primeira requisicao do item selecionado, ou a requisicao do
     comunicado em caso de desmanche ou producao conjunta.
     */
    private void showRequisicao(GradeItemComunicadoProducao i) {
        // Reads comunicadoProducao's SPED production type code, so the communiqué must be set
        // before any row is selected.
        if (EnumConstTipoProducaoSped.get(
                this.comunicadoProducao.getTipoProducaoSped().getCodigo()).isDesmancheOuProdConjunt()) {
            // For dismantling or joint production the requisition belongs to the communiqué as a
            // whole, so every row shows the same one.
            setCurrentRequisicao(comunicadoProducao.getRequisicao());
            showItensGradesRequisicao();
        } else {
            // Otherwise the item's first requisition is shown.
            if (i.getItemComunicadoProducao().getRequisicoes().size() > 0) {
                setCurrentRequisicao(i.getItemComunicadoProducao().getRequisicoes().get(0));
                showItensGradesRequisicao();
            } else if (i.getItemComunicadoProducao().getRequisicoes().isEmpty()) {
                tblGradesItemRequisicao.clearTable();
            }
        }
    }

    /*
     Ao editar a grade da requisicao, recalcula os acumulados e os totais
     dos itens de requisicao.
     */
    private void initTableRequisicao(FaseProdutiva fa) {
        CelulaProdutiva cel = null;
        if (fa != null) {
            cel = fa.getCelulaProdutiva();
        }
        tblGradesItemRequisicao.setModel(new ItemReqGradeTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                // The superclass stores the edited value first, so g below already holds the new
                // value.
                super.setValueAt(aValue, row, column);

                TempGradeItemRequisicao t = (TempGradeItemRequisicao) this.getObject(row);
                GradeItemRequisicao g = t.getGradeItemRequisicao();

                // os casos caem em cascata ate o recalculo do acumulado
                switch (column) {

                    // Column 4 repaints and then falls through to 7. Column 7 re-selects the row
                    // and sets the cell editor when the grade has no lot, then falls through to
                    // 12. All three end in the recalculation. Other columns change nothing else.
                    case 4:
                        tblGradesItemRequisicao.repaint();
                    case 7:
                        if (g.getLoteFabricacao() == null) {
                            tblGradesItemRequisicao.setSelectRows(row, row);
                            tblGradesItemRequisicao.setCellEditor(tblGradesItemRequisicao.getCellEditor(row, column));

                        }
                    case 12:

                        /*
                         O acumulado e o somatorio das quantidades na ordem das linhas.
                         */
                        Double qtdeAcumulada = 0.0;
                        // Recomputes the running totals over all rows in order, the same way
                        // showItensGradesRequisicao does.
                        for (Object ob : tblGradesItemRequisicao.getObjects()) {
                            TempGradeItemRequisicao temp = (TempGradeItemRequisicao) ob;
                            temp.setGradeItemRequisicao(temp.getGradeItemRequisicao());
                            qtdeAcumulada = qtdeAcumulada + temp.getGradeItemRequisicao().getQuantidade();
                            temp.setQtdeAcumulada(qtdeAcumulada);
                        }
                        tblGradesItemRequisicao.repaint();

                        /* Os itens de requisicao recebem o somatorio das grades alteradas */
                        if (comunicadoProducao != null) {

                            for (ItemComunicadoProducao i : comunicadoProducao.getItemComunicadoProducao()) {
                                for (Requisicao r : i.getRequisicoes()) {
                                    for (ItemRequisicao ir : r.getItensRequisicao()) {
                                        Double qtde = 0.0;
                                        for (GradeItemRequisicao gr : ir.getGradeItemRequisicao()) {
                                            // Grades equal to the edited one take its quantity,
                                            // and every requisition item's total is re-summed over
                                            // its grades. For example, an item with grades 4 and 6
                                            // whose second grade is changed to 9 gets a total of
                                            // 13.
                                            if (gr.equals(g)) {
                                                gr.setQuantidade(g.getQuantidade());
                                            }
                                            qtde = qtde + gr.getQuantidade();
                                        }
                                        ir.setQuantidadeTotal(qtde);

                                    }
                                }
                            }
                        }
                        break;

                    default:

                        break;
                }

            }
        });
        tblGradesItemRequisicao.setColumnModel(new ItemReqGradeColumnModel(cel, true));
        tblGradesItemRequisicao.setReadWrite();
        tblGradesItemRequisicao.setRowSorter(null);
    }

    /**
     * Stores the subdivision that the add-item handlers and findGradeFormulaProduto read.
     */
    public void setSubdivisao(SubdivisaoOSProdLinhaProd subdivisao) {
        this.subdivisao = subdivisao;
    }

    /*
     Cria manualmente itens de requisicao para as grades escolhidas
     */
    private void btnAdicionarItemRequisicaoAvulso() {
        try {
            // Uses the selected communiqué grade. Without a selection nothing happens.
            GradeItemComunicadoProducao gr = (GradeItemComunicadoProducao) getTblGradesItemComunicado().getSelectedObject();

            if (gr == null) {
                return;
            }

            ItemComunicadoProducao item = gr.getItemComunicadoProducao();
            // Leftover items (SOBRA) never get a requisition.
            if (item.getTipoProducao().getTipo().shortValue() == EnumConstTipoProducao.SOBRA.getValue()) {
                DialogsHelper.showInfo("Não é possível gerar requisão para um item de sobra.");
                return;
            }

            Requisicao r = null;

            // Reuses the item's first requisition. Otherwise a new one is created through the
            // requisition component, linked to the item and added to its list before any item is
            // added to it.
            if (item.getRequisicoes() != null && !item.getRequisicoes().isEmpty()) {
                r = item.getRequisicoes().get(0);
            } else {
                r = ((CompRequisicaoComunicadoProducao) Context.get(CompRequisicaoComunicadoProducao.class)).novaRequisicao(r, item, comunicadoProducao.getDataEntradaSaida(), new ArrayList<>(), StaticObjects.getLogedEmpresa());
                r.setItemComunicadoProducao(item);
                item.getRequisicoes().add(r);
            }

            // Cancelling the nature search ends the action. A requisition that was just created
            // stays attached to the item.
            NaturezaRequisicao nat = (NaturezaRequisicao) FinderFrame.findOne(DAOFactory.getInstance().getDAONaturezaRequisicao());
            if (nat == null) {
                return;
            }

            List<GradeCor> grades = FinderFrame.find(CoreDAOFactory.getInstance().getDAOGradeCor());
            // Creates one requisition item for each chosen GradeCor, using the communiqué's entry
            // date, the chosen nature and the subdivision's cost centre, and links it to the
            // requisition.
            for (GradeCor gc : grades) {
                ItemRequisicao ret = ((SCompItemRequisicaoImpl) Context.get(SCompItemRequisicaoImpl.class)).getItemRequisicao(comunicadoProducao.getDataEntradaSaida(), gc, nat, subdivisao.getCentroCusto(), StaticObjects.getLogedEmpresa(), null);
                ret.setRequisicao(r);
                r.getItensRequisicao().add(ret);
            }

            setCurrentRequisicao(r);
            showItensGradesRequisicao();
            /* atualiza o modelo do comunicado */
            for (ItemComunicadoProducao i : comunicadoProducao.getItemComunicadoProducao()) {
                if (item.equals(i)) {
                    i.setRequisicoes(item.getRequisicoes());
                }
            }

        } catch (ExceptionRuntimeBase ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo(ex.getMessage());
        }
    }

    private void btnAdicionarItemRequisicao() {
        // Adds requisition items built from a formula item that the user picks, with quantities
        // and lots worked out by the requisition component for this production-line order.
        CompRequisicaoComunicadoProducao compRequisicao
                = (CompRequisicaoComunicadoProducao) Context.get(CompRequisicaoComunicadoProducao.class);
        try {
            GradeItemComunicadoProducao gr = (GradeItemComunicadoProducao) getTblGradesItemComunicado().getSelectedObject();
            Requisicao r = null;

            if (gr == null) {
                return;
            }

            ItemComunicadoProducao item = gr.getItemComunicadoProducao();
            if (item.getTipoProducao().getTipo().shortValue() == EnumConstTipoProducao.SOBRA.getValue()) {
                DialogsHelper.showInfo("Não é possível gerar requisição para um item de sobra.");
                return;
            }

            // A current requisition with no items is taken off the item's list first, so an empty
            // requisition is not reused or kept.
            if (!isNull(getCurrentRequisicao())
                    && !isWithData(getCurrentRequisicao().getItensRequisicao())) {

                item.getRequisicoes().remove(getCurrentRequisicao());

            }

            // Picks the target requisition: the current one if it has items, else the item's first
            // requisition, else a new one created and attached to the item.
            if (!isNull(getCurrentRequisicao())
                    && isWithData(getCurrentRequisicao().getItensRequisicao())) {
                r = getCurrentRequisicao();
            } else if (item.getRequisicoes() != null
                    && !item.getRequisicoes().isEmpty()) {
                r = item.getRequisicoes().get(0);
            } else {

                r = compRequisicao.novaRequisicao(null, item, comunicadoProducao.getDataEntradaSaida(), new ArrayList<>(), StaticObjects.getLogedEmpresa());
                r.setItemComunicadoProducao(item);
                item.getRequisicoes().add(r);
            }

            // findGradeFormulaProduto :: encontra a Grade Formula do produto.
            GradeFormulaProduto gf = findGradeFormulaProduto(item);

            // The user picks one of the formula's items. Cancelling ends the action, but a
            // requisition created above stays attached.
            ItemGradeFormulaProduto ig = (ItemGradeFormulaProduto) DialogsHelper.showInputDialog("Selecione um item", "", gf.getItemGradeFormulaProduto().toArray());

            //Ig :: produto que vc escolhe
            if (ig == null) {
                return;
            }

            // The helper objects collect quantity shortfalls and cache stock balances while the
            // component builds the requisition items from the item's total and reference
            // quantities.
            AuxGradesQtd aux = new AuxGradesQtd();
            CacheSaldoProduto cacheSaldo = new CacheSaldoProduto();
            List<ItemRequisicao> itensRequisicao
                    = ((CompRequisicaoComunicadoProducao) Context.get(CompRequisicaoComunicadoProducao.class))
                    .getItemReqLinhaProdGrade(item.getQuantidadeTotal(),
                            item.getQuantidadeTotalRef(),
                            ig,
                            comunicadoProducao.getDataEntradaSaida(),
                            subdivisao.getOrdemServicoProdLinhaProd(),
                            faseProdutiva,
                            subdivisao,
                            StaticObjects.getOpcoesPCP(),
                            aux, cacheSaldo);

            try {
                aux.analisarQtdFaltantes();
            } catch (ExceptionBase base) {

            }

            // Any shortfall message gathered in aux is shown as a warning. The items are still
            // added.
            if (!aux.getMensagem().isEmpty()) {
                ContatoDialogsHelper.showWarning(aux.getMensagem());
            }

            // Each new item is linked to the requisition before being added to its list.
            for (ItemRequisicao i : itensRequisicao) {
                i.setRequisicao(r);
            }
            r.getItensRequisicao().addAll(itensRequisicao);

            setCurrentRequisicao(r);
            showItensGradesRequisicao();

            /* atualiza o modelo do comunicado */
            for (ItemComunicadoProducao i : comunicadoProducao.getItemComunicadoProducao()) {
                if (item.equals(i)) {
                    i.setRequisicoes(item.getRequisicoes());
                }
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo(ex.getMessage());
        }
    }

    /**
     * Busca a GradeFormulaProduto do item: para producao, a da subdivisao; nos
     * demais casos, a do item de perda cujo produto e o do item.
     *
     * @return
     * @throws mentorcore.exceptions.ExceptionService
     */
    private GradeFormulaProduto findGradeFormulaProduto(ItemComunicadoProducao item) throws ExceptionService {

        // Production items use the subdivision's own formula grade. Other types look for a loss
        // entry whose product matches the item's product, and when none matches an
        // ExceptionService is thrown, which the caller shows as a message.
        if (item.getTipoProducao().getTipo().shortValue() == EnumConstTipoProducao.PRODUCAO.getValue()) {
            return subdivisao.getGradeFormulaProduto();
        } else {
            //Procura entre os itens de perda da formula da subdivisao o que corresponde ao produto do item.
            for (ItemPerdaFormProduto itemPerda : subdivisao.getGradeFormulaProduto().getItemPerda()) {
                if (itemPerda.getGradeFormulaProdutoPerda().getGradeCor().getProdutoGrade().getProduto().equals(item.getProduto())) {
                    return itemPerda.getGradeFormulaProduto();
                }
            }
        }
        throw new ExceptionService("Nenhum item encontrado, dentre os itens de refugo/perda/outros prdoutos para o item " + item.getProduto());
    }

    /**
     * Goes through every item, requisition, requisition item and grade of the communiqué and sets
     * the single lot for the requisition item's product.
     */
    private void setarLoteUnico() {
        List<ItemComunicadoProducao> itens = comunicadoProducao.getItemComunicadoProducao();

        for (ItemComunicadoProducao item : itens) {
            for (Requisicao req : item.getRequisicoes()) {
                for (ItemRequisicao itemReq : req.getItensRequisicao()) {
                    for (GradeItemRequisicao gradeItemRequisicao : itemReq.getGradeItemRequisicao()) {
                        setLoteUnicoGrade(gradeItemRequisicao, itemReq);
                    }
                }
            }
        }
    }

    /**
     * Looks up the single lot for the requisition item's product. A failure logs the error, shows
     * a message and returns only from this grade, so setarLoteUnico carries on with the next
     * grade.
     */
    private void setLoteUnicoGrade(GradeItemRequisicao gradeItemRequisicao, ItemRequisicao itemReq) {
        try {
            LoteFabricacao lt = LoteFabricacaoUtilities.findLoteUnico(itemReq.getProduto());
            gradeItemRequisicao.setLoteFabricacao(lt);

        } catch (ExceptionService ex) {
            Logger.getLogger(ComunicadoProdReqEvtOSLinhaFrame2.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao setar os lotes.");
            return;
        }
    }

    private void setarCentroEstoque() {
        // A productive phase is required because the stock-centre choices come from its productive
        // cell.
        if (faseProdutiva != null) {
            List lista = OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueRequisicao(faseProdutiva.getCelulaProdutiva());
            // Cancelling the choice leaves everything unchanged.
            CentroEstoque ce = (CentroEstoque) DialogsHelper.showInputDialog("Selecione o Centro de Estoque", "", lista.toArray());

            if (ce == null) {
                return;
            }

            List<ItemComunicadoProducao> itens = comunicadoProducao.getItemComunicadoProducao();

            // The chosen centre goes to every requisition item and to each of its grades, across
            // every item of the communiqué.
            for (ItemComunicadoProducao item : itens) {
                for (Requisicao req : item.getRequisicoes()) {
                    for (ItemRequisicao itemReq : req.getItensRequisicao()) {
                        itemReq.setCentroEstoque(ce);
                        for (GradeItemRequisicao gradeReq : itemReq.getGradeItemRequisicao()) {
                            gradeReq.setCentroEstoque(ce);
                        }
                    }
                }
            }
        } else {
            DialogsHelper.showError("Primeiro, informe a Célula Produtiva!");
        }
    }

    /**
     * The selected communiqué row is the source. Its item's requisition grades that have a lot are
     * copied to the other rows.
     */
    private void replicarLoteCentroEstoque() {
        GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) getTblGradesItemComunicado().getSelectedObject();
        int linhaSelecionada = getTblGradesItemComunicado().getSelectedRow();

        if (g == null) {
            DialogsHelper.showError("Primeiro, selecione uma grade do comunicado que será replicada!");
            return;
        }

        ItemComunicadoProducao item = g.getItemComunicadoProducao();

        for (Requisicao req : item.getRequisicoes()) {
            for (ItemRequisicao itemReq : req.getItensRequisicao()) {
                for (GradeItemRequisicao gradeItemRequisicao : itemReq.getGradeItemRequisicao()) {
                    if (gradeItemRequisicao.getLoteFabricacao() != null) {
                        setLoteCentroEstoqueReplicado(gradeItemRequisicao, linhaSelecionada);
                    }
                }
            }
        }

        getTblGradesItemComunicado().repaint();
        DialogsHelper.showInfo("Processo realizado!");
    }

    /**
     * Skips the source row by its index. Because the table has no sorter, the index in getObjects
     * matches the selected row. Grades with an equal GradeCor get the source lot, and both the
     * grade and its requisition item get the source requisition item's stock centre.
     */
    private void setLoteCentroEstoqueReplicado(GradeItemRequisicao gradeItemRequisicao, int linhaSelecionada) {
        int count = 0;
        for (Object o : getTblGradesItemComunicado().getObjects()) {
            if (count != linhaSelecionada) {
                GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) o;
                ItemComunicadoProducao item = g.getItemComunicadoProducao();
                for (Requisicao req : item.getRequisicoes()) {
                    for (ItemRequisicao itemReq : req.getItensRequisicao()) {
                        for (GradeItemRequisicao gradeItemRequisicaoRep : itemReq.getGradeItemRequisicao()) {
                            if (gradeItemRequisicaoRep.getGradeCor().equals(gradeItemRequisicao.getGradeCor())) {
                                gradeItemRequisicaoRep.setLoteFabricacao(gradeItemRequisicao.getLoteFabricacao());
                                gradeItemRequisicaoRep.getItemRequisicao().setCentroEstoque(gradeItemRequisicao.getItemRequisicao().getCentroEstoque());
                                gradeItemRequisicaoRep.setCentroEstoque(gradeItemRequisicao.getItemRequisicao().getCentroEstoque());
                            }
                        }
                    }
                }
            }
            count++;
        }
    }

    //Recarrega o lote de fabricacao da grade selecionada a partir do cadastro.
    private void recarregarLoteFab() {
        // Looks the lot up again by its code and the grade's product. A null result leaves the
        // current lot in place, and a lookup error is logged and shown.
        GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) getTblGradesItemComunicado().getSelectedObject();

        if (g != null && g.getLoteFabricacao() != null) {
            try {
                LoteFabricacao lote = g.getLoteFabricacao();
                lote = LoteFabricacaoUtilities.findLoteFabricacao(lote.getLoteFabricacao(), g.getGradeCor().getProdutoGrade().getProduto());
                if (lote != null) {
                    g.setLoteFabricacao(lote);
                    getTblGradesItemComunicado().repaint();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Only a right click (BUTTON3) on the requisition table with a selected row opens the
        // popup.
        if (isEquals(e.getSource(), tblGradesItemRequisicao)) {
            if (isEquals(e.getButton(), MouseEvent.BUTTON3)) {

                if (isNotNull(tblGradesItemRequisicao.getSelectedObject())) {
                    buildPopUpShowGradeSubstituto(e.getX(), e.getY());
                }
            }
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {

    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    private void buildPopUpShowGradeSubstituto(int x, int y) {
        JPopupMenu jPopupMenu = new JPopupMenu();

        JMenuItem jMenuItem = new JMenuItem("Modificar o produto Substituto");
        jMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                modificarProdutoSubstituto();
            }
        });

        jPopupMenu.add(jMenuItem);

        jPopupMenu.show(tblGradesItemRequisicao, x, y);

    }

    /**
     * Opens the substitute chooser only when the selected grade's requisition item has an original
     * product. The table is repainted afterwards to show the change.
     */
    private void modificarProdutoSubstituto() {

        TempGradeItemRequisicao temp = (TempGradeItemRequisicao) tblGradesItemRequisicao.getSelectedObject();
        if (isNotNull(temp.getGradeItemRequisicao().getItemRequisicao().getProdutoOriginal())) {
            EscolherProdutoSubstitutoFrame.showDialog(subdivisao, temp);
            tblGradesItemRequisicao.repaint();
        }
    }

    /**
     * Pairs an option code with its text. toString returns the text, so lists and choice dialogs
     * show the description.
     */
    private static class OptionItemComunicado {

        private short opcao;
        private String descricao;

        public OptionItemComunicado(short opcao, String descricao) {
            this.opcao = opcao;
            this.descricao = descricao;
        }

        @Override
        public String toString() {
            return descricao;
        }

        /**
         * Returns codes 1 to 3 in that order, with their descriptions.
         */
        static List getOptions() {
            LinkedList l = new LinkedList();
            l.add(new OptionItemComunicado((short) 1, "Producao"));
            l.add(new OptionItemComunicado((short) 2, "Refugo/Outros"));
            l.add(new OptionItemComunicado((short) 3, "Sobra"));
            return l;

        }

    }

    /**
     * @return the currentRequisicao
     */
    public Requisicao getCurrentRequisicao() {
        return currentRequisicao;
    }

    /**
     * @param currentRequisicao the currentRequisicao to set
     */
    public void setCurrentRequisicao(Requisicao currentRequisicao) {
        this.currentRequisicao = currentRequisicao;
    }

    /**
     * @return the tblGradesItemRequisicao
     */
    public ContatoTable getTblGradesItemRequisicao() {
        return tblGradesItemRequisicao;
    }

    /**
     * @param tblGradesItemRequisicao the tblGradesItemRequisicao to set
     */
    public void setTblGradesItemRequisicao(ContatoTable tblGradesItemRequisicao) {
        this.tblGradesItemRequisicao = tblGradesItemRequisicao;
    }

    public EventoOsProdLinhaProdFrame getEventoOsProdLinhaProdFrame() {
        return eventoOsProdLinhaProdFrame;
    }

    public void setEventoOsProdLinhaProdFrame(EventoOsProdLinhaProdFrame eventoOsProdLinhaProdFrame) {
        this.eventoOsProdLinhaProdFrame = eventoOsProdLinhaProdFrame;
    }

    /**
     * @return the tblGradesItemComunicado
     */
    public ContatoTable getTblGradesItemComunicado() {
        return tblGradesItemComunicado;
    }

    /**
     * @param tblGradesItemComunicado the tblGradesItemComunicado to set
     */
    public void setTblGradesItemComunicado(ContatoTable tblGradesItemComunicado) {
        this.tblGradesItemComunicado = tblGradesItemComunicado;
    }

}
