/*
 * Saves a shipment with two packages through the shipment service's "salvarExpedicao" action, asks
 * the same service for the package volume total of the shipment's invoice, then deletes the
 * shipment and asks again. Each service call receives its inputs as named attributes of a
 * CoreRequestContext and names the action as a string, so the attribute keys here must match the
 * ones the service reads. The invoice saved first is the only link between the volume query and
 * the shipment, which is why the same note is passed both before and after the deletion.
 */
package mentor.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import java.util.ArrayList;
import java.util.Date;

import mentor.auxmain.TestStart;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * A shipment saved as its screen saves it, the total volume of the invoice's packages, and its
 * deletion.
 */
class ExpedicaoServiceTest {

    @Test
    void salvaSomaVolumesDaNotaEExclui() throws Exception {
        TestStart.logar();
        // The note is saved with no data of its own; the test uses it only as the key that the
        // volume query and the shipment share.
        NotaFiscalPropria nota = (NotaFiscalPropria) CoreService.simpleSave(new CoreBaseDAO(NotaFiscalPropria.class), new NotaFiscalPropria());
        Expedicao exp = new Expedicao();
        exp.setDataCadastro(new Date());
        exp.setNotaFiscalPropria(nota);
        exp.setPackingEmbalagemProducaoOS(new ArrayList<>());
        exp.setEmbalagemExpedicao(new ArrayList<>());
        // 2.5 + 1.5 = 4.0, the total asserted after saving; each package also points back to its
        // shipment before it joins the list.
        for (double volume : new double[]{2.5, 1.5}) {
            EmbalagemExpedicao e = new EmbalagemExpedicao();
            e.setExpedicao(exp);
            e.setVolume(volume);
            exp.getEmbalagemExpedicao().add(e);
        }

        CoreRequestContext r = CoreRequestContext.newInstance().setAttribute("expedicao", exp).setAttribute("origem", (short) 1);
        // The returned shipment replaces the local one so that the identifier given by the save is
        // there for the delete and the lookup that follow.
        exp = (Expedicao) ServiceFactory.getExpedicaoService().execute(r, "salvarExpedicao");
        Double volume = (Double) ServiceFactory.getExpedicaoService().execute(
                CoreRequestContext.newInstance().setAttribute("notaPropria", nota), "getVolumeTotalExpedicao");
        // A delta of 0.0 demands an exact match, which holds here because 2.5 and 1.5 add to
        // exactly 4.0 in binary floating point.
        assertEquals(4.0, volume, 0.0);

        ServiceFactory.getExpedicaoService().execute(CoreRequestContext.newInstance().setAttribute("expedicao", exp), "excluirExpedicao");
        // The shipment must be gone from the database after "excluirExpedicao", not only detached
        // from the note.
        assertNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Expedicao.class), exp.getIdentificador()));
        volume = (Double) ServiceFactory.getExpedicaoService().execute(
                CoreRequestContext.newInstance().setAttribute("notaPropria", nota), "getVolumeTotalExpedicao");
        // With the note's only shipment deleted, the total is expected to be 0.0 rather than null,
        // so a caller can use it without a null check.
        assertEquals(0.0, volume, 0.0);
    }
}
