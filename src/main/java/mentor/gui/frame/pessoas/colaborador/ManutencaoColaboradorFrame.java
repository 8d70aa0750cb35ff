/*
 * Lists collaborators in a four-column table where only the registration number can be edited, and
 * saves the whole list at once. Each record loaded through currentObjectToScreen is appended,
 * skipping duplicates, so the table grows across loads; screenToCurrentObject takes the first row
 * as the current object just to pass the emptiness check, while confirmAction saves every listed
 * row.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;

import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Maintenance of collaborators: the collaborators handed in (setColaboradorToTable) or found are
 * listed with their registration data; Salvar saves the registration numbers changed in the table.
 */
public class ManutencaoColaboradorFrame extends BasePanel {

    private final ContatoTable tblColaboradores = new ContatoTable();

    public ManutencaoColaboradorFrame() {
        setLayout(new BorderLayout());
        // The rows are Colaborador objects; reads and the one edit act on them directly, so a
        // changed registration is already in the object that confirmAction saves.
        tblColaboradores.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 4;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                Colaborador c = (Colaborador) getObject(rowIndex);
                switch (columnIndex) {
                    case 0:
                        return c.getNumeroRegistro();
                    case 1:
                        return c.getPessoa() != null ? c.getPessoa().getNome() : null;
                    case 2:
                        return c.getDataAdmissao();
                    default:
                        // Column 3 and any higher index show the function's text, or null when
                        // there is none.
                        return c.getFuncao() != null ? c.getFuncao().toString() : null;
                }
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                // Only the registration column accepts edits, which is why setValueAt needs no
                // column check.
                return columnIndex == 0;
            }

            @Override
            public void setValueAt(Object value, int rowIndex, int columnIndex) {
                ((Colaborador) getObject(rowIndex)).setNumeroRegistro((String) value);
            }
        });
        StandardColumnModel colunas = new StandardColumnModel();
        colunas.addColumn(colunas.criaColuna(0, 20, true, "Registro"));
        colunas.addColumn(colunas.criaColuna(1, 100, true, "Nome"));
        colunas.addColumn(colunas.criaColuna(2, 30, true, "Admissão"));
        colunas.addColumn(colunas.criaColuna(3, 60, true, "Função"));
        tblColaboradores.setColumnModel(colunas);
        add(new JScrollPane(tblColaboradores), BorderLayout.CENTER);
    }

    public void setColaboradorToTable(Colaborador colaborador) {
        // contains uses equals, so a collaborator already listed is not added twice; null is
        // ignored.
        if (colaborador != null && !tblColaboradores.getObjects().contains(colaborador)) {
            tblColaboradores.addRow(colaborador);
        }
    }

    @Override
    public void currentObjectToScreen() {
        setColaboradorToTable((Colaborador) currentObject);
    }

    @Override
    public void screenToCurrentObject() {
        List colaboradores = tblColaboradores.getObjects();
        // An empty table gives null, which isValidBeforeSave rejects.
        currentObject = colaboradores.isEmpty() ? null : colaboradores.get(0);
    }

    @Override
    public boolean isValidBeforeSave() {
        if (currentObject == null) {
            DialogsHelper.showError("Informe o colaborador.");
            return false;
        }
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // saves every collaborator listed, with the data changed in the table
        Service.simpleSaveCollection(getDAO(), tblColaboradores.getObjects());
    }

    @Override
    public CoreBaseDAO getDAO() {
        // A new DAO bound to Colaborador is built on each call.
        return new CoreBaseDAO(Colaborador.class);
    }
}
