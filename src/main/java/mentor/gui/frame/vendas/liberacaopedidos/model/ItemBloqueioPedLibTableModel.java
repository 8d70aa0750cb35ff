/*
 * Shows each LiberacaoPedidoPedItem with data from its order item and lets the user tick it
 * released or type a note. Ticking passes a permission check for the user held in
 * usuarioLiberacao, which must be set through its setter before any tick, and stamps that user and
 * the current date on the entry; unticking clears both.
 */
package mentor.gui.frame.vendas.liberacaopedidos.model;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.helpers.impl.liberacaopedidos.HelperLiberacaoPedidos;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

/**
 * The release entries of an order: the rule that blocked it, the problem found, and the release
 * mark, which only a user whose group the rule allows may set.
 */
public class ItemBloqueioPedLibTableModel extends StandardTableModel {

    /**
     * The user recorded on ticked entries and passed to the permission check; it is null until
     * setUsuarioLiberacao is called.
     */
    private Usuario usuarioLiberacao;

    public ItemBloqueioPedLibTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Always ten, even when the column model leaves out the three value columns.
        return 10;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Boolean.class;
            case 6:
                return Date.class;
            case 7:
            case 8:
            case 9:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the release mark and the user note are editable; the other cells come from the
        // entry and its item.
        return columnIndex == 0 || columnIndex == 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LiberacaoPedidoPedItem l = (LiberacaoPedidoPedItem) getObject(rowIndex);
        ItemPedido item = l.getItemPedido();
        switch (columnIndex) {
            case 0:
                // Liberado is a short flag: only 1 counts as released, so null or 0 show unticked.
                return l.getLiberado() != null && l.getLiberado() == 1;
            case 1:
                return l.getItemValBloqueio() != null ? l.getItemValBloqueio().getDescricao() : null;
            case 2:
                return l.getObservacao();
            case 3:
                // Entries without an item or product leave the product and value cells empty.
                return item != null && item.getProduto() != null ? item.getProduto().getNome() : null;
            case 4:
                return l.getObservacaoUsuario();
            case 5:
                return l.getUsuario() != null ? l.getUsuario().toString() : null;
            case 6:
                return l.getDataLiberacao();
            case 7:
                return item != null ? item.getQuantidadeTotal() : null;
            case 8:
                return item != null ? item.getValorUnitario() : null;
            case 9:
                return item != null ? item.getValorTotal() : null;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        LiberacaoPedidoPedItem l = (LiberacaoPedidoPedItem) getObject(rowIndex);
        if (columnIndex == 4) {
            l.setObservacaoUsuario((String) aValue);
        } else if (columnIndex == 0) {
            // On refusal the entry is left unchanged and the checkbox keeps its previous state.
            if (!Context.get(HelperLiberacaoPedidos.class).isLiberarItem(l, StaticObjects.getLogedEmpresa(), usuarioLiberacao)) {
                DialogsHelper.showError("Usuário sem permissão para liberar este item.");
                return;
            }
            boolean liberar = Boolean.TRUE.equals(aValue);
            // Unticking clears the user and the date, so an unmarked entry never keeps a releaser;
            // any value other than Boolean.TRUE counts as unticking.
            l.setLiberado(liberar ? (short) 1 : (short) 0);
            l.setUsuario(liberar ? usuarioLiberacao : null);
            l.setDataLiberacao(liberar ? new Date() : null);
        }
    }

    public Usuario getUsuarioLiberacao() {
        return usuarioLiberacao;
    }

    public void setUsuarioLiberacao(Usuario usuarioLiberacao) {
        this.usuarioLiberacao = usuarioLiberacao;
    }
}
