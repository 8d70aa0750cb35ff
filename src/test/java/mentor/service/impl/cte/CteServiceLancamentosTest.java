/*
 * Drives the CT-e save service and reads back what it stored. The helper cte saves a fiscal model
 * with the posting flag given, a tax-values record whose service and receivable values are both
 * the value given, and the CT-e itself; salvar then passes it to "salvarCte". The first test makes
 * sure the accounting options carry both CT-e accounts and checks the single posting of the batch;
 * the second saves a CT-e with an insurance entry twice and checks its averbação number.
 */
package mentor.service.impl.cte;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteSeguro;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjectNotFound;
import com.touchcomp.basementorservice.data.DataCacheService;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;

import mentor.auxmain.TestStart;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * A CT-e saved through CteService.salvarCte, as its screen saves it: with a fiscal model that posts,
 * the value receivable is posted in its batch against the CT-e accounts of the accounting options;
 * with one that does not, no batch is made.
 */
class CteServiceLancamentosTest {

    @Test
    void salvarCtePostaOValorAReceber() throws Exception {
        TestStart.logar();
        OpcoesContabeis opcoes;
        // The cached accounting options of the logged company's group; when the cache finds none,
        // a new record is used and saved below.
        try {
            opcoes = Context.get(DataCacheService.class).getOpcoesContabeisGrEmp(StaticObjects.getLogedEmpresa());
        } catch (ExceptionObjectNotFound ex) {
            opcoes = new OpcoesContabeis();
        }
        // Both accounts are replaced and saved when either is null; options that already have both
        // keep them, so the expected accounts are read back from opcoes afterwards.
        if (opcoes.getCtePlanoContaDeb() == null || opcoes.getCtePlanoContaCred() == null) {
            opcoes.setCtePlanoContaDeb(plano("Clientes CT-e"));
            opcoes.setCtePlanoContaCred(plano("Receita de fretes"));
            CoreService.simpleSave(new CoreBaseDAO(OpcoesContabeis.class), opcoes);
        }

        Cte cte = salvar(cte((short) 1, 500.0));
        // The identifiers are taken out first, so the lambda below captures plain values.
        Long idLote = cte.getLoteContabil().getIdentificador();
        Long deb = opcoes.getCtePlanoContaDeb().getIdentificador();
        Long cred = opcoes.getCtePlanoContaCred().getIdentificador();
        // The batch is reread and its postings are read inside one transaction; the lambda returns
        // null since only its assertions matter.
        CoreBdUtil.getInstance().executeInTransaction(() -> {
            LoteContabil lote = (LoteContabil) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(LoteContabil.class), idLote);
            assertEquals(1, lote.getLancamentos().size());
            Lancamento l = lote.getLancamentos().get(0);
            assertEquals(deb, l.getPlanoContaDeb().getIdentificador());
            assertEquals(cred, l.getPlanoContaCred().getIdentificador());
            // The posting's value equals the receivable of 500 that the helper set.
            assertEquals(500.0, l.getValor(), 0.0);
            return null;
        });

        // A fiscal model with flag 0 leaves the saved CT-e without a batch.
        assertNull(salvar(cte((short) 0, 500.0)).getLoteContabil());
    }

    /**
     * An insurance entry flagged to take the CT-e number: the averbação "2021" becomes "2021"
     * followed by the CT-e number once, however often the CT-e is saved.
     */
    @Test
    void salvarCteDuasVezesAcrescentaONumeroUmaVez() throws Exception {
        TestStart.logar();
        Cte cte = cte((short) 0, 100.0);
        CteSeguro seguro = new CteSeguro();
        seguro.setCte(cte);
        seguro.setNumeroAverbacao("2021");
        seguro.setConcatenarNumeroCteAverb((short) 1);
        cte.getCteSeguro().add(seguro);

        // The result of the first save is saved again, and the identifier of its first insurance
        // entry is used to read the stored one.
        Long id = salvar(salvar(cte)).getCteSeguro().get(0).getIdentificador();
        CteSeguro salvo = (CteSeguro) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(CteSeguro.class), id);
        // Appended once: "2021" followed by the number a single time, not twice after two saves.
        assertEquals("2021" + cte.getNumero(), salvo.getNumeroAverbacao());
    }

    private static Cte cte(short contabiliza, double valor) throws Exception {
        ModeloFiscalCte modelo = new ModeloFiscalCte();
        modelo.setOpcaoContabilizacao(contabiliza);
        modelo = (ModeloFiscalCte) CoreService.simpleSave(new CoreBaseDAO(ModeloFiscalCte.class), modelo);
        CteVlrImpostos vlr = new CteVlrImpostos();
        vlr.setVrPrestacao(valor);
        vlr.setVrReceber(valor);
        vlr = (CteVlrImpostos) CoreService.simpleSave(new CoreBaseDAO(CteVlrImpostos.class), vlr);
        Cte cte = new Cte();
        cte.setEmpresa(StaticObjects.getLogedEmpresa());
        cte.setDataEmissao(new Date());
        cte.setSerie("1");
        // The remainder below one billion of the nano clock, so CT-es saved in one run get
        // different numbers in practice.
        cte.setNumero(System.nanoTime() % 1000000000L);
        cte.setModeloFiscalCte(modelo);
        cte.setCteVlrImpostos(vlr);
        // An empty, mutable list, so the second test can add its insurance entry to it.
        cte.setCteSeguro(new ArrayList<>());
        // the screen's first save inserts the CT-e; salvarCte then updates it
        return (Cte) CoreService.simpleSave(new CoreBaseDAO(Cte.class), cte);
    }

    private static Cte salvar(Cte cte) throws Exception {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("cte", cte);
        return (Cte) ServiceFactory.getCteService().execute(cq, "salvarCte");
    }

    private static PlanoConta plano(String descricao) throws Exception {
        PlanoConta p = new PlanoConta();
        p.setDescricao(descricao);
        return (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), p);
    }
}
