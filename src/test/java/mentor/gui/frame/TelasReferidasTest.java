package mentor.gui.frame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemParamNomeclaturaProdutoXML;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoCliente;
import com.touchcomp.basementor.model.vo.ParamNomeclaturaProdutoXML;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SecfCalculoIrpjLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfSociosTitularEmpresa;
import com.touchcomp.basementor.model.vo.SecfTabelaDinamica;
import com.touchcomp.basementor.model.vo.SpedEcf;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTextField;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.SwingUtilities;

import mentor.auxmain.TestStart;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml.OpcoesFaturamentoClienteFrame;
import mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml.ParamNomeclaturaProdutoXMLFrame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroP300Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroY600Frame;
import mentor.gui.frame.estoque.produto.ProdutoFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.pedido.GradeItemPedidoUtilities;

import mentorcore.dao.CoreBaseDAO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Screens that the first commit opens, embeds or links to: the product screen as the menu opens
 * it, and the SPED ECF screen's register tabs.
 */
@Timeout(300)
class TelasReferidasTest {

    private static String sufixo;

    @BeforeAll
    static void iniciar() throws Exception {
        TestStart.logar();
        sufixo = String.valueOf(System.nanoTime());
    }

    /**
     * A product typed in with a colour added to its grade is saved, found again with its grade,
     * and offered by the sales order's grade lookup.
     */
    @Test
    void produtoComGradeECorESalvoEEncontradoPeloPedido() throws Exception {
        UnidadeMedida un = unidade();
        Produto[] salvo = new Produto[1];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                ProdutoFrame frame = new ProdutoFrame();
                frame.setCurrentObject(null);
                frame.clearScreen();
                frame.newAction();
                ((ContatoTextField) campo(frame, "txtNome")).setText("camiseta " + sufixo);
                ((ContatoTextField) campo(frame, "txtCodigoAuxiliar")).setText("C" + sufixo);
                ((SearchEntityFrame) campo(frame, "pnlUnidadeMedida")).setCurrentObject(un);
                ((ContatoTextField) campo(frame, "txtCor")).setText("azul " + sufixo);
                ((ContatoButton) campo(frame, "btnAdicionarCor")).doClick();
                frame.screenToCurrentObject();
                if (!frame.isValidBeforeSave()) {
                    throw new IllegalStateException("the screen refused the product");
                }
                frame.confirmAction();
                salvo[0] = (Produto) frame.getCurrentObject();
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        assertNotNull(salvo[0].getIdentificador());

        CoreBaseDAO dao = DAOFactory.getInstance().getProdutoDAO();
        Produto produto = (Produto) Service.simpleFindByPrimaryKey(dao, salvo[0].getIdentificador(), null, null);
        Service.initialize(dao, produto, 3);
        assertEquals("CAMISETA " + sufixo, produto.getNome());
        assertEquals((short) 1, produto.getAtivo().shortValue());
        assertEquals(1, produto.getEntradaSaida().intValue());
        assertEquals(1, produto.getGradesProduto().size());
        ProdutoGrade pg = produto.getGradesProduto().get(0);
        assertEquals(1, pg.getGradesCores().size());
        GradeCor grade = pg.getGradesCores().get(0);
        assertEquals("AZUL " + sufixo, grade.getCor().getNome());
        assertNotNull(grade.getCor().getIdentificador());

        List<GradeItemPedido> grades = GradeItemPedidoUtilities.findGradesItemPedidoExlusiveAll(produto, new ArrayList(), false, null, null, null);
        assertEquals(1, grades.size());
        assertEquals(grade, grades.get(0).getGradeCor());
    }

