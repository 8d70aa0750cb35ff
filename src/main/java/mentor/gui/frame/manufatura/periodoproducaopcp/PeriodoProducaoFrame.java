/*
 * Registers the production periods (PeriodoProducao) of the logged company. It shows the
 * identifier, start date, end date and an active flag in one column, each label above its field.
 * screenToCurrentObject builds a fresh object from the fields and stamps it with the logged
 * company. isValidBeforeSave then reads that object, so save relies on BasePanel calling
 * screenToCurrentObject first. New records start as active.
 */
package mentor.gui.frame.manufatura.periodoproducaopcp;

import com.touchcomp.basementor.model.vo.PeriodoProducao;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Registration screen of the production periods of the logged company.
 */
public class PeriodoProducaoFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoCheckBox chcAtivo;

    public PeriodoProducaoFrame() {
        initComponents();
    }

    /**
     * Each rotulo call puts a label on the given row and returns the next row; the field then goes
     * on that row and linha++ skips past it. Trace: label 0, id 1, label 2, start 3, label 4, end
     * 5, check box 6.
     */
    private void initComponents() {
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        int linha = rotulo("Identificador", 0);
        add(txtIdentificador, posicao(linha++));
        txtDataInicial = new ContatoDateTextField();
        linha = rotulo("Data Inicial", linha);
        add(txtDataInicial, posicao(linha++));
        txtDataFinal = new ContatoDateTextField();
        linha = rotulo("Data Final", linha);
        add(txtDataFinal, posicao(linha++));
        chcAtivo = new ContatoCheckBox();
        chcAtivo.setText("Ativo");
        GridBagConstraints fim = posicao(linha);
        // The last component takes the spare width and height, which keeps all rows packed at the
        // top left.
        fim.weightx = 0.1;
        fim.weighty = 0.1;
        add(chcAtivo, fim);
    }

    /**
     * Puts a label on row linha and returns linha + 1, the row for the field below it.
     */
    private int rotulo(String texto, int linha) {
        ContatoLabel label = new ContatoLabel();
        label.setText(texto);
        add(label, posicao(linha));
        return linha + 1;
    }

    /**
     * Builds new constraints on every call, so changing the weights of the last one affects no
     * other component.
     */
    private static GridBagConstraints posicao(int linha) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = linha;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        return g;
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the fields keep their contents.
        if (currentObject != null) {
            PeriodoProducao vo = (PeriodoProducao) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            chcAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new PeriodoProducao is built from the fields each time, not changed in place. The
        // identifier is copied only when it is above 0, so an empty or zero id leaves the object
        // without one.
        PeriodoProducao vo = new PeriodoProducao();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(PeriodoProducao.class);
    }

    @Override
    public void newAction() {
        // A new period starts ticked as active.
        chcAtivo.setSelected(true);
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the object that screenToCurrentObject built; only the start date is required, and
        // the end date may stay empty.
        PeriodoProducao vo = (PeriodoProducao) currentObject;
        if (!TextValidation.validateRequired(vo.getDataInicial())) {
            DialogsHelper.showError("Informe a data inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        return true;
    }
}
