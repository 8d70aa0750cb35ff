package com.touchcomp.basementorservice.components.validacaoliberacaopedido;

import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.ConfigValPedidos;
import com.touchcomp.basementor.model.vo.ConfigValPedidosItem;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPed;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorservice.components.avaliadorexpressoes.CompAvaliadorExpressoes;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.springframework.stereotype.Component;

/**
 * Checks an order (or one of its items) against the rules of a ConfigValPedidos. Each active rule
 * evaluates its expression over the values of what its tipoValidacao names (0 the order, 1 each
 * item, 3 each payment line; 2 is for the NFC-e and is not run here): a result other than zero
 * breaks the rule. A broken rule is reported with its tipoValPedidos as the kind of error (0 no
 * block, 1 warning, 2 blocks while typing, 3 blocks until released); kind 3 also leaves a pending
 * entry in the order's LiberacaoPedidoPed, which is released when all its entries are.
 */
@Component
public class CompValidacaoLiberacaoPedido {

    public static final short NAO_BLOQUEAR = 0;
    public static final short BLOQUEAR_LIBERAR_POSTERIORMENTE = 3;

    private static final int TIPO_PEDIDO = 0;
    private static final int TIPO_ITEM_PEDIDO = 1;
    private static final int TIPO_INF_PAGAMENTO = 3;

    /**
     * Validates the order with the rules of conf (those of the invoicing options when null) and
     * rebuilds its release entries. valoresAdicionais, when given, add to the values the
     * expressions read.
     */
    public ValidacaoPedidoItem validarPedido(OpcoesFaturamento opcoesFaturamento, OpcoesFinanceiras opcoesFinanceiras,
            Pedido pedido, Map<String, Object> valoresAdicionais, EnumValidacaoPedido etapa, ConfigValPedidos conf)
            throws ExceptionBase {
        ValidacaoPedidoItem val = new ValidacaoPedidoItem();
        val.setPedido(pedido);
        if (pedido == null) {
            return val;
        }
        LiberacaoPedidoPed lib = pedido.getLiberacaoPedidoPed();
        if (lib == null) {
            lib = new LiberacaoPedidoPed();
            pedido.setLiberacaoPedidoPed(lib);
        }
        List<LiberacaoPedidoPedItem> anteriores = lib.getItens() != null ? lib.getItens() : new ArrayList<>();
        List<LiberacaoPedidoPedItem> itens = new ArrayList<>();

        for (ConfigValPedidosItem regra : getRegras(opcoesFaturamento, conf)) {
            Integer tipo = regra.getTipoValidacao();
            if (tipo == null) {
                continue;
            }
            if (tipo == TIPO_PEDIDO) {
                if (violaRegra(regra, pedido, valoresAdicionais)) {
                    registrar(val, regra, lib, null, anteriores, itens, "Pedido");
                }
            } else if (tipo == TIPO_ITEM_PEDIDO && pedido.getItemPedido() != null) {
                for (ItemPedido item : pedido.getItemPedido()) {
                    if (violaRegra(regra, item, valoresAdicionais)) {
                        registrar(val, regra, lib, item, anteriores, itens, getDescricaoItem(item));
                    }
                }
            } else if (tipo == TIPO_INF_PAGAMENTO && pedido.getInfPagamentoPedido() != null) {
                for (InfPagamentoPedido inf : pedido.getInfPagamentoPedido()) {
                    if (violaRegra(regra, inf, valoresAdicionais)) {
                        registrar(val, regra, lib, null, anteriores, itens, "Pagamento");
                        break;
                    }
                }
            }
        }

        if (lib.getItens() == null) {
            lib.setItens(itens);
        } else {
            // The list stays the same object, so Hibernate's orphan removal sees what was dropped.
            lib.getItens().clear();
            lib.getItens().addAll(itens);
        }
        CoreUtilityFactory.getUtilityPedido().libBloqPedAcordoItens(pedido, opcoesFaturamento);
        val.setItens(itens);
        return val;
    }

