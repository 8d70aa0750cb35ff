package contato.swing.list;

import contato.swing.ContatoList;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins two lists, of the objects left and of those chosen, and moves the selected objects from
 * one to the other.
 */
public class ContatoListBehavior {

    private final ContatoList list1;
    private final ContatoList list2;

    private ContatoListBehavior(ContatoList list1, ContatoList list2) {
        this.list1 = list1;
        this.list2 = list2;
    }

    public static ContatoListBehavior initBehavior(ContatoList list1, ContatoList list2) {
        return new ContatoListBehavior(list1, list2);
    }

    /**
     * Shows all the objects in the given list (1 or 2) and empties the other.
     */
    public void constructLists(List todos, int lista) {
        ContatoList target = lista == 2 ? list2 : list1;
        ContatoList other = lista == 2 ? list1 : list2;
        target.addObjects(todos, false);
        other.addObjects(new ArrayList(), false);
    }

    /**
     * Shows the chosen objects in the given list (1 or 2) and all the objects in the other,
     * without those chosen when removerEscolhidos.
     */
    public void constructLists(List todos, List escolhidos, boolean removerEscolhidos, int lista) {
        ContatoList target = lista == 1 ? list1 : list2;
        ContatoList other = lista == 1 ? list2 : list1;
        List restantes = todos == null ? new ArrayList() : new ArrayList(todos);
        if (removerEscolhidos && escolhidos != null) {
            restantes.removeAll(escolhidos);
        }
        target.addObjects(escolhidos, false);
        other.addObjects(restantes, false);
    }

    public void transferSelectItensList1ToList2() {
        transfer(list1, list2);
    }

    public void transferSelectItensList2ToList1() {
        transfer(list2, list1);
    }

    private static void transfer(ContatoList from, ContatoList to) {
        List selected = from.getSelectedValuesList();
        if (selected.isEmpty()) {
            return;
        }
        to.addObjects(selected, true);
        from.removeSelectedObject();
    }
}
