/*
 * Checks two calls of the quotation service as its screen makes them: the revisions search and the
 * situation update. The helper cotacao saves a quotation with a parent and a revision number; four
 * are saved, forming a first quotation with two direct revisions and a third revision that hangs
 * from revision 1. The search must return the two direct revisions ordered by number, and the
 * update must store the new situation on revision 2.
 */
package mentor.service.impl.cotacaovendas;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;

import java.util.Date;
import java.util.List;

import mentor.auxmain.TestStart;
import mentor.dao.DAOFactory;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * The quotation screen's revisions search and the change of a quotation's situation, through the
 * service as the screen calls it.
 */
class ServiceCotacaoVendasTest {

    @Test
    void revisoesESituacaoDaCotacao() throws Exception {
        TestStart.logar();
        CotacaoVendas original = cotacao(null, 0);
        // Revision 2 is saved before revision 1, so the order of the result comes from the search,
        // not from the order of insertion.
        CotacaoVendas revisao2 = cotacao(original, 2);
        CotacaoVendas revisao1 = cotacao(original, 1);
        // A revision of a revision: the search on the first quotation leaves it out, which is why
        // two results are expected.
        cotacao(revisao1, 3);

        List<CotacaoVendas> revisoes = (List<CotacaoVendas>) ServiceFactory.getServiceCotacaoVendas()
                .execute(CoreRequestContext.newInstance().setAttribute("cotacaoVendas", original), "buscarCotacoesRevisao");
        assertEquals(2, revisoes.size());
        assertEquals(revisao1, revisoes.get(0));
        assertEquals(revisao2, revisoes.get(1));

        SituacaoCotacaoVendas situacao = (SituacaoCotacaoVendas) CoreService.simpleSave(
                new CoreBaseDAO(SituacaoCotacaoVendas.class), new SituacaoCotacaoVendas());
        ServiceFactory.getServiceCotacaoVendas().execute(CoreRequestContext.newInstance()
                .setAttribute("cotacaoVendas", revisao2).setAttribute("situacaoCotacaoVendas", situacao), "atualizarSituacaoCotacaoVendas");
        // Reread through the quotation DAO, so the situation checked is the stored one.
        CotacaoVendas lida = (CotacaoVendas) CoreService.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOCotacaoVendas(),
                revisao2.getIdentificador());
        assertEquals(situacao, lida.getSituacaoCotacaoVendas());
    }

    private static CotacaoVendas cotacao(CotacaoVendas pai, int revisao) throws Exception {
        CotacaoVendas c = new CotacaoVendas();
        c.setCotacaoVendasPai(pai);
        c.setNumeroRevisao((short) revisao);
        c.setDataEmissao(new Date());
        c.setDataCadastro(new Date());
        return (CotacaoVendas) CoreService.simpleSave(DAOFactory.getInstance().getDAOCotacaoVendas(), c);
    }
}
