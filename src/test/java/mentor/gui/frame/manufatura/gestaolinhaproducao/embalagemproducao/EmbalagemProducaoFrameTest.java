/*
 * Builds, through the DAO, a product with two active main color grades, a manufacturing lot of
 * that product and a box packaging. It then drives the packaging screen on the Swing event thread:
 * it picks the box, chooses lot mode, sets a cost center, types the lot code and fires that
 * field's focus-lost listeners, sets each listed item's quantity and confirms. Exceptions thrown
 * inside the event-thread task are kept in an array and rethrown on the test thread, so JUnit
 * reports them. The saved packaging must get an identifier and exactly two items, one per grade.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.EmbalagemProducao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import mentor.auxmain.TestStart;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The production packaging screen (needs a display) on the Firebird database.
 */
@Timeout(120)
class EmbalagemProducaoFrameTest {

    /**
     * A lot box holding the two main grades of one product, both of the lot typed in its field,
     * is saved with its two items.
     */
    @Test
    void caixaComDuasGradesDoMesmoLoteSalva() throws Exception {
        // Logging in fills StaticObjects with the logged company that the PCP options and the
        // screen use.
        TestStart.logar();
        // the label printed after the save reads the company's PCP options
        CoreBaseDAO dao = new CoreBaseDAO(OpcoesPCP.class);
        // Options are created only when the company has none, so repeated runs reuse the existing
        // row.
        if (dao.findByCriteriaUniqueResult("empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            OpcoesPCP opcoes = new OpcoesPCP();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            dao.saveOrUpdate(opcoes);
            StaticObjects.clear();
        }
        // The nanosecond suffix keeps product, color, lot and box names distinct between runs.
        String sufixo = String.valueOf(System.nanoTime());
        Produto produto = new Produto();
        produto.setNome("Camiseta " + sufixo);
        produto.setAtivo((short) 1);
        produto.setLoteUnico((short) 0);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg.setGradesCores(new ArrayList<>());
        // Two names give two color grades, both active and main, which is where the two expected
        // items come from.
        for (String nome : new String[]{"Azul ", "Verde "}) {
            Cor cor = new Cor();
            cor.setNome(nome + sufixo);
            GradeCor grade = new GradeCor();
            grade.setProdutoGrade(pg);
            grade.setCor(salvar(cor));
            grade.setAtivo((short) 1);
            grade.setGradePrincipal((short) 1);
            pg.getGradesCores().add(grade);
        }
        produto.setGradesProduto(new ArrayList<>(Arrays.asList(pg)));
        // The saved instance replaces the local one so that the lot refers to the persisted
        // product.
        produto = salvar(produto);
        LoteFabricacao lote = new LoteFabricacao();
        lote.setLoteFabricacao("LT" + sufixo);
        lote.setProduto(produto);
        lote.setUnico((short) 0);
        salvar(lote);
        Embalagem caixa = new Embalagem();
        caixa.setDescricao("Caixa " + sufixo);
        caixa.setPeso(0.5);
        caixa.setVolume(1.0);
        Embalagem salva = salvar(caixa);
        // The first cost center found is used; get(0) throws if the table is empty, so the
        // database needs at least one.
        CentroCusto centroCusto = (CentroCusto) new CoreBaseDAO(CentroCusto.class).findAll().get(0);

        // One-element arrays carry the result and the error out of the lambda, because captured
        // locals must be effectively final.
        EmbalagemProducao[] ret = new EmbalagemProducao[1];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                EmbalagemProducaoFrame frame = new EmbalagemProducaoFrame();
                frame.afterShow();
                frame.newAction();
                ((ContatoComboBox) campo(frame, "cmbCaixa")).setSelectedItem(salva);
                ((ContatoRadioButton) campo(frame, "rdbLote")).setSelected(true);
                ((SearchEntityFrame) campo(frame, "pnlCentroCusto")).setCurrentObject(centroCusto);
                // setText raises no focus event, so each focus listener is called by hand to run
                // what leaving the field would run, which fills the item table from the typed lot.
                ContatoTextField txtLote = (ContatoTextField) campo(frame, "txtCodLoteFab");
                txtLote.setText(lote.getLoteFabricacao());
                for (FocusListener l : txtLote.getFocusListeners()) {
                    l.focusLost(new FocusEvent(txtLote, FocusEvent.FOCUS_LOST));
                }
                ContatoTable tabela = (ContatoTable) campo(frame, "tblItensExpedicao");
                for (Object item : tabela.getObjects()) {
                    ((ItemEmbalagemProducao) item).setQuantidade(3.0);
                }
                // Screen values are copied into the current object before validation reads them.
                // An assertion failure here is an Error, not an Exception, so the catch below
                // skips it and invokeAndWait rethrows it wrapped in InvocationTargetException.
                frame.screenToCurrentObject();
                assertTrue(frame.isValidBeforeSave());
                frame.confirmAction();
                ret[0] = (EmbalagemProducao) frame.getCurrentObject();
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        assertNotNull(ret[0].getIdentificador());
        assertEquals(2, ret[0].getItemEmbalagemProducao().size());
    }

    /**
     * Reads a private field by name through reflection; getDeclaredField searches only the
     * object's own class, so a field declared in a superclass throws NoSuchFieldException.
     */
    private static Object campo(Object o, String nome) throws Exception {
        Field f = o.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Saves through a DAO built for the object's runtime class and returns what saveOrUpdate
     * returns, with an unchecked cast.
     */
    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO(vo.getClass()).saveOrUpdate(vo);
    }
}
