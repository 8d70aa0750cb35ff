/*
 * Exercises warehouse-order generation from a service order diagnosis against the database. It
 * saves a product grade and a service order, builds a diagnosis tree (service, procedure, item)
 * and calls the generator several times. The calls check the flag that turns generation off, the
 * first generation, a regeneration after the quantity changes, and a diagnosis with no items.
 * State carries over between calls through the diagnosis and its item, so their order matters.
 */
package mentorcore.utilities.impl.diagnosticoosativo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivo;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivoItens;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivoServProc;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivoServico;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.PedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaodados.ExceptionValidacaoDados;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import mentorcore.dao.CoreBaseDAO;

import org.junit.jupiter.api.Test;

/**
 * The warehouse order that saving a service order diagnosis generates, on the database.
 */
class UtilityDiagnosticoOSAtivoTest {

    /**
     * Returns the object that saveOrUpdate gives back, so callers cast it and keep the persisted
     * instance.
     */
    private static Object salvar(Object vo) throws Exception {
        return new CoreBaseDAO(vo.getClass()).saveOrUpdate(vo);
    }

    @Test
    void geraPedidoComUmaLinhaPorItemDoDiagnostico() throws Exception {
        // Takes the first stored company, so the database must hold at least one.
        Empresa empresa = (Empresa) new CoreBaseDAO(Empresa.class).findAll().get(0);
        Produto produto = new Produto();
        produto.setNome("Filtro de óleo");
        produto = (Produto) salvar(produto);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg = (ProdutoGrade) salvar(pg);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade = (GradeCor) salvar(grade);
        OrdemServico os = new OrdemServico();
        // The nanoTime suffix keeps the service order code unique between runs.
        os.setCodigo("DIAG-" + System.nanoTime());
        os.setEmpresa(empresa);
        os = (OrdemServico) salvar(os);

        // The only material is one item of quantity 3, nested under one procedure under one
        // service, so exactly one order line is expected.
        DiagnosticoOSAtivoItens item = new DiagnosticoOSAtivoItens();
        item.setGradeCor(grade);
        item.setQuantidade(3.0);
        DiagnosticoOSAtivoServProc proc = new DiagnosticoOSAtivoServProc();
        proc.setItens(new ArrayList<>(Arrays.asList(item)));
        DiagnosticoOSAtivoServico serv = new DiagnosticoOSAtivoServico();
        serv.setProcedimentos(new ArrayList<>(Arrays.asList(proc)));
        DiagnosticoOSAtivo diag = new DiagnosticoOSAtivo();
        diag.setOrdemServico(os);
        diag.setServicos(new ArrayList<>(Arrays.asList(serv)));
        diag.setDataNecessidade(new Date());

        UtilityDiagnosticoOSAtivo util = new UtilityDiagnosticoOSAtivo();
        // With the flag at 0, the call leaves the diagnosis without an order.
        diag.setGerarPedAlmoxarifado((short) 0);
        util.gerarPedidoAlmoxarifado(diag, null);
        assertNull(diag.getPedidoAlmoxarifado());

        diag.setGerarPedAlmoxarifado((short) 1);
        util.gerarPedidoAlmoxarifado(diag, null);
        PedidoAlmoxarifado pedido = diag.getPedidoAlmoxarifado();
        // A non-null identifier shows the order was saved, not just built in memory.
        assertNotNull(pedido.getIdentificador());
        // The order's company comes from the service order.
        assertEquals(empresa, pedido.getEmpresa());
        assertEquals(1, pedido.getItensPedido().size());
        ItemPedidoAlmoxarifado linha = pedido.getItensPedido().get(0);
        // The line's product is reached from the item's grade through the product grade saved
        // above.
        assertEquals(produto, linha.getProduto());
        assertEquals(3.0, linha.getQuantidadeTotal());
        assertEquals(grade, linha.getGradesItensAlmoxarifado().get(0).getGradeCor());
        // The diagnosis item keeps a link to the exact line generated for it.
        assertSame(linha, item.getItemPedidoAlmoxarifado());

        // Saving again rebuilds the lines of the same order instead of adding a second order.
        item.setQuantidade(5.0);
        util.gerarPedidoAlmoxarifado(diag, null);
        assertEquals(pedido.getIdentificador(), diag.getPedidoAlmoxarifado().getIdentificador());
        assertEquals(1, diag.getPedidoAlmoxarifado().getItensPedido().size());
        // The rebuilt line carries the new quantity, 5, not the 3 from the first run.
        assertEquals(5.0, diag.getPedidoAlmoxarifado().getItensPedido().get(0).getQuantidadeTotal());

        // With the only item removed, the procedure has nothing to order, and the generator
        // refuses with a validation error.
        proc.getItens().clear();
        assertThrows(ExceptionValidacaoDados.class, () -> util.gerarPedidoAlmoxarifado(diag, null));
    }
}
