/*
 * Fills a ContatoComboBox with two UnidadeFederativa built by the uf helper and selects one.
 * assertSame checks that the selected item is the very instance given. It then asks the combo's
 * renderer for that entity's cell, which must be a JLabel carrying the description. clear is
 * checked to drop the selection, and clearData to empty the list that getObjects returns.
 */
package contato.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

/**
 * A combo box over entities holds the entities and shows them by their toString.
 */
class ContatoComboBoxTest {

    private static UnidadeFederativa uf(long id, String descricao) {
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setIdentificador(id);
        uf.setDescricao(descricao);
        return uf;
    }

    @Test
    void mostraEntidadesPeloToString() {
        UnidadeFederativa sp = uf(1, "São Paulo");
        UnidadeFederativa mg = uf(2, "Minas Gerais");
        ContatoComboBox cmb = new ContatoComboBox();
        cmb.setObjects(Arrays.asList(sp, mg));

        assertEquals(Arrays.asList(sp, mg), cmb.getObjects());
        cmb.setSelectedItem(mg);
        assertSame(mg, cmb.getSelectedItem());
        Component shown = cmb.getRenderer().getListCellRendererComponent(new JList(), mg, 1, false, false);
        assertEquals("Minas Gerais", ((JLabel) shown).getText());

        cmb.clear();
        assertNull(cmb.getSelectedItem());
        cmb.clearData();
        assertEquals(0, cmb.getObjects().size());
    }
}
