/*
 * Builds an unsaved RPS from chosen items of an order. The header comes from the parameters'
 * billing unit and its tomador/prestador, the service, the RPS model (series, nature, tax types
 * and rates) and the company's city. Payment terms come from the order, and every date is set to
 * the same instant. Each chosen order item then becomes a service item and an order-item link, the
 * item values are summed into the service value, and the taxes are computed.
 */
package com.touchcomp.basementorservice.service.impl.rps;

import com.touchcomp.basementor.constants.enums.entsaida.EnumConstEntSaida;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstStatusRPS;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemPedidoRPS;
import com.touchcomp.basementor.model.vo.ItemServicoRPSRPS;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorservice.components.criacaorpsporpedidodivisaopedido.VOCriacaoRpsPorPedidoDivisaoPedido.ParametrosItens;
import com.touchcomp.basementorservice.components.criacaorpsporpedidodivisaopedido.VOCriacaoRpsPorPedidoDivisaoPedido.ParametrosItensPedido;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisRPS;

import org.springframework.stereotype.Component;

/**
 * Makes a service invoice (RPS) from the items of an order that one service bills.
 */
@Component
public class SCompCriacaoRpsPorPedido {

    /**
     * The RPS (not saved) of the order for the service and model of parametrosItens, with one
     * service item for each order item, valued at the order item's total, and its taxes computed.
     */
    public Rps criarRps(ParametrosItens parametrosItens, Empresa empresa, Pedido pedido, List<ParametrosItensPedido> listParametrosItensPedido) throws ExceptionBase {
        ModeloRPS modelo = parametrosItens.getModeloRps();
        // A missing model is refused before anything is built, and the message names the service.
        if (modelo == null) {
            throw new ExceptionBase("Informe o Modelo RPS do serviço " + parametrosItens.getServicoRps());
        }
        Rps rps = new Rps();
        rps.setEmpresa(empresa);
        rps.setUnidadeTomPrestRPS(parametrosItens.getParametros().getUnidadeFatTomPrestRPS());
        // These three lines require the billing unit and its tomador/prestador to be set.
        rps.setDestinatario(rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa());
        rps.setCategoriaPessoa(rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getCategoriaPessoa());
        rps.setClassificacaoPessoas(rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getClassificacaoPessoa());
        rps.setServicoRPS(parametrosItens.getServicoRps());
        rps.setNbs(parametrosItens.getServicoRps().getNbs());
        rps.setModeloRps(modelo);
        rps.setSerie(modelo.getSerie());
        rps.setNaturezaOperacaoRps(modelo.getNaturezaOperacaoRps());
        rps.setIncidenciaPisCofins(modelo.getIncidenciaPisCofins());
        rps.setCnae(modelo.getCnae());
        rps.setTipoPis(modelo.getTipoPis());
        rps.setTipoCofins(modelo.getTipoCofins());
        rps.setTipoIss(modelo.getTipoIss());
        rps.setGerarFinanceiro(modelo.getGerarFinanceiro());
        rps.setAliquotaCofins(modelo.getAliquotaCofins());
        rps.setAliquotaContSoc(modelo.getAliquotaCSLL());
        rps.setAliquotaInss(modelo.getAliquotaINSS());
        rps.setAliquotaIr(modelo.getAliquotaIRRF());
        rps.setAliquotaIss(modelo.getAliquotaISS());
        rps.setAliquotaOutros(modelo.getAliquotaOutros());
        rps.setAliquotaPis(modelo.getAliquotaPis());
        // The city is taken from the company's address, not from the recipient's.
        rps.setCidade(empresa.getPessoa().getEndereco().getCidade());
        rps.setCondicoesPagamento(pedido.getCondicoesPagamento());
        rps.setMeioPagamento(pedido.getMeioPagamento());
        rps.setStatus(EnumConstStatusRPS.RPS_NORMAL.getValue());
        rps.setEntradaSaida(EnumConstEntSaida.SAIDA.getValue());
        // One Date is shared so that registration, issue, time, competence and execution all
        // record the same instant.
        Date agora = new Date();
        rps.setDataCadastro(agora);
        rps.setDataEmissao(agora);
        rps.setHoraEmissao(agora);
        rps.setDataCompetenciaRps(agora);
        rps.setDataExecucaoServico(agora);

        List<ItemServicoRPSRPS> itens = new ArrayList<>();
        List<ItemPedidoRPS> itensPedido = new ArrayList<>();
        double valor = 0.0;
        // Each entry yields two objects pointing at this RPS: a service item built from the
        // configured service item and valued at the order item's total, and an ItemPedidoRPS
        // linking the order item.
        for (ParametrosItensPedido p : listParametrosItensPedido) {
            ItemServicoRPSRPS item = CoreUtilityFactory.getUtilityRpsNFSe().buildItem(p.getItemServicoRps());
            item.setValor(p.getItemPedido().getValorTotal());
            item.setRps(rps);
            itens.add(item);
            ItemPedidoRPS itemPedidoRps = new ItemPedidoRPS();
            itemPedidoRps.setItemPedido(p.getItemPedido());
            itemPedidoRps.setRps(rps);
            itensPedido.add(itemPedidoRps);
            // For example, order items totalling 100.00 and 50.50 give valor 150.50. An empty list
            // leaves it at 0.
            valor += item.getValor();
        }
        rps.setItensRps(itens);
        rps.setItemPedidoRps(itensPedido);
        rps.setValorServico(valor);
        // The unit value gets the same sum as the service value.
        rps.setValorUnitario(valor);
        try {
            // Called after the rates, items and value are set, so it sees the finished RPS. Any
            // failure becomes an ExceptionBase with the same message.
            CalculosImpFiscaisRPS.calcularImpFiscaisRPS(rps);
        } catch (Exception ex) {
            throw new ExceptionBase(ex.getMessage(), ex);
        }
        return rps;
    }
}
