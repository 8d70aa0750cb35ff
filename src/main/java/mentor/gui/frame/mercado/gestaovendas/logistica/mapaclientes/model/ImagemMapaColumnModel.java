/*
 * Declares the single "Imagem" column, width 30, which shows each map image's name.
 */
package mentor.gui.frame.mercado.gestaovendas.logistica.mapaclientes.model;

import mentor.gui.components.table.StandardColumnModel;

public class ImagemMapaColumnModel extends StandardColumnModel {

    public ImagemMapaColumnModel() {
        addColumn(criaColuna(0, 30, true, "Imagem"));
    }
}
