/*
 * Swing edit panel for a ConfigLogUsuarios record, which holds the logging flags for insert, edit
 * and delete, the companies it covers, and the entity classes excluded from the log. newAction and
 * editAction call findHibernateCfg, which loads every mapped class name, turns each into a sorted
 * ConfigLogUsuariosClasses entry and fills the "available" list. Adicionar copies the selected
 * entries into the "excluded" list through addClasse, which skips duplicates, and can also pull in
 * classes reached through cascaded relations via addChildClasses. currentObjectToScreen and
 * screenToCurrentObject move data between the record and the widgets. The excluded list's
 * DefaultListModel and the dataAtualizacao field are the state those two methods share.
 */
package mentor.gui.frame.configuracoes.configlogusuarios;

import com.touchcomp.basementor.model.vo.ConfigLogUsuarios;
import com.touchcomp.basementor.model.vo.ConfigLogUsuariosClasses;
import com.touchcomp.basementor.model.vo.ConfigLogUsuariosEmpresa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.hibernate.ServiceHibernateImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.model.reflection.ClassInfo;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;

import contato.swing.ContatoButton;
import contato.swing.ContatoList;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;

import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.swing.DefaultListModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.annotations.Cascade;

public class ConfigLogUsuariosFrame extends BasePanel {

    /**
     * Used only on the two error paths, findHibernateCfg and btnAdicionarActionPerformed, to
     * record the exception before a dialog is shown.
     */
    private static final TLogger logger = TLogger.get(ConfigLogUsuariosFrame.class);
    /**
     * No widget shows the update timestamp, so it is kept here between currentObjectToScreen and
     * screenToCurrentObject. The latter builds a fresh record, which would otherwise carry no
     * timestamp.
     */
    private Timestamp dataAtualizacao;

    /**
     * Creates new form ConfigLogUsuariosFrame
     */
    public ConfigLogUsuariosFrame() {
        // Only builds and lays out the widgets; the available-classes list stays empty until
        // newAction or editAction runs findHibernateCfg.
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		txtIdentificador = new IdentificadorTextField();
		contatoLabel3 = new contato.swing.ContatoLabel();
		chcInsercao = new contato.swing.ContatoCheckBox();
		chcEdicao = new contato.swing.ContatoCheckBox();
		chcDelecao = new contato.swing.ContatoCheckBox();
		chcGerarLogDetalhadoDelecao = new contato.swing.ContatoCheckBox();
		chcGerarLogDetalhadoInsercao = new contato.swing.ContatoCheckBox();
		contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
		contatoPanel3 = new contato.swing.ContatoPanel();
		contatoPanel1 = new contato.swing.ContatoPanel();
		jScrollPane1 = new javax.swing.JScrollPane();
		listClassesDisponiveis = new contato.swing.ContatoList();
		jScrollPane2 = new javax.swing.JScrollPane();
		listClassesExcluidas = new contato.swing.ContatoList();
		contatoLabel1 = new contato.swing.ContatoLabel();
		contatoLabel2 = new contato.swing.ContatoLabel();
		contatoPanel2 = new contato.swing.ContatoPanel();
		btnAdicionar = new contato.swing.ContatoButton();
		btnRemover = new contato.swing.ContatoButton();
		jScrollPane3 = new javax.swing.JScrollPane();
		contatoTextArea1 = new contato.swing.ContatoTextArea();
		contatoPanel4 = new contato.swing.ContatoPanel();
		contatoLabel4 = new contato.swing.ContatoLabel();
		jScrollPane4 = new JScrollPane();
		listEmpresas = new ContatoList();
		btnAdicionarEmpresa = new ContatoButton();
		btnRemoverEmpresa = new ContatoButton();
		contatoLabel5 = new contato.swing.ContatoLabel();
		txtDescricao = new contato.swing.ContatoTextField();

		// Rows of the main grid from top to bottom: identifier label 0, identifier field 1,
		// description label 2, description field 3, checkboxes 7 to 11, tabbed pane 20.
		setLayout(new java.awt.GridBagLayout());

		java.awt.GridBagConstraints gridBagConstraints;
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 6);
		add(txtIdentificador, gridBagConstraints);

