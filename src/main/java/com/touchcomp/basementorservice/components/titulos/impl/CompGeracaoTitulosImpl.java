/*
 * criaTituloPessoa reads every figure from the generation record once. It finds the CNAB
 * configuration once for all installments. It then builds each title by copying the record's
 * fields and adding the installment's own value, interest and dates. somar shifts a date either by
 * whole months or by days, and the fixed-dates flag picks which for every shifted date. The titles
 * are returned unsaved and linked back to the generation record.
 */
package com.touchcomp.basementorservice.components.titulos.impl;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ConfiguracaoCnab;
import com.touchcomp.basementor.model.vo.GeracaoTitulos;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import contatocore.util.ContatoFormatUtil;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Component;

/**
 * Creates the titles of a title generation: its value in equal installments (the last one takes
 * the rounding rest), due from the first due date every "dias entre parcelas" days, or on the same
 * day of each month when the dates are fixed. The emission, competence and entry dates move with
 * the due date when their "variar" flag is set.
 */
@Component
public class CompGeracaoTitulosImpl {

    /**
     * Flags use 1 for yes; null or any other value is no.
     */
    private static final short SIM = 1;

    public List<Titulo> criaTituloPessoa(GeracaoTitulos vo, OpcoesFinanceiras opcoes) {
        List<Titulo> titulos = new ArrayList<>();
        // A null or non-positive installment count becomes a single installment.
        int parcelas = vo.getNrParcelas() != null && vo.getNrParcelas() > 0 ? vo.getNrParcelas() : 1;
        double total = vo.getValorTitulo() != null ? vo.getValorTitulo() : 0.0;
        // 100.00 in 3 installments gives 33.33 each, and the last one gets 100.00 - 66.66 = 33.34.
        double valorParcela = ContatoFormatUtil.arrredondarNumero(total / parcelas, 2);
        double jurosEmbutidos = vo.getJurosEmbutidos() != null ? vo.getJurosEmbutidos() : 0.0;
        double jurosParcela = ContatoFormatUtil.arrredondarNumero(jurosEmbutidos / parcelas, 2);
        // Without a first due date, the emission date is used as the first due date.
        Date primeiroVencimento = vo.getDataVencimentoInicial() != null ? vo.getDataVencimentoInicial() : vo.getDataEmissao();
        // Without an interval, installments fall 30 days apart.
        int dias = vo.getDiasEntreParcelas() != null ? vo.getDiasEntreParcelas() : 30;
        ConfiguracaoCnab configuracaoCnab = getConfiguracaoCnab(vo.getCarteiraCobranca());
        for (int i = 0; i < parcelas; i++) {
            boolean ultima = i == parcelas - 1;
            Titulo t = new Titulo();
            double valor = ultima ? ContatoFormatUtil.arrredondarNumero(total - valorParcela * (parcelas - 1), 2) : valorParcela;
            // Installment 0 falls on the first due date itself.
            Date vencimento = somar(primeiroVencimento, i, dias, isSim(vo.getGerarDatasFixas()));
            t.setValor(valor);
            t.setValorSaldo(valor);
            // The embedded interest follows the same rule, with the last installment taking the
            // rounding rest.
            t.setValorJurosEmbutido(ultima ? ContatoFormatUtil.arrredondarNumero(jurosEmbutidos - jurosParcela * (parcelas - 1), 2) : jurosParcela);
            t.setDataVencimento(vencimento);
            t.setDataVencimentoBase(vencimento);
            // Each date that varies moves by the same step as the due date; a null base date stays
            // null.
            t.setDataEmissao(isSim(vo.getVariarDataEmissao()) ? somar(vo.getDataEmissao(), i, dias, isSim(vo.getGerarDatasFixas())) : vo.getDataEmissao());
            t.setDataCompetencia(isSim(vo.getVariarDataCompetencia()) ? somar(vo.getDataCompetencia(), i, dias, isSim(vo.getGerarDatasFixas())) : vo.getDataCompetencia());
            t.setDataEntradaSaida(isSim(vo.getVariarDataEntSai()) ? somar(vo.getDataEntrada(), i, dias, isSim(vo.getGerarDatasFixas())) : vo.getDataEntrada());
            t.setDataCadastro(new Date());
            // Installment numbers start at 1.
            t.setNumParcTituloEstnota((short) (i + 1));
            t.setNumeroParcelas((short) parcelas);
            t.setPessoa(vo.getPessoa());
            t.setEmpresa(vo.getEmpresa());
            t.setPagRec(vo.getPagRec());
            t.setProvisao(vo.getTipoTitulo());
            t.setTipoDoc(vo.getTipoDoc());
            t.setCarteiraCobranca(vo.getCarteiraCobranca());
            t.setConfiguracaoCnab(configuracaoCnab);
            t.setPlanoConta(vo.getPlanoConta());
            t.setMeioPagamento(vo.getMeioPagamento());
            t.setObservacao(vo.getObservacao());
            t.setAntecipado(vo.getAntecipado());
            t.setPercJurosMes(vo.getPercentualJuros());
            t.setPercMulta(vo.getPercentualMulta());
            t.setDataLimiteDesconto(vo.getDataLimiteDesconto());
            t.setNrDocOrigemManual(vo.getNrDocOrigem());
            t.setClassificacaoPessoa(vo.getClassificacaoPessoa());
            t.setLancContAdicDocFinanc(vo.getLancContAdicDocFinanc());
            t.setGeracaoTitulos(vo);
            titulos.add(t);
        }
        return titulos;
    }

    /**
     * The CNAB configuration of the bank of the wallet's account, or null.
     */
    public ConfiguracaoCnab getConfiguracaoCnab(CarteiraCobranca carteira) {
        if (carteira == null || carteira.getIdentificador() == null) {
            return null;
        }
        // Links the wallet through its account, agency and institution to the CNAB configurations
        // of that institution, and keeps only the one with the lowest identifier.
        List l = CoreBdUtil.getInstance().getSession().createQuery("select c from ConfiguracaoCnab c, CarteiraCobranca w"
                + " where w.identificador = :id and c.instituicaoValores = w.contaValor.agenciaValor.instituicaoValor order by c.identificador")
                .setParameter("id", carteira.getIdentificador()).setMaxResults(1).list();
        return l.isEmpty() ? null : (ConfiguracaoCnab) l.get(0);
    }

    private static Date somar(Date base, int parcela, int dias, boolean datasFixas) {
        if (base == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(base);
        if (datasFixas) {
            // Fixed dates add whole months, and Calendar caps the day at the month's end, so 31
            // January plus one month gives the last day of February.
            c.add(Calendar.MONTH, parcela);
        } else {
            // With 30 days between installments, installment 2 falls 60 days after the base.
            c.add(Calendar.DAY_OF_MONTH, parcela * dias);
        }
        return c.getTime();
    }

    private static boolean isSim(Short value) {
        return value != null && value == SIM;
    }
}
