/*
 * Edits one RecisaoComplementarPeriodo at a time through a sub-resource toolbar.
 * currentObjectToScreen copies the period, the IRRF dependant count and the INSS and IRRF bases
 * and values (regular and 13th salary) into text fields, and loads the period's items into an
 * events table. screenToCurrentObject writes the edited numbers back into that same object, and
 * confirmAction adds no further step. The period itself is shown but never written back, and the
 * owning RecisaoComplementarFrame is only stored and returned here.
 */
package mentor.gui.frame.rh.recisao;

import com.touchcomp.basementor.model.vo.RecisaoComplementarPeriodo;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.JScrollPane;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.recisao.model.ItemRecisaoComplementarPeriodoColumnModel;
import mentor.gui.frame.rh.recisao.model.ItemRecisaoComplementarPeriodoTableModel;

import mentorcore.exceptions.ExceptionService;

/**
 * The periods of a complementary termination, one at a time through its own toolbar: the period's
 * tax bases and values and its events with their complementary values. The periods are made by
 * RecisaoComplementarFrame and saved with it.
 */
public class RecisaoComplementarPeriodoFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Set by the caller through setRecisaoComplementarFrame and null until then; in this class it
     * is only stored and handed back by the getter.
     */
    private RecisaoComplementarFrame recisaoComplementarFrame;
    private final ContatoToolbarItens toolbarItens;
    private final ContatoPeriodTextField txtPeriodo;
    private final ContatoShortTextField txtNrDepIrrf;
    private final ContatoDoubleTextField txtBaseInss;
    private final ContatoDoubleTextField txtVrInss;
    private final ContatoDoubleTextField txtBaseInssDec;
    private final ContatoDoubleTextField txtVrInssDec;
    private final ContatoDoubleTextField txtBaseIrrf;
    private final ContatoDoubleTextField txtVrIrrf;
    private final ContatoDoubleTextField txtBaseIrrfDec;
    private final ContatoDoubleTextField txtVrIrrfDec;
    private final ContatoTable tblItens;

    public RecisaoComplementarPeriodoFrame() {
        setLayout(new BorderLayout());
        toolbarItens = new ContatoToolbarItens();
        toolbarItens.setBasePanel(this);
        // With New and Clone hidden, the toolbar offers no way to create a period from this panel,
        // so only the periods it is given can be browsed and edited.
        toolbarItens.getBtnNew().setVisible(false);
        toolbarItens.getBtnClone().setVisible(false);
        add(toolbarItens, BorderLayout.NORTH);

        txtPeriodo = new ContatoPeriodTextField();
        // Read only because screenToCurrentObject never copies the period back, so anything typed
        // here would be lost.
        txtPeriodo.setReadOnly();
        txtNrDepIrrf = new ContatoShortTextField();
        txtBaseInss = new ContatoDoubleTextField();
        txtVrInss = new ContatoDoubleTextField();
        txtBaseInssDec = new ContatoDoubleTextField();
        txtVrInssDec = new ContatoDoubleTextField();
        txtBaseIrrf = new ContatoDoubleTextField();
        txtVrIrrf = new ContatoDoubleTextField();
        txtBaseIrrfDec = new ContatoDoubleTextField();
        txtVrIrrfDec = new ContatoDoubleTextField();
        ContatoPanel pnlDados = new ContatoPanel();
        // Four rows of five cells filled left to right, row by row: labels, their fields, a second
        // row of labels, then their fields. The add order below must keep each label directly
        // above its field.
        pnlDados.setLayout(new GridLayout(4, 5, 5, 0));
        pnlDados.add(new ContatoLabel("Período"));
        pnlDados.add(new ContatoLabel("Base INSS"));
        pnlDados.add(new ContatoLabel("Valor INSS"));
        pnlDados.add(new ContatoLabel("Base INSS 13º"));
        pnlDados.add(new ContatoLabel("Valor INSS 13º"));
        pnlDados.add(txtPeriodo);
        pnlDados.add(txtBaseInss);
        pnlDados.add(txtVrInss);
        pnlDados.add(txtBaseInssDec);
        pnlDados.add(txtVrInssDec);
        pnlDados.add(new ContatoLabel("Dependentes IRRF"));
        pnlDados.add(new ContatoLabel("Base IRRF"));
        pnlDados.add(new ContatoLabel("Valor IRRF"));
        pnlDados.add(new ContatoLabel("Base IRRF 13º"));
        pnlDados.add(new ContatoLabel("Valor IRRF 13º"));
        pnlDados.add(txtNrDepIrrf);
        pnlDados.add(txtBaseIrrf);
        pnlDados.add(txtVrIrrf);
        pnlDados.add(txtBaseIrrfDec);
        pnlDados.add(txtVrIrrfDec);

        tblItens = new ContatoTable(false, null);
        // Starts with an empty list; the rows arrive later through addRows in
        // currentObjectToScreen.
        tblItens.setModel(new ItemRecisaoComplementarPeriodoTableModel(new ArrayList()));
        // Column indices 0 to 3 of this column model must match the getValueAt cases of the table
        // model set just above.
        tblItens.setColumnModel(new ItemRecisaoComplementarPeriodoColumnModel());

        ContatoPanel pnlCentro = new ContatoPanel();
        pnlCentro.setLayout(new BorderLayout());
        pnlCentro.add(pnlDados, BorderLayout.NORTH);
        pnlCentro.add(new JScrollPane(tblItens), BorderLayout.CENTER);
        add(pnlCentro, BorderLayout.CENTER);
    }

    public ContatoToolbarItens getContatoToolbar() {
        return toolbarItens;
    }

    public RecisaoComplementarFrame getRecisaoComplementarFrame() {
        return recisaoComplementarFrame;
    }

    public void setRecisaoComplementarFrame(RecisaoComplementarFrame recisaoComplementarFrame) {
        this.recisaoComplementarFrame = recisaoComplementarFrame;
    }

    @Override
    public void currentObjectToScreen() {
        RecisaoComplementarPeriodo vo = (RecisaoComplementarPeriodo) currentObject;
        // A null current object clears every field and the table, instead of failing on the
        // getters below.
        if (vo == null) {
            clearScreen();
            return;
        }
        txtPeriodo.setPeriod(vo.getPeriodo());
        txtNrDepIrrf.setShort(vo.getNrDepIrrf());
        txtBaseInss.setDouble(vo.getBaseInss());
        txtVrInss.setDouble(vo.getVrInss());
        txtBaseInssDec.setDouble(vo.getBaseInssDec());
        txtVrInssDec.setDouble(vo.getVrInssDec());
        txtBaseIrrf.setDouble(vo.getBaseIrrf());
        txtVrIrrf.setDouble(vo.getVrIrrf());
        txtBaseIrrfDec.setDouble(vo.getBaseIrrfDec());
        txtVrIrrfDec.setDouble(vo.getVrIrrfDec());
        // A null item list is replaced by an empty list, so addRows never receives null.
        tblItens.addRows(vo.getRecisaoPeriodo() == null ? new ArrayList() : vo.getRecisaoPeriodo(), false);
    }

    @Override
    public void screenToCurrentObject() {
        RecisaoComplementarPeriodo vo = (RecisaoComplementarPeriodo) currentObject;
        // Only the dependant count and the eight INSS and IRRF figures are written. The period is
        // left as loaded, and the edited complementary values in the table go through
        // ItemRecisaoComplementarPeriodoTableModel.setValueAt instead. With a null object, nothing
        // is written.
        if (vo != null) {
            vo.setNrDepIrrf(txtNrDepIrrf.getShort());
            vo.setBaseInss(txtBaseInss.getDouble());
            vo.setVrInss(txtVrInss.getDouble());
            vo.setBaseInssDec(txtBaseInssDec.getDouble());
            vo.setVrInssDec(txtVrInssDec.getDouble());
            vo.setBaseIrrf(txtBaseIrrf.getDouble());
            vo.setVrIrrf(txtVrIrrf.getDouble());
            vo.setBaseIrrfDec(txtBaseIrrfDec.getDouble());
            vo.setVrIrrfDec(txtVrIrrfDec.getDouble());
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The table is cleared as well, so rows from a previous period do not stay beside empty
        // fields.
        tblItens.clear();
    }

    /**
     * The edited period stays in the list; the complementary termination's save writes it.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }
}
