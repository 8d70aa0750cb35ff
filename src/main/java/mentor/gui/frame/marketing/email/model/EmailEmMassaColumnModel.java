/*
 * Four headers and widths for the bulk e-mail table, indices 0 to 3: description, recipients,
 * subject and attachment count.
 */
package mentor.gui.frame.marketing.email.model;

import mentor.gui.components.table.StandardColumnModel;

public class EmailEmMassaColumnModel extends StandardColumnModel {

    public EmailEmMassaColumnModel() {
        addColumn(criaColuna(0, 20, true, "Descrição"));
        addColumn(criaColuna(1, 40, true, "Destinatários"));
        addColumn(criaColuna(2, 30, true, "Assunto"));
        addColumn(criaColuna(3, 10, true, "Anexos"));
    }
}
