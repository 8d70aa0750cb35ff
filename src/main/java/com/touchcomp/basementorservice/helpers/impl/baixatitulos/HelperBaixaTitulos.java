package com.touchcomp.basementorservice.helpers.impl.baixatitulos;

import com.touchcomp.basementor.constants.enums.baixatitulo.EnumConstTipoBaixaTitulos;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.ContasBaixa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.OpcoesGerenciais;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import contatocore.util.ContatoFormatUtil;

import org.springframework.stereotype.Component;

/**
 * The values of a title's settlement: late interest and fine, the share of the interest and fine
 * embedded in the title, the total of the operation, and the accounts the settlement posts to.
 */
@Component
public class HelperBaixaTitulos {

    private BaixaTitulo baixa;

    /**
     * A helper working on this settlement.
     */
    public HelperBaixaTitulos build(BaixaTitulo baixa) {
        HelperBaixaTitulos helper = new HelperBaixaTitulos();
        helper.baixa = baixa;
        return helper;
    }

    /**
     * A new settlement of the title on the date, for the value given (the balance when none): late
     * interest (daily value, else the monthly rate pro rata) and the fine are due when the date is
     * after the due date; the total of the operation is the value plus interest and fine less
     * discount.
     */
    public BaixaTitulo novaBaixaTitulosCalcValores(Titulo titulo, Date dataLiquidacao, EnumConstTipoBaixaTitulos tipo, Double valor,
            EmpresaFinanceiro empresaFinanceiro, Empresa empresa, OpcoesGerenciais opcoesGerenciais) {
        BaixaTitulo b = new BaixaTitulo();
        b.setTitulo(titulo);
        double vlr = valor != null ? valor : nvl(titulo.getValorSaldo());
        b.setValor(arredondar(vlr));
        b.setVrJuros(arredondar(calcularJurosAtraso(titulo, vlr, dataLiquidacao)));
        b.setVrMulta(arredondar(calcularMultaAtraso(titulo, vlr, dataLiquidacao)));
        b.setVrDesconto(0.0);
        b.setVrJurosEmbutido(calcularJurosEmbutidos(b, titulo));
        b.setVrMultaEmbutido(calcularMultaEmbutida(b, titulo));
        atualizarTotalOperacao(b);
        build(b).createAndSetContasBaixa(titulo, tipo, empresa, opcoesGerenciais);
        return b;
    }

    /**
     * Days between the due date and the settlement date, 0 when not late.
     */
    public static long getDiasAtraso(Titulo titulo, Date dataLiquidacao) {
        if (titulo.getDataVencimento() == null || dataLiquidacao == null) {
            return 0;
        }
        long ms = ToolDate.dataSemHora(dataLiquidacao).getTime() - ToolDate.dataSemHora(titulo.getDataVencimento()).getTime();
        return Math.max(0, TimeUnit.MILLISECONDS.toDays(ms));
    }

    private double calcularJurosAtraso(Titulo titulo, double valor, Date dataLiquidacao) {
        long dias = getDiasAtraso(titulo, dataLiquidacao);
        if (dias == 0) {
            return 0.0;
        }
        if (titulo.getVrJurosDia() != null && titulo.getVrJurosDia() > 0) {
            return titulo.getVrJurosDia() * dias;
        }
        return valor * nvl(titulo.getPercJurosMes()) / 100 / 30 * dias;
    }

    private double calcularMultaAtraso(Titulo titulo, double valor, Date dataLiquidacao) {
        if (getDiasAtraso(titulo, dataLiquidacao) == 0) {
            return 0.0;
        }
        return valor * nvl(titulo.getPercMulta()) / 100;
    }

    /**
     * The part of the interest embedded in the title that this settlement pays, in proportion to
     * the value settled; the settlement's total of the operation follows the value settled.
     */
    public Double calcularJurosEmbutidos(BaixaTitulo baixa, Titulo titulo) {
        return proporcional(titulo.getValorJurosEmbutido(), baixa, titulo);
    }

    /**
     * The part of the fine embedded in the title that this settlement pays, in proportion to the
     * value settled; the settlement's total of the operation follows the value settled.
     */
    public Double calcularMultaEmbutida(BaixaTitulo baixa, Titulo titulo) {
        return proporcional(titulo.getValorMultaEmbutida(), baixa, titulo);
    }

    private Double proporcional(Double embutido, BaixaTitulo baixa, Titulo titulo) {
        atualizarTotalOperacao(baixa);
        if (embutido == null || embutido == 0 || titulo.getValor() == null || titulo.getValor() == 0) {
            return 0.0;
        }
        return arredondar(embutido * nvl(baixa.getValor()) / titulo.getValor());
    }

    /**
     * The total of the operation: value plus interest and fine less discount.
     */
    public static void atualizarTotalOperacao(BaixaTitulo b) {
        b.setTotalOperacao(arredondar(nvl(b.getValor()) + nvl(b.getVrJuros()) + nvl(b.getVrMulta()) - nvl(b.getVrDesconto())));
    }

    /**
     * Gives the settlement its accounts (a new set when it has none): the principal posts to the
     * title's account. The total of the operation follows the values changed.
     */
    public BaixaTitulo createAndSetContasBaixa(Titulo titulo, EnumConstTipoBaixaTitulos tipo, Empresa empresa, OpcoesGerenciais opcoesGerenciais) {
        ContasBaixa contas = baixa.getContasBaixa() != null ? baixa.getContasBaixa() : new ContasBaixa();
        contas.setPlanoConta(titulo.getPlanoConta());
        baixa.setContasBaixa(contas);
        atualizarTotalOperacao(baixa);
        return baixa;
    }

    private static double nvl(Double value) {
        return value != null ? value : 0.0;
    }

    private static double arredondar(double value) {
        return ContatoFormatUtil.arrredondarNumero(value, 2);
    }
}
