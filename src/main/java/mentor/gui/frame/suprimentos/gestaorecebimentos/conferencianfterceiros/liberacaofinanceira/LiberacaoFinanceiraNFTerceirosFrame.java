/*
 * Provides the Swing editing screen for the financial release of a third-party invoice. It maps a
 * LiberacaoNFTerceirosFinanceiro onto a header, a note finder, a read-only user finder, a
 * "Liberada" checkbox with its release date, a locked/unlocked status and an observation tab. Save
 * and delete go to the conferência service in a request context that also carries the purchase
 * options, accounting company and accounting options. Picking a note calls back into
 * objectFindChanged, which may reject the note and otherwise shows its titles. The lower tab
 * embeds another frame, chosen by radio buttons, to show the note, its titles, its fiscal books or
 * its accounting entries. currentBasePanel remembers that embedded frame so "Ir Para" can open it
 * on its own screen, and fiscal books and accounting entries can also be previewed from the note
 * without saving.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofinanceira;

import com.touchcomp.basementor.constants.ConstantsLiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFinanceiro;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.conferencianfterceiros.CompConferenciaNFTerceiros;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais.CompLancamentosEntradaSaidaFiscais;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.liberacaonfterceirosfinanceiro.ValidLiberacaoNFTerceirosFinanceiro;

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

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.fiscal.livrofiscal.LivroFiscalFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao.AddNotaTerceirosLiberacaoFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofiscal.LiberacaoFiscalLancamentoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Implements EntityChangedListener so the note finder can call back into this panel when a note is
 * picked; initFields registers it.
 */
public class LiberacaoFinanceiraNFTerceirosFrame extends BasePanel implements EntityChangedListener {

    /**
     * Frame currently embedded in the "Dados Conferencia" tab, or null when that tab is emptied.
     * btnIrParaActionPerformed reads it to decide which screen to open.
     */
    private BasePanel currentBasePanel;
    /**
     * Update timestamp of the loaded record. It is held here because screenToCurrentObject builds
     * a fresh VO on every call and must copy this value back onto it.
     */
    private Timestamp dataAtualizacao;
    private static final TLogger logger = TLogger.get(LiberacaoFinanceiraNFTerceirosFrame.class);
    /**
     * Result of the last preverLivrosFiscais call. showLivroFiscal uses it when the selected note
     * has no fiscal books of its own.
     */
    private List<LivroFiscal> livrosFiscais;
    /**
     * Lot produced by the last accounting preview; only its entries are displayed.
     */
    private LoteContabil loteContabil;

