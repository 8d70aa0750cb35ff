/*
 * Builds stock requisitions in a Swing panel for one production-order subdivision (subOsEnc). A
 * requisition is built for each item of the linked production report, and one more can be built as
 * a standalone requisition. setSubOsEnc fills the combo with one entry per report item plus a
 * standalone entry. Picking an entry creates an ItemEventoOsProdSobEnc row whose requisition is
 * generated from the subdivision's formulation phase items. Selecting a row lists the grades of
 * all its requisition items in the lower table. The buttons edit those items and grades, open the
 * linked records in dialogs, or assign one stock center to everything. Most actions read subOsEnc
 * without a null check, so setSubOsEnc must run before the combo or the item buttons are used.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.auxiliar;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemEventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementorexceptions.exceptions.ExceptionRuntimeBase;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.itemrequisicao.SCompItemRequisicaoImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.comunicadoproducao.ComunicadoProducaoFrame;
import mentor.gui.frame.estoque.requisicao.RequisicaoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.eventoosprodsobenc.auxiliar.model2.ItemComSobEncProdColumnModel;
import mentor.gui.frame.pcp.eventoosprodsobenc.auxiliar.model2.ItemComSobEncProdTableModel;
import mentor.gui.frame.pcp.eventoosprodsobenc.auxiliar.model2.ItemReqGradeSobEncColumnModel;
import mentor.gui.frame.pcp.eventoosprodsobenc.auxiliar.model2.ItemReqGradeSobEncTableModel;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;
import mentor.utilities.ordemservproducaosobenc.OrdemServicoProdSobEncUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * The panel listens to its own eight buttons; actionPerformed tells them apart by event source,
 * while the combo has its own anonymous listeners.
 */
public class ReqEvtOSSobEncFrame2 extends javax.swing.JPanel implements ActionListener {

    /**
     * Used by every catch block to log the exception class and stack before the user sees a
     * dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Supplies the formulation phase items, productive cell, cost center and company for every
     * requisition built here; it stays null until setSubOsEnc is called.
     */
    private SubdivisaoOSProdSobEnc subOsEnc = null;
    /**
     * Passed to the requisition and item builders, so a new value affects only requisitions and
     * items created after the setter call; it defaults to the moment the panel was constructed.
     */
    private java.util.Date dataMovimentacao = new Date();

    /**
     * initComponents must run first, because initFields wires listeners and models onto the
     * widgets it creates.
     */
    public ReqEvtOSSobEncFrame2() {
        initComponents();
        initFields();
    }

