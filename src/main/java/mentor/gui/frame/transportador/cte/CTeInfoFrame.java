/*
 * Shows and edits one CTeInfo record: its print format (portrait or landscape), status code,
 * status description and three protocol numbers. currentObjectToScreen copies the record held in
 * currentObject into the widgets. screenToCurrentObject builds a fresh CTeInfo from the widgets
 * plus the separately stored identificador and replaces currentObject with it. isValidBeforeSave
 * checks that replaced object, so screenToCurrentObject has to run before validation. The
 * constructor makes every text field read-only, so only the format and emission-type radio buttons
 * take user input; the emission type is never copied into or out of the record.
 */
package mentor.gui.frame.transportador.cte;

import com.touchcomp.basementor.constants.enums.cte.EnumConstFormatoImpressaoCTe;
import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

public class CTeInfoFrame extends BasePanel {

    private static final TLogger logger = TLogger.get(CTeInfoFrame.class);
    /**
     * Id stamped onto every CTeInfo built in screenToCurrentObject; currentObjectToScreen never
     * fills it, so it changes only through setIdentificador or clearScreen.
     */
    private Long identificador;
    /**
     * Button group holding rdbRetrato and rdbPaisagem, so selecting one clears the other.
     */
    private ContatoButtonGroup Formato;
    /**
     * Button group holding rdbNormal and rdbContigencia, the same single-choice rule as Formato.
     */
    private ContatoButtonGroup TipoEmissao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private JScrollPane jScrollPane1;
    protected ContatoLabel lblCodDigitadorVerificador;
    protected ContatoPanel pnlTipoEmissao;
    protected ContatoRadioButton rdbContigencia;
    protected ContatoRadioButton rdbNormal;
    private ContatoRadioButton rdbPaisagem;
    private ContatoRadioButton rdbRetrato;
    protected ContatoIntegerTextField txtCodVerificador;
    private ContatoTextField txtNrProtocolo;
    private ContatoTextField txtNrProtocoloCancelamento;
    private ContatoTextField txtNrProtocoloCartaCorrecao;
    private ContatoIntegerTextField txtStatus;
    private ContatoTextComponent txtStatusDescricao;

    /**
     * setReadOnly must follow initComponents because the fields are null until it creates them;
     * afterwards status, protocol and check-digit fields only display values.
     */
    public CTeInfoFrame() {
        initComponents();
        txtCodVerificador.setReadOnly();
        txtStatus.setReadOnly();
        txtNrProtocolo.setReadOnly();
        txtStatusDescricao.setReadOnly();
        txtNrProtocoloCancelamento.setReadOnly();
        txtNrProtocoloCartaCorrecao.setReadOnly();
    }

