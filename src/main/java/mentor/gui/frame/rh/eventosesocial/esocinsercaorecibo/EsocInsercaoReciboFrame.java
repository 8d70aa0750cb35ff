/*
 * Builds a Swing screen for a record that groups eSocial events of one selected type and asks a
 * service to set their receipts. "Buscar Eventos" sends the logged company's group and the chosen
 * type to the service's "buscarEventosSemRecibo" action. It then wraps each returned event in a
 * new item row in tblEventos. On save, screenToCurrentObject rebuilds the record from the header,
 * combo, user panel and table, and links every item back to it. The "Importar Recibos" option and
 * deleteAction pass that record to "setarRecibosEventos" and "excluirRecibosEsocial". afterShow
 * must fill the type combo before a search can pass its required-type check.
 */
package mentor.gui.frame.rh.eventosesocial.esocinsercaorecibo;

import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocInsercaoRecibo;
import com.touchcomp.basementor.model.vo.ItemEsocInsercaoRecibo;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.eventosesocial.esocinsercaorecibo.model.InsercaoReciboEsocialColumnModel;
import mentor.gui.frame.rh.eventosesocial.esocinsercaorecibo.model.InsercaoReciboEsocialTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

/**
 * Extends BasePanel for the new/save/delete/load cycle that drives currentObjectToScreen,
 * screenToCurrentObject and isValidBeforeSave. Implements OptionMenuClass so getOptions and
 * processOption can add the receipt-import entry.
 */
public class EsocInsercaoReciboFrame extends BasePanel implements OptionMenuClass {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * The header panel has no field for the update timestamp, so the loaded record's value is kept
     * here. screenToCurrentObject then copies it into the new VO it builds, which would otherwise
     * carry a null update date.
     */
    private Timestamp dataAtualizacao;

    public EsocInsercaoReciboFrame() {
        initComponents();
        // Gives the user finder its DAO so that setCurrentObject/currentObjectToScreen can show a
        // user. It is then made read-only, so the user comes only from newAction (the logged user)
        // or from a loaded record.
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setReadOnly();
        
        // Must follow initComponents, because it replaces the placeholder model and column layout
        // that initComponents put on tblEventos.
        initTable();
    }

    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        contatoTable1 = new contato.swing.ContatoTable();
        pnlCabecalho = new mentor.gui.components.swing.ContatoCabecalhoPadrao();
        contatoLabel1 = new contato.swing.ContatoLabel();
        cmbTipoEventoEsocial = new contato.swing.ContatoComboBox();
        pnlUsuario = new AutoCompleteSearchEntityFrame();
        contatoPanel4 = new contato.swing.ContatoPanel();
        contatoPanel3 = new contato.swing.ContatoPanel();
        btnBuscarEventos = new contato.swing.ContatoSearchButton();
        btnRemover = new contato.swing.ContatoDeleteButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblEventos = new contato.swing.ContatoTable();
        jScrollPane3 = new javax.swing.JScrollPane();
        txtStatusEvento = new contato.swing.ContatoTextArea();

        contatoTable1.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(contatoTable1);

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel1.setText("Tipo Evento eSocial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        cmbTipoEventoEsocial.setMinimumSize(new java.awt.Dimension(500, 25));
        cmbTipoEventoEsocial.setPreferredSize(new java.awt.Dimension(500, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbTipoEventoEsocial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        btnBuscarEventos.setText("Buscar Eventos");
        btnBuscarEventos.setMinimumSize(new java.awt.Dimension(170, 20));
        btnBuscarEventos.setPreferredSize(new java.awt.Dimension(170, 20));
        btnBuscarEventos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarEventosActionPerformed(evt);
            }
        });
        contatoPanel3.add(btnBuscarEventos, new java.awt.GridBagConstraints());

