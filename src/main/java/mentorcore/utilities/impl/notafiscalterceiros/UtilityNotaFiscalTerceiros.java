/*
 * Fills in a third-party note's fiscal book summary and its totals. getLivrosFiscaisResumo has
 * UtilityNotaFiscalPropria build the entries, then writes onto each entry the service place and,
 * from the first item's note and nature, the date, company and direction. calcularTotalizadores
 * sums the items' book values and the linked freight documents as doubles, counting null lists and
 * null values as zero. Its overload with a rounding mode runs that sum first and then rounds every
 * total to two places.
 */
package mentorcore.utilities.impl.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceirosFreteCtrc;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import mentorcore.utilities.impl.notafiscalpropria.UtilityNotaFiscalPropria;

/**
 * The totals and the fiscal book summary of a third-party note.
 */
public class UtilityNotaFiscalTerceiros {

    /**
     * The book entries as for an own-issued note, each with the place where the service was
     * rendered and, as the assessments read them, the note's entry date and company and its
     * nature's direction (entry or exit).
     */
    public List<LivroFiscal> getLivrosFiscaisResumo(List<ItemNotaTerceiros> itens, List<LivroFiscal> livrosAtuais,
            ModeloDocFiscal modeloDocFiscal, SituacaoDocumento situacaoDocumento, UnidadeFederativa ufPrestacao,
            Cidade cidadePrestacao) throws ExceptionAvaliadorExpressoes {
        // The own-note utility builds and groups the entries, and this method only overwrites
        // fields on the list it gets back. The fields set below therefore replace whatever that
        // utility put there.
        List<LivroFiscal> livros = new UtilityNotaFiscalPropria().getLivroFiscaisResumo(itens, livrosAtuais, modeloDocFiscal, situacaoDocumento);
        // Only the first item is read, and its note and nature are taken as the whole note's. With
        // no items, both item and nota stay null, and only the state and city are set.
        ItemNotaTerceiros item = itens != null && !itens.isEmpty() ? itens.get(0) : null;
        NotaFiscalTerceiros nota = item != null ? item.getNotaFiscalTerceiros() : null;
        for (LivroFiscal l : livros) {
            // Set without a null check, so a null state or city clears the value the own-note
            // logic gave the entry.
            l.setUf(ufPrestacao);
            l.setCidade(cidadePrestacao);
            if (nota != null) {
                l.setDataLivro(nota.getDataEntrada());
                l.setEmpresa(nota.getEmpresa());
            }
            // Entries keep whatever direction the own-note logic set when the first item has no
            // nature.
            if (item != null && item.getNaturezaOperacao() != null) {
                l.setEntradaSaidaNaturezaOp(item.getNaturezaOperacao().getEntradaSaida());
            }
        }
        return livros;
    }

    /**
     * The note's totals, summed from its items and from the freight documents linked to it.
     */
    public ValoresNfTerceiros calcularTotalizadores(ValoresNfTerceiros valores, List<ItemNotaTerceiros> itens, List<NotaFiscalTerceirosFreteCtrc> fretes) {
        // With a null valores a new object is created. Otherwise the caller's object is changed in
        // place and returned.
        ValoresNfTerceiros v = valores != null ? valores : new ValoresNfTerceiros();
        double total = 0;
        double icms = 0;
        double icmsSt = 0;
        double bcIcmsSt = 0;
        double lei10833 = 0;
        double irrf = 0;
        if (itens != null) {
            for (ItemNotaTerceiros i : itens) {
                // An item without a book record adds nothing to any total.
                if (i.getItemNotaLivroFiscal() != null) {
                    total += valor(i.getItemNotaLivroFiscal().getValorTotal());
                    icms += valor(i.getItemNotaLivroFiscal().getVrIcms());
                    icmsSt += valor(i.getItemNotaLivroFiscal().getVrIcmsSt());
                    bcIcmsSt += valor(i.getItemNotaLivroFiscal().getVrBcCalculoIcmsSt());
                    lei10833 += valor(i.getItemNotaLivroFiscal().getVrLei10833());
                    irrf += valor(i.getItemNotaLivroFiscal().getVrIrrf());
                }
            }
        }
        // Freight comes only from the linked documents, not from the items. For example, documents
        // of 100.00 and 25.50 give 125.50.
        double frete = 0;
        if (fretes != null) {
            for (NotaFiscalTerceirosFreteCtrc f : fretes) {
                frete += valor(f.getValorFreteCtrc());
            }
        }
        // All seven fields are always written, so null lists reset the totals to zero instead of
        // keeping old values.
        v.setValorTotal(total);
        v.setValorIcms(icms);
        v.setValorIcmsSt(icmsSt);
        v.setBcIcmsSt(bcIcmsSt);
        v.setValorLei10833(lei10833);
        v.setValorIrrf(irrf);
        v.setValorFreteCtrc(frete);
        return v;
    }

    /**
     * As above, with the totals rounded to two places in the note's rounding mode, an ordinal of
     * java.math.RoundingMode (0 always up, 1 always down, 4 half up, 5 half down, 6 half even).
     */
    public ValoresNfTerceiros calcularTotalizadores(ValoresNfTerceiros valores, List<ItemNotaTerceiros> itens, List<NotaFiscalTerceirosFreteCtrc> fretes,
            short modoArredondamento) {
        ValoresNfTerceiros v = calcularTotalizadores(valores, itens, fretes);
        // The mode is used as an index into RoundingMode.values(). A negative value, or one past
        // the last constant, throws ArrayIndexOutOfBoundsException. Mode 7 (UNNECESSARY) throws
        // ArithmeticException whenever a sum has more than two decimal places.
        RoundingMode modo = RoundingMode.values()[modoArredondamento];
        v.setValorTotal(arredondar(v.getValorTotal(), modo));
        v.setValorIcms(arredondar(v.getValorIcms(), modo));
        v.setValorIcmsSt(arredondar(v.getValorIcmsSt(), modo));
        v.setBcIcmsSt(arredondar(v.getBcIcmsSt(), modo));
        v.setValorLei10833(arredondar(v.getValorLei10833(), modo));
        v.setValorIrrf(arredondar(v.getValorIrrf(), modo));
        v.setValorFreteCtrc(arredondar(v.getValorFreteCtrc(), modo));
        return v;
    }

    private static double arredondar(Double d, RoundingMode modo) {
        // BigDecimal.valueOf works from the double's shortest decimal string. So 2.675 under half
        // up becomes 2.68, not the 2.67 that the exact binary value would give.
        return BigDecimal.valueOf(valor(d)).setScale(2, modo).doubleValue();
    }

    private static double valor(Number n) {
        return n == null ? 0d : n.doubleValue();
    }
}
