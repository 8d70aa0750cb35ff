package com.touchcomp.basementorservice.helpers.impl.centroestoque;

import com.touchcomp.basementor.constants.enums.entsaida.EnumConstEntSaida;
import com.touchcomp.basementor.constants.enums.paramcentroestoque.EnumConstParamCenEstEntSai;
import com.touchcomp.basementor.model.deprecated.PreFaturamentoPedItem;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesEstoque;
import com.touchcomp.basementor.model.vo.ParamCentroEstoque;
import com.touchcomp.basementor.model.vo.ParamCentroEstoqueCliente;
import com.touchcomp.basementor.model.vo.ParamCentroEstoqueEspecie;
import com.touchcomp.basementor.model.vo.ParamCentroEstoqueNatOperacao;
import com.touchcomp.basementor.model.vo.ParamCentroEstoqueSubespecie;
import com.touchcomp.basementor.model.vo.ParamCentroEstoqueUsuario;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Hibernate;
import org.springframework.stereotype.Component;

@Component
public class HelperCentroEstoque {

    /**
     * The stock centre of the company's first parameterization (ParamCentroEstoque) that applies
     * to the movement (entry, exit or both) and whose species, subspecies and users, where it
     * lists any, include the product's and the user; null when none applies.
     */
    public CentroEstoque getCentroEstoque(OpcoesEstoque opcoes, Empresa empresa, Produto produto, Usuario usuario, EnumConstParamCenEstEntSai tipo) {
        List<ParamCentroEstoque> params = CoreBdUtil.getInstance().getSession()
                .createQuery("from ParamCentroEstoque p where p.empresa = :empresa order by p.identificador")
                .setParameter("empresa", empresa)
                .list();
        for (ParamCentroEstoque p : params) {
            Short t = p.getTipoParamEntSai();
            boolean tipoOk = t == null || t == EnumConstParamCenEstEntSai.AMBOS.value || t == tipo.value;
            if (tipoOk
                    && contains(p.getEspecies(), o -> ((ParamCentroEstoqueEspecie) o).getEspecie(), produto.getEspecie())
                    && contains(p.getSubespecies(), o -> ((ParamCentroEstoqueSubespecie) o).getSubespecie(), produto.getSubEspecie())
                    && contains(p.getUsuarios(), o -> ((ParamCentroEstoqueUsuario) o).getUsuario(), usuario)) {
                // The centre itself, not a lazy proxy of the session that read it: the screens
                // save it from another thread.
                return (CentroEstoque) Hibernate.unproxy(p.getCentroEstoque());
            }
        }
        return null;
    }

    /**
     * The stock centre for an exit of the product to this customer unit under this nature of
     * operation: the first exit parameterization that, besides the rules above, lists the nature
     * and the unit's customer where it lists any.
     */
    public CentroEstoque getCentroEstoque(OpcoesEstoque opcoes, Empresa empresa, Produto produto, Usuario usuario,
            NaturezaOperacao naturezaOperacao, UnidadeFatCliente unidadeFatCliente) {
        List<ParamCentroEstoque> params = CoreBdUtil.getInstance().getSession()
                .createQuery("from ParamCentroEstoque p where p.empresa = :empresa order by p.identificador")
                .setParameter("empresa", empresa)
                .list();
        Cliente cliente = unidadeFatCliente != null ? unidadeFatCliente.getCliente() : null;
        for (ParamCentroEstoque p : params) {
            Short t = p.getTipoParamEntSai();
            boolean tipoOk = t == null || t == EnumConstParamCenEstEntSai.AMBOS.value || t == EnumConstParamCenEstEntSai.SAIDA.value;
            if (tipoOk
                    && contains(p.getEspecies(), o -> ((ParamCentroEstoqueEspecie) o).getEspecie(), produto.getEspecie())
                    && contains(p.getSubespecies(), o -> ((ParamCentroEstoqueSubespecie) o).getSubespecie(), produto.getSubEspecie())
                    && contains(p.getUsuarios(), o -> ((ParamCentroEstoqueUsuario) o).getUsuario(), usuario)
                    && contains(p.getNatOperacao(), o -> ((ParamCentroEstoqueNatOperacao) o).getNaturezaOperacao(), naturezaOperacao)
                    && contains(p.getClientes(), o -> ((ParamCentroEstoqueCliente) o).getCliente(), cliente)) {
                return (CentroEstoque) Hibernate.unproxy(p.getCentroEstoque());
            }
        }
        return null;
    }