        btnRemover.setMinimumSize(new java.awt.Dimension(170, 20));
        btnRemover.setPreferredSize(new java.awt.Dimension(170, 20));
        btnRemover.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        contatoPanel3.add(btnRemover, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel4.add(contatoPanel3, gridBagConstraints);

        // Placeholder four-column model; initTable swaps it for the item table model before the
        // screen is used.
        tblEventos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblEventos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel4, gridBagConstraints);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(166, 50));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(166, 50));

        // Read-only text area that the table's selection listener fills with the detailed status
        // text of the selected row's event.
        txtStatusEvento.setEditable(false);
        txtStatusEvento.setColumns(20);
        txtStatusEvento.setLineWrap(true);
        txtStatusEvento.setRows(5);
        txtStatusEvento.setWrapStyleWord(true);
        jScrollPane3.setViewportView(txtStatusEvento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane3, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnBuscarEventosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarEventosActionPerformed
        // Each click clears the table and reloads it, so repeated searches do not pile up rows.
        preencherDados();
    }//GEN-LAST:event_btnBuscarEventosActionPerformed

    private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        deletarEventos();
    }//GEN-LAST:event_btnRemoverActionPerformed

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            EsocInsercaoRecibo vo = (EsocInsercaoRecibo) currentObject;
            // A null or non-positive identifier is treated as "not saved yet" and left off the
            // header.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();

            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();

            cmbTipoEventoEsocial.setSelectedItem(vo.getTipoEvento());
            // Loads the record's own items into the table, replacing whatever rows a previous
            // search or record left there.
            tblEventos.addRows(vo.getItens(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh VO is built on every call instead of editing the loaded instance. Every field
        // the screen owns must be copied here or it is lost on save.
        EsocInsercaoRecibo vo = new EsocInsercaoRecibo();
        // Same positive-id rule as currentObjectToScreen. With a null or zero id the new VO keeps
        // its identifier unset.
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setTipoEvento((TipoEventoEsocial) cmbTipoEventoEsocial.getSelectedItem());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setItens(tblEventos.getObjects());

        // Points each item's parent reference at this new VO. Rows that came from a loaded record
        // would otherwise still reference the old instance, and rows from a search have no parent
        // at all. An empty table skips the loop.
        for (ItemEsocInsercaoRecibo iten : vo.getItens()) {
            iten.setInsercaoRecibo(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEsocInsercaoRecibo();
    }

    @Override
    public void getFirstFocus() {
        cmbTipoEventoEsocial.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {

        boolean retValue = true;

        EsocInsercaoRecibo vo = (EsocInsercaoRecibo) currentObject;

        // Checks run in order: user first, then event type. The first failure shows its message,
        // moves focus and returns false. The item list is not checked, so a record with no rows
        // passes.
        retValue = TextValidation.validateRequired(vo.getUsuario());
        if (retValue == false) {
            DialogsHelper.showError("Usuario é obrigatorio");
            pnlUsuario.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoEvento());
        if (retValue == false) {
            DialogsHelper.showError("Tipo de Evento é obrigatorio");
            cmbTipoEventoEsocial.requestFocus();
            return false;
        }
        return true;
    }

    private void preencherDados() {
        try {
            // Same two required fields as isValidBeforeSave, checked against the widgets because
            // currentObject is not rebuilt before a search. The user check does not move focus.
            if (cmbTipoEventoEsocial.getSelectedItem() == null) {
                DialogsHelper.showError("Tipo de Evento é obrigatorio");
                cmbTipoEventoEsocial.requestFocus();
                return;
            }
            if (pnlUsuario.getCurrentObject() == null) {
                DialogsHelper.showError(" Usuario é obrigatorio");
                return;
            }
            // Clears the table before calling the service. An empty result or a service error
            // therefore leaves it empty rather than showing stale rows.
            tblEventos.addRows(new ArrayList(), false);

            CoreRequestContext r = new CoreRequestContext();
            // The service receives the logged company's group and the selected TipoEventoEsocial
            // as request attributes.
            r.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa());
            r.setAttribute("tipoEvento", cmbTipoEventoEsocial.getSelectedItem());
            // Every element of the returned list is cast to EsocEvento below. Only
            // ExceptionService is caught, and it is logged and shown to the user.
            List retorno = (List) CoreServiceFactory.getServiceEsocMigracaoRecibo().execute(r, "buscarEventosSemRecibo");
            if (retorno == null || retorno.isEmpty()) {
                DialogsHelper.showInfo("Nenhum evento sem recibo para este Tipo");
                return;
            }

            for (Object object : retorno) {
                EsocEvento esocEvento = (EsocEvento) object;
                // Each event becomes a new item with no parent yet. The link to the record is made
                // in screenToCurrentObject when saving.
                tblEventos.addRow(new ItemEsocInsercaoRecibo(esocEvento));
            }
            tblEventos.repaint();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void initTable() {
        // Starts with an empty backing list; rows arrive from searches or from
        // currentObjectToScreen.
        tblEventos.setModel(new InsercaoReciboEsocialTableModel(new ArrayList()));
        tblEventos.setColumnModel(new InsercaoReciboEsocialColumnModel());
        tblEventos.setAutoKeyEventListener(true);
        tblEventos.setReadWrite();

        // Keeps the status text in step with the selection. No selection, or a row without an
        // event, clears the text area. For example, clearSelection in importarRecibos lands in the
        // else branch.
        tblEventos.getSelectionModel().addListSelectionListener((ListSelectionEvent evt) -> {
            ItemEsocInsercaoRecibo esoc = (ItemEsocInsercaoRecibo) tblEventos.getSelectedObject();
            if (esoc != null && esoc.getEsocEvento() != null) {
                txtStatusEvento.setText(esoc.getEsocEvento().getDescricaoStatusDetalhada());
            } else {
                txtStatusEvento.clear();
            }
        });
    }

    @Override
    public void newAction() throws ExceptionService {
        // The base new action runs first. The logged user is then filled in, because the read-only
        // user panel cannot be set by the operator.
        super.newAction();
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            // Loads only types whose liberadoProducao equals 1, ordered by codigo. If the query
            // throws, the error is logged and shown and the combo keeps its previous model.
            c = CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOTipoEventoEsocial(), "liberadoProducao", (short) 1, 0, "codigo", true);
            cmbTipoEventoEsocial.setModel(new DefaultComboBoxModel(c.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void deletarEventos() {
        // Removes the selected rows from the table model only. The change reaches currentObject
        // the next time screenToCurrentObject rebuilds it.
        tblEventos.deleteSelectedRowsFromStandardTableModel(true);
    }

    @Override
    public List getOptions() {
        // Single menu entry with id 1; processOption maps that id to importarRecibos.
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Importar Recibos");
        return Arrays.asList(op1);
    }

    @Override
    public void processOption(OptionMenu option) {
        // Any id other than 1 is ignored.
        if (option.getIdOption() == 1) {
            importarRecibos();
        }
    }

    private void importarRecibos() {
        try {
            // only allowed while the screen is not being edited
            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }
            // Works on currentObject as last built or loaded, not on rows read afresh from the
            // table. With no record selected it stops here.
            EsocInsercaoRecibo vo = (EsocInsercaoRecibo) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }
            // A record with an empty item list is rejected before any service call.
            if (vo.getItens().isEmpty()) {
                DialogsHelper.showInfo("Eventos não informados!");
                return;
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            // The whole record is passed as "vo". The success message appears only when the call
            // returns without ExceptionService.
            CoreServiceFactory.getServiceEsocMigracaoRecibo().execute(r, "setarRecibosEventos");
            DialogsHelper.showInfo("Recibos migrados para os eventos com sucesso!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        // Runs after success or after a caught service error, but not after the early returns
        // above. The selection listener then clears the status text.
        tblEventos.clearSelection();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // With no current record the method does nothing. Deletion is handed to the service's
        // "excluirRecibosEsocial" action instead of the base class.
        if (currentObject != null) {
            EsocInsercaoRecibo vo = (EsocInsercaoRecibo) currentObject;
            int resp = DialogsHelper.showQuestion("Ao efetuar a exclusao os recibos serão perdidos. Deseja continuar?");
            // Only a result equal to JOptionPane.NO_OPTION cancels; any other answer goes on to
            // the service call. An ExceptionService from that call propagates to the caller.
            if (resp == JOptionPane.NO_OPTION) {
                DialogsHelper.showInfo("Operação Cancelada!");
                return;
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            CoreServiceFactory.getServiceEsocMigracaoRecibo().execute(r, "excluirRecibosEsocial");
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoSearchButton btnBuscarEventos;
    private contato.swing.ContatoDeleteButton btnRemover;
    private contato.swing.ContatoComboBox cmbTipoEventoEsocial;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoTable contatoTable1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private mentor.gui.components.swing.ContatoCabecalhoPadrao pnlCabecalho;
    /**
     * Read-only user finder; its current object becomes the record's Usuario in
     * screenToCurrentObject.
     */
    private mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame pnlUsuario;
    /**
     * Rows are ItemEsocInsercaoRecibo objects. getObjects becomes the record's item list on save,
     * and getSelectedObject drives the status text.
     */
    private contato.swing.ContatoTable tblEventos;
    /**
     * Shows the detailed status of the selected row's event and is cleared when no row is
     * selected.
     */
    private contato.swing.ContatoTextArea txtStatusEvento;
    // End of variables declaration//GEN-END:variables

}
