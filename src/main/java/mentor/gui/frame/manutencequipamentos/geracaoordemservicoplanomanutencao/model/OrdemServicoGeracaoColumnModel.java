/*
 * Sets up the eleven columns of the order rescheduling table, at indices 0 to 10, in the order
 * used by OrdemServicoGeracaoTableModel's getValueAt. The three date columns, 6 to 8, are built
 * through getColunaData so that they share one editor and renderer setup.
 */
package mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class OrdemServicoGeracaoColumnModel extends StandardColumnModel {

    public OrdemServicoGeracaoColumnModel() {
        addColumn(criaColuna(0, 1, true, "Id."));
        addColumn(criaColuna(1, 1, true, "Cód OS."));
        addColumn(criaColuna(2, 10, true, "Ativo"));
        addColumn(criaColuna(3, 10, true, "Placa/Codigo"));
        addColumn(criaColuna(4, 10, true, "Setor Exec."));
        addColumn(criaColuna(5, 10, true, "Plano Manutenção"));
        addColumn(getColunaData(6, "Data Emissão"));
        addColumn(getColunaData(7, "Data Prog. Original"));
        addColumn(getColunaData(8, "Nova Data Prog."));
        addColumn(criaColuna(9, 60, true, "Observação"));
        addColumn(criaColuna(10, 60, true, "Centro Custo"));
    }

    /**
     * Builds a date column 30 wide with a date-time text field as editor and a date-time renderer;
     * for column 8 the table model's setValueAt casts the edited value to String and parses it.
     */
    private TableColumn getColunaData(int indice, String titulo) {
        TableColumn t = criaColuna(indice, 30, true, titulo, new ContatoTableDateTimeTextField());
        t.setCellRenderer(new ContatoDateTimeRenderer());
        return t;
    }

}