    /**
     * initComponents must run first, because initFields configures the components it creates.
     */
    public LiberacaoFinanceiraNFTerceirosFrame() {
        initComponents();
        initFields();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        groupStatusLiberacao = new ContatoButtonGroup();
        groupTipoExibicao = new ContatoButtonGroup();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlNotaTerceiro = new SearchEntityFrame();
        pnlUsuario = new SearchEntityFrame();
        chcLiberada = new ContatoCheckBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlDados = new ContatoPanel();
        scrollDadosConferencia = new ContatoScrollPane();
        contatoPanel2 = new ContatoPanel();
        rdbTitulo = new ContatoRadioButton();
        rdbNotaTerceiro = new ContatoRadioButton();
        btnIrPara = new ContatoButton();
        rdbLivrosFiscais = new ContatoRadioButton();
        rdbLancamentos = new ContatoRadioButton();
        btnPreverFiscal = new ContatoButton();
        btnPreverContabil = new ContatoButton();
        pnlObservacao = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoLabel2 = new ContatoLabel();
        txtDataLiberacao = new ContatoDateTimeTextField();
        pnlStatus = new ContatoPanel();
        rdbDestravada = new ContatoRadioButton();
        rdbTravada = new ContatoRadioButton();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlNotaTerceiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        chcLiberada.setText("Liberada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 12, 0, 0);
        add(chcLiberada, gridBagConstraints);

        // The tabbed pane and data panel get fixed minimum and preferred sizes, so the embedded
        // frames scroll inside scrollDadosConferencia instead of growing the tab.
        contatoTabbedPane1.setMinimumSize(new Dimension(372, 130));
        contatoTabbedPane1.setPreferredSize(new Dimension(372, 130));

        pnlDados.setMinimumSize(new Dimension(419, 108));
        pnlDados.setPreferredSize(new Dimension(419, 108));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlDados.add(scrollDadosConferencia, gridBagConstraints);

        // The four view radios share groupTipoExibicao, so only one view is selected at a time;
        // each handler replaces the frame embedded in the scroll pane.
        groupTipoExibicao.add(rdbTitulo);
        rdbTitulo.setText("Titulo");
        rdbTitulo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbTituloActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(rdbTitulo, gridBagConstraints);

        groupTipoExibicao.add(rdbNotaTerceiro);
        rdbNotaTerceiro.setText("Nota Completa");
        rdbNotaTerceiro.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbNotaTerceiroActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(rdbNotaTerceiro, gridBagConstraints);

        // "Ir Para" opens whatever frame is embedded at that moment; see
        // btnIrParaActionPerformed().
        btnIrPara.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnIrPara.setText("Ir Para");
        btnIrPara.setMinimumSize(new Dimension(103, 20));
        btnIrPara.setPreferredSize(new Dimension(103, 20));
        btnIrPara.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnIrParaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel2.add(btnIrPara, gridBagConstraints);

        groupTipoExibicao.add(rdbLivrosFiscais);
        rdbLivrosFiscais.setText("Livros Fiscais");
        rdbLivrosFiscais.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbLivrosFiscaisActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(rdbLivrosFiscais, gridBagConstraints);

        groupTipoExibicao.add(rdbLancamentos);
        rdbLancamentos.setText("Lancamento Contabil");
        rdbLancamentos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbLancamentosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(rdbLancamentos, gridBagConstraints);

        // Both preview buttons start visible. Choosing a view hides one of them: the books view
        // keeps only the fiscal preview, and the entries view keeps only the accounting preview.
        btnPreverFiscal.setText("Prever Livros Fiscais");
        btnPreverFiscal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPreverFiscalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel2.add(btnPreverFiscal, gridBagConstraints);

        btnPreverContabil.setText("Prever Lan. Contabil");
        btnPreverContabil.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPreverContabilActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel2.add(btnPreverContabil, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlDados.add(contatoPanel2, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Conferencia", pnlDados);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane5.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlObservacao.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação", pnlObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 42;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel2.setText("Data Liberação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(7, 10, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        add(txtDataLiberacao, gridBagConstraints);

        // The status box holds two radios in groupStatusLiberacao, so exactly one of
        // Destravada/Travada stays selected after the default below.
        pnlStatus.setBorder(BorderFactory.createTitledBorder(null, "Status da Liberação", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        groupStatusLiberacao.add(rdbDestravada);
        rdbDestravada.setText("Destravada");
        pnlStatus.add(rdbDestravada, new GridBagConstraints());

        groupStatusLiberacao.add(rdbTravada);
        // Travada is preselected, so a new release is saved as STATUS_TRAVADO unless the user
        // picks Destravada.
        rdbTravada.setSelected(true);
        rdbTravada.setText("Travada");
        pnlStatus.add(rdbTravada, new GridBagConstraints());

        pnlStatus.add(contatoPanel1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlStatus, gridBagConstraints);

        contatoLabel1.setText("<html>Caso a liberação esteja travada, <br> a Nota de Terceiros não poderá ser excluida. </html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        getAccessibleContext().setAccessibleDescription("");
    }

    private void btnIrParaActionPerformed(ActionEvent evt) {
        btnIrParaActionPerformed();
    }

    private void rdbNotaTerceiroActionPerformed(ActionEvent evt) {
        showNotaCompleta();
    }

    private void rdbTituloActionPerformed(ActionEvent evt) {
        showTitulo();
    }

    private void rdbLivrosFiscaisActionPerformed(ActionEvent evt) {
        showLivroFiscal();
    }

    private void rdbLancamentosActionPerformed(ActionEvent evt) {
        showLancamentoContabil();
    }

    private void btnPreverFiscalActionPerformed(ActionEvent evt) {
        preverLivrosFiscais();
    }

    private void btnPreverContabilActionPerformed(ActionEvent evt) {
        preverLancamentoContabil();
    }

    /**
     * Copies the loaded release onto the screen. The header identifier is set only for a positive
     * id, so a new record keeps whatever the header already shows. The note finder shows the note
     * reached through the linked LiberacaoNFTerceiros and is left untouched when there is no link.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            LiberacaoNFTerceirosFinanceiro vo = (LiberacaoNFTerceirosFinanceiro) currentObject;
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0l) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            // Stored here so that screenToCurrentObject can copy it back onto the new VO it
            // builds.
            dataAtualizacao = vo.getDataAtualizacao();

            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            txtObservacao.setText(vo.getObservacao());
            chcLiberada.setSelectedFlag(vo.getConferida());
            txtDataLiberacao.setCurrentDate(vo.getDataLiberacao());
            if (vo.getLiberacaoNota() != null) {
                pnlNotaTerceiro.setCurrentObject(vo.getLiberacaoNota().getNotaTerceiros());
                pnlNotaTerceiro.currentObjectToScreen();
            }
            // getStatus() is dereferenced directly, so a loaded record must carry a status. Any
            // value other than STATUS_DESTRAVADO selects Travada.
            if (vo.getStatus().equals(ConstantsLiberacaoNFTerceiros.STATUS_DESTRAVADO)) {
                rdbDestravada.setSelected(true);
            } else {
                rdbTravada.setSelected(true);
            }
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    /**
     * Builds a brand-new VO from the screen rather than editing currentObject. Anything not read
     * here is left unset on the new VO, which is why dataAtualizacao is restored from the field.
     * If "Liberada" is unchecked, no release date is set.
     */
    @Override
    public void screenToCurrentObject() {
        LiberacaoNFTerceirosFinanceiro vo = new LiberacaoNFTerceirosFinanceiro();
        // Only a positive header id is copied; with no id or 0 the VO stays without an identifier.
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0l) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        vo.setConferida(chcLiberada.isSelectedFlag());
        // While "Liberada" is checked the release date already shown is kept, and the current time
        // is stamped only when there is none yet.
        if (vo.getConferida().equals((short) 1)) {
            if (txtDataLiberacao.getCurrentDate() != null) {
                vo.setDataLiberacao(new Timestamp(txtDataLiberacao.getCurrentDate().getTime()));
            } else {
                vo.setDataLiberacao(new Timestamp(new Date().getTime()));
            }
        }
        // Any state other than Destravada selected maps to STATUS_TRAVADO.
        if (rdbDestravada.isSelected()) {
            vo.setStatus(ConstantsLiberacaoNFTerceiros.STATUS_DESTRAVADO);
        } else {
            vo.setStatus(ConstantsLiberacaoNFTerceiros.STATUS_TRAVADO);
        }

        // Without a note the release is left unlinked, for isValidBeforeSave to ask for it.
        if (pnlNotaTerceiro.getCurrentObject() == null) {
            currentObject = vo;
            return;
        }
        // Picks the note-level release to attach. If the note has none, a new LiberacaoNFTerceiros
        // pointing back to the note is created. If it has one, the stored record is reloaded by
        // identificador through getLiberacaoNota.
        LiberacaoNFTerceiros lib = ((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).getLiberacaoNFTerceiros();
        if (lib == null) {
            lib = new LiberacaoNFTerceiros();
            lib.setNotaTerceiros((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject());
        } else {
            lib = getLiberacaoNota(lib);
            // A null reload comes from a failed or empty search, or from a search error that was
            // already reported to the user. In that case the VO stays unlinked, as in the no-note
            // branch.
            if (lib == null) {
                currentObject = vo;
                return;
            }
        }
        // Links the three objects both ways: the financial release to the note release, the note
        // release back to it, and the note to its note release. Each one can then be reached from
        // the others when the VO is saved.
        vo.setLiberacaoNota(lib);
        lib.setLiberacaoFinanceira(vo);
        ((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).setLiberacaoNFTerceiros(lib);
        currentObject = vo;
    }

    /**
     * Data access object used by the base panel for this entity's list and search operations.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceirosFinanceiro();
    }

    @Override
    public void getFirstFocus() {
        // The user finder is read-only (see initFields), yet it still receives the initial focus.
        pnlUsuario.requestFocus();
    }

    /**
     * Left empty on purpose, because only find events from the note finder need handling.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Fired by pnlNotaTerceiro when a note is picked, because initFields registered this panel as
     * its listener.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        isValidNFTBeforeInsert(change);
    }

    /**
     * Checks a newly picked note. The finder is cleared if the current state equals 2 and the note
     * already has a financial release. It is also cleared, with the report shown, if
     * CompConferenciaNFTerceiros finds products lacking a conference type under the purchase
     * options. An accepted note switches the view to its titles.
     */
    private void isValidNFTBeforeInsert(Object change) {
        // A null pick, such as a cleared finder, is ignored.
        if (change == null) return;
        NotaFiscalTerceiros vo = (NotaFiscalTerceiros) change;
        // The null checks let a note pass when it has no LiberacaoNFTerceiros, or has one without
        // a financial release; only the combination with state 2 is rejected.
        if (isEquals(getCurrentState(), 2) && vo.getLiberacaoNFTerceiros() != null && vo.getLiberacaoNFTerceiros().getLiberacaoFinanceira() != null) {
            DialogsHelper.showError("Nota ja possui liberação financeira!");
            pnlNotaTerceiro.clear();
            return;
        }
        StringBuilder sb = CompConferenciaNFTerceiros.validaProdutoSemTipoConferenciaInNFT(vo, StaticObjects.getOpcoesCompraSuprimentos());
        // The validator returns an empty builder when there are no inconsistencies; any text means
        // at least one problem was found.
        if (sb.length() > 0) {
            DialogsHelper.showBigInfo(sb.toString(), "Inconsistências Encontradas");
            pnlNotaTerceiro.clear();
            return;
        }
        // Selecting the radio programmatically does not fire its ActionListener, so showTitulo is
        // called explicitly.
        rdbTitulo.setSelected(true);
        showTitulo();
    }

    /**
     * Returns the stored copy of lib when lib has an identificador, searched as a unique result by
     * that id. Otherwise lib is returned as given, or null when lib is null. A search error is
     * logged and shown, and then null is returned.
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

    /**
     * Opens the note-selection dialog for financial releases first. If it returns releases, the
     * body's components get state 0, the releases become the navigation list and the first one is
     * shown. Otherwise, including when the dialog is cancelled or returns an empty list, a blank
     * record is started with the logged-in user and the note finder enabled.
     */
    @Override
    public void newAction() throws ExceptionService {
        List<LiberacaoNFTerceirosFinanceiro> liberacoes = (List<LiberacaoNFTerceirosFinanceiro>) AddNotaTerceirosLiberacaoFrame.showDialog(ConstantsLiberacaoNFTerceiros.LIBERACAO_FINANCEIRA);
        if (liberacoes != null && !liberacoes.isEmpty()) {
            ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0, 0);
            setList(liberacoes);
            first();
        } else {
            super.newAction();
            pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
            pnlUsuario.currentObjectToScreen();
            pnlNotaTerceiro.setEnabled(true);
        }
    }

    /**
     * Wires the finders to their DAOs and makes the user finder and release date read-only. The
     * date is filled only by screenToCurrentObject.
     */
    private void initFields() {
        pnlNotaTerceiro.setBaseDAO(CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros());
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setReadOnly();
        // This registration is what routes note picks to objectFindChanged.
        pnlNotaTerceiro.addEntityChangedListener(this);
        txtDataLiberacao.setReadOnly();
        // Sets the observation field's column limit to 1000.
        txtObservacao.setColuns(1000);
        contatoPanel2.setDontController();
    }

    /**
     * Saves through the service method salvaLiberacaoFinanceiraNFTerceiros. The returned object
     * replaces currentObject, so later screen updates show what the service produced rather than
     * the VO built from the screen. With currentObject null nothing is sent.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        if (currentObject != null) {
            try {
                LiberacaoNFTerceirosFinanceiro vo = (LiberacaoNFTerceirosFinanceiro) currentObject;
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("liberacaoFinanceira", vo);
                r.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
                r.setAttribute("empresaContabil", StaticObjects.getEmpresaContabil());
                r.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
                currentObject = CoreServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "salvaLiberacaoFinanceiraNFTerceiros");
            } catch (ExceptionService ex) {
                ex.printStackTrace();
                // The service message is appended to the rethrown exception so the caller can show
                // why the save failed.
                throw new ExceptionService("Erro ao salvar a conferência financeira da nota! " + ex.getMessage());
            }
        }
    }

    /**
     * Deletion goes through the service method excluirLiberacaoFinanceiraNFTerceiros, but is
     * refused beforehand when the note release's conferidaTotalmente equals 1. For example, a
     * value of 1 throws at once, while 0 or null lets the service call proceed.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        if (currentObject != null) {
            LiberacaoNFTerceirosFinanceiro vo = (LiberacaoNFTerceirosFinanceiro) currentObject;
            if (vo.getLiberacaoNota().getConferidaTotalmente() != null && vo.getLiberacaoNota().getConferidaTotalmente().equals((short) 1)) {
                throw new ExceptionService("Não é possível excluir esta liberação, pois a nota já foi totalmente conferida!");
            }
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("liberacaoFinanceira", vo);
                r.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
                r.setAttribute("empresaContabil", StaticObjects.getEmpresaContabil());
                r.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
                // Service errors are rethrown, so the caller does not go on as though the delete
                // had finished. The success message is shown only when the service returns true.
                Boolean ret = (Boolean) CoreServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "excluirLiberacaoFinanceiraNFTerceiros");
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
     * While editing, the note finder is disabled, so the note linked to an existing release cannot
     * be swapped; only newAction enables it.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        pnlNotaTerceiro.setEnabled(false);
    }

    /**
     * Always throws, so copying a release through the base panel's clone action is never possible.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        throw new ExceptionService("Operação não Permitida!");
    }

    /**
     * Validation is delegated to the ValidLiberacaoNFTerceirosFinanceiro bean, which decides among
     * other things whether a missing note link is accepted.
     */
    @Override
    public boolean isValidBeforeSave() {
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidLiberacaoNFTerceirosFinanceiro.class));
    }

    /**
     * Embeds bp in the data tab after giving it ACCESS 0 and a component-state call. A List
     * argument becomes bp's navigation list, positioned on the first element; anything else
     * becomes its current object. currentBasePanel is assigned before loading, so it refers to bp
     * even if loading throws FrameDependenceException.
     */
    private void showPanelDadosConferencia(BasePanel bp, Object currentObject) {
        try {
            currentBasePanel = bp;
            bp.putClientProperty("ACCESS", 0);
            ContatoManageComponents.manageComponentsState(bp, 0, false, 4);
            if (currentObject instanceof List) {
                bp.setList((List<Object>) currentObject);
                bp.first();
                bp.callCurrentObjectToScreen();
            } else {
                bp.setCurrentObject(currentObject);
            }
            // Runs after both branches, so for a list the screen is filled a second time with the
            // same first element.
            bp.callCurrentObjectToScreen();
            bp.afterShow();
            // The frame is only placed in the viewport after its data is loaded; on an exception
            // the previous viewport stays as it was.
            scrollDadosConferencia.setViewportView(bp);
        } catch (FrameDependenceException ex) {
            ex.printStackTrace();
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao carregar os dados do frame! " + String.valueOf(ex.getCause()));
        }
    }

    /**
     * If the embedded frame is the titles frame, it opens TituloFrame with the whole title list,
     * provided the user can access TituloFrame and the shown title has an id. Any other embedded
     * frame is opened as its own class with its current object, if the user can access that class.
     * With nothing embedded it does nothing.
     */
    private void btnIrParaActionPerformed() {
        if (currentBasePanel == null) return;
        if (currentBasePanel instanceof LiberacaoFinanceiraTituloFrame) {
            if (MenuDispatcher.canAcess(new TituloFrame().getClass())) {
                if (currentBasePanel.getCurrentObject() != null && ((Titulo) currentBasePanel.getCurrentObject()).getIdentificador() != null) {
                    MenuDispatcher.gotToResource(new LinkClass(new TituloFrame().getClass()).setCurrentList(currentBasePanel.getList()).setState(0));
                }
            }
        } else if (MenuDispatcher.canAcess(currentBasePanel.getClass())) {
            MenuDispatcher.gotToResource(new LinkClass(currentBasePanel.getClass()).setCurrentObject(currentBasePanel.getCurrentObject()).setState(0));
        }
    }

    /**
     * Embeds a NotaFiscalTerceirosFrame filled with the note selected in the finder; without a
     * note only an error is shown.
     */
    private void showNotaCompleta() {
        if (pnlNotaTerceiro.getCurrentObject() != null) {
            NotaFiscalTerceirosFrame pnlPessoaFrame = new NotaFiscalTerceirosFrame();
            showPanelDadosConferencia(pnlPessoaFrame, pnlNotaTerceiro.getCurrentObject());
        } else {
            DialogsHelper.showError("Primeiro, selecione uma pessoa.");
        }
    }

    /**
     * Gathers the titles of every payment entry of the note. An empty list shows an info message,
     * but the titles frame is still embedded with no rows. Without a note the tab is cleared and
     * an error is shown.
     */
    private void showTitulo() {
        // Safe to call before the null check, because getTitulos returns an empty list for a null
        // note.
        List<Titulo> titulos = getTitulos(pnlNotaTerceiro.getCurrentObject());
        if (pnlNotaTerceiro.getCurrentObject() != null) {
            if (titulos == null || titulos.isEmpty()) {
                DialogsHelper.showInfo("A nota não possui Titulos!");
            }
            LiberacaoFinanceiraTituloFrame pnlTitulos = new LiberacaoFinanceiraTituloFrame(titulos);
            showPanelDadosConferencia(pnlTitulos, titulos);
        } else {
            currentBasePanel = null;
            scrollDadosConferencia.setViewportView(null);
            DialogsHelper.showError("Primeiro, selecione uma nota ou a nota não ainda não possui titulos!");
        }
    }

    private List<LancamentoCtbGerencial> getLancamentos(Object currentObject) {
        List<LancamentoCtbGerencial> aux = new ArrayList<>();
        NotaFiscalTerceiros vo = (NotaFiscalTerceiros) currentObject;
        if (vo != null) {
            for (InfPagamentoNfTerceiros i : vo.getInfPagamentoNfTerceiros()) {
                for (Titulo t : i.getTitulos()) {
                    aux.addAll(t.getLancCtbGerencial());
                }
            }
        }
        return aux;
    }

    /**
     * Flattens the titles of all InfPagamentoNfTerceiros in order. For example, two payment
     * entries with 2 and 3 titles give a list of 5. A null note yields an empty list, so the
     * result is never null.
     */
    private List<Titulo> getTitulos(Object currentObject) {
        List<Titulo> aux = new ArrayList<>();
        NotaFiscalTerceiros vo = (NotaFiscalTerceiros) currentObject;
        if (vo != null) {
            for (InfPagamentoNfTerceiros i : vo.getInfPagamentoNfTerceiros()) {
                aux.addAll(i.getTitulos());
            }

        }
        return aux;
    }

    /**
     * Public entry for other screens to preload a note. It also sets the logged-in user as the
     * release's user.
     */
    public void setAndShowNotaFiscalTerceiros(NotaFiscalTerceiros nf) {
        addNFTerceiros(nf);
    }

    private void addNFTerceiros(NotaFiscalTerceiros nota) {
        // Fills the note finder with the given note and displays it.
        pnlNotaTerceiro.setAndShowCurrentObject(nota);
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
    }

    private ContatoButton btnIrPara;
    private ContatoButton btnPreverContabil;
    private ContatoButton btnPreverFiscal;
    private ContatoCheckBox chcLiberada;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupStatusLiberacao;
    private ContatoButtonGroup groupTipoExibicao;
    private JScrollPane jScrollPane5;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoPanel pnlDados;
    private SearchEntityFrame pnlNotaTerceiro;
    private ContatoPanel pnlObservacao;
    private ContatoPanel pnlStatus;
    private SearchEntityFrame pnlUsuario;
    private ContatoRadioButton rdbDestravada;
    private ContatoRadioButton rdbLancamentos;
    private ContatoRadioButton rdbLivrosFiscais;
    private ContatoRadioButton rdbNotaTerceiro;
    private ContatoRadioButton rdbTitulo;
    private ContatoRadioButton rdbTravada;
    private ContatoScrollPane scrollDadosConferencia;
    private ContatoDateTimeTextField txtDataLiberacao;
    private ContatoTextArea txtObservacao;

    /**
     * Builds a fiscal book summary from the note's items, document model, situation and place of
     * service, passing a new empty list as the second argument. The result is kept in
     * livrosFiscais and embedded in a LivroFiscalFrame. Expression evaluation errors are logged
     * and shown instead of being thrown.
     */
    private void preverLivrosFiscais() {
        try {
            NotaFiscalTerceiros nt = (NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject();
            if (nt == null) {
                DialogsHelper.showError("Primeiro, selecione uma Nota de Terceiros!");
                return;
            }
            livrosFiscais = CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(nt.getItemNotaTerceiros(), new ArrayList<>(), nt.getModeloDocFiscal(), nt.getSituacaoDocumento(), nt.getUfPrestacao(), nt.getCidadePrestacao());
            LivroFiscalFrame pnlLivrosFiscais = new LivroFiscalFrame();
            showPanelDadosConferencia(pnlLivrosFiscais, livrosFiscais);
        } catch (ExceptionAvaliadorExpressoes ex) {
            ex.printStackTrace();
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao tentar prever os Livros Fiscais! " + ex.getMessage());
        }
    }

    /**
     * Runs contabilizar from the CompLancamentosEntradaSaidaFiscais bean for the selected note
     * with the accounting options, keeps the lot in loteContabil and embeds its entries. Any
     * exception is logged and shown rather than propagated.
     */
    private void preverLancamentoContabil() {
        try {
            NotaFiscalTerceiros nt = (NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject();
            CompLancamentosEntradaSaidaFiscais comp = getBean(CompLancamentosEntradaSaidaFiscais.class);
            loteContabil = comp.contabilizar(nt, StaticObjects.getOpcoesContabeis());
            LiberacaoFiscalLancamentoFrame pnlLancamentos = new LiberacaoFiscalLancamentoFrame(loteContabil.getLancamentos());
            showPanelDadosConferencia(pnlLancamentos, loteContabil.getLancamentos());
        } catch (Exception ex) {
            ex.printStackTrace();
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao tentar prever os Lançamentos Contabeis! " + ex.getMessage());
        }
    }

    /**
     * Shows the fiscal preview button and hides the accounting one. The note's stored books are
     * used first; if it has none, the last preview in livrosFiscais is used. With neither, the tab
     * is cleared without a message.
     */
    private void showLivroFiscal() {
        List<LivroFiscal> listLivros = pnlNotaTerceiro.getCurrentObject() != null
                ? ((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).getLivrosFiscais() : null;
        btnPreverFiscal.setVisible(true);
        btnPreverContabil.setVisible(false);
        if (pnlNotaTerceiro.getCurrentObject() != null) {
            if (listLivros != null && !listLivros.isEmpty()) {
                LivroFiscalFrame pnlLivrosFiscais = new LivroFiscalFrame();
                showPanelDadosConferencia(pnlLivrosFiscais, listLivros);
            } else if (livrosFiscais != null && !livrosFiscais.isEmpty()) {
                LivroFiscalFrame pnlLivrosFiscais = new LivroFiscalFrame();
                showPanelDadosConferencia(pnlLivrosFiscais, livrosFiscais);
            } else {
                currentBasePanel = null;
                scrollDadosConferencia.setViewportView(null);
            }
        } else {
            currentBasePanel = null;
            scrollDadosConferencia.setViewportView(null);
            DialogsHelper.showError("Primeiro, selecione uma Nota de Terceiros!");
        }
    }

    /**
     * Shows the accounting preview button and hides the fiscal one. Entries come from the lot of
     * the note's integration record; a note without an integration record or without a lot clears
     * the tab without a message.
     */
    private void showLancamentoContabil() {
        btnPreverFiscal.setVisible(false);
        btnPreverContabil.setVisible(true);
        if (pnlNotaTerceiro.getCurrentObject() != null) {
            NotaFiscalTerceiros notas = (NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject();
            if (notas.getIntegracaoNotaTerceiros() != null && notas.getIntegracaoNotaTerceiros().getLoteContabil() != null) {
                LiberacaoFiscalLancamentoFrame pnlLancamentos = new LiberacaoFiscalLancamentoFrame(notas.getIntegracaoNotaTerceiros().getLoteContabil().getLancamentos());
                showPanelDadosConferencia(pnlLancamentos, notas.getIntegracaoNotaTerceiros().getLoteContabil().getLancamentos());
            } else {
                currentBasePanel = null;
                scrollDadosConferencia.setViewportView(null);
            }
        } else {
            currentBasePanel = null;
            scrollDadosConferencia.setViewportView(null);
            DialogsHelper.showError("Primeiro, selecione uma Nota de Terceiros!");
        }
    }
}
