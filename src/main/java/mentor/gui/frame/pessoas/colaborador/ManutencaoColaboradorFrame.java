package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;

import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JScrollPane;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * Maintenance of collaborators: the collaborators handed in (setColaboradorToTable) are listed
 * with their registration data.
 */
public class ManutencaoColaboradorFrame extends BasePanel {

    private final ContatoTable tblColaboradores = new ContatoTable();

    public ManutencaoColaboradorFrame() {
        setLayout(new BorderLayout());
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
                        return c.getFuncao() != null ? c.getFuncao().toString() : null;
                }
            }
        });
        StandardColumnModel colunas = new StandardColumnModel();
        colunas.addColumn(colunas.criaColuna(0, 20, true, "Registro"));
        colunas.addColumn(colunas.criaColuna(1, 100, true, "Nome"));
        colunas.addColumn(colunas.criaColuna(2, 30, true, "Admissão"));
        colunas.addColumn(colunas.criaColuna(3, 60, true, "Função"));
        tblColaboradores.setColumnModel(colunas);
        tblColaboradores.setReadOnly();
        add(new JScrollPane(tblColaboradores), BorderLayout.CENTER);
    }

    public void setColaboradorToTable(Colaborador colaborador) {
        if (colaborador != null && !tblColaboradores.getObjects().contains(colaborador)) {
            tblColaboradores.addRow(colaborador);
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(Colaborador.class);
    }
}
