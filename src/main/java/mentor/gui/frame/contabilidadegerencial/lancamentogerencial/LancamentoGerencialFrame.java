/*
 * Edits one managerial accounting entry (LancamentoCtbGerencial) in a Swing form. initComponents
 * lays out the widgets, currentObjectToScreen copies a loaded entry into them, and
 * screenToCurrentObject builds a fresh entry from them and stores it in the inherited
 * currentObject. Two fields, idLancOrigem and dataAtualizacao, have no widget, so they are kept
 * here between load and save, and newAction clears them. isValidBeforeSave checks the built entry
 * one field at a time and stops at the first gap. editAction and deleteAction allow or block
 * changes depending on whether the entry was system-generated or came from another entry, and they
 * enable or disable groups of fields to match.
 */
package mentor.gui.frame.contabilidadegerencial.lancamentogerencial;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;

import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

public class LancamentoGerencialFrame extends BasePanel implements ActionListener, FocusListener {

    private final static TLogger logger = TLogger.get(LancamentoGerencialFrame.class);
    /**
     * Last-update timestamp of the loaded entry. No widget shows it, so currentObjectToScreen
     * stores it here and screenToCurrentObject writes it back into the new object. Without this
     * field a save would send a null update date.
     */
    private Date dataAtualizacao;
    /**
     * Error text that deleteAction raises when the "Sistema" checkbox is ticked, telling the user
     * to reverse the originating movement instead of editing or deleting this entry.
     */
    private final String geradoMsg = "Este Lançamento não pode ser Editado /Excluido , o mesmo foi gerado automaticamente pelo sistema.Caso deseje realizar alguma modificação favor estornar o movimento referente a este Lançamento";
    /**
     * Id of the entry this one was generated from. It is kept like dataAtualizacao so the link
     * survives a save, and any non-null value makes deleteAction refuse. newAction sets it back to
     * null.
     */
    private Long idLancOrigem;

