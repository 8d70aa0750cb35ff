/*
 * Drives the production report item screen on the Swing event thread and checks what it builds.
 * The results go through the item and report validators, and through lot stock balances after the
 * report service saves them. One test enters 8 units into a lot, and one checks the refusals for a
 * product without an active grade and for an item with no lot and zero quantity. A third records a
 * resin input through the item's requisition tab. Every test builds its own colour, product, stock
 * centre and lots with the private helpers, which share the logged company and a name suffix set
 * once before the tests.
 */
package mentor.gui.frame.estoque.comunicadoproducao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementorservice.service.impl.comunicadoproducao.ServiceComunicadoProducaoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementorvalidator.entities.impl.comunicadoproducao.ValidComunicadoProducao;
import com.touchcomp.basementorvalidator.entities.impl.comunicadoproducao.ValidItemComunicadoProducao;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import mentor.auxmain.TestStart;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.estoque.requisicao.ItemRequisicaoFrame;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.gradeitemcomunicadoproducao.GradeItemComunicadoProducaoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * A production report built by the item screen (needs a display) and saved the way
 * ComunicadoProducaoFrame saves it, on the Firebird database.
 */
@Timeout(300)
class ItemComunicadoProducaoFrameTest {

    /**
     * Company of the login, given to every stock centre, report and balance query here.
     */
    private static Empresa empresa;
    private static String sufixo;

    @BeforeAll
    static void iniciar() throws Exception {
        TestStart.logar();
        empresa = StaticObjects.getLogedEmpresa();
        // One suffix per class run, appended to the names of the colours, products and lots the
        // helpers create.
        sufixo = String.valueOf(System.nanoTime());
    }

    @Test
    void comunicadoComItemEntraNoSaldoDoLote() throws Exception {
        // Flag 1 makes the single grade colour active, which the grade lookup below needs.
        Produto produto = novoProduto((short) 1);
        GradeCor grade = produto.getGradesProduto().get(0).getGradesCores().get(0);
        LoteFabricacao lote = new LoteFabricacao();
        lote.setLoteFabricacao("L" + sufixo);
        lote.setProduto(produto);
        lote.setUnico((short) 0);
        lote = salvar(lote);
        CentroEstoque centro = novoCentro();

        // the screen's grade lookup, then the quantity typed in the grid and the item built by it
        List<GradeItemComunicadoProducao> grades = GradeItemComunicadoProducaoUtilities.findGradesItemComunicadoProducao(produto, false);
        // One active grade colour gives exactly one grid row. The lot is then set on that row,
        // since the validator asks for it.
        assertEquals(1, grades.size());
        grades.get(0).setLoteFabricacao(lote);
        ItemComunicadoProducao item = itemPelaTela(produto, centro, grades, 8.0);
        // The item's total equals the single quantity typed in the grid row.
        assertEquals(8.0, item.getQuantidadeTotal(), 1e-9);
        assertFalse(new ValidItemComunicadoProducao().isValid(item).hasErrors());

        ComunicadoProducao comunicado = new ComunicadoProducao();
        comunicado.setEmpresa(empresa);
        comunicado.setDataEntradaSaida(dia(10));
        comunicado.setItemComunicadoProducao(new ArrayList<>(Arrays.asList(item)));
        assertFalse(new ValidComunicadoProducao().isValid(comunicado).hasErrors());
        // The service's returned object replaces the local one, and only it carries the new
        // identifier.
        comunicado = Context.get(ServiceComunicadoProducaoImpl.class).saveOrUpdate(comunicado);
        assertNotNull(comunicado.getIdentificador());

        // With the report dated on day 10, the lot balance is 0 on day 9 and 8 on day 10, so a
        // movement counts from its own date on.
        assertEquals(0.0, saldo(produto, grade, lote, centro, dia(9)), 1e-9);
        assertEquals(8.0, saldo(produto, grade, lote, centro, dia(10)), 1e-9);
    }

    @Test
    void produtoSemGradeAtivaEItemSemQuantidadeSaoRecusados() throws Exception {
        // Flag 0 leaves the only grade colour inactive, so the lookup throws
        // ProdutoSemGradesException.
        Produto inativo = novoProduto((short) 0);
        assertThrows(ProdutoSemGradesException.class,
                () -> GradeItemComunicadoProducaoUtilities.findGradesItemComunicadoProducao(inativo, false));

        Produto produto = novoProduto((short) 1);
        List<GradeItemComunicadoProducao> grades = GradeItemComunicadoProducaoUtilities.findGradesItemComunicadoProducao(produto, false);
        // The grid row keeps no lot and gets quantity 0, so the validator reports both problems in
        // one error string, checked by substring.
        ItemComunicadoProducao item = itemPelaTela(produto, novoCentro(), grades, 0.0);
        String erros = new ValidItemComunicadoProducao().isValid(item).getErrors().asString();
        assertTrue(erros.contains("Informe o lote de fabricação"), erros);
        assertTrue(erros.contains("quantidade do item deve ser maior que zero"), erros);
    }

