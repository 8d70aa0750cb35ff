/*
 * Edits a user group: its description and identifier, which menu nodes it may reach with seven
 * permission flags per node, the financial document types and title kind it works with, and its
 * list of module classifications. Two trees carry the permission editing. treeMenu holds the full
 * menu, and each node's user object is a NodoGrupo whose flags the checkboxes rewrite in place.
 * treeMenuFinal mirrors only the nodes whose access flag is set. Loading a group builds the final
 * tree through the group user service, then inicializarArvore loads the full menu and copies the
 * saved flags onto it. Checkbox clicks and the module profile button rebuild the final tree, and
 * saving builds a new Grupo from that tree, the table, the radio buttons and the module list.
 */
package mentor.gui.frame.configuracoes.group;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloPagRecRel;
import com.touchcomp.basementor.model.vo.ClassificacaoModulo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.GrupoClassModulo;
import com.touchcomp.basementor.model.vo.GrupoUsuarioConfiguracoes;
import com.touchcomp.basementor.model.vo.GrupoUsuariosTipoDoc;
import com.touchcomp.basementor.model.vo.ModuloSistema;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementor.model.vo.NodoModulo;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.UsuarioEmpresa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.usuario.ServiceUsuarioImpl;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.grupo.ValidGrupo;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTree;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.configuracoes.group.model.GrupoTipoDocFinColumnModel;
import mentor.gui.frame.configuracoes.group.model.GrupoTipoDocFinTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.ExceptionUtilities;

/**
 * Serves as its own listener for tree selection in the full menu, for action events from the seven
 * permission checkboxes and for selection in the resource search list, so the methods named
 * valueChanged and actionPerformed below are shared entry points for those components.
 */
public class GroupFrame extends BasePanel implements Confirm, New, TreeSelectionListener, ActionListener, ListSelectionListener, OptionMenuClass {

    NodoGrupo selectedNodo;
    /**
     * Created on first use by getListMenu and swapped into the scroolMenu viewport in place of
     * treeMenu while the resource search field holds non-blank text.
     */
    private ContatoList menuList;
    /**
     * Taken from the loaded group and copied onto the new Grupo that screenToCurrentObject builds,
     * because that method never reuses the loaded instance.
     */
    private Timestamp dataAtualizacao;
    /**
     * Passed as the first constructor argument of the MentorRunnable in
     * definirAcessosGeneralizados, and reset to null by clearScreen.
     */
    private String classesOtimizadas;
    /**
     * Kept from the loaded group so that saving edits the same configuration object. It is created
     * only when the loaded group had none or the screen was cleared.
     */
    private GrupoUsuarioConfiguracoes grupoUsuariosConfiguracoes;
    /**
     * The group options read from the loaded configuration and written back unchanged on save.
     * clearScreen resets it to an empty list rather than null.
     */
    private List opcoesOp;

    /**
     * Builds the header with the identifier and description, and a tabbed pane with three tabs:
     * node release (search, classification and module combos, full and final trees, permissions
     * panel, module list), users, and financial settings. Each listener wired here only forwards
     * to a handler further down.
     */
    private void initComponents() {

        groupTipoTitulo = new ContatoButtonGroup();
        txtDescricaoGrupo = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        lblIdGrupo = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        jPanel1 = new ContatoPanel();
        scroolMenu = new JScrollPane();
        treeMenu = new ContatoTree();
        pnlPermissoes = new ContatoPanel();
        chcAcessar = new ContatoCheckBox();
        chcInserir = new ContatoCheckBox();
        chcEditar = new ContatoCheckBox();
        chcExcluir = new ContatoCheckBox();
        chcPesquisar = new ContatoCheckBox();
        chcExcluirMultiplos = new ContatoCheckBox();
        chcClonar = new ContatoCheckBox();
        txtDescricaoRecurso = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        cmbClassificacaoModulo = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        cmbModulo = new ContatoComboBox();
        btnAplicar = new ContatoButton();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        treeMenuFinal = new ContatoTree();
        jScrollPane2 = new JScrollPane();
        listModulos = new ContatoList();
        contatoLabel5 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnSearchUsuarios = new ContatoSearchButton();
        jScrollPane3 = new JScrollPane();
        listUsuarios = new ContatoList();
        contatoPanel5 = new ContatoPanel();
        scollTblTipoDoc = new JScrollPane();
        tblTipoDocFinanceiro = new MentorTable();
        pnlBtnTipoDoc = new ContatoPanel();
        btnDeleteTipoDoc = new ContatoDeleteButton();
        btnProcurarTipoDoc = new ContatoSearchButton();
        pnlTipoTitulo = new ContatoPanel();
        rdbPagamento = new ContatoRadioButton();
        rdbRecebimento = new ContatoRadioButton();
        rdbAmbos = new ContatoRadioButton();
        contatoPanel4 = new ContatoPanel();
        txtIdentificador = new IdentificadorTextField();

        setLayout(new GridBagLayout());

        txtDescricaoGrupo.setToolTipText("Informe a Descrição");
        txtDescricaoGrupo.setMinimumSize(new Dimension(200, 18));
        txtDescricaoGrupo.setPreferredSize(new Dimension(200, 18));
        txtDescricaoGrupo.putClientProperty("ACCESS", 1);
        txtDescricaoGrupo.setDocument(new FixedLengthDocument(40));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricaoGrupo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        lblIdGrupo.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdGrupo, gridBagConstraints);

        jPanel1.setMinimumSize(new Dimension(700, 500));
        jPanel1.setPreferredSize(new Dimension(700, 500));

        scroolMenu.setMinimumSize(new Dimension(300, 277));
        scroolMenu.setPreferredSize(new Dimension(300, 277));

