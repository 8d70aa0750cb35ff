/*
 * Builds accounts, transfers and blocks for the logged company, all dated on the shared day DIA.
 * It checks three things: the posting made by reprocessing a period, the posting component's
 * refusal or skip for a single transfer, and the block lookup before a save. The reprocessing test
 * runs the service, then saves each result as the screen does, and reads the stored batch back in
 * a transaction. The block test deletes the blocks it created in a finally block, so they do not
 * outlast it whether the assertion passes or fails.
 */
package mentor.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.touchcomp.basementor.model.vo.BloqueioTransfContaValor;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.TransferenciaContaValor;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.transferenciacontavalor.CompTransferenciaContaValor;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.Date;
import java.util.List;

import mentor.auxmain.TestStart;
import mentor.dao.DAOFactory;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The transfers between value accounts posted to the ledger, as the transfer screen reprocesses a
 * period: the service posts each transfer, the screen saves it.
 */
class ServiceTransferenciaContaValorTest {

    /**
     * Transfers are dated DIA, the reprocessed period starts and ends on it, and both blocks end
     * later than it.
     */
    private static final Date DIA = DateUtil.intToDate(2001, 2, 3);

    /**
     * Logs in once before every test of the class, since the helpers read the logged company.
     */
    @BeforeAll
    static void logar() throws Exception {
        TestStart.logar();
    }

    @Test
    void reprocessarPeriodoLancaDebitoNoDestinoECreditoNaOrigem() throws Exception {
        PlanoConta caixa = plano("Caixa");
        PlanoConta banco = plano("Banco");
        TransferenciaContaValor t = transferencia(conta(caixa), conta(banco), 150.0);
        // The transfer is saved first so it has an identifier to pick it out of the reprocessed
        // list.
        t = (TransferenciaContaValor) CoreService.simpleSave(DAOFactory.getInstance().getDAOTransferenciaContaValor(), t);

        Long id = t.getIdentificador();
        // Reprocessed twice: the second time the transfer's batch is made again, not added to.
        for (int i = 0; i < 2; i++) {
            CoreRequestContext r = CoreRequestContext.newInstance().setAttribute("dataIn", DIA).setAttribute("dataFim", DIA)
                    .setAttribute("filtrarGrupo", (short) 0);
            List transferencias = (List) ServiceFactory.getServiceTransferenciaContaValor().execute(r, "reprocessarPeriodo");
            // get() throws when the saved transfer is missing from the list, which fails the run.
            TransferenciaContaValor rep = (TransferenciaContaValor) transferencias.stream()
                    .filter(o -> id.equals(((TransferenciaContaValor) o).getIdentificador())).findFirst().get();
            CoreService.simpleSave(DAOFactory.getInstance().getDAOTransferenciaContaValor(), rep);
        }

        CoreBdUtil.getInstance().executeInTransaction(() -> {
            TransferenciaContaValor lida = CoreBdUtil.getInstance().getSession()
                    .get(TransferenciaContaValor.class, id);
            // Read in its own session, the stored transfer must have a saved batch dated on DIA.
            assertNotNull(lida.getLoteContabil().getIdentificador());
            assertEquals(DIA, lida.getLoteContabil().getDataLote());
            List<Lancamento> lancamentos = lida.getLoteContabil().getLancamentos();
            // A single entry after two runs shows that the second run rebuilt the batch: 150
            // debited to the destination's plan, Banco, and credited to the origin's, Caixa.
            assertEquals(1, lancamentos.size());
            assertEquals(banco, lancamentos.get(0).getPlanoContaDeb());
            assertEquals(caixa, lancamentos.get(0).getPlanoContaCred());
            assertEquals(150.0, lancamentos.get(0).getValor());
            return null;
        });
    }

    @Test
    void transferenciaSemContabilizarOuSemPlanoDeContas() throws Exception {
        CompTransferenciaContaValor comp = ConfApplicationContext.getBean(CompTransferenciaContaValor.class);
        // The destination account has no chart-of-accounts plan, so posting with posting enabled
        // throws.
        TransferenciaContaValor t = transferencia(conta(plano("Caixa")), conta(null), 10.0);
        assertThrows(ExceptionService.class, () -> comp.contabilizar(t));

        t.setNaoContabilizarTransf((short) 1);
        // With naoContabilizarTransf at 1 the same transfer posts without error and gets no batch.
        comp.contabilizar(t);
        assertNull(t.getLoteContabil());
    }

    /**
     * Two blocks of the company end after the transfer date: the lookup that the transfer screen
     * runs before saving finds a block, and the save is refused.
     */
    @Test
    void transferenciaComDoisBloqueiosPosterioresEncontraBloqueio() throws Exception {
        // The block end dates differ and both lie after DIA, so the lookup must find a block even
        // with more than one match.
        BloqueioTransfContaValor b1 = (BloqueioTransfContaValor) CoreService.simpleSave(DAOFactory.getInstance().getDAOBloqueioTransfContaValor(),
                bloqueio(DateUtil.intToDate(2001, 2, 10)));
        BloqueioTransfContaValor b2 = (BloqueioTransfContaValor) CoreService.simpleSave(DAOFactory.getInstance().getDAOBloqueioTransfContaValor(),
                bloqueio(DateUtil.intToDate(2001, 3, 10)));
        try {
            CoreRequestContext r = CoreRequestContext.newInstance().setAttribute("dataTransferencia", DIA)
                    .setAttribute("empresa", StaticObjects.getLogedEmpresa());
            assertNotNull(ServiceFactory.getServiceTransferenciaContaValor().execute(r, "findBloqueioTransfContaValor"));
        } finally {
            CoreService.simpleDelete(DAOFactory.getInstance().getDAOBloqueioTransfContaValor(), b1);
            CoreService.simpleDelete(DAOFactory.getInstance().getDAOBloqueioTransfContaValor(), b2);
        }
    }

    /**
     * Only the company and the end date are set; the block has no start date here.
     */
    private static BloqueioTransfContaValor bloqueio(Date dataFinal) {
        BloqueioTransfContaValor b = new BloqueioTransfContaValor();
        b.setEmpresa(StaticObjects.getLogedEmpresa());
        b.setDataFinal(dataFinal);
        return b;
    }

    private static TransferenciaContaValor transferencia(ContaValores origem, ContaValores destino, double valor) {
        TransferenciaContaValor t = new TransferenciaContaValor();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataCadastro(new Date());
        t.setDataTransferencia(DIA);
        t.setContaOrigem(origem);
        t.setContaDestino(destino);
        t.setValor(valor);
        t.setHistorico("Transferencia de teste");
        t.setNaoContabilizarTransf((short) 0);
        return t;
    }

    private static PlanoConta plano(String descricao) throws ExceptionService {
        PlanoConta p = new PlanoConta();
        p.setDescricao(descricao);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        return (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), p);
    }

    private static ContaValores conta(PlanoConta plano) throws ExceptionService {
        ContaValores c = new ContaValores();
        // A null plan gives the description "Conta sem plano"; the account is saved either way.
        c.setDescricao("Conta " + (plano != null ? plano.getDescricao() : "sem plano"));
        c.setPlanoConta(plano);
        return (ContaValores) CoreService.simpleSave(new CoreBaseDAO(ContaValores.class), c);
    }
}
