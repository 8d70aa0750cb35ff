/*
 * Drives a SearchEntityFrame without showing it. A stub FinderEntityInterface answers findByID,
 * and an EntityChangedListener records each object passed to objectFindChanged. Setting the
 * identifier text does nothing by itself. The test calls focusLost with a FOCUS_LOST event, which
 * makes the panel look the text up, show the entity's description and notify the listener.
 */
package mentor.gui.components.swing.entityfinder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.finder.BaseFilter;

import org.junit.jupiter.api.Test;

/**
 * The finder looks its entity up by the identifier typed, shows it and hands it to the screen;
 * an identifier of no entity clears it.
 */
class SearchEntityFrameTest {

    @Test
    void entregaAEntidadeEncontradaPeloIdentificador() {
        UnidadeFederativa sp = new UnidadeFederativa();
        sp.setIdentificador(35L);
        sp.setDescricao("São Paulo");
        List<Object> achados = new ArrayList<>();

        SearchEntityFrame pnl = new SearchEntityFrame();
        pnl.setBaseDAO(new CoreBaseDAO(UnidadeFederativa.class));
        pnl.setFinderEntity(new FinderEntityInterface() {
            @Override
            public Object findByID(CoreBaseDAO baseDAO, Object id, List<BaseFilter> restrictions, Boolean fixed) {
                // The id arrives as the typed text, a String, so it is compared with "35" and not
                // with 35L; any other text finds nothing.
                return "35".equals(id) ? sp : null;
            }

            @Override
            public Object findBySearchFrame(CoreBaseDAO baseDAO, List<BaseFilter> restrictions, Boolean fixed) {
                // The search-window path is never reached in this test.
                return null;
            }
        });
        pnl.addEntityChangedListener(new EntityChangedListener() {
            @Override
            public void objectChanged(Object currentObject, Object source) {
            }

            @Override
            public void objectFindChanged(Object currentObject, Object source) {
                achados.add(currentObject);
            }
        });

        pnl.getTxtIdentificadorCodigo().setText("35");
        // focusLost is called directly, as Swing would call it when the field loses focus.
        pnl.focusLost(new FocusEvent(pnl.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
        assertSame(sp, pnl.getCurrentObject());
        assertEquals("São Paulo", pnl.getTxtCustom().getText());
        assertEquals(35L, pnl.getValueIdentificadorCodigo());
        assertEquals(1, achados.size());
        assertSame(sp, achados.get(0));

        pnl.getTxtIdentificadorCodigo().setText("99");
        pnl.focusLost(new FocusEvent(pnl.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
        // A lookup that returns null clears the current object and still notifies the listener, so
        // its second entry is null.
        assertNull(pnl.getCurrentObject());
        assertNull(achados.get(1));
    }
}