    /**
     * A communiqué of 10 pots whose item's "Requisições" tab takes the 25 of resin it consumed
     * (Novo, the input typed as on the requisition screen, confirmed): saved, the pot's lot rises
     * by 10, the resin's falls by 25 and the requisition is the communiqué item's.
     */
    @Test
    void insumosDigitadosNasRequisicoesDoItem() throws Exception {
        // The resin first gets 30 units into its lot through a communiqué of its own, so the later
        // requisition of 25 leaves 30 - 25 = 5.
        CentroEstoque centro = novoCentro();
        Produto resina = novoProduto((short) 1);
        GradeCor gradeResina = resina.getGradesProduto().get(0).getGradesCores().get(0);
        LoteFabricacao loteResina = novoLote(resina, "R");
        List<GradeItemComunicadoProducao> entrada = GradeItemComunicadoProducaoUtilities.findGradesItemComunicadoProducao(resina, false);
        entrada.get(0).setLoteFabricacao(loteResina);
        salvarComunicado(itemPelaTela(resina, centro, entrada, 30.0));

        Produto pote = novoProduto((short) 1);
        GradeCor gradePote = pote.getGradesProduto().get(0).getGradesCores().get(0);
        LoteFabricacao lotePote = novoLote(pote, "P");
        List<GradeItemComunicadoProducao> grades = GradeItemComunicadoProducaoUtilities.findGradesItemComunicadoProducao(pote, false);
        grades.get(0).setLoteFabricacao(lotePote);
        // The first cost centre and requisition nature found are used; findAll().get(0) fails if
        // either table is empty.
        CentroCusto centroCusto = (CentroCusto) new CoreBaseDAO(CentroCusto.class).findAll().get(0);
        NaturezaRequisicao natureza = (NaturezaRequisicao) new CoreBaseDAO(NaturezaRequisicao.class).findAll().get(0);
        // One-element holders let the lambda on the event thread hand back its result and any
        // exception. The exception is rethrown on the test thread after invokeAndWait returns.
        ItemComunicadoProducao[] item = new ItemComunicadoProducao[1];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                ItemComunicadoProducaoFrame frame = new ItemComunicadoProducaoFrame();
                ((SearchEntityFrame) campo(frame, "pnlProduto")).setCurrentObject(pote);
                ((SearchEntityFrame) campo(frame, "pnlCentroEstoque")).setCurrentObject(centro);
                ((ContatoDoubleTextField) campo(frame, "txtVlrCustoUnitario")).setDouble(5.0);
                frame.getTblGradeItem().addRows(grades, false);
                // Column 6 of the grade grid is the quantity column; 10 pots go into the pot's
                // lot.
                frame.getTblGradeItem().getModel().setValueAt(10.0, 0, 6);
                RequisicaoItemComunicadoFrame requisicoes = (RequisicaoItemComunicadoFrame) campo(frame, "pnlRequisicaoItemComunicado");
                // Opens a new requisition in the item's requisition tab, then a new input item
                // inside the nested requisition item panel.
                requisicoes.getContatoToolbar().newAction();
                ItemRequisicaoFrame insumo = (ItemRequisicaoFrame) campo(requisicoes, "pnlItemRequisicao");
                insumo.getContatoToolbar().newAction();
                ((SearchEntityFrame) campo(insumo, "pnlProduto")).setCurrentObject(resina);
                ((SearchEntityFrame) campo(insumo, "pnlCentroEstoque")).setCurrentObject(centro);
                ((SearchEntityFrame) campo(insumo, "pnlCentroCusto")).setCurrentObject(centroCusto);
                ((JComboBox) campo(insumo, "cmbNaturezaRequisicao")).setModel(new DefaultComboBoxModel(new Object[]{natureza}));
                GradeItemRequisicao g = new GradeItemRequisicao();
                g.setGradeCor(gradeResina);
                g.setLoteFabricacao(loteResina);
                g.setQuantidade(25.0);
                // One grade row takes 25 of the resin from its lot.
                insumo.getTblGradeItem().addRows(new ArrayList<>(Arrays.asList(g)), false);
                // The input item is confirmed before the requisition that holds it, and each
                // confirm must report true.
                assertTrue(insumo.getContatoToolbar().confirmAction());
                assertTrue(requisicoes.getContatoToolbar().confirmAction());
                // The item is built from the screen only after both confirms.
                frame.screenToCurrentObject();
                item[0] = (ItemComunicadoProducao) frame.getCurrentObject();
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        // An exception from the event thread surfaces here as the test's failure.
        if (erro[0] != null) {
            throw erro[0];
        }
        ComunicadoProducao comunicado = salvarComunicado(item[0]);

        // 86400000 ms is one day, so both balances are taken a day past the current clock.
        Date depois = new Date(System.currentTimeMillis() + 86400000L);
        assertEquals(10.0, saldo(pote, gradePote, lotePote, centro, depois), 1e-9);
        // Resin lot: 30 in, 25 out, 5 left.
        assertEquals(5.0, saldo(resina, gradeResina, loteResina, centro, depois), 1e-9);
        Long idComunicado = comunicado.getIdentificador();
        // Counts requisitions tied through the communiqué item to the saved communiqué. The result
        // is read as a Number before it is compared with 1.
        assertEquals(1L, ((Number) CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                .createQuery("select count(r) from Requisicao r where r.itemComunicadoProducao.comunicadoProducao.identificador = :id")
                .setParameter("id", idComunicado).uniqueResult())).longValue());
    }

    /**
     * Builds a one-item communiqué for the logged company, dated on day 10, and saves it through
     * the report service.
     */
    private static ComunicadoProducao salvarComunicado(ItemComunicadoProducao item) {
        ComunicadoProducao comunicado = new ComunicadoProducao();
        comunicado.setEmpresa(empresa);
        comunicado.setDataEntradaSaida(dia(10));
        comunicado.setItemComunicadoProducao(new ArrayList<>(Arrays.asList(item)));
        return Context.get(ServiceComunicadoProducaoImpl.class).saveOrUpdate(comunicado);
    }

    /**
     * Lot names are the prefix plus the class suffix, so R and P give distinct names for resin and
     * pot in one run.
     */
    private static LoteFabricacao novoLote(Produto produto, String prefixo) throws Exception {
        LoteFabricacao lote = new LoteFabricacao();
        lote.setLoteFabricacao(prefixo + sufixo);
        lote.setProduto(produto);
        lote.setUnico((short) 0);
        return salvar(lote);
    }

    /**
     * Fills the item screen's product, stock centre and grade grid, types the quantity in the
     * grid's quantity column and returns what its screenToCurrentObject builds.
     */
    private static ItemComunicadoProducao itemPelaTela(Produto produto, CentroEstoque centro, List<GradeItemComunicadoProducao> grades,
            double quantidade) throws Exception {
        // The frame is built and filled on the event thread through invokeAndWait. The unit cost
        // is fixed at 2.0 and the quantity goes into the first grid row.
        ItemComunicadoProducao[] ret = new ItemComunicadoProducao[1];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                ItemComunicadoProducaoFrame frame = new ItemComunicadoProducaoFrame();
                ((SearchEntityFrame) campo(frame, "pnlProduto")).setCurrentObject(produto);
                ((SearchEntityFrame) campo(frame, "pnlCentroEstoque")).setCurrentObject(centro);
                ((ContatoDoubleTextField) campo(frame, "txtVlrCustoUnitario")).setDouble(2.0);
                ContatoTable tabela = frame.getTblGradeItem();
                tabela.addRows(grades, false);
                tabela.getModel().setValueAt(quantidade, 0, 6);
                frame.screenToCurrentObject();
                ret[0] = (ItemComunicadoProducao) frame.getCurrentObject();
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        return ret[0];
    }

    /**
     * Reads a private field by name with reflection. getDeclaredField looks only at the object's
     * own class, so a field inherited from a superclass throws NoSuchFieldException.
     */
    private static Object campo(Object o, String nome) throws Exception {
        Field f = o.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Quantity balance of one grade colour in one lot and stock centre for the logged company at
     * the given date, by lot-fabrication balance type.
     */
    private static double saldo(Produto produto, GradeCor grade, LoteFabricacao lote, CentroEstoque centro, Date data) throws Exception {
        return SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(produto, grade, data, lote, centro, empresa,
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, (short) 0, (short) 0, null).getQuantidade();
    }

    /**
     * Saves a colour, then a product with one ProdutoGrade holding one GradeCor of that colour.
     * The objects are wired both ways and saved in one call through the product. gradeAtiva
     * becomes the grade colour's active flag and part of the names.
     */
    private static Produto novoProduto(short gradeAtiva) throws Exception {
        Cor cor = new Cor();
        cor.setNome("COR " + sufixo + gradeAtiva);
        cor = salvar(cor);
        Produto produto = new Produto();
        produto.setNome("PRODUZIDO " + sufixo + gradeAtiva);
        produto.setLoteUnico((short) 0);
        produto.setPesoUnitario(0.0);
        produto.setPesoEmbalagem(0.0);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade.setCor(cor);
        grade.setAtivo(gradeAtiva);
        pg.setGradesCores(new ArrayList<>(Arrays.asList(grade)));
        produto.setGradesProduto(new ArrayList<>(Arrays.asList(pg)));
        return salvar(produto);
    }

    /**
     * An active stock centre of the logged company, saved and returned.
     */
    private static CentroEstoque novoCentro() throws Exception {
        CentroEstoque c = new CentroEstoque();
        c.setEmpresa(empresa);
        c.setAtivo((short) 1);
        c.setTipoCentroEstoque((short) 1);
        c.setTipoEstProprioTerceiros((short) 0);
        return salvar(c);
    }

    /**
     * The DAO is built for the object's runtime class, and the saved result is cast back to the
     * caller's type.
     */
    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO(vo.getClass()).saveOrUpdate(vo);
    }

    private static Date dia(int dia) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field first, so the date is midnight of the given day in a fixed
        // month, and dia(9) falls wholly before dia(10).
        c.clear();
        c.set(2026, Calendar.FEBRUARY, dia);
        return c.getTime();
    }
}
