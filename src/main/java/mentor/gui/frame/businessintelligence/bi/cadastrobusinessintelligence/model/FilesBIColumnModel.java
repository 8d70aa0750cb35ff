/*
 * Defines eight columns at indexes 0 to 7, each created through criaColuna with the same 10 and
 * true arguments, in the order identifier, name, layout key, main flag, source-loaded flag,
 * compiled-loaded flag, source button and export button.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import mentor.gui.components.table.StandardColumnModel;

public class FilesBIColumnModel extends StandardColumnModel {

    public FilesBIColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Nome"));
        addColumn(criaColuna(2, 10, true, "Chave Layout"));
        addColumn(criaColuna(3, 10, true, "Principal"));
        addColumn(criaColuna(4, 10, true, "Fonte Carregado"));
        addColumn(criaColuna(5, 10, true, "Compilado Carregado"));
        addColumn(criaColuna(6, 10, true, "Fonte"));
        addColumn(criaColuna(7, 10, true, "Exportar"));
    }

}
