/*
 * Saves a lease note through the service twice, first with gerarContabil on and then off. The
 * title is posted to a client account and the unsaved accounting options name the lease revenue
 * account; the first save's batch is read back in a transaction, and the second save must delete
 * that batch while keeping the note.
 */
package mentor.service.impl.locacaobens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;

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
 * The lease note saved as its screen saves it: with gerarContabil its titles are posted in a batch
 * against the lease revenue account; without it the batch goes away.
 */
class ServiceNotaContratoLocacaoTest {

    @Test
    void salvaNotaComLoteContabilDosTitulos() throws Exception {
        TestStart.logar();
        PlanoConta cliente = plano("Clientes locacao");
        OpcoesContabeis opCont = new OpcoesContabeis();
        // Only this account is set; the options object is not saved and reaches the service
        // through the request.
        opCont.setPlanoContaLocacao(plano("Receita locacao"));
        NotaContratoLocacao nota = new NotaContratoLocacao();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setDataCadastro(new Date());
        nota.setDataEmissao(new Date());
        nota.setCancelada((short) 0);
        nota.setGerarContabil((short) 1);
        Titulo t = new Titulo();
        t.setValor(250.0);
        t.setPlanoConta(cliente);
        // The title points back at the note and sits in the note's list.
        t.setNotaContratoLocacao(nota);
        nota.setTitulos(new ArrayList<>());
        nota.getTitulos().add(t);

        nota = salvar(nota, opCont);
        Long idNota = nota.getIdentificador();
        Long idLote = nota.getLoteContabil().getIdentificador();
        CoreBdUtil.getInstance().executeInTransaction(() -> {
            LoteContabil lote = (LoteContabil) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(LoteContabil.class), idLote);
            assertEquals(1, lote.getLancamentos().size());
            Lancamento l = lote.getLancamentos().get(0);
            // Debit to the title's own account, credit to the options' lease account.
            assertEquals(cliente.getIdentificador(), l.getPlanoContaDeb().getIdentificador());
            assertEquals(opCont.getPlanoContaLocacao().getIdentificador(), l.getPlanoContaCred().getIdentificador());
            assertEquals(250.0, l.getValor(), 0.0);
            // One posting of 250, so the batch's debits total 250.
            assertEquals(250.0, lote.getTotalDebitos(), 0.0);
            return null;
        });

        // The second save turns the flag off on the note returned by the first save.
        nota.setGerarContabil((short) 0);
        nota = salvar(nota, opCont);
        assertNull(nota.getLoteContabil());
        // The batch is gone from the database, not merely unlinked, while the note stays.
        assertNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(LoteContabil.class), idLote));
        assertNotNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(NotaContratoLocacao.class), idNota));
    }

    private static NotaContratoLocacao salvar(NotaContratoLocacao nota, OpcoesContabeis opCont) throws Exception {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("notaContratoLocacao", nota);
        // The lease options are passed explicitly as null.
        cq.setAttribute("opcoesLocacao", null);
        cq.setAttribute("opcoesContabeis", opCont);
        return (NotaContratoLocacao) ServiceFactory.getServiceNotaContratoLocacao().execute(cq, "salvarNotaContratoLocacao");
    }

    private static PlanoConta plano(String descricao) throws Exception {
        PlanoConta p = new PlanoConta();
        p.setDescricao(descricao);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        return (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), p);
    }
}
