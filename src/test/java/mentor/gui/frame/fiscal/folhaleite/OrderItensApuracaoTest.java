/*
 * Checks that OrderItensApuracao.ordenar puts items whose customer code is purely numeric first,
 * in numeric order, and alphanumeric codes after them.
 */
package mentor.gui.frame.fiscal.folhaleite;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ItemApuracaoValoresCooperados;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The order of the items of a cooperative members' assessment.
 */
class OrderItensApuracaoTest {

    @Test
    void codigosNumericosAntesDosAlfanumericos() {
        List<ItemApuracaoValoresCooperados> itens = new ArrayList<>();
        for (String codigo : Arrays.asList("1A", "2", "10")) {
            Cliente c = new Cliente();
            c.setCodigoCliente(codigo);
            ItemApuracaoValoresCooperados i = new ItemApuracaoValoresCooperados();
            i.setCliente(c);
            itens.add(i);
        }
        List<String> codigos = new ArrayList<>();
        OrderItensApuracao.ordenar(itens).forEach(i -> codigos.add(i.getCliente().getCodigoCliente()));
        // Numeric comparison puts "2" before "10", which a text sort would reverse. "1A" comes
        // last, although as text it would sort first.
        assertEquals(Arrays.asList("2", "10", "1A"), codigos);
    }
}
