/*
 * Saves a product and a fiscal model linked to the logged company, to the state with sigla AC and
 * to that product. It then opens the CT-e mapping screen and calls its private
 * getFirstModeloFiscal with an empty supplier unit, no operation nature, the product and that
 * state, and expects the saved model back. A daemon thread disposes any dialog that shows
 * meanwhile. The finally block stops that thread and deletes the model and product whether the
 * test passes or fails.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.detalhado;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalEmpresa;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.ModeloFiscalUF;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.awt.Window;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import mentor.auxmain.TestStart;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * The CT-e import's step that picks each CT-e's fiscal model.
 */
class DeParaCTeNotaTerceirosFrameTest {

    /**
     * The customer's state found through the CT-e's own note picks the model of that state,
     * whatever the carrier's state.
     */
    @Test
    void modeloFiscalDaUfDoClienteDaNota() throws Exception {
        TestStart.logar();
        Produto produto = new Produto();
        // nanoTime suffixes keep each run's product and model descriptions apart from those of
        // earlier runs.
        produto.setNome("Frete do CT-e " + System.nanoTime());
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto = (Produto) CoreService.simpleSave(new CoreBaseDAO(Produto.class), produto);
        // The state is read from the database rather than built, so the model's state row points
        // at a stored record.
        UnidadeFederativa uf = (UnidadeFederativa) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(UnidadeFederativa.class), "sigla", "AC", 0);
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setDescricao("Frete para o Acre " + System.nanoTime());
        modelo.setAtivo((short) 1);
        modelo.setSuframa((short) 0);
        ModeloFiscalEmpresa empresa = new ModeloFiscalEmpresa();
        empresa.setEmpresa(StaticObjects.getLogedEmpresa());
        empresa.setModeloFiscal(modelo);
        // Each child row points back at the model and the model holds the list of children, so
        // company, state and product are linked both ways before the single save.
        modelo.setEmpresas(new ArrayList<>(Arrays.asList(empresa)));
        ModeloFiscalUF doAcre = new ModeloFiscalUF();
        doAcre.setUnidadeFederativa(uf);
        doAcre.setModeloFiscal(modelo);
        modelo.setUnidadeFederativas(new ArrayList<>(Arrays.asList(doAcre)));
        ModeloFiscalProduto produtos = new ModeloFiscalProduto();
        ProdutoModeloFaturamento doProduto = new ProdutoModeloFaturamento();
        doProduto.setProduto(produto);
        doProduto.setModeloFiscalProduto(produtos);
        produtos.setProduto(new ArrayList<>(Arrays.asList(doProduto)));
        produtos.setModeloFiscal(modelo);
        modelo.setModeloFiscalProduto(produtos);
        modelo = (ModeloFiscal) CoreService.simpleSave(new CoreBaseDAO(ModeloFiscal.class), modelo);
        // Every 100 ms, on the event thread, disposes each showing JDialog so that no message from
        // the screen can block the test. An interrupt during the sleep or the wait throws, and the
        // thread returns.
        Thread responder = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(100);
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows()) {
                            if (w instanceof JDialog && w.isShowing()) {
                                w.dispose();
                            }
                        }
                    });
                } catch (Exception ex) {
                    return;
                }
            }
        });
        // As a daemon, the thread never keeps the JVM alive.
        responder.setDaemon(true);
        responder.start();
        try {
            Object[] tela = new Object[1];
            // The screen is built on the event thread, and the one-element array carries it out of
            // the lambda, which may capture only effectively final locals.
            SwingUtilities.invokeAndWait(() -> tela[0] = new DeParaCTeNotaTerceirosFrame());
            Method primeiro = DeParaCTeNotaTerceirosFrame.class.getDeclaredMethod("getFirstModeloFiscal", UnidadeFatFornecedor.class,
                    NaturezaOperacao.class, Produto.class, UnidadeFederativa.class);
            primeiro.setAccessible(true);
            Produto frete = produto;
            // produto was reassigned above, so the lambda captures the final copy frete, and the
            // private method runs inside a transaction.
            Object achado = CoreBdUtil.getInstance().executeInTransaction(() -> primeiro.invoke(tela[0], new UnidadeFatFornecedor(), null, frete, uf));
            assertEquals(modelo, achado);
        } finally {
            responder.interrupt();
            CoreService.simpleDelete(new CoreBaseDAO(ModeloFiscal.class), modelo);
            CoreService.simpleDelete(new CoreBaseDAO(Produto.class), produto);
        }
    }
}
