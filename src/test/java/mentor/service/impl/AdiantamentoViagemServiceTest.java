/*
 * Drives AdiantamentoViagemService through execute and request attributes, on the database. A
 * block saved with a final date decides which emission dates are released. A driver's last balance
 * is the previous balance of the advance saved last. Fields the entities give no setter for are
 * written by reflection with FieldUtils.
 */
package mentor.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.BloqueioAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.Motorista;

import java.util.Date;

import mentor.auxmain.TestStart;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.apache.commons.lang3.reflect.FieldUtils;
import org.junit.jupiter.api.Test;

/**
 * The travel advances' block up to a closing date and the driver's last balance, on the database.
 */
class AdiantamentoViagemServiceTest {

    @Test
    void bloqueioAteADataFinalESaldoDoUltimoAdiantamento() throws Exception {
        TestStart.logar();
        BloqueioAdiantamentoViagem b = new BloqueioAdiantamentoViagem();
        // The entity has no setters: nothing in the build edits it.
        FieldUtils.writeField(b, "empresa", StaticObjects.getLogedEmpresa(), true);
        FieldUtils.writeField(b, "dataFinal", new Date(1767225600000L), true); // 2026-01-01
        CoreService.simpleSave(new CoreBaseDAO(BloqueioAdiantamentoViagem.class), b);
        // One day (86,400,000 ms) before the final date is still inside the block, so it is not
        // released.
        assertFalse(liberado(new Date(1767225600000L - 86400000L)));
        assertTrue(liberado(new Date(4102444800000L))); // 2100-01-01

        // A driver with no fields set, needed only for its identifier.
        Motorista m = (Motorista) CoreService.simpleSave(new CoreBaseDAO(Motorista.class), new Motorista());
        // Null, not zero, when the driver has no advance.
        assertNull(saldo(m));
        adiantamento(m, 10.0);
        adiantamento(m, 35.5);
        // 35.5 and not 45.5: the result is the last advance's previous balance, not a sum. The
        // delta is 0.0 because the value comes back exactly as stored.
        assertEquals(35.5, saldo(m), 0.0);
    }

    /**
     * Returns the service's Boolean: false for an emission date the block covers, true for one
     * after the block's final date.
     */
    private static boolean liberado(Date data) throws Exception {
        return (Boolean) ServiceFactory.getAdiantamentoViagemService().execute(CoreRequestContext.newInstance()
                .setAttribute("dataEmissao", data).setAttribute("empresa", StaticObjects.getLogedEmpresa()), "verificarBloqueioAdiantamentoViagem");
    }

    private static Double saldo(Motorista m) throws Exception {
        return (Double) ServiceFactory.getAdiantamentoViagemService().execute(
                CoreRequestContext.newInstance().setAttribute("idMotorista", m.getIdentificador()), "trazerUltimoSaldo");
    }

    /**
     * The driver is written by reflection, and only the previous balance is set before the save
     * method runs.
     */
    private static void adiantamento(Motorista m, double saldoAnterior) throws Exception {
        AdiantamentoViagem a = new AdiantamentoViagem();
        FieldUtils.writeField(a, "motorista", m, true);
        a.setValorSaldoAnterior(saldoAnterior);
        ServiceFactory.getAdiantamentoViagemService().execute(
                CoreRequestContext.newInstance().setAttribute("adiantamentoViagem", a), "salvarAdiantamentoAndContabilizar");
    }
}
