/*
 * Builds accounting batches for own invoices, third-party invoices and NFC-e cash controls. The
 * two invoice paths gather the titles of all payment infos, pass the invoice's integration batch
 * and date to the batch service, choose the partner account, and send the fiscal book lines to
 * gerarLancamentos. The NFC-e paths instead post payment means against products through
 * gerarLancamentosControle, or add up the item taxes into one entry. Every public path ends with
 * debits and credits equal to the posted sum and a zero balance.
 */
package com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais;

import com.touchcomp.basementor.constants.enums.entsaida.EnumConstEntSaida;
import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NFCe;
import com.touchcomp.basementor.model.vo.NFCeControleCaixa;
import com.touchcomp.basementor.model.vo.NFCeItem;
import com.touchcomp.basementor.model.vo.NFCePagamento;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.service.impl.lancamento.SCompCriacaoLancamentoImpl;
import com.touchcomp.basementorservice.service.impl.lotecontabil.SCompCriacaoLoteContabilImpl;
import com.touchcomp.basementorservice.service.impl.planoconta.SCompPlanoConta;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Posts fiscal documents (own and third-party invoices). Each fiscal book line (LivroFiscal) of
 * the invoice gives one entry of its total between the line's account and the partner's account,
 * which is the account of the invoice's first title that has one (of an invoice without one, its
 * client's asset or its supplier's liability account). A line of an outgoing
 * operation debits the partner and credits the line's account; any other line does the reverse.
 * Cancelled lines, lines without value and lines without both accounts are left out.
 */
@Component
public class CompLancamentosEntradaSaidaFiscais {

    @Autowired
    private SCompCriacaoLoteContabilImpl sCompLote;

    @Autowired
    private SCompCriacaoLancamentoImpl sCompLancamento;

    /**
     * Gives the client's or supplier's own account when no title carries one.
     */
    @Autowired
    private SCompPlanoConta sCompPlanoConta;

    /**
     * Own invoice: the batch is dated on the issue date, and lines with no operation type are
     * treated as outgoing.
     */
    public LoteContabil contabilizar(NotaFiscalPropria nota, OpcoesContabeis opcoes) throws ExceptionInvalidData {
        if (nota.getEmpresa() == null) {
            throw new ExceptionInvalidData("Informe a empresa da nota fiscal própria.");
        }
        // Titles of every payment info are merged in order, so the first title with an account
        // across all of them decides the partner account.
        List<Titulo> titulos = new ArrayList<>();
        if (nota.getInfPagamentoNfPropria() != null) {
            for (InfPagamentoNfPropria inf : nota.getInfPagamentoNfPropria()) {
                if (inf.getTitulos() != null) {
                    titulos.addAll(inf.getTitulos());
                }
            }
        }
        LoteContabil lote = sCompLote.criaRecriaLoteContabil(getLoteAtual(nota), nota.getDataEmissaoNota(),
                nota.getEmpresa(), ConstEnumOrigemLoteContabil.LANCAMENTO);
        String pessoa = nota.getUnidadeFatCliente() != null && nota.getUnidadeFatCliente().getCliente() != null
                ? nota.getUnidadeFatCliente().getCliente().getPessoa().getNome() : null;
        String historico = historico("NF Própria", nota.getNumeroNota(), nota.getSerie(), pessoa);
        PlanoConta planoPessoa = getPlanoContaPessoa(titulos);
        // This fallback runs only when there is a billing unit. Without titles that have an
        // account and without a unit, the partner account stays null; gerarLancamentos then posts
        // nothing but still sets the totals to 0.
        if (planoPessoa == null && nota.getUnidadeFatCliente() != null) {
            planoPessoa = sCompPlanoConta.getPlanoConta(nota.getUnidadeFatCliente().getCliente(), nota.getEmpresa());
        }
        gerarLancamentos(lote, nota.getEmpresa(), nota.getLivrosFiscais(), planoPessoa, true, historico);
        return lote;
    }

