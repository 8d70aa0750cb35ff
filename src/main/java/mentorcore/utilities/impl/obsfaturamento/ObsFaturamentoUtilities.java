package mentorcore.utilities.impl.obsfaturamento;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ModeloFiscalObsContrib;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoNotaPropria;
import com.touchcomp.basementor.model.vo.ObservacaoPedidoFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Builds the invoicing observations of documents from the observations of their fiscal models.
 */
public class ObsFaturamentoUtilities {

    private ObsFaturamentoUtilities() {
    }

    /**
     * Gives the order the active taxpayer observations of its items' fiscal models, each once,
     * with the observation's text. An observation the order already has keeps its text. With
     * substituir the order's other observations are dropped; without it they stay.
     */
    public static void buildObs(Pedido pedido, boolean substituir) {
        Set<ObsFaturamento> obsModelos = new LinkedHashSet<>();
        if (pedido.getItemPedido() != null) {
            for (ItemPedido i : pedido.getItemPedido()) {
                if (i.getModeloFiscal() == null || i.getModeloFiscal().getObservacoesContrib() == null) {
                    continue;
                }
                for (ModeloFiscalObsContrib o : i.getModeloFiscal().getObservacoesContrib()) {
                    if (o.getObsFaturamento() != null && Objects.equals(o.getAtivo(), (short) 1)) {
                        obsModelos.add(o.getObsFaturamento());
                    }
                }
            }
        }
        List<ObservacaoPedidoFaturamento> obs = new ArrayList<>();
        List<ObservacaoPedidoFaturamento> atuais = pedido.getObservacoes() != null ? pedido.getObservacoes() : new ArrayList<>();
        for (ObservacaoPedidoFaturamento o : atuais) {
            if (!substituir || obsModelos.contains(o.getObservacaoFaturamento())) {
                obs.add(o);
            }
            obsModelos.remove(o.getObservacaoFaturamento());
        }
        for (ObsFaturamento f : obsModelos) {
            ObservacaoPedidoFaturamento o = new ObservacaoPedidoFaturamento();
            o.setPedido(pedido);
            o.setObservacaoFaturamento(f);
            o.setObservacao(f.getObservacao());
            obs.add(o);
        }
        // The list is refilled in place so that Hibernate keeps tracking the orphans it drops.
        atuais.clear();
        atuais.addAll(obs);
        pedido.setObservacoes(atuais);
    }

    /**
     * The same for an own invoice: the active taxpayer observations of its items' fiscal models,
     * and, when the invoice has a redispatch carrier, the redispatch text of the invoicing
     * options.
     */
    public static void buildObs(NotaFiscalPropria nota, String obsRedespacho, boolean substituir, OpcoesFaturamento opcoesFaturamento) {
        Set<ObsFaturamento> obsModelos = new LinkedHashSet<>();
        if (nota.getItensNotaPropria() != null) {
            for (ItemNotaFiscalPropria i : nota.getItensNotaPropria()) {
                if (i.getModeloFiscal() == null || i.getModeloFiscal().getObservacoesContrib() == null) {
                    continue;
                }
                for (ModeloFiscalObsContrib o : i.getModeloFiscal().getObservacoesContrib()) {
                    if (o.getObsFaturamento() != null && Objects.equals(o.getAtivo(), (short) 1)) {
                        obsModelos.add(o.getObsFaturamento());
                    }
                }
            }
        }
        List<ObservacaoNotaPropria> obs = new ArrayList<>();
        List<ObservacaoNotaPropria> atuais = nota.getObservacaoNota() != null ? nota.getObservacaoNota() : new ArrayList<>();
        boolean temRedespacho = false;
        for (ObservacaoNotaPropria o : atuais) {
            boolean redespacho = o.getObsFaturamento() == null && obsRedespacho != null && obsRedespacho.equals(o.getConteudo());
            temRedespacho |= redespacho;
            if (!substituir || obsModelos.contains(o.getObsFaturamento()) || (redespacho && nota.getTransportadorRedespacho() != null)) {
                obs.add(o);
            }
            obsModelos.remove(o.getObsFaturamento());
        }
        for (ObsFaturamento f : obsModelos) {
            ObservacaoNotaPropria o = new ObservacaoNotaPropria();
            o.setNotaFiscalPropria(nota);
            o.setObsFaturamento(f);
            o.setConteudo(f.getObservacao());
            obs.add(o);
        }
        if (nota.getTransportadorRedespacho() != null && obsRedespacho != null && !obsRedespacho.trim().isEmpty() && !temRedespacho) {
            ObservacaoNotaPropria o = new ObservacaoNotaPropria();
            o.setNotaFiscalPropria(nota);
            o.setConteudo(obsRedespacho);
            obs.add(o);
        }
        atuais.clear();
        atuais.addAll(obs);
        nota.setObservacaoNota(atuais);
    }
}
