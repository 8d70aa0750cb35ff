/*
 * Swing form for creating, viewing, saving and deleting the fiscal release of a third-party
 * invoice (LiberacaoNFTerceirosFiscal). currentObjectToScreen copies the entity into the widgets,
 * and screenToCurrentObject rebuilds it from them, attaching it to the chosen note's
 * LiberacaoNFTerceiros in both directions. Choosing a note in the note finder triggers checks
 * through objectFindChanged. In the "Dados Conferencia" tab, three radio buttons embed a read-only
 * panel showing the full note, its fiscal books or its accounting entries; currentBasePanel
 * remembers that panel so "Ir Para" can open the matching screen. Saving and deleting go through
 * the conferência service, which receives the entity and the session's purchasing and accounting
 * settings in a CoreRequestContext.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofiscal;

import com.touchcomp.basementor.constants.ConstantsLiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFiscal;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.conferencianfterceiros.CompConferenciaNFTerceiros;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais.CompLancamentosEntradaSaidaFiscais;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.liberacaonfterceirosfiscal.ValidLiberacaoNFTerceirosFiscal;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.LancamentoFrame;
import mentor.gui.frame.fiscal.livrofiscal.LivroFiscalFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao.AddNotaTerceirosLiberacaoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Implements EntityChangedListener because initFields registers this panel on the note finder, so
 * picking a note calls objectFindChanged.
 */
public class LiberacaoFiscalNFTerceirosFrame extends BasePanel implements EntityChangedListener {

    /**
     * Panel embedded in the data tab's scroll pane, or null when the view was cleared;
     * btnIrParaActionPerformed picks its destination from it.
     */
    private BasePanel currentBasePanel;
    /**
     * Kept from the loaded entity and copied back in screenToCurrentObject, because no widget
     * holds the update timestamp.
     */
    private Timestamp dataAtualizacao;
    /**
     * Fallback list for showLivroFiscal when the selected note carries no fiscal books;
     * clearScreen resets it to an empty list.
     */
    private List<LivroFiscal> livrosFiscais;
    /**
     * Batch produced by the last accounting preview; clearScreen sets it back to null.
     */
    private LoteContabil loteContabil;

    final private static TLogger logger = TLogger.get(LiberacaoFiscalNFTerceirosFrame.class);

