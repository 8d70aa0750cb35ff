/*
 * Defines the two columns of a service's procedures; only the Procedimento column gets a text
 * field editor.
 */
package mentor.gui.frame.manutencaoativos.diagnosticoosativo.model;

import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;

public class DiagnosticoOSProcColumnModel extends StandardColumnModel {

    public DiagnosticoOSProcColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Procedimento", new ContatoTextField()));
    }
}