    /**
     * The stock centre for the entry of a third-party note item.
     */
    public CentroEstoque getCentroEstoque(Empresa empresa, OpcoesEstoque opcoes, ItemNotaTerceiros item, Usuario usuario) {
        return getCentroEstoque(opcoes, empresa, item.getProduto(), usuario, EnumConstParamCenEstEntSai.ENTRADA);
    }

    /**
     * The stock centre of an own-invoice item: an exit to the note's customer under the note's
     * nature, or an entry when the note's nature is one.
     */
    public CentroEstoque getCentroEstoque(Empresa empresa, OpcoesEstoque opcoes, ItemNotaFiscalPropria item, Usuario usuario) {
        NotaFiscalPropria nota = item.getNotaFiscalPropria();
        NaturezaOperacao natureza = nota != null ? nota.getNaturezaOperacao() : null;
        if (natureza != null && natureza.getEntradaSaida() != null && natureza.getEntradaSaida() == EnumConstEntSaida.ENTRADA.getValue()) {
            return getCentroEstoque(opcoes, empresa, item.getProduto(), usuario, EnumConstParamCenEstEntSai.ENTRADA);
        }
        return getCentroEstoque(opcoes, empresa, item.getProduto(), usuario, natureza, nota != null ? nota.getUnidadeFatCliente() : null);
    }

    /**
     * The stock centre of an order item: an exit to the order's customer under the order's nature.
     */
    public CentroEstoque getCentroEstoque(Empresa empresa, OpcoesEstoque opcoes, ItemPedido item, Usuario usuario) {
        Pedido pedido = item.getPedido();
        return getCentroEstoque(opcoes, empresa, item.getProduto(), usuario, pedido != null ? pedido.getNaturezaOperacao() : null,
                pedido != null ? pedido.getUnidadeFatCliente() : null);
    }

    /**
     * The stock centre of a pre-invoiced order item looked up by the pre-invoicing's nature of
     * operation and the order's customer.
     */
    public CentroEstoque getCentroEstoquePesquisa(OpcoesEstoque opcoes, PreFaturamentoPedItem item, Usuario usuario) {
        Pedido pedido = item.getItemPedido().getPedido();
        return getCentroEstoque(opcoes, pedido.getEmpresa(), item.getItemPedido().getProduto(), usuario,
                item.getPreFaturamentoPed().getNaturezaOperacao(), pedido.getUnidadeFatCliente());
    }

    /**
     * The stock centre of a pre-invoiced order item: the one chosen on the item, else the
     * company's exit parameterization for the product and user.
     */
    public CentroEstoque getCentroEstoque(OpcoesEstoque opcoes, PreFaturamentoPedItem item, Usuario usuario) {
        if (item.getCentroEstoque() != null) {
            return item.getCentroEstoque();
        }
        return getCentroEstoque(opcoes, item.getItemPedido().getPedido().getEmpresa(), item.getItemPedido().getProduto(), usuario,
                EnumConstParamCenEstEntSai.SAIDA);
    }

    private static boolean contains(List list, Function<Object, Object> value, Object wanted) {
        if (list == null || list.isEmpty()) {
            return true;
        }
        for (Object o : list) {
            if (Objects.equals(value.apply(o), wanted)) {
                return true;
            }
        }
        return false;
    }
}