    /**
     * initFields must run after initComponents because it configures the widgets that
     * initComponents creates.
     */
    public LiberacaoFiscalNFTerceirosFrame() {
        initComponents();
        initFields();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // groupStatusLiberacao makes Destravada and Travada exclusive; groupTipoExibicao does the
        // same for the three view choices of the data tab.
        groupStatusLiberacao = new ContatoButtonGroup();
        groupTipoExibicao = new ContatoButtonGroup();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        chcLiberada = new ContatoCheckBox();
        pnlNotaTerceiro = new SearchEntityFrame();
        pnlUsuario = new SearchEntityFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlDados = new ContatoPanel();
        scrollDadosConferencia = new ContatoScrollPane();
        contatoPanel1 = new ContatoPanel();
        rdbLancamentos = new ContatoRadioButton();
        rdbLivrosFiscais = new ContatoRadioButton();
        rdbNotaTerceiro = new ContatoRadioButton();
        btnIrPara = new ContatoButton();
        btnPreverContabil = new ContatoButton();
        pnlObservacao = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        txtDataLiberacao = new ContatoDateTimeTextField();
        contatoLabel2 = new ContatoLabel();
        pnlStatus = new ContatoPanel();
        rdbDestravada = new ContatoRadioButton();
        rdbTravada = new ContatoRadioButton();
        contatoLabel1 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        chcLiberada.setText("Liberada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 12, 0, 0);
        add(chcLiberada, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlNotaTerceiro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // This scroll pane holds the panel that showPanelDadosConferencia embeds, so its viewport
        // changes on every view switch.
        pnlDados.add(scrollDadosConferencia, gridBagConstraints);

        contatoPanel1.setMinimumSize(new java.awt.Dimension(367, 78));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(367, 78));

        groupTipoExibicao.add(rdbLancamentos);
        rdbLancamentos.setText("Lancamento Contabil");
        // Each view radio button calls a method that replaces the content of
        // scrollDadosConferencia.
        rdbLancamentos.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbLancamentosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(rdbLancamentos, gridBagConstraints);

        groupTipoExibicao.add(rdbLivrosFiscais);
        rdbLivrosFiscais.setText("Livros Fiscais");
        rdbLivrosFiscais.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbLivrosFiscaisActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(rdbLivrosFiscais, gridBagConstraints);

        groupTipoExibicao.add(rdbNotaTerceiro);
        rdbNotaTerceiro.setText("Nota Completa");
        rdbNotaTerceiro.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbNotaTerceiroActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(rdbNotaTerceiro, gridBagConstraints);

        btnIrPara.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnIrPara.setText("Ir Para");
        btnIrPara.setMinimumSize(new java.awt.Dimension(103, 20));
        btnIrPara.setPreferredSize(new java.awt.Dimension(103, 20));
        btnIrPara.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnIrParaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel1.add(btnIrPara, gridBagConstraints);

        // The preview button sits under the accounting radio button; initFields hides it, and only
        // showLancamentoContabil shows it again.
        btnPreverContabil.setText("Prever Lan. Contabil");
        btnPreverContabil.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPreverContabilActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel1.add(btnPreverContabil, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlDados.add(contatoPanel1, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Conferencia", pnlDados);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane5.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlObservacao.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação", pnlObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        add(txtDataLiberacao, gridBagConstraints);

        contatoLabel2.setText("Data Liberação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(7, 10, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        pnlStatus.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Status da Liberação", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        groupStatusLiberacao.add(rdbDestravada);
        rdbDestravada.setText("Destravada");
        pnlStatus.add(rdbDestravada, new java.awt.GridBagConstraints());

        groupStatusLiberacao.add(rdbTravada);
        // Travada is selected by default, so a new release is stored as locked unless the user
        // picks Destravada.
        rdbTravada.setSelected(true);
        rdbTravada.setText("Travada");
        pnlStatus.add(rdbTravada, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlStatus, gridBagConstraints);

        // The lock status shown here is the one that decides whether the third-party note can be
        // deleted, as this label tells the user.
        contatoLabel1.setText("<html>Caso a liberação esteja travada, <br> a Nota de Terceiros não poderá ser excluida. </html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(contatoLabel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnIrParaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnIrParaActionPerformed
        btnIrParaActionPerformed();
    }//GEN-LAST:event_btnIrParaActionPerformed

    private void rdbNotaTerceiroActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbNotaTerceiroActionPerformed
        showNotaCompleta();
    }//GEN-LAST:event_rdbNotaTerceiroActionPerformed

    /**
     * showLivroFiscal runs first and preverLivrosFiscais then replaces the viewport with a new
     * LivroFiscalFrame over the note's own getLivrosFiscais() list, so whenever a note is selected
     * the tab ends up showing that list, even after the fallback list or an error message was
     * shown.
     */
    private void rdbLivrosFiscaisActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbLivrosFiscaisActionPerformed
        showLivroFiscal();
        preverLivrosFiscais();
    }//GEN-LAST:event_rdbLivrosFiscaisActionPerformed

    private void rdbLancamentosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbLancamentosActionPerformed
        showLancamentoContabil();
    }//GEN-LAST:event_rdbLancamentosActionPerformed

    private void btnPreverContabilActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPreverContabilActionPerformed
        preverLancamentoContabil();
    }//GEN-LAST:event_btnPreverContabilActionPerformed

    /**
     * A null currentObject leaves the screen as it is; the identifier is shown only when positive,
     * and the note finder is filled only when the release is linked to a LiberacaoNFTerceiros.
     */
    @Override
    public void currentObjectToScreen() {
        if (this.currentObject != null) {
            LiberacaoNFTerceirosFiscal vo = (LiberacaoNFTerceirosFiscal) this.currentObject;
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }

            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            chcLiberada.setSelectedFlag(vo.getConferida());
            txtObservacao.setText(vo.getObservacao());
            txtDataLiberacao.setCurrentDate(vo.getDataLiberacao());
            // Any status other than STATUS_DESTRAVADO selects Travada.
            if (vo.getStatus().equals(ConstantsLiberacaoNFTerceiros.STATUS_DESTRAVADO)) {
                rdbDestravada.setSelected(true);
            } else {
                rdbTravada.setSelected(true);
            }
            if (vo.getLiberacaoNota() != null) {
                pnlNotaTerceiro.setCurrentObject(vo.getLiberacaoNota().getNotaTerceiros());
                pnlNotaTerceiro.currentObjectToScreen();
            }
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new entity is built on every call, so fields without a widget (such as the update
        // timestamp) have to be copied from state held by the panel.
        LiberacaoNFTerceirosFiscal vo = new LiberacaoNFTerceirosFiscal();

        // A missing or non-positive identifier stays null, so the entity is treated as a new
        // record.
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }

        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        vo.setConferida(chcLiberada.isSelectedFlag());
        // While the flag is 1 the release date already shown is kept, and the current time is
        // stamped only when there is none yet; when the flag is 0 the date is left null.
        if (vo.getConferida().equals((short) 1)) {
            if (txtDataLiberacao.getCurrentDate() != null) {
                vo.setDataLiberacao(new Timestamp(txtDataLiberacao.getCurrentDate().getTime()));
            } else {
                vo.setDataLiberacao(new Timestamp(new Date().getTime()));
            }
        }
        if (rdbDestravada.isSelected()) {
            vo.setStatus(ConstantsLiberacaoNFTerceiros.STATUS_DESTRAVADO);
        } else {
            vo.setStatus(ConstantsLiberacaoNFTerceiros.STATUS_TRAVADO);
        }
        // Without a note the release is left unlinked, for isValidBeforeSave to ask for it.
        if (pnlNotaTerceiro.getCurrentObject() == null) {
            this.currentObject = vo;
            return;
        }
        // The note's existing release is reused, so the fiscal release and any other data on that
        // release share a single LiberacaoNFTerceiros per note; a new one pointing at the note is
        // created only when the note has none.
        LiberacaoNFTerceiros lib = ((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).getLiberacaoNFTerceiros();
        if (lib == null) {
            lib = new LiberacaoNFTerceiros();
            lib.setNotaTerceiros(((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()));
        } else {
            // An already persisted release is reloaded by identifier so the fiscal release is
            // attached to the stored copy; one without an identifier, or one the search does not
            // return, is used as it stands.
            LiberacaoNFTerceiros stored = getLiberacaoNota(lib);
            if (stored != null) {
                lib = stored;
            }
        }
        // The four setters link release to fiscal release, release to note, note to release and
        // fiscal release to release, so the whole object graph reaches the save service already
        // connected.
        lib.setLiberacaoFiscal(vo);
        lib.setNotaTerceiros(((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()));
        ((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).setLiberacaoNFTerceiros(lib);
        vo.setLiberacaoNota(lib);
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceirosFiscal();
    }

    /**
     * Focus goes to the user finder, which initFields makes read-only.
     */
    @Override
    public void getFirstFocus() {
        pnlUsuario.requestFocus();
    }

    @Override
    public void clearScreen() {
        // Besides the widgets cleared by the base class, the fallback book list and the preview
        // batch are reset so data from the previous note does not carry over.
        super.clearScreen();
        livrosFiscais = new ArrayList<LivroFiscal>();
        loteContabil = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validation is delegated to the ValidLiberacaoNFTerceirosFiscal bean, which checks the
        // entity built by screenToCurrentObject.
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidLiberacaoNFTerceirosFiscal.class));
    }

    /**
     * Returns the stored copy found by identifier, for example a search of identificador = 15 when
     * lib has identifier 15. A null lib, or one without an identifier, is returned unchanged. A
     * search failure is logged and reported, and null is returned, in which case
     * screenToCurrentObject keeps the lib it already had.
     */
    private LiberacaoNFTerceiros getLiberacaoNota(LiberacaoNFTerceiros lib) {
        LiberacaoNFTerceiros l = null;
        if (lib != null && lib.getIdentificador() != null) {
            try {
                BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceiros().getVOClass());
                b.and().equal("identificador", lib.getIdentificador());
                l = (LiberacaoNFTerceiros) Service.executeSearchUniqueResult(b);
            } catch (ExceptionService ex) {
                ex.printStackTrace();
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao Pesquisar Liberação de Titulos! " + ex.getMessage());
            }
        } else {
            l = lib;
        }
        return l;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void newAction() throws ExceptionService {
        // The dialog is opened for the fiscal release type and may return existing releases chosen
        // by the user.
        List<LiberacaoNFTerceirosFiscal> liberacoes = (List<LiberacaoNFTerceirosFiscal>) AddNotaTerceirosLiberacaoFrame.showDialog(ConstantsLiberacaoNFTerceiros.LIBERACAO_FISCAL);
        // With nothing returned, a blank record is started with the logged-in user filled in and
        // the note finder enabled; otherwise the main body panel's component state is set through
        // ManageComponents, and the returned releases are loaded as the browse list with the first
        // one shown.
        if ((liberacoes == null) || (liberacoes.isEmpty())) {
            super.newAction();
            // Usuario logado como usuario padrao
            pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
            pnlUsuario.currentObjectToScreen();
            pnlNotaTerceiro.setEnabled(true);
        } else {
            ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0, 0);
            setList((List) liberacoes);
            first();
        }
    }

    /**
     * Only runs with a current object; the service method "salvaLiberacaoFiscalNFTerceiros"
     * receives the entity and the session's purchasing options, accounting company and accounting
     * options, and its return value replaces currentObject. A service failure is rethrown with a
     * save-error prefix.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        if (currentObject != null) {
            try {
                LiberacaoNFTerceirosFiscal vo = (LiberacaoNFTerceirosFiscal) currentObject;
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("liberacaoFiscal", vo);
                r.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
                r.setAttribute("empresaContabil", StaticObjects.getEmpresaContabil());
                r.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
                currentObject = CoreServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "salvaLiberacaoFiscalNFTerceiros");
            } catch (ExceptionService ex) {
                ex.printStackTrace();
                throw new ExceptionService("Erro ao salvar a conferência fiscal da nota! " + ex.getMessage());
            }
        }
    }

    /**
     * Left empty: only find events from the note finder are handled, in objectFindChanged.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        isValidNFTBeforeInsert(change);
    }

    /**
     * A null selection is ignored. While the panel state is 2, a note that already has a fiscal
     * release is rejected. In every state, a note whose product check returns any message is
     * rejected. Each rejection shows the reason and clears the note finder, so the note never
     * stays selected.
     */
    private void isValidNFTBeforeInsert(Object change) {
        if (change == null) {
            return;
        }
        NotaFiscalTerceiros vo = (NotaFiscalTerceiros) change;
        if ((isEquals(getCurrentState(), 2)) && vo.getLiberacaoNFTerceiros() != null && vo.getLiberacaoNFTerceiros().getLiberacaoFiscal() != null) {
            DialogsHelper.showError("Nota ja possui liberação fiscal!");
            pnlNotaTerceiro.clear();
            return;
        }
        // The product check uses the session's purchasing options; an empty StringBuilder means no
        // inconsistency was found.
        StringBuilder sb = CompConferenciaNFTerceiros.validaProdutoSemTipoConferenciaInNFT(vo, StaticObjects.getOpcoesCompraSuprimentos());
        if (sb.length() > 0) {
            DialogsHelper.showBigInfo(sb.toString(), "Inconsistências Encontradas");
            pnlNotaTerceiro.clear();
            return;
        }
        // Mostra a nota completa na tela e esconde o botao
        // para prever lancamento contabil
        rdbNotaTerceiro.setSelected(true);
        btnPreverContabil.setVisible(false);
        showNotaCompleta();
    }

    private void initFields() {
        // The note and user finders search through their DAOs; the user finder and the release
        // date are read-only, so their values come only from code (the logged-in user and
        // screenToCurrentObject).
        pnlNotaTerceiro.setBaseDAO(CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros());
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setReadOnly();
        // This registration is what makes a note choice reach objectFindChanged and its checks.
        pnlNotaTerceiro.addEntityChangedListener(this);
        txtDataLiberacao.setReadOnly();
        txtObservacao.setColuns(1000);
        contatoPanel1.setDontController();
        btnPreverContabil.setVisible(false);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion is refused when the linked release has ConferidaTotalmente equal to 1; a null
        // flag or any other value lets it continue.
        if (currentObject != null) {
            LiberacaoNFTerceirosFiscal vo = (LiberacaoNFTerceirosFiscal) currentObject;
            if (vo.getLiberacaoNota().getConferidaTotalmente() != null && vo.getLiberacaoNota().getConferidaTotalmente().equals((short) 1)) {
                throw new ExceptionService("Não é possível excluir esta liberação, pois a nota já foi totalmente conferida!");
            }
            try {
                // The service method "excluirLiberacaoFiscalNFTerceiros" receives the same four
                // attributes as the save call.
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("liberacaoFiscal", vo);
                r.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
                r.setAttribute("empresaContabil", StaticObjects.getEmpresaContabil());
                r.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
                Boolean ret = (Boolean) CoreServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "excluirLiberacaoFiscalNFTerceiros");
                // The success message depends only on the flag returned by the service; a false
                // result passes without any notice, and a service failure is rethrown.
                if (ret) {
                    DialogsHelper.showInfo("Liberação excluída com sucesso! A nota fiscal também foi alterada!");
                }
            } catch (ExceptionService ex) {
                ex.printStackTrace();
                throw new ExceptionService("Erro ao excluir a Liberação! " + ex.getMessage());
            }
        }
    }

    /**
     * The note finder is disabled while editing, so an existing release cannot be moved to another
     * note.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        pnlNotaTerceiro.setEnabled(false);
    }

    /**
     * Copying is refused: every call throws.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        throw new ExceptionService("Operação não Permitida!");
    }

    /**
     * Builds a new NotaFiscalTerceirosFrame on each call and embeds it with the selected note;
     * without a note only an error is shown and the current view is kept.
     */
    private void showNotaCompleta() {
        if (pnlNotaTerceiro.getCurrentObject() != null) {
            NotaFiscalTerceirosFrame pnlNotaTerceirosFrame = new NotaFiscalTerceirosFrame();
            showPanelDadosConferencia(pnlNotaTerceirosFrame, pnlNotaTerceiro.getCurrentObject());
        } else {
            DialogsHelper.showError("Primeiro, selecione uma pessoa.");
        }
    }

    /**
     * Embeds bp as the data tab view. A List is loaded as bp's browse list with its first element
     * shown, and anything else, null included, becomes bp's current object. The panel is then
     * sized to the full screen, its data is shown and afterShow runs before it goes into the
     * viewport. currentBasePanel is assigned first, so if afterShow throws, it already refers to
     * bp while the viewport still shows the previous panel.
     */
    private void showPanelDadosConferencia(BasePanel bp, Object currentObject) {
        try {
            currentBasePanel = bp;
            bp.putClientProperty("ACCESS", 0);
            ContatoManageComponents.manageComponentsState(bp, 0, false, 4);
            if (currentObject instanceof List) {
                bp.setList((List<?>) currentObject);
                bp.first();
                bp.currentObjectToScreen();
            } else {
                bp.setCurrentObject(currentObject);
            }
            bp.setSize(MainFrame.getInstance().getFullScreenSize());
            bp.setPreferredSize(MainFrame.getInstance().getFullScreenSize());
            bp.currentObjectToScreen();
            bp.afterShow();
            scrollDadosConferencia.setViewportView(bp);
        } catch (FrameDependenceException ex) {
            ex.printStackTrace();
            logger.error("Erro ao carregar os dados do frame! ", ex);
            DialogsHelper.showError("Erro ao carregar os dados do frame! " + String.valueOf(ex.getCause()));
        }
    }

    /**
     * The fiscal books stored on the note take priority over the livrosFiscais field; when neither
     * has entries, or no note is selected, the view and currentBasePanel are cleared and an error
     * is shown.
     */
    private void showLivroFiscal() {
        btnPreverContabil.setVisible(false);
        if (pnlNotaTerceiro.getCurrentObject() != null) {
            List<LivroFiscal> listLivros = ((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).getLivrosFiscais();
            if (listLivros != null && !listLivros.isEmpty()) {
                LivroFiscalFrame pnlLivrosFiscais = new LivroFiscalFrame();
                showPanelDadosConferencia(pnlLivrosFiscais, listLivros);
            } else if (livrosFiscais != null && !livrosFiscais.isEmpty()) {
                LivroFiscalFrame pnlLivrosFiscais = new LivroFiscalFrame();
                showPanelDadosConferencia(pnlLivrosFiscais, livrosFiscais);
            } else {
                currentBasePanel = null;
                scrollDadosConferencia.setViewportView(null);
                DialogsHelper.showError("A nota não possui Livros Fiscais. Preveja os mesmo para conferência!");
            }
        } else {
            currentBasePanel = null;
            scrollDadosConferencia.setViewportView(null);
            DialogsHelper.showError("Primeiro, selecione uma Nota de Terceiros!");
        }
    }

    /**
     * The accounting view always shows the preview button and lists the entries of the batch
     * reached through the note's integration; without an integration or a batch, the view and
     * currentBasePanel are cleared and an error is shown.
     */
    private void showLancamentoContabil() {
        btnPreverContabil.setVisible(true);
        if (pnlNotaTerceiro.getCurrentObject() != null) {
            NotaFiscalTerceiros nota = (NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject();
            if (nota.getIntegracaoNotaTerceiros() != null && nota.getIntegracaoNotaTerceiros().getLoteContabil() != null) {
                // The same entry list is given both to the frame's constructor and to
                // showPanelDadosConferencia, which loads it as the browse list.
                LiberacaoFiscalLancamentoFrame pnlLancamentos = new LiberacaoFiscalLancamentoFrame(nota.getIntegracaoNotaTerceiros().getLoteContabil().getLancamentos());
                showPanelDadosConferencia(pnlLancamentos, nota.getIntegracaoNotaTerceiros().getLoteContabil().getLancamentos());
            } else {
                currentBasePanel = null;
                scrollDadosConferencia.setViewportView(null);
                DialogsHelper.showError("A nota não possui Lancamentos Contabeis. Preveja os mesmo para conferência!");
            }
        } else {
            currentBasePanel = null;
            scrollDadosConferencia.setViewportView(null);
            DialogsHelper.showError("Primeiro, selecione uma Nota de Terceiros!");
        }
    }

    /**
     * Without an embedded panel nothing happens. For the accounting panel, the entry screen opens
     * with the whole entry list only if the user may access it and the current entry has an
     * identifier, so entries from a preview without identifiers are not opened. Any other panel
     * opens its own screen class with its current object, again only if the user has access.
     */
    private void btnIrParaActionPerformed() {
        if (currentBasePanel == null) {
            return;
        }
        if (currentBasePanel instanceof LiberacaoFiscalLancamentoFrame) {
            if (MenuDispatcher.canAcess(new LancamentoFrame().getClass())
                    && currentBasePanel.getCurrentObject() != null
                    && ((Lancamento) currentBasePanel.getCurrentObject()).getIdentificador() != null) {
                MenuDispatcher.gotToResource(
                        new LinkClass(new LancamentoFrame().getClass())
                        .setCurrentList(currentBasePanel.getList())
                        .setState(0)
                );
            }
        } else {
            if (MenuDispatcher.canAcess(currentBasePanel.getClass())) {
                MenuDispatcher.gotToResource(
                        new LinkClass(currentBasePanel.getClass())
                        .setCurrentObject(currentBasePanel.getCurrentObject())
                        .setState(0)
                );
            }
        }
    }

    /**
     * Without a note nothing happens; otherwise it embeds a new LivroFiscalFrame over the note's
     * own getLivrosFiscais() list, without computing anything.
     */
    private void preverLivrosFiscais() {
        NotaFiscalTerceiros nt = (NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject();
        if (nt == null) {
            return;
        }
        LivroFiscalFrame pnlLivrosFiscais = new LivroFiscalFrame();
        showPanelDadosConferencia(pnlLivrosFiscais, nt.getLivrosFiscais());
    }

    /**
     * Runs contabilizar on the selected note with the session's accounting options, keeps the
     * resulting batch in loteContabil and embeds its entries; any exception is logged and its
     * message shown, and the previous view stays as it was.
     */
    private void preverLancamentoContabil() {
        try {
            NotaFiscalTerceiros nt = (NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject();
            CompLancamentosEntradaSaidaFiscais comp = getBean(CompLancamentosEntradaSaidaFiscais.class);
            loteContabil = comp.contabilizar(nt, StaticObjects.getOpcoesContabeis());
            LiberacaoFiscalLancamentoFrame pnlLancamentos = new LiberacaoFiscalLancamentoFrame(loteContabil.getLancamentos());
            showPanelDadosConferencia(pnlLancamentos, loteContabil.getLancamentos());
        } catch (Exception ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Entry point for other code to preload a note: fills the note finder and sets the logged-in
     * user, and leaves the data tab view unchanged.
     */
    public void setAndShowNotaFiscalTerceiros(NotaFiscalTerceiros nf) {
        addNFTerceiros(nf);
    }

    /**
     * The finders are set directly and then redrawn, because setCurrentObject alone does not
     * update their display here.
     */
    private void addNFTerceiros(NotaFiscalTerceiros nota) {
        pnlNotaTerceiro.setCurrentObject(nota);
        pnlNotaTerceiro.currentObjectToScreen();
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnIrPara;
    private contato.swing.ContatoButton btnPreverContabil;
    /**
     * Maps to the entity's conferida flag; when it is set, screenToCurrentObject fills in the
     * release date.
     */
    private contato.swing.ContatoCheckBox chcLiberada;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoButtonGroup groupStatusLiberacao;
    private contato.swing.ContatoButtonGroup groupTipoExibicao;
    private javax.swing.JScrollPane jScrollPane5;
    private mentor.gui.components.swing.ContatoCabecalhoPadrao pnlCabecalho;
    private contato.swing.ContatoPanel pnlDados;
    /**
     * The selected note is the source for every data tab view and for the link that
     * screenToCurrentObject builds.
     */
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlNotaTerceiro;
    private contato.swing.ContatoPanel pnlObservacao;
    private contato.swing.ContatoPanel pnlStatus;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlUsuario;
    private contato.swing.ContatoRadioButton rdbDestravada;
    private contato.swing.ContatoRadioButton rdbLancamentos;
    private contato.swing.ContatoRadioButton rdbLivrosFiscais;
    private contato.swing.ContatoRadioButton rdbNotaTerceiro;
    private contato.swing.ContatoRadioButton rdbTravada;
    /**
     * Viewport content is switched by showPanelDadosConferencia and cleared by the show methods
     * when there is nothing to display.
     */
    private contato.swing.ContatoScrollPane scrollDadosConferencia;
    private contato.swing.ContatoDateTimeTextField txtDataLiberacao;
    private contato.swing.ContatoTextArea txtObservacao;
    // End of variables declaration//GEN-END:variables
}