    /**
     * Third-party invoice: the batch is dated on the entry date, its current batch is the one on
     * the integration record, and lines with no operation type are treated as incoming.
     */
    public LoteContabil contabilizar(NotaFiscalTerceiros nota, OpcoesContabeis opcoes) throws ExceptionInvalidData {
        if (nota.getEmpresa() == null) {
            throw new ExceptionInvalidData("Informe a empresa da nota fiscal de terceiros.");
        }
        List<Titulo> titulos = new ArrayList<>();
        if (nota.getInfPagamentoNfTerceiros() != null) {
            for (InfPagamentoNfTerceiros inf : nota.getInfPagamentoNfTerceiros()) {
                if (inf.getTitulos() != null) {
                    titulos.addAll(inf.getTitulos());
                }
            }
        }
        LoteContabil atual = nota.getIntegracaoNotaTerceiros() != null ? nota.getIntegracaoNotaTerceiros().getLoteContabil() : null;
        LoteContabil lote = sCompLote.criaRecriaLoteContabil(atual, nota.getDataEntrada(),
                nota.getEmpresa(), ConstEnumOrigemLoteContabil.LANCAMENTO);
        String pessoa = nota.getUnidadeFatFornecedor() != null && nota.getUnidadeFatFornecedor().getFornecedor() != null
                ? nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome() : null;
        String historico = historico("NF Terceiros", nota.getNumeroNota(), nota.getSerie(), pessoa);
        PlanoConta planoPessoa = getPlanoContaPessoa(titulos);
        if (planoPessoa == null && nota.getUnidadeFatFornecedor() != null) {
            planoPessoa = sCompPlanoConta.getPlanoConta(nota.getUnidadeFatFornecedor().getFornecedor(), nota.getEmpresa());
        }
        gerarLancamentos(lote, nota.getEmpresa(), nota.getLivrosFiscais(), planoPessoa, false, historico);
        return lote;
    }

    /**
     * Posts the NFC-e cash controls all in one batch (the given one, emptied, or a new one dated
     * on the last closing). See gerarLancamentosControle for the entries.
     */
    public LoteContabil contabilizarAgrupado(List<NFCeControleCaixa> controles, OpcoesContabeis opcoes,
            EmpresaContabilidade empresaContabilidade, LoteContabil lote) throws ExceptionInvalidData {
        // An empty or null list fails before any batch is made.
        if (controles == null || controles.isEmpty()) {
            throw new ExceptionInvalidData("Nenhum controle de caixa finalizado no período.");
        }
        // The company of the accounting setup is used when there is one. Otherwise the first
        // control's company posts every control in the list.
        Empresa empresa = empresaContabilidade != null && empresaContabilidade.getEmpresa() != null
                ? empresaContabilidade.getEmpresa() : controles.get(0).getEmpresa();
        Date data = null;
        // Takes the latest closing date among the controls; when none has a closing date, the
        // current date is used for the batch.
        for (NFCeControleCaixa c : controles) {
            if (c.getDataFechamento() != null && (data == null || c.getDataFechamento().after(data))) {
                data = c.getDataFechamento();
            }
        }
        lote = sCompLote.criaRecriaLoteContabil(lote, data != null ? data : new Date(), empresa, ConstEnumOrigemLoteContabil.LANCAMENTO);
        double total = 0.0;
        // Each control adds its entries to the same batch, and the sums they return make the batch
        // total.
        for (NFCeControleCaixa c : controles) {
            total += gerarLancamentosControle(lote, empresa, c);
        }
        setTotais(lote, total);
        return lote;
    }

    /**
     * Posts one NFC-e cash control in its own batch (its current one, emptied, when it has one).
     */
    public LoteContabil contabilizar(NFCeControleCaixa controle, OpcoesContabeis opcoes) throws ExceptionInvalidData {
        if (controle.getEmpresa() == null) {
            throw new ExceptionInvalidData("Informe a empresa do controle de caixa.");
        }
        LoteContabil lote = sCompLote.criaRecriaLoteContabil(controle.getLoteContabil(), getData(controle), controle.getEmpresa(),
                ConstEnumOrigemLoteContabil.LANCAMENTO);
        // The batch is dated by getData, which gives the closing date or, when there is none, the
        // current date.
        setTotais(lote, gerarLancamentosControle(lote, controle.getEmpresa(), controle));
        return lote;
    }

