/*
 * Defines nine columns in the index order ApuracaoSimplesNacionalTableModel reads: period, four
 * typed amounts, net value, rate, Simples Nacional value and the manual flag.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaosimplesnacional.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ApuracaoSimplesNacionalItemColumnModel extends StandardColumnModel {

    public ApuracaoSimplesNacionalItemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Período"));
        // Only columns 1 to 4 get a ContatoDoubleTextField editor, which matches the columns the
        // table model lets the user edit.
        addColumn(criaColuna(1, 12, true, "Vr. Vendas", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(2, 12, true, "Vr. Devoluções", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(3, 12, true, "Vr. Outros Créditos", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(4, 12, true, "Vr. Outros Débitos", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(5, 12, true, "Vr. Líquido"));
        addColumn(criaColuna(6, 8, true, "Alíquota"));
        addColumn(criaColuna(7, 12, true, "Vr. Simples Nacional"));
        addColumn(criaColuna(8, 6, true, "Manual"));
    }
}
