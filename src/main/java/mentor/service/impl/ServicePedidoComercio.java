package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoItemPedido;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.calculos.ExceptionCalcPrecosProduto;
import com.touchcomp.basementorservice.service.impl.tabelaprecos.ServiceCalcTabelaPrecosImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The counter sales orders (PedidoComercio) and their items.
 */
public class ServicePedidoComercio extends Service {

    /**
     * The items in situation "situacaoItem" of the orders issued ("tipoFiltro" 0) or of the items
     * moved out (1) between "dataIn" and "dataFim".
     */
    public Object getItensPedidoSituacaoItem(CoreRequestContext request) {
        Short tipoFiltro = (Short) request.getAttribute("tipoFiltro");
        String data = tipoFiltro != null && tipoFiltro == 0 ? "i.pedidoComercio.dataEmissao" : "i.dataMovimentacao";
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ItemPedidoComercio i where i.situacaoItemPedido = :situacao and " + data + " between :dataIn and :dataFim"
                        + " order by i.pedidoComercio.identificador, i.nrItemPedido")
                .setParameter("situacao", request.getAttribute("situacaoItem"))
                .setParameter("dataIn", request.getAttribute("dataIn"))
                .setParameter("dataFim", request.getAttribute("dataFim"))
                .list();
    }

    /**
     * Saves, in one transaction, the item of each row of "itensPedido" (a map with the "item" and
     * its new "situacaoItemPedido") in that situation, with the logs the screen added to it.
     */
    public Object atualizarSitItensPedidoComercio(CoreRequestContext request) throws ExceptionService {
        List<ItemPedidoComercio> itens = new ArrayList<>();
        for (Map linha : (List<Map>) request.getAttribute("itensPedido")) {
            ItemPedidoComercio item = (ItemPedidoComercio) linha.get("item");
            item.setSituacaoItemPedido((SituacaoItemPedido) linha.get("situacaoItemPedido"));
            itens.add(item);
        }
        return saveOrUpdateCollection(itens);
    }

    /**
     * The closed financial-sale orders (type 2, status 1) of "empresa" issued between "dataInicial"
     * and "dataFinal".
     */
    public Object pesquisarPedidoVendaFinanceira(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from PedidoComercio p where p.empresa = :empresa and p.tipoPedido = 2 and p.statusPedido = 1"
                        + " and p.dataEmissao between :dataInicial and :dataFinal order by p.identificador")
                .setParameter("empresa", request.getAttribute("empresa"))
                .setParameter("dataInicial", request.getAttribute("dataInicial"))
                .setParameter("dataFinal", request.getAttribute("dataFinal"))
                .list();
    }

    /**
     * Deletes the order "vo"; nothing is left to show, so null is returned.
     */
    public Object deletarPedidoComercio(CoreRequestContext request) throws ExceptionService {
        simpleDelete(CoreDAOFactory.getInstance().getDAOPedidoComercio(), request.getAttribute("vo"));
        return null;
    }

    /**
     * The active products whose id or auxiliary code is "texto" (origin 0) and then those whose
     * name contains it (origin 1), with their price of the company's price table today. Each row
     * is an Object[]: id, auxiliary code, name, unit, manufacturer, classification, origin, price.
     */
    public List getProdutosByTexto(CoreRequestContext request) throws ExceptionAvaliadorExpressoes {
        String texto = request.getAttribute("texto") != null ? ((String) request.getAttribute("texto")).trim() : "";
        List ret = new ArrayList();
        if (texto.isEmpty()) {
            return ret;
        }
        OpcoesFaturamento opcoes = (OpcoesFaturamento) request.getAttribute("opcoesFaturamento");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        List<Produto> porCodigo = CoreBdUtil.getInstance().getSession()
                .createQuery("from Produto p where p.ativo = :ativo and (p.identificador = :id or p.codigoAuxiliar = :codigo) order by p.nome")
                .setParameter("ativo", (short) 1)
                .setParameter("id", texto.matches("\\d{1,18}") ? Long.valueOf(texto) : -1L)
                .setParameter("codigo", texto)
                .list();
        List<Produto> porNome = CoreBdUtil.getInstance().getSession()
                .createQuery("from Produto p where p.ativo = :ativo and upper(p.nome) like :nome order by p.nome")
                .setParameter("ativo", (short) 1)
                .setParameter("nome", "%" + texto.toUpperCase() + "%")
                .setMaxResults(200)
                .list();
        for (Produto p : porCodigo) {
            ret.add(linhaProdutoPreco(p, (short) 0, opcoes, empresa));
        }
        for (Produto p : porNome) {
            if (!porCodigo.contains(p)) {
                ret.add(linhaProdutoPreco(p, (short) 1, opcoes, empresa));
            }
        }
        return ret;
    }

    /**
     * The row (as in getProdutosByTexto) of the product "produto" with its price of the price
     * table of the company "empresa" in force today.
     */
    public List getTabelaPrecoCupomByProduto(CoreRequestContext request) throws ExceptionAvaliadorExpressoes {
        List ret = new ArrayList();
        ret.add(linhaProdutoPreco((Produto) request.getAttribute("produto"), (short) 0,
                (OpcoesFaturamento) request.getAttribute("opcoesFaturamento"), (Empresa) request.getAttribute("empresa")));
        return ret;
    }

    private Object[] linhaProdutoPreco(Produto p, short origem, OpcoesFaturamento opcoes, Empresa empresa) throws ExceptionAvaliadorExpressoes {
        Double valor = null;
        try {
            valor = Context.get(ServiceCalcTabelaPrecosImpl.class).calcularValores(opcoes, null, null, p, new Date(), null, null, null, null,
                    empresa, null, null, null).getValorSugerido();
        } catch (ExceptionCalcPrecosProduto ex) {
            // A product out of the price table is shown without price.
        }
        return new Object[]{p.getIdentificador(), p.getCodigoAuxiliar(), p.getNome(),
            p.getUnidadeMedida() != null ? p.getUnidadeMedida().getSigla() : null,
            p.getFabricante() != null ? p.getFabricante().getNome() : null,
            p.getClassificacaoProdutos() != null ? p.getClassificacaoProdutos().getCodigo() : null,
            origem, valor};
    }
}
