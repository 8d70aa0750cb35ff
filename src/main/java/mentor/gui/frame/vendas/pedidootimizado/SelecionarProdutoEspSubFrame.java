/*
 * Lets the user pick a product in two list dialogs, both read through the current session. The
 * first lists every sub-species sorted by name, and the second lists the active products of the
 * chosen sub-species sorted by name. The shared selecionar helper shows any list and returns the
 * chosen element, or null.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;

import java.awt.Component;
import java.util.List;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Picks a product in two steps: its sub-species, then one of its active products. Null when
 * either step is cancelled.
 */
public class SelecionarProdutoEspSubFrame {

    private SelecionarProdutoEspSubFrame() {
    }

    public static Produto showDialog(PedidoOtimizadoFrame pedido, String titulo) {
        List<SubEspecie> subEspecies = CoreBdUtil.getInstance().getSession()
                .createQuery("from SubEspecie s order by s.nome", SubEspecie.class).list();
        SubEspecie sub = selecionar(pedido, titulo, subEspecies);
        if (sub == null) {
            return null;
        }
        List<Produto> produtos = CoreBdUtil.getInstance().getSession()
                .createQuery("from Produto p where p.subEspecie = :sub and p.ativo = :ativo order by p.nome", Produto.class)
                .setParameter("sub", sub)
                .setParameter("ativo", (short) 1)
                .list();
        return selecionar(pedido, titulo, produtos);
    }

    static <T> T selecionar(Component parent, String titulo, List<T> itens) {
        JList<Object> lista = new JList<>(itens.toArray());
        lista.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lista.setVisibleRowCount(15);
        // Preselecting the first row means OK alone returns it. An empty list leaves nothing
        // selected, so OK then returns null.
        if (!itens.isEmpty()) {
            lista.setSelectedIndex(0);
        }
        int op = JOptionPane.showConfirmDialog(parent, new JScrollPane(lista), titulo, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (op != JOptionPane.OK_OPTION || lista.getSelectedIndex() < 0) {
            return null;
        }
        // The JList was built from itens.toArray(), which keeps list order, so the selected index
        // points at the same element in itens.
        return itens.get(lista.getSelectedIndex());
    }
}
