/*
 * Orders settlement items by wrapping each one with a type letter, "C" when it has a cliente and
 * "P" otherwise. The wrappers are sorted with compareTo, and the items are then unwrapped into a
 * new list. Items with a cliente come first, ordered by client code, and the rest follow, ordered
 * by their pessoa identifier.
 */
package mentor.gui.frame.fiscal.folhaleite;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ItemApuracaoValoresCooperados;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Data;

@Data
public class OrderItensApuracao implements Comparable<OrderItensApuracao> {

    private ItemApuracaoValoresCooperados item;
    private String tipo;

    public OrderItensApuracao() {
    }

    public OrderItensApuracao(ItemApuracaoValoresCooperados item) {
        this.item = item;
        // The letter is fixed when the wrapper is built; compareTo relies on it being set, and the
        // no-argument constructor leaves it null.
        this.tipo = ToolMethods.isNull(item.getCliente()) ? "P" : "C";
    }

    /**
     * The sorted order is only in the returned list, because reassigning the parameter does not
     * reorder the caller's list.
     */
    public static List<ItemApuracaoValoresCooperados> ordenar(List<ItemApuracaoValoresCooperados> itens) {
        List<OrderItensApuracao> listAux = getListAux(itens);
        Collections.sort(listAux);
        itens = getItens(listAux);
        return itens;
    }

    private static List<OrderItensApuracao> getListAux(List<ItemApuracaoValoresCooperados> itens) {
        List<OrderItensApuracao> newList = new ArrayList<>();
        itens.forEach(i -> newList.add(new OrderItensApuracao(i)));
        return newList;
    }

    private static List<ItemApuracaoValoresCooperados> getItens(List<OrderItensApuracao> list) {
        List<ItemApuracaoValoresCooperados> newList = new ArrayList<>();
        list.forEach(i -> newList.add(i.getItem()));
        return newList;
    }

    @Override
    public int compareTo(OrderItensApuracao o) {

        ItemApuracaoValoresCooperados item1 = getItem();
        ItemApuracaoValoresCooperados item2 = o.getItem();

        Cliente cliente1 = item1.getCliente();
        Cliente cliente2 = item2.getCliente();

        // "C" sorts before "P", so every item with a cliente precedes every item without one.
        if (!ToolMethods.isEquals(this.tipo, o.tipo)) {
            return this.tipo.compareTo(o.tipo);
        }

        //logica para clientes
        if (!ToolMethods.isNull(item1.getCliente()) && !ToolMethods.isNull(item2.getCliente())) {

            // Numeric client codes are compared as numbers, so "9" comes before "10"; numeric codes
            // come before codes that are not all digits, which are compared as text.
            if (cliente1.getCodigoCliente().matches("\\d+") && cliente2.getCodigoCliente().matches("\\d+")) {
                Long n1 = new Long(cliente1.getCodigoCliente());
                Long n2 = new Long(cliente2.getCodigoCliente());
                // Leading zeros are ignored here, so codes "007" and "7" compare as equal and keep
                // their original relative order under Collections.sort.
                return n1.compareTo(n2);
            } else if (cliente1.getCodigoCliente().matches("\\d+") != cliente2.getCodigoCliente().matches("\\d+")) {
                return cliente1.getCodigoCliente().matches("\\d+") ? -1 : 1;
            } else {
                return cliente1.getCodigoCliente().compareTo(cliente2.getCodigoCliente());
            }

        } else {
            // Both items are of type "P" here, so each must have a pessoa whose identifier
            // supplies the ordering.
            return item1.getPessoa().getIdentificador().compareTo(item2.getPessoa().getIdentificador());
        }
    }
}
