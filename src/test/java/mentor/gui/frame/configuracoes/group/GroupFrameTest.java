package mentor.gui.frame.configuracoes.group;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Grupo;

import contato.swing.ContatoTextField;

import java.lang.reflect.Field;

import mentor.auxmain.SpringMain;
import mentor.service.Service;

import mentorcore.database.mentor.spring.ConfSpringVoClassProvider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The group of users screen on the Firebird database, driven in the order of the toolbar: new,
 * fill, save, find, edit, save, delete.
 */
class GroupFrameTest {

    @BeforeAll
    static void iniciar() {
        System.setProperty("java.awt.headless", "true");
        SpringMain.iniciarFullBD(new ConfSpringVoClassProvider());
    }

    @Test
    void criaPesquisaEditaExcluiGrupo() throws Exception {
        GroupFrame frame = new GroupFrame();
        String descricao = "Grupo teste " + System.nanoTime();

        // New: the screen is cleared, then the screen loads the menu of resources.
        frame.clearScreen();
        frame.newAction();
        descricao(frame).setText(descricao);
        salvar(frame);
        Grupo salvo = (Grupo) frame.getCurrentObject();
        assertNotNull(salvo.getIdentificador());
        assertEquals(1, frame.getList().size());

        // Find: another screen loads it by its identifier.
        GroupFrame outra = new GroupFrame();
        outra.findFromPrimaryKey(salvo.getIdentificador());
        assertEquals(descricao, ((Grupo) outra.getCurrentObject()).getDescricao());
        assertEquals(descricao, descricao(outra).getText());

        // Edit and save again: the same record changes, the list keeps one entry.
        outra.editAction();
        descricao(outra).setText(descricao + " editado");
        salvar(outra);
        assertEquals(salvo.getIdentificador(), ((Grupo) outra.getCurrentObject()).getIdentificador());
        assertEquals(1, outra.getList().size());
        Grupo lido = (Grupo) Service.simpleFindByPrimaryKey(outra.getDAO(), salvo.getIdentificador());
        assertEquals(descricao + " editado", lido.getDescricao());

        // Delete: the record leaves the database and the list.
        outra.deleteAction();
        outra.deleteFromList();
        assertTrue(outra.isListEmpty());
        assertNull(outra.getCurrentObject());
        assertNull(Service.simpleFindByPrimaryKey(outra.getDAO(), salvo.getIdentificador()));
    }

    @Test
    void grupoSemDescricaoNaoSalva() throws Exception {
        GroupFrame frame = new GroupFrame();
        frame.clearScreen();
        frame.newAction();
        frame.screenToCurrentObject();
        assertFalse(frame.isValidBeforeSave());
    }

    /**
     * The steps of the toolbar's save: the screen into the object, the screen's validation, the
     * save, the list.
     */
    private void salvar(GroupFrame frame) throws Exception {
        frame.screenToCurrentObject();
        assertTrue(frame.isValidBeforeSave());
        frame.beforeConfirm();
        frame.confirmAction();
        frame.addCurrentObjectToList();
        frame.callCurrentObjectToScreen();
    }

    private ContatoTextField descricao(GroupFrame frame) throws ReflectiveOperationException {
        Field f = GroupFrame.class.getDeclaredField("txtDescricaoGrupo");
        f.setAccessible(true);
        return (ContatoTextField) f.get(frame);
    }
}
