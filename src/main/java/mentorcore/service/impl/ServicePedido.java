package mentorcore.service.impl;

import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;

import java.util.ArrayList;
import java.util.List;

import mentorcore.dao.CoreDAOFactory;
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

    public Object salvarPedido(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Pedido pedido = (Pedido) request.getAttribute("pedido");
        EnumValidacaoPedido etapa = (EnumValidacaoPedido) request.getAttribute("validarPedido");
        ValidacaoPedidoItem val = new ValidacaoPedidoItem();
        val.setPedido(salvar(pedido, etapa, val));
        return val;
    }

    public Object salvarPedidos(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        List<Pedido> pedidos = (List<Pedido>) request.getAttribute("pedidos");
        EnumValidacaoPedido etapa = (EnumValidacaoPedido) request.getAttribute("validarPedido");
        ValidacaoPedidoItem val = new ValidacaoPedidoItem();
        List<Pedido> salvos = new ArrayList<>();
        if (pedidos != null) {
            for (Pedido p : pedidos) {
                salvos.add(salvar(p, etapa, val));
            }
        }
        val.setPedidos(salvos);
        return val;
    }

    private Pedido salvar(Pedido pedido, EnumValidacaoPedido etapa, ValidacaoPedidoItem val) throws ExceptionService, ExceptionDatabase {
        if (etapa == null || etapa == EnumValidacaoPedido.PEDIDO) {
            validarPedido(pedido, val);
        }
        if (val.contemErro((short) 2)) {
            throw new ExceptionService(val.getProblemasEncontrados());
        }
        if (pedido.getItemPedido() != null) {
            for (ItemPedido i : pedido.getItemPedido()) {
                i.setPedido(pedido);
            }
        }
        return (Pedido) CoreDAOFactory.getInstance().getDAOPedido().saveOrUpdate(pedido);
    }

    private void validarPedido(Pedido pedido, ValidacaoPedidoItem val) {
        String ped = pedido.getIdentificador() != null ? "Pedido " + pedido.getIdentificador() + ": " : "Pedido: ";
        if (pedido.getUnidadeFatCliente() == null) {
            val.addProblema((short) 2, ped + "informe o cliente.");
        }
        if (pedido.getItemPedido() == null || pedido.getItemPedido().isEmpty()) {
            val.addProblema((short) 2, ped + "informe ao menos um item.");
            return;
        }
        int nr = 1;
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
}
