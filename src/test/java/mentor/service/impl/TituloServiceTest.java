/*
 * Saves three titles due on the same day and runs the not-released search for a window holding
 * that day. It then saves a release of the payable one and checks that it is both flagged released
 * and gone from the search. naoLiberados builds the same request every time, so the two searches
 * differ only in what has been stored between them.
 */
package mentor.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ItemLiberacaoTitulo;
import com.touchcomp.basementor.model.vo.LiberacaoTitulos;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.service.impl.liberacaotitulos.ServiceLiberacaoTitulosImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.auxmain.TestStart;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * The release of payables for payment, as its screen runs it: the open payables not released in a
 * due period, a release saved with its totals, then the title counted as released and out of the
 * search.
 */
class TituloServiceTest {

    /**
     * GregorianCalendar months count from 0, so month 6 with day 15 lies inside the search window
     * built below for days 1 to 31 of the same month.
     */
    private static final Date VENCIMENTO = new GregorianCalendar(2003, 6, 15).getTime();

    /**
     * Each title has value 250; pagRec and the open balance are what set the three cases apart.
     */
    private static Titulo titulo(short pagRec, double saldo) throws Exception {
        Titulo t = new Titulo();
        t.setPagRec(pagRec);
        t.setValor(250.0);
        t.setValorSaldo(saldo);
        t.setDataVencimento(VENCIMENTO);
        t.setDataCadastro(new Date());
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        return (Titulo) CoreService.simpleSave(new CoreBaseDAO(Titulo.class), t);
    }

    private static List<Titulo> naoLiberados() throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataInicial", new GregorianCalendar(2003, 6, 1).getTime());
        r.setAttribute("dataFinal", new GregorianCalendar(2003, 6, 31).getTime());
        r.setAttribute("pescData", 1);
        r.setAttribute("pescDataCadastro", 0);
        r.setAttribute("pescEmpresa", 0);
        r.setAttribute("pesqPessoa", 0);
        r.setAttribute("pescForn", 0);
        r.setAttribute("idPessoa", 0);
        r.setAttribute("idEmpresa", 0);
        // Other titles in the database may match too, so callers only check membership.
        return (List<Titulo>) ServiceFactory.getTituloService().execute(r, TituloService.FIND_TITULOS_NAO_LIBERADOS);
    }

    @Test
    void liberarTituloAPagar() throws Exception {
        TestStart.logar();
        Titulo aPagar = titulo((short) 0, 250.0);
        Titulo aReceber = titulo((short) 1, 250.0);
        Titulo quitado = titulo((short) 0, 0.0);

        List<Titulo> abertos = naoLiberados();
        assertTrue(abertos.contains(aPagar));
        // The receivable and the settled payable, with balance 0, stay out of the list.
        assertFalse(abertos.contains(aReceber));
        assertFalse(abertos.contains(quitado));

        LiberacaoTitulos lib = new LiberacaoTitulos();
        lib.setDataCadastro(new Date());
        lib.setEmpresa(StaticObjects.getLogedEmpresa());
        ItemLiberacaoTitulo item = new ItemLiberacaoTitulo();
        item.setTitulo(aPagar);
        item.setLiberacaoTitulo(lib);
        List<ItemLiberacaoTitulo> itens = new ArrayList<>();
        itens.add(item);
        lib.setItemLiberacao(itens);
        // The release is saved by the service itself, not by a DAO, and comes back with totals of
        // 250, the one item's title value.
        LiberacaoTitulos salva = new ServiceLiberacaoTitulosImpl().saveOrUpdate(lib);
        assertEquals(250.0, salva.getValorTotalTitulos());
        assertEquals(250.0, salva.getValorTotalLiberado());

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("titulo", aPagar);
        // The check runs on the same title object saved earlier, before the search is repeated.
        assertTrue((Boolean) ServiceFactory.getTituloService().execute(r, TituloService.TITULO_ESTA_LIBERADO));
        assertFalse(naoLiberados().contains(aPagar));
    }
}
