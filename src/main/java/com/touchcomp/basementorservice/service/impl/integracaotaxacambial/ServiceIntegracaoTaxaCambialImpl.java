/*
 * Finds, for each title, the change in its value when its foreign-currency amount is converted at
 * a new rate, and builds an accounting batch for every title whose value changes. The method first
 * checks that the accounting company has both exchange-variation accounts. It then works through
 * the titles in order. Titles whose rounded variation is zero are skipped. Each other title gets
 * its own batch, with one posting and batch numbers that run in sequence. The result is a list of
 * items, each linking a title, its signed variation and its batch.
 */
package com.touchcomp.basementorservice.service.impl.integracaotaxacambial;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloPagRec;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.ItemIntegracaoTaxaCambial;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.service.impl.lotecontabil.SCompCriacaoLoteContabilImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.exceptions.ExceptionService;

import org.springframework.stereotype.Service;

@Service
public class ServiceIntegracaoTaxaCambialImpl {

    /**
     * Creates each new batch; it is injected through the constructor.
     */
    private final SCompCriacaoLoteContabilImpl criacaoLote;

    public ServiceIntegracaoTaxaCambialImpl(SCompCriacaoLoteContabilImpl criacaoLote) {
        this.criacaoLote = criacaoLote;
    }

    /**
     * An item for each title whose value changes at the new rate (its value in the other currency
     * times the rate, less its value), with a batch on the date that posts the variation between
     * the title's account and the exchange gain or loss account of the accounting company.
     */
    public List<ItemIntegracaoTaxaCambial> criarListaItemIntegracaoTaxaCambial(List<Titulo> titulos, Empresa empresa,
            EmpresaContabilidade empresaContabil, Date dataFinal, Double valorTaxa) throws ExceptionService {
        // Both accounts are needed even if no title ends up varying, so the check runs before any
        // batch is made.
        if (empresaContabil.getPlanoContaVarCambialAtiva() == null || empresaContabil.getPlanoContaVarCambialPassiva() == null) {
            throw new ExceptionService("Informe, na Empresa Contábil, as contas de variação cambial ativa e passiva.");
        }
        List<ItemIntegracaoTaxaCambial> itens = new ArrayList<>();
        // Stays null until the first batch takes its number.
        Long numeroLote = null;
        for (Titulo titulo : titulos) {
            // Null amounts count as 0. For example, 100 in the other currency at rate 5.2 against
            // a value of 500 gives 520 − 500 = 20. The result is rounded to cents, so a difference
            // of 0.004 becomes 0 and the title is skipped.
            double variacao = arredondar(valor(titulo.getValorOutraMoeda()) * valorTaxa - valor(titulo.getValor()));
            if (variacao == 0) {
                continue;
            }
            // A title with no pagRec is handled as a payable.
            boolean receber = titulo.getPagRec() != null && titulo.getPagRec() == EnumConstTituloPagRec.TIPO_TITULO_REC.getValue();
            // A receivable that grows, or a payable that shrinks, is a gain
            boolean ganho = receber == (variacao > 0);
            PlanoConta debito;
            PlanoConta credito;
            // A receivable rising by 20 gives ganho true: debit the title's account, credit the
            // active account. A payable rising by 20 gives false == true, so it is a loss: debit
            // the passive account, credit the title's account.
            if (ganho) {
                debito = titulo.getPlanoConta();
                credito = empresaContabil.getPlanoContaVarCambialAtiva();
            } else {
                debito = empresaContabil.getPlanoContaVarCambialPassiva();
                credito = titulo.getPlanoConta();
            }
            // One batch is made per varying title, not one for the whole run.
            LoteContabil lote = criacaoLote.criarLoteContabil(dataFinal, empresa, ConstEnumOrigemLoteContabil.INTEGRACAO_TAXA_CAMBIAL);
            // The batches are saved together, so each takes the number after the previous one
            numeroLote = numeroLote == null ? lote.getNumeroLote() : numeroLote + 1;
            // If the first batch is given 7, the next ones are forced to 8 and 9, whatever
            // criarLoteContabil returned for them.
            lote.setNumeroLote(numeroLote);
            Lancamento l = new Lancamento();
            l.setLoteContabil(lote);
            l.setNumeroLote(numeroLote);
            l.setPlanoContaDeb(debito);
            l.setPlanoContaCred(credito);
            // The posting value is kept positive; the choice of accounts carries the direction.
            l.setValor(Math.abs(variacao));
            l.setHistorico("Variação cambial do título " + titulo.getIdentificador() + " à taxa " + valorTaxa);
            l.setEmpresa(empresa);
            l.setGrupoEmpresa(empresa.getGrupoEmpresa());
            l.setDataLancamento(dataFinal);
            l.setDataCadastro(new Date());
            l.setGerado((short) 1);
            lote.getLancamentos().add(l);
            // With a single posting, debits equal credits, so the balance is zero.
            lote.setTotalDebitos(Math.abs(variacao));
            lote.setTotalCreditos(Math.abs(variacao));
            lote.setSaldo(0.0);

            ItemIntegracaoTaxaCambial item = new ItemIntegracaoTaxaCambial();
            item.setTitulo(titulo);
            // The item keeps the signed variation, unlike the posting.
            item.setValorVariacao(variacao);
            item.setLoteContabil(lote);
            itens.add(item);
        }
        return itens;
    }

    private static double valor(Double valor) {
        return valor != null ? valor : 0.0;
    }

    /**
     * Rounds half up to two decimals: 20.004 × 100 = 2000.4, which rounds to 2000 and gives 20.0.
     */
    private static double arredondar(double valor) {
        return Math.round(valor * 100) / 100.0;
    }
}
