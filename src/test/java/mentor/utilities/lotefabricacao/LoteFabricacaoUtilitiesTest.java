/*
 * Checks how manufacturing lots are found for a product on the database. A product that uses a
 * single lot gets one lot named UNICO whatever code is asked for. Other products find their lots
 * by code. A blocked lot is released through the Liberacao Lotes Fab frame and then saved. Spring
 * is started once for the class, and each test saves its own product so the tests share no rows.
 */
package mentor.utilities.lotefabricacao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.LiberacaoLotesFabLote;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.StatusLoteFabricacao;
import com.touchcomp.basementorservice.service.impl.lotefabricacao.ServiceLoteFabricacaoImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoTable;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;

import javax.swing.SwingUtilities;

import mentor.auxmain.TestStart;
import mentor.gui.frame.estoque.liberacaolotesfab.LiberacaoLotesFabFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.finder.BaseCriteria;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The manufacturing lots that the production and stock screens look up for a product, on the
 * database.
 */
class LoteFabricacaoUtilitiesTest {

    @BeforeAll
    static void iniciar() {
        TestStart.iniciarSpring();
    }

    /**
     * The product name carries nanoTime so that every call saves a distinct product.
     */
    private static Produto produto(short loteUnico) throws Exception {
        Produto produto = new Produto();
        produto.setNome("Produto lote " + System.nanoTime());
        produto.setLoteUnico(loteUnico);
        produto.setGerarLoteFabricacaoBloqueado((short) 0);
        return (Produto) new CoreBaseDAO(Produto.class).saveOrUpdate(produto);
    }

    @Test
    void produtoDeLoteUnicoGanhaUmSoLoteUnico() throws Exception {
        Produto produto = produto((short) 1);

        // For a single-lot product the code passed is ignored; the returned lot is already saved,
        // has the code UNICO, and is the only lot of the product.
        LoteFabricacao unico = LoteFabricacaoUtilities.findLoteFabricacao("qualquer", produto);
        assertNotNull(unico.getIdentificador());
        assertEquals("UNICO", unico.getLoteFabricacao());
        assertEquals(unico, LoteFabricacaoUtilities.findLoteUnico(produto));
        assertEquals(Arrays.asList(unico), LoteFabricacaoUtilities.findLotesAll(produto));
    }

    @Test
    void lotesDoProdutoPeloCodigo() throws Exception {
        Produto produto = produto((short) 0);
        LoteFabricacao lote = new LoteFabricacao();
        lote.setProduto(produto);
        lote.setLoteFabricacao("L-77");
        lote.setDataFabricacao(new Date());
        lote.setUnico((short) 0);
        lote = (LoteFabricacao) new CoreBaseDAO(LoteFabricacao.class).saveOrUpdate(lote);

        assertEquals(Arrays.asList(lote), LoteFabricacaoUtilities.findLotesAll(produto));
        ServiceLoteFabricacaoImpl service = Context.get(ServiceLoteFabricacaoImpl.class);
        // The code lookup ignores surrounding spaces and letter case, so " l-77 " finds the lot
        // saved as L-77.
        assertEquals(lote, service.findLoteFabricacao(produto, " l-77 "));
        assertNull(service.findLoteFabricacao(produto, "L-78"));
        // A product that is not single-lot has no single lot even when it has other lots.
        assertNull(service.findLoteUnico(produto));
    }

    /**
     * A blocked lot, whose releasing user is empty until its release, is found by the search that
     * Liberacao Lotes Fab opens (its finder: blocked lots, with the session's fixed restrictions);
     * released there with a status that frees it and saved, the lot is saved free.
     */
    @Test
    void loteBloqueadoEncontradoPelaPesquisaDaLiberacao() throws Exception {
        // Logging in sets the session user that the release frame stamps on the lot and that the
        // last assertion compares against.
        TestStart.logar();
        LoteFabricacao lote = new LoteFabricacao();
        lote.setProduto(produto((short) 0));
        lote.setLoteFabricacao("LB-" + System.nanoTime());
        lote.setUnico((short) 0);
        lote.setLoteBloqueado((short) 1);
        lote = (LoteFabricacao) new CoreBaseDAO(LoteFabricacao.class).saveOrUpdate(lote);

        // The criteria keep to blocked lots, as the release search does. The lot's own code, made
        // unique by nanoTime, makes the result exactly this one lot.
        BaseCriteria busca = BaseCriteria.create(LoteFabricacao.class);
        busca.and().equal("loteBloqueado", (short) 1);
        busca.and().equal("loteFabricacao", lote.getLoteFabricacao());
        assertEquals(Arrays.asList(lote), Service.executeSearchRest(busca, StaticObjects.getRepoObjects()));

        LiberacaoLotesFabLote linha = new LiberacaoLotesFabLote();
        linha.setLoteFabricacao(lote);
        // The lot is given the first status, ordered by identificador, whose loteBloqueado is 0.
        // That status is what releases it when the frame saves.
        linha.getLoteFabricacao().setStatusLoteFabricacao((StatusLoteFabricacao) new CoreBaseDAO(StatusLoteFabricacao.class)
                .findByCriteria("loteBloqueado", (short) 0, 0, "identificador", true).get(0));
        // The frame is a Swing component, so it is built and driven on the event dispatch thread.
        // invokeAndWait blocks until the save is done, before the lot is reloaded.
        SwingUtilities.invokeAndWait(() -> {
            try {
                LiberacaoLotesFabFrame tela = new LiberacaoLotesFabFrame();
                tela.clearScreen();
                // The table field is private, so reflection is used to reach it and add the
                // release row as if the user had picked it.
                Field tabela = LiberacaoLotesFabFrame.class.getDeclaredField("tblLoteFabricacao");
                tabela.setAccessible(true);
                ((ContatoTable) tabela.get(tela)).addRows(Arrays.asList(linha), false);
                tela.screenToCurrentObject();
                tela.getDAO().saveOrUpdate(tela.getCurrentObject());
            } catch (Exception ex) {
                // The Runnable cannot throw checked exceptions. invokeAndWait rethrows this
                // wrapper as an InvocationTargetException, so the test fails.
                throw new IllegalStateException(ex);
            }
        });
        // The lot is read back by its key so that the assertions see what the frame's save stored,
        // not the object held in memory.
        LoteFabricacao salvo = (LoteFabricacao) new CoreBaseDAO(LoteFabricacao.class).findByPrimaryKey(lote.getIdentificador());
        assertEquals((short) 0, salvo.getLoteBloqueado().shortValue());
        assertEquals(StaticObjects.getUsuario().getIdentificador(), salvo.getUsuario().getIdentificador());
    }
}