		contatoLabel3.setText("Identificador");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 6, 0, 0);
		add(contatoLabel3, gridBagConstraints);

		chcInsercao.setText("Gerar Log na inserção");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
		add(chcInsercao, gridBagConstraints);

		chcEdicao.setText("Gerar Log na Edição");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
		add(chcEdicao, gridBagConstraints);

		chcDelecao.setText("Gerar Log na Deleção");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
		add(chcDelecao, gridBagConstraints);

		chcGerarLogDetalhadoDelecao.setText("Gerar Log Detalhado na Deleção");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 26, 0, 0);
		add(chcGerarLogDetalhadoDelecao, gridBagConstraints);

		chcGerarLogDetalhadoInsercao.setText("Gerar Log Detalhado na inserção");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		// The left inset of 26, against 4 for the plain checkboxes, indents the two "detailed"
		// options under the insert and delete checkboxes they qualify (rows 8 and 11).
		gridBagConstraints.insets = new java.awt.Insets(0, 26, 0, 0);
		add(chcGerarLogDetalhadoInsercao, gridBagConstraints);

		jScrollPane1.setMinimumSize(new java.awt.Dimension(350, 500));
		jScrollPane1.setPreferredSize(new java.awt.Dimension(350, 500));

		// This initial model is replaced by setModel in findHibernateCfg, so entries put here
		// would not survive a new or edit action.
		jScrollPane1.setViewportView(listClassesDisponiveis);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
		contatoPanel1.add(jScrollPane1, gridBagConstraints);

		jScrollPane2.setMinimumSize(new java.awt.Dimension(350, 500));
		jScrollPane2.setPreferredSize(new java.awt.Dimension(350, 500));

		// The code below casts this list's model to DefaultListModel. It reads and edits that
		// model directly instead of going through ContatoList's object methods.
		jScrollPane2.setViewportView(listClassesExcluidas);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weighty = 0.1;
		contatoPanel1.add(jScrollPane2, gridBagConstraints);

		contatoLabel1.setText("Classes que incluídas no Log");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		contatoPanel1.add(contatoLabel1, gridBagConstraints);

		contatoLabel2.setText("Classes excluídas do Log");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 3;
		contatoPanel1.add(contatoLabel2, gridBagConstraints);

		btnAdicionar.setText("Adicionar");
		btnAdicionar.setMinimumSize(new java.awt.Dimension(120, 25));
		btnAdicionar.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent evt) {
		btnAdicionarActionPerformed(evt);
		}
		});

		// With default constraints this button takes the first free cell, row 0. Remover is set to
		// row 1, so the two stack vertically inside contatoPanel2.
		contatoPanel2.add(btnAdicionar, new java.awt.GridBagConstraints());

		btnRemover.setText("Remover");
		btnRemover.setMinimumSize(new java.awt.Dimension(120, 25));
		btnRemover.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent evt) {
		btnRemoverActionPerformed(evt);
		}
		});

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		contatoPanel2.add(btnRemover, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		// contatoPanel2 sits in column 1, between the available list in column 0 and the excluded
		// list in column 3.
		contatoPanel1.add(contatoPanel2, gridBagConstraints);

		jScrollPane3.setMinimumSize(new java.awt.Dimension(164, 500));
		jScrollPane3.setPreferredSize(new java.awt.Dimension(164, 500));

		contatoTextArea1.setEditable(false);
		contatoTextArea1.setColumns(20);
		contatoTextArea1.setLineWrap(true);
		contatoTextArea1.setRows(5);
		// Read-only wrapped notice that excluding a class stops tracking every record of that
		// type, whatever produced it. clearScreen sets the same text again.
		contatoTextArea1.setText("Atenção: Alguns registros podem ser gerados por outros recursos e se adicionados a exclusão, os mesmo não serão mais rastreados. Ex: Título pode ser gerado por NF própria e de terceiros. Se adicionado a registros excluídos do Log, tanto títulos de notas próprias ou de terceiros, não serão rastreáveis.");
		contatoTextArea1.setWrapStyleWord(true);
		jScrollPane3.setViewportView(contatoTextArea1);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		contatoPanel1.add(jScrollPane3, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.gridwidth = 12;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		contatoPanel3.add(contatoPanel1, gridBagConstraints);

		contatoTabbedPane1.addTab("Configurações", contatoPanel3);

		contatoLabel4.setText("Empresas");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
		contatoPanel4.add(contatoLabel4, gridBagConstraints);

		jScrollPane4.setMinimumSize(new java.awt.Dimension(350, 500));
		jScrollPane4.setPreferredSize(new java.awt.Dimension(350, 500));

		jScrollPane4.setViewportView(listEmpresas);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 3);
		contatoPanel4.add(jScrollPane4, gridBagConstraints);

		btnAdicionarEmpresa.setText("Adicionar");
        btnAdicionarEmpresa.addActionListener(evt -> btnAdicionarEmpresaActionPerformed(evt));
		gridBagConstraints = new java.awt.GridBagConstraints();
        // With no gridx or gridy set, this button is placed relatively, while Remover is pinned to
        // column 1 of row 0 beside it. The company list below spans both columns (gridwidth 2).
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(5, 0, 3, 0);
		contatoPanel4.add(btnAdicionarEmpresa, gridBagConstraints);

		btnRemoverEmpresa.setText("Remover");
        btnRemoverEmpresa.addActionListener(evt -> btnRemoverEmpresaActionPerformed(evt));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 3, 0);
		contatoPanel4.add(btnRemoverEmpresa, gridBagConstraints);

		contatoTabbedPane1.addTab("Empresas", contatoPanel4);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 20;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
		// Fill BOTH with non-zero weights lets the tabbed pane take the extra space when the panel
		// grows.
		add(contatoTabbedPane1, gridBagConstraints);

		contatoLabel5.setText("Descrição");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
		add(contatoLabel5, gridBagConstraints);

		txtDescricao.setText("contatoTextField1");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 4, 0);
		add(txtDescricao, gridBagConstraints);
	}// </editor-fold>//GEN-END:initComponents

    private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        // Delegates to the private no-argument overload, which removes the selected excluded
        // classes.
        btnRemoverActionPerformed();
    }//GEN-LAST:event_btnRemoverActionPerformed

    private void btnAdicionarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAdicionarActionPerformed
        // Delegates to the no-argument overload, which moves the selected available classes into
        // the excluded list.
        btnAdicionarActionPerformed();
    }//GEN-LAST:event_btnAdicionarActionPerformed

	private void btnAdicionarEmpresaActionPerformed(java.awt.event.ActionEvent evt) {
      // Companies are chosen in a finder dialog and appended; see addEmpresa.
      addEmpresa();
	}

	private void btnRemoverEmpresaActionPerformed(java.awt.event.ActionEvent evt) {
        // Entries live only in listEmpresas until screenToCurrentObject copies them into a record,
        // so removal takes effect only when the screen is read back.
        listEmpresas.removeSelectedObject();
	}

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the widgets untouched. Otherwise each field, the company
        // list, the saved timestamp and the excluded classes are copied to the screen.
        ConfigLogUsuarios vo = (ConfigLogUsuarios) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            listEmpresas.addObjects(vo.getEmpresas(), false);
            dataAtualizacao = vo.getDataAtualizacao();
            // showClasses clears the excluded list before adding, so the record's classes replace
            // whatever was shown before.
            showClasses(vo.getConfLogClasses());
            chcDelecao.setSelectedFlag(vo.getGerarLogDelete());
            chcGerarLogDetalhadoDelecao.setSelectedFlag(vo.getGerarLogDetalhadoDelete());
            chcEdicao.setSelectedFlag(vo.getGerarLogEditar());
            chcInsercao.setSelectedFlag(vo.getGerarLogInsert());
            chcGerarLogDetalhadoInsercao.setSelectedFlag(vo.getGerarLogDetalhadoInsert());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on each call instead of updating currentObject. Any property not
        // set below is absent from the result, which is why dataAtualizacao is kept in a field.
        ConfigLogUsuarios vo = new ConfigLogUsuarios();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresas(listEmpresas.getObjects());
        // Each company entry gets the new record as its owner, so the child-to-parent link points
        // at the object that will be saved.
        vo.getEmpresas().forEach(i -> i.setConfigLogUsuarios(vo));
        // getConfClasses reads the excluded list and sets the same owner link on each class entry.
        vo.setConfLogClasses(getConfClasses(vo));
        vo.setGerarLogDelete(chcDelecao.isSelectedFlag());
        vo.setGerarLogDetalhadoDelete(chcGerarLogDetalhadoDelecao.isSelectedFlag());
        vo.setGerarLogEditar(chcEdicao.isSelectedFlag());
        vo.setGerarLogInsert(chcInsercao.isSelectedFlag());
        vo.setGerarLogDetalhadoInsert(chcGerarLogDetalhadoInsercao.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public void print() throws ExceptionService {

    }

    @Override
    public CoreBaseDAO getDAO() {
        // Data access object used by the base panel's persistence actions for this record type.
        return DAOFactory.getInstance().getDAOConfigLogUsuarios();
    }

    @Override
    public void getFirstFocus() {

    }
    private contato.swing.ContatoButton btnAdicionar;
    private contato.swing.ContatoButton btnAdicionarEmpresa;
    private contato.swing.ContatoButton btnRemover;
    private contato.swing.ContatoButton btnRemoverEmpresa;
    private contato.swing.ContatoCheckBox chcDelecao;
    private contato.swing.ContatoCheckBox chcEdicao;
    private contato.swing.ContatoCheckBox chcGerarLogDetalhadoDelecao;
    private contato.swing.ContatoCheckBox chcGerarLogDetalhadoInsercao;
    private contato.swing.ContatoCheckBox chcInsercao;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoTextArea contatoTextArea1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private contato.swing.ContatoList listClassesDisponiveis;
    private contato.swing.ContatoList listClassesExcluidas;
    private ContatoList listEmpresas;
    private contato.swing.ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    private void findHibernateCfg() {
        try {
            // Asks the Hibernate service from the Spring context for the mapped classes. Only
            // their names are kept, in a raw list that transformerClass edits in place.
            List<ClassInfo> dados = ((ServiceHibernateImpl) Context.get(ServiceHibernateImpl.class)).getMappedClassInfo();
            List list = new ArrayList();
            for (ClassInfo o : dados) {
                String model = o.getName();
                list.add(model);
            }
            DefaultListModel classes = transformerClass(list);
            listClassesDisponiveis.setModel(classes);
        } catch (ClassNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Puts back the warning text from initComponents after super.clearScreen, so the notice
        // keeps its text after the screen is cleared.
        contatoTextArea1.setText("Atenção: Alguns registros podem ser gerados por outros recursos e se adicionados a exclusão, os mesmo não serão mais rastreados. Ex: Título pode ser gerado por NF própria e de terceiros. Se adicionado a registros excluídos do Log, tanto títulos de notas próprias ou de terceiros, não serão rastreáveis.");
    }

    private void showClasses(List classes) {
        // The model is emptied and then refilled in list order. A class shown before is not kept
        // unless it is also in the given list.
        DefaultListModel d = (DefaultListModel) listClassesExcluidas.getModel();
        d.clear();
        for (Object o : classes) {
            d.addElement(o);
        }
        listClassesExcluidas.repaint();
    }

    /**
     * The model's own ConfigLogUsuariosClasses instances are returned, not copies. Setting the
     * owner here changes the objects shown in the list too.
     */
    private List<ConfigLogUsuariosClasses> getConfClasses(final ConfigLogUsuarios vo) {
        List<ConfigLogUsuariosClasses> l = new ArrayList<>();
        DefaultListModel d = (DefaultListModel) listClassesExcluidas.getModel();
        for (int i = 0; i < d.size(); i++) {
            ConfigLogUsuariosClasses c = (ConfigLogUsuariosClasses) d.get(i);
            c.setConfLogUsuarios(vo);
            l.add(c);
        }
        return l;
    }

    private DefaultListModel transformerClass(List<String> dados) throws ClassNotFoundException {
        // Takes the configuration's own entity classes out of the candidates, so they cannot be
        // offered for exclusion.
        dados.remove(ConfigLogUsuarios.class.getCanonicalName());
        dados.remove(ConfigLogUsuariosClasses.class.getCanonicalName());
        DefaultListModel d = new DefaultListModel();

        // Going through a HashSet drops duplicate names but loses their order; the sort below
        // restores a fixed order.
        dados = new ArrayList<>(new HashSet<>(dados));

        List aux = new ArrayList();
        // Each name is loaded and described by getTransformedClass. A single name that fails to
        // load throws ClassNotFoundException and aborts the whole list.
        for (String s : dados) {
            aux.add(getTransformedClass(s));
        }

        // Orders entries by descricao with String.compareTo, which is case-sensitive. "Empresa"
        // sorts before "Título", and any capitalised description sorts before a lowercase one.
        Collections.sort(aux, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                ConfigLogUsuariosClasses a1 = (ConfigLogUsuariosClasses) o1;
                ConfigLogUsuariosClasses a2 = (ConfigLogUsuariosClasses) o2;
                return a1.getDescricao().compareTo(a2.getDescricao());
            }
        });

        for (Object o : aux) {
            d.addElement(o);
        }

        return d;
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record starts with the full available-classes list and an untouched excluded list.
        findHibernateCfg();
    }

    @Override
    public void editAction() throws ExceptionService {
        // The base edit action runs first, then the available list is rebuilt from the current
        // mappings.
        super.editAction();
        findHibernateCfg();
    }

    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction();
    }

    @Override
    public boolean isValidBeforeSave() {
        // No checks are made, so any combination of flags, companies and classes can be saved.
        return true;
    }

    private void btnRemoverActionPerformed() {
        // getSelectedIndices returns indices in increasing order, so removal walks from the
        // highest index down. With selection [1, 3], removing 3 then 1 deletes the right items.
        // Going forward, removing 1 would shift the old item 3 to index 2, and the wrong element
        // would be deleted.
        int[] sel = listClassesExcluidas.getSelectedIndices();
        DefaultListModel d = (DefaultListModel) listClassesExcluidas.getModel();
        for (int i = sel.length - 1; i >= 0; i--) {
            d.remove(sel[i]);
        }
    }

    private void btnAdicionarActionPerformed() {
        int[] sel = listClassesDisponiveis.getSelectedIndices();
        try {
            DefaultListModel toGet = (DefaultListModel) listClassesDisponiveis.getModel();
            // The question is asked once for the whole selection, before the loop. Only a return
            // value of 0 makes the loop collect child classes for each selected item.
            int op = DialogsHelper.showQuestion("Deseja adicionar os registros filhos para os itens selecionados?");
            for (int i = 0; i < sel.length; i++) {
                // The entry taken from the available list is the same instance placed in the
                // excluded list. Both lists then refer to one object.
                ConfigLogUsuariosClasses ob = (ConfigLogUsuariosClasses) toGet.get(sel[i]);
                addClasse(ob);
                if (op == 0) {
                    List l = new ArrayList();
                    // addChildClasses fills l with the names of classes reached through cascaded
                    // relations. Each name becomes a new entry, and addClasse drops it if that
                    // class is already excluded.
                    addChildClasses(l, ob.getClasse());
                    for (Object o : l) {
                        addClasse(getTransformedClass((String) o));
                    }
                }
            }
        } catch (ClassNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao adicionar as classes.");
        }

    }

    /**
     * Entries are compared by their class-name string, not by object identity. The whole excluded
     * list is scanned, and the entry is appended only when no match was found.
     */
    private void addClasse(ConfigLogUsuariosClasses ob) {
        boolean achou = false;
        DefaultListModel toAdd = (DefaultListModel) listClassesExcluidas.getModel();
        for (int j = 0; j < toAdd.getSize(); j++) {
            ConfigLogUsuariosClasses ob1 = (ConfigLogUsuariosClasses) toAdd.get(j);
            if (ob.getClasse().equals(ob1.getClasse())) {
                achou = true;
            }
        }
        if (!achou) {
            toAdd.addElement(ob);
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    private List addChildClasses(List toRet, String classe) throws ClassNotFoundException {

        Class c = Class.forName(classe);

        Method[] ms = c.getMethods();
        for (Method m : ms) {
            OneToMany oneToMany = m.getAnnotation(OneToMany.class);
            OneToOne oneToOne = m.getAnnotation(OneToOne.class);
            ManyToOne manyToOne = m.getAnnotation(ManyToOne.class);
            Cascade cascade = m.getAnnotation(Cascade.class);
            System.out.println(m);
            if ((oneToMany != null && ((oneToMany.cascade() != null && oneToMany.cascade().length > 0) || cascade != null))) {
                String aux = null;
                // targetEntity defaults to void.class, whose canonical name is "void", so that
                // value means no explicit target. In that case the element type comes from the
                // generic return type, for example B from List<B>.
                if (oneToMany.targetEntity() != null && !oneToMany.targetEntity().getCanonicalName().equalsIgnoreCase("void")) {
                    aux = oneToMany.targetEntity().getCanonicalName();
                } else if (m.getGenericReturnType() instanceof ParameterizedType) {
                    ParameterizedType p = (ParameterizedType) m.getGenericReturnType();
                    Class cc = (Class) p.getActualTypeArguments()[0];
                    aux = cc.getCanonicalName();
                }
                if (!toRet.contains(aux)) {
                    toRet.add(aux);
                    addChildClasses(toRet, aux);
                }
            }

            if (oneToOne != null && ((oneToOne.cascade() != null && oneToOne.cascade().length > 0) || cascade != null)) {
                String aux;
                if (oneToOne.targetEntity() != null && !oneToOne.targetEntity().getCanonicalName().equalsIgnoreCase("void")) {
                    aux = oneToOne.targetEntity().getCanonicalName();
                } else {
                    // For single-valued relations without an explicit target, the getter's return
                    // type is the related class.
                    aux = m.getReturnType().getCanonicalName();
                }
                if (!toRet.contains(aux)) {
                    toRet.add(aux);
                    addChildClasses(toRet, aux);
                }
            }

            if (manyToOne != null && ((manyToOne.cascade() != null && manyToOne.cascade().length > 0) || cascade != null)) {
                String aux;
                if (manyToOne.targetEntity() != null && !manyToOne.targetEntity().getCanonicalName().equalsIgnoreCase("void")) {
                    aux = manyToOne.targetEntity().getCanonicalName();
                } else {
                    aux = m.getReturnType().getCanonicalName();
                }
                if (!toRet.contains(aux)) {
                    toRet.add(aux);
                    addChildClasses(toRet, aux);
                }
            }
        }

        return toRet;
    }

    /**
     * Builds a fresh entry on each call: classe holds the name as given, and descricao comes from
     * ToolReflections.getDescName on the loaded class. A name Class.forName cannot load throws
     * ClassNotFoundException.
     */
    private ConfigLogUsuariosClasses getTransformedClass(String s) throws ClassNotFoundException {
        ConfigLogUsuariosClasses vo = new ConfigLogUsuariosClasses();
        Class c = Class.forName(s);
        String descricao = ToolReflections.getDescName(c);
        vo.setDescricao(descricao);
        vo.setClasse(s);
        return vo;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        super.deleteAction();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        // Shown only after super.confirmAction returns normally; it tells the user to leave the
        // system for the new log settings to take effect.
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
    }

    private void addEmpresa() {
        // The companies returned by the finder are checked against the entries already listed with
        // isEquals on their Empresa. Example: the list holds A and the finder returns A and B, so
        // only a new entry for B is added. The owner link is set later, in screenToCurrentObject.
        List<Empresa> emps = finderLista(DAOFactory.getInstance().getEmpresaDAO());
        List<ConfigLogUsuariosEmpresa> aux = listEmpresas.getObjects();
        for (Empresa emp : emps) {
            Optional<ConfigLogUsuariosEmpresa> found = aux.stream().filter(i-> isEquals(i.getEmpresa(), emp)).findFirst();
            if (!found.isPresent()) {
                ConfigLogUsuariosEmpresa ce = new ConfigLogUsuariosEmpresa();
                ce.setEmpresa(emp);
                listEmpresas.addObject(ce);
            }
        }
    }

}
