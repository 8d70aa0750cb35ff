/*
 * Swing form for creating and editing a PragaAlvo record, backed by the PragaAlvo DAO.
 * currentObjectToScreen copies a loaded record into the fields, and screenToCurrentObject builds a
 * fresh PragaAlvo from the fields. The update timestamp has no widget, so it is carried between
 * those two calls in a field. afterShow fills the provider combo with every
 * EnumConstProvedorRecAgro constant. isValidBeforeSave requires a name, a scientific name and a
 * provider code. confirmAction turns a unique-constraint failure into a readable message.
 */
package mentor.gui.frame.agronegocio.pragaalvo;

import com.touchcomp.basementor.constants.enums.receitaagronomica.EnumConstProvedorRecAgro;
import com.touchcomp.basementor.model.vo.PragaAlvo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class PragaAlvoFrameMigWEB extends BasePanel {

    /**
     * Keeps the loaded record's update timestamp so that screenToCurrentObject can copy it into
     * the new object; clearScreen resets it to null so a new record does not inherit it.
     */
    private Timestamp dataAtualizacao;
    private final static TLogger logger = TLogger.get(PragaAlvoFrameMigWEB.class);
    private ContatoCheckBox chcAtvio;
    private ContatoComboBox cmbProvedorServico;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoTextField txtCodigoSincronizacao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNomeCientifico;

    public PragaAlvoFrameMigWEB() {
        initComponents();
        initTable();
    }

    /**
     * Lays out a single GridBagLayout grid. Row 0 holds the identifier label. Row 1 holds the
     * identifier, the active checkbox in column 1 and the registration date in column 2. Rows 2 to
     * 7 hold the description, scientific name and sync code, each 12 columns wide. Rows 9 and 10
     * hold the provider. Row 8 is left empty.
     */
    private void initComponents() {
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        contatoLabel4 = new ContatoLabel();
        txtCodigoSincronizacao = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();
        txtNomeCientifico = new ContatoTextField();
        contatoLabel6 = new ContatoLabel();
        cmbProvedorServico = new ContatoComboBox();
        chcAtvio = new ContatoCheckBox();
        setLayout(new GridBagLayout());
        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);
        // The identifier is read-only because it only ever comes from a loaded record.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);
        contatoLabel2.setText("Descri\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This horizontal weight lets the date column take the spare width, which keeps the other
        // fields packed to the left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataCadastro, gridBagConstraints);
        contatoLabel4.setText("C\u00f3digo Sincroniza\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtCodigoSincronizacao, gridBagConstraints);
        contatoLabel5.setText("Nome Cient\u00edfico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNomeCientifico, gridBagConstraints);
        contatoLabel6.setText("Provedor Servico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // This vertical weight puts the leftover height below the combo, so the form stays
        // anchored at the top.
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbProvedorServico, gridBagConstraints);
        chcAtvio.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        add(chcAtvio, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the fields are left as they are.
        if (currentObject != null) {
            PragaAlvo vo = (PragaAlvo) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getNome());
            txtNomeCientifico.setText(vo.getNomeCientifico());
            this.txtCodigoSincronizacao.setText(vo.getCodSincronizacao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();

            // Converts the stored provider code back into its enum constant so the combo can
            // select it.
            EnumConstProvedorRecAgro val = EnumConstProvedorRecAgro.valueOfCodigo(vo.getCodProvServicoRec());
            this.cmbProvedorServico.setSelectedItem(val);

            // The record's active flag is shown in the checkbox.
            chcAtvio.setSelectedFlag(vo.getAtivo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so any PragaAlvo property that is not copied here
        // is not carried over from the previously loaded object.
        PragaAlvo vo = new PragaAlvo();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setNome(txtDescricao.getText());
        vo.setNomeCientifico(txtNomeCientifico.getText());
        vo.setCodSincronizacao(this.txtCodigoSincronizacao.getText());

        EnumConstProvedorRecAgro sel = (EnumConstProvedorRecAgro) this.cmbProvedorServico.getSelectedItem();
        // With no provider selected, the code is simply not set, and isValidBeforeSave then
        // rejects the record on that field.
        if (sel != null) {
            vo.setCodProvServicoRec(sel.getValue());
        }

        vo.setAtivo(chcAtvio.isSelectedFlag());
        // The built object replaces currentObject, which ConfirmAction then reads back through
        // getCurrentObject.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOPragaAlvo();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    private void initTable() {
    }

    /**
     * The registration date is set to the current date because the field is read-only and cannot
     * be typed.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        PragaAlvo vo = (PragaAlvo) currentObject;
        // A null current object fails validation without showing any message.
        if (vo == null) {
            return false;
        }
        // The three checks run in order and the first failure stops the rest. For example, a
        // record with a name but no scientific name shows only the scientific-name message.
        if (!validAndShowInfo(vo.getNome(), "O Campo Descri\u00e7\u00e3o/Nome \u00e9 Obrigatorio!")) {
            txtDescricao.requestFocus();
            return false;
        }
        if (!validAndShowInfo(vo.getNomeCientifico(), "O Campo Nome Cient\u00edfico \u00e9 Obrigatorio!")) {
            txtDescricao.requestFocus();
            return false;
        }
        if (!validAndShowInfo(vo.getCodProvServicoRec(), "O Campo C\u00f3digo Provedor do Servi\u00e7o \u00e9 Obrigatorio!")) {
            txtDescricao.requestFocus();
            return false;
        }
        return value;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The model is rebuilt from all enum values each time the panel is shown, so the combo
        // only ever offers constants of EnumConstProvedorRecAgro.
        this.cmbProvedorServico.setModel(new DefaultComboBoxModel<>(EnumConstProvedorRecAgro.values()));
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // When ExceptionUtilities.findMessage reports the UNQ1_CULTURA constraint name in the
            // exception, it is treated as a duplicate description. The screen is cleared and a
            // plain message is thrown in place of the database error. Any other ExceptionService
            // is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CULTURA")) {
                clearScreen();
                throw new ExceptionService("J\u00e1 existe uma PragaAlvo cadastrada com mesma Descri\u00e7\u00e3o!");
            } else {
                throw ex;
            }
        }
    }
}