    /**
     * Lines typed in the partners (Y600) and IRPJ (P300) tabs, added by their toolbars to the
     * lists that the SPED ECF screen reads back, are saved with the SPED ECF record.
     */
    @Test
    void abasDeRegistrosDoSpedEcfSalvamSeusRegistros() throws Exception {
        SecfTabelaDinamica tabela = (SecfTabelaDinamica) new CoreBaseDAO(SecfTabelaDinamica.class).saveOrUpdate(new SecfTabelaDinamica());
        List[] listas = new List[2];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                SecfRegistroY600Frame y600 = new SecfRegistroY600Frame();
                y600.setList(new ArrayList());
                y600.clearScreen();
                ((ContatoDateTextField) campo(y600, "txtDataAlteracao")).setCurrentDate(dia(1));
                ((ContatoTextField) campo(y600, "txtCpfCnpj")).setText("12345678909");
                ((ContatoTextField) campo(y600, "txtNome")).setText("socio " + sufixo);
                ((ContatoTextField) campo(y600, "txtQualificacao")).setText("01");
                ((ContatoDoubleTextField) campo(y600, "txtPercentualCapitalTotal")).setDouble(100.0);
                y600.screenToCurrentObject();
                if (!y600.isValidBeforeSave()) {
                    throw new IllegalStateException("the Y600 tab refused the line");
                }
                y600.addCurrentObjectToList();
                listas[0] = y600.getList();

                SecfRegistroP300Frame p300 = new SecfRegistroP300Frame();
                p300.setList(new ArrayList());
                p300.clearScreen();
                ((ContatoComboBox) campo(p300, "cmbTabelaDinamica")).setModel(new DefaultComboBoxModel(new Object[]{tabela}));
                ((ContatoPeriodTextField) campo(p300, "txtPeriodo")).setPeriod(dia(1));
                ((ContatoDoubleTextField) campo(p300, "txtValor")).setDouble(1500.0);
                p300.screenToCurrentObject();
                if (!p300.isValidBeforeSave()) {
                    throw new IllegalStateException("the P300 tab refused the line");
                }
                p300.addCurrentObjectToList();
                listas[1] = p300.getList();
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        assertEquals(1, listas[0].size());
        assertEquals(1, listas[1].size());

        // as the SPED ECF screen's screenToCurrentObject hands the lists to its record
        SpedEcf sped = new SpedEcf();
        sped.setEmpresa(StaticObjects.getLogedEmpresa());
        for (Object o : listas[0]) {
            ((SecfSociosTitularEmpresa) o).setSpedEcf(sped);
        }
        for (Object o : listas[1]) {
            ((SecfCalculoIrpjLucroPresumido) o).setSpedEcf(sped);
        }
        sped.setRegistrosY600(listas[0]);
        sped.setRegistrosP300(listas[1]);
        CoreBaseDAO dao = new CoreBaseDAO(SpedEcf.class);
        sped = (SpedEcf) dao.saveOrUpdate(sped);

        SpedEcf lido = (SpedEcf) Service.simpleFindByPrimaryKey(dao, sped.getIdentificador(), null, null);
        Service.initialize(dao, lido, 2);
        assertEquals(1, lido.getRegistrosY600().size());
        SecfSociosTitularEmpresa socio = lido.getRegistrosY600().get(0);
        assertEquals("SOCIO " + sufixo, socio.getNome());
        assertEquals("12345678909", socio.getCpfCnpj());
        assertEquals(100.0, socio.getPercentualCapitalTotal(), 1e-9);
        assertEquals(1, lido.getRegistrosP300().size());
        SecfCalculoIrpjLucroPresumido irpj = lido.getRegistrosP300().get(0);
        assertEquals(1500.0, irpj.getValor(), 1e-9);
        assertEquals(tabela, irpj.getTabelaDinamica());
        assertNotNull(irpj.getPeriodo());
    }

    /**
     * A naming rule for all clients with a product, typed in the rule panel of the client billing
     * options screen, is saved with the options and found again with its product; the options
     * are removed afterwards, as invoicing reads them.
     */
    @Test
    void regraDeNomeDoProdutoNoXmlSalvaComAsOpcoes() throws Exception {
        Produto produto = new Produto();
        produto.setNome("PARAFUSO " + sufixo);
        produto.setUnidadeMedida(unidade());
        produto = (Produto) new CoreBaseDAO(Produto.class).saveOrUpdate(produto);
        Produto p = produto;
        OpcoesFaturamentoCliente[] salvo = new OpcoesFaturamentoCliente[1];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                OpcoesFaturamentoClienteFrame opcoes = new OpcoesFaturamentoClienteFrame();
                opcoes.setCurrentObject(null);
                opcoes.clearScreen();
                ParamNomeclaturaProdutoXMLFrame regra = (ParamNomeclaturaProdutoXMLFrame) campo(opcoes, "pnlProdutos");
                regra.setList(new ArrayList());
                ((ContatoCheckBox) campo(opcoes, "chcAplicarTodoCliente")).setSelected(true);
                ((SearchEntityFrame) campo(regra, "pnlProduto")).setCurrentObject(p);
                ((ContatoButton) campo(regra, "btnAdicionarProduto")).doClick();
                regra.screenToCurrentObject();
                if (!regra.isValidBeforeSave()) {
                    throw new IllegalStateException("the rule panel refused the rule");
                }
                regra.addCurrentObjectToList();
                opcoes.screenToCurrentObject();
                if (!opcoes.isValidBeforeSave()) {
                    throw new IllegalStateException("the billing options refused the rule");
                }
                // the save of the screen's confirmAction, without its closing notice dialog
                salvo[0] = (OpcoesFaturamentoCliente) Service.simpleSave(opcoes.getDAO(), opcoes.getCurrentObject());
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        CoreBaseDAO dao = new CoreBaseDAO(OpcoesFaturamentoCliente.class);
        try {
            OpcoesFaturamentoCliente lido = (OpcoesFaturamentoCliente) Service.simpleFindByPrimaryKey(dao, salvo[0].getIdentificador(), null, null);
            Service.initialize(dao, lido, 3);
            assertEquals(1, lido.getProdutos().size());
            ParamNomeclaturaProdutoXML regra = lido.getProdutos().get(0);
            assertEquals(1, regra.getItens().size());
            ItemParamNomeclaturaProdutoXML item = regra.getItens().get(0);
            assertEquals(produto, item.getProduto());
            assertEquals("PARAFUSO " + sufixo, item.getDescricao());
            assertEquals(1.0, item.getFatorConversao(), 1e-9);
        } finally {
            Service.simpleDelete(dao, Service.simpleFindByPrimaryKey(dao, salvo[0].getIdentificador(), null, null));
        }
    }

    private static Date dia(int dia) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2025, Calendar.MARCH, dia);
        return c.getTime();
    }

    private static UnidadeMedida unidade() throws Exception {
        UnidadeMedida un = (UnidadeMedida) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getUnidadeMedidaDAO(), "sigla", "UN", 0);
        assertNotNull(un, "the seed's units of measure");
        return un;
    }

    private static Object campo(Object o, String nome) throws Exception {
        for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nome);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException ex) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(nome);
    }
}
