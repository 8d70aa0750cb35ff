/*
 * Builds the ten-column layout of a relationship-record table. Eight plain columns come straight
 * from criaColuna. The two date columns, at model indexes 4 and 5, go through getColunaData to get
 * a date-time editor and renderer.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class RelacionamentoPessoaHashColumnModel extends StandardColumnModel {

    public RelacionamentoPessoaHashColumnModel() {
        addColumn(criaColuna(0, 15, true, "Protocolo"));
        addColumn(criaColuna(1, 30, true, "Usuário Atend."));
        addColumn(criaColuna(2, 15, true, "Data Relacionamento"));
        addColumn(criaColuna(3, 15, true, "Data Agend."));
        addColumn(getColunaData(4, "Data Inicial"));
        addColumn(getColunaData(5, "Data Fin."));
        addColumn(criaColuna(6, 30, true, "Pessoa"));
        addColumn(criaColuna(7, 15, true, "Prioridade"));
        addColumn(criaColuna(8, 15, true, "Procedência"));
        addColumn(criaColuna(9, 15, true, "Origem"));
    }

    /**
     * Keeps the date-time editor and renderer setup for the two date columns in one place. Each
     * call makes its own editor and renderer objects, so the two columns never share an instance.
     */
    private TableColumn getColunaData(int columnIndex, String header){
        TableColumn column = criaColuna(columnIndex, 5, true, header, new ContatoTableDateTimeTextField());
        column.setCellRenderer(new ContatoDateTimeRenderer());
        return column;
    }
}