    /**
     * Checks one item against the item rules of conf (those of the invoicing options when null),
     * reporting the broken ones; release entries are made when the whole order is validated.
     */
    public ValidacaoPedidoItem validarItemPedido(OpcoesFaturamento opcoesFaturamento, ItemPedido itemPedido,
            Map<String, Object> valoresAdicionais, OpcoesFinanceiras opcoesFinanceiras, EnumValidacaoPedido etapa,
            ConfigValPedidos conf) throws ExceptionBase {
        ValidacaoPedidoItem val = new ValidacaoPedidoItem();
        if (itemPedido == null) {
            return val;
        }
        val.setPedido(itemPedido.getPedido());
        for (ConfigValPedidosItem regra : getRegras(opcoesFaturamento, conf)) {
            if (regra.getTipoValidacao() != null && regra.getTipoValidacao() == TIPO_ITEM_PEDIDO
                    && violaRegra(regra, itemPedido, valoresAdicionais)) {
                val.addProblema(getTipoErro(regra), regra.getDescricao() + " (" + getDescricaoItem(itemPedido) + ")");
            }
        }
        return val;
    }

    private List<ConfigValPedidosItem> getRegras(OpcoesFaturamento opcoesFaturamento, ConfigValPedidos conf) {
        if (conf == null && opcoesFaturamento != null) {
            conf = opcoesFaturamento.getConfValidacaoPedidos();
        }
        if (conf == null || conf.getIdentificador() == null) {
            return Collections.emptyList();
        }
        // Read in the session of the call: the configuration held by the options may be detached.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select i from ConfigValPedidosItem i left join fetch i.avaliadorExpressoes"
                        + " where i.configValPedidos.identificador = :conf and i.ativo = :ativo order by i.identificador")
                .setParameter("conf", conf.getIdentificador())
                .setParameter("ativo", (short) 1)
                .list();
    }

    private boolean violaRegra(ConfigValPedidosItem regra, Object objeto, Map<String, Object> valoresAdicionais)
            throws ExceptionBase {
        if (regra.getAvaliadorExpressoes() == null) {
            return false;
        }
        HashMap<String, Object> valores = getValores(objeto);
        if (valoresAdicionais != null) {
            valores.putAll(valoresAdicionais);
        }
        Object res = CompAvaliadorExpressoes.processAndValidateValue(regra.getAvaliadorExpressoes(), valores, true, 0.0)
                .getResultado();
        return res instanceof Number && ((Number) res).doubleValue() != 0;
    }

    /**
     * The numeric and flag properties of the object, by property name: the tokens a rule's
     * expression may use.
     */
    private HashMap<String, Object> getValores(Object objeto) throws ExceptionBase {
        HashMap<String, Object> valores = new HashMap<>();
        try {
            BeanInfo info = Introspector.getBeanInfo(objeto.getClass(), Object.class);
            for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
                Class<?> t = pd.getPropertyType();
                if (pd.getReadMethod() == null || t == null) {
                    continue;
                }
                if (Number.class.isAssignableFrom(t) || Boolean.class.equals(t) || (t.isPrimitive() && t != void.class)) {
                    valores.put(pd.getName(), pd.getReadMethod().invoke(objeto));
                }
            }
        } catch (IntrospectionException | ReflectiveOperationException ex) {
            throw new ExceptionBase("Nao foi possivel ler os valores de " + objeto.getClass().getSimpleName() + ": " + ex.getMessage());
        }
        return valores;
    }

    private void registrar(ValidacaoPedidoItem val, ConfigValPedidosItem regra, LiberacaoPedidoPed lib, ItemPedido item,
            List<LiberacaoPedidoPedItem> anteriores, List<LiberacaoPedidoPedItem> itens, String origem) {
        short tipoErro = getTipoErro(regra);
        String problema = regra.getDescricao() + " (" + origem + ")";
        if (tipoErro != BLOQUEAR_LIBERAR_POSTERIORMENTE) {
            val.addProblema(tipoErro, problema);
            return;
        }
        LiberacaoPedidoPedItem l = null;
        for (LiberacaoPedidoPedItem a : anteriores) {
            if (regra.equals(a.getItemValBloqueio()) && (item == null ? a.getItemPedido() == null : item.equals(a.getItemPedido()))) {
                l = a;
                break;
            }
        }
        if (l == null) {
            l = new LiberacaoPedidoPedItem();
            l.setItemValBloqueio(regra);
            l.setItemPedido(item);
            l.setLiberacaoPedidoPed(lib);
            l.setLiberado((short) 0);
        }
        l.setObservacao(problema);
        if (l.getLiberado() == null || l.getLiberado() != 1) {
            val.addProblema(tipoErro, problema);
        }
        itens.add(l);
    }

    private short getTipoErro(ConfigValPedidosItem regra) {
        return regra.getTipoValPedidos() != null ? regra.getTipoValPedidos() : NAO_BLOQUEAR;
    }

    private String getDescricaoItem(ItemPedido item) {
        return "Item" + (item.getProduto() != null ? " " + item.getProduto().getNome() : "");
    }
}
