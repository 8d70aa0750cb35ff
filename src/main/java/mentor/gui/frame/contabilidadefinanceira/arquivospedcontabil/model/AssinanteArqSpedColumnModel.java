package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import mentor.gui.components.table.StandardColumnModel;

public class AssinanteArqSpedColumnModel extends StandardColumnModel {

    public AssinanteArqSpedColumnModel() {
        this(false);
    }

    /**
     * The signers of the substituted file all have the same type, so their table leaves that
     * column out.
     */
    public AssinanteArqSpedColumnModel(boolean substituicao) {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        if (!substituicao) {
            addColumn(criaColuna(1, 10, true, "Tipo Assinante"));
        }
        addColumn(criaColuna(2, 10, true, "Nome"));
        addColumn(criaColuna(3, 10, true, "Cnpj Cpf"));
        addColumn(criaColuna(4, 10, true, "Funcao Assinante Sped"));
        addColumn(criaColuna(5, 10, true, "Crc"));
        addColumn(criaColuna(6, 10, true, "Email"));
    }
}
