/*
 * Saves a new federative unit, then a fiscal model holding one child that links the model to that
 * unit. It then reads the model back by the identifier the save returned. The child is wired to
 * the model before the save, and the checks that read the child list run inside a transaction
 * callback.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalUF;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.ArrayList;

import mentor.auxmain.TestStart;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

class ModeloFiscalFrameTest {

    @Test
    void salvaModeloComUnidadeFederativa() throws Exception {
        TestStart.logar();
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("ZZ");
        uf.setDescricao("Estado de teste");
        // The returned instance is kept because its identifier is what the child row must point to
        // in the final check.
        uf = (UnidadeFederativa) CoreService.simpleSave(new CoreBaseDAO(UnidadeFederativa.class), uf);

        ModeloFiscal vo = new ModeloFiscal();
        vo.setDescricao("VENDA DE TESTE");
        vo.setSuframa((short) 0);
        ModeloFiscalUF filho = new ModeloFiscalUF();
        filho.setUnidadeFederativa(uf);
        filho.setAtivo((short) 1);
        filho.setModeloFiscal(vo);
        vo.setUnidadeFederativas(new ArrayList<>());
        vo.getUnidadeFederativas().add(filho);
        Long id = ((ModeloFiscal) CoreService.simpleSave(new CoreBaseDAO(ModeloFiscal.class), vo)).getIdentificador();

        // Copied into a local so the lambda below can compare against the unit's identifier.
        Long idUf = uf.getIdentificador();
        CoreBdUtil.getInstance().executeInTransaction(() -> {
            ModeloFiscal lido = (ModeloFiscal) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(ModeloFiscal.class), id);
            assertEquals(Short.valueOf((short) 0), lido.getSuframa());
            assertEquals(1, lido.getUnidadeFederativas().size());
            assertEquals(idUf, lido.getUnidadeFederativas().get(0).getUnidadeFederativa().getIdentificador());
            return null;
        });
    }
}