    /**
     * Posts the taxes (ICMS, PIS and COFINS) of the items of the control's NFC-e as one entry of
     * their sum, in the control's tax batch.
     */
    public LoteContabil contabilizarImpostos(NFCeControleCaixa controle, PlanoConta planoContaDeb, PlanoConta planoContaCred)
            throws ExceptionInvalidData {
        // The accounts are checked before the batch service is called, so missing accounts leave
        // the control's tax batch as it was.
        if (planoContaDeb == null || planoContaCred == null) {
            throw new ExceptionInvalidData("Informe as contas de débito e crédito dos impostos da NFC-e nas opções contábeis.");
        }
        LoteContabil lote = sCompLote.criaRecriaLoteContabil(controle.getLoteContabilImpostos(), getData(controle),
                controle.getEmpresa(), ConstEnumOrigemLoteContabil.LANCAMENTO);
        double valor = 0.0;
        if (controle.getNfce() != null) {
            for (NFCe nfce : controle.getNfce()) {
                if (nfce.getItens() == null) {
                    continue;
                }
                for (NFCeItem item : nfce.getItens()) {
                    // Null tax groups or null values add 0. Example: an item with ICMS 18.0, PIS
                    // 1.65 and COFINS 7.6 adds 27.25.
                    valor += item.getIcms() != null && item.getIcms().getValorIcms() != null ? item.getIcms().getValorIcms() : 0.0;
                    valor += item.getPis() != null && item.getPis().getValor() != null ? item.getPis().getValor() : 0.0;
                    valor += item.getCofins() != null && item.getCofins().getValor() != null ? item.getCofins().getValor() : 0.0;
                }
            }
        }
        // With no tax, the batch keeps no entries and its totals are set to 0.
        if (valor > 0) {
            Lancamento lanc = sCompLancamento.newLancamento(lote, controle.getEmpresa());
            lanc.setPlanoContaDeb(planoContaDeb);
            lanc.setPlanoContaCred(planoContaCred);
            lanc.setValor(valor);
            lanc.setHistorico("Impostos NFC-e Controle Caixa " + controle.getIdentificador());
            lote.getLancamentos().add(lanc);
        }
        setTotais(lote, valor);
        return lote;
    }

    /**
     * One entry per NFC-e item of the control: the account of the NFC-e's first payment means that
     * has one is debited and the product's account is credited with the item's total. Items
     * without value or product account, and NFC-e without such a payment, are left out. Returns
     * the sum posted.
     */
    private double gerarLancamentosControle(LoteContabil lote, Empresa empresa, NFCeControleCaixa controle) {
        double total = 0.0;
        if (controle.getNfce() == null) {
            return total;
        }
        for (NFCe nfce : controle.getNfce()) {
            // Payments are read in order; the first one whose means has an account is used for
            // every item of that NFC-e.
            PlanoConta planoPagamento = null;
            if (nfce.getPagamentos() != null) {
                for (NFCePagamento pag : nfce.getPagamentos()) {
                    if (pag.getMeioPagamento() != null && pag.getMeioPagamento().getPlanoConta() != null) {
                        planoPagamento = pag.getMeioPagamento().getPlanoConta();
                        break;
                    }
                }
            }
            // An NFC-e without a usable payment account is skipped entirely, and its items do not
            // count in the total.
            if (planoPagamento == null || nfce.getItens() == null) {
                continue;
            }
            for (NFCeItem item : nfce.getItens()) {
                double valor = item.getValorTotal() != null ? item.getValorTotal() : 0.0;
                // Items whose total is zero, negative or null, and items without a product
                // account, are left out of both the entries and the sum.
                if (valor <= 0 || item.getProduto() == null || item.getProduto().getPlanoConta() == null) {
                    continue;
                }
                Lancamento lanc = sCompLancamento.newLancamento(lote, empresa);
                lanc.setPlanoContaDeb(planoPagamento);
                lanc.setPlanoContaCred(item.getProduto().getPlanoConta());
                lanc.setValor(valor);
                // The series becomes text, and the control identifier takes the place of the
                // partner name in the history.
                lanc.setHistorico(historico("NFC-e", nfce.getNumero(), nfce.getSerie() != null ? nfce.getSerie().toString() : null,
                        "Controle Caixa " + controle.getIdentificador()));
                lote.getLancamentos().add(lanc);
                total += valor;
            }
        }
        return total;
    }

