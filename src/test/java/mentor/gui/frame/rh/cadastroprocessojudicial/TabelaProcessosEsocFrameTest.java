/*
 * Logs in, pushes a process record through the judicial process screen's object-to-screen and
 * screen-to-object mapping, saves it with the screen's own DAO and reads it back by key. The three
 * assertions compare the stored number, deposit flag and authorship value with what was set.
 */
package mentor.gui.frame.rh.cadastroprocessojudicial;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.vo.TabelaProcessosEsoc;

import mentor.auxmain.TestStart;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Test;

class TabelaProcessosEsocFrameTest {

    /**
     * The judicial process screen saves what it shows: the process number as written (with its
     * mask) and the deposit flag.
     */
    @Test
    void salvaProcessoComNumeroEDeposito() throws Exception {
        TestStart.logar();
        TabelaProcessosEsocFrame frame = new TabelaProcessosEsocFrame();
        TabelaProcessosEsoc vo = new TabelaProcessosEsoc();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setNumeroProcesso("0001234-56.2024.5.03.0001");
        vo.setIndicativoDeposito((short) 1);
        vo.setIndicativoAutoria(ConstantsESocial.PROCESO_OUTRA_ENTIDADE);
        frame.setCurrentObject(vo);
        // This round trip through the screen's fields comes before the save, so a field the screen
        // drops or rewrites would reach the database changed and fail an assertion.
        frame.currentObjectToScreen();
        frame.screenToCurrentObject();

        TabelaProcessosEsoc salvo = (TabelaProcessosEsoc) frame.getDAO().saveOrUpdate(frame.getCurrentObject());
        // Clearing the session makes the lookup below read from the database rather than return
        // the instance the save just left in the session.
        CoreBdUtil.getInstance().getSession().clear();
        TabelaProcessosEsoc lido = (TabelaProcessosEsoc) new CoreBaseDAO(TabelaProcessosEsoc.class).findByPrimaryKey(salvo.getIdentificador());

        assertEquals("0001234-56.2024.5.03.0001", lido.getNumeroProcesso());
        assertEquals(Short.valueOf((short) 1), lido.getIndicativoDeposito());
        assertEquals(ConstantsESocial.PROCESO_OUTRA_ENTIDADE, lido.getIndicativoAutoria());
    }
}
