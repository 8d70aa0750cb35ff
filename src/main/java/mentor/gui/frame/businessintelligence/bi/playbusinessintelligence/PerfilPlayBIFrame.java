/*
 * A Swing panel that lists the saved BI preference profiles ("Perfis") for one business
 * intelligence, shows the selected profile's report closing text and signature rows on two more
 * tabs, and lets the user add or delete profiles and signatures. loadAndGetDefPerfil fills the
 * profile table, taking either the current user's profiles or the global ones according to
 * tipoPreferencia, builds and saves a default profile when none exist, and selects the default. A
 * row selection reaches the selection listener set up in initFields, which copies that profile
 * into the other tabs and notifies every registered PerfilListener. Edits to the closing text go
 * straight into the selected profile object, new signatures are added to its collection, and
 * profiles are created and deleted through the preference service. tipoPreferencia must be set
 * before any profile is built, and the btnRemoverClick flag keeps a delete from firing selection
 * updates.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence;

import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligencePref;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePrefAss;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIDefaultParams;
import com.touchcomp.basementorservice.helpers.impl.businessintelligence.HelperBusinessIntelligence;
import com.touchcomp.basementorservice.service.impl.businessintelligencepref.ServiceBusinessIntelligencePrefImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.awt.KeyboardFocusManager;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.tablemodel.BusinessIntelligencePrefAssColumnModel;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.tablemodel.BusinessIntelligencePrefAssModel;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.tablemodel.BusinessIntelligencePrefColumnModel;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.tablemodel.BusinessIntelligencePrefModel;
import mentor.service.StaticObjects;

/**
 * The panel is its own ActionListener, so all four buttons share actionPerformed, which picks the
 * action by event source.
 */
public class PerfilPlayBIFrame extends javax.swing.JPanel implements java.awt.event.ActionListener {

    /**
     * Receivers of profile changes, called in the order they were added; a listener added twice is
     * called twice, and remListener removes one occurrence.
     */
    private java.util.List<PerfilListener> listeners = new LinkedList<>();
    /**
     * Chooses between per-user and global profiles in loadAndGetDefPerfil and is copied into each
     * new profile's tipo by defPerfil, which dereferences it, so it must be set before any profile
     * is loaded or created.
     */
    private EnumConstBusinessIntelligencePref tipoPreferencia;
    /**
     * The last non-null profile shown by the selection listener; an event whose selection equals
     * it is ignored, which filters the repeated events a single click can produce.
     * loadAndGetDefPerfil resets it to null, and removerItens sets it to the profile reselected
     * after a delete.
     */
    private BusinessIntelligencePref previous = null;
    private ServiceBusinessIntelligencePrefImpl servicePref;
    private static final TLogger logger = TLogger.get(PerfilPlayBIFrame.class);
    /**
     * The selection seen at the previous selection event, possibly null, passed as the "anterior"
     * argument to PerfilListener; selecting A and then B calls perfilChanged(A, B).
     */
    private BusinessIntelligencePref old;
    /**
     * Set to 1 by removerItens while it runs and back to 0 when it ends or by adicionarItens; the
     * selection listener returns early while it is 1.
     */
    private Short btnRemoverClick = (short) 0;
    private contato.swing.ContatoButton btnNovaAssinatura;
    private contato.swing.ContatoButton btnNovo;
    private contato.swing.ContatoButton btnRemover;
    private contato.swing.ContatoButton btnRemoverAssinatura;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private contato.swing.ContatoLabel lblFecho;
    private contato.swing.ContatoTable tblAssinaturas;
    private contato.swing.ContatoTable tblPerfis;
    private contato.swing.ContatoTextArea txtFechoRelatorio;

    /**
     * Creates new form PerfilPlayBIFrame
     */
    public PerfilPlayBIFrame() {
        // initComponents must run first because it creates every component that initFields wires
        // up.
        initComponents();
        initFields();
    }

