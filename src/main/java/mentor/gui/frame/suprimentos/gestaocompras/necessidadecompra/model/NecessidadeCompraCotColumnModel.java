/*
 * Builds the column layout for the quotation-needs table. A fixed set of columns always appears,
 * and seven boolean flags decide whether each optional column is added. The first argument of
 * every criaColuna call matches the index that NecessidadeCompraCotTableModel.getValueAt switches
 * on, so leaving a column out hides it without moving the data of the others.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class NecessidadeCompraCotColumnModel extends StandardColumnModel {

    /**
     * Shows every optional column except Observação, the only flag passed as false.
     */
    public NecessidadeCompraCotColumnModel() {
        this(true, true, true, true, true, true, false);
    }

    public NecessidadeCompraCotColumnModel(boolean exibirDataCadastro, boolean exibirDataNecessidade, boolean exibirTipo,
                                           boolean exibirComprador, boolean exibirCentroCusto, boolean exibirGrupoNecessidade,
                                           boolean exibirObservacao) {

        addColumn(criaColuna(0, 15, true, "Id."));
        addColumn(criaColuna(1, 15, true, "Id. Atend. Alm."));
        addColumn(criaColuna(2, 170, true, "Id. Prod."));
        addColumn(criaColuna(3, 170, true, "Cód. Auxiliar"));
        addColumn(criaColuna(4, 170, true, "Produto"));
        addColumn(criaColuna(5, 15, true, "Unid. Medida"));
        addColumn(criaColuna(6, 30, true, "Quantidade", new ContatoDoubleTextField(4)));
        if (exibirDataCadastro)
            addColumn(criaColuna(7, 35, true, "Data Cadastro"));
        if (exibirDataNecessidade)
            addColumn(criaColuna(8, 40, true, "Data Necessidade"));
        if (exibirTipo)
            addColumn(criaColuna(9, 20, true, "Tipo"));
        if (exibirComprador)
            addColumn(criaColuna(10, 60, true, "Comprador"));
        if (exibirCentroCusto)
            addColumn(criaColuna(11, 30, true, "Centro Custo"));
        if (exibirGrupoNecessidade)
            addColumn(criaColuna(12, 15, true, "Grupo Necessidade"));
        if (exibirObservacao)
            addColumn(criaColuna(13, 60, true, "Observação"));
        // Data Liberacao Nec. is added unconditionally and always passes 14, even when optional
        // columns before it are skipped.
        addColumn(criaColuna(14, 35, true, "Data Liberacao Nec."));
    }
}