    /**
     * Both single-control paths use this, so a control that is not yet closed is dated on the
     * current date.
     */
    private Date getData(NFCeControleCaixa controle) {
        return controle.getDataFechamento() != null ? controle.getDataFechamento() : new Date();
    }

    private void setTotais(LoteContabil lote, double total) {
        lote.setTotalDebitos(total);
        lote.setTotalCreditos(total);
        lote.setSaldo(0.0);
    }

    /**
     * The own invoice's current batch is the one on its integration record, or null when the
     * invoice has none.
     */
    private LoteContabil getLoteAtual(NotaFiscalPropria nota) {
        return nota.getIntegracaoNotaPropriaNotas() != null ? nota.getIntegracaoNotaPropriaNotas().getLoteContabil() : null;
    }

    /**
     * One entry per fiscal book line; saidaPadrao tells the direction of a line whose operation
     * type is not filled.
     */
    void gerarLancamentos(LoteContabil lote, Empresa empresa, List<LivroFiscal> livros, PlanoConta planoPessoa,
            boolean saidaPadrao, String historico) {
        double total = 0.0;
        // With no lines or no partner account nothing is posted, but the totals below are still
        // reset to 0.
        if (livros != null && planoPessoa != null) {
            for (LivroFiscal livro : livros) {
                double valor = livro.getValorTotal() != null ? livro.getValorTotal() : 0.0;
                // A line is cancelled only when its flag equals 1; a null flag counts as not
                // cancelled.
                if (valor <= 0 || livro.getPlanoConta() == null
                        || (livro.getCancelado() != null && livro.getCancelado() == 1)) {
                    continue;
                }
                // Example: an own-invoice line whose operation value is not SAIDA debits the
                // line's account and credits the partner, the reverse of the outgoing default.
                boolean saida = livro.getEntradaSaidaNaturezaOp() != null
                        ? livro.getEntradaSaidaNaturezaOp() == EnumConstEntSaida.SAIDA.getValue() : saidaPadrao;
                Lancamento lanc = sCompLancamento.newLancamento(lote, empresa);
                lanc.setPlanoContaDeb(saida ? planoPessoa : livro.getPlanoConta());
                lanc.setPlanoContaCred(saida ? livro.getPlanoConta() : planoPessoa);
                lanc.setValor(valor);
                // The line's CFOP code is appended to the shared history when the line has a CFOP.
                lanc.setHistorico(livro.getCfop() != null ? historico + " CFOP " + livro.getCfop().getCodigo() : historico);
                lote.getLancamentos().add(lanc);
                total += valor;
            }
        }
        lote.setTotalDebitos(total);
        lote.setTotalCreditos(total);
        lote.setSaldo(0.0);
    }

    /**
     * Returns the first title with an account, in list order, or null when no title has one.
     */
    private PlanoConta getPlanoContaPessoa(List<Titulo> titulos) {
        for (Titulo t : titulos) {
            if (t.getPlanoConta() != null) {
                return t.getPlanoConta();
            }
        }
        return null;
    }

    /**
     * Example: "NF Própria" with number 15, series "1" and a name gives "NF Própria 15/1 - name".
     * A null number and series leave "NF Própria " with a trailing space.
     */
    private String historico(String tipo, Integer numero, String serie, String pessoa) {
        String h = tipo + " " + (numero != null ? numero : "") + (serie != null ? "/" + serie : "");
        return pessoa != null ? h + " - " + pessoa : h;
    }
}
