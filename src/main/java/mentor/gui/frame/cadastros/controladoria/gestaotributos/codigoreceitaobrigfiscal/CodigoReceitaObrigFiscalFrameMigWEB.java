/*
 * Swing form that edits a CodigoReceitaObrigacaoFiscal: its code, description, active flag, one of
 * four apuração types and the UFs it applies to. The UF part is a two-list picker run by
 * contatoListBehaviorUF and filled from the ufs pool of CodigoReceitaObrigFiscalUf pairs.
 * afterShow builds that pool from the UnidadeFederativa records returned by Service.simpleFindAll.
 * currentObjectToScreen and screenToCurrentObject copy data between the widgets and the object,
 * mapping the radio buttons to tipoApuracao values 0 to 3. isValidBeforeSave then checks the
 * object that screenToCurrentObject built, and after each confirm the pool is refilled with fresh
 * pairs.
 */
package mentor.gui.frame.cadastros.controladoria.gestaotributos.codigoreceitaobrigfiscal;

import com.touchcomp.basementor.model.vo.CodigoReceitaObrigFiscalUf;
import com.touchcomp.basementor.model.vo.CodigoReceitaObrigacaoFiscal;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.list.ContatoListBehavior;
import contato.swing.list.ContatoListModel;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class CodigoReceitaObrigFiscalFrameMigWEB extends BasePanel {

    /**
     * Moves UFs between listaUf, the available list, and listaUfAtuacao, the list read back on
     * save.
     */
    private ContatoListBehavior contatoListBehaviorUF;
    /**
     * Holds the loaded update timestamp, which has no widget, so that screenToCurrentObject can
     * write it back unchanged.
     */
    private Timestamp dataAtualizacao;
    /**
     * Pool of unsaved UF pairs, one per UnidadeFederativa, from which the available list is built;
     * it starts empty until afterShow fills it.
     */
    private List<CodigoReceitaObrigFiscalUf> ufs = new ArrayList<>();
    private TLogger logger = TLogger.get(this.getClass());

    public CodigoReceitaObrigFiscalFrameMigWEB() {
        // The order matters: initFields and initBehavior use components that initComponents
        // creates, so they must run after it.
        initComponents();
        initFields();
        // listaUf is the first list and listaUfAtuacao the second, so "add" moves items from
        // available to registered.
        contatoListBehaviorUF = ContatoListBehavior.initBehavior(listaUf, listaUfAtuacao);
    }

    private void initFields() {
        txtCodigo.setColuns(50);
    }

    /**
     * Builds the layout: identifier and date on the top row, code and description below, the
     * apuração type panels, then the UF picker panel.
     */
    private void initComponents() {

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        txtDataCadastro = new contato.swing.ContatoDateTextField();
        ckcAtivo = new contato.swing.ContatoCheckBox();
        txtCodigo = new contato.swing.ContatoTextField();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        lblDescricao = new contato.swing.ContatoLabel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoPanel2 = new contato.swing.ContatoPanel();
        rdbTipoApNormal = new contato.swing.ContatoRadioButton();
        rdbTipoApIcmsSt = new contato.swing.ContatoRadioButton();
        rdbTipoApFreteSt = new contato.swing.ContatoRadioButton();
        contatoPanel3 = new contato.swing.ContatoPanel();
        rdbTipoApDifal = new contato.swing.ContatoRadioButton();
        jPanel5 = new contato.swing.ContatoPanel();
        btnAddUf1 = new contato.swing.ContatoButton();
        btnRemoverUf1 = new contato.swing.ContatoButton();
        jLabel7 = new contato.swing.ContatoLabel();
        jLabel9 = new contato.swing.ContatoLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        listaUf = new contato.swing.ContatoList();
        jScrollPane2 = new javax.swing.JScrollPane();
        listaUfAtuacao = new contato.swing.ContatoList();
        lblDescricao1 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();

        setLayout(new java.awt.GridBagLayout());

        txtDataCadastro.setReadOnly();
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        ckcAtivo.setText("Ativo");
        ckcAtivo.setMinimumSize(new java.awt.Dimension(70, 18));
        ckcAtivo.setPreferredSize(new java.awt.Dimension(70, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        add(ckcAtivo, gridBagConstraints);

        txtCodigo.setMinimumSize(new java.awt.Dimension(150, 18));
        txtCodigo.setPreferredSize(new java.awt.Dimension(150, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
        add(txtCodigo, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo Apuração"));
        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Apuracao Icms"));
        // All four radio buttons join one button group even though they sit in two sub-panels, so
        // at most one apuração type is selected at a time.
        contatoButtonGroup1.add(rdbTipoApNormal);
        rdbTipoApNormal.setText("Apuração Icms");
        contatoPanel2.add(rdbTipoApNormal, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbTipoApIcmsSt);
        rdbTipoApIcmsSt.setText("Icms ST");
        contatoPanel2.add(rdbTipoApIcmsSt, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbTipoApFreteSt);
        rdbTipoApFreteSt.setText("Frete Icms ST");
        contatoPanel2.add(rdbTipoApFreteSt, new java.awt.GridBagConstraints());

        contatoPanel1.add(contatoPanel2, new java.awt.GridBagConstraints());

        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Apuração Icms Difal"));
        contatoButtonGroup1.add(rdbTipoApDifal);
        rdbTipoApDifal.setText("Apuração Icms Difal");
        contatoPanel3.add(rdbTipoApDifal, new java.awt.GridBagConstraints());

        contatoPanel1.add(contatoPanel3, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // UF section: the available list sits on the left, the registered list on the right, and
        // the add and remove buttons stand between them.
        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("UF"));
        jPanel5.setMinimumSize(new java.awt.Dimension(550, 250));
        jPanel5.setPreferredSize(new java.awt.Dimension(550, 250));

        btnAddUf1.setText("Adicionar>>");
        btnAddUf1.setToolTipText("Clique para adicionar uma UF");
        btnAddUf1.setPreferredSize(new java.awt.Dimension(100, 20));
        btnAddUf1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddUf1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
        jPanel5.add(btnAddUf1, gridBagConstraints);

        btnRemoverUf1.setText("<< Remover");
        btnRemoverUf1.setToolTipText("Clique para remover uma UF");
        btnRemoverUf1.setPreferredSize(new java.awt.Dimension(100, 20));
        btnRemoverUf1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverUf1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
        jPanel5.add(btnRemoverUf1, gridBagConstraints);

        jLabel7.setText("UF Disponivel");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        jPanel5.add(jLabel7, gridBagConstraints);

        jLabel9.setText("UF Cadastrada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        jPanel5.add(jLabel9, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(200, 200));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(200, 200));
        jScrollPane1.setViewportView(listaUf);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        jPanel5.add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(200, 200));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(200, 200));
        jScrollPane2.setViewportView(listaUfAtuacao);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel5.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(jPanel5, gridBagConstraints);

        lblDescricao1.setText("Código");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(lblDescricao1, gridBagConstraints);

        txtDescricao.setMinimumSize(new java.awt.Dimension(250, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(250, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
        add(txtDescricao, gridBagConstraints);
    }

    /**
     * Both button handlers only delegate, so the same transfers can be triggered through the
     * public evento methods.
     */
    private void btnAddUf1ActionPerformed(java.awt.event.ActionEvent evt) {
        eventoBtnAddUnidadeFederativa();
    }

    private void btnRemoverUf1ActionPerformed(java.awt.event.ActionEvent evt) {
        eventoBtnRemoverUnidadeFederativa();
    }

    @Override
    public void currentObjectToScreen() {
        CodigoReceitaObrigacaoFiscal vo = (CodigoReceitaObrigacaoFiscal) currentObject;
        // With no current object the screen is left as it is.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            this.dataAtualizacao = vo.getDataAtualizacao();
            txtCodigo.setText(vo.getCodigo());
            ckcAtivo.setSelectedFlag(vo.getAtivo());
            // Rebuilds both lists from the pool and the object's saved UF pairs; the extra
            // arguments are passed as they stand to ContatoListBehavior.
            contatoListBehaviorUF.constructLists(ufs, vo.getUnidadeFederativas(), true, 2);

            // The value-to-button mapping is 0 normal, 1 Icms ST, 2 frete ST and 3 Difal, and it
            // must match the one in screenToCurrentObject; any other value leaves every button as
            // it was.
            if (vo.getTipoApuracao().equals((short) 0)) {
                rdbTipoApNormal.setSelected(true);
            } else if (vo.getTipoApuracao().equals((short) 3)) {
                rdbTipoApDifal.setSelected(true);
            } else if (vo.getTipoApuracao().equals((short) 1)) {
                rdbTipoApIcmsSt.setSelected(true);
            } else if (vo.getTipoApuracao().equals((short) 2)) {
                rdbTipoApFreteSt.setSelected(true);
            }
            txtDescricao.setText(vo.getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call instead of editing the loaded one, so every field the
        // form owns must be copied here.
        CodigoReceitaObrigacaoFiscal vo = new CodigoReceitaObrigacaoFiscal();
        // An empty or non-positive identifier is left unset, so a new record is not sent with a
        // zero id.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(ckcAtivo.isSelectedFlag());
        vo.setCodigo(txtCodigo.getText());
        // The registered UFs are read straight from the right-hand list model, so whatever the
        // picker shows there is what gets saved.
        vo.setUnidadeFederativas(((ContatoListModel) (listaUfAtuacao.getModel())).getObjects());
        // Each pair gets a back reference to this code; without it the child rows would not point
        // at their parent.
        for (CodigoReceitaObrigFiscalUf cuf : vo.getUnidadeFederativas()) {
            cuf.setCodigoReceita(vo);
        }
        // When no button is selected, tipoApuracao stays unset, and isValidBeforeSave then asks
        // for it.
        if (rdbTipoApNormal.isSelected()) {
            vo.setTipoApuracao((short) 0);
        } else if (rdbTipoApDifal.isSelected()) {
            vo.setTipoApuracao((short) 3);
        } else if (rdbTipoApIcmsSt.isSelected()) {
            vo.setTipoApuracao((short) 1);
        } else if (rdbTipoApFreteSt.isSelected()) {
            vo.setTipoApuracao((short) 2);
        }

        vo.setDescricao(txtDescricao.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCodigoReceitaObrigacaoFiscal();
    }

    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }

    /**
     * The pairs just saved are the code's own: the pool takes new ones, or the next code saved with
     * the same UF would take them from this one.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        // The pool is emptied first because getListUnidadeFederativas only appends; without the
        // clear, every UF would appear twice.
        ufs.clear();
        getListUnidadeFederativas();
    }

    public List<CodigoReceitaObrigFiscalUf> getUnidadeFederativas() {
        // Callers never receive null; if the field is null, they get a new, empty list that is not
        // kept.
        return ufs != null ? ufs : new ArrayList<CodigoReceitaObrigFiscalUf>();
    }

    @Override
    public void newAction() throws ExceptionService {
        // New records start as active, and the UF lists are rebuilt with nothing yet registered.
        ckcAtivo.setSelected(true);
        this.constructListsUF();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The date field is reset to the current date after the base clear, and the lists are
        // rebuilt from the pool.
        txtDataCadastro.setCurrentDate(new Date());
        this.constructListsUF();
    }

    private void constructListsUF() {
        // Builds the lists from the pool alone, which fills only the available side.
        contatoListBehaviorUF.constructLists(getUnidadeFederativas(), 1);
    }

    public void eventoBtnAddUnidadeFederativa() {
        // The transfer runs only when the panel's current state is not 0; otherwise a click does
        // nothing.
        if (this.getCurrentState() != 0) {
            contatoListBehaviorUF.transferSelectItensList1ToList2();
        }
    }

    public void eventoBtnRemoverUnidadeFederativa() {
        if (this.getCurrentState() != 0) {
            contatoListBehaviorUF.transferSelectItensList2ToList1();
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        CodigoReceitaObrigacaoFiscal vo = (CodigoReceitaObrigacaoFiscal) currentObject;
        Boolean retValue = true;
        // The checks run in this order: code, then apuração type, then UFs. The first one that
        // fails shows its message, moves focus to the matching widget and stops the save.
        retValue = TextValidation.validateRequired(vo.getCodigo());
        if (!retValue) {
            DialogsHelper.showError("Informe o Código!");
            txtCodigo.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoApuracao());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Apuração!");
            rdbTipoApDifal.requestFocus();
            return false;
        }

        // UFs are required only for types 3 (Difal) and 1 (Icms ST). For example, a type 2 code
        // with an empty registered list passes, but a type 1 code with an empty list fails.
        if (vo.getTipoApuracao().equals((short) 3) || vo.getTipoApuracao().equals((short) 1)) {
            retValue = TextValidation.validateRequired(vo.getUnidadeFederativas());
            if (!retValue) {
                DialogsHelper.showError("Informe as UF´s!");
                listaUf.requestFocus();
                return false;
            }
        }

        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        String message = "Primeiro, cadastre as UF's!";
        try {
            // The result is the field's own list, so assigning it back changes nothing when the
            // pool was empty to begin with.
            ufs = getListUnidadeFederativas();
            if (ufs == null || ufs.isEmpty()) {
                // Without any UF records, the form cannot work, so opening it fails with a link to
                // the UF registration frame.
                throw new FrameDependenceException(new LinkClass(UnidadeFederativaFrame.class).setTexto(message));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // A lookup error is logged, then turned into a FrameDependenceException whose message
            // is "Erro ao pesquisar as UF's!" followed by the cause's message.
            throw new FrameDependenceException("Erro ao pesquisar as UF's!" + ex.getMessage());
        }
    }

    private List<CodigoReceitaObrigFiscalUf> getListUnidadeFederativas() throws ExceptionService {
        // This local ufs list holds the UnidadeFederativa records, and it shadows the field; the
        // new pairs go into the field through this.ufs.
        List<UnidadeFederativa> ufs = (List<UnidadeFederativa>) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        for (UnidadeFederativa uf : ufs) {
            // Each pair holds only its UF; the link to a code is set later, in
            // screenToCurrentObject.
            CodigoReceitaObrigFiscalUf cuf = new CodigoReceitaObrigFiscalUf();
            cuf.setUnidadeFederativa(uf);
            this.ufs.add(cuf);
        }
        return this.ufs;
    }
    private contato.swing.ContatoButton btnAddUf1;
    private contato.swing.ContatoButton btnRemoverUf1;
    private contato.swing.ContatoCheckBox ckcAtivo;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoLabel jLabel7;
    private contato.swing.ContatoLabel jLabel9;
    private contato.swing.ContatoPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private contato.swing.ContatoLabel lblDescricao;
    private contato.swing.ContatoLabel lblDescricao1;
    private contato.swing.ContatoList listaUf;
    private contato.swing.ContatoList listaUfAtuacao;
    private contato.swing.ContatoRadioButton rdbTipoApDifal;
    private contato.swing.ContatoRadioButton rdbTipoApFreteSt;
    private contato.swing.ContatoRadioButton rdbTipoApIcmsSt;
    private contato.swing.ContatoRadioButton rdbTipoApNormal;
    private contato.swing.ContatoTextField txtCodigo;
    private contato.swing.ContatoDateTextField txtDataCadastro;
    private contato.swing.ContatoTextField txtDescricao;
    private contato.swing.ContatoLongTextField txtIdentificador;
}
