/*
 * Persists a company group, a company, a product with one colour grade, a requisition nature, an
 * active accounting setting linking the product to that nature, and two stock centres. It then
 * builds an unsaved attendance and, inside a transaction, asks the component to take 5 units from
 * the balances A:3 and B:10 in that order. The helper then turns the attendance into a
 * requisition. Two items are expected, 3 from A and 2 from B, carrying the nature and the company.
 * A second grade whose product has no setting must make the transfer throw.
 */
package com.touchcomp.basementorservice.components.requisicao.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmox;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmoxItem;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmoxItemGrade;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbProduto;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.PedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorservice.helpers.impl.requisicao.HelperRequisicao;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import mentor.auxmain.TestStart;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Test;

/**
 * AtendimentoPedidoAlmoxarifadoFrame's requisition: the grade's quantity is taken from the balances
 * in order (3 of centre A, the other 2 of centre B) with the nature the product's accounting
 * setting gives, and the attendance's requisition holds those items; a product with no setting
 * refuses.
 */
class CompRequisicaoAtendimentoPedAlmoxTest {

    @Test
    void requisicaoDosSaldosNaOrdem() throws Exception {
        TestStart.logar();
        // The group is saved first so the company, and later the setting, reference a persisted
        // group.
        GrupoEmpresa grupo = salvar(new GrupoEmpresa());
        Empresa empresa = new Empresa();
        empresa.setGrupoEmpresa(grupo);
        empresa = salvar(empresa);
        GradeCor grade = grade();
        NaturezaRequisicao natureza = salvar(new NaturezaRequisicao());
        ParametrizacaoCtbRequisicao param = new ParametrizacaoCtbRequisicao();
        param.setGrupoEmpresa(grupo);
        param.setAtivo((short) 1);
        param.setNaturezaRequisicao(natureza);
        param = salvar(param);
        // This link from product to setting is what gives the requisition item its nature; the
        // second grade below gets none.
        ParametrizacaoCtbProduto pp = new ParametrizacaoCtbProduto();
        pp.setParametrizacaoCtbRequisicao(param);
        pp.setProduto(grade.getProdutoGrade().getProduto());
        salvar(pp);
        CentroEstoque a = salvar(new CentroEstoque());
        CentroEstoque b = salvar(new CentroEstoque());

        AtendPedidoAlmox atend = atendimento(empresa);
        AtendPedidoAlmoxItemGrade gr = atend.getAtendPedidoAlmoxItem().get(0).getAtendPedAlmoxGrades().get(0);
        CompRequisicaoAtendimentoPedAlmox comp = Context.get(CompRequisicaoAtendimentoPedAlmox.class);
        // 5 requested: A gives all of its 3, leaving 2; B gives 2 of its 10, so nothing remains
        // and 0 is returned.
        double resto = CoreBdUtil.getInstance().executeInTransaction(() -> comp.transferirItensReq(new Date(), gr,
                Arrays.asList(saldo(grade, a, 3.0), saldo(grade, b, 10.0)), 5.0));
        assertEquals(0.0, resto, 0.0);
        // The requisition is built only from the attendance, so the items counted below must be
        // the ones the transfer put on the grade.
        Requisicao r = Context.get(HelperRequisicao.class).gerarRequisicaoAtendPedidoAlmox(atend);
        assertEquals(2, r.getItensRequisicao().size());
        assertEquals(3.0, r.getItensRequisicao().get(0).getGradeItemRequisicao().get(0).getQuantidade(), 0.0);
        assertSame(a, r.getItensRequisicao().get(0).getGradeItemRequisicao().get(0).getCentroEstoque());
        assertEquals(2.0, r.getItensRequisicao().get(1).getQuantidadeTotal(), 0.0);
        assertSame(b, r.getItensRequisicao().get(1).getCentroEstoque());
        // Compared with equals because the nature reached through the setting may be another
        // instance of the same record.
        assertEquals(natureza, r.getItensRequisicao().get(1).getNaturezaRequisicao());
        assertSame(empresa, r.getEmpresa());

        GradeCor semParametrizacao = grade();
        AtendPedidoAlmoxItemGrade outra = atendimento(empresa).getAtendPedidoAlmoxItem().get(0).getAtendPedAlmoxGrades().get(0);
        // The exception is expected to pass out through executeInTransaction; the transfer asks
        // for 1 unit from a balance of 3.
        assertThrows(ExceptionBase.class, () -> CoreBdUtil.getInstance().executeInTransaction(() -> comp.transferirItensReq(new Date(),
                outra, Collections.singletonList(saldo(semParametrizacao, a, 3.0)), 1.0)));
    }

    /**
     * Builds the order and attendance graph in memory, links each child to its parent, and wraps
     * the lists in ArrayList copies so they can grow. Nothing here is saved.
     */
    private static AtendPedidoAlmox atendimento(Empresa empresa) {
        PedidoAlmoxarifado pedido = new PedidoAlmoxarifado();
        pedido.setEmpresa(empresa);
        ItemPedidoAlmoxarifado ip = new ItemPedidoAlmoxarifado();
        ip.setPedidoAlmoxarifado(pedido);
        AtendPedidoAlmox atend = new AtendPedidoAlmox();
        atend.setPedidoAlmoxarifado(pedido);
        AtendPedidoAlmoxItem item = new AtendPedidoAlmoxItem();
        item.setAtendPedidoAlmox(atend);
        item.setItemPedidoAlmoxarifado(ip);
        AtendPedidoAlmoxItemGrade gr = new AtendPedidoAlmoxItemGrade();
        gr.setAtendPedidoAlmoxItem(item);
        item.setAtendPedAlmoxGrades(new ArrayList<>(Arrays.asList(gr)));
        atend.setAtendPedidoAlmoxItem(new ArrayList<>(Arrays.asList(item)));
        return atend;
    }

    private static SaldoEstoqueGeral saldo(GradeCor grade, CentroEstoque centro, double quantidade) {
        SaldoEstoqueGeral s = new SaldoEstoqueGeral();
        s.setGradeCor(grade);
        s.setCentroEstoque(centro);
        s.setQuantidade(quantidade);
        return s;
    }

    /**
     * The nanoTime suffixes keep colour and product names distinct between calls. The grade is
     * read back from the object that saveOrUpdate returned, not from the one built here.
     */
    private static GradeCor grade() throws Exception {
        Cor cor = new Cor();
        cor.setNome("C" + System.nanoTime());
        cor = salvar(cor);
        Produto produto = new Produto();
        produto.setNome("ARRUELA " + System.nanoTime());
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade.setCor(cor);
        grade.setAtivo((short) 1);
        pg.setGradesCores(new ArrayList<>(Arrays.asList(grade)));
        produto.setGradesProduto(new ArrayList<>(Arrays.asList(pg)));
        produto = salvar(produto);
        return produto.getGradesProduto().get(0).getGradesCores().get(0);
    }

    /**
     * The DAO is chosen from the object's runtime class, and the result is cast back unchecked to
     * the caller's type.
     */
    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO(vo.getClass()).saveOrUpdate(vo);
    }
}
