/*
 * Saves a NotaFiscalPropria with one item and two grade lines through CoreBaseDAO. The item gets
 * its identifier through the note's save. The test then asks
 * NotaFiscalPropriaDAO.findQtdeGradesNotasCanceladas for the item's grade total and deletes the
 * note in finally.
 */
package mentor.dao.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;

import mentor.auxmain.TestStart;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * The own notes' queries of their items.
 */
class NotaFiscalPropriaDAOTest {

    /**
     * An item of a cancelled note with two grade lines, of 3 and 4: the quantity of its grades is 7.
     */
    @Test
    void quantidadeDasGradesDoItemDeNotaCancelada() throws Exception {
        TestStart.logar();
        NotaFiscalPropria nota = new NotaFiscalPropria();
        // The note number comes from the clock, kept under eight digits so it fits an int and
        // differs between runs.
        nota.setNumeroNota((int) (System.nanoTime() % 100000000L));
        nota.setSerie("1");
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setSituacaoDocumento((SituacaoDocumento) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(SituacaoDocumento.class), "codigo", "02", 0));
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(nota);
        nota.getItensNotaPropria().add(item);
        for (double quantidade : new double[]{3.0, 4.0}) {
            GradeItemNotaFiscalPropria grade = new GradeItemNotaFiscalPropria();
            grade.setQuantidade(quantidade);
            grade.setItemNotaFiscalPropria(item);
            item.getGradesNotaFiscalPropria().add(grade);
        }
        CoreBaseDAO dao = new CoreBaseDAO(NotaFiscalPropria.class);
        nota = (NotaFiscalPropria) CoreService.simpleSave(dao, nota);
        try {
            Long idItem = nota.getItensNotaPropria().get(0).getIdentificador();
            // 3.0 + 4.0 = 7.0 is exact in binary, so no tolerance is needed.
            assertEquals(7.0, new NotaFiscalPropriaDAO().findQtdeGradesNotasCanceladas(idItem), 0.0);
        } finally {
            // The note is loaded again by key and that loaded instance is deleted, not the object
            // that the save returned.
            CoreService.simpleDelete(dao, CoreService.simpleFindByPrimaryKey(dao, nota.getIdentificador()));
        }
    }
}
