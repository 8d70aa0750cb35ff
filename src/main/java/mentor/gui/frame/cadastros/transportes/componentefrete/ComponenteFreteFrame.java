/*
 * Form for maintaining freight components (ComponenteFrete), built on BasePanel's lifecycle hooks.
 * currentObjectToScreen copies a loaded record into the widgets. screenToCurrentObject builds a
 * new record from them, storing the description in upper case and the selected type as its enum
 * id. Before saving, ValidComponenteFrete checks currentObject, and confirmAction turns a
 * unique-constraint failure into a duplicate-description message. The type combo is filled only in
 * afterShow, and the last-update timestamp travels in a field because no widget shows it.
 */
package mentor.gui.frame.cadastros.transportes.componentefrete;

import com.touchcomp.basementor.constants.enums.componentefrete.EnumConstComponenteFreteTipoComponente;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementorvalidator.entities.impl.componentefrete.ValidComponenteFrete;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

public class ComponenteFreteFrame extends BasePanel {

    /**
     * Holds the timestamp loaded with the record so screenToCurrentObject can write it back;
     * clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chkAtivo;
    private ContatoCheckBox chkCalcularImposto;
    private ContatoCheckBox chkInformarManualmente;
    private ContatoComboBox cmbTipoComponente;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblTipoComponente;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    public ComponenteFreteFrame() {
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        chkInformarManualmente = new ContatoCheckBox();
        chkCalcularImposto = new ContatoCheckBox();
        chkAtivo = new ContatoCheckBox();
        lblTipoComponente = new ContatoLabel();
        cmbTipoComponente = new ContatoComboBox();
        txtIdentificador = new ContatoLongTextField();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição do Componente Frete");
        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 343);
        add(txtEmpresa, gridBagConstraints);

        chkInformarManualmente.setText("Informar Manualmente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkInformarManualmente, gridBagConstraints);

        chkCalcularImposto.setText("Incluir o valor do componente no cálculo de impostos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The tax checkbox is the only component with weights, so it takes up all spare space.
        // Because every component is anchored north-west, the form stays packed in the top-left
        // corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkCalcularImposto, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chkAtivo, gridBagConstraints);

        lblTipoComponente.setText("Tipo Componente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblTipoComponente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoComponente, gridBagConstraints);

        // The identifier is never typed by the user; it only shows the key of a loaded record.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, the widgets keep whatever they already show.
        if (currentObject != null) {
            ComponenteFrete vo = (ComponenteFrete) currentObject;
            // An unsaved record has no identifier, and in that case the field is left untouched.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            chkInformarManualmente.setSelectedFlag(vo.getInformarManualmente());
            dataAtualizacao = vo.getDataAtualizacao();
            chkCalcularImposto.setSelectedFlag(vo.getCalcularImposto());
            // The stored numeric type is mapped back to its enum constant. The constant can only
            // be selected once afterShow has put the constants into the combo.
            EnumConstComponenteFreteTipoComponente val = EnumConstComponenteFreteTipoComponente.get(vo.getTipoComponente());
            cmbTipoComponente.setSelectedItem(val);
        }

    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on each call, so any ComponenteFrete property not set below
        // stays at the new object's defaults.
        ComponenteFrete vo = new ComponenteFrete();
        // An empty or non-positive identifier leaves the key unset, so the record is treated as
        // new.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setAtivo(chkAtivo.isSelectedFlag());
        if (txtDescricao.getText() != null) {
            // The description is always stored in upper case; for example, "Pedágio" becomes
            // "PEDÁGIO".
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        vo.setInformarManualmente(chkInformarManualmente.isSelectedFlag());
        vo.setCalcularImposto(chkCalcularImposto.isSelectedFlag());

        EnumConstComponenteFreteTipoComponente sel = (EnumConstComponenteFreteTipoComponente) cmbTipoComponente.getSelectedItem();
        // With nothing selected in the combo, the type is left unset for the validator to judge.
        if (sel != null) {
            vo.setTipoComponente(sel.getEnumId());
        }
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // A cleared screen starts with today's date and the logged-in company's name as display
        // defaults.
        txtDataCadastro.setCurrentDate(new Date());
        // Reset so that a new record does not carry the previous record's update timestamp.
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOComponenteFrete();
    }

    @Override
    public void confirmAction() throws ExceptionService{
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // Only the failure whose message matches the unique constraint is replaced with a
            // readable message, and focus moves to the description first. All other exceptions are
            // rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_COMPONENTE_FRETE")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe uma Componente Frete cadastrado com mesma Descrição!");
            } 
            throw ex;
        }
    }

    @Override
    public void print() throws ExceptionService {
        // No report exists for this screen, so printing only shows an error dialog and throws
        // nothing.
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates whatever currentObject holds, so it relies on screenToCurrentObject having
        // already built the record from the screen. All errors are shown in a single dialog and
        // block the save.
        ComponenteFrete vo = (ComponenteFrete) currentObject;
        ValidComponenteFrete val = new ValidComponenteFrete();
        val.isValidData(vo);
        if (val.hasErrors()) {
            DialogsHelper.showError(val.toString());
            return false;
        }
        return true;
    }

    @Override
    protected Long getChavePrimaria() {
        // This is null while the record has not been saved yet.
        return ((ComponenteFrete) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // New components start out active and included in the tax calculation.
        chkAtivo.setSelected(true);
        chkCalcularImposto.setSelected(true);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Replaces the combo model with every constant of the enum each time the screen is shown.
        cmbTipoComponente.setModel(new DefaultComboBoxModel<>(EnumConstComponenteFreteTipoComponente.values()));
    }
}
