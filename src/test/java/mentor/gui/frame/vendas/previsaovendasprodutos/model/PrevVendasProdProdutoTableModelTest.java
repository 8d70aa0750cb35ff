package mentor.gui.frame.vendas.previsaovendasprodutos.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.touchcomp.basementor.model.vo.PrevVendasProdutoProduto;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The forecast by product as the sales forecast screen edits it: the total follows the quantity
 * and the unit price typed.
 */
class PrevVendasProdProdutoTableModelTest {

    @Test
    void totalEhQuantidadeVezesValorUnitario() {
        PrevVendasProdutoProduto p = new PrevVendasProdutoProduto();
        p.setProduto(new Produto());
        p.setQuantidade(0d);
        p.setValorUnitario(2.5d);
        p.setValorTotal(0d);
        PrevVendasProdProdutoTableModel model = new PrevVendasProdProdutoTableModel(new ArrayList(Arrays.asList(p)));

        model.setValueAt(4d, 0, 2);
        assertEquals(10d, p.getValorTotal(), 0.0001);
        model.setValueAt(3d, 0, 3);
        assertEquals(12d, (Double) model.getValueAt(0, 4), 0.0001);
        // The total itself is not typed.
        assertFalse(model.isCellEditable(0, 4));
        model.setValueAt(99d, 0, 4);
        assertEquals(12d, p.getValorTotal(), 0.0001);
    }
}
