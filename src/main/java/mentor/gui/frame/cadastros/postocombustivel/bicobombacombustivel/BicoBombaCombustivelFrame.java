/*
 * Swing form for creating and editing one BicoBombaCombustivel record: it lays out the fields,
 * copies the entity to the screen and back, checks required data before saving and refuses every
 * delete. The constructor builds the widgets and then wires the lookup panels and toolbar.
 * currentObjectToScreen fills the widgets from currentObject, and screenToCurrentObject builds a
 * fresh entity from them and stores it back in currentObject. isValidBeforeSave checks whatever
 * entity sits in currentObject, so screen edits count only after screenToCurrentObject has run.
 * The dataAtualizacao field carries the update timestamp through a load/rebuild round trip because
 * no widget shows it.
 */
package mentor.gui.frame.cadastros.postocombustivel.bicobombacombustivel;

import com.touchcomp.basementor.model.vo.BicoBombaCombustivel;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.TanqueCombustivel;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Arrays;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class BicoBombaCombustivelFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Update timestamp read from the loaded entity and written onto the rebuilt one. Without it
     * each rebuild would send a null timestamp, because screenToCurrentObject starts from a blank
     * entity. clearScreen resets it so a new record does not inherit the previous one's value.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chcAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoToolbarItens contatoToolBar;
    private ContatoLabel lblDescricaoContaContabil;
    private ContatoLabel lblDescricaoContaContabil1;
    private ContatoLabel lblDescricaoContaContabil2;
    private ContatoLabel lblDescricaoContaContabil4;
    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlGradeCor;
    private SearchEntityFrame pnlTanqueCombustivel;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtCodigoAutomacao;
    private ContatoDateTextField txtDataDesativacao;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;
    private ContatoIntegerTextField txtNumeroSequencialAutomacao;

    /**
     * initComponents must run before initFields, because initFields configures widgets that only
     * exist once initComponents has created them; the reverse order would dereference null fields.
     */
    public BicoBombaCombustivelFrame() {
        initComponents();
        initFields();
    }

    /**
     * Creates every widget and places it on a GridBagLayout. Row 0 holds the toolbar, rows 1-2 the
     * identifier, rows 3-4 description, active flag and deactivation date, rows 6-7 the two codes
     * and the sequence number, row 9 the grade/color lookup and row 10 the tank lookup.
     */
    private void initComponents() {

        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        lblDescricaoContaContabil = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        pnlGradeCor = new SearchEntityFrame();
        txtCodigoAutomacao = new ContatoTextField();
        lblDescricaoContaContabil1 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblDescricaoContaContabil2 = new ContatoLabel();
        pnlTanqueCombustivel = new SearchEntityFrame();
        chcAtivo = new ContatoCheckBox();
        txtNumeroSequencialAutomacao = new ContatoIntegerTextField();
        contatoLabel1 = new ContatoLabel();
        contatoToolBar = new ContatoToolbarItens();
        lblDescricaoContaContabil4 = new ContatoLabel();
        txtDataDesativacao = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        // The identifier is only displayed; screenToCurrentObject reads it back so an existing
        // record keeps its key.
        txtIdentificador.setReadOnly();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        lblDescricaoContaContabil.setText("Codigo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblDescricaoContaContabil, gridBagConstraints);

        txtCodigo.setToolTipText("Descrição da Conta Contábil");
        txtCodigo.setMinimumSize(new Dimension(40, 25));
        txtCodigo.setPreferredSize(new Dimension(40, 25));
        txtCodigo.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        add(txtCodigo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlGradeCor, gridBagConstraints);

        txtCodigoAutomacao.setToolTipText("Descrição da Conta Contábil");
        txtCodigo.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        add(txtCodigoAutomacao, gridBagConstraints);

        lblDescricaoContaContabil1.setText("Codigo Automação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblDescricaoContaContabil1, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição da Conta Contábil");
        txtCodigo.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        add(txtDescricao, gridBagConstraints);

        lblDescricaoContaContabil2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblDescricaoContaContabil2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the tank lookup has non-zero weights, so it takes all spare width and height, and
        // the other components stay packed at the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlTanqueCombustivel, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(chcAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtNumeroSequencialAutomacao, gridBagConstraints);

        contatoLabel1.setText("Numero Sequencial Automação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoToolBar.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolBar, gridBagConstraints);

        lblDescricaoContaContabil4.setText("Data desativação bico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblDescricaoContaContabil4, gridBagConstraints);

        txtDataDesativacao.setToolTipText("Data em que foi efetuado o Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        add(txtDataDesativacao, gridBagConstraints);
    }

    /**
     * Does nothing when currentObject is null. Plain widgets are overwritten from the entity. Each
     * lookup panel first gets the related entity and then its own currentObjectToScreen, which is
     * what makes it display that entity.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {

            BicoBombaCombustivel vo = (BicoBombaCombustivel) currentObject;

            // The identifier widget is written only when the entity has one; otherwise it keeps
            // whatever it already showed.
            if (vo != null && vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            txtDescricao.setText(vo.getDescricao());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlGradeCor.setCurrentObject(vo.getGradeCor());
            pnlGradeCor.currentObjectToScreen();

            pnlTanqueCombustivel.setCurrentObject(vo.getTanqueCombustivel());
            pnlTanqueCombustivel.currentObjectToScreen();

            txtCodigo.setText(vo.getCodigo());
            txtCodigoAutomacao.setText(vo.getCodigoAutomacao());
            // The active state is a short flag (0 inactive, as isValidBeforeSave tests), not a
            // boolean.
            chcAtivo.setSelectedFlag(vo.getAtivo());
            txtNumeroSequencialAutomacao.setInteger(vo.getNumeroSequencial());
            txtDataDesativacao.setCurrentDate(vo.getDataDesativacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always starts from a new entity, so only attributes that have a widget, plus
        // dataAtualizacao, reach currentObject; any other value the loaded entity held is not
        // carried over.
        BicoBombaCombustivel vo = new BicoBombaCombustivel();
        // A blank identifier or a value of 0 or below leaves the entity's identifier null. For
        // example, 0 is not copied, while 15 is.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        // The description is stored in upper case: "bico 1" becomes "BICO 1". The code fields are
        // stored exactly as typed.
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        // The lookup panels hold the selected entities, so the casts assume they were configured
        // with the GradeCor and TanqueCombustivel DAOs in initFields.
        vo.setGradeCor((GradeCor) pnlGradeCor.getCurrentObject());

        vo.setTanqueCombustivel((TanqueCombustivel) pnlTanqueCombustivel.getCurrentObject());
        vo.setCodigo(txtCodigo.getText());
        vo.setCodigoAutomacao(txtCodigoAutomacao.getText());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setNumeroSequencial(txtNumeroSequencialAutomacao.getInteger());
        vo.setDataDesativacao(txtDataDesativacao.getCurrentDate());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Persistence operations for this screen go through the BicoBombaCombustivel DAO taken
        // from the shared factory.
        return CoreDAOFactory.getInstance().getDAOBicoBombaCombustivel();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, which is also the first field isValidBeforeSave
        // requires.
        txtDescricao.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Wires the lookups and sets defaults once the widgets exist.
     */
    private void initFields() {
        txtCodigo.setColuns(2);
        // The grade/color lookup only offers records whose "ativo" equals the short value 1. The
        // tank lookup at the next line has no filter.
        pnlGradeCor.setBaseDAO(CoreDAOFactory.getInstance().getDAOGradeCor(), Arrays.asList(
                new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1)));
        pnlTanqueCombustivel.setBaseDAO(CoreDAOFactory.getInstance().getDAOTanqueCombustivel());
        pnlTanqueCombustivel.getTxtCustom().setText("Tanque Combustivel");
        // A new nozzle starts checked as active, so the deactivation-date rule in
        // isValidBeforeSave does not apply unless the user unchecks it.
        chcAtivo.setSelected(true);
        // Binds the toolbar's actions to this panel, so toolbar save and delete call this class's
        // overrides.
        contatoToolBar.setBasePanel(this);
    }

    /**
     * The base method clears the widgets. dataAtualizacao is not a widget, so it is reset here
     * explicitly.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Checks the fields in a fixed order: description, code, automation code, grade/color,
     * sequence number, then the active/deactivation rule. It stops at the first failure, shows its
     * message and returns false, so only one error is reported per save attempt.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        BicoBombaCombustivel vo = (BicoBombaCombustivel) currentObject;
        // validateRequired is used for strings, an entity and an Integer alike. Its result alone
        // decides whether saving continues.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro informe a descrição!");
            txtDescricao.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getCodigo());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro informe o codigo do bico!");
            txtCodigo.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getCodigoAutomacao());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro informe o codigo da automação!");
            txtCodigoAutomacao.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getGradeCor());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro informe a grade do produto disponivel neste bico!");
            txtCodigoAutomacao.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getNumeroSequencial());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro informe o Numero Sequecial do Bico na Automação!");
            txtCodigoAutomacao.requestFocus();
            return retValue;
        }

        // This runs only when every required field is present. A nozzle with flag 0 and no
        // deactivation date is rejected; flag 1 passes whether or not a date is filled. The
        // literal is cast to short to match the flag's type in the comparison.
        if (ToolMethods.isEquals(vo.getAtivo(), (short) 0) && ToolMethods.isNull(vo.getDataDesativacao())) {
            DialogsHelper.showError("Ao inativar o bico da bomba, informe a data de desativação do mesmo!");
            return false;
        }
        // Reaching here means every earlier check set retValue to true, so the method returns
        // true.
        return retValue;
    }

    /**
     * Bulk delete always throws, so the toolbar can never remove several nozzles at once.
     */
    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }


    /**
     * Single delete also always throws, so a nozzle can be taken out of use only by clearing the
     * active flag and giving a deactivation date.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida. Pode ter sido migrado para a NFCe.");
    }
}