    public LancamentoGerencialFrame() {
        // Components must exist before initFields, which calls methods on them.
        initComponents();
        initFields();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // The three button groups make the radios in each panel mutually exclusive:
        // Credor/Devedor, Provisionado/Realizado, and Competência/Liquidação/Ambos.
        groupTipoLancamentoDebCred = new contato.swing.ContatoButtonGroup();
        groupProvisionamento = new contato.swing.ContatoButtonGroup();
        groupTipoLancamento = new contato.swing.ContatoButtonGroup();
        pnlCredorDevedor = new contato.swing.ContatoPanel();
        rdbCredor = new contato.swing.ContatoRadioButton();
        rdbDevedor = new contato.swing.ContatoRadioButton();
        lblObservacao = new contato.swing.ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtHistorico = new contato.swing.ContatoTextArea();
        pnlEmpresa = new contato.swing.ContatoPanel();
        lblIdentificador = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        // The identifier, registration date and company fields are display-only. Their values come
        // from the loaded entry or from the logged-in company, not from typing.
        txtIdentificador.setReadOnly();
        txtDataCadastro = new contato.swing.ContatoDateTextField();
        txtDataCadastro.setReadOnly();
        txtEmpresa = new contato.swing.ContatoTextField();
        txtEmpresa.setReadOnly();
        pnlGerado = new contato.swing.ContatoPanel();
        chcGerado = new contato.swing.ContatoCheckBox();
        pnlCentroCusto = new mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame();
        pnlPlanoContaGerencial = new mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame();
        pnlLancamento1 = new contato.swing.ContatoPanel();
        lblDataLancamento1 = new contato.swing.ContatoLabel();
        txtDataLancamento = new contato.swing.ContatoDateTextField();
        lblValorLancamento1 = new contato.swing.ContatoLabel();
        txtValorLancamento = new contato.swing.ContatoDoubleTextField();
        txtDataPrevista = new contato.swing.ContatoDateTextField();
        lblDataLancamento2 = new contato.swing.ContatoLabel();
        pnlTipoLancamento = new contato.swing.ContatoPanel();
        rdbCompetencia = new contato.swing.ContatoRadioButton();
        rdbLiquidacao = new contato.swing.ContatoRadioButton();
        rdbAmbos = new contato.swing.ContatoRadioButton();
        pnlProvisionamento = new contato.swing.ContatoPanel();
        rdbProvisionado = new contato.swing.ContatoRadioButton();
        rdbRealizado = new contato.swing.ContatoRadioButton();

        // Layout grid: row 0 is the id/date/company strip. Row 1 holds, from left to right,
        // debit/credit, provisioning, entry type, the date/value panel, and at column 5 the
        // generated flag. Rows 2 and 3 hold the cost-center and account finders, row 4 the note
        // label, and row 5 the history text area.
        setLayout(new java.awt.GridBagLayout());

        pnlCredorDevedor.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Lancamento"));

        groupTipoLancamentoDebCred.add(rdbCredor);
        rdbCredor.setText("Credor");
        pnlCredorDevedor.add(rdbCredor, new java.awt.GridBagConstraints());

        groupTipoLancamentoDebCred.add(rdbDevedor);
        rdbDevedor.setText("Devedor");
        pnlCredorDevedor.add(rdbDevedor, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(pnlCredorDevedor, gridBagConstraints);

        lblObservacao.setText("Observação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblObservacao, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(480, 100));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(480, 100));

        txtHistorico.setColumns(20);
        txtHistorico.setRows(5);
        jScrollPane1.setViewportView(txtHistorico);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // Only the history scroll pane has both weights set to 1.0, so it takes all spare width
        // and height when the panel grows. The other cells keep their preferred size at the
        // top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlEmpresa.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        pnlGerado.setBorder(javax.swing.BorderFactory.createTitledBorder("Criacao Lanc."));

        chcGerado.setText("Sistema     ");
        // The user can never tick this box. It only reflects the entry's generated flag, which
        // currentObjectToScreen loads and clearScreen resets.
        chcGerado.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new java.awt.Insets(7, 5, 0, 0);
        pnlGerado.add(chcGerado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlGerado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(pnlPlanoContaGerencial, gridBagConstraints);

        pnlLancamento1.setBorder(javax.swing.BorderFactory.createTitledBorder("Lançamento"));

        // The label text does not match the field name: lblDataLancamento1 reads "Data Prevista"
        // and sits above txtDataPrevista in column 1. lblDataLancamento2 reads "Data" and sits
        // above txtDataLancamento in column 0.
        lblDataLancamento1.setText("Data Prevista");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlLancamento1.add(lblDataLancamento1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlLancamento1.add(txtDataLancamento, gridBagConstraints);

        lblValorLancamento1.setText("Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlLancamento1.add(lblValorLancamento1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        pnlLancamento1.add(txtValorLancamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlLancamento1.add(txtDataPrevista, gridBagConstraints);

        lblDataLancamento2.setText("Data");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlLancamento1.add(lblDataLancamento2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlLancamento1, gridBagConstraints);

        pnlTipoLancamento.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Lançamento"));

        groupTipoLancamento.add(rdbCompetencia);
        rdbCompetencia.setText("Competência");
        pnlTipoLancamento.add(rdbCompetencia, new java.awt.GridBagConstraints());

        groupTipoLancamento.add(rdbLiquidacao);
        rdbLiquidacao.setText("Liquidação");
        pnlTipoLancamento.add(rdbLiquidacao, new java.awt.GridBagConstraints());

        groupTipoLancamento.add(rdbAmbos);
        rdbAmbos.setText("Ambos");
        pnlTipoLancamento.add(rdbAmbos, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 2, 0, 0);
        add(pnlTipoLancamento, gridBagConstraints);

        pnlProvisionamento.setBorder(javax.swing.BorderFactory.createTitledBorder("Provisionamento"));

        groupProvisionamento.add(rdbProvisionado);
        rdbProvisionado.setText("Provisionado");
        pnlProvisionamento.add(rdbProvisionado, new java.awt.GridBagConstraints());

        groupProvisionamento.add(rdbRealizado);
        rdbRealizado.setText("Realizado");
        pnlProvisionamento.add(rdbRealizado, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 2, 0, 0);
        add(pnlProvisionamento, gridBagConstraints);
    }

    private void initFields() {
        // The date, company and checkbox fields are set read-only again here, on top of the calls
        // in initComponents.
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();
        chcGerado.setReadOnly();
        txtHistorico.putClientProperty("ACCESS", 1);
        // Gives the history text area a FixedLengthDocument sized 1000 as its model. Any text
        // already in the area before this call is replaced along with the old document.
        txtHistorico.setDocument(new FixedLengthDocument(1000));
    }

    /**
     * Maps a stored debit/credit code to the radio pair. Only the CREDITO code selects Credor; any
     * other code, including DEBITO or an unknown value, selects Devedor. The code must be non-null
     * because shortValue() is called on it.
     */
    private void setTipoLancamento(Short tipo) {
        if (tipo.shortValue() == EnumLancamentoCTBGerencial.CREDITO.getValue()) {
            rdbCredor.setSelected(true);
        } else {
            rdbDevedor.setSelected(true);
        }
    }

    /**
     * The reverse mapping returns null when neither radio is selected. isValidBeforeSave then
     * reports the debit/credit type as missing.
     */
    private Short getTipoLancamento() {
        if (rdbCredor.isSelected()) {
            return EnumLancamentoCTBGerencial.CREDITO.getValue();
        } else if (rdbDevedor.isSelected()) {
            return EnumLancamentoCTBGerencial.DEBITO.getValue();
        }
        return null;
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves the screen as it is.
        LancamentoCtbGerencial vo = (LancamentoCtbGerencial) currentObject;
        if (vo != null) {

            // The generated flag is loaded first because deleteAction later reads the checkbox,
            // not the entity, to decide whether deletion is allowed.
            chcGerado.setSelectedFlag(vo.getGerado());
            txtIdentificador.setLong(vo.getIdentificador());
            setTipoLancamento(vo.getDebCred());
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            // Each finder needs its object set and then its own currentObjectToScreen call, or it
            // keeps showing its previous entity.
            pnlCentroCusto.currentObjectToScreen();
            pnlPlanoContaGerencial.setCurrentObject(vo.getPlanoContaGerencial());
            pnlPlanoContaGerencial.currentObjectToScreen();
            dataAtualizacao = vo.getDataAtualizacao();
            txtHistorico.setText(vo.getHistorico());
            // The company name comes from the logged-in company, not from the entry, and
            // screenToCurrentObject likewise stamps the logged-in company on save.
            txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Both date widgets show the entry's dataCadastro. The editable txtDataLancamento is
            // the one read back into dataCadastro on save.
            txtDataLancamento.setCurrentDate(vo.getDataCadastro());
            txtValorLancamento.setDouble(vo.getValor());
            txtDataPrevista.setCurrentDate(vo.getDataPrevista());
            // A null or non-PROVISAO code shows as Realizado. For example, a stored REALIZADO code
            // or a missing one both select rdbRealizado.
            if (vo.getProvRealizado() != null && vo.getProvRealizado().shortValue() == EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue()) {
                rdbProvisionado.setSelected(true);
            } else {
                rdbRealizado.setSelected(true);
            }
            // Entry type falls through COMPETENCIA, then LIQUIDACAO, and anything else, null
            // included, shows as Ambos, which screenToCurrentObject maps back to
            // COMPETENCIA_LIQUIDACAO.
            if (vo.getTipoLancamento() != null && vo.getTipoLancamento().shortValue() == EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue()) {
                rdbCompetencia.setSelected(true);
            } else if (vo.getTipoLancamento() != null && vo.getTipoLancamento().shortValue() == EnumTipoLancamentoCTBGerencial.LIQUIDACAO.getValue()) {
                rdbLiquidacao.setSelected(true);
            } else {
                rdbAmbos.setSelected(true);
            }
            idLancOrigem = vo.getIdLancOrigem();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A brand-new object is built, so any property of the previously loaded entry that is not
        // set below is not carried into currentObject. That is why dataAtualizacao and
        // idLancOrigem are held in fields.
        LancamentoCtbGerencial vo = new LancamentoCtbGerencial();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDebCred(getTipoLancamento());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        vo.setHistorico(txtHistorico.getText());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        // The registration date saved is the editable "Data" field, not the read-only
        // txtDataCadastro display.
        vo.setDataCadastro(txtDataLancamento.getCurrentDate());
        vo.setGerado(chcGerado.isSelectedFlag());
        vo.setDataPrevista(txtDataPrevista.getCurrentDate());
        // Provisioning has a default: any state other than Provisionado selected, including no
        // selection, saves as REALIZADO.
        if (rdbProvisionado.isSelected()) {
            vo.setProvRealizado(EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue());
        } else {
            vo.setProvRealizado(EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue());
        }
        // Entry type also has a default: with neither Competência nor Liquidação selected, it
        // saves as COMPETENCIA_LIQUIDACAO, matching the Ambos radio.
        if (rdbCompetencia.isSelected()) {
            vo.setTipoLancamento(EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue());
        } else if (rdbLiquidacao.isSelected()) {
            vo.setTipoLancamento(EnumTipoLancamentoCTBGerencial.LIQUIDACAO.getValue());
        } else {
            vo.setTipoLancamento(EnumTipoLancamentoCTBGerencial.COMPETENCIA_LIQUIDACAO.getValue());
        }
        vo.setValor(txtValorLancamento.getDouble());
        vo.setIdLancOrigem(this.idLancOrigem);
        // Replacing currentObject is what later steps such as isValidBeforeSave inspect, so this
        // method must run before them.
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        // Supplies the LancamentoCtbGerencial DAO from the shared DAOFactory instance.
        return DAOFactory.getInstance().getLancamentoCtbGerencialDAO();
    }

    //<editor-fold defaultstate="collapsed" desc="first focus of form">
    @Override
    public void getFirstFocus() {
        // Focus starts on the Credor radio, the first choice in the debit/credit group.
        rdbCredor.requestFocus();
    }
    //</editor-fold>

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Two checks run in order before deletion. First, an entry linked to an origin id is
        // refused with the integration message. Then the "Sistema" checkbox, filled by
        // currentObjectToScreen, decides between the inherited delete and the geradoMsg error.
        LancamentoCtbGerencial vo = (LancamentoCtbGerencial) currentObject;

        if (vo.getIdLancOrigem() != null) {
            throw new ExceptionService("Não é possível excluir um Lançamento que foi gerado por integração!");
        }

        if (!chcGerado.isSelected()) {
            super.deleteAction();
        } else {
            throw new ExceptionService(geradoMsg);
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        // Three cases by generated flag. Null or 0 enables every field. A flag of 1 while the
        // financial settings' getAlterarLancGerGeradoMentor() is 0 disables every field. Every
        // other case disables the fields and then re-enables only the date, cost-center and
        // account fields.
        LancamentoCtbGerencial vo = (LancamentoCtbGerencial) currentObject;
        if (vo.getGerado() == null || vo.getGerado() == 0) {
            habilitarDadosLancamento();
        } else if (vo.getGerado() != null && vo.getGerado() == 1 && StaticObjects.getEmpresaFinanceiro().getAlterarLancGerGeradoMentor() == 0) {
            desabilitarDadosLancamento();
        } else {
            // system-generated entries may still have their dates and accounts changed
            desabilitarDadosLancamento();
            habilitaDesabiltaData(true);
        }
    }

    @Override
    public void clearScreen() {
        // After the inherited clear, defaults are filled in: today's date, the logged-in company
        // name, an unticked generated flag, and Credor. Because Credor is selected,
        // getTipoLancamento returns CREDITO for a new entry unless the user changes it.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        chcGerado.setSelected(false);
        rdbCredor.setSelected(true);
    }

    @Override
    public boolean isValidBeforeSave() {

        // Each check shows its own message, moves focus to the related control and returns false
        // at once, so only the first missing item is reported. It reads the object built by
        // screenToCurrentObject, not the widgets.
        boolean retValue = false;

        LancamentoCtbGerencial vo = (LancamentoCtbGerencial) currentObject;

        retValue = TextValidation.validateRequired(vo.getDebCred());
        if (!retValue) {
            ContatoDialogsHelper.showError("Tipo de Lançamento Débito/Crédito é obrigatório!");
            rdbCredor.requestFocus();
            return false;
        }
        // When the object comes from screenToCurrentObject, provRealizado and tipoLancamento are
        // always filled because of the defaults there. debCred can still be null.
        retValue = TextValidation.validateRequired(vo.getProvRealizado());
        if (!retValue) {
            ContatoDialogsHelper.showError("Tipo de Lançamento Provisionado/Realizado é obrigatório!");
            rdbProvisionado.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoLancamento());
        if (!retValue) {
            ContatoDialogsHelper.showError("Tipo de Lançamento Competência/Liquidação é obrigatório!");
            rdbCompetencia.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());
        if (!retValue) {
            ContatoDialogsHelper.showError("Favor informar plano de conta!");
            pnlPlanoContaGerencial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataCadastro());
        if (!retValue) {
            ContatoDialogsHelper.showError("Favor informar a data!");
            txtDataCadastro.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataPrevista());
        if (!retValue) {
            ContatoDialogsHelper.showError("Favor informar a data prevista!");
            txtDataPrevista.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getValor());
        if (!retValue) {
            ContatoDialogsHelper.showError("Favor informar o valor!");
            txtValorLancamento.requestFocus();
            return false;
        }

        // A value that passed the required check is also rejected when it is not positive. For
        // example, 0.0 or -10.5 shows the same "informe o valor" message as an empty field, while
        // 0.01 passes.
        if (vo.getValor() <= 0.0d) {
            ContatoDialogsHelper.showError("Favor informar o valor!");
            txtValorLancamento.requestFocus();
            return false;
        }

        // History is checked last, so a form missing both a value and a history reports only the
        // value.
        retValue = TextValidation.validateRequired(vo.getHistorico());
        if (!retValue) {
            ContatoDialogsHelper.showError("Favor informar o histórico!");
            txtHistorico.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Enables every entry field, then calls habilitaDesabiltaData, which also sets the two date
     * fields. newAction and editAction use it for entries that may be freely edited.
     */
    private void habilitarDadosLancamento() {
        pnlCredorDevedor.setEnabled(true);
        pnlProvisionamento.setEnabled(true);
        pnlTipoLancamento.setEnabled(true);
        txtValorLancamento.setEnabled(true);
        pnlCentroCusto.setEnabled(true);
        pnlPlanoContaGerencial.setEnabled(true);
        txtHistorico.setEnabled(true);
        habilitaDesabiltaData(true);

    }

    /**
     * Mirror of habilitarDadosLancamento. editAction's third case calls this and then
     * habilitaDesabiltaData(true), so the order matters: reversing it would leave the date and
     * account fields disabled.
     */
    private void desabilitarDadosLancamento() {
        pnlCredorDevedor.setEnabled(false);
        pnlProvisionamento.setEnabled(false);
        pnlTipoLancamento.setEnabled(false);
        txtValorLancamento.setEnabled(false);
        pnlCentroCusto.setEnabled(false);
        pnlPlanoContaGerencial.setEnabled(false);
        txtHistorico.setEnabled(false);
        habilitaDesabiltaData(false);
    }

    @Override
    public void newAction() throws ExceptionService {
        // The inherited new action runs first. Then the carried-over origin id and update
        // timestamp are cleared so the new entry does not pick up the previous record's values
        // through screenToCurrentObject, and every field is unlocked.
        super.newAction();
        idLancOrigem = null;
        dataAtualizacao = null;
        habilitarDadosLancamento();
    }

    /**
     * Toggles the two date fields together with the cost-center and account finders. This is the
     * group that stays editable for system-generated entries when the financial setting allows it.
     */
    private void habilitaDesabiltaData(boolean b) {
        txtDataLancamento.setEnabled(b);
        txtDataPrevista.setEnabled(b);
        pnlCentroCusto.setEnabled(b);
        pnlPlanoContaGerencial.setEnabled(b);

    }

    private contato.swing.ContatoCheckBox chcGerado;
    private contato.swing.ContatoButtonGroup groupProvisionamento;
    private contato.swing.ContatoButtonGroup groupTipoLancamento;
    private contato.swing.ContatoButtonGroup groupTipoLancamentoDebCred;
    private JScrollPane jScrollPane1;
    private contato.swing.ContatoLabel lblDataLancamento1;
    private contato.swing.ContatoLabel lblDataLancamento2;
    private contato.swing.ContatoLabel lblIdentificador;
    private contato.swing.ContatoLabel lblObservacao;
    private contato.swing.ContatoLabel lblValorLancamento1;
    private mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame pnlCentroCusto;
    private contato.swing.ContatoPanel pnlCredorDevedor;
    private contato.swing.ContatoPanel pnlEmpresa;
    private contato.swing.ContatoPanel pnlGerado;
    private contato.swing.ContatoPanel pnlLancamento1;
    private mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private contato.swing.ContatoPanel pnlProvisionamento;
    private contato.swing.ContatoPanel pnlTipoLancamento;
    private contato.swing.ContatoRadioButton rdbAmbos;
    private contato.swing.ContatoRadioButton rdbCompetencia;
    private contato.swing.ContatoRadioButton rdbCredor;
    private contato.swing.ContatoRadioButton rdbDevedor;
    private contato.swing.ContatoRadioButton rdbLiquidacao;
    private contato.swing.ContatoRadioButton rdbProvisionado;
    private contato.swing.ContatoRadioButton rdbRealizado;
    private contato.swing.ContatoDateTextField txtDataCadastro;
    private contato.swing.ContatoDateTextField txtDataLancamento;
    private contato.swing.ContatoDateTextField txtDataPrevista;
    private contato.swing.ContatoTextField txtEmpresa;
    private contato.swing.ContatoTextArea txtHistorico;
    private contato.swing.ContatoLongTextField txtIdentificador;
    private contato.swing.ContatoDoubleTextField txtValorLancamento;

}
