package mentor.gui.frame.vendas.pedido_1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.GeracaoTituloPedido;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorservice.service.impl.geracaotitulopedido.ServiceGeracaoTituloPedidoImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mentor.auxmain.TestStart;
import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;
import mentorcore.utilities.CoreUtilityFactory;

import org.junit.jupiter.api.Test;

/**
 * The title generation of an order as its screen runs it: the titles of the payment row counted
 * from the financial date, saved with the generation (the screen's save), and deleted with it.
 */
class GeracaoTituloPedidoFrameTest {

    @Test
    void geraSalvaEExcluiTitulosDoPedido() throws Exception {
        TestStart.logar();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Cliente do pedido");
        pessoa = (Pessoa) CoreService.simpleSave(new CoreBaseDAO(Pessoa.class), pessoa);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setPessoa(pessoa);
        unidade = (UnidadeFatCliente) CoreService.simpleSave(new CoreBaseDAO(UnidadeFatCliente.class), unidade);
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("30/60");
        cond.setNumeroParcelas(2);
        cond.setNumeroDiasVencimento(30);
        cond.setEntrada(0);
        cond = (CondicoesPagamento) CoreService.simpleSave(new CoreBaseDAO(CondicoesPagamento.class), cond);
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setUnidadeFatCliente(unidade);
        pedido.setDataEmissao(dia(1));
        pedido.setDataCadastro(new Date());
        pedido.setItemPedido(new ArrayList<>());
        pedido = (Pedido) CoreService.simpleSave(new CoreBaseDAO(Pedido.class), pedido);

        // As screenToCurrentObject: the table's payment rows become the order's.
        GeracaoTituloPedido geracao = new GeracaoTituloPedido();
        geracao.setPedido(pedido);
        geracao.setDataFinanceira(dia(11));
        InfPagamentoPedido inf = new InfPagamentoPedido();
        inf.setPedido(pedido);
        inf.setValor(200.0);
        inf.setCondicoesPagamento(cond);
        inf.setTitulos(new ArrayList<>());
        List<InfPagamentoPedido> infs = new ArrayList<>();
        infs.add(inf);
        pedido.setInfPagamentoPedido(infs);

        CoreUtilityFactory.getUtilityTitulos().criarTitulosGeracaoTituloPedido(geracao, null, null, null);
        assertEquals(2, inf.getTitulos().size());
        assertEquals(100.0, inf.getTitulos().get(0).getValor(), 0.001);
        assertEquals(dia(41), inf.getTitulos().get(0).getDataVencimento());
        assertEquals(dia(71), inf.getTitulos().get(1).getDataVencimento());
        assertEquals(dia(1), pedido.getDataEmissao());

        geracao = (GeracaoTituloPedido) CoreService.simpleSave(DAOFactory.getInstance().getDAOGeracaoTituloPedido(), geracao);
        assertEquals(2, titulosDoPedido(pedido).size());

        assertNull(Context.get(ServiceGeracaoTituloPedidoImpl.class).deleteGeracaoTituloPedido(geracao));
        assertEquals(0, titulosDoPedido(pedido).size());
        assertNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(GeracaoTituloPedido.class), geracao.getIdentificador()));
    }

    private static List<Titulo> titulosDoPedido(Pedido pedido) throws Exception {
        return CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                .createQuery("from Titulo t where t.infPagamentoPedido.pedido.identificador = :id", Titulo.class)
                .setParameter("id", pedido.getIdentificador())
                .list());
    }

    private static Date dia(int dia) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_MONTH, dia - 1);
        return c.getTime();
    }
}