    /**
     * Left column: format panel at row 2, check-digit label and field at rows 3 and 4,
     * emission-type panel at row 5. To their right at gridx 11 sits the "Dados de Envio" panel,
     * stacking labels and fields from row 0 down to the status description at row 9.
     */
    private void initComponents() {
        Formato = new ContatoButtonGroup();
        TipoEmissao = new ContatoButtonGroup();
        contatoPanel3 = new ContatoPanel();
        rdbRetrato = new ContatoRadioButton();
        rdbPaisagem = new ContatoRadioButton();
        lblCodDigitadorVerificador = new ContatoLabel();
        txtCodVerificador = new ContatoIntegerTextField();
        pnlTipoEmissao = new ContatoPanel();
        rdbNormal = new ContatoRadioButton();
        rdbContigencia = new ContatoRadioButton();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtStatusDescricao = new ContatoTextComponent();
        txtNrProtocolo = new ContatoTextField();
        txtStatus = new ContatoIntegerTextField();
        txtNrProtocoloCancelamento = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtNrProtocoloCartaCorrecao = new ContatoTextField();
        setLayout(new GridBagLayout());

        // Minimum and preferred size are both 180x50, so the layout cannot squeeze the format
        // panel below that.
        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Formato ?"));
        contatoPanel3.setMinimumSize(new Dimension(180, 50));
        contatoPanel3.setPreferredSize(new Dimension(180, 50));

        Formato.add(rdbRetrato);
        rdbRetrato.setText("Retrato");
        rdbRetrato.setToolTipText("Formato Impressão Retrato");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(rdbRetrato, gridBagConstraints);

        Formato.add(rdbPaisagem);
        rdbPaisagem.setText("Paisagem");
        rdbPaisagem.setToolTipText("Formato de Impressão Paisagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The weights hand the inner panel's spare space to the landscape button's cell; NORTHWEST
        // anchoring keeps both buttons at the top left.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel3.add(rdbPaisagem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        lblCodDigitadorVerificador.setText("Cód. Digito Verificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        add(lblCodDigitadorVerificador, gridBagConstraints);

        txtCodVerificador.setToolTipText("Código do Dígito Verificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 3);
        add(txtCodVerificador, gridBagConstraints);

        pnlTipoEmissao.setBorder(BorderFactory.createTitledBorder("Tipo Emissão"));
        pnlTipoEmissao.setMinimumSize(new Dimension(300, 50));
        pnlTipoEmissao.setPreferredSize(new Dimension(300, 50));

        TipoEmissao.add(rdbNormal);
        rdbNormal.setText("Normal");
        rdbNormal.setToolTipText("Tipo de Emissão Normal");
        pnlTipoEmissao.add(rdbNormal, new GridBagConstraints());

        TipoEmissao.add(rdbContigencia);
        rdbContigencia.setText("Contigência");
        rdbContigencia.setToolTipText("Tipo de Emissão Contigência");
        pnlTipoEmissao.add(rdbContigencia, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1.0 lets this panel's rows take the spare vertical space of the outer layout,
        // keeping the rows above it packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlTipoEmissao, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Dados de Envio"));

        contatoLabel1.setText("Nr. Protocolo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoLabel3.setText("Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Status (Descrição)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        // A fixed 300x80 viewport makes a long status description scroll instead of stretching the
        // panel.
        jScrollPane1.setMinimumSize(new Dimension(300, 80));
        jScrollPane1.setPreferredSize(new Dimension(300, 80));

        txtStatusDescricao.setToolTipText("Status do Envio da NFe");
        jScrollPane1.setViewportView(txtStatusDescricao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        txtNrProtocolo.setToolTipText("Número do Protocolo de Envio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel1.add(txtNrProtocolo, gridBagConstraints);

        txtStatus.setToolTipText("Código do Status do Envio NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtStatus, gridBagConstraints);

        txtNrProtocoloCancelamento.setToolTipText("Número do Protocolo de Envio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel1.add(txtNrProtocoloCancelamento, gridBagConstraints);

        contatoLabel2.setText("Nr. Protocolo Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel5.setText("Nr. Protocolo Carta Correção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        txtNrProtocoloCartaCorrecao.setToolTipText("Número do Protocolo de Envio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel1.add(txtNrProtocoloCartaCorrecao, gridBagConstraints);

        // Starting at column 11 and spanning 11 rows puts this panel beside the whole left column
        // (rows 2 to 6); weightx 2.0 gives it most of the spare width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 2.0;
        add(contatoPanel1, gridBagConstraints);

    }

    /**
     * Empty: the panel loads no lookup data before use.
     */
    @Override
    protected void initializeObject(CoreBaseDAO coreBaseDAO, Object object, int operacao) {
    }

    /**
     * A null currentObject leaves every widget as it was. Landscape is chosen only when the stored
     * format equals FORMATO_PAISAGEM; a null or any other value selects portrait. For example, a
     * record with formatoImpressao null shows Retrato selected. The remaining fields are copied
     * straight from the record's getters.
     */
    @Override
    public void currentObjectToScreen() {
        CTeInfo vo = (CTeInfo) currentObject;
        if (vo != null) {
            if ((vo.getFormatoImpressao() != null) && (vo.getFormatoImpressao().shortValue() == EnumConstFormatoImpressaoCTe.FORMATO_PAISAGEM.getValue())) {
                getRdbPaisagem().setSelected(true);
            } else {
                getRdbRetrato().setSelected(true);
            }
            // A null status empties the status field, so a previous value cannot survive a load.
            if (vo.getStatus() != null) {
                getTxtStatus().setInteger(vo.getStatus().intValue());
            } else {
                getTxtStatus().setText("");
            }
            getTxtStatusDescricao().setText(vo.getMotivo());
            txtNrProtocoloCancelamento.setText(vo.getNumProtocoloCancelamento());
            txtNrProtocoloCartaCorrecao.setText(vo.getNumProtocoloCartaCorrecao());
            txtNrProtocolo.setText(vo.getNumProtocolo());
        }
    }

    /**
     * Builds a new CTeInfo rather than editing the loaded one. Any record field not on this
     * screen, apart from identificador, is therefore not carried into the new object.
     */
    @Override
    public void screenToCurrentObject() {
        CTeInfo vo = new CTeInfo();
        vo.setIdentificador(getIdentificador());

        // With neither radio selected, formatoImpressao stays unset; that field is what the
        // required check in isValidBeforeSave looks at.
        if (getRdbRetrato().isSelected()) {
            vo.setFormatoImpressao(EnumConstFormatoImpressaoCTe.FORMATO_RETRATO.getValue());
        } else if (getRdbPaisagem().isSelected()) {
            vo.setFormatoImpressao(EnumConstFormatoImpressaoCTe.FORMATO_PAISAGEM.getValue());
        }

        // An empty status field leaves status unset. A filled one is narrowed from int to short,
        // so values outside the short range wrap; for example, 40000 becomes -25536.
        if (getTxtStatus().getInteger() != null) {
            vo.setStatus(getTxtStatus().getInteger().shortValue());
        }
        vo.setMotivo(getTxtStatusDescricao().getText());
        vo.setNumProtocolo(txtNrProtocolo.getText());
        vo.setNumProtocoloCancelamento(txtNrProtocoloCancelamento.getText());
        vo.setNumProtocoloCartaCorrecao(txtNrProtocoloCartaCorrecao.getText());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getCTeInfoDAO();
    }

    /**
     * Any caller asking this panel for its first focus gets an UnsupportedOperationException.
     */
    @Override
    public void getFirstFocus() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Resets the id and defaults the radios to Retrato and Normal. The text fields keep whatever
     * they last showed.
     */
    @Override
    public void clearScreen() {
        setIdentificador(null);
        getRdbRetrato().setSelected(true);
        getRdbNormal().setSelected(true);
        identificador = null;
    }

    /**
     * Reads currentObject, so it must come after screenToCurrentObject; a null currentObject
     * throws NullPointerException at the first getter. Only the print format is checked. When it
     * is missing, an error dialog is shown and false is returned.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        CTeInfo vo = (CTeInfo) currentObject;
        retValue = TextValidation.validateRequired(vo.getFormatoImpressao());
        if (!retValue) {
            DialogsHelper.showError("Campo Formato de impressão é obrigatório.");
            return false;
        }
        return retValue;
    }

    /**
     * Same rule as currentObjectToScreen: only FORMATO_PAISAGEM selects landscape, and any other
     * short selects portrait.
     */
    public void setSelectFormatoImpressao(short formato) {
        if (formato == EnumConstFormatoImpressaoCTe.FORMATO_PAISAGEM.getValue()) {
            getRdbPaisagem().setSelected(true);
        } else {
            getRdbRetrato().setSelected(true);
        }
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ContatoIntegerTextField getTxtCodVerificador() {
        return txtCodVerificador;
    }

    /**
     * Like the other widget setters, this only swaps the field reference. The component placed in
     * the layout by initComponents stays on screen while later calls use the new one.
     */
    public void setTxtCodVerificador(ContatoIntegerTextField txtCodVerificador) {
        this.txtCodVerificador = txtCodVerificador;
    }

    public ContatoTextField getTxtNrProtocolo() {
        return txtNrProtocolo;
    }

    public void setTxtNrProtocolo(ContatoTextField txtNrProtocolo) {
        this.txtNrProtocolo = txtNrProtocolo;
    }

    public ContatoIntegerTextField getTxtStatus() {
        return txtStatus;
    }

    public void setTxtStatus(ContatoIntegerTextField txtStatus) {
        this.txtStatus = txtStatus;
    }

    public ContatoTextComponent getTxtStatusDescricao() {
        return txtStatusDescricao;
    }

    public void setTxtStatusDescricao(ContatoTextComponent txtStatusDescricao) {
        this.txtStatusDescricao = txtStatusDescricao;
    }

    public ContatoRadioButton getRdbContigencia() {
        return rdbContigencia;
    }

    public void setRdbContigencia(ContatoRadioButton rdbContigencia) {
        this.rdbContigencia = rdbContigencia;
    }

    public ContatoRadioButton getRdbNormal() {
        return rdbNormal;
    }

    public void setRdbNormal(ContatoRadioButton rdbNormal) {
        this.rdbNormal = rdbNormal;
    }

    public ContatoRadioButton getRdbPaisagem() {
        return rdbPaisagem;
    }

    public void setRdbPaisagem(ContatoRadioButton rdbPaisagem) {
        this.rdbPaisagem = rdbPaisagem;
    }

    public ContatoRadioButton getRdbRetrato() {
        return rdbRetrato;
    }

    public void setRdbRetrato(ContatoRadioButton rdbRetrato) {
        this.rdbRetrato = rdbRetrato;
    }
}
