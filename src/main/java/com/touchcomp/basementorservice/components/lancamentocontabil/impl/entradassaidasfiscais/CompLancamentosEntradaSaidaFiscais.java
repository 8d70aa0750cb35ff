package com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais;

import com.touchcomp.basementor.constants.enums.entsaida.EnumConstEntSaida;
import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.service.impl.lancamento.SCompCriacaoLancamentoImpl;
import com.touchcomp.basementorservice.service.impl.lotecontabil.SCompCriacaoLoteContabilImpl;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Posts fiscal documents (own and third-party invoices). Each fiscal book line (LivroFiscal) of
 * the invoice gives one entry of its total between the line's account and the partner's account,
 * which is the account of the invoice's first title that has one. A line of an outgoing
 * operation debits the partner and credits the line's account; any other line does the reverse.
 * Cancelled lines, lines without value and lines without both accounts are left out.
 */
@Component
public class CompLancamentosEntradaSaidaFiscais {

    @Autowired
    private SCompCriacaoLoteContabilImpl sCompLote;

    @Autowired
    private SCompCriacaoLancamentoImpl sCompLancamento;

    public LoteContabil contabilizar(NotaFiscalPropria nota, OpcoesContabeis opcoes) throws ExceptionInvalidData {
        if (nota.getEmpresa() == null) {
            throw new ExceptionInvalidData("Informe a empresa da nota fiscal própria.");
        }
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
        gerarLancamentos(lote, nota.getEmpresa(), nota.getLivrosFiscais(), getPlanoContaPessoa(titulos), true, historico);
        return lote;
    }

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
        gerarLancamentos(lote, nota.getEmpresa(), nota.getLivrosFiscais(), getPlanoContaPessoa(titulos), false, historico);
        return lote;
    }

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
        if (livros != null && planoPessoa != null) {
            for (LivroFiscal livro : livros) {
                double valor = livro.getValorTotal() != null ? livro.getValorTotal() : 0.0;
                if (valor <= 0 || livro.getPlanoConta() == null
                        || (livro.getCancelado() != null && livro.getCancelado() == 1)) {
                    continue;
                }
                boolean saida = livro.getEntradaSaidaNaturezaOp() != null
                        ? livro.getEntradaSaidaNaturezaOp() == EnumConstEntSaida.SAIDA.getValue() : saidaPadrao;
                Lancamento lanc = sCompLancamento.newLancamento(lote, empresa);
                lanc.setPlanoContaDeb(saida ? planoPessoa : livro.getPlanoConta());
                lanc.setPlanoContaCred(saida ? livro.getPlanoConta() : planoPessoa);
                lanc.setValor(valor);
                lanc.setHistorico(livro.getCfop() != null ? historico + " CFOP " + livro.getCfop().getCodigo() : historico);
                lote.getLancamentos().add(lanc);
                total += valor;
            }
        }
        lote.setTotalDebitos(total);
        lote.setTotalCreditos(total);
        lote.setSaldo(0.0);
    }

    private PlanoConta getPlanoContaPessoa(List<Titulo> titulos) {
        for (Titulo t : titulos) {
            if (t.getPlanoConta() != null) {
                return t.getPlanoConta();
            }
        }
        return null;
    }

    private String historico(String tipo, Integer numero, String serie, String pessoa) {
        String h = tipo + " " + (numero != null ? numero : "") + (serie != null ? "/" + serie : "");
        return pessoa != null ? h + " - " + pessoa : h;
    }
}
