/*
 * Declares seven columns, model indices 0 to 6, of which only the validation type column, index 2,
 * gets an editor. That editor is a combo offering four TipoValPedido choices, each pairing a type
 * code with its label.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.model;

import contato.swing.ContatoComboBox;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ConfValPedItemColumnModel extends StandardColumnModel {

    public ConfValPedItemColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Descrição"));
        TableColumn tipo = criaColuna(2, 15, true, "Tipo Validação");
        // The combo lists the codes in the order given, 0, 1, 3 and 2, not sorted by code.
        tipo.setCellEditor(new DefaultCellEditor(new ContatoComboBox(new Object[]{
            new TipoValPedido(0, "Pedido"),
            new TipoValPedido(1, "Item Pedido"),
            new TipoValPedido(3, "Inf. Pagamento Pedido"),
            new TipoValPedido(2, "NFCe")})));
        addColumn(tipo);
        addColumn(criaColuna(3, 25, true, "Avaliador Expressões"));
        addColumn(criaColuna(4, 15, true, "Cadastrar/Alterar"));
        addColumn(criaColuna(5, 5, true, "Ativo"));
        addColumn(criaColuna(6, 5, true, "NFCe"));
    }

    /**
     * A validation type code with its label, as the type column shows and edits it.
     */
    public static class TipoValPedido {

        private final Integer tipo;
        private final String descricao;

        public TipoValPedido(Integer tipo, String descricao) {
            this.tipo = tipo;
            this.descricao = descricao;
        }

        public Integer getTipo() {
            return tipo;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality uses only the code, so TipoValPedido(2, "NFCe") equals any other instance
            // with code 2 whatever its label, which lets the combo match an incoming value to one
            // of its choices.
            return obj instanceof TipoValPedido && java.util.Objects.equals(tipo, ((TipoValPedido) obj).tipo);
        }

        @Override
        public int hashCode() {
            // Hashes the code alone, in step with equals; a null code hashes to 0.
            return java.util.Objects.hashCode(tipo);
        }

        @Override
        public String toString() {
            // The label is the text the combo shows for each choice.
            return descricao;
        }
    }
}