        // Placeholder root with a String user object. inicializarArvore replaces this model with
        // the full menu before any permission editing can happen.
        DefaultMutableTreeNode treeNode1 = new DefaultMutableTreeNode("root");
        treeMenu.setModel(new DefaultTreeModel(treeNode1));
        scroolMenu.setViewportView(treeMenu);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 2);
        jPanel1.add(scroolMenu, gridBagConstraints);

        // Within the panel the rows run Acessar 0, Clonar 1, Inserir 2, Editar 3, Excluir 4,
        // Excluir múltiplos 5, Pesquisar 6, which is not the order in which the fields are
        // created.
        pnlPermissoes.setBorder(BorderFactory.createTitledBorder("Permissões"));
        pnlPermissoes.setMinimumSize(new Dimension(150, 250));
        pnlPermissoes.setPreferredSize(new Dimension(150, 250));

        // Item events go to chcAcessarItemStateChanged, which has an empty body. The enabling and
        // the flag writing for this box run through the ActionListener added in initEvents.
        chcAcessar.setText("Acessar");
        chcAcessar.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcAcessarItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlPermissoes.add(chcAcessar, gridBagConstraints);

        chcInserir.setText("Inserir");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPermissoes.add(chcInserir, gridBagConstraints);

        chcEditar.setText("Editar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPermissoes.add(chcEditar, gridBagConstraints);

        chcExcluir.setText("Excluir");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPermissoes.add(chcExcluir, gridBagConstraints);

        chcPesquisar.setText("Pesquisar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPermissoes.add(chcPesquisar, gridBagConstraints);

        chcExcluirMultiplos.setText("Excluir múltiplos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPermissoes.add(chcExcluirMultiplos, gridBagConstraints);

        chcClonar.setText("Clonar");
        chcClonar.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcClonarItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlPermissoes.add(chcClonar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        jPanel1.add(pnlPermissoes, gridBagConstraints);

        // Runs on every caret move, including each typed character, so the resource search reruns
        // and the viewport switches between list and tree as the text changes.
        txtDescricaoRecurso.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent evt) {
                txtDescricaoRecursoCaretUpdate(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel1.add(txtDescricaoRecurso, gridBagConstraints);

        contatoLabel1.setText("Pesquisa de recursos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        jPanel1.add(contatoLabel1, gridBagConstraints);

        // Picking a classification reloads the module combo with the modules of that
        // classification.
        cmbClassificacaoModulo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbClassificacaoModuloItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel1.add(cmbClassificacaoModulo, gridBagConstraints);

        contatoLabel2.setText("Classificação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel1.add(cmbModulo, gridBagConstraints);

        // Applies the current checkbox flags to every node of the module chosen in cmbModulo.
        btnAplicar.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnAplicar.setMinimumSize(new Dimension(51, 20));
        btnAplicar.setPreferredSize(new Dimension(51, 20));
        btnAplicar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAplicarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jPanel1.add(btnAplicar, gridBagConstraints);

        contatoLabel3.setText("Menu de acesso disponível");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        jPanel1.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Menu de acesso final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        jPanel1.add(contatoLabel4, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(300, 277));
        jScrollPane1.setPreferredSize(new Dimension(300, 277));

        // The final tree also starts with a String root. construirMenuFinal and getNodos test for
        // a NodoGrupo root to tell this placeholder from a built tree.
        treeNode1 = new DefaultMutableTreeNode("root");
        treeMenuFinal.setModel(new DefaultTreeModel(treeNode1));
        jScrollPane1.setViewportView(treeMenuFinal);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        jPanel1.add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(300, 277));
        jScrollPane2.setPreferredSize(new Dimension(300, 277));
        jScrollPane2.setViewportView(listModulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        jPanel1.add(jScrollPane2, gridBagConstraints);

        contatoLabel5.setText("Módulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        jPanel1.add(contatoLabel5, gridBagConstraints);

        contatoTabbedPane1.addTab("Liberação de Nodos", jPanel1);

        btnSearchUsuarios.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSearchUsuariosActionPerformed(evt);
            }
        });
        contatoPanel3.add(btnSearchUsuarios, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        contatoPanel2.add(contatoPanel3, gridBagConstraints);

        jScrollPane3.setViewportView(listUsuarios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Usuários", contatoPanel2);

        scollTblTipoDoc.setMaximumSize(new Dimension(450, 300));
        scollTblTipoDoc.setMinimumSize(new Dimension(450, 300));
        scollTblTipoDoc.setPreferredSize(new Dimension(450, 300));

        // Four empty rows with generic titles as a placeholder only. initFields installs the real
        // table model and column model right after.
        tblTipoDocFinanceiro.setModel(new DefaultTableModel(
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
        scollTblTipoDoc.setViewportView(tblTipoDocFinanceiro);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(scollTblTipoDoc, gridBagConstraints);

        btnDeleteTipoDoc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDeleteTipoDocActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlBtnTipoDoc.add(btnDeleteTipoDoc, gridBagConstraints);

        btnProcurarTipoDoc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcurarTipoDocActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlBtnTipoDoc.add(btnProcurarTipoDoc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        contatoPanel5.add(pnlBtnTipoDoc, gridBagConstraints);

        // The three radio buttons share one group, so exactly one is selected. Ambos starts
        // selected, which screenToCurrentObject maps to the AMBOS title type when the user changes
        // nothing.
        pnlTipoTitulo.setBorder(BorderFactory.createTitledBorder("Tipo de Título"));
        groupTipoTitulo.add(rdbPagamento);
        rdbPagamento.setText("Pagamento");
        pnlTipoTitulo.add(rdbPagamento, new GridBagConstraints());

        groupTipoTitulo.add(rdbRecebimento);
        rdbRecebimento.setText("Recebimento");
        pnlTipoTitulo.add(rdbRecebimento, new GridBagConstraints());

        groupTipoTitulo.add(rdbAmbos);
        rdbAmbos.setSelected(true);
        rdbAmbos.setText("Ambos");
        pnlTipoTitulo.add(rdbAmbos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(8, 0, 6, 0);
        contatoPanel5.add(pnlTipoTitulo, gridBagConstraints);

        contatoTabbedPane1.addTab("Parametrizações Financeira do Grupo", contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
        add(contatoPanel4, new GridBagConstraints());

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);
    }

    private void txtDescricaoRecursoCaretUpdate(CaretEvent evt) {
        txtDescricaoRecurso();
    }

    private void cmbClassificacaoModuloItemStateChanged(ItemEvent evt) {
        cmbClassificacaoModuloItemStateChanged();
    }

    private void btnAplicarActionPerformed(ActionEvent evt) {
        btnAplicarActionPerformed();
    }

    private void chcAcessarItemStateChanged(ItemEvent evt) {
    }

    private void chcClonarItemStateChanged(ItemEvent evt) {
    }

    private void btnSearchUsuariosActionPerformed(ActionEvent evt) {
        searchUsuarios();
    }

    private void btnDeleteTipoDocActionPerformed(ActionEvent evt) {
        // Drops the selected rows from the table model. Only rows left in the table reach the
        // configuration on save.
        tblTipoDocFinanceiro.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnProcurarTipoDocActionPerformed(ActionEvent evt) {
        adicionarTipoDoc();
    }
    /**
     * Logger for failed service and DAO calls in this panel.
     */
    private final TLogger logger = TLogger.get(GroupFrame.class);
    private static final long serialVersionUID = 8504810283579673079L;

    /**
     * The order matters: initComponents creates the widgets that initFields configures and that
     * initEvents attaches listeners to.
     */
    public GroupFrame() {
        initComponents();
        initFields();
        initEvents();
        // Discontiguous selection lets the user pick several nodes at once. setPermissions then
        // writes the same checkbox flags to each of them and to all their ancestors.
        treeMenu.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        setSize(new Dimension(800, 600));
        setPreferredSize(new Dimension(800, 600));
        setMinimumSize(new Dimension(800, 600));
    }

    /**
     * Fills the screen from the current Grupo. A null current object leaves every field as it is,
     * and a null configuration leaves the table, the radio buttons and the module list untouched.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            final Grupo grupo = (Grupo) currentObject;
            txtDescricaoGrupo.setText(grupo.getDescricao());
            // The final tree comes from the service for this group, not from the full tree. Its
            // NodoGrupo objects are merged with the full tree later by construirMenuFinal.
            exibirTree(grupo, treeMenuFinal);
            dataAtualizacao = grupo.getDataAtualizacao();
            txtIdentificador.setValue(grupo.getIdentificador());
            grupoUsuariosConfiguracoes = grupo.getGrupoUsuarioConfiguracoes();
            if (grupoUsuariosConfiguracoes != null) {
                // Adds the stored document types to the table after any rows already there.
                tblTipoDocFinanceiro.addRowsWithoutValidation(grupoUsuariosConfiguracoes.getTiposDoc(), false);
                // Any stored code that is neither payment nor receipt, including an unrecognised
                // one, ends in the Ambos branch.
                EnumConstTituloPagRecRel tp = EnumConstTituloPagRecRel.get(grupoUsuariosConfiguracoes.getTipoTitulo());
                if (tp.isPagamento()) {
                    rdbPagamento.setSelected(Boolean.TRUE);
                } else if (tp.isRecebimento()) {
                    rdbRecebimento.setSelected(Boolean.TRUE);
                } else {
                    rdbAmbos.setSelected(Boolean.TRUE);
                }
                opcoesOp = grupoUsuariosConfiguracoes.getOpcoesGrupo();
                // Copies the classification modules into a fresh list model. getModulos reads them
                // back from listModulos on save.
                DefaultListModel modulos = new DefaultListModel();
                for (Object m : grupoUsuariosConfiguracoes.getGrupoClassModulo()) {
                    modulos.addElement(m);
                }
                listModulos.setModel(modulos);
            }
        }
    }

    /**
     * Ignores the requested depth and always initializes one level deep.
     */
    protected void initializeObject(CoreBaseDAO dao, Object o, int deepSize) {
        super.initializeObject(dao, o, 1);
    }

    /**
     * Replaces the full menu with a freshly built tree from the service, which shows the default
     * flags it was built with. It then copies the flags saved in the current group onto it. The
     * model must be set first, because setMigraPermissoes walks treeMenu's root.
     */
    private void inicializarArvore() throws ExceptionService {
        DefaultMutableTreeNode d = (DefaultMutableTreeNode) ServiceFactory.getGrupoUsuarioService().execute(new CoreRequestContext(), "inicializarMenuFull");
        treeMenu.setModel(new DefaultTreeModel(d));
        setMigraPermissoes();
    }

    /**
     * All seven checkboxes share actionPerformed, so a click on any of them writes every flag to
     * the selected nodes. Swing fires ActionEvent when a button is clicked by the user.
     */
    private void initEvents() {
        treeMenu.addTreeSelectionListener(this);
        chcAcessar.addActionListener(this);
        chcClonar.addActionListener(this);
        chcEditar.addActionListener(this);
        chcExcluir.addActionListener(this);
        chcExcluirMultiplos.addActionListener(this);
        chcInserir.addActionListener(this);
        chcPesquisar.addActionListener(this);
    }

    /**
     * Clears the checkboxes, then loads the flags of each selected node in turn. When several
     * nodes are selected, the last path processed decides what the boxes show.
     */
    public void valueChanged(TreeSelectionEvent e) {
        clearCampos();
        ContatoTree tree = (ContatoTree) e.getSource();
        TreePath[] selectedPaths = tree.getSelectionModel().getSelectionPaths();
        for (TreePath o : selectedPaths) {
            Object obj = ((DefaultMutableTreeNode) o.getLastPathComponent()).getUserObject();
            if (obj instanceof NodoGrupo) {
                NodoGrupo aux = (NodoGrupo) obj;
                short acessar = aux.getAcessar();
                short clonar = aux.getClonar();
                short editar = aux.getEditar();
                short excluir = aux.getExcluir();
                short excluirMultiplos = aux.getExcluirMultiplos();
                short inserir = aux.getInserir();
                short pesquisar = aux.getPesquisar();
                enableDisableAcessar(acessar == 0);

                // Each action the menu node forbids is shown unchecked and disabled, whatever the
                // saved flag is. For example, a node whose permiteInserir is negative and whose
                // saved inserir is 1 shows Inserir unchecked and greyed out. The NodoGrupo itself
                // keeps 1 until the user clicks a box, which rewrites all flags.
                Nodo n = aux.getNodo();
                if (n != null && ToolMethods.isNegative(n.getPermiteInserir())) {
                    inserir = 0;
                    chcInserir.setEnabled(false);
                } else {
                    chcInserir.setEnabled(true);
                }
                if (n != null && ToolMethods.isNegative(n.getPermiteClonar())) {
                    clonar = 0;
                    chcClonar.setEnabled(false);
                } else {
                    chcClonar.setEnabled(true);
                }
                if (n != null && ToolMethods.isNegative(n.getPermiteEditar())) {
                    editar = 0;
                    chcEditar.setEnabled(false);
                } else {
                    chcEditar.setEnabled(true);
                }
                if (n != null && ToolMethods.isNegative(n.getPermiteExcluir())) {
                    excluir = 0;
                    chcExcluir.setEnabled(false);
                } else {
                    chcExcluir.setEnabled(true);
                }
                if (n != null && ToolMethods.isNegative(n.getPermiteExcluirTodos())) {
                    excluirMultiplos = 0;
                    chcExcluirMultiplos.setEnabled(false);
                } else {
                    chcExcluirMultiplos.setEnabled(true);
                }
                if (n != null && ToolMethods.isNegative(n.getPermitePesquisar())) {
                    pesquisar = 0;
                    chcPesquisar.setEnabled(false);
                } else {
                    chcPesquisar.setEnabled(true);
                }

                // The shorts go straight to the boxes, with the forced zeros from the checks above
                // applied.
                chcAcessar.setSelectedFlag(acessar);
                chcInserir.setSelectedFlag(inserir);
                chcEditar.setSelectedFlag(editar);
                chcClonar.setSelectedFlag(clonar);
                chcExcluir.setSelectedFlag(excluir);
                chcExcluirMultiplos.setSelectedFlag(excluirMultiplos);
                chcPesquisar.setSelectedFlag(pesquisar);
            }
        }
    }

    public void clearCampos() {
        chcAcessar.clear();
        chcClonar.clear();
        chcEditar.clear();
        chcExcluir.clear();
        chcExcluirMultiplos.clear();
        chcInserir.clear();
        chcPesquisar.clear();
    }

    /**
     * Builds a new Grupo on every call instead of editing the loaded one. The identifier, the
     * update timestamp and the configuration are carried across, so the save targets the existing
     * record.
     */
    public void screenToCurrentObject() {
        final Grupo grupo = new Grupo();
        grupo.setIdentificador(txtIdentificador.getIdentificador());
        // The Grupo must exist first, because getNodos stamps it on every node it collects.
        grupo.setNodosGrupo(getNodos(grupo));
        grupo.setDescricao(txtDescricaoGrupo.getText());
        grupo.setDataAtualizacao(dataAtualizacao);
        if (grupoUsuariosConfiguracoes == null) {
            grupoUsuariosConfiguracoes = new GrupoUsuarioConfiguracoes();
        }
        grupoUsuariosConfiguracoes.setTiposDoc(tblTipoDocFinanceiro.getObjects());
        // Each document type row gets a back-reference to the configuration it belongs to.
        grupoUsuariosConfiguracoes.getTiposDoc().forEach((i) -> {
            ((GrupoUsuariosTipoDoc) i).setGrupoUsuarioConfiguracoes(grupoUsuariosConfiguracoes);
        });
        grupoUsuariosConfiguracoes.setGrupoClassModulo(getModulos(grupoUsuariosConfiguracoes));
        // Maps the radio group onto the stored title type. With none of the first two selected the
        // value is AMBOS.
        if (rdbPagamento.isSelected()) {
            grupoUsuariosConfiguracoes.setTipoTitulo(EnumConstTituloPagRecRel.TIPO_TITULO_PAG.getValue());
        } else if (rdbRecebimento.isSelected()) {
            grupoUsuariosConfiguracoes.setTipoTitulo(EnumConstTituloPagRecRel.TIPO_TITULO_REC.getValue());
        } else {
            grupoUsuariosConfiguracoes.setTipoTitulo(EnumConstTituloPagRecRel.AMBOS.getValue());
        }
        // Links the group and the configuration both ways before the group becomes the current
        // object.
        grupoUsuariosConfiguracoes.setGrupo(grupo);
        grupo.setGrupoUsuarioConfiguracoes(grupoUsuariosConfiguracoes);
        grupoUsuariosConfiguracoes.setOpcoesGrupo(opcoesOp);
        currentObject = grupo;
    }

    /**
     * Saves through the base class, then offers to reload the menu when the saved group is the one
     * in StaticObjects. Any exception is wrapped. A message naming UNQ1_GRUPO also clears the
     * screen and reports a duplicate description.
     */
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
            verificaGrupoAlterado();
        } catch (Exception ex) {
            ex.printStackTrace();
            if (ExceptionUtilities.findMessage(ex, "UNQ1_GRUPO")) {
                clearScreen();
                throw new ExceptionService("Já existe uma Grupo de Usuários com esta descrição!");
            } else {
                throw new ExceptionService(ex);
            }
        }
    }

    private void verificaGrupoAlterado() {
        // Compares the saved group's identifier with the group held in StaticObjects. When
        // StaticObjects has no group, nothing is asked.
        if (StaticObjects.getGrupoUsuario() != null && ((Grupo) currentObject).getIdentificador().equals(StaticObjects.getGrupoUsuario().getIdentificador())) {
            int op;
            //grupo esta sendo utilizado.
            op = DialogsHelper.showQuestion("Seu grupo de usuarios foi alterado, deseja recarregar o menu?");
            // Only the OK answer restarts the desktop tabs, which rebuilds the menu from the new
            // permissions.
            if (op == JOptionPane.OK_OPTION) {
                MainFrame.getInstance().restartTabDesktop();
                DialogsHelper.showInfo("Menu recarregado com sucesso.");
            }
        }
    }

    /**
     * Resets the full tree's flags to zero instead of reloading it, and puts a placeholder String
     * root in the final tree so the next construirMenuFinal or getNodos call starts from scratch.
     */
    public void clearScreen() {
        super.clearScreen();
        if (treeMenu.getModel() != null) {
            // clearTree zeroes only the descendants of the root. The root's own flags stay as they
            // were.
            clearTree((DefaultMutableTreeNode) treeMenu.getModel().getRoot());
        }
        treeMenuFinal.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("Acme Gestao")));
        dataAtualizacao = null;
        classesOtimizadas = null;
        grupoUsuariosConfiguracoes = null;
        opcoesOp = new LinkedList<>();
    }

    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOGrupo();
    }

    /**
     * Validates the current object with the ValidGrupo bean before the base class saves it.
     */
    public boolean isValidBeforeSave() {
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidGrupo.class));
    }

    public void getFirstFocus() {
        txtDescricaoGrupo.requestFocus();
    }

    /**
     * Copies every element of any ListModel, in order, into a new DefaultListModel.
     */
    public DefaultListModel modelToDefaulListModel(ListModel model) {
        DefaultListModel list = new DefaultListModel();
        for (int i = 0; i < model.getSize(); i++) {
            list.addElement((Object) model.getElementAt(i));
        }
        return list;
    }

    /**
     * Loads all module classifications into the combo when the frame opens. An empty result or a
     * lookup error is turned into a FrameDependenceException with a message for the user.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List classificacao = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOClassificacaoModulo());
            if (classificacao.isEmpty()) {
                throw new FrameDependenceException("Primeiro cadastre as classificações dos módulos do sistema.");
            }
            cmbClassificacaoModulo.setModel(new DefaultComboBoxModel(classificacao.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as classificações dos módulos do sistema.");
        }
    }

    /**
     * Toggles the six action boxes together. Acessar itself always stays enabled.
     */
    private void enableDisableAcessar(boolean b) {
        chcEditar.setEnabled(b);
        chcExcluir.setEnabled(b);
        chcClonar.setEnabled(b);
        chcExcluirMultiplos.setEnabled(b);
        chcInserir.setEnabled(b);
        chcPesquisar.setEnabled(b);
    }

    /**
     * Writes the flags to the selected nodes before changing the enabled state, so the click that
     * caused the event is already stored. Unchecking Acessar disables the other boxes but keeps
     * their checked state, and those flags are still written.
     */
    public void actionPerformed(ActionEvent e) {
        setPermissions();
        if (e.getSource().equals(chcAcessar)) {
            if (chcAcessar.isSelected()) {
                enableDisableAcessar(true);
            } else {
                enableDisableAcessar(false);
            }
        }
    }

    /**
     * Asks the group user service for the group's menu tree and installs it on t. It then reloads
     * treeMenuFinal's model, which is t in the only call shown. A service failure is logged and
     * reported, and t keeps its previous model.
     */
    private void exibirTree(Grupo grupo, ContatoTree t) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("grupo", grupo);
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) ServiceFactory.getGrupoUsuarioService().execute(r, "inicializarMenuUserGroup");
            t.setModel(new DefaultTreeModel(root));
            ((DefaultTreeModel) treeMenuFinal.getModel()).reload();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao iniciar o Grupo de Usuários.");
        }
    }

    /**
     * Depth-first walk that sets all seven flags to zero on every descendant of df. Each child's
     * user object must be a NodoGrupo, or the cast fails.
     */
    private void clearTree(DefaultMutableTreeNode df) {
        Enumeration e = df.children();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode dfm = (DefaultMutableTreeNode) e.nextElement();
            NodoGrupo ngp = (NodoGrupo) dfm.getUserObject();
            ngp.setAcessar((short) 0);
            ngp.setClonar((short) 0);
            ngp.setEditar((short) 0);
            ngp.setExcluirMultiplos((short) 0);
            ngp.setExcluir((short) 0);
            ngp.setInserir((short) 0);
            ngp.setPesquisar((short) 0);
            if (dfm.getChildCount() > 0) {
                clearTree(dfm);
            }
        }
    }

    /**
     * Ancestors always get access 1 so that the selected node stays reachable. The other six flags
     * are copied from the boxes to the node and to every ancestor alike. For example, a leaf
     * selected with Editar checked and Acessar unchecked gets acessar 0 and editar 1, while each
     * ancestor gets acessar 1 and editar 1.
     */
    private void setPermissionsInNodo(NodoGrupo aux, boolean isParent) {
        if (isParent) {
            aux.setAcessar((short) 1);
        } else {
            aux.setAcessar(chcAcessar.isSelectedFlag());
        }
        aux.setEditar(chcEditar.isSelectedFlag());
        aux.setClonar(chcClonar.isSelectedFlag());
        aux.setExcluir(chcExcluir.isSelectedFlag());
        aux.setExcluirMultiplos(chcExcluirMultiplos.isSelectedFlag());
        aux.setInserir(chcInserir.isSelectedFlag());
        aux.setPesquisar(chcPesquisar.isSelectedFlag());
    }

    /**
     * For each selected path, walks from the selected node up to the root, treating the first node
     * as the selection and every later one as a parent. The final tree is rebuilt once after all
     * paths are done.
     */
    private void setPermissions() {
        TreePath[] sel = treeMenu.getSelectionModel().getSelectionPaths();
        for (TreePath t : sel) {
            DefaultMutableTreeNode d = (DefaultMutableTreeNode) t.getLastPathComponent();
            boolean isParent = false;
            do {
                NodoGrupo aux = (NodoGrupo) d.getUserObject();
                setPermissionsInNodo(aux, isParent);
                d = (DefaultMutableTreeNode) d.getParent();
                isParent = true;
            } while (d != null);
        }
        construirMenuFinal();
    }

    /**
     * Runs the base search first so that setMigraPermissoes sees the group just found when it
     * copies flags onto the fresh full tree.
     */
    public boolean findAction() throws ExceptionService {
        boolean b = super.findAction();
        inicializarArvore();
        return b;
    }

    /**
     * With no current object, setMigraPermissoes returns at once and the full tree keeps the
     * service defaults.
     */
    public void newAction() throws ExceptionService {
        inicializarArvore();
    }

    /**
     * A failure while loading the tree is only logged. The record loaded by the base class stays
     * on screen.
     */
    public void findFromPrimaryKey(Object key) {
        try {
            super.findFromPrimaryKey(key);
            inicializarArvore();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }
    private contato.swing.ContatoButtonGroup groupTipoTitulo;
    private contato.swing.ContatoPanel contatoPanel4;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    private contato.swing.ContatoButton btnAplicar;
    private contato.swing.ContatoComboBox cmbClassificacaoModulo;
    private contato.swing.ContatoComboBox cmbModulo;
    private contato.swing.ContatoCheckBox chcAcessar;
    private contato.swing.ContatoCheckBox chcClonar;
    private contato.swing.ContatoCheckBox chcEditar;
    private contato.swing.ContatoCheckBox chcExcluir;
    private contato.swing.ContatoCheckBox chcExcluirMultiplos;
    private contato.swing.ContatoCheckBox chcInserir;
    private contato.swing.ContatoCheckBox chcPesquisar;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private contato.swing.ContatoLabel lblDescricao;
    private contato.swing.ContatoLabel lblIdGrupo;
    private contato.swing.ContatoList listModulos;
    private contato.swing.ContatoList listUsuarios;
    private contato.swing.ContatoPanel pnlPermissoes;
    private contato.swing.ContatoPanel pnlTipoTitulo;
    private javax.swing.JScrollPane scroolMenu;
    /**
     * Full menu tree. Its NodoGrupo user objects are edited in place and are shared with the nodes
     * construirMenuFinal adds to treeMenuFinal.
     */
    private contato.swing.ContatoTree treeMenu;
    /**
     * Holds only the nodes with access, and is the source that getNodos reads when the group is
     * saved.
     */
    private contato.swing.ContatoTree treeMenuFinal;
    private contato.swing.ContatoTextField txtDescricaoGrupo;
    private contato.swing.ContatoTextField txtDescricaoRecurso;
    private contato.swing.ContatoPanel jPanel1;
    private JScrollPane scollTblTipoDoc;
    /**
     * Rows are GrupoUsuariosTipoDoc entries. screenToCurrentObject hands them to the configuration
     * on save.
     */
    private MentorTable tblTipoDocFinanceiro;
    private ContatoSearchButton btnProcurarTipoDoc;
    private ContatoDeleteButton btnDeleteTipoDoc;
    private ContatoSearchButton btnSearchUsuarios;
    private ContatoPanel pnlBtnTipoDoc;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbRecebimento;
    private ContatoRadioButton rdbAmbos;

    /**
     * Fills the search list with the matching NodoGrupo objects, in the depth-first order that
     * findResources returns them.
     */
    private void initMenuList(String text) {
        List lista = findResourcesWithDescription(text);
        DefaultListModel m = new DefaultListModel();
        for (Object o : lista) {
            m.addElement(o);
        }
        getListMenu().setModel(m);
    }

    /**
     * Takes the tree out of the scroll pane and shows the result list in its place. Revalidating
     * makes the new viewport content lay out at once.
     */
    private void menuListToFront() {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        scroolMenu.remove(treeMenu);
        scroolMenu.setViewportView(menuList);
        scroolMenu.revalidate();
    }

    /**
     * Created lazily, so the panel registers as its selection listener only once, however often a
     * search runs.
     */
    private ContatoList getListMenu() {
        if (menuList == null) {
            menuList = new ContatoList();
            menuList.setMinimumSize(new Dimension(100, 200));
            menuList.addListSelectionListener(this);
        }
        return menuList;
    }

    /**
     * Non-blank text shows the matching list, and blank or whitespace-only text brings the tree
     * back. For example, "  " trims to length 0 and shows the tree.
     */
    private void txtDescricaoRecurso() {
        String text = txtDescricaoRecurso.getText();
        if (text != null && text.trim().length() > 0) {
            initMenuList(text);
            menuListToFront();
        } else {
            menuTreeToFront();
        }
    }

    /**
     * Pre-order search: a node comes before its descendants. A node matches when its identifier
     * joined to its description, lower-cased, contains the lower-cased text, and when it has a
     * non-blank frame class or web path. For example, identifier 12 with description "Pedidos"
     * gives "12pedidos", which matches "2PED". Nodes with a null description never match.
     */
    private List findResources(DefaultMutableTreeNode node, String str) {
        List nodos = new ArrayList();
        if (node != null) {
            Object o = node.getUserObject();
            if (o instanceof NodoGrupo) {
                NodoGrupo nodo = (NodoGrupo) o;
                if (nodo.getNodo() != null) {
                    int count = nodo.getNodo().getDescricao() != null ? (String.valueOf(nodo.getNodo().getIdentificador()) + nodo.getNodo().getDescricao()).toLowerCase().indexOf(str.toLowerCase()) : -1;
                    if (count > -1 && ((nodo.getNodo().getFrameClass() != null && nodo.getNodo().getFrameClass().trim().length() > 0) || (nodo.getNodo().getPathWeb() != null && nodo.getNodo().getPathWeb().trim().length() > 0))) {
                        nodos.add(nodo);
                    }
                }
            }
            for (int i = 0; i < node.getChildCount(); i++) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) node.getChildAt(i);
                nodos.addAll(findResources(n, str));
            }
        }
        return nodos;
    }

    /**
     * Searches the whole full menu from its root.
     */
    private List findResourcesWithDescription(String text) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeMenu.getModel().getRoot();
        return findResources(node, text);
    }

    /**
     * Reacts to every list selection event, including those sent while the selection is still
     * adjusting.
     */
    public void valueChanged(ListSelectionEvent e) {
        changeResourceList();
    }

    /**
     * Shows a wait cursor while the tree returns to the viewport and the chosen resource is
     * selected in it, then restores the default cursor.
     */
    private void changeResourceList() {
        getListMenu().setCursor(new Cursor(Cursor.WAIT_CURSOR));
        JList lista = getListMenu();
        menuTreeToFront();
        setSelectInTreeMenu(lista.getSelectedValue());
        getListMenu().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    private void menuTreeToFront() {
        scroolMenu.setViewportView(treeMenu);
    }

    /**
     * Selecting the node fires the tree's selection listener, which loads that node's flags into
     * the checkboxes. The search text is cleared afterwards.
     */
    private void setSelectInTreeMenu(Object selectedValue) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeMenu.getModel().getRoot();
        index = 1;
        selectPath(node, selectedValue);
        txtDescricaoRecurso.clear();
    }
    /**
     * Set to 1 by setSelectInTreeMenu and increased by selectPath for each child it visits.
     */
    private int index = 0;

    /**
     * Depth-first search that stops at the first node whose user object equals the value and
     * selects its path, replacing any earlier multi-selection. A null value returns false at once,
     * and a node with a null user object is not searched below.
     */
    private boolean selectPath(DefaultMutableTreeNode node, Object selectedValue) {
        if (selectedValue != null && node.getUserObject() != null) {
            Object aux = node.getUserObject();
            if (selectedValue.equals(aux)) {
                treeMenu.setSelectionPath(new TreePath(node.getPath()));
                return true;
            } else {
                for (int i = 0; i < node.getChildCount(); i++) {
                    index++;
                    if (selectPath((DefaultMutableTreeNode) node.getChildAt(i), selectedValue)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * No report is built here. The user is only told where the report can be found.
     */
    @Override
    public void print() throws ExceptionService {
        DialogsHelper.showInfo("Relatorio disponivel no Repositório BI.");

    }

    /**
     * Reloads the module combo with the ModuloSistema records of the selected classification. A
     * lookup error is logged and shown, and the old module list stays.
     */
    private void cmbClassificacaoModuloItemStateChanged() {
        ClassificacaoModulo vo = (ClassificacaoModulo) cmbClassificacaoModulo.getSelectedItem();
        if (vo != null) {
            try {
                List modulos = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getModuloSistemaDAO(), "classificacaoModulo", vo, 0, null, true);
                cmbModulo.setModel(new DefaultComboBoxModel(modulos.toArray()));
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar os módulos do sistema.");
            }
        }
    }

    /**
     * Builds a profile from the checkboxes with access always 1, so every node the module reaches
     * becomes visible whatever Acessar shows. Without a module selected, it only asks the user to
     * pick one.
     */
    private void btnAplicarActionPerformed() {
        ModuloSistema mod = (ModuloSistema) cmbModulo.getSelectedItem();
        short acessar = 1;
        short inserir = chcInserir.isSelectedFlag();
        short clonar = chcClonar.isSelectedFlag();
        short excluir = chcExcluir.isSelectedFlag();
        short editar = chcEditar.isSelectedFlag();
        short excluirMultiplos = chcExcluirMultiplos.isSelectedFlag();
        short pesquisar = chcPesquisar.isSelectedFlag();
        initializeObject(getDAO(), mod, 1);
        if (mod == null) {
            DialogsHelper.showInfo("Primeiro selecione um módulo para ser aplicado as permissões.");
            return;
        }
        aplicarPerfilPadrao(mod, acessar, inserir, clonar, excluir, editar, excluirMultiplos, pesquisar);
    }

    /**
     * Gives the full tree's root the profile flags, then walks the module's node tree alongside
     * the menu tree to update the matching nodes. The final tree is rebuilt before the success
     * message.
     */
    private void aplicarPerfilPadrao(ModuloSistema mod, short acessar, short inserir, short clonar, short excluir, short editar, short excluirMultiplos, short pesquisar) {
        DefaultTreeModel model = (DefaultTreeModel) treeMenu.getModel();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
        NodoModulo n = mod.getNodoModChild();
        NodoGrupo ng = (NodoGrupo) root.getUserObject();
        ng.setAcessar(acessar);
        ng.setClonar(clonar);
        ng.setEditar(editar);
        ng.setExcluir(excluir);
        ng.setExcluirMultiplos(excluirMultiplos);
        ng.setInserir(inserir);
        ng.setPesquisar(pesquisar);
        aplicarPerfilNodos(n, root, acessar, clonar, inserir, excluir, editar, excluirMultiplos, pesquisar);
        construirMenuFinal();
        DialogsHelper.showInfo("O perfil foi aplicado com sucesso.");
    }

    /**
     * For each child of the module node, scans the children of the matching tree node for the same
     * Nodo and applies the flags, then recurses one level down. Tree nodes the module does not
     * list keep their flags. For example, a module A whose child is B updates A under the root,
     * then B under A.
     */
    private void aplicarPerfilNodos(NodoModulo n, DefaultMutableTreeNode ng, short acessar, short clonar, short inserir, short excluir, short editar, short excluirMultiplos, short pesquisar) {
        for (NodoModulo naux : n.getNodoModulo()) {
            Enumeration e = ng.children();
            while (e.hasMoreElements()) {
                DefaultMutableTreeNode dfaux = (DefaultMutableTreeNode) e.nextElement();
                NodoGrupo ngaux = (NodoGrupo) dfaux.getUserObject();
                if (naux != null && ngaux != null && naux.getNodo().equals(ngaux.getNodo())) {
                    ngaux.setAcessar(acessar);
                    ngaux.setClonar(clonar);
                    ngaux.setEditar(editar);
                    ngaux.setExcluir(excluir);
                    ngaux.setExcluirMultiplos(excluirMultiplos);
                    ngaux.setInserir(inserir);
                    ngaux.setPesquisar(pesquisar);
                    aplicarPerfilNodos(naux, dfaux, acessar, clonar, inserir, excluir, editar, excluirMultiplos, pesquisar);
                }
            }
        }
    }

    /**
     * Menu option 1 finds the group of a user by company, and option 3 grants one group to many
     * users at once. processOption uses these same ids.
     */
    @Override
    public List getOptions() {
        List d = new ArrayList();
        d.add(new OptionMenu().setIdOption(1).setTexto("Pesquisar por usuário"));
        d.add(new OptionMenu().setIdOption(3).setTexto("Definir Acessos Generalizados"));
        return d;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Both pickers can be cancelled, and each returns early. The choices offered are the
        // selected user's company links, each of which carries a group.
        if (option.getIdOption() == 1) {
            Usuario user = (Usuario) finder(DAOFactory.getInstance().getDAOUsuario());
            if (user == null) {
                return;
            }
            UsuarioEmpresa ue = (UsuarioEmpresa) DialogsHelper.showInputDialog("Selecione", "", user.getUsuarioBasico().getEmpresas().toArray());
            if (ue == null) {
                return;
            }
            try {
                // The final tree comes from currentObjectToScreen; the full tree is loaded after
                // it, with the chosen group's permissions.
                setCurrentObject(ue.getGrupo());
                callCurrentObjectToScreen();
                inicializarArvore();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o grupo de usuários.");
            }
        } else if (option.getIdOption() == 3) {
            // Option 3, which adds one group and company link to many users at once.
            definirAcessosGeneralizados();
        }
    }

    /**
     * Rebuilds the full tree with the saved flags, then redraws the screen so the final tree comes
     * from the service again.
     */
    @Override
    public void editAction() throws ExceptionService {
        inicializarArvore();
        currentObjectToScreen();
    }

    /**
     * Blanks the description of the copy. confirmAction reports a duplicate description when the
     * save fails on UNQ1_GRUPO.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        Grupo gr = (Grupo) super.cloneObject(toClone);
        gr.setDescricao("");
        return gr;
    }

    /**
     * After the base clone, reloads the full tree and redraws the screen, so both trees reflect
     * the copied group's nodes.
     */
    @Override
    public void cloneObject() throws Exception {
        super.cloneObject();
        inicializarArvore();
        currentObjectToScreen();
    }

    /**
     * Gives the document table its model, its columns and the DAO for document types, and makes it
     * editable. It also registers the six action boxes with chcAcessar through
     * addComponentToControlEnable.
     */
    private void initFields() {
        tblTipoDocFinanceiro.setModel(new GrupoTipoDocFinTableModel(new ArrayList()));
        tblTipoDocFinanceiro.setColumnModel(new GrupoTipoDocFinColumnModel());
        tblTipoDocFinanceiro.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoDoc());
        tblTipoDocFinanceiro.setReadWrite();
        chcAcessar.addComponentToControlEnable(chcClonar);
        chcAcessar.addComponentToControlEnable(chcEditar);
        chcAcessar.addComponentToControlEnable(chcExcluir);
        chcAcessar.addComponentToControlEnable(chcExcluirMultiplos);
        chcAcessar.addComponentToControlEnable(chcInserir);
        chcAcessar.addComponentToControlEnable(chcPesquisar);
    }

    /**
     * Sets the configuration back-reference on each listed classification module, then returns the
     * list as stored in listModulos.
     */
    private List<GrupoClassModulo> getModulos(GrupoUsuarioConfiguracoes grupo) {
        for (Object o : listModulos.getObjects()) {
            ((GrupoClassModulo) o).setGrupoUsuarioConfiguracoes(grupo);
        }
        return listModulos.getObjects();
    }

    /**
     * Needs a current group and does nothing without one. It replaces the user list with the users
     * of that group's identifier, then confirms the load to the user.
     */
    private void searchUsuarios() {
        Grupo gr = (Grupo) currentObject;
        if (gr == null) {
            return;
        }
        ServiceUsuarioImpl service = (ServiceUsuarioImpl) getBean(ServiceUsuarioImpl.class);
        List<Usuario> users = service.getUsuarios(gr.getIdentificador());
        DefaultListModel df = new DefaultListModel();
        for (Object u : users) {
            df.addElement(u);
        }
        listUsuarios.setModel(df);
        DialogsHelper.showInfo("Dados Carregados.");
    }

    /**
     * Asks for a group, a company and a set of users, and cancelling any picker stops here. The
     * work runs in a MentorRunnable: each user without a link matching both that company and that
     * group gets a new one, and all users are saved in one call. For example, a user linked to the
     * same company under another group gains a second link. Errors are logged and shown with their
     * message.
     */
    private void definirAcessosGeneralizados() {
        ServiceUsuarioImpl serviceUser = (ServiceUsuarioImpl) getBean(ServiceUsuarioImpl.class);
        Grupo gr = (Grupo) finder(DAOFactory.getInstance().getDAOGrupo());
        if (gr == null) {
            return;
        }
        Empresa emp = (Empresa) finder(DAOFactory.getInstance().getDAOEmpresa());
        if (emp == null) {
            return;
        }
        List<Usuario> users = (List<Usuario>) finderLista(DAOFactory.getInstance().getDAOUsuario());
        if ((users == null) || (users.isEmpty())) {
            return;
        }
        MentorRunnable mr = new MentorRunnable(classesOtimizadas, "ToolTipText") {
            @Override
            public void run() {
                try {
                    for (Usuario usuario : users) {
                        Optional<UsuarioEmpresa> found = usuario.getUsuarioBasico().getEmpresas().stream()
                                .filter((i) -> ToolMethods.isEquals(i.getEmpresa(), emp)
                                && ToolMethods.isEquals(i.getGrupo(), gr)).findFirst();
                        if (!found.isPresent()) {
                            UsuarioEmpresa aux = new UsuarioEmpresa();
                            aux.setEmpresa(emp);
                            aux.setGrupo(gr);
                            aux.setUsuarioBasico(usuario.getUsuarioBasico());
                            usuario.getUsuarioBasico().getEmpresas().add(aux);
                        }
                    }
                    serviceUser.saveOrUpdate(users);
                    DialogsHelper.showInfo("Operação finalizada.");
                } catch (Exception ex) {
                    logger.error(ex);
                    DialogsHelper.showError("Erro ao realizar o processo: " + ex.getMessage());
                }
            }
        };
        registerStartMentorRunnable(mr);
    }

    /**
     * Uses the final tree when it has been built. With the placeholder String root, it falls back
     * to the full tree's root. The root is always collected whatever its access flag.
     */
    private List<NodoGrupo> getNodos(Grupo grupo) {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeMenuFinal.getModel().getRoot();
        List<NodoGrupo> aux = new LinkedList<>();
        NodoGrupo princ;
        if (root.getUserObject() instanceof NodoGrupo) {
            princ = (NodoGrupo) root.getUserObject();
        } else {
            root = (DefaultMutableTreeNode) treeMenu.getModel().getRoot();
            princ = (NodoGrupo) root.getUserObject();
        }
        princ.setGrupo(grupo);
        aux.add(princ);
        getNodos(root.children(), princ, grupo, aux);
        return aux;
    }

    /**
     * Collects nodes in pre-order, each linked to its parent and to the group. A child without
     * access is skipped together with all its descendants, even those that have access, so it is
     * never saved.
     */
    private void getNodos(Enumeration children, NodoGrupo princ, Grupo grupo, List<NodoGrupo> aux) {

        while (children.hasMoreElements()) {
            DefaultMutableTreeNode temp = (DefaultMutableTreeNode) children.nextElement();
            NodoGrupo tempN = (NodoGrupo) temp.getUserObject();
            if (TMethods.isAffirmative(tempN.getAcessar())) {
                tempN.setGrupo(grupo);
                tempN.setNodoGrupoPai(princ);
                aux.add(tempN);
                getNodos(temp.children(), tempN, grupo, aux);
            }
        }
    }

    /**
     * Copies the saved nodes into a new list so that the matching below can remove entries without
     * touching the group's own collection.
     */
    private void setMigraPermissoes() {
        Grupo gr = (Grupo) currentObject;
        if (gr == null) {
            return;
        }
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeMenu.getModel().getRoot();
        setMigraPermissoes(new LinkedList(gr.getNodosGrupo()), root);
    }

    /**
     * Walks the full tree in pre-order. Each tree node takes the flags of the first saved node
     * with the same Nodo, and that saved entry is removed. If the same Nodo appears twice in the
     * menu, only the first occurrence gets the saved flags. Nodes with no saved match keep the
     * flags the service built.
     */
    private void setMigraPermissoes(List<NodoGrupo> nodosGrupo, DefaultMutableTreeNode root) {
        Enumeration en = root.children();
        NodoGrupo n = (NodoGrupo) root.getUserObject();
        Optional<NodoGrupo> found = nodosGrupo.stream().filter((i) -> TMethods.isEquals(i.getNodo(), n.getNodo())).findFirst();
        if (found.isPresent()) {
            setPermissions(found.get(), n);
            nodosGrupo.remove(found.get());
        }
        while (en.hasMoreElements()) {
            DefaultMutableTreeNode aux = (DefaultMutableTreeNode) en.nextElement();
            setMigraPermissoes(nodosGrupo, aux);
        }
    }

    /**
     * Copies all seven flags from the first node onto the second and leaves every other field
     * alone.
     */
    private void setPermissions(NodoGrupo get, NodoGrupo n) {
        n.setAcessar(get.getAcessar());
        n.setClonar(get.getClonar());
        n.setEditar(get.getEditar());
        n.setExcluir(get.getExcluir());
        n.setExcluirMultiplos(get.getExcluirMultiplos());
        n.setInserir(get.getInserir());
        n.setPesquisar(get.getPesquisar());
    }

    /**
     * Remembers which final-tree paths were expanded, because reload collapses the tree. A
     * placeholder root is replaced by a node that holds the full tree's root NodoGrupo itself.
     * After the merge and the reload, the remembered paths are expanded again.
     */
    private void construirMenuFinal() {
        DefaultMutableTreeNode root1 = (DefaultMutableTreeNode) treeMenu.getModel().getRoot();
        DefaultMutableTreeNode root2 = (DefaultMutableTreeNode) treeMenuFinal.getModel().getRoot();
        Enumeration<TreePath> expandedPaths = treeMenuFinal.getExpandedDescendants(new TreePath(treeMenuFinal.getModel().getRoot()));
        if (!(root2.getUserObject() instanceof NodoGrupo)) {
            root2 = new DefaultMutableTreeNode(root1.getUserObject());
            treeMenuFinal.setModel(new DefaultTreeModel(root2));
        }
        construirMenuFinal(root1.children(), root2);
        ((DefaultTreeModel) treeMenuFinal.getModel()).reload();
        while (expandedPaths != null && expandedPaths.hasMoreElements()) {
            treeMenuFinal.expandPath(expandedPaths.nextElement());
        }
    }

    /**
     * Merges one level. A full-tree child with access updates the final child that has the same
     * Nodo, or is added as a new node when there is none. One without access removes its final
     * counterpart. Added nodes wrap the same NodoGrupo object, so later flag changes show through
     * them. Final nodes with no counterpart in the full tree stay. The search uses a snapshot of
     * the children taken before the loop, so nodes added during it are never matched.
     */
    private void construirMenuFinal(Enumeration childrenDisponivel, DefaultMutableTreeNode child) {
        List<TreeNode> temp = Collections.list(child.children());
        List<DefaultMutableTreeNode> data = new LinkedList<>();
        temp.forEach((i) -> {
            if (i instanceof DefaultMutableTreeNode) {
                data.add((DefaultMutableTreeNode) i);
            }
        });

        while (childrenDisponivel.hasMoreElements()) {
            DefaultMutableTreeNode nextElement = (DefaultMutableTreeNode) childrenDisponivel.nextElement();
            NodoGrupo nd = (NodoGrupo) nextElement.getUserObject();
            Optional<DefaultMutableTreeNode> found = data.stream().filter((i) -> ((NodoGrupo) i.getUserObject()).getNodo().equals(nd.getNodo())).findFirst();
            if (found.isPresent()) {
                if (TMethods.isAffirmative(nd.getAcessar())) {
                    setPermissions(nd, (NodoGrupo) found.get().getUserObject());
                    construirMenuFinal(nextElement.children(), found.get());
                } else {
                    found.get().removeFromParent();
                }
            } else if (TMethods.isAffirmative(nd.getAcessar())) {
                DefaultMutableTreeNode n = new DefaultMutableTreeNode(nd);
                child.add(n);
                construirMenuFinal(nextElement.children(), n);
            }
        }
    }

    /**
     * Lets the user pick active document types and adds a row for each one that is not already in
     * the table, compared with the type's equals. Cancelling or picking nothing adds no rows.
     */
    private void adicionarTipoDoc() {
        List<TipoDoc> aux = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTipoDoc(),
                Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));
        List<GrupoUsuariosTipoDoc> added = tblTipoDocFinanceiro.getObjects();
        for (TipoDoc tipoDoc : aux) {
            Optional found = added.stream().filter((i) -> ((GrupoUsuariosTipoDoc) i).getTipoDoc().equals(tipoDoc)).findFirst();
            if (!found.isPresent()) {
                GrupoUsuariosTipoDoc gu = new GrupoUsuariosTipoDoc();
                gu.setTipoDoc(tipoDoc);
                tblTipoDocFinanceiro.addRow(gu);
            }
        }
    }
}
