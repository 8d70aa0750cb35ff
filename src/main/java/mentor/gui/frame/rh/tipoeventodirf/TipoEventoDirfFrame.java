/*
 * Edits one DIRF event type: a code, a description, a health-plan flag and a table of links to
 * payroll events. Events are picked in the search panel and added to the table as new link rows,
 * and the selected row can be removed. On save the screen builds a fresh TipoEventoDirf from the
 * fields, points every link row at it, and merges it in one transaction; the merged instance then
 * becomes the current object. The code is the only required field.
 */
package mentor.gui.frame.rh.tipoeventodirf;

import com.touchcomp.basementor.model.vo.DeParaTipoEventoDirf;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.TipoEventoDirf;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.tipoeventodirf.model.TipoEventoDirfColumnModel;
import mentor.gui.frame.rh.tipoeventodirf.model.TipoEventoDirfTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * The DIRF event types (the layout's codes) and the payroll events that each one sums, which the
 * DIRF file and the income statement read; the health-plan type takes the plan and the
 * dependant flag of each event.
 */
public class TipoEventoDirfFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtCodigo = new ContatoTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final ContatoCheckBox chcInformarPlanoSaude = new ContatoCheckBox();
    private final SearchEntityFrame pnlEvento = new SearchEntityFrame();
    private final ContatoButton btnAdicionar = new ContatoButton();
    private final ContatoButton btnRemover = new ContatoButton();
    private final ContatoTable tblEventos = new ContatoTable();

    /**
     * Lays the widgets out one per grid row in column 0, and wires both buttons before anything is
     * shown.
     */
    public TipoEventoDirfFrame() {
        setLayout(new GridBagLayout());
        txtIdentificador.setReadOnly();
        txtDescricao.setMinimumSize(new Dimension(500, 25));
        txtDescricao.setPreferredSize(new Dimension(500, 25));
        chcInformarPlanoSaude.setText("Informar plano de saúde");
        pnlEvento.setBaseDAO(CoreDAOFactory.getInstance().getDAOEvento());
        pnlEvento.getTxtCustom().setText("Evento");
        btnAdicionar.setText("Adicionar");
        btnRemover.setText("Remover");
        tblEventos.setModel(new TipoEventoDirfTableModel(new ArrayList()));
        tblEventos.setColumnModel(new TipoEventoDirfColumnModel());
        tblEventos.setReadWrite();
        // Column 4 becomes a "Pesquisar" button column, and its clicks go to the table model,
        // which acts as the listener.
        new ContatoButtonColumn(tblEventos, 4, "Pesquisar").setButtonColumnListener((TipoEventoDirfTableModel) tblEventos.getModel());
        btnAdicionar.addActionListener(e -> adicionarEvento());
        // Removes whatever row is selected; the link disappears from the saved type only when the
        // next merge runs.
        btnRemover.addActionListener(e -> tblEventos.removeRow(tblEventos.getSelectedObject()));
        add(new ContatoLabel("Identificador"), constraints(0));
        add(txtIdentificador, constraints(1));
        add(new ContatoLabel("Código"), constraints(2));
        add(txtCodigo, constraints(3));
        add(new ContatoLabel("Descrição"), constraints(4));
        add(txtDescricao, constraints(5));
        add(chcInformarPlanoSaude, constraints(6));
        add(pnlEvento, constraints(7));
        add(btnAdicionar, constraints(8));
        add(btnRemover, constraints(9));
        JScrollPane rolagem = new JScrollPane(tblEventos);
        rolagem.setMinimumSize(new Dimension(700, 150));
        rolagem.setPreferredSize(new Dimension(700, 150));
        // Only the last row gets weight, so any extra space the panel receives goes to the events
        // table.
        GridBagConstraints fim = constraints(10);
        fim.weightx = 0.1;
        fim.weighty = 0.1;
        add(rolagem, fim);
    }

    /**
     * Every component sits in column 0 at row y, anchored top-left, with a 3-pixel top inset and a
     * 5-pixel left inset.
     */
    private GridBagConstraints constraints(int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }

    /**
     * Builds a new link for the chosen event with a dependant flag of 0 and adds it as a table
     * row.
     */
    private void adicionarEvento() {
        Evento evento = (Evento) pnlEvento.getCurrentObject();
        if (evento == null) {
            DialogsHelper.showError("Informe o evento.");
            return;
        }
        DeParaTipoEventoDirf d = new DeParaTipoEventoDirf();
        d.setEvento(evento);
        d.setEventoDependentePSE((short) 0);
        // The temporary TipoEventoDirf carries only the checkbox's plan flag for the new row;
        // screenToCurrentObject swaps it for the saved type.
        d.setTipoEventoDirf(new TipoEventoDirf());
        d.getTipoEventoDirf().setInformarPlanoSaude(chcInformarPlanoSaude.isSelectedFlag());
        tblEventos.addRow(d);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the fields and table keep whatever they already show.
        TipoEventoDirf vo = (TipoEventoDirf) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigo.setText(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
            chcInformarPlanoSaude.setSelectedFlag(vo.getInformarPlanoSaude());
            tblEventos.addRows(vo.getDeParaTipoEventoDirf(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, and the identifier copied from the field is what
        // lets the later merge update an existing row rather than insert one.
        TipoEventoDirf vo = new TipoEventoDirf();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setCodigo(txtCodigo.getText());
        vo.setDescricao(txtDescricao.getText());
        vo.setInformarPlanoSaude(chcInformarPlanoSaude.isSelectedFlag());
        // The table's rows are copied into a new list, and every link is repointed at the new type
        // so the merge saves them as that type's children.
        List eventos = new ArrayList(tblEventos.getObjects());
        for (Object d : eventos) {
            ((DeParaTipoEventoDirf) d).setTipoEventoDirf(vo);
        }
        vo.setDeParaTipoEventoDirf(eventos);
        currentObject = vo;
    }

    /**
     * Merged, so that the events taken off the table are deleted with it.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // merge returns the managed copy, and that copy replaces currentObject so later edits
            // work on the persisted instance.
            currentObject = CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession().merge(currentObject));
        } catch (Exception ex) {
            // Any failure in the transaction, including a rollback, is rethrown as
            // ExceptionService with the original cause attached.
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        TipoEventoDirf vo = (TipoEventoDirf) currentObject;
        // Reads the object already built by screenToCurrentObject, so that method must run before
        // this check.
        if (!TextValidation.validateRequired(vo.getCodigo())) {
            DialogsHelper.showError("Informe o código.");
            txtCodigo.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(TipoEventoDirf.class);
    }
}