    /**
     * Makes the id fields read-only because they only mirror the selected row, registers this
     * panel on the buttons, and replaces the placeholder table models built by initComponents.
     */
    private void initFields() {
        txtIdComunicado.setReadOnly();
        txtIdRequisicao.setReadOnly();
        btnAddGradeRequisicao.addActionListener(this);
        btnRemoverGradeComunicado.addActionListener(this);
        btnRemoverGradeRequisicao.addActionListener(this);
        btnVerComunicado.addActionListener(this);
        btnVerRequisicao.addActionListener(this);

        btnAdicionarItemRequisicaoAvulso.addActionListener(this);
        btnAdicionarItemRequisicao.addActionListener(this);
        btnSetarCentroEstoque.addActionListener(this);

        tblItensComunicado.setReadWriteDontUpdate();
        tblGradesItemRequisicao.setDontController();
        tblItensComunicado.setModel(new ItemComSobEncProdTableModel(null));
        tblItensComunicado.setColumnModel(new ItemComSobEncProdColumnModel());

        // Each selection change rebuilds the lower table from the selected row's requisition, and
        // an empty selection clears it, so the lower table always belongs to at most one row.
        tblItensComunicado.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                ItemEventoOsProdSobEnc it = (ItemEventoOsProdSobEnc) tblItensComunicado.getSelectedObject();
                if (it != null) {
                    showGradesItemRequisicao(it);
                } else {
                    tblGradesItemRequisicao.clear();
                }
            }
        });

        // At construction subOsEnc is still null, so this call changes nothing; the lower table
        // keeps its placeholder model until a subdivision is set or a row is shown.
        setModel();

    }

    /**
     * Lays out a vertical split, with the report and requisition toolbars and the row table on top
     * and the grade table below, then adds the combo panel after the split.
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
        jScrollPane3 = new JScrollPane();
        tblItensComunicado = new ContatoTable();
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
        btnSetarCentroEstoque = new ContatoButton();
        pnlItensRequisicao = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblGradesItemRequisicao = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        cmbItemComunicado = new ContatoComboBox();

        setLayout(new GridBagLayout());

        // The top pane starts 200 pixels tall; the one-touch arrows let the user collapse either
        // side.
        splitItens.setDividerLocation(200);
        splitItens.setDividerSize(8);
        splitItens.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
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

        // This four-by-four placeholder model is replaced with the real row model in initFields.
        tblItensComunicado.setModel(new DefaultTableModel(
                new Object[][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane3.setViewportView(tblItensComunicado);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlItensComunicado.add(jScrollPane3, gridBagConstraints);

        contatoLabel6.setText("Id Requisi\u00e7\u00e3o");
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
        btnVerRequisicao.setToolTipText("Abrir Requisi\u00e7\u00e3o");
        btnVerRequisicao.setMinimumSize(new Dimension(40, 25));
        btnVerRequisicao.setPreferredSize(new Dimension(40, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(btnVerRequisicao, gridBagConstraints);

        btnAdicionarItemRequisicao.setText("");
        btnAdicionarItemRequisicao.setToolTipText("Adicionar Item Requisi\u00e7\u00e3o");
        btnAdicionarItemRequisicao.setMinimumSize(new Dimension(40, 25));
        btnAdicionarItemRequisicao.setPreferredSize(new Dimension(40, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(btnAdicionarItemRequisicao, gridBagConstraints);

        btnAdicionarItemRequisicaoAvulso.setIcon(new ImageIcon(getClass().getResource("/images/list.png"))); // NOI18N
        btnAdicionarItemRequisicaoAvulso.setText("");
        btnAdicionarItemRequisicaoAvulso.setToolTipText("Adicionar Produto Requisi\u00e7\u00e3o Avulso");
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
        // Despite the search-button type, this button duplicates the selected grade (see
        // btnAddGradesRequisicao).
        btnAddGradeRequisicao.setToolTipText("Duplicar Grade Requisi\u00e7\u00e3o");
        btnAddGradeRequisicao.setMinimumSize(new Dimension(40, 25));
        btnAddGradeRequisicao.setPreferredSize(new Dimension(40, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel9.add(btnAddGradeRequisicao, gridBagConstraints);

        btnRemoverGradeRequisicao.setText("");
        btnRemoverGradeRequisicao.setToolTipText("Remover Grade Requisi\u00e7\u00e3o");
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

        btnSetarCentroEstoque.setText("Setar Centro Estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        pnlItensComunicado.add(btnSetarCentroEstoque, gridBagConstraints);

        splitItens.setLeftComponent(pnlItensComunicado);

        jScrollPane4.setPreferredSize(new Dimension(100, 100));

        // The placeholder model is replaced by setModel once a subdivision is known.
        tblGradesItemRequisicao.setModel(new DefaultTableModel(
                new Object[][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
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
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(splitItens, gridBagConstraints);

        contatoLabel2.setText("Item Comunicado");
        contatoPanel5.add(contatoLabel2, new GridBagConstraints());

        cmbItemComunicado.setMinimumSize(new Dimension(600, 25));
        cmbItemComunicado.setPreferredSize(new Dimension(600, 25));
        // The item listener does nothing; all work on a combo selection happens in the action
        // listener below.
        cmbItemComunicado.addItemListener(
            new ItemListener() {
                public void itemStateChanged(ItemEvent evt) {
                    cmbItemComunicadoItemStateChanged(evt);
                }
            }
        );
        cmbItemComunicado.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    cmbItemComunicadoActionPerformed(evt);
                }
            }
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel5.add(cmbItemComunicado, gridBagConstraints);

        add(contatoPanel5, new GridBagConstraints());

    }

    private void cmbItemComunicadoItemStateChanged(ItemEvent evt) {
    }

    private void cmbItemComunicadoActionPerformed(ActionEvent evt) {
        cmbItemComunicadoActionPerformed();
    }

    /**
     * Each combo entry yields at most one row: if a row already refers to the same report item, or
     * both are standalone (null), the pick is ignored. Example: choosing the standalone entry
     * twice adds one row with a null report item, and the second pick finds it and returns.
     */
    private void cmbItemComunicadoActionPerformed() {
        ItemEventoTemp item = (ItemEventoTemp) cmbItemComunicado.getSelectedItem();
        // The selection can be empty after the combo model is replaced.
        if (item == null)
            return;

        List<ItemEventoOsProdSobEnc> itens = tblItensComunicado.getObjects();
        Optional<ItemEventoOsProdSobEnc> found = itens.stream().filter(i ->
                (item.itemComunicado == null && i.getItemComunicadoProducao() == null) ||
                        (i.getItemComunicadoProducao() != null && i.getItemComunicadoProducao().equals(item.itemComunicado))
        ).findFirst();

        if (found.isPresent())
            return;

        // The new row keeps the entry's report item, or null for the standalone entry, before its
        // requisition is generated.
        ItemEventoOsProdSobEnc i = new ItemEventoOsProdSobEnc();
        i.setItemComunicadoProducao(item.itemComunicado);
        gerarRequisicao(i);

        // The row is added only after gerarRequisicao. If that method fails with ExceptionService,
        // the row is not added.
        if (i.getRequisicao() == null)
            return;
        tblItensComunicado.addRow(i);
    }

    public SubdivisaoOSProdSobEnc getSubOsEnc() {
        return subOsEnc;
    }

    /**
     * When a different subdivision replaces a non-null one, the combo and both tables are emptied
     * so rows built for the old subdivision are not kept. Passing the same subdivision again keeps
     * the existing rows but still rebuilds the combo entries.
     */
    public void setSubOsEnc(SubdivisaoOSProdSobEnc sub) {

        if (subOsEnc != null && !sub.equals(subOsEnc)) {
            cmbItemComunicado.clearData();
            tblItensComunicado.clear();
            tblGradesItemRequisicao.clear();
        }

        this.subOsEnc = sub;
        // A fresh model is built each call; entries follow the report's item order, and the
        // standalone entry is always last.
        DefaultComboBoxModel m = new DefaultComboBoxModel();

        if (subOsEnc.getOrdemServicoProdSobEnc().getComunicadoProducao() != null) {
            List<ItemComunicadoProducao> itens = subOsEnc.getOrdemServicoProdSobEnc().getComunicadoProducao().getItemComunicadoProducao();
            itens.forEach(i -> m.addElement(new ItemEventoTemp(i, i.toString())));
            // The lower table's model is prepared here only when a production report exists;
            // otherwise showGradesItemRequisicao prepares it later.
            setModel();
        }
        // This entry has a null report item, which the duplicate check in the combo handler
        // matches by its null branch.
        m.addElement(new ItemEventoTemp("Requisi\u00E7\u00E3o Avulsa"));

        cmbItemComunicado.setModel(m);
        cmbItemComunicado.clear();
    }

    /**
     * Reuses the row's requisition with its item list emptied, or starts an empty one dated with
     * the movement date. It then adds one requisition item per formulation phase item, e.g. three
     * phase items give three requisition items. For a new row, a failure inside the try means
     * setRequisicao is never reached, so the row keeps a null requisition and the caller does not
     * add it.
     */
    private void gerarRequisicao(ItemEventoOsProdSobEnc i) {
        try {
            Requisicao req = i.getRequisicao();
            if (req == null) {
                req = OrdemServicoProdSobEncUtilities.getRequisicaoVazia(getDataMovimentacao());
            } else {
                req.getItensRequisicao().clear();
            }

            for (ItemFormFasesProdutivas ig : subOsEnc.getItemFormulacaoFases().getItensFormFasesProdutivas()) {
                ItemRequisicao iq =
                        OrdemServicoProdSobEncUtilities.getItemRequisicaoSobEncomenda(ig, subOsEnc, getDataMovimentacao());
                req.getItensRequisicao().add(iq);
            }

            i.setRequisicao(req);

            // A standalone row has no report item, so its requisition is linked to nothing else.
            if (i.getItemComunicadoProducao() != null)
                i.getItemComunicadoProducao().getRequisicoes().add(req);

            // Refreshes the id fields and grade table for this row even before it is added to the
            // top table.
            showGradesItemRequisicao(i);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o item da requisi\u00E7\u00E3o." + ex.getMessage());
        }
    }


    /**
     * Installs a new, empty table model each time, so any call discards the rows shown; the
     * columns depend on the productive cell of the subdivision's productive phase.
     */
    private void setModel() {
        if (subOsEnc != null) {
            tblGradesItemRequisicao.setModel(new ItemReqGradeSobEncTableModel(null));
            tblGradesItemRequisicao.setColumnModel(
                    new ItemReqGradeSobEncColumnModel(subOsEnc.getFaseProdutiva().getCelulaProdutiva(), true)
            );
        }
    }

    public java.util.Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(java.util.Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    /**
     * Checks in order that a row is selected, that it has a requisition, and that the user may
     * open requisitions, showing an info message and stopping at the first failure. It then shows
     * the in-memory requisition in a requisition screen inside a dialog sized like the main frame.
     */
    private void abrirRequisicao() {
        try {
            ItemEventoOsProdSobEnc item = (ItemEventoOsProdSobEnc) tblItensComunicado.getSelectedObject();

            if (item == null) {
                DialogsHelper.showInfo("Selecione um item.");
                return;
            } else if (item.getRequisicao() == null) {
                DialogsHelper.showInfo("Item sem requisi\u00E7\u00E3o.");
                return;
            } else if (!MenuDispatcher.canAcess(RequisicaoFrame.class)) {
                DialogsHelper.showInfo("Voce nao tem acesso a requisi\u00E7\u00E3o.");
                return;
            }

            Requisicao r = item.getRequisicao();

            RequisicaoFrame pnlRequisicaoFrame = new RequisicaoFrame();
            // afterShow runs before the object is set and shown, the same order abrirComunicado
            // uses.
            pnlRequisicaoFrame.afterShow();
            pnlRequisicaoFrame.setCurrentObject(r);

            pnlRequisicaoFrame.currentObjectToScreen();
            ContatoManageComponents.manageComponentsState(pnlRequisicaoFrame, 0, false, 4);

            ContatoDialog cd = new ContatoDialog();
            cd.setContentPane(pnlRequisicaoFrame);
            cd.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
            cd.setLocationRelativeTo(null);
            cd.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Needs both a grade and a row selected and returns silently otherwise. Example: a grade with
     * quantity 5 yields a copy with quantity 0 under the same requisition item and lot, and the
     * table is rebuilt so the copy appears.
     */
    private void btnAddGradesRequisicao() {
        GradeItemRequisicao g = (GradeItemRequisicao) tblGradesItemRequisicao.getSelectedObject();

        if (g == null) {
            return;
        }

        ItemEventoOsProdSobEnc item = (ItemEventoOsProdSobEnc) tblItensComunicado.getSelectedObject();

        if (item == null) {
            return;
        }

        try {

            // The lot and owning item are set again from the source after cloning, so the copy
            // points at the same lot and requisition item as the original.
            GradeItemRequisicao g1 = (GradeItemRequisicao) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(g);
            g1.setLoteFabricacao(g.getLoteFabricacao());
            g1.setItemRequisicao(g.getItemRequisicao());
            g1.setQuantidade(0.0);

            // The copy is appended to the owning item's grade list, so it is saved with that item
            // rather than living only in the table.
            g.getItemRequisicao().getGradeItemRequisicao().add(g1);
            showGradesItemRequisicao(item);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao duplicar:\n" + ex.getMessage());
        }
    }

    /**
     * Flattens the grades of every requisition item in item order; for example, items with 3 and 2
     * grades give 5 rows. The row must already have a requisition. A standalone row clears the
     * report id field.
     */
    private void showGradesItemRequisicao(ItemEventoOsProdSobEnc it) {

        List<GradeItemRequisicao> grades = new LinkedList<>();
        it.getRequisicao().getItensRequisicao().forEach(i -> grades.addAll(i.getGradeItemRequisicao()));

        txtIdRequisicao.setLong(it.getRequisicao().getIdentificador());
        if (it.getItemComunicadoProducao() != null) {
            txtIdComunicado.setLong(it.getItemComunicadoProducao().getComunicadoProducao().getIdentificador());
        } else {
            txtIdComunicado.clear();
        }

        // setModel empties the table first, so the rows added next replace rather than stack on
        // the previous ones.
        setModel();
        tblGradesItemRequisicao.addRows(grades, false);
    }

    /**
     * For each selected grade, every row's requisition is scanned and the whole requisition item
     * owning that grade is removed, not just the grade. Example: an item with grades A and B, with
     * A selected, leaves the requisition, yet B stays in the table until the row is shown again.
     */
    private void btnRemoverGradesRequisicao() {

        List<GradeItemRequisicao> listGrades = tblGradesItemRequisicao.getSelectedObjects();
        List<ItemEventoOsProdSobEnc> listItens = tblItensComunicado.getObjects();

        List remove = new ArrayList();
        if (listGrades != null) {
            if (!listGrades.isEmpty()) {
                for (GradeItemRequisicao g : listGrades) {
                    for (ItemEventoOsProdSobEnc item : listItens) {

                        for (ItemRequisicao itemReq : item.getRequisicao().getItensRequisicao()) {
                            if (g.getItemRequisicao().equals(itemReq)) {
                                remove.add(itemReq);
                            }
                        }

                        if (!remove.isEmpty()) {
                            item.getRequisicao().getItensRequisicao().removeAll(remove);
                        }
                    }
                }
            }
        }
        // The selected rows leave the table even when no selected grade was found in any
        // requisition.
        tblGradesItemRequisicao.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Follows the same three-guard order as abrirRequisicao, but refuses standalone rows because
     * they have no report to open, and shows the whole production report of the row's item.
     */
    private void abrirComunicado() {
        try {
            ItemEventoOsProdSobEnc item = (ItemEventoOsProdSobEnc) tblItensComunicado.getSelectedObject();

            if (item == null) {
                DialogsHelper.showInfo("Nenhum item selecionado.");
                return;
            } else if (item.getItemComunicadoProducao() == null) {
                DialogsHelper.showInfo("Item avulso. Sem vincula\u00E7\u00E3o ao comunicado.");
                return;
            } else if (!MenuDispatcher.canAcess(ComunicadoProducaoFrame.class)) {
                DialogsHelper.showInfo("Voce nao tem acesso ao comunicado de produ\u00E7\u00E3o.");
                return;
            }

            ComunicadoProducaoFrame pnlComunicadoProducaoFrame = new ComunicadoProducaoFrame();
            pnlComunicadoProducaoFrame.afterShow();
            pnlComunicadoProducaoFrame.setCurrentObject(item.getItemComunicadoProducao().getComunicadoProducao());

            pnlComunicadoProducaoFrame.currentObjectToScreen();
            ContatoManageComponents.manageComponentsState(pnlComunicadoProducaoFrame, 0, false, 4);

            ContatoDialog cd = new ContatoDialog();
            cd.setContentPane(pnlComunicadoProducaoFrame);
            cd.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
            cd.setLocationRelativeTo(null);
            cd.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Only rows are removed from the table; requisitions already attached to report items in
     * gerarRequisicao are not touched here.
     */
    private void btnRemoverGradesComunicado() {
        tblItensComunicado.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds products outside the formulation. The user picks one requisition nature and then any
     * number of colour grades, and each grade becomes one requisition item using the order's cost
     * center and company. Cancelling the nature picker stops before any item is added.
     */
    private void btnAdicionarItemRequisicaoAvulso() {
        SCompItemRequisicaoImpl compRequisicao = (SCompItemRequisicaoImpl) Context.get(SCompItemRequisicaoImpl.class);
        try {
            ItemEventoOsProdSobEnc item = (ItemEventoOsProdSobEnc) tblItensComunicado.getSelectedObject();
            if (item == null) {
                return;
            }
            // A null or zero free-formulation flag forbids standalone products; any other value,
            // e.g. 1, allows them.
            if (subOsEnc.getItemFormulacaoFases().getFormulacaoFases().getFormulacaoLivre() == null
                    || subOsEnc.getItemFormulacaoFases().getFormulacaoFases().getFormulacaoLivre() == 0) {
                DialogsHelper.showInfo("Formula\u00e7\u00e3o n\u00e3o permite adicionar itens avulsos.");
                return;
            } else {
                Requisicao r = item.getRequisicao();
                NaturezaRequisicao nat = (NaturezaRequisicao) FinderFrame.findOne(DAOFactory.getInstance().getDAONaturezaRequisicao());
                if (nat == null) {
                    return;
                }
                // An empty choice adds nothing, yet the grade table is still rebuilt below.
                List<GradeCor> grades = FinderFrame.find(CoreDAOFactory.getInstance().getDAOGradeCor());

                for (GradeCor gc : grades) {
                    ItemRequisicao ret =
                            compRequisicao.getItemRequisicao(dataMovimentacao, gc, nat, subOsEnc.getOrdemServicoProdSobEnc().getCentroCusto(),
                                    subOsEnc.getOrdemServicoProdSobEnc().getEmpresa(), null);
                    r.getItensRequisicao().add(ret);
                }

                showGradesItemRequisicao(item);
            }
        } catch (ExceptionRuntimeBase ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo(ex.getMessage());
        }
    }

    /**
     * Lets the user pick one formulation phase item and appends its requisition item to the
     * selected row. Nothing stops the same phase item from appearing twice, next to the one
     * already created by gerarRequisicao.
     */
    private void btnAdicionarItemRequisicao() {
        try {
            ItemEventoOsProdSobEnc item = (ItemEventoOsProdSobEnc) tblItensComunicado.getSelectedObject();

            if (item == null) {
                return;
            }

            ItemFormFasesProdutivas ig = (ItemFormFasesProdutivas) DialogsHelper.showInputDialog("Selecione um item", "",
                    subOsEnc.getItemFormulacaoFases().getItensFormFasesProdutivas().toArray());
            if (ig == null) {
                return;
            }

            // Uses the panel's current movement date, so items added after setDataMovimentacao
            // carry the new date.
            ItemRequisicao iq = OrdemServicoProdSobEncUtilities.getItemRequisicaoSobEncomenda(ig, subOsEnc, dataMovimentacao);
            item.getRequisicao().getItensRequisicao().add(iq);
            showGradesItemRequisicao(item);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo(ex.getMessage());
        }
    }

    /**
     * Sources are compared with equals against each button in turn; a source matching none of them
     * is ignored.
     */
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
        } else if (e.getSource().equals(btnSetarCentroEstoque)) {
            setarCentroEstoque();
        }
    }

    /**
     * Returns the rows held by the top table, each carrying its requisition and optional report
     * item.
     */
    public List<ItemEventoOsProdSobEnc> getItens() {
        return tblItensComunicado.getObjects();
    }

    /**
     * Appends to the existing rows without checking for duplicates, so calling it twice doubles
     * the rows, and later combo picks may be skipped because a matching row already exists.
     */
    public void setItens(List<ItemEventoOsProdSobEnc> itens) {
        tblItensComunicado.addRows(itens, false);
    }

    /**
     * Offers the stock centers of the subdivision's productive cell and, once one is chosen, sets
     * it on every requisition item and every grade of every row, selected or not. Example: two
     * rows with three items each update six items and all their grades. Cancelling the dialog
     * changes nothing.
     */
    private void setarCentroEstoque() {
        if (subOsEnc != null) {
            List lista = OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueRequisicao(
                    subOsEnc.getFaseProdutiva().getCelulaProdutiva()
            );
            CentroEstoque ce = (CentroEstoque) DialogsHelper.showInputDialog("Selecione o Centro de Estoque", "", lista.toArray());
            if (ce == null)
                return;

            List<ItemEventoOsProdSobEnc> itens = tblItensComunicado.getObjects();

            for (ItemEventoOsProdSobEnc item : itens) {
                for (ItemRequisicao itemReq : item.getRequisicao().getItensRequisicao()) {
                    itemReq.setCentroEstoque(ce);
                    for (GradeItemRequisicao gradeReq : itemReq.getGradeItemRequisicao()) {
                        gradeReq.setCentroEstoque(ce);
                    }
                }
            }
        } else {
            // Reached only when no subdivision has been set yet.
            DialogsHelper.showError("Primeiro, informe a C\u00e9lula Produtiva!");
        }
    }

    /**
     * Classe temporaria pra referenciar o comunicado e um texto.
     * Quando requisição avulsa a variavel vai ser null.
     */
    class ItemEventoTemp {
        /**
         * Null for the standalone entry; left package-private so the combo handler reads it
         * directly.
         */
        ItemComunicadoProducao itemComunicado;
        /**
         * Text shown in the combo through toString.
         */
        private String descricao;

        /**
         * Used for entries tied to one report item, labelled with that item's own text.
         */
        public ItemEventoTemp(ItemComunicadoProducao itemComunicado, String descricao) {
            this.itemComunicado = itemComunicado;
            this.descricao = descricao;
        }

        /**
         * Used only for the standalone entry, leaving the report item null.
         */
        public ItemEventoTemp(String descricao) {
            this.descricao = descricao;
        }

        /**
         * The combo renders entries through this text, so the label shown is the description given
         * at construction.
         */
        @Override
        public String toString() {
            return descricao;
        }
    }

    // Variables declaration - do not modify
    private ContatoSearchButton btnAddGradeRequisicao;
    private ContatoSearchButton btnAdicionarItemRequisicao;
    private ContatoSearchButton btnAdicionarItemRequisicaoAvulso;
    private ContatoDeleteButton btnRemoverGradeComunicado;
    private ContatoDeleteButton btnRemoverGradeRequisicao;
    private ContatoButton btnSetarCentroEstoque;
    private ContatoButton btnVerComunicado;
    private ContatoButton btnVerRequisicao;
    /**
     * Its entries are ItemEventoTemp objects built in setSubOsEnc.
     */
    private ContatoComboBox cmbItemComunicado;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoPanel pnlItensComunicado;
    private ContatoPanel pnlItensRequisicao;
    private ContatoSplitPane splitItens;
    /**
     * Shows the GradeItemRequisicao objects of the selected row only, rebuilt by
     * showGradesItemRequisicao.
     */
    private ContatoTable tblGradesItemRequisicao;
    /**
     * Holds the ItemEventoOsProdSobEnc rows returned by getItens; its selection drives the grade
     * table.
     */
    private ContatoTable tblItensComunicado;
    /**
     * Shows the identifier of the selected row's production report, cleared for standalone rows.
     */
    private ContatoLongTextField txtIdComunicado;
    /**
     * Shows the identifier of the selected row's requisition.
     */
    private ContatoLongTextField txtIdRequisicao;
    // End of variables declaration//GEN-END:variables
}
