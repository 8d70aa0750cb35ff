/*
 * Swing form for one BeneficiarioPlanoSaudeFolha record inside the BasePanel framework.
 * initComponents builds the fields with GridBagLayout. currentObjectToScreen copies the current
 * record onto the fields, and screenToCurrentObject builds a new record from them and makes it
 * currentObject. isValidBeforeSave checks that currentObject, so it sees what is on screen only
 * after screenToCurrentObject has run, and getDAO supplies the DAO for this entity. afterShow
 * loads the eSocial dependent types through a service bean and puts them into the combo box in
 * place of the four string items set in initComponents.
 */
package mentor.gui.frame.rh.movimentofolha;

import com.touchcomp.basementor.model.vo.BeneficiarioPlanoSaudeFolha;
import com.touchcomp.basementor.model.vo.EsocTipoDependente;
import com.touchcomp.basementorservice.service.impl.esoctipodependente.ServiceEsocTipoDependenteImpl;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class BeneficiarioPlanoSaudeFrame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm {

    private ContatoComboBox cmbTipoDepEsocial;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private JLabel jLabel5;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoTextField txtCpf;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataNascimento;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNome;
    private ContatoDoubleTextField txtValorDep;

    public BeneficiarioPlanoSaudeFrame() {
        initComponents();
        // The toolbar is created inside initComponents, so it can be linked to this panel only
        // after that call.
        toolbarItensBasicButtons1.setBasePanel(this);
    }

    /**
     * Grid rows from top to bottom: 0 toolbar, 1 and 2 identifier and registration date, 3 and 4
     * name, 5 and 6 CPF, 7 and 8 birth date with the dependent value beside it in column 1, and 10
     * and 11 the eSocial dependent type.
     */
    private void initComponents() {
        txtNome = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel4 = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        toolbarItensBasicButtons1 = new ContatoToolbarItens();
        contatoLabel1 = new ContatoLabel();
        txtCpf = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        txtDataNascimento = new ContatoDateTextField();
        txtValorDep = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        jLabel5 = new JLabel();
        cmbTipoDepEsocial = new ContatoComboBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNome, gridBagConstraints);

        contatoLabel2.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // The identifier can only be shown here: it is filled from the record and copied back
        // unchanged by screenToCurrentObject.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel4.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        toolbarItensBasicButtons1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // With weightx 1.0 on the toolbar row, spare horizontal space goes to that row, and the
        // NORTHWEST anchors keep the fields at the left.
        gridBagConstraints.weightx = 1.0;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel1.setText("CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtCpf.setMinimumSize(new Dimension(170, 25));
        txtCpf.setPreferredSize(new Dimension(170, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCpf, gridBagConstraints);

        contatoLabel3.setText("Data de Nascimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoLabel3, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtDataNascimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        add(txtValorDep, gridBagConstraints);

        contatoLabel5.setText("Vlr Plano Dep.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        add(contatoLabel5, gridBagConstraints);

        jLabel5.setText("Tipo de Dependencia eSocial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jLabel5, gridBagConstraints);

        // These string items remain only until afterShow finds EsocTipoDependente data; if the
        // service returns none, they stay in the combo.
        cmbTipoDepEsocial.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbTipoDepEsocial.setMaximumSize(new Dimension(450, 20));
        cmbTipoDepEsocial.setMinimumSize(new Dimension(300, 20));
        cmbTipoDepEsocial.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1.0 on the last row takes up the spare vertical space, so every field stays
        // packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoDepEsocial, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // When currentObject is null nothing is written, so the fields keep whatever values they
        // last held.
        BeneficiarioPlanoSaudeFolha vo = (BeneficiarioPlanoSaudeFolha) currentObject;
        if (ToolMethods.isNotNull(vo)) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtNome.setText(vo.getNome());
            txtCpf.setText(vo.getCpf());
            txtDataNascimento.setCurrentDate(vo.getDataNascimnento());
            // A match needs the combo to hold EsocTipoDependente objects, as loaded in afterShow,
            // rather than the initial strings.
            cmbTipoDepEsocial.setSelectedItem(vo.getTipoDependenteEsoc());
            txtValorDep.setDouble(vo.getValorPago());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built each time, so only values that have a field on this form reach
        // the new currentObject; the identifier and registration date come back from their
        // read-only fields.
        BeneficiarioPlanoSaudeFolha vo = new BeneficiarioPlanoSaudeFolha();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setNome(txtNome.getText());
        vo.setCpf(txtCpf.getText());
        vo.setDataNascimnento(txtDataNascimento.getCurrentDate());
        // The selected item must be an EsocTipoDependente; with one of the initial string items
        // selected, this cast throws ClassCastException.
        vo.setTipoDependenteEsoc((EsocTipoDependente) cmbTipoDepEsocial.getSelectedItem());
        vo.setValorPago(txtValorDep.getDouble());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOBeneficiarioPlanoSaudeFolha();
    }

    @Override
    public void getFirstFocus() {
        txtNome.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue;
        BeneficiarioPlanoSaudeFolha vo = (BeneficiarioPlanoSaudeFolha) currentObject;
        retValue = TextValidation.validateRequired(vo.getNome());
        if (!retValue) {
            DialogsHelper.showError("Informe o nome do Beneficiario");
            txtNome.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCpf());
        if (!retValue) {
            DialogsHelper.showError("CPF é obrigatorio");
            txtCpf.requestFocus();
            return false;
        }
        // The paid value is required as well, so a dependent record with no paid amount is
        // rejected here.
        retValue = TextValidation.validateRequired(vo.getValorPago());
        if (!retValue) {
            DialogsHelper.showError("Informe valor Pago");
            txtValorDep.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {

    }

    @Override
    public void confirmBeforeAction() throws ExceptionService {

    }

    @Override
    public void setList(List list) {
        // Only passes the list on to BasePanel.
        super.setList(list);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The base class setup runs first, before the combo is refilled.
        super.afterShow();
        // Fetches every EsocTipoDependente through the service bean each time the panel is shown.
        List<EsocTipoDependente> listEsocTipoDependente = getBean(ServiceEsocTipoDependenteImpl.class).findAll();
        // The combo model is replaced only when the list has data, so an empty result leaves the
        // earlier items in place.
        if (ToolMethods.isWithData(listEsocTipoDependente)) {
            cmbTipoDepEsocial.setModel(new DefaultComboBoxModel<>(listEsocTipoDependente.toArray()));
        }
    }
}
