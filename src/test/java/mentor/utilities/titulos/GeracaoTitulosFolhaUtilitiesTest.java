/*
 * Checks on the database that a period with one unfinished payroll fails the open-payroll check,
 * and passes it once that payroll is finalized. It also asks the period-closing service for the
 * opening's net total. Each payroll is saved together with one item that points back to it.
 */
package mentor.utilities.titulos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.ArrayList;

import mentor.auxmain.TestStart;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * The payroll titles are generated only when every payroll of the period is closed; the single
 * title's value is the period's net total (ServiceFechamentoPeriodo on the database).
 */
class GeracaoTitulosFolhaUtilitiesTest {

    @Test
    void periodoComFolhaAbertaNaoGeraTitulos() throws Exception {
        TestStart.logar();
        AberturaPeriodo abertura = (AberturaPeriodo) CoreService.simpleSave(new CoreBaseDAO(AberturaPeriodo.class), new AberturaPeriodo());
        folha(abertura, (short) 1, 1000.0);
        MovimentoFolha aberta = folha(abertura, (short) 0, 500.0);

        // The check returns false here, while the 500 payroll still has finalizado at 0.
        assertFalse(GeracaoTitulosFolhaUtilities.verificarFolhasAbertas(abertura));
        Double liquido = (Double) ServiceFactory.getServiceFechamentoPeriodo().execute(
                CoreRequestContext.newInstance().setAttribute("abertura", abertura), "buscarValorLiquidoAbertura");
        // The net total adds both payrolls, 1000 + 500 = 1500, including the one still open.
        assertEquals(1500.0, liquido, 0.001);

        aberta.setFinalizado((short) 1);
        CoreService.simpleSave(new CoreBaseDAO(MovimentoFolha.class), aberta);
        // Once the open payroll is saved as finalized, the same check returns true.
        assertTrue(GeracaoTitulosFolhaUtilities.verificarFolhasAbertas(abertura));
    }

    /**
     * Saves one payroll of the given opening with the given finalized flag and net salary, holding
     * a single item that points back to it, and returns the saved row.
     */
    private static MovimentoFolha folha(AberturaPeriodo abertura, short finalizado, double liquido) throws Exception {
        MovimentoFolha mov = new MovimentoFolha();
        mov.setAberturaPeriodo(abertura);
        mov.setFinalizado(finalizado);
        mov.setVrSalarioLiquido(liquido);
        ItemMovimentoFolha item = new ItemMovimentoFolha();
        item.setMovimentoFolha(mov);
        mov.setItensMovimentoFolha(new ArrayList<>());
        mov.getItensMovimentoFolha().add(item);
        return (MovimentoFolha) CoreService.simpleSave(new CoreBaseDAO(MovimentoFolha.class), mov);
    }
}
