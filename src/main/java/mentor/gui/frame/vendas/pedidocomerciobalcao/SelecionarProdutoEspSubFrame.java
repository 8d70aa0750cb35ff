/*
 * Loads every sub-species by name for a first pick, then lists the active products of the chosen
 * one for a second pick under the same title. Cancelling either step returns null.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;

import java.util.List;

import mentor.gui.frame.vendas.pedidocomerciobalcao.util.UtilSelecaoLista;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Picks a product in two steps: its sub-species, then one of the active products of it.
 */
public class SelecionarProdutoEspSubFrame {

    public static Produto showDialog(PedidoComercio2Frame pedido, String titulo) {
        List<SubEspecie> subEspecies = CoreBdUtil.getInstance().getSession()
                .createQuery("from SubEspecie s order by s.nome", SubEspecie.class).list();
        SubEspecie sub = UtilSelecaoLista.selecionar(pedido, titulo, subEspecies, s -> s.getIdentificador() + " - " + s.getNome());
        // Stops before the product query when no sub-species was chosen.
        if (sub == null) {
            return null;
        }
        List<Produto> produtos = CoreBdUtil.getInstance().getSession()
                .createQuery("from Produto p where p.subEspecie = :sub and p.ativo = :ativo order by p.nome", Produto.class)
                .setParameter("sub", sub)
                .setParameter("ativo", (short) 1)
                .list();
        return UtilSelecaoLista.selecionar(pedido, titulo, produtos, p -> p.getIdentificador() + " - " + p.getNome());
    }
}
