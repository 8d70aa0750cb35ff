/*
 * Validates and saves one order or a list of orders, and returns a ValidacaoPedidoItem holding the
 * problems found together with the saved order or orders. Both public entry points read the step
 * from the request and pass each order to salvar. salvar runs the local checks of validarPedido
 * and the release validation component only when the step is absent or PEDIDO. It then refuses to
 * save while a kind-2 problem is recorded. getProdutosByTextoTabPreco is separate: it searches
 * active products by name and prices each one through the price table service.
 */
package mentorcore.service.impl;

import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.calculos.ExceptionCalcPrecosProduto;
import com.touchcomp.basementorservice.components.validacaoliberacaopedido.CompValidacaoLiberacaoPedido;
import com.touchcomp.basementorservice.service.impl.tabelaprecos.ServiceCalcTabelaPrecosImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Saves orders. The request carries the order ("pedido") or orders ("pedidos") and the step at
 * which they are validated ("validarPedido"). Problems of kind 1 are only reported back in the
 * result; those of kind 2 stop the save.
 */
public class ServicePedido extends CoreService {

    public static final String SALVAR_PEDIDO = "salvarPedido";
    public static final String SALVAR_PEDIDOS = "salvarPedidos";

    /**
     * Returns the validation holder, not the order: the saved instance is placed in it, so callers
     * read the kind-1 problems and the persisted order from one object.
     */
    public Object salvarPedido(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Pedido pedido = (Pedido) request.getAttribute("pedido");
        EnumValidacaoPedido etapa = (EnumValidacaoPedido) request.getAttribute("validarPedido");
        ValidacaoPedidoItem val = new ValidacaoPedidoItem();
        val.setPedido(salvar(pedido, etapa, val, request));
        return val;
    }

    public Object salvarPedidos(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        List<Pedido> pedidos = (List<Pedido>) request.getAttribute("pedidos");
        EnumValidacaoPedido etapa = (EnumValidacaoPedido) request.getAttribute("validarPedido");
        // One holder is shared by every order of the list, so kind-1 problems of all orders pile
        // up in it. Because salvar checks the whole holder, the loop ends with an exception at the
        // first order that records a kind-2 problem.
        ValidacaoPedidoItem val = new ValidacaoPedidoItem();
        List<Pedido> salvos = new ArrayList<>();
        // A null list saves nothing and returns the holder with an empty list.
        if (pedidos != null) {
            for (Pedido p : pedidos) {
                salvos.add(salvar(p, etapa, val, request));
            }
        }
        val.setPedidos(salvos);
        return val;
    }

    private Pedido salvar(Pedido pedido, EnumValidacaoPedido etapa, ValidacaoPedidoItem val, CoreRequestContext request)
            throws ExceptionService, ExceptionDatabase {
        // With any other step both checks are skipped, and only problems already in the holder can
        // stop the save.
        if (etapa == null || etapa == EnumValidacaoPedido.PEDIDO) {
            validarPedido(pedido, val);
            // The rules of the invoicing options' order validation also build the order's release.
            try {
                val.addProblemas(Context.get(CompValidacaoLiberacaoPedido.class).validarPedido(
                        (OpcoesFaturamento) request.getAttribute("opcoesFaturamento"),
                        (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras"),
                        pedido, null, EnumValidacaoPedido.PEDIDO, null));
            } catch (ExceptionBase ex) {
                // Callers see only ExceptionService; the component's message and cause are kept.
                throw new ExceptionService(ex.getMessage(), ex);
            }
        }
        // Checked after both validations, so the exception lists every problem from both sources
        // at once.
        if (val.contemErro((short) 2)) {
            throw new ExceptionService(val.getProblemasEncontrados());
        }
        if (pedido.getItemPedido() != null) {
            // Sets the back reference so each item points at the order it is saved with.
            for (ItemPedido i : pedido.getItemPedido()) {
                i.setPedido(pedido);
            }
        }
        return (Pedido) CoreDAOFactory.getInstance().getDAOPedido().saveOrUpdate(pedido);
    }

    private void validarPedido(Pedido pedido, ValidacaoPedidoItem val) {
        // The prefix of every message. Unsaved orders have no identifier, so identifier 42 gives
        // "Pedido 42: " and none gives "Pedido: ".
        String ped = pedido.getIdentificador() != null ? "Pedido " + pedido.getIdentificador() + ": " : "Pedido: ";
        if (pedido.getUnidadeFatCliente() == null) {
            val.addProblema((short) 2, ped + "informe o cliente.");
        }
        // A missing client does not stop the checks, but an order without items returns here
        // because there is nothing left to check.
        if (pedido.getItemPedido() == null || pedido.getItemPedido().isEmpty()) {
            val.addProblema((short) 2, ped + "informe ao menos um item.");
            return;
        }
        int nr = 1;
        // Each item yields at most one problem, tested in the order product, quantity, value, and
        // nr counts every item from 1. Items with no product, with quantity 0 and with total 0
        // give messages for items 1, 2 and 3, and only the last is kind 1.
        for (ItemPedido i : pedido.getItemPedido()) {
            if (i.getProduto() == null) {
                val.addProblema((short) 2, ped + "item " + nr + " sem produto.");
            } else if (i.getQuantidadeTotal() == null || i.getQuantidadeTotal() <= 0) {
                val.addProblema((short) 2, ped + "item " + nr + " (" + i.getProduto().getNome() + ") sem quantidade.");
            } else if (i.getValorTotal() == null || i.getValorTotal() <= 0) {
                val.addProblema((short) 1, ped + "item " + nr + " (" + i.getProduto().getNome() + ") com valor total zerado.");
            }
            nr++;
        }
    }

    /**
     * The active products whose name holds the text "texto" that have a price in the company's
     * price table in force on "dataEmissao" (currency "moeda"), each as a map of the product
     * ("PRODUTO") and its price ("VALOR").
     */
    public List getProdutosByTextoTabPreco(CoreRequestContext request) throws ExceptionAvaliadorExpressoes {
        String texto = (String) request.getAttribute("texto");
        // The text is trimmed and upper-cased into a contains pattern: " caneta " gives
        // "%CANETA%", and a null text gives "%%", which matches every active product that has a
        // name.
        List<Produto> produtos = CoreBdUtil.getInstance().getSession()
                .createQuery("from Produto p where upper(p.nome) like :nome and p.ativo = :ativo order by p.nome")
                .setParameter("nome", "%" + (texto != null ? texto.trim().toUpperCase() : "") + "%")
                .setParameter("ativo", (short) 1)
                .list();
        ServiceCalcTabelaPrecosImpl calc = Context.get(ServiceCalcTabelaPrecosImpl.class);
        List<HashMap> ret = new ArrayList<>();
        for (Produto p : produtos) {
            try {
                // Each product is priced on its own with the request's invoicing options, date,
                // currency and company, and the suggested value is kept. An
                // ExceptionAvaliadorExpressoes is not caught and ends the whole search.
                ValoresPrecoItemPedido valores = calc.calcularValores((OpcoesFaturamento) request.getAttribute("opcoesFaturamento"), null, null, p,
                        (Date) request.getAttribute("dataEmissao"), (Moeda) request.getAttribute("moeda"), null, null, null,
                        (Empresa) request.getAttribute("empresa"), null, null, null);
                HashMap h = new HashMap();
                h.put("PRODUTO", p);
                h.put("VALOR", valores.getValorSugerido());
                ret.add(h);
            } catch (ExceptionCalcPrecosProduto ex) {
                // A product out of the price table is left out.
            }
        }
        return ret;
    }
}
