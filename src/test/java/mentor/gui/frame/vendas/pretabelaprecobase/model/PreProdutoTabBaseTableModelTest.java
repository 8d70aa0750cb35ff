package mentor.gui.frame.vendas.pretabelaprecobase.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.PreTabelaPrecoBaseProduto;

import contato.swing.ContatoIntegerTextField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * A pre-table item edited in the price pre-table screen's grid: a margin moves the sale price and
 * its minimum and maximum, rounded to two decimals and to steps of 0.05; a typed price moves the
 * margin.
 */
class PreProdutoTabBaseTableModelTest {

    @Test
    void margemPrecoMinMaxArredondados() {
        ContatoIntegerTextField casas = new ContatoIntegerTextField();
        casas.setInteger(2);
        ContatoIntegerTextField fracao = new ContatoIntegerTextField();
        fracao.setInteger(5);
        PreTabelaPrecoBaseProduto item = new PreTabelaPrecoBaseProduto();
        item.setValorCusto(10.0);
        item.setPercMaximo(10.0);
        item.setPercMinimo(5.0);
        Map<String, Object> linha = new HashMap<>();
        linha.put("item", item);
        List<Object> linhas = new ArrayList<>();
        linhas.add(linha);
        PreProdutoTabBaseTableModel model = new PreProdutoTabBaseTableModel(linhas, casas, fracao);

        model.setValueAt(33.3333, 0, 8);
        // 13.3333 -> 13.33 -> 13.35; max 14.685 -> 14.70; min 12.6825 -> 12.70
        assertEquals(13.35, item.getValorVenda(), 0.0001);
        assertEquals(14.70, item.getVlrMaximo(), 0.0001);
        assertEquals(12.70, item.getVlrMinimo(), 0.0001);

        model.setValueAt(20.02, 0, 10);
        assertEquals(20.0, item.getValorVenda(), 0.0001);
        assertEquals(100.0, item.getMargemLucro(), 0.0001);
    }
}