    private void initFields() {
        this.btnNovo.addActionListener(this);
        this.btnRemover.addActionListener(this);
        this.btnNovaAssinatura.addActionListener(this);
        this.btnRemoverAssinatura.addActionListener(this);

        // Replaces the placeholder four-row models from initComponents with the domain table
        // models and their column models.
        this.tblPerfis.setModel(new BusinessIntelligencePrefModel(null));
        this.tblPerfis.setColumnModel(new BusinessIntelligencePrefColumnModel());
        this.tblAssinaturas.setModel(new BusinessIntelligencePrefAssModel(null));
        this.tblAssinaturas.setColumnModel(new BusinessIntelligencePrefAssColumnModel());
        // Runs for every selection change, including those made in code by setSelectedPerfil, so
        // loading profiles also refreshes the other tabs and the listeners.
        this.tblPerfis.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // While a removal is in progress (flag is 1), selection changes are ignored so
                // reloading the table after a delete does not fire per-row screen updates or
                // listener calls; removerItens resets the flag to 0 when it finishes.
                if (ToolMethods.isEquals(btnRemoverClick, (short) 1)) {
                    return;
                }
                BusinessIntelligencePref atual = (BusinessIntelligencePref) tblPerfis.getSelectedObject();
                if (atual != null) {
                    if (previous == null || !previous.equals(atual)) {
                        currentObjectToScreen(atual);
                        listeners.forEach((l) -> {
                            l.perfilChanged(old, atual);
                        });
                        previous = atual;
                    }
                }
                // Updated on every event that passes the removal-flag check, even when nothing is
                // selected or the profile is unchanged, so old holds the selection from the last
                // handled event.
                old = atual;
            }
        });

        // Only one profile can be selected, so getSelectedObject names the single profile that the
        // Fecho and Assinaturas tabs show.
        this.tblPerfis.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoPanel3 = new contato.swing.ContatoPanel();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoPanel4 = new contato.swing.ContatoPanel();
        btnNovo = new contato.swing.ContatoButton();
        btnRemover = new contato.swing.ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblPerfis = new contato.swing.ContatoTable();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoPanel7 = new contato.swing.ContatoPanel();
        lblFecho = new contato.swing.ContatoLabel();
        jScrollPane3 = new javax.swing.JScrollPane();
        txtFechoRelatorio = new contato.swing.ContatoTextArea();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoPanel5 = new contato.swing.ContatoPanel();
        contatoPanel6 = new contato.swing.ContatoPanel();
        btnNovaAssinatura = new contato.swing.ContatoButton();
        btnRemoverAssinatura = new contato.swing.ContatoButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblAssinaturas = new contato.swing.ContatoTable();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        btnNovo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnNovo.setMinimumSize(new java.awt.Dimension(60, 25));
        btnNovo.setPreferredSize(new java.awt.Dimension(60, 25));
        contatoPanel4.add(btnNovo, new java.awt.GridBagConstraints());

        btnRemover.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setMinimumSize(new java.awt.Dimension(60, 25));
        btnRemover.setPreferredSize(new java.awt.Dimension(60, 25));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        contatoPanel1.add(contatoPanel4, gridBagConstraints);

        // Placeholder model, replaced in initFields before the panel is used.
        tblPerfis.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblPerfis);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 4, 5);
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Salvamos automaticamente os parâmetros que você utiliza em Perfis. ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        // The tabs are Perfis, Fecho and Assinaturas; the last two show the profile selected on
        // the first.
        contatoTabbedPane1.addTab("Perfis", contatoPanel1);

        lblFecho.setText("Fecho Relatório");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 6, 0, 0);
        contatoPanel7.add(lblFecho, gridBagConstraints);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(278, 200));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(278, 200));

        txtFechoRelatorio.setColumns(20);
        txtFechoRelatorio.setRows(5);
        // Every caret move goes to the handler, whether it comes from typing or from setText, and
        // the handler filters by focus.
        txtFechoRelatorio.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                txtFechoRelatorioCaretUpdate(evt);
            }
        });
        jScrollPane3.setViewportView(txtFechoRelatorio);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 5, 5);
        contatoPanel7.add(jScrollPane3, gridBagConstraints);

        contatoLabel2.setText("Esta opção só terá efeito se habilitado no BI. Alguns relatórios não são compatíveis com esta opção.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        contatoPanel7.add(contatoLabel2, gridBagConstraints);

        contatoTabbedPane1.addTab("Fecho", contatoPanel7);

        btnNovaAssinatura.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnNovaAssinatura.setMinimumSize(new java.awt.Dimension(60, 25));
        btnNovaAssinatura.setPreferredSize(new java.awt.Dimension(60, 25));
        contatoPanel6.add(btnNovaAssinatura, new java.awt.GridBagConstraints());

        btnRemoverAssinatura.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverAssinatura.setMinimumSize(new java.awt.Dimension(60, 25));
        btnRemoverAssinatura.setPreferredSize(new java.awt.Dimension(60, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(btnRemoverAssinatura, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel5.add(contatoPanel6, gridBagConstraints);

        tblAssinaturas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblAssinaturas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 8, 2);
        contatoPanel5.add(jScrollPane2, gridBagConstraints);

        contatoLabel3.setText("Assinaturas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 4, 5);
        contatoPanel5.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Esta opção só terá efeito se habilitado no BI. Alguns relatórios não são compatíveis com esta opção.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        contatoPanel5.add(contatoLabel4, gridBagConstraints);

        contatoTabbedPane1.addTab("Assinaturas", contatoPanel5);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel3, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void txtFechoRelatorioCaretUpdate(javax.swing.event.CaretEvent evt) {//GEN-FIRST:event_txtFechoRelatorioCaretUpdate
        txtFechoRelatorioCaretUpdate();
    }//GEN-LAST:event_txtFechoRelatorioCaretUpdate

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        // Each button maps to one action; events from any other source are ignored.
        if (e.getSource().equals(btnRemover)) {
            removerItens();
        } else if (e.getSource().equals(btnNovo)) {
            adicionarItens();
        } else if (e.getSource().equals(btnRemoverAssinatura)) {
            removerAssinatura();
        } else if (e.getSource().equals(btnNovaAssinatura)) {
            adicionarAssinatura();
        }
    }

    /**
     * Both tabs are cleared before loading, so a null profile leaves them empty instead of showing
     * the last profile's data.
     */
    private void currentObjectToScreen(BusinessIntelligencePref atual) {
        txtFechoRelatorio.clear();
        tblAssinaturas.clear();
        if (atual == null) {
            return;
        }
        txtFechoRelatorio.setText(atual.getFechoBI());
        tblAssinaturas.addRows(atual.getAssinaturasBI(), false);
    }

    /**
     * Deletes the selected profile through the service, reloads the table and reselects the
     * default through loadAndGetDefPerfil, then notifies the listeners. The flag is set first so
     * the reselection skips the selection listener, and the finally block clears it on every exit,
     * including the early return when nothing is selected and a failed delete or reload.
     */
    private void removerItens() {
        try {
            btnRemoverClick = 1;
            BusinessIntelligencePref pref = (BusinessIntelligencePref) tblPerfis.getSelectedObject();
            if (pref == null) {
                return;
            }
            getServicePref().delete(pref);
            // With the selection listener muted, previous is set here to the profile that
            // loadAndGetDefPerfil selected, so later selection events compare against that row.
            previous = loadAndGetDefPerfil(pref.getBusinessIntelligence());
            for (PerfilListener listener : listeners) {
                // For a deletion, listeners receive (null, null) rather than the deleted and the
                // reloaded profiles.
                listener.perfilChanged(null, null);
            }
        } catch (ExceptionBase ex) {
            TLogger.get(this.getClass()).error(ex);
            DialogsHelper.showInfo("Erro ao recarregar os perfis.");
        } finally {
            btnRemoverClick = 0;
        }
    }

    /**
     * Builds a fresh default preference for the BI of previous, names it "Novo Perfil", saves it
     * and appends the saved instance as a row without selecting it; it reads previous, so a
     * profile must have been loaded first. Example: with two profiles listed, the new one is saved
     * with preferenciaPadrao 0; with an empty table it keeps the value that defPerfil produced.
     */
    private void adicionarItens() {
        btnRemoverClick = 0;
        BusinessIntelligencePref pref = null;
        try {
            pref = defPerfil(previous.getBusinessIntelligence());
            pref.setDescricao("Novo Perfil");
            if (!tblPerfis.getObjects().isEmpty()) {
                pref.setPreferenciaPadrao((short) 0);
            }

            // The instance returned by the service replaces the local one, so the table row holds
            // the saved object.
            pref = (BusinessIntelligencePref) getServicePref().saveOrUpdate(pref);

            tblPerfis.addRow(pref);
        } catch (ExceptionBase ex) {
            logger.error(ex);
            DialogsHelper.showInfo("Erro ao adicionar o perfil.");
        }
    }

    /**
     * Fills the profile table for a BI and returns the profile that becomes the default. A BI
     * without an identifier gets one default profile built in memory, which is neither saved nor
     * selected. Otherwise profiles are loaded per user or globally, and if none exist a default is
     * built, saved and added. The first profile with preferenciaPadrao 1 is selected and returned;
     * if none has it, the first profile is marked 1 and selected. Example: [A(0), B(1)] returns B;
     * [A(null), B(0)] marks and returns A.
     */
    public BusinessIntelligencePref loadAndGetDefPerfil(BusinessIntelligence businessIntelligence) throws ExceptionIO, ExceptionBuildBI {
        if (!ToolMethods.isWithData(businessIntelligence.getIdentificador())) {
            BusinessIntelligencePref b = defPerfil(businessIntelligence);
            tblPerfis.addRows(ToolMethods.toList(new Object[]{b}), false);
            return b;
        }
        // Cleared so that the selection made below, even of the profile shown before, passes the
        // listener's equality check while the removal flag is 0.
        previous = null;
        Usuario user = StaticObjects.getUsuario();
        List<BusinessIntelligencePref> perfis = new LinkedList<>();
        // Per-user profiles are read for the user held in StaticObjects; the other branch reads
        // profiles shared by all users.
        if (ToolMethods.isEquals(tipoPreferencia, EnumConstBusinessIntelligencePref.PREF_POR_USUARIO)) {
            perfis = getServicePref().getAllByBIAndUser(businessIntelligence, user);
            if (perfis.isEmpty()) {
                BusinessIntelligencePref b = defPerfil(businessIntelligence);
                b = (BusinessIntelligencePref) getServicePref().saveOrUpdate(b);
                perfis.add(b);
            }
        } else {
            perfis = getServicePref().getAllByBIPrefGlobal(businessIntelligence);
            if (perfis.isEmpty()) {
                BusinessIntelligencePref b = defPerfil(businessIntelligence);
                b = (BusinessIntelligencePref) getServicePref().saveOrUpdate(b);
                perfis.add(b);
            }
        }
        tblPerfis.addRows(perfis, false);
        // preferenciaPadrao is a Short, and the null check comes first because comparing a null
        // Short with 1 would unbox it and throw.
        Optional<BusinessIntelligencePref> found = perfis.stream().filter((BusinessIntelligencePref b) -> b.getPreferenciaPadrao() != null && b.getPreferenciaPadrao() == 1).findFirst();
        if (found.isPresent()) {
            setSelectedPerfil(found.get());
            return found.get();
        }
        if (perfis.size() > 0) {
            BusinessIntelligencePref aux = perfis.get(0);
            // Only the object changes here; nothing in this method saves the new default flag.
            aux.setPreferenciaPadrao((short) 1);
            setSelectedPerfil(aux);
            return aux;
        }
        return null;
    }

    /**
     * Builds a new, unsaved preference through the HelperBusinessIntelligence bean taken from the
     * Spring context, for the DESKTOP system type and the shared repository objects, then stamps
     * it with the value of tipoPreferencia. Build and IO failures propagate to the caller.
     */
    private BusinessIntelligencePref defPerfil(BusinessIntelligence businessIntelligence) throws ExceptionIO, ExceptionBuildBI {
        BusinessIntelligencePref ret = null;
        HelperBusinessIntelligence helper = (HelperBusinessIntelligence) Context.get(HelperBusinessIntelligence.class);
        Usuario user = StaticObjects.getUsuario();
        if (ToolMethods.isWithData(user.getIdentificador())) {
            user = null;
        }
        ret = helper.build(businessIntelligence).createPrefUser(EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects());
        ret.setTipo(tipoPreferencia.getValue());
        return ret;
    }

    /**
     * Applies the profile's parameters to the BI through CompBIDefaultParams. A null profile does
     * nothing, and an ExceptionIO from the build is logged and not rethrown, so callers do not see
     * it.
     */
    public void buildBIPref(BusinessIntelligence businessIntelligence, BusinessIntelligencePref currentPerfil) throws ExceptionIO {
        if (currentPerfil == null) {
            return;
        }
        try {
            CompBIDefaultParams.buildPrefParams(businessIntelligence, currentPerfil);
        } catch (ExceptionIO ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    public void addListener(PerfilListener listener) {
        listeners.add(listener);
    }

    public void remListener(PerfilListener listener) {
        listeners.remove(listener);
    }

    /**
     * Finds the model row of b by equals and converts it to a view index, because sorting can
     * reorder the view; the first match wins, and a profile that is not listed leaves the
     * selection unchanged. Selecting the row fires the selection listener unless the removal flag
     * is set.
     */
    private void setSelectedPerfil(BusinessIntelligencePref b) {
        List objs = tblPerfis.getObjects();
        int sel = -1;
        for (int i = 0; i < objs.size(); i++) {
            Object ob = objs.get(i);
            if (Objects.equals(ob, b)) {
                sel = i;
                break;
            }
        }
        if (sel >= 0) {
            sel = tblPerfis.convertRowIndexToView(sel);
            tblPerfis.setSelectRows(sel, sel);
        }
    }

    public BusinessIntelligencePref getSelectedPerfil() {
        return (BusinessIntelligencePref) tblPerfis.getSelectedObject();
    }

    /**
     * Deletes through the service every listed profile that has an identifier; profiles that were
     * never saved are skipped, and the table rows stay in place.
     */
    public void limparPref() {
        List<BusinessIntelligencePref> prefs = tblPerfis.getObjects();
        for (BusinessIntelligencePref pref : prefs) {
            if (ToolMethods.isWithData(pref.getIdentificador())) {
                getServicePref().delete(pref);
            }
        }
    }

    /**
     * Works on the signature table rows alone; this method neither touches the selected profile's
     * collection nor saves anything.
     */
    private void removerAssinatura() {
        tblAssinaturas.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds an empty signature linked back to the selected profile, so both sides of the relation
     * point at each other, then passes the profile's whole signature collection to the table.
     * Nothing is saved here.
     */
    private void adicionarAssinatura() {
        BusinessIntelligencePref sel = getSelectedPerfil();
        if (sel == null) {
            DialogsHelper.showInfo("Selecione um perfil.");
            return;
        }
        BusinessIntelligencePrefAss ass = new BusinessIntelligencePrefAss();
        ass.setBusinessIntelligencePref(sel);
        sel.getAssinaturasBI().add(ass);
        tblAssinaturas.addRows(sel.getAssinaturasBI(), false);

    }

    /**
     * Copies the text area into fechoBI of the selected profile on each caret move, keeping the
     * object current while the user types, without saving it. The focus test lets only typing in
     * the field through, so text loaded by currentObjectToScreen is not copied back.
     */
    private void txtFechoRelatorioCaretUpdate() {
        if (KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != txtFechoRelatorio) {//força o evento se ele pertencer a txtFecho Relatório.
            return;
        }
        BusinessIntelligencePref sel = getSelectedPerfil();
        if (sel == null) {
            lblFecho.setText("Selecione um perfil!");
            return;
        }
        // Restores the label text in case the prompt above was shown earlier.
        lblFecho.setText("Fecho Relatorio");
        sel.setFechoBI(txtFechoRelatorio.getText());
    }

    public EnumConstBusinessIntelligencePref getTipoPreferencia() {
        return tipoPreferencia;
    }

    public void setTipoPreferencia(EnumConstBusinessIntelligencePref tipoPreferencia) {
        this.tipoPreferencia = tipoPreferencia;
    }

    /**
     * The bean is looked up in the Spring context on first use and cached in servicePref, so later
     * calls reuse it.
     */
    public ServiceBusinessIntelligencePrefImpl getServicePref() {
        if (servicePref == null) {
            servicePref = (ServiceBusinessIntelligencePrefImpl) Context.get(ServiceBusinessIntelligencePrefImpl.class);
        }
        return servicePref;
    }

    /**
     * Receives profile changes: (previous selection, new selection) after a user or code
     * selection, and (null, null) after a deletion.
     */
    public interface PerfilListener {

        void perfilChanged(BusinessIntelligencePref anterior, BusinessIntelligencePref atual);
    }
}
