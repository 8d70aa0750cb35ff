/*
 * Shows one Recisao in a GridBagLayout form: the collaborator's name, the dismissal and payment
 * dates, the notice start and end, the INSS and IRRF values, and a read-only table of its items.
 * currentObjectToScreen fills the form from the object. screenToCurrentObject writes back only the
 * four dates and the two tax values, so the collaborator and the items are display only. getDAO
 * gives the base panel the termination DAO. desabilitarCampos and desabilitarInformacoesAviso let
 * callers lock all the editable fields or just the notice dates.
 */
package mentor.gui.frame.rh.recisao;

import com.touchcomp.basementor.model.vo.Recisao;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.recisao.model.ItemRecisaoColumnModel;
import mentor.gui.frame.rh.recisao.model.ItemRecisaoTableModel;

import mentorcore.dao.CoreBaseDAO;

/**
 * A termination (rescisão): the collaborator, its dates, its items and taxes.
 */
public class RecisaoNovaFrame extends BasePanel {

    /**
     * Disabled in the constructor and never read in screenToCurrentObject, so the collaborator
     * cannot be changed from this form.
     */
    private final ContatoTextField txtColaborador = new ContatoTextField();
    private final ContatoDateTextField txtDataDemissao = new ContatoDateTextField();
    private final ContatoDateTextField txtDataPagamento = new ContatoDateTextField();
    private final ContatoDateTextField txtDataInicioAviso = new ContatoDateTextField();
    private final ContatoDateTextField txtDataFimAviso = new ContatoDateTextField();
    private final ContatoDoubleTextField txtVlrInss = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtVlrIrrf = new ContatoDoubleTextField();
    private final ContatoTable tblItens = new ContatoTable();

    public RecisaoNovaFrame() {
        setLayout(new GridBagLayout());
        addCampo("Colaborador", txtColaborador, 0, 0);
        addCampo("Data Demissão", txtDataDemissao, 1, 0);
        addCampo("Data Pagamento", txtDataPagamento, 2, 0);
        // The notice dates start at row 2 because each addCampo call uses two grid rows: label at
        // y, field at y + 1.
        addCampo("Início Aviso", txtDataInicioAviso, 0, 2);
        addCampo("Fim Aviso", txtDataFimAviso, 1, 2);
        addCampo("Valor INSS", txtVlrInss, 0, 4);
        addCampo("Valor IRRF", txtVlrIrrf, 1, 4);
        // The model starts without a list; the rows come from the termination's items in
        // currentObjectToScreen.
        tblItens.setModel(new ItemRecisaoTableModel(null));
        tblItens.setColumnModel(new ItemRecisaoColumnModel());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        // Row 6 is below the last label and field pair (rows 4 and 5). Spanning three columns with
        // BOTH fill and weights of 1.0 lets the table take all the spare space.
        c.gridy = 6;
        c.gridwidth = 3;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 0, 0);
        add(new JScrollPane(tblItens), c);
        txtColaborador.setEnabled(false);
    }

    /**
     * Places the label at (x, y) and the field at (x, y + 1). For example, addCampo("Valor INSS",
     * txtVlrInss, 0, 4) puts the label in row 4 and the field in row 5. The same constraints
     * object can be changed and reused for the field because GridBagLayout keeps its own copy on
     * each add.
     */
    private void addCampo(String rotulo, java.awt.Component campo, int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(5, 5, 0, 0);
        add(new ContatoLabel(rotulo), c);
        c.gridy = y + 1;
        c.insets = new Insets(0, 5, 0, 0);
        add(campo, c);
    }

    @Override
    public void currentObjectToScreen() {
        Recisao vo = (Recisao) currentObject;
        // A null object returns early and leaves the fields as they are.
        if (vo == null) {
            return;
        }
        // The name is read through the collaborator's pessoa. A null collaborator sets null text,
        // which shows an empty field.
        txtColaborador.setText(vo.getColaborador() != null ? vo.getColaborador().getPessoa().getNome() : null);
        txtDataDemissao.setCurrentDate(vo.getDataDemissao());
        txtDataPagamento.setCurrentDate(vo.getDataPagamento());
        txtDataInicioAviso.setCurrentDate(vo.getDataInicioAviso());
        txtDataFimAviso.setCurrentDate(vo.getDataFimAviso());
        txtVlrInss.setDouble(vo.getVlrInss());
        txtVlrIrrf.setDouble(vo.getVrlIrrf());
        tblItens.addRows(vo.getItemRescisao(), false);
    }

    @Override
    public void screenToCurrentObject() {
        Recisao vo = (Recisao) currentObject;
        // Only the dates and the two tax values are copied back, in the same object the screen was
        // filled from.
        if (vo == null) {
            return;
        }
        vo.setDataDemissao(txtDataDemissao.getCurrentDate());
        vo.setDataPagamento(txtDataPagamento.getCurrentDate());
        vo.setDataInicioAviso(txtDataInicioAviso.getCurrentDate());
        vo.setDataFimAviso(txtDataFimAviso.getCurrentDate());
        vo.setVlrInss(txtVlrInss.getDouble());
        vo.setVrlIrrf(txtVlrIrrf.getDouble());
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        tblItens.clear();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAORecisao();
    }

    /**
     * Focus goes to the dismissal date, the first field that is enabled, since the collaborator
     * field is disabled.
     */
    @Override
    public void getFirstFocus() {
        txtDataDemissao.requestFocus();
    }

    /**
     * Leaves every field read-only: the termination is filled in by code.
     */
    public void desabilitarCampos() {
        // Locks the two remaining dates and both tax values, and the notice dates through
        // desabilitarInformacoesAviso, so the two methods stay consistent on the notice fields.
        txtDataDemissao.setEnabled(false);
        txtDataPagamento.setEnabled(false);
        desabilitarInformacoesAviso();
        txtVlrInss.setEnabled(false);
        txtVlrIrrf.setEnabled(false);
    }

    /**
     * Locks only the notice start and end dates, for callers that keep the other fields editable.
     */
    public void desabilitarInformacoesAviso() {
        txtDataInicioAviso.setEnabled(false);
        txtDataFimAviso.setEnabled(false);
    }
}
